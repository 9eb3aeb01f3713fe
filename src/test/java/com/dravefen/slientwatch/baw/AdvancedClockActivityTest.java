/*
 * Robolectric tests for AdvancedClockActivity that write display preferences through SPUtil, build
 * the activity, and check what its views show. Preferences are stored before setup, since the
 * tests rely on the activity reading them when it starts and again when it resumes. The last test
 * checks the resume case by changing values while the settings screen is open. Time checks compare
 * against Calendar snapshots taken just before and just after setup. Timed work such as the colon
 * blink is driven by advancing the main looper.
 */
package com.dravefen.slientwatch.baw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravefen.slientwatch.HalfPastZone;
import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.baw.settings.AdvancedSettingsActivity;
import com.dravefen.slientwatch.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AdvancedClockActivityTest {

    /**
     * Application context that SPUtil writes through before each activity is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(AdvancedClockActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the clock shows at c for the given styles: hour, minute, date, and AM/PM with the weekday. */
    private static String expected(Calendar c, boolean is24Hour, int dayStyle, int weekStyle, int dateStyle) {
        // Each table is indexed by the style value, so style 0 maps to empty strings and drops
        // that part. Weekday rows follow Calendar.DAY_OF_WEEK, where Sunday is 1 and lands at
        // index 0.
        String[][] weeks = {{"", "", "", "", "", "", ""}, {"周日", "周一", "周二", "周三", "周四", "周五", "周六"},
                {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}};
        String[][] halves = {{"", ""}, {"上午", "下午"}, {"AM", "PM"}};
        // Marks placed after year, month and day: style 1 gives unit suffixes, and style 2 gives
        // Y/M/D with nothing after the day.
        String[][] splits = {{"", "", ""}, {"年", "月", "日"}, {"/", "/", ""}};
        // MONTH is zero-based, hence the +1. Month and day are not zero-padded.
        String date = c.get(Calendar.YEAR) + splits[dateStyle][0] + (c.get(Calendar.MONTH) + 1) + splits[dateStyle][1]
                + c.get(Calendar.DAY_OF_MONTH) + splits[dateStyle][2];
        // The 12-hour value is (HOUR + 11) % 12 + 1. HOUR 0, at noon or midnight, gives 11 % 12 +
        // 1 = 12, and HOUR 1 gives 12 % 12 + 1 = 1, shown as "01". The AM/PM half switches at
        // HOUR_OF_DAY 12, and a space comes before the weekday only when dayStyle is not 0.
        return String.format("%02d", is24Hour ? c.get(Calendar.HOUR_OF_DAY) : (c.get(Calendar.HOUR) + 11) % 12 + 1) + "|" + String.format("%02d", c.get(Calendar.MINUTE))
                + "|" + (dateStyle == 0 ? "" : date) + "|" + halves[dayStyle][c.get(Calendar.HOUR_OF_DAY) > 11 ? 1 : 0]
                + (dayStyle == 0 ? "" : " ") + weeks[weekStyle][c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Test
    public void showsTheTimeDateAmPmAndWeekdayInTheChosenStyles() {
        // Rows are {is24Hour, dayStyle, weekStyle, dateStyle}. They cover a 24-hour case with
        // style 1 everywhere, a 12-hour case with style 2 and slash dates, and a case with every
        // optional part off.
        Object[][] styles = {{true, 1, 1, 1}, {false, 2, 2, 2}, {true, 0, 0, 0}};
        for (Object[] style : styles) {
            SPUtil.setSPData(context, SPUtil.IS_24_HOUR, (boolean) style[0]);
            SPUtil.setSPData(context, SPUtil.DAY_STYLE, (int) style[1]);
            SPUtil.setSPData(context, SPUtil.WEEK_STYLE, (int) style[2]);
            SPUtil.setSPData(context, SPUtil.DATE_STYLE, (int) style[3]);
            // The check passes against either snapshot, so a minute or day boundary crossed during
            // setup does not fail it.
            Calendar before = Calendar.getInstance();
            AdvancedClockActivity activity = Robolectric.buildActivity(AdvancedClockActivity.class).setup().get();
            Calendar after = Calendar.getInstance();

            // A hidden date contributes an empty segment, like expected() gives for date style 0,
            // so whatever text a hidden date view holds is ignored.
            String shown = text(activity, R.id.tv_clock_hour) + "|" + text(activity, R.id.tv_clock_min) + "|"
                    + (activity.findViewById(R.id.tv_date).getVisibility() == View.VISIBLE ? text(activity, R.id.tv_date) : "")
                    + "|" + text(activity, R.id.tv_day_week);
            assertTrue(shown, shown.equals(expected(before, (boolean) style[0], (int) style[1], (int) style[2], (int) style[3]))
                    || shown.equals(expected(after, (boolean) style[0], (int) style[1], (int) style[2], (int) style[3])));
        }
    }

    @Test
    public void twelveHourClockShowsNoonAsTwelve() {
        SPUtil.setSPData(context, SPUtil.IS_24_HOUR, false);
        // The returned zone is put back as the default in finally, so later tests do not run under
        // the zone used here.
        TimeZone zone = HalfPastZone.setTo(12);
        try {
            AdvancedClockActivity activity = Robolectric.buildActivity(AdvancedClockActivity.class).setup().get();
            assertEquals("12", text(activity, R.id.tv_clock_hour));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void colonBlinksAndTextTakesCyclingColoursWhenOnAndStaysStillAndWhiteWhenOff() {
        SPUtil.setSPData(context, SPUtil.MAOHAO_STYLE, true);
        SPUtil.setSPData(context, SPUtil.TEXT_MULTICOLOR, true);
        // Robolectric plays the colour animation through while the screen starts.
        AdvancedClockActivity activity = Robolectric.buildActivity(AdvancedClockActivity.class).setup().get();
        // Every resume reloads the settings, and one listener still does the recolouring.
        ValueAnimator colours = ReflectionHelpers.getField(activity.findViewById(R.id.awv_clock), "valueAnimator");
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(colours, "mUpdateListeners")).size());
        View colon = activity.findViewById(R.id.v_position2);
        // Three samples one simulated second apart must each differ from the one before, so the
        // colon view must change visibility on every tick.
        int[] colons = new int[3];
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            colons[i] = colon.getVisibility();
        }
        assertNotEquals(colons[0], colons[1]);
        assertNotEquals(colons[1], colons[2]);
        // The hour and minute texts must share one colour that is not white, so the animated
        // colour reaches both.
        int colour = ((TextView) activity.findViewById(R.id.tv_clock_hour)).getCurrentTextColor();
        assertNotEquals(Color.WHITE, colour);
        assertEquals(colour, ((TextView) activity.findViewById(R.id.tv_clock_min)).getCurrentTextColor());

        SPUtil.setSPData(context, SPUtil.MAOHAO_STYLE, false);
        SPUtil.setSPData(context, SPUtil.TEXT_MULTICOLOR, false);
        // A fresh activity is built after both settings are switched off, because the first one
        // already read the old values.
        activity = Robolectric.buildActivity(AdvancedClockActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.v_position2).getVisibility());
        }
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.tv_clock_hour)).getCurrentTextColor());
    }

    @Test
    public void longPressOpensItsSettingsAndChangesApplyOnReturn() {
        // Date style 0 hides the date, which gives a visible change once style 2 is stored during
        // the settings visit.
        SPUtil.setSPData(context, SPUtil.DATE_STYLE, 0);
        ActivityController<AdvancedClockActivity> controller = Robolectric.buildActivity(AdvancedClockActivity.class).setup();
        AdvancedClockActivity activity = controller.get();
        // Before the change the window leaves brightness to the system. A delta of 0 demands an
        // exact float match.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_date).getVisibility());

        // Robolectric only records the started intent, so the settings screen never runs and its
        // changes are written directly below.
        activity.findViewById(R.id.rl_root).performLongClick();
        assertEquals(AdvancedSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SPUtil.setSPData(context, SPUtil.DATE_STYLE, 2);
        SPUtil.setSPData(context, SPUtil.AUTOSETTING_SCREEN_LIGHT, false);
        SPUtil.setSPData(context, SPUtil.SCREEN_STYLE, 1);
        // Replays returning from the settings screen. onCreate is not called again, so the new
        // values must be picked up in restart, start or resume.
        controller.pause().stop().restart().start().resume();
        // One simulated second lets work posted during resume run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_date).getVisibility());
        assertTrue(text(activity, R.id.tv_date).matches("\\d{4}/\\d{1,2}/\\d{1,2}"));
        // With automatic screen light off, full brightness is expected, and screen style 1 is
        // expected to request landscape.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, activity.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
