/*
 * Robolectric tests of SplashActivity. It shows one of the lines sp_txt0 to sp_txt9, then after a
 * delay starts SelectStyleActivity and finishes. Leaving early must start nothing. Waits use real
 * sleeps.
 */
package com.dravefen.slientwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsOneSplashLineThenOpensTheFaceListAndCloses() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            lines.add(activity.getString(activity.getResources().getIdentifier("sp_txt" + i, "string", activity.getPackageName())));
        }
        assertTrue(lines.contains(((TextView) activity.findViewById(R.id.tv_sp)).getText().toString()));
        // Nothing is started right away.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent next = null;
        // Polls for up to 50 rounds of 100 ms, about 5 s.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SelectStyleActivity.class.getName(), next.getComponent().getClassName());
        Thread.sleep(100);
        // Finishing follows the start within a short sleep.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingDuringTheSplashOpensNothing() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();
        // Waits 2 s of real time after destroy, then checks that no start came through.
        Thread.sleep(2000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
