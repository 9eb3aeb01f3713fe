/*
 * Robolectric tests for DonateActivity's two cards. Clicking a card saves its code picture to
 * external storage and then hands over to another app or explains why it cannot. External storage
 * is mounted before each test so the saved files can be written and checked. One test grants the
 * storage permission up front and expects a snackbar when the target app is absent. The other
 * starts without the permission and answers the request by hand. It then checks the file, the
 * clipboard, the started launcher activity and the toast.
 */
package com.dravefen.slientwatch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dravefen.slientwatch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void mountExternalStorage() {
        // Runs before each test so the activity finds external storage mounted when it saves.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private File saved(String name) {
        // Where the tests expect a card's picture: for example, saved("wechat") is wechat.png
        // under hualaoicon in external storage.
        return new File(Environment.getExternalStorageDirectory() + "/hualaoicon/", name + ".png");
    }

    private String snackbar(DonateActivity activity) {
        // Drains the main looper first so posted UI work has run before the material snackbar text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void wechatCardSavesItsCodeAndSaysWhenWechatIsMissing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        activity.findViewById(R.id.rl_wechat).performClick();
        // length() is 0 for a missing file, so > 0 checks that the file exists and is not empty.
        assertTrue(saved("wechat").length() > 0);
        assertFalse(saved("alipay").exists());
        // No activity is registered for that app in this test, so the card must fall back to this
        // message.
        assertEquals("您没有安装微信！", snackbar(activity));
    }

    @Test
    public void alipayCardAsksForStorageThenSavesCopiesTheAccountAndOpensAlipay() {
        // Registering this component with a MAIN/LAUNCHER filter lets a launcher lookup for the
        // package find an activity.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Launcher");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(alipay, launcher);

        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        activity.findViewById(R.id.rl_alipay).performClick();
        // Without the permission the click only requests it, so nothing is saved yet.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(saved("alipay").exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered by calling the callback directly with the original request code,
        // since Robolectric does not answer permission requests itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(saved("alipay").length() > 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The account string is expected as the text of the first clipboard item.
        assertEquals("13800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(alipay, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付宝账号已经复制到粘贴板咯"));
    }
}
