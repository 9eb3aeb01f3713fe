/*
 * Robolectric tests of SettingsActivity. Two rows open list dialogs that store BATERY_STYLE and
 * SCREEN_STYLE and show the chosen label. Two rows toggle switches that store SCREEN_ALWAYS_WAKE
 * and SHOW_LUNAR. Preferences start empty, so the first labels are the "none" and "by device"
 * defaults.
 */
package com.dravefen.slientwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravefen.slientwatch.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void click(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item of the dialog that the row opened, after checking its items. */
    private void pick(int arrayId, int position) {
        // The dialog's entries are checked against the array resource before the click, so a
        // changed array fails here.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String[] expected = context.getResources().getStringArray(arrayId);
        assertEquals(expected.length, items.getAdapter().getCount());
        assertEquals(expected[position], items.getAdapter().getItem(position).toString());
        shadowOf(items).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryAndOrientationDialogsStoreAndShowThePick() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(context.getString(R.string.batery_style_none), text(activity, R.id.tv2_batery_style));
        assertEquals(context.getString(R.string.screen_style_bydevice), text(activity, R.id.tv2_screen_style));

        click(activity, R.id.rl_batery_style);
        pick(R.array.batery_style_array, 2);
        assertEquals(2, SPUtil.getSPData(context, SPUtil.BATERY_STYLE, 0));
        assertEquals(context.getString(R.string.batery_style_white), text(activity, R.id.tv2_batery_style));

        click(activity, R.id.rl_screen_style);
        pick(R.array.screen_style_array, 1);
        assertEquals(1, SPUtil.getSPData(context, SPUtil.SCREEN_STYLE, 0));
        assertEquals(context.getString(R.string.screen_style_land), text(activity, R.id.tv2_screen_style));

        click(activity, R.id.rl_batery_style);
        // Cancelling the dialog keeps the stored pick of 2.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, SPUtil.getSPData(context, SPUtil.BATERY_STYLE, 0));
    }

    @Test
    public void alwaysOnAndLunarRowsAndSwitchesStoreTheirState() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch wake = activity.findViewById(R.id.sb_screenalwayswake);
        Switch lunar = activity.findViewById(R.id.sb_show_lunar);

        // A tap on a row flips its switch, from the default true to false, and stores the new
        // state.
        click(activity, R.id.rl_screenalwayswake);
        click(activity, R.id.rl_show_lunar);
        assertFalse(wake.isChecked());
        assertFalse(lunar.isChecked());
        assertFalse(SPUtil.getSPData(context, SPUtil.SCREEN_ALWAYS_WAKE, true));
        assertFalse(SPUtil.getSPData(context, SPUtil.SHOW_LUNAR, true));

        // Tapping the switch itself also stores its state; the lookup default of false shows that
        // true was written.
        wake.performClick();
        assertEquals(true, SPUtil.getSPData(context, SPUtil.SCREEN_ALWAYS_WAKE, false));
    }
}
