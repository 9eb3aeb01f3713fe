/*
 * Robolectric tests of MainActivity's faces, picked by the "styleTag" extra, and of the
 * BaseActivity frame around them: battery bar, lunar line, keep-screen-on and orientation.
 * Settings are written through SPUtil into the application context that the activities read. Time
 * checks take a Calendar before and after the activity starts and accept any time between the two.
 * The flip tests use HalfPastZone so the hour cannot change mid-test, and they restore the
 * previous default zone in finally.
 */
package com.dravefen.slientwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.dravefen.slientwatch.utils.SPUtil;
import com.dravefen.slientwatch.view.MickeyWatch;
import com.dravefen.slientwatch.view.WB2View;
import com.nlf.calendar.Lunar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same store that SPUtil reads in the activities, so values written here reach the next
     * started activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup drives create, start and resume. A null tag leaves the extra out, to test the no-extra
     * case.
     */
    private ActivityController<MainActivity> start(String styleTag) {
        Intent intent = new Intent(context, MainActivity.class);
        if (styleTag != null) {
            intent.putExtra("styleTag", styleTag);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void googleFaceShowsTheTimeAlsoForAMissingOrUnknownTag() {
        // null and "unknown" are both expected to fall back to the google face.
        for (String tag : new String[]{"google", null, "unknown"}) {
            RelativeLayout main = start(tag).get().findViewById(R.id.rl_main);
            // Reaches the clock by position: the first child of rl_main's first child, so this
            // breaks if the layout's order changes.
            TextClock clock = (TextClock) ((RelativeLayout) main.getChildAt(0)).getChildAt(0);
            // Robolectric keeps the window GONE; a shown window lets the TextClock tick.
            clock.onVisibilityAggregated(true);
            assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        }
    }

    /**
     * Seconds since midnight, e.g. 10:30:05 gives 36000 + 1800 + 5 = 37805.
     */
    private static int secondOfDay(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    /**
     * Unpadded, e.g. 9:05 gives "9:5", so the check below expects the poke face to draw numbers
     * without leading zeros.
     */
    private static String hourAndMinute(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    /**
     * A digit picture is known by its middle pixel, which assumes mys0 to mys9 all differ there.
     */
    private int centreColour(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Whether the view has a width and lies wholly on the activity's screen. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View screen = view.getRootView();
        // getLocationOnScreen gives the top-left corner, so both the left and top edges and the
        // right and bottom edges are checked against the root view.
        return view.getWidth() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void mysFaceShowsTheTimeInDigitPicturesAndTheDateLine() throws Exception {
        // Brackets the start, so the shown time must fall between these two readings.
        Calendar before = Calendar.getInstance();
        MainActivity activity = start("mys").get();
        Calendar after = Calendar.getInstance();

        int[] ids = {R.id.iv_h1, R.id.iv_h2, R.id.iv_m1, R.id.iv_m2, R.id.iv_s1, R.id.iv_s2};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            ImageView view = activity.findViewById(id);
            // Glide decodes the pictures on its own threads and posts them to the main thread.
            for (int wait = 0; wait < 250 && view.getDrawable() == null; wait++) {
                // At most 250 rounds of 20 ms, about 5 s, before the cast below fails on a null
                // drawable.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            int colour = centreColour(((BitmapDrawable) view.getDrawable()).getBitmap());
            // Every matching digit is appended, so a picture matching none or two would make the
            // length check fail.
            for (int digit = 0; digit < 10; digit++) {
                int picture = activity.getResources().getIdentifier("mys" + digit, "drawable", activity.getPackageName());
                if (centreColour(BitmapFactory.decodeResource(activity.getResources(), picture)) == colour) {
                    shown.append(digit);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean fits = onScreen(activity.findViewById(R.id.tv_date));
        for (int id : ids) {
            fits &= onScreen(activity.findViewById(id));
        }
        assertTrue("the six digits and the date fit a 360dp screen", fits);
        assertEquals(6, shown.length());
        // E.g. "103005" gives 10*3600 + 30*60 + 5 = 37805.
        int second = Integer.parseInt(shown.substring(0, 2)) * 3600 + Integer.parseInt(shown.substring(2, 4)) * 60 + Integer.parseInt(shown.substring(4));
        // The tick ran between before and after, also across midnight.
        int day = 24 * 3600;
        // Distances are taken modulo a day. Example: before 86399 (23:59:59), after 1: the window
        // is (1 - 86399 + 86400) % 86400 = 2, and a shown 0 gives 1, which passes.
        assertTrue(shown + " at " + before.getTime(), (second - secondOfDay(before) + day) % day <= (secondOfDay(after) - secondOfDay(before) + day) % day);

        String date = ((TextView) activity.findViewById(R.id.tv_date)).getText().toString();
        String expected = after.get(Calendar.YEAR) + "/" + (after.get(Calendar.MONTH) + 1) + "/" + after.get(Calendar.DAY_OF_MONTH) + " ";
        // Year, month and day are unpadded and separated by "/", then a space and exactly three
        // more characters.
        assertTrue(date, date.startsWith(expected) && date.length() == expected.length() + 3);
    }

    @Test
    public void pokeFaceDrawsHourAndMinuteOnWhiteWithBlackInfoTextAndTheGreenBar() {
        // White is stored, yet the poke face is expected to show green, which shows that the
        // face's own bar colour, set after setContentView, wins.
        SPUtil.setSPData(context, SPUtil.BATERY_STYLE, 2);
        Calendar before = Calendar.getInstance();
        MainActivity activity = start("poke").get();
        Calendar after = Calendar.getInstance();

        // A software canvas; its shadow records each drawText call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        activity.clockView.layout(0, 0, 400, 800);
        activity.clockView.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Exactly two texts are drawn: the hour first, then the minute.
        assertEquals(2, drawn.getTextHistoryCount());
        String time = drawn.getDrawnTextEvent(0).text + ":" + drawn.getDrawnTextEvent(1).text;
        // Either reading may match if the minute turned during start.
        assertTrue(time, time.equals(hourAndMinute(before)) || time.equals(hourAndMinute(after)));

        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.tv_base_info)).getCurrentTextColor());
        ProgressBar bar = activity.findViewById(R.id.pb_batery);
        assertEquals(R.drawable.progressbar_green_color, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
    }

    @Test
    public void wbFaceFlipsTheHourOnlyWhenItChanges() {
        // The time is 10:30 now, so the hour stays 10 through the 1.1 s below.
        TimeZone zone = HalfPastZone.setTo(10);
        try {
            View hour = start("wb").get().findViewById(R.id.tv_clock_hour);
            // Robolectric plays a flip through at once, and it ends at full alpha: a half alpha
            // set here stays only if the next tick leaves the unchanged hour alone.
            hour.setAlpha(0.5f);
            // 1100 ms covers at least one tick of a per-second update.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals("10", ((TextView) hour).getText().toString());
            assertEquals(0.5f, hour.getAlpha(), 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void wb2ViewShowsTheTimeAndFlipsTheHourOnlyWhenItChanges() {
        TimeZone zone = HalfPastZone.setTo(10);
        try {
            // Built straight on the application context; the idle runs its first posted update.
            WB2View view = new WB2View(context);
            shadowOf(Looper.getMainLooper()).idle();
            TextView hour = view.findViewById(R.id.tv_clock_hour);
            assertEquals("10", hour.getText().toString());
            assertTrue(((TextView) view.findViewById(R.id.tv_clock_min)).getText().toString().matches("\\d\\d"));
            // As on the wb face: a flip would end at full alpha.
            hour.setAlpha(0.5f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Ends the view's ticking before the check.
            view.stop();
            assertEquals(0.5f, hour.getAlpha(), 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void mickeyWatchStopsRedrawingWhenItLeavesTheScreen() {
        // A bare Activity hosts the watch, so no face or frame logic is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MickeyWatch watch = new MickeyWatch(activity);
        activity.setContentView(watch);
        ((ViewGroup) watch.getParent()).removeView(watch);
        // The redraw loop reposts with no delay, so a loop that was not ended never lets the looper idle.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Capped at 100 tasks, so a loop that keeps running fails the assertion instead of hanging
        // the test.
        for (int task = 0; task < 100 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }

    @Test
    public void longPressOpensSettingsAndTheOrientationFollowsTheSettingOnResume() {
        ActivityController<MainActivity> controller = start("google");
        MainActivity activity = controller.get();
        // rl_root is the frame's root from BaseActivity, which carries the long press.
        activity.findViewById(R.id.rl_root).performLongClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SPUtil.setSPData(context, SPUtil.SCREEN_STYLE, 1);
        // pause then resume runs onResume again, which re-reads SCREEN_STYLE.
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        SPUtil.setSPData(context, SPUtil.SCREEN_STYLE, 2);
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void closingTheScreenStopsTheMysAndPokeRefreshers() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (String tag : new String[]{"mys", "poke"}) {
            ActivityController<MainActivity> controller = start(tag);
            // After 2 s of ticking, the refresher still has work queued. Robolectric reports
            // Duration.ZERO when the queue is empty, which is what must hold after destroy.
            looper.idleFor(Duration.ofSeconds(2));
            assertNotEquals(tag, Duration.ZERO, looper.getNextScheduledTaskTime());
            controller.pause().stop().destroy();
            looper.idleFor(Duration.ofSeconds(2));
            assertEquals(tag, Duration.ZERO, looper.getNextScheduledTaskTime());
        }
    }

    @Test
    public void clockScreensShowTheBatteryBarInItsStyleTheLunarDateAndKeepTheScreenOn() {
        // The sticky broadcast is delivered when the receiver registers. 21 * 100 / 50 gives 42.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // Index 0 is never read, since style 0 hides the bar.
        int[] bars = {0, R.drawable.progressbar_multi_color, R.drawable.progressbar_white_color};
        for (int style = 0; style < 3; style++) {
            SPUtil.setSPData(context, SPUtil.BATERY_STYLE, style);
            // Lunar and always-on follow the style, so style 0 checks all three off and styles 1
            // and 2 check all three on.
            SPUtil.setSPData(context, SPUtil.SHOW_LUNAR, style != 0);
            SPUtil.setSPData(context, SPUtil.SCREEN_ALWAYS_WAKE, style != 0);
            MainActivity activity = start("google").get();
            shadowOf(Looper.getMainLooper()).idle();

            ProgressBar bar = activity.findViewById(R.id.pb_batery);
            TextView info = activity.findViewById(R.id.tv_base_info);
            boolean keptOn = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
            if (style == 0) {
                assertEquals(View.GONE, bar.getVisibility());
                assertEquals(View.GONE, info.getVisibility());
                assertTrue(!keptOn);
            } else {
                assertEquals(View.VISIBLE, bar.getVisibility());
                assertEquals(42, bar.getProgress());
                assertEquals(bars[style], shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
                Lunar lunar = Lunar.fromDate(new Date());
                assertEquals("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), info.getText().toString());
                assertEquals(View.VISIBLE, info.getVisibility());
                assertTrue(keptOn);
            }
        }
    }
}
