/*
 * Checks PlayPauseButton inside a started MainActivity. Both listeners append to calls in order,
 * so a test can tell when each one fired relative to the state change and the rotation. Images are
 * compared by the drawable resource that Robolectric records, and sizes by dp times the display
 * density.
 */
package com.melbedex.radiolite.customviews;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;

import com.melbedex.radiolite.MainActivity;
import com.melbedex.radiolite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The play/pause button as MainActivity's layout sets it up: rotation angle 360, duration 400,
 * size 72 and padding 4.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayPauseButtonTest {
    private PlayPauseButton button;
    /**
     * Starts empty for each test, because JUnit creates a new instance for every test method.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        button = activity.findViewById(R.id.play_pause_button);
        button.setOnChangeListener(new PlayPauseButton.OnChangeListener() {
            @Override
            public void onChanged(PlayPauseButton playPauseButton, boolean isPlaying) {
                calls.add("changed " + isPlaying);
            }
        });
        button.setOnAnimationEndListener(new PlayPauseButton.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(PlayPauseButton playPauseButton, boolean isPlaying) {
                calls.add("ended " + isPlaying);
            }
        });
    }

    @Test
    public void clickTogglesThenRotatesByTheGivenAngleAndDurationAndSwapsTheImage() {
        // Overrides the layout's 400 ms, which the idle below then has to cover.
        button.setRotationDuration(1000);
        long start = SystemClock.uptimeMillis();
        button.performClick();
        assertTrue(button.isPlaying());
        // Right after the click the state has flipped and onChanged has fired, but the play image
        // stays until the rotation ends.
        assertEquals(R.drawable.ic_orange_play_btn, imageOf(button));
        assertEquals(List.of("changed true"), calls);

        // Idling runs the rotation to its end, moving the clock on by its duration.
        shadowOf(getMainLooper()).idle();
        // Measured from before the click, so the rotation cannot have finished in less than the
        // set 1000 ms.
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
        // After a full turn the rotation value is left at 360 rather than back at 0.
        assertEquals(360f, button.getRotation(), 0f);
        assertEquals(R.drawable.ic_orange_pause_btn, imageOf(button));
        assertEquals(List.of("changed true", "ended true"), calls);
    }

    @Test
    public void unanimatedChangeSetsTheGivenImageAtOnce() {
        // Only the pause image is swapped, so the unanimated change must show that image at once.
        button.setPauseResource(R.drawable.ic_collapse_row_orange);
        button.setIsPlaying(true, false);

        assertEquals(R.drawable.ic_collapse_row_orange, imageOf(button));
        // Without animation, both listeners fire during the call, with the change first.
        assertEquals(List.of("changed true", "ended true"), calls);
    }

    @Test
    public void listenerThatChangesTheStateIsNotCalledAgain() {
        button.setOnChangeListener(new PlayPauseButton.OnChangeListener() {
            @Override
            public void onChanged(PlayPauseButton playPauseButton, boolean isPlaying) {
                calls.add("changed " + isPlaying);
                // Flips the state back from inside onChanged. The button must not call this
                // listener again for that nested change, so only one entry is recorded.
                playPauseButton.setIsPlaying(!isPlaying);
            }
        });
        button.toggle();

        assertFalse(button.isPlaying());
        assertEquals(List.of("changed true"), calls);
    }

    @Test
    public void sizeAndPaddingComeFromTheLayoutAndTheSetters() {
        float density = button.getResources().getDisplayMetrics().density;
        // 72 dp from the layout, rounded as in BasicUtils.dpToPx; for example, density 1.5 gives
        // 108 px.
        assertEquals(Math.round(72 * density), button.getMeasuredWidth());
        assertEquals(Math.round(4 * density), button.getPaddingLeft());

        button.setSize(40);
        button.setPadding(10);
        // Measuring again with no constraint lets the view report the size it now wants after
        // setSize.
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(Math.round(40 * density), button.getMeasuredHeight());
        assertEquals(Math.round(10 * density), button.getPaddingTop());
    }

    private static int imageOf(PlayPauseButton button) {
        // Robolectric remembers the resource a drawable was loaded from, so images can be compared
        // by resource id.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
