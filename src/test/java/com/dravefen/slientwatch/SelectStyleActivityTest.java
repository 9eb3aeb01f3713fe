/*
 * Robolectric tests of the face list screen. They cover the row count, each row's picture and the
 * activity and "styleTag" a tap opens, and the default face set and cleared by long press. Once
 * set, the default face opens by itself on the next launch. They also cover the menu entries and
 * the three dynamic shortcuts. The helpers idle the main looper after each action, so the list's
 * layout and the dialogs' click handlers run before any check.
 */
package com.dravefen.slientwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.slientwatch.baw.AdvancedClockActivity;
import com.dravefen.slientwatch.ui.DonateActivity;
import com.dravefen.slientwatch.ui.FeedBackActivity;
import com.dravefen.slientwatch.ui.WebViewActivity;
import com.dravefen.slientwatch.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectStyleActivityTest {

    /**
     * The idle lets posted work such as the list's first layout finish.
     */
    private SelectStyleActivity start() {
        SelectStyleActivity activity = Robolectric.buildActivity(SelectStyleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only bound rows have a holder, so the list scrolls to the position and lays out first;
     * otherwise findViewHolderForAdapterPosition could return null.
     */
    private View row(SelectStyleActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcy_watchview_list);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the newest dialog, which is the long press's confirmation.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsElevenFacesWithPicturesAndATapOpensEach() throws Exception {
        SelectStyleActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rcy_watchview_list);
        assertEquals(11, list.getAdapter().getItemCount());

        // Expected target and tag for each position in list order; note position 8 carries "6" and
        // 9 carries "5", and the first row has no tag.
        Object[][] faces = {
                {AdvancedClockActivity.class, null}, {WebViewActivity.class, "mickey"}, {MainActivity.class, "mys"},
                {MainActivity.class, "google"}, {WebViewActivity.class, "1"}, {WebViewActivity.class, "2"},
                {WebViewActivity.class, "3"}, {WebViewActivity.class, "4"}, {WebViewActivity.class, "6"},
                {WebViewActivity.class, "5"}, {MainActivity.class, "poke"}};
        for (int i = 0; i < faces.length; i++) {
            View row = row(activity, i);
            ImageView picture = row.findViewById(R.id.iv_style_img);
            // Glide decodes the picture on its own threads and posts it back to the main thread.
            for (int wait = 0; wait < 250 && picture.getDrawable() == null; wait++) {
                // Up to 250 rounds of 20 ms, about 5 s.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("picture of face " + i, picture.getDrawable());
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each row's check sees only
            // its own start.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) faces[i][0]).getName(), opened.getComponent().getClassName());
            assertEquals(faces[i][1], opened.getStringExtra("styleTag"));
        }
    }

    @Test
    public void longPressSetsAndClearsTheDefaultFaceWhichThenOpensByItself() {
        SelectStyleActivity activity = start();
        // Row 2 becomes the default; the marker shows on that row only.
        row(activity, 2).performLongClick();
        confirm();
        assertEquals(2, SPUtil.getSPData(activity, SPUtil.DEFAULT_INDEX, -1));
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.iv_default).getVisibility());

        // A second default replaces the first, and row 2's marker goes away.
        row(activity, 4).performLongClick();
        confirm();
        assertEquals(4, SPUtil.getSPData(activity, SPUtil.DEFAULT_INDEX, -1));
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.iv_default).getVisibility());

        ActivityController<SelectStyleActivity> controller = Robolectric.buildActivity(SelectStyleActivity.class).setup();
        // A fresh launch with default 4 opens it at once: WebViewActivity with tag "1", the fifth
        // entry above.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("styleTag"));
        // Turning the screen rebuilds the list, which does not open the default again.
        SelectStyleActivity again = controller.recreate().get();
        assertNull(shadowOf(again).getNextStartedActivity());

        // A long press on the current default clears it. The lookup default of 0 shows that -1 was
        // really stored.
        row(again, 4).performLongClick();
        confirm();
        assertEquals(-1, SPUtil.getSPData(again, SPUtil.DEFAULT_INDEX, 0));
        assertEquals(View.GONE, row(again, 4).findViewById(R.id.iv_default).getVisibility());
        // With no default, a fresh start opens nothing.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void menuOpensSettingsFeedbackDonateThanksAndTheMarket() {
        SelectStyleActivity activity = start();
        // Parallel arrays: each menu item with the screen it must open.
        Class<?>[] screens = {SettingsActivity.class, FeedBackActivity.class, DonateActivity.class};
        int[] items = {R.id.settings_item, R.id.feedback_item, R.id.donate_item};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(activity).clickMenuItem(R.id.thx_item);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Without the market package, only a toast shows and no intent starts; after the package
        // is installed, the same item opens a market link.
        shadowOf(activity).clickMenuItem(R.id.recommand_item);
        assertEquals("您没有安装酷市场！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo market = new PackageInfo();
        market.packageName = "com.coolapk.market";
        shadowOf(activity.getPackageManager()).installPackage(market);
        shadowOf(activity).clickMenuItem(R.id.recommand_item);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=com.dravefen.slientwatch.baw"), opened.getData());
    }

    @Test
    public void publishesTheDonateBlackAndWhiteAndMickeyShortcuts() {
        SelectStyleActivity activity = start();
        // Order matters: donate, then the "wb" tag on AdvancedClockActivity, then "mickey" on
        // WebViewActivity.
        List<ShortcutInfo> shortcuts = activity.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(3, shortcuts.size());
        assertEquals("sc_donate", shortcuts.get(0).getId());
        assertEquals(DonateActivity.class.getName(), shortcuts.get(0).getIntent().getComponent().getClassName());
        assertEquals(AdvancedClockActivity.class.getName(), shortcuts.get(1).getIntent().getComponent().getClassName());
        assertEquals("wb", shortcuts.get(1).getIntent().getStringExtra("styleTag"));
        assertEquals(WebViewActivity.class.getName(), shortcuts.get(2).getIntent().getComponent().getClassName());
        assertEquals("mickey", shortcuts.get(2).getIntent().getStringExtra("styleTag"));
    }
}
