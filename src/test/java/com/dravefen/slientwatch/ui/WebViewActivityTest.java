/*
 * Robolectric tests for WebViewActivity, which takes a styleTag extra and loads a watch page from
 * the app's assets. Each tag is checked against its asset folder. The bundled HTML is read to
 * confirm it pulls in the shared clock script and calls it.
 */
package com.dravefen.slientwatch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity start(String styleTag) {
        // The tag travels as the "styleTag" intent extra, and setup takes the activity through
        // resume.
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("styleTag", styleTag)).setup().get();
    }

    @Test
    public void eachTagLoadsItsShippedPage() throws Exception {
        // Pairs of tag and asset folder. The tags are strings, including the non-numeric "mickey".
        String[][] pages = {{"1", "led_green"}, {"2", "black"}, {"3", "machine_style"}, {"4", "round_style"},
                {"5", "circle_style"}, {"6", "apple_watch"}, {"mickey", "mickey_style"}};
        for (String[] page : pages) {
            WebViewActivity activity = start(page[0]);
            WebView webView = activity.findViewById(R.id.webview);
            assertEquals("file:///android_asset/watch/" + page[1] + "/index.html", shadowOf(webView).getLastLoadedUrl());
            // JavaScript must be on, since each page is checked below to call into clock.js.
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            try (InputStream in = activity.getAssets().open("watch/" + page[1] + "/index.html")) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // file as one token.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // The folder name is the failure message, pointing at the page that lacks the
                // script or a digital/analog call.
                assertTrue(page[1], html.contains("../clock.js") && (html.contains("digital(") || html.contains("analog(")));
            }
        }
    }

    @Test
    public void longPressOpensSettings() {
        WebViewActivity activity = start("1");
        activity.findViewById(R.id.rl_root).performLongClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
