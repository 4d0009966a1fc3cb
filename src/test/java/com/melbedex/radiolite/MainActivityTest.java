/*
 * Drives the whole screen under Robolectric. Each test starts a fresh MainActivity, finds the
 * schedule fragment's view, and checks the play button, upcoming list, day headers, rows and
 * reminder switches, plus the alarms and notifications they lead to. The expected titles, times
 * and ids come from the bundled schedule.json: the tests expect no Sunday shows, a first Monday
 * show "Morning Drive" from 06:00 to 09:00, and a second Monday show with id 102 at 12:00.
 * Reminder state is read from shared preferences under the show id, and alarms and notifications
 * through Robolectric's shadow services.
 */
package com.melbedex.radiolite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melbedex.radiolite.adapters.RadioUpcomingProgramsAdapter;
import com.melbedex.radiolite.fragments.ViewPagerScheduleTab;
import com.melbedex.radiolite.model.RadioScheduleEvent;
import com.melbedex.radiolite.model.RadioScheduleModel;
import com.melbedex.radiolite.utils.SharedPrefsUtils;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The jobs of shared/JOBS.md, each through MainActivity as the app starts and joins its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Indexed by Calendar.DAY_OF_WEEK - 1. */
    private static final int[] HEADERS = {R.id.sundayHeaderLayout, R.id.mondayHeaderLayout,
            R.id.tuesdayHeaderLayout, R.id.wednesdayHeaderLayout, R.id.thursdayHeaderLayout,
            R.id.fridayHeaderLayout, R.id.saturdayHeaderLayout};
    /**
     * Same indexing as HEADERS, so openDay can turn one day number into both its header and its
     * list.
     */
    private static final int[] LISTS = {R.id.sunday_recyclerView, R.id.monday_recyclerView,
            R.id.tuesday_recyclerView, R.id.wednesday_recyclerView, R.id.thursday_recyclerView,
            R.id.friday_recyclerView, R.id.saturday_recyclerView};

    private MainActivity activity;
    private View schedule;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so the layout and
        // the committed schedule fragment exist before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        schedule = scheduleOf(activity);
    }

    @Test
    public void startShowsPlayButtonUpcomingProgramsAndSchedule() {
        assertTrue(activity.findViewById(R.id.play_pause_button).isShown());
        RecyclerView upcoming = activity.findViewById(R.id.upcoming_programs_recycler_view);
        assertTrue(upcoming.isShown());
        assertTrue(upcoming.getAdapter() instanceof RadioUpcomingProgramsAdapter);
        assertTrue(schedule.findViewById(R.id.containerLayout).isShown());
    }

    @Test
    public void scheduleShowsTheDaysWithShowsAndHidesTheDayWithout() {
        assertEquals(View.GONE, schedule.findViewById(R.id.sundayHeaderLayout).getVisibility());
        // Calendar.SUNDAY is 1, so the loop covers Monday (2) through Saturday (7), which is
        // HEADERS[1] to HEADERS[6].
        for (int day = Calendar.MONDAY; day <= Calendar.SATURDAY; day++) {
            assertTrue(schedule.findViewById(HEADERS[day - 1]).isShown());
        }
    }

    @Test
    public void headerClickOpensTheDayScrollsToItAndSwapsTheArrow() {
        View header = schedule.findViewById(R.id.saturdayHeaderLayout);
        RecyclerView list = schedule.findViewById(R.id.saturday_recyclerView);
        ImageView arrow = schedule.findViewById(R.id.saturday_scheduler_image_expanded_status);
        NestedScrollView scrollView = schedule.findViewById(R.id.parent_scroll_view_scheduler);

        header.performClick();
        // Running two seconds of main-looper time lets any work the click posted or delayed finish
        // before the list and arrow are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.drawable.ic_collapse_row_orange, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Robolectric draws no frames: take the smooth scroll's frame step that drawing would.
        scrollView.computeScroll();
        // Any positive offset passes; the check is only that the view scrolled away from the top.
        assertTrue(scrollView.getScrollY() > 0);

        // The second click is checked without idling, so the collapse must take effect during the
        // click itself.
        header.performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(R.drawable.ic_expand_row_orange, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowShowsTitleAndStartToEnd() {
        View row = openDay(schedule, Calendar.MONDAY).get(0);
        assertEquals("Morning Drive", text(row, R.id.showTitleTextView));
        assertEquals("06:00 - 09:00", text(row, R.id.showEndTimeTextView));
    }

    @Test
    public void reminderSwitchSavesItsStateAndSetsThenCancelsTheWeeklyAlarm() {
        View row = openDay(schedule, Calendar.MONDAY).get(1);
        SwitchButton reminder = row.findViewById(R.id.scheduler_reminder_switch);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Taken before the toggle, so the trigger must be later than the moment the alarm was set.
        long now = System.currentTimeMillis();

        reminder.toggle();
        // Idling runs whatever the toggle posted to the main thread, so the preference, text and
        // alarm are in place before the checks.
        shadowOf(getMainLooper()).idle();
        // With false as the default, only a stored true passes. The later check uses true as its
        // default for the same reason.
        assertTrue(SharedPrefsUtils.getBooleanPreference(activity, "102", false));
        assertEquals(activity.getString(R.string.schedule_page_reminder_on_text), text(row, R.id.scheduler_reminder_text));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
        // Matches setAlarm's rule: strictly after now and no more than a week ahead.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY * 7);
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.MONDAY, trigger.get(Calendar.DAY_OF_WEEK));
        // Monday's second show starts at 12:00, read in the default time zone just as setAlarm
        // builds it.
        assertEquals(12, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));

        // A second activity shares the same preferences, so a freshly built switch must come up
        // checked from the stored value alone.
        View rebound = openDay(scheduleOf(Robolectric.buildActivity(MainActivity.class).setup().get()),
                Calendar.MONDAY).get(1);
        assertTrue(((SwitchButton) rebound.findViewById(R.id.scheduler_reminder_switch)).isChecked());
        assertEquals(activity.getString(R.string.schedule_page_reminder_on_text), text(rebound, R.id.scheduler_reminder_text));

        // Toggles the first activity's row back off. The cancel must remove the only alarm that
        // was set, leaving the list empty.
        reminder.toggle();
        shadowOf(getMainLooper()).idle();
        assertFalse(SharedPrefsUtils.getBooleanPreference(activity, "102", true));
        assertEquals(activity.getString(R.string.schedule_page_reminder_off_text), text(row, R.id.scheduler_reminder_text));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedReminderPostsANotificationTitledWithTheShow() throws Exception {
        // Calls setAlarm directly, skipping the switch, so this is the only alarm scheduled.
        activity.setAlarm(502, "22:00", "Friday", "Friday Night Dance");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();

        // Sending the stored PendingIntent fires the alarm at once. The broadcast reaches
        // AlarmReceiver when the main looper is idled.
        alarm.operation.send();
        shadowOf(getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(502);
        assertEquals("Friday Night Dance", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void upcomingProgramsAreTodaysShows() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        List<String> todaysShows = new ArrayList<>();
        // If today has no shows, its header is hidden and the expected list stays empty, as on a
        // Sunday.
        if (schedule.findViewById(HEADERS[today - 1]).isShown()) {
            for (View row : openDay(schedule, today)) {
                todaysShows.add(text(row, R.id.showTitleTextView));
            }
        }
        RecyclerView upcoming = activity.findViewById(R.id.upcoming_programs_recycler_view);
        List<String> upcomingShows = new ArrayList<>();
        // Only rows the RecyclerView has laid out are read, here and in openDay alike, so both
        // sides are collected the same way.
        for (int i = 0; i < upcoming.getChildCount(); i++) {
            upcomingShows.add(text(upcoming.getChildAt(i), R.id.showTitleTextView));
        }
        assertEquals(todaysShows, upcomingShows);
    }

    @Test
    public void nonEmptyListHandedToNewInstanceIsShownInsteadOfTheBundledFile() {
        RadioScheduleEvent event = new RadioScheduleEvent();
        event.setShowId("900");
        event.setShowTime("08:00");
        event.setShowTimeEnd("09:30");
        event.setShowTitle("Sunday Service");
        RadioScheduleModel day = new RadioScheduleModel();
        // The lowercase day must still fill the Sunday section.
        day.setDay("sunday");
        day.setEvents(Collections.singletonList(event));
        // commitNow attaches the new fragment and builds its view before scheduleOf looks it up.
        // With a plain commit, the lookup could still find the old fragment.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.schedule_container,
                ViewPagerScheduleTab.newInstance(null, Collections.singletonList(day))).commitNow();
        View given = scheduleOf(activity);

        // A non-empty list replaces the bundled file entirely, so Monday, which has shows in the
        // file, is hidden.
        assertEquals(View.GONE, given.findViewById(R.id.mondayHeaderLayout).getVisibility());
        assertEquals("Sunday Service", text(openDay(given, Calendar.SUNDAY).get(0), R.id.showTitleTextView));
    }

    private static View scheduleOf(MainActivity activity) {
        // requireView throws if the fragment has no view, so the test fails at the lookup rather
        // than later.
        return activity.getSupportFragmentManager().findFragmentById(R.id.schedule_container).requireView();
    }

    /** Clicks the day's header and returns the rows of its opened list. */
    private static List<View> openDay(View schedule, int dayOfWeek) {
        // The same click toggles a day, so calling openDay on a day that is already open would
        // close it.
        schedule.findViewById(HEADERS[dayOfWeek - 1]).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = schedule.findViewById(LISTS[dayOfWeek - 1]);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        // Throws if the id is missing from the row or its view is not a TextView, which fails the
        // test.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
