/*
 * Hosts an AdvanceWatchView inside BaseActivity's frame, whose setContentView also applies the
 * battery bar, lunar line and always-on setting. onCreate wires the long press that opens
 * AdvancedSettingsActivity. Each onResume re-reads the view's config and the brightness setting,
 * so returning from settings applies the changes. onDestroy stops the view, and the navigation bar
 * is hidden again whenever focus comes back.
 */
package com.dravefen.slientwatch.baw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.baw.settings.AdvancedSettingsActivity;
import com.dravefen.slientwatch.baw.view.AdvanceWatchView;
import com.dravefen.slientwatch.utils.MyUtils;
import com.dravefen.slientwatch.utils.SPUtil;

/**
 * 黑白风格: a full-screen AdvanceWatchView. A long press opens its settings, and what was changed
 * there is reloaded on return.
 */
public class AdvancedClockActivity extends BaseActivity {

    /**
     * Set once in onCreate and used by onResume and onDestroy, so it is never null after creation.
     */
    private AdvanceWatchView mAwvClock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_clock);
        MyUtils.hideNavigationBar(this);
        mAwvClock = findViewById(R.id.awv_clock);
        // mRlRoot is assigned inside BaseActivity.setContentView, so this must stay after that
        // call or it would be null here.
        mRlRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(AdvancedClockActivity.this, AdvancedSettingsActivity.class));
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first resume too, after BaseActivity.onResume has set the orientation.
        mAwvClock.reLoadConfig();
        // On: the window follows the system's brightness. Off: full brightness.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = SPUtil.getSPData(this, SPUtil.AUTOSETTING_SCREEN_LIGHT, true)
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAwvClock.stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hidden again on every regain of focus, such as after returning from the settings
            // screen.
            MyUtils.hideNavigationBar(this);
        }
    }
}
