/*
 * Shows a week of radio shows as seven collapsible day sections, each with a header row and its
 * own list. The schedule comes from the static list handed to newInstance. When that list is null
 * or empty, onCreateView instead parses the bundled schedule.json asset. prepareSchedule sorts the
 * events into per-day lists and gives each day that has events its own adapter. Clicking a header
 * shows or hides that day's list and scrolls it into view after a delay. Alarm requests from the
 * adapters come back through this fragment's AlarmManagerListener methods and are passed on to the
 * host context captured in onAttach.
 */
package com.melbedex.radiolite.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbedex.radiolite.R;
import com.melbedex.radiolite.adapters.ViewPagerScheduleRecyclerViewAdapter;
import com.melbedex.radiolite.interfaces.AlarmManagerListener;
import com.melbedex.radiolite.model.RadioScheduleEvent;
import com.melbedex.radiolite.model.RadioScheduleModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AlarmManagerListener so that each day's adapter can use the fragment itself as its
 * listener. The fragment then relays those calls to the activity, so the adapters never hold the
 * activity directly.
 */
public class ViewPagerScheduleTab extends Fragment implements AlarmManagerListener {

    /**
     * The outer scroll view that scrollToRow and scrollToRowFirstTime move so that a newly
     * expanded day comes into view.
     */
    private NestedScrollView mScrollView;
    /**
     * Arrow icons, one per day. A header click swaps them between the expand and collapse
     * drawables so they follow the visibility of the matching RecyclerView.
     */
    private ImageView mSunday_scheduler_image_expanded_status;
    private ImageView mMonday_scheduler_image_expanded_status;
    private ImageView mTuesday_scheduler_image_expanded_status;
    private ImageView mWednesday_scheduler_image_expanded_status;
    private ImageView mThursday_scheduler_image_expanded_status;
    private ImageView mFriday_scheduler_image_expanded_status;
    private ImageView mSaturday_scheduler_image_expanded_status;
    /**
     * One list per day. setRecyclerViewProperties gives each a LinearLayoutManager in
     * onCreateView, but prepareSchedule sets an adapter only on days that have at least one event.
     */
    private RecyclerView mSunday_recyclerView;
    private RecyclerView mMonday_recyclerView;
    private RecyclerView mTuesday_recyclerView;
    private RecyclerView mWednesday_recyclerView;
    private RecyclerView mThursday_recyclerView;
    private RecyclerView mFriday_recyclerView;
    private RecyclerView mSaturday_recyclerView;
    /**
     * Clickable day headers. Their listeners toggle the matching RecyclerView. prepareSchedule
     * hides the whole header of any day with no events, which also removes that day's click
     * target.
     */
    private LinearLayout mSundayHeaderLayout;
    private LinearLayout mMondayHeaderLayout;
    private LinearLayout mTuesdayHeaderLayout;
    private LinearLayout mWednesdayHeaderLayout;
    private LinearLayout mThursdayHeaderLayout;
    private LinearLayout mFridayHeaderLayout;
    private LinearLayout mSaturdayHeaderLayout;

    /**
     * Set to true the first time setUserVisibleHint reports the page as visible, and never set
     * back to false in this class.
     */
    private boolean isFragmentLoaded = false;

    /**
     * Static, so every instance of this fragment shares it, and it keeps its value across view
     * re-creation. It holds what onCreateView renders, filled either from a non-empty API list or
     * by parsing the local asset.
     */
    private static List<RadioScheduleModel> mRadioScheduleModelList;
    /**
     * Static copy of whatever list was last passed to newInstance, stored even when null or empty.
     * Its emptiness alone decides whether the asset fallback runs.
     */
    private static List<RadioScheduleModel> mRadioScheduleModelListFromAPI;

    // the fragment initialization parameter
    private static final String ARG_PARAM1 = "param1";


    /**
     * Host context cast in onAttach and cleared in onDetach. setAlarm and cancelAlarm forward to
     * it. If the host does not implement AlarmManagerListener, the cast error is only printed and
     * the field stays null.
     */
    private AlarmManagerListener alarmManagerListener;

    /**
     * Per-day flags. A day's first expansion uses the 800 ms scroll delay, and every later
     * expansion uses the 100 ms one. The Sunday handler never scrolls, so Sunday has no flag.
     * These are instance fields, so a new fragment instance starts every day on the long delay
     * again.
     */
    boolean mondayFirstTime = true;
    boolean tuesdayFirstTime = true;
    boolean wednesdayFirstTime = true;
    boolean thursdayFirstTime = true;
    boolean fridayFirstTime = true;
    boolean saturdayFirstTime = true;

    /**
     * Returns a new instance of this fragment for the given parameter
     * and schedule list.
     */
    public static ViewPagerScheduleTab newInstance(String param1, List<RadioScheduleModel> radioScheduleModelListFromAPI) {
        ViewPagerScheduleTab fragment = new ViewPagerScheduleTab();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // The static field is written before the instance is used. A later newInstance call
        // therefore replaces the API list for every instance, including ones already created.
        // Example: newInstance("x", null) sets it to null, so the next onCreateView falls back to
        // the asset.
        mRadioScheduleModelListFromAPI = radioScheduleModelListFromAPI;
        // Only a non-empty list is passed on. A null or empty one leaves mRadioScheduleModelList
        // as it was, possibly holding a list from an earlier instance.
        if(radioScheduleModelListFromAPI != null && radioScheduleModelListFromAPI.size()>0){
            fragment.setRadioScheduleModelListFromAPI(mRadioScheduleModelListFromAPI);
        }
        // The arguments bundle carries only param1. The schedule itself travels through the static
        // fields, not through the Bundle.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the whole schedule.json asset into one string. It needs the fragment to be attached,
     * because getActivity supplies the AssetManager. It sizes the buffer from available() and
     * fills it with a single read call. It returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("schedule.json");
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            // Decodes the raw bytes as UTF-8 text for the JSON parser.
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // A null here reaches the JSONObject constructor in
            // setRadioScheduleModelListFromLocal. That method catches NullPointerException as well
            // as JSONException.
            return null;
        }
        return json;
    }

    /**
     * Ignores null or empty input, so it never swaps a shown schedule for nothing. It stores the
     * caller's list reference as is.
     */
    public void setRadioScheduleModelListFromAPI(List<RadioScheduleModel> radioScheduleModelList) {

        if(radioScheduleModelList != null && radioScheduleModelList.size()>0){
            mRadioScheduleModelList = radioScheduleModelList;
        }
    }

    /**
     * Runs only when no API list is present. It expects a root object whose "schedule" array holds
     * objects with a "day" string and an "events" array. Each event carries show_id, show_time,
     * show_time_end and show_title. Every day entry becomes one RadioScheduleModel, with its
     * events kept in file order.
     */
    public void setRadioScheduleModelListFromLocal() {
        if(mRadioScheduleModelListFromAPI == null || mRadioScheduleModelListFromAPI.size()<1)
        {
            try {
                // The root and "schedule" lookups come before the list below is replaced. If
                // either fails, the earlier shared list is left untouched.
                JSONObject jsonRootObject = new JSONObject(loadJSONFromAsset());
                JSONArray jsonArray = jsonRootObject.getJSONArray("schedule");

                // A fresh list replaces the shared one before the days are parsed. A JSONException
                // partway through, such as a missing "events" or "show_title" key, leaves only the
                // day entries parsed before the bad one.
                mRadioScheduleModelList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.d("day-->", jsonObject.getString("day"));
                    // getString throws JSONException when the key is absent, so every day entry
                    // must have a "day" field.
                    String day = jsonObject.getString("day");
                    JSONArray eventsJsonArr = jsonObject.getJSONArray("events");
                    RadioScheduleModel radioScheduleModel = new RadioScheduleModel();
                    radioScheduleModel.setDay(day);
                    List<RadioScheduleEvent> radioScheduleEvents = new ArrayList<>();
                    // Events are read in array order, and that order is the order in which the
                    // adapter receives them.
                    for (int j = 0; j < eventsJsonArr.length(); j++) {
                        JSONObject eventJson = eventsJsonArr.getJSONObject(j);

                        String show_id = eventJson.getString("show_id");
                        String show_time = eventJson.getString("show_time");
                        String show_time_end = eventJson.getString("show_time_end");
                        String show_title = eventJson.getString("show_title");

                        RadioScheduleEvent radioScheduleEvent = new RadioScheduleEvent();
                        radioScheduleEvent.setShowId(show_id);
                        radioScheduleEvent.setShowTime(show_time);
                        radioScheduleEvent.setShowTimeEnd(show_time_end);
                        radioScheduleEvent.setShowTitle(show_title);
                        radioScheduleEvents.add(radioScheduleEvent);
                    }
                    radioScheduleModel.setEvents(radioScheduleEvents);
                    mRadioScheduleModelList.add(radioScheduleModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager attaches the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.new_view_pager_schedule_tab, container, false);

        // The list must be ready before the views are wired, because the check near the end of
        // this method reads mRadioScheduleModelList.
        if(mRadioScheduleModelListFromAPI == null || mRadioScheduleModelListFromAPI.size()<1){
            setRadioScheduleModelListFromLocal();
        }

        mScrollView = rootView.findViewById(R.id.parent_scroll_view_scheduler);

        mSunday_scheduler_image_expanded_status = rootView.findViewById(R.id.sunday_scheduler_image_expanded_status);
        mMonday_scheduler_image_expanded_status = rootView.findViewById(R.id.monday_scheduler_image_expanded_status);
        mTuesday_scheduler_image_expanded_status = rootView.findViewById(R.id.tuesday_scheduler_image_expanded_status);
        mWednesday_scheduler_image_expanded_status = rootView.findViewById(R.id.wednesday_scheduler_image_expanded_status);
        mThursday_scheduler_image_expanded_status = rootView.findViewById(R.id.thursday_scheduler_image_expanded_status);
        mFriday_scheduler_image_expanded_status = rootView.findViewById(R.id.friday_scheduler_image_expanded_status);
        mSaturday_scheduler_image_expanded_status = rootView.findViewById(R.id.saturday_scheduler_image_expanded_status);

        // Wraps all seven day sections. It is hidden as a whole when no schedule is available.
        LinearLayout containerLayout = rootView.findViewById(R.id.containerLayout);
        mSundayHeaderLayout = rootView.findViewById(R.id.sundayHeaderLayout);
        mMondayHeaderLayout = rootView.findViewById(R.id.mondayHeaderLayout);
        mTuesdayHeaderLayout = rootView.findViewById(R.id.tuesdayHeaderLayout);
        mWednesdayHeaderLayout = rootView.findViewById(R.id.wednesdayHeaderLayout);
        mThursdayHeaderLayout = rootView.findViewById(R.id.thursdayHeaderLayout);
        mFridayHeaderLayout = rootView.findViewById(R.id.fridayHeaderLayout);
        mSaturdayHeaderLayout = rootView.findViewById(R.id.saturdayHeaderLayout);

        // Each RecyclerView gets its layout manager here, before prepareSchedule sets any adapter.
        mSunday_recyclerView = rootView.findViewById(R.id.sunday_recyclerView);
        setRecyclerViewProperties(mSunday_recyclerView);
        mMonday_recyclerView = rootView.findViewById(R.id.monday_recyclerView);
        setRecyclerViewProperties(mMonday_recyclerView);
        mTuesday_recyclerView = rootView.findViewById(R.id.tuesday_recyclerView);
        setRecyclerViewProperties(mTuesday_recyclerView);
        mWednesday_recyclerView = rootView.findViewById(R.id.wednesday_recyclerView);
        setRecyclerViewProperties(mWednesday_recyclerView);
        mThursday_recyclerView = rootView.findViewById(R.id.thursday_recyclerView);
        setRecyclerViewProperties(mThursday_recyclerView);
        mFriday_recyclerView = rootView.findViewById(R.id.friday_recyclerView);
        setRecyclerViewProperties(mFriday_recyclerView);
        mSaturday_recyclerView = rootView.findViewById(R.id.saturday_recyclerView);
        setRecyclerViewProperties(mSaturday_recyclerView);

        // Only GONE and VISIBLE are handled. A list set to INVISIBLE matches neither branch, so a
        // click then does nothing. Sunday only toggles, with no scroll call.
        mSundayHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSunday_recyclerView.getVisibility()==View.GONE)
                {
                    mSunday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_collapse_row_orange);
                    mSunday_recyclerView.setVisibility(View.VISIBLE);
                }else if(mSunday_recyclerView.getVisibility()==View.VISIBLE){
                    mSunday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_expand_row_orange);
                    mSunday_recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle as Sunday, plus a scroll after expanding. The header's parent is cast to
        // LinearLayout, so the layout must keep each header directly inside a LinearLayout, or the
        // click throws ClassCastException.
        mMondayHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMonday_recyclerView.getVisibility()==View.GONE)
                {
                    mMonday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_collapse_row_orange);
                    mMonday_recyclerView.setVisibility(View.VISIBLE);
                    // The flag is cleared before scrolling, so only the very first expansion takes
                    // the 800 ms path. Collapsing and expanding again uses scrollToRow.
                    if(mondayFirstTime){
                        mondayFirstTime = false;
                        scrollToRowFirstTime(mScrollView,(LinearLayout)mMondayHeaderLayout.getParent(),mMondayHeaderLayout);
                    }else{
                        scrollToRow(mScrollView,(LinearLayout)mMondayHeaderLayout.getParent(),mMondayHeaderLayout);
                    }

                }else if(mMonday_recyclerView.getVisibility()==View.VISIBLE){
                    mMonday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_expand_row_orange);
                    mMonday_recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle and first-time scroll logic as Monday, using Tuesday's views and flag.
        mTuesdayHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTuesday_recyclerView.getVisibility()==View.GONE)
                {
                    mTuesday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_collapse_row_orange);
                    mTuesday_recyclerView.setVisibility(View.VISIBLE);
                    if(tuesdayFirstTime){
                        tuesdayFirstTime = false;
                        scrollToRowFirstTime(mScrollView,(LinearLayout)mTuesdayHeaderLayout.getParent(),mTuesdayHeaderLayout);
                    }else{
                        scrollToRow(mScrollView,(LinearLayout)mTuesdayHeaderLayout.getParent(),mTuesdayHeaderLayout);
                    }

                }else if(mTuesday_recyclerView.getVisibility()==View.VISIBLE){
                    mTuesday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_expand_row_orange);
                    mTuesday_recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle and first-time scroll logic as Monday, using Wednesday's views and flag.
        mWednesdayHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWednesday_recyclerView.getVisibility()==View.GONE)
                {
                    mWednesday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_collapse_row_orange);
                    mWednesday_recyclerView.setVisibility(View.VISIBLE);
                    if(wednesdayFirstTime){
                        wednesdayFirstTime = false;
                        scrollToRowFirstTime(mScrollView,(LinearLayout)mWednesdayHeaderLayout.getParent(),mWednesdayHeaderLayout);
                    }else{
                        scrollToRow(mScrollView,(LinearLayout)mWednesdayHeaderLayout.getParent(),mWednesdayHeaderLayout);
                    }
                }else if(mWednesday_recyclerView.getVisibility()==View.VISIBLE){
                    mWednesday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_expand_row_orange);
                    mWednesday_recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle and first-time scroll logic as Monday, using Thursday's views and flag.
        mThursdayHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mThursday_recyclerView.getVisibility()==View.GONE)
                {
                    mThursday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_collapse_row_orange);
                    mThursday_recyclerView.setVisibility(View.VISIBLE);
                    if(thursdayFirstTime){
                        thursdayFirstTime = false;
                        scrollToRowFirstTime(mScrollView,(LinearLayout)mThursdayHeaderLayout.getParent(),mThursdayHeaderLayout);
                    }else{
                        scrollToRow(mScrollView,(LinearLayout)mThursdayHeaderLayout.getParent(),mThursdayHeaderLayout);
                    }

                }else if(mThursday_recyclerView.getVisibility()==View.VISIBLE){
                    mThursday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_expand_row_orange);
                    mThursday_recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle and first-time scroll logic as Monday, using Friday's views and flag.
        mFridayHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFriday_recyclerView.getVisibility()==View.GONE)
                {
                    mFriday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_collapse_row_orange);
                    mFriday_recyclerView.setVisibility(View.VISIBLE);
                    if(fridayFirstTime){
                        fridayFirstTime = false;
                        scrollToRowFirstTime(mScrollView,(LinearLayout)mFridayHeaderLayout.getParent(),mFridayHeaderLayout);
                    }else{
                        scrollToRow(mScrollView,(LinearLayout)mFridayHeaderLayout.getParent(),mFridayHeaderLayout);
                    }

                }else if(mFriday_recyclerView.getVisibility()==View.VISIBLE){
                    mFriday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_expand_row_orange);
                    mFriday_recyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle and first-time scroll logic as Monday, using Saturday's views and flag.
        mSaturdayHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSaturday_recyclerView.getVisibility()==View.GONE)
                {
                    mSaturday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_collapse_row_orange);
                    mSaturday_recyclerView.setVisibility(View.VISIBLE);
                    if(saturdayFirstTime){
                        saturdayFirstTime = false;
                        scrollToRowFirstTime(mScrollView,(LinearLayout)mSaturdayHeaderLayout.getParent(),mSaturdayHeaderLayout);
                    }else{
                        scrollToRow(mScrollView,(LinearLayout)mSaturdayHeaderLayout.getParent(),mSaturdayHeaderLayout);
                    }

                }else if(mSaturday_recyclerView.getVisibility()==View.VISIBLE){
                    mSaturday_scheduler_image_expanded_status.setImageResource(R.drawable.ic_expand_row_orange);
                    mSaturday_recyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Because the list is static, it may still hold data set by an earlier instance even when
        // this instance received none.
        if(mRadioScheduleModelList!= null && mRadioScheduleModelList.size()>0){
            containerLayout.setVisibility(View.VISIBLE);
            prepareSchedule(mRadioScheduleModelList);
        }
        else {
            containerLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Sorts every model's events into seven lists by day name, ignoring case. Entries whose day
     * matches no weekday are dropped. Repeated days are merged in list order. Example: entries
     * ("monday", [A]) and ("Monday", [B]) give the Monday list [A, B]. Then it wires one adapter
     * per non-empty day.
     */
    private void prepareSchedule(List<RadioScheduleModel> scheduleModelList) {

        List<RadioScheduleEvent> radioScheduleEventSunday = new ArrayList<>();
        List<RadioScheduleEvent> radioScheduleEventMonday = new ArrayList<>();
        List<RadioScheduleEvent> radioScheduleEventTuesday = new ArrayList<>();
        List<RadioScheduleEvent> radioScheduleEventWednesday = new ArrayList<>();
        List<RadioScheduleEvent> radioScheduleEventThursday = new ArrayList<>();
        List<RadioScheduleEvent> radioScheduleEventFriday = new ArrayList<>();
        List<RadioScheduleEvent> radioScheduleEventSaturday = new ArrayList<>();

        for(RadioScheduleModel radioScheduleModel : scheduleModelList){

            // getDay() must not be null here, because equalsIgnoreCase is called on it.
            // getEvents() must not be null either, because ArrayList.addAll throws
            // NullPointerException on a null collection.
            if (radioScheduleModel.getDay().equalsIgnoreCase("Sunday")) {
                radioScheduleEventSunday.addAll(radioScheduleModel.getEvents());
            } else if(radioScheduleModel.getDay().equalsIgnoreCase("Monday")) {
                radioScheduleEventMonday.addAll(radioScheduleModel.getEvents());
            } else if (radioScheduleModel.getDay().equalsIgnoreCase("Tuesday")) {
                radioScheduleEventTuesday.addAll(radioScheduleModel.getEvents());
            } else if (radioScheduleModel.getDay().equalsIgnoreCase("Wednesday")) {
                radioScheduleEventWednesday.addAll(radioScheduleModel.getEvents());
            } else if (radioScheduleModel.getDay().equalsIgnoreCase("Thursday")) {
                radioScheduleEventThursday.addAll(radioScheduleModel.getEvents());
            } else if (radioScheduleModel.getDay().equalsIgnoreCase("Friday")) {
                radioScheduleEventFriday.addAll(radioScheduleModel.getEvents());
            } else if (radioScheduleModel.getDay().equalsIgnoreCase("Saturday")) {
                radioScheduleEventSaturday.addAll(radioScheduleModel.getEvents());
            }
        }
        // A day with no events hides its header, but its RecyclerView keeps whatever visibility
        // the layout gave it.
        if(radioScheduleEventSunday.size()>0)
        {
            // The adapter always receives the capitalised day name, whatever casing the source
            // data used. The fragment is set as its listener, so alarm requests route back through
            // setAlarm and cancelAlarm below.
            ViewPagerScheduleRecyclerViewAdapter viewPagerScheduleRecyclerViewAdapter = new ViewPagerScheduleRecyclerViewAdapter(getContext(), radioScheduleEventSunday, "Sunday");
            viewPagerScheduleRecyclerViewAdapter.setAlarmManagerListener(this);
            mSunday_recyclerView.setAdapter(viewPagerScheduleRecyclerViewAdapter);
        }else{
            mSundayHeaderLayout.setVisibility(View.GONE);
        }


        if(radioScheduleEventMonday.size()>0)
        {
            ViewPagerScheduleRecyclerViewAdapter viewPagerScheduleRecyclerViewAdapter = new ViewPagerScheduleRecyclerViewAdapter(getContext(), radioScheduleEventMonday, "Monday");
            viewPagerScheduleRecyclerViewAdapter.setAlarmManagerListener(this);
            mMonday_recyclerView.setAdapter(viewPagerScheduleRecyclerViewAdapter);
        }else{
            mMondayHeaderLayout.setVisibility(View.GONE);
        }


        if(radioScheduleEventTuesday.size()>0)
        {
            ViewPagerScheduleRecyclerViewAdapter viewPagerScheduleRecyclerViewAdapter = new ViewPagerScheduleRecyclerViewAdapter(getContext(), radioScheduleEventTuesday, "Tuesday");
            viewPagerScheduleRecyclerViewAdapter.setAlarmManagerListener(this);
            mTuesday_recyclerView.setAdapter(viewPagerScheduleRecyclerViewAdapter);
        }else{
            mTuesdayHeaderLayout.setVisibility(View.GONE);
        }

        if(radioScheduleEventWednesday.size()>0)
        {
            ViewPagerScheduleRecyclerViewAdapter viewPagerScheduleRecyclerViewAdapter = new ViewPagerScheduleRecyclerViewAdapter(getContext(), radioScheduleEventWednesday, "Wednesday");
            viewPagerScheduleRecyclerViewAdapter.setAlarmManagerListener(this);
            mWednesday_recyclerView.setAdapter(viewPagerScheduleRecyclerViewAdapter);
        }else{
            mWednesdayHeaderLayout.setVisibility(View.GONE);
        }


        if(radioScheduleEventThursday.size()>0)
        {
            ViewPagerScheduleRecyclerViewAdapter viewPagerScheduleRecyclerViewAdapter = new ViewPagerScheduleRecyclerViewAdapter(getContext(), radioScheduleEventThursday, "Thursday");
            viewPagerScheduleRecyclerViewAdapter.setAlarmManagerListener(this);
            mThursday_recyclerView.setAdapter(viewPagerScheduleRecyclerViewAdapter);
        }else{
            mThursdayHeaderLayout.setVisibility(View.GONE);
        }


        if(radioScheduleEventFriday.size()>0)
        {
            ViewPagerScheduleRecyclerViewAdapter viewPagerScheduleRecyclerViewAdapter = new ViewPagerScheduleRecyclerViewAdapter(getContext(), radioScheduleEventFriday, "Friday");
            viewPagerScheduleRecyclerViewAdapter.setAlarmManagerListener(this);
            mFriday_recyclerView.setAdapter(viewPagerScheduleRecyclerViewAdapter);
        }else{
            mFridayHeaderLayout.setVisibility(View.GONE);
        }

        if(radioScheduleEventSaturday.size()>0)
        {
            ViewPagerScheduleRecyclerViewAdapter viewPagerScheduleRecyclerViewAdapter = new ViewPagerScheduleRecyclerViewAdapter(getContext(), radioScheduleEventSaturday, "Saturday");
            viewPagerScheduleRecyclerViewAdapter.setAlarmManagerListener(this);
            mSaturday_recyclerView.setAdapter(viewPagerScheduleRecyclerViewAdapter);
        }else{
            mSaturdayHeaderLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast succeeds only when the host context implements AlarmManagerListener. A
            // failure is printed rather than rethrown, so attaching still completes.
            alarmManagerListener = (AlarmManagerListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment does not keep a reference to the detached host. setAlarm
        // and cancelAlarm therefore rely on being called only while attached.
        alarmManagerListener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the transition to visible is recorded. Hiding the page later does not reset the
        // flag.
        if (isVisibleToUser && !isFragmentLoaded) {
            isFragmentLoaded = true;
        }
    }

    @Override
    public void setAlarm(int showId, String showTime, String day, String showName) {
        // Passes the adapter's request to the host unchanged. The host decides how the alarm is
        // actually scheduled.
        alarmManagerListener.setAlarm(showId, showTime,day, showName);
    }

    @Override
    public void cancelAlarm(int showId) {
        // Passes the cancellation to the host by show id. It uses the same int id that setAlarm
        // received.
        alarmManagerListener.cancelAlarm(showId);
    }
    /**
     * Posts the scroll 100 ms later so that the just-shown RecyclerView can be laid out first. The
     * hit rect is the parent's bounds in its own parent's coordinates. It is passed as the
     * rectangle for the header child, and false asks for a smooth rather than immediate scroll.
     */
    private void scrollToRow(final NestedScrollView scrollView, final LinearLayout layoutToShow, final LinearLayout linearLayout) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();

                layoutToShow.getHitRect(bounds);
                scrollView.requestChildRectangleOnScreen(linearLayout, bounds, false);
            }
        }, 100);
    }

    // Same as scrollToRow, but with a longer delay; used the first time a day is expanded.
    private void scrollToRowFirstTime(final NestedScrollView scrollView, final LinearLayout layoutToShow, final LinearLayout linearLayout) {
        // Identical body to scrollToRow. The only difference is the 800 ms wait before the
        // parent's bounds are read.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();

                layoutToShow.getHitRect(bounds);
                scrollView.requestChildRectangleOnScreen(linearLayout, bounds, false);
            }
        }, 800);
    }
    /**
     * Called once per day list in onCreateView, before any adapter exists.
     */
    private void setRecyclerViewProperties(RecyclerView recyclerView){
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Sets the same animator class that RecyclerView uses by default, so item changes animate
        // with the default effects.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
