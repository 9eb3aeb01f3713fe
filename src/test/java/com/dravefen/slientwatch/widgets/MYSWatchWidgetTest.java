/*
 * Robolectric tests for the MYSWatchWidget provider: its manifest registration, the six digit
 * pictures it shows, its layout at minimum width, and its refresh loop. The shown digits are
 * recovered from the drawable resource each ImageView was created from. They are compared with the
 * wall clock captured around the update. The loop is advanced through the main looper, while a
 * real sleep lets the seconds actually change. A reflection helper measures each update's parcel
 * size, so repeated refreshes can be checked for not growing, and the loop is finally stopped
 * through onDisabled.
 */
package com.dravefen.slientwatch.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.dravefen.slientwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MYSWatchWidgetTest {

    /**
     * Read in this order so the digit string lines up with time()'s HHmmss.
     */
    private static final int[] DIGITS = {R.id.iv_h1, R.id.iv_h2, R.id.iv_m1, R.id.iv_m2, R.id.iv_s1, R.id.iv_s2};

    private final Context context = RuntimeEnvironment.getApplication();

    private static String time(Calendar c) {
        // Zero-padded HHmmss; for example, 9:05:07 becomes 090507.
        return String.format("%02d%02d%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /** The digits the widget's pictures show, read back from the mys picture each view holds. */
    private String shown(View widget) {
        StringBuilder digits = new StringBuilder();
        for (int id : DIGITS) {
            // getCreatedFromResId gives the drawable's resource id. Stripping "mys" from its entry
            // name leaves the digit, so a picture named mys7 yields 7.
            int picture = shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
            digits.append(context.getResources().getResourceEntryName(picture).replace("mys", ""));
        }
        return digits.toString();
    }

    @Test
    public void isRegisteredAndShowsTheTimeInMysPicturesEverySecond() throws Exception {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()), PackageManager.GET_META_DATA);
        // Only the first match is checked, so the widget must be the first update receiver listed
        // for the package.
        assertEquals(MYSWatchWidget.class.getName(), receivers.get(0).activityInfo.name);
        assertEquals(R.xml.myswatch_widget_info, receivers.get(0).activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int widget = 0;
        for (int tick = 0; tick < 2; tick++) {
            if (tick == 1) {
                Thread.sleep(1100); // a second passes, so the refresh must show new digits
            }
            Calendar before = Calendar.getInstance();
            if (tick == 0) {
                // The first tick creates the widget, and idle runs the posted work without moving
                // the looper clock.
                widget = shadowOf(manager).createWidget(MYSWatchWidget.class, R.layout.myswatch_widget);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // The second tick moves the looper clock one second so the scheduled refresh runs.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            Calendar after = Calendar.getInstance();
            String shown = shown(shadowOf(manager).getViewFor(widget));
            // Accepting either snapshot tolerates a second boundary crossed during the update.
            assertTrue(shown + " at " + time(before), shown.equals(time(before)) || shown.equals(time(after)));
        }

        // At the widget's least width, 250dp, every digit still has room.
        View view = shadowOf(manager).getViewFor(widget);
        // Converts dp to pixels; at density 2.0 this gives 500 px.
        int width = Math.round(250 * context.getResources().getDisplayMetrics().density);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        for (int id : DIGITS) {
            View digit = view.findViewById(id);
            // Each digit must have a width above zero and sit fully inside 0..width.
            assertTrue(digit.getWidth() > 0 && digit.getLeft() >= 0 && digit.getRight() <= width);
        }
    }

    /** The size of the last update that the widget got, as it is sent to the launcher. */
    private static int updateSize(AppWidgetManager manager, int widget) {
        // widgetInfos and lastRemoteViews are private fields of Robolectric's shadow. Reading them
        // gives the RemoteViews last applied to this widget id.
        Map<Integer, Object> widgets = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos");
        RemoteViews views = ReflectionHelpers.getField(widgets.get(widget), "lastRemoteViews");
        Parcel parcel = Parcel.obtain();
        // The parcel's data size stands for what a refresh sends to the host. recycle hands the
        // parcel back afterwards.
        views.writeToParcel(parcel, 0);
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }

    @Test
    public void oneRefreshLoopServesEveryWidgetWithUpdatesThatDoNotGrowAndEndsWithTheLast() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int first = shadowOf(manager).createWidget(MYSWatchWidget.class, R.layout.myswatch_widget);
        // The first widget's loop runs for a second before the second widget is added.
        looper.idleFor(Duration.ofSeconds(1));
        shadowOf(manager).createWidget(MYSWatchWidget.class, R.layout.myswatch_widget);
        looper.idle();
        int size = updateSize(manager, first);
        looper.idleFor(Duration.ofSeconds(3));
        // Three more seconds of refreshes must leave the size unchanged, so repeated updates must
        // not pile up in the RemoteViews.
        assertEquals(size, updateSize(manager, first));

        // A new provider instance must be enough to stop the loop, so the loop cannot depend on
        // the object that started it.
        new MYSWatchWidget().onDisabled(context);
        looper.idleFor(Duration.ofSeconds(2));
        // The test expects no task left on the main looper once the loop has ended.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }
}
