/*
 * Robolectric tests for FeedBackActivity's submit button. Empty text is expected to be refused
 * with a snackbar. Other text is expected to produce a mailto SENDTO intent whose body adds device
 * details. The second test makes intent resolution strict, so starting the mail intent fails and
 * the fallback toast can be checked.
 */
package com.dravefen.slientwatch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dravefen.slientwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

    private void submit(String text) {
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(text);
        // Clicks after filling the field, then drains the main looper so the snackbar, toast or
        // started intent is in place before asserting.
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyTextShowsTheTipAndTextOpensAnEmailWithTheDeviceDetails() {
        submit("");
        assertEquals(activity.getString(R.string.feedback_tips),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // An empty submission must not start anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        submit("表盘很好看");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("静默之钟意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body begins with the user's text, three line breaks and a header line. Version,
        // release and brand/model lines from Build follow.
        assertTrue(body, body.startsWith("表盘很好看\n\n\n系统信息\n"));
        assertTrue(body, body.contains("APP 版本号：1.0\n系统版本：Android " + Build.VERSION.RELEASE + "\n设备信息:" + Build.BRAND + " " + Build.MODEL));
    }

    @Test
    public void withoutAnEmailAppAToastSaysSo() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity handles. The test expects the activity to answer that with this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        submit("表盘很好看");
        assertEquals("您没有安装邮件客户端.", ShadowToast.getTextOfLatestToast());
    }
}
