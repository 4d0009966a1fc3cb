/*
 * Fills the rows of one day's schedule, each with the show title, its time range and a reminder
 * switch. A show's reminder state is stored as a boolean preference keyed by its show id. Binding
 * reads that preference to set the switch and label. Flipping the switch writes the preference
 * and, when a listener has been set, asks the AlarmManagerListener to set or cancel an alarm,
 * passing the day string given to the constructor. If setAlarmManagerListener has not been called,
 * a toggle only saves the preference and schedules nothing.
 */
package com.melbedex.radiolite.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.melbedex.radiolite.R;
import com.melbedex.radiolite.interfaces.AlarmManagerListener;
import com.melbedex.radiolite.model.RadioScheduleEvent;
import com.melbedex.radiolite.utils.SharedPrefsUtils;

import java.util.List;

public class ViewPagerScheduleRecyclerViewAdapter extends RecyclerView.Adapter<ViewPagerScheduleRecyclerViewAdapter.ViewHolder> {
    private List<RadioScheduleEvent> mRadioScheduleEvents;
    private Context mContext;
    /**
     * Optional; while null, toggling a reminder changes only the stored preference.
     */
    private AlarmManagerListener mAlarmManagerListener;

    /**
     * Passed unchanged to setAlarm; the adapter never reads or parses it.
     */
    private String mDay;

    public ViewPagerScheduleRecyclerViewAdapter(Context context, List<RadioScheduleEvent> radioScheduleEvents,
                                                String day) {
        this.mContext = context;
        this.mRadioScheduleEvents = radioScheduleEvents;
        this.mDay = day;
    }

    public void setAlarmManagerListener(AlarmManagerListener alarmManagerListener) {
        this.mAlarmManagerListener = alarmManagerListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_recycler_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // The list is used without a null check here and in getItemCount, so it must be non-null.
        viewHolder.showTitleTextView.setText(mRadioScheduleEvents.get(position).getShowTitle());
        viewHolder.showEndTimeTextView.setText(mRadioScheduleEvents.get(position).getShowTime()
                + " - " + mRadioScheduleEvents.get(position).getShowTimeEnd());

        // Reflect the saved reminder state of this show, keyed by its show id.
        boolean status = SharedPrefsUtils.getBooleanPreference(mContext, mRadioScheduleEvents.get(position).getShowId(), false);
        // Both branches set the switch and the label because row views are recycled, and a row
        // that last showed a reminder-on show must be reset.
        if (status) {
            viewHolder.mSwitchReminder.setChecked(true);
            viewHolder.mTextReminder.setText(R.string.schedule_page_reminder_on_text);
        } else {
            viewHolder.mSwitchReminder.setChecked(false);
            viewHolder.mTextReminder.setText(R.string.schedule_page_reminder_off_text);

        }
        // A new listener replaces the old one on every bind. It looks up the show through
        // getAdapterPosition when the switch is flipped, not through the position bound here, so
        // it follows the row if items shift.
        viewHolder.mSwitchReminder.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The alarm API takes an int id, so the show id must be numeric or this throws
                // NumberFormatException. The preference key uses the original string id.
                int showId = Integer.parseInt(mRadioScheduleEvents.get(viewHolder.getAdapterPosition()).getShowId());
                if (isChecked) {
                    // If alarm is on, set preference of respective alarm id to true and set alarm on.
                    viewHolder.mTextReminder.setText(R.string.schedule_page_reminder_on_text);
                    // The preference is written before the alarm call, so the switch state
                    // survives rebinds even when no listener is set.
                    SharedPrefsUtils.setBooleanPreference(mContext, mRadioScheduleEvents.get(viewHolder.getAdapterPosition()).getShowId(), true);
                    if (mAlarmManagerListener != null) {
                        // The alarm gets the show id, its start time, this adapter's day and the
                        // title.
                        mAlarmManagerListener.setAlarm(showId, mRadioScheduleEvents
                                .get(viewHolder.getAdapterPosition()).getShowTime(), mDay,
                                mRadioScheduleEvents.get(viewHolder.getAdapterPosition()).getShowTitle());
                    }
                } else {
                    // If alarm is off, set preference of respective alarm id to false and cancel alarm.
                    viewHolder.mTextReminder.setText(R.string.schedule_page_reminder_off_text);
                    SharedPrefsUtils.setBooleanPreference(mContext, mRadioScheduleEvents.get(viewHolder.getAdapterPosition()).getShowId(), false);
                    if (mAlarmManagerListener != null) {
                        // Cancelling needs only the same int id that was used to set the alarm.
                        mAlarmManagerListener.cancelAlarm(showId);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRadioScheduleEvents.size();
    }

    /**
     * Caches the row's views, found once per inflated row, for reuse on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView showTitleTextView;
        TextView showEndTimeTextView;
        ImageView mImageReminder;
        TextView mTextReminder;
        SwitchButton mSwitchReminder;

        ViewHolder(View v) {
            super(v);
            showTitleTextView = v.findViewById(R.id.showTitleTextView);
            showEndTimeTextView = v.findViewById(R.id.showEndTimeTextView);
            mSwitchReminder = v.findViewById(R.id.scheduler_reminder_switch);
            mImageReminder = v.findViewById(R.id.scheduler_reminder_icon);
            mTextReminder = v.findViewById(R.id.scheduler_reminder_text);
        }
    }
}
