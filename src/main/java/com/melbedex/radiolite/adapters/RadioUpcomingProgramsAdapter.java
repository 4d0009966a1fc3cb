/*
 * Shows the upcoming programs as a RecyclerView list, one row per item with the show title and a
 * "start - end" time range. The adapter keeps the list it is given and reads it on every bind, so
 * getItemCount decides how many rows RecyclerView asks onBindViewHolder to fill.
 */
package com.melbedex.radiolite.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbedex.radiolite.R;
import com.melbedex.radiolite.model.RadioUpcomingModel;

import java.util.List;

public class RadioUpcomingProgramsAdapter extends RecyclerView.Adapter<RadioUpcomingProgramsAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * The constructor stores the caller's list itself, so later changes to that list appear once
     * RecyclerView rebinds the rows.
     */
    private List<RadioUpcomingModel> mRadioUpcomingModelList;

    public RadioUpcomingProgramsAdapter(List<RadioUpcomingModel> radioUpcomingModelList) {
        this.mRadioUpcomingModelList = radioUpcomingModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_upcoming_program_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // With a null or empty list getItemCount returns 0, so this guard only matters if binding
        // is reached anyway.
        if (mRadioUpcomingModelList != null && mRadioUpcomingModelList.size() > 0) {
            viewHolder.showTitleTextView.setText(mRadioUpcomingModelList.get(position).getShowTitle());
            // For a show time of "09:00" and an end of "10:00" the text reads "09:00 - 10:00".
            viewHolder.showEndTimeTextView.setText(mRadioUpcomingModelList.get(position).getShowTime()
                    + " - " + mRadioUpcomingModelList.get(position).getShowTimeEnd());
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return mRadioUpcomingModelList != null ? mRadioUpcomingModelList.size() : 0;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up the two TextViews once per inflated row so each bind can reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView showTitleTextView;
        TextView showEndTimeTextView;

        ViewHolder(View v) {
            super(v);
            showTitleTextView = v.findViewById(R.id.showTitleTextView);
            showEndTimeTextView = v.findViewById(R.id.showEndTimeTextView);
        }
    }
}
