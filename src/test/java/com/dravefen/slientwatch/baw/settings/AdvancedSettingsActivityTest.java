/*
 * Robolectric tests for AdvancedSettingsActivity that click its rows and check the control state,
 * the value stored through SPUtil, and any summary text or toast together. Each click is followed
 * by draining the main looper, so posted work finishes before asserting. Choice rows open an
 * AlertDialog whose list is read back through ShadowDialog, and the item is picked through the
 * ListView's shadow. JUnit makes a new test instance for each method, so each test gets its own
 * activity from the field initializer.
 */
package com.dravefen.slientwatch.baw.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.ui.DonateActivity;
import com.dravefen.slientwatch.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdvancedSettingsActivity activity = Robolectric.buildActivity(AdvancedSettingsActivity.class).setup().get();

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so anything the click posted has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row's dialog and picks an item, returning the item's text. */
    private String pick(int rowId, int position) {
        click(rowId);
        // Takes the most recently shown dialog. Every choice dialog here must offer exactly three
        // items.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, items.getAdapter().getCount());
        // The label is read before the click, so the caller can compare it with both the stored
        // index and the row's summary.
        String item = items.getAdapter().getItem(position).toString();
        shadowOf(items).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsToggleTheirSwitchesAndStoreThem() {
        // The three arrays are parallel: entry i pairs a row, the Switch it toggles and the
        // preference key it writes.
        int[] rows = {R.id.rl_hour, R.id.rl_dive_splash, R.id.rl_screenalwayswake, R.id.rl_auto_screenlight,
                R.id.rl_text_multicolor, R.id.rl_show_lunar};
        int[] switches = {R.id.switchbtn24, R.id.sb_dive_splash, R.id.sb_screenalwayswake, R.id.sb_auto_screenlight,
                R.id.sb_text_multicolor, R.id.sb_show_lunar};
        String[] keys = {SPUtil.IS_24_HOUR, SPUtil.MAOHAO_STYLE, SPUtil.SCREEN_ALWAYS_WAKE, SPUtil.AUTOSETTING_SCREEN_LIGHT,
                SPUtil.TEXT_MULTICOLOR, SPUtil.SHOW_LUNAR};
        // Expected starting states with nothing stored; only the multicolour text switch starts
        // off.
        boolean[] before = {true, true, true, true, false, true};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(keys[i], before[i], ((Switch) activity.findViewById(switches[i])).isChecked());
            click(rows[i]);
            assertEquals(keys[i], !before[i], ((Switch) activity.findViewById(switches[i])).isChecked());
            // Using before[i] as the fallback means a key that was never written would read back
            // the old state and fail, so this proves the click stored the new value.
            assertEquals(keys[i], !before[i], SPUtil.getSPData(context, keys[i], before[i]));
        }
    }

    @Test
    public void dialogsStoreThePickAndTheDateItemsAreBuiltFromToday() {
        // Each pick checks three things: the returned label, the stored index and the row's
        // summary text.
        assertEquals(context.getString(R.string.batery_style_color), pick(R.id.rl_batery_style, 1));
        assertEquals(1, SPUtil.getSPData(context, SPUtil.BATERY_STYLE, 0));
        assertEquals(context.getString(R.string.batery_style_color), text(R.id.tv2_batery_style));

        assertEquals(context.getString(R.string.day_style_english), pick(R.id.rl_show_day, 2));
        assertEquals(2, SPUtil.getSPData(context, SPUtil.DAY_STYLE, 0));
        assertEquals(context.getString(R.string.day_style_english), text(R.id.tv2_day_style));

        assertEquals(context.getString(R.string.week_style_chinese), pick(R.id.rl_showweek, 1));
        assertEquals(1, SPUtil.getSPData(context, SPUtil.WEEK_STYLE, 0));
        assertEquals(context.getString(R.string.week_style_chinese), text(R.id.tv2_week_style));

        assertEquals(context.getString(R.string.screen_style_por), pick(R.id.rl_screen_style, 2));
        assertEquals(2, SPUtil.getSPData(context, SPUtil.SCREEN_STYLE, 0));
        assertEquals(context.getString(R.string.screen_style_por), text(R.id.tv2_screen_style));

        // Date items are expected to be built from today, with MONTH moved from zero-based and no
        // zero padding.
        Calendar today = Calendar.getInstance();
        String y = String.valueOf(today.get(Calendar.YEAR));
        String m = String.valueOf(today.get(Calendar.MONTH) + 1);
        String d = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        assertEquals(y + "年" + m + "月" + d + "日", pick(R.id.rl_date_style, 1));
        assertEquals(1, SPUtil.getSPData(context, SPUtil.DATE_STYLE, 0));
        assertEquals(y + "年" + m + "月" + d + "日", text(R.id.tv2_date_style));
        assertEquals(y + "/" + m + "/" + d, pick(R.id.rl_date_style, 2));
        assertEquals(y + "/" + m + "/" + d, text(R.id.tv2_date_style));
        // Item 0 returns the day_style_none label, while the summary is expected to read
        // date_style_none.
        assertEquals(context.getString(R.string.day_style_none), pick(R.id.rl_date_style, 0));
        assertEquals(context.getString(R.string.date_style_none), text(R.id.tv2_date_style));
    }

    @Test
    public void restoreDefaultsDonateAndTheUpArrow() {
        // Non-default values are stored first, so the reset below has something to undo.
        SPUtil.setSPData(context, SPUtil.DATE_STYLE, 2);
        SPUtil.setSPData(context, SPUtil.TEXT_MULTICOLOR, true);
        click(R.id.rl_default_settings);
        // Each fallback passed here differs from the expected value, so a key the reset did not
        // write would fail. Date and battery styles must come back as 1, and both boolean keys as
        // false.
        assertEquals(1, SPUtil.getSPData(context, SPUtil.DATE_STYLE, 0));
        assertEquals(1, SPUtil.getSPData(context, SPUtil.BATERY_STYLE, 0));
        assertEquals(false, SPUtil.getSPData(context, SPUtil.TEXT_MULTICOLOR, true));
        assertEquals(false, SPUtil.getSPData(context, SPUtil.AUTOSETTING_SCREEN_LIGHT, true));
        assertEquals(false, ((Switch) activity.findViewById(R.id.sb_auto_screenlight)).isChecked());
        assertEquals(context.getString(R.string.has_load_default_settings), ShadowToast.getTextOfLatestToast());

        click(R.id.rl_donate);
        // Robolectric records the intent without launching DonateActivity.
        assertEquals(DonateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Selecting the home item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
