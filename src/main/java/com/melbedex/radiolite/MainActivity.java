/*
 * Hosts the player screen and acts as the reminder scheduler for the schedule fragment. On first
 * creation it adds the schedule tab and asks for notification permission. On every creation it
 * fills the upcoming list with today's weekday from the bundled schedule.json. setAlarm and
 * cancelAlarm both build their PendingIntent through getReminderIntent, keyed by show id, so a
 * cancel finds the alarm that a set made. The alarm later broadcasts to AlarmReceiver with the
 * show's id and name.
 */
package com.melbedex.radiolite;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbedex.radiolite.adapters.RadioUpcomingProgramsAdapter;
import com.melbedex.radiolite.fragments.ViewPagerScheduleTab;
import com.melbedex.radiolite.interfaces.AlarmManagerListener;
import com.melbedex.radiolite.model.RadioUpcomingModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The app's one screen: the play/pause button, today's upcoming programs and the weekly schedule.
 * It sets and cancels the weekly reminders that the schedule asks for.
 */
public class MainActivity extends AppCompatActivity implements AlarmManagerListener {
    /**
     * In Calendar's order, so a name's index plus one is its Calendar.DAY_OF_WEEK.
     */
    private static final List<String> DAYS = Arrays.asList("Sunday", "Monday", "Tuesday",
            "Wednesday", "Thursday", "Friday", "Saturday");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView upcomingRecyclerView = findViewById(R.id.upcoming_programs_recycler_view);
        upcomingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        upcomingRecyclerView.setAdapter(new RadioUpcomingProgramsAdapter(loadTodaysPrograms()));

        // On recreation the fragment manager restores the schedule fragment itself, so adding it
        // again would stack a second copy. The permission prompt is also kept to the first start.
        if (savedInstanceState == null) {
            // A null list makes the tab load the bundled schedule.json.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.schedule_container, ViewPagerScheduleTab.newInstance(null, null))
                    .commit();
            // Reminders are notifications, which need this permission from Android 13 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
    }

    /**
     * Today's shows from the bundled schedule, in file order; the day is matched ignoring case.
     */
    private List<RadioUpcomingModel> loadTodaysPrograms() {
        List<RadioUpcomingModel> programs = new ArrayList<>();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. For example, Tuesday's 3 picks index 2,
        // "Tuesday".
        String today = DAYS.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        try (InputStream is = getAssets().open("schedule.json")) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            JSONArray schedule = new JSONObject(new String(buffer, "UTF-8")).getJSONArray("schedule");
            for (int i = 0; i < schedule.length(); i++) {
                JSONObject day = schedule.getJSONObject(i);
                // Every entry for today is taken, so two entries with the same day append their
                // events in file order.
                if (!day.getString("day").equalsIgnoreCase(today)) {
                    continue;
                }
                JSONArray events = day.getJSONArray("events");
                for (int j = 0; j < events.length(); j++) {
                    JSONObject event = events.getJSONObject(j);
                    programs.add(new RadioUpcomingModel(event.getString("show_title"),
                            event.getString("show_time"), event.getString("show_time_end")));
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return programs;
    }

    /**
     * Repeats weekly from the next time the day reaches showTime (HH:mm); the show id tells the
     * alarms apart.
     */
    @Override
    public void setAlarm(int showId, String showTime, String day, String showName) {
        String[] hourAndMinute = showTime.split(":");
        Calendar now = Calendar.getInstance();
        Calendar calendar = (Calendar) now.clone();
        // Setting DAY_OF_WEEK keeps the current week, so the result may lie before now. On a
        // Wednesday, Monday 12:00 is two days back and the check below moves it to next Monday; on
        // a Monday at 11:00 it stays today at noon.
        calendar.set(Calendar.DAY_OF_WEEK, DAYS.indexOf(day) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // An equal time also moves on a week, so the first trigger lands after now and at most a
        // week ahead.
        if (!calendar.after(now)) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }
        getAlarmManager().setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, getReminderIntent(showId, showName));
    }

    @Override
    public void cancelAlarm(int showId) {
        // The null name does not matter here. A PendingIntent is matched by request code and
        // intent, extras aside, so this finds the alarm setAlarm made for the same id.
        getAlarmManager().cancel(getReminderIntent(showId, null));
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) getSystemService(ALARM_SERVICE);
    }

    private PendingIntent getReminderIntent(int showId, String showName) {
        Intent intent = new Intent(this, AlarmReceiver.class)
                .putExtra(AlarmReceiver.EXTRA_SHOW_ID, showId)
                .putExtra(AlarmReceiver.EXTRA_SHOW_NAME, showName);
        // The show id as request code keeps each show's PendingIntent separate.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, so a re-set alarm carries
        // the current name.
        return PendingIntent.getBroadcast(this, showId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
