package com.dravefen.slientwatch.baw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.utils.MyUtils;
import com.dravefen.slientwatch.utils.SPUtil;
import com.nlf.calendar.Lunar;

import java.util.Date;

/**
 * Base of the clock screens. setContentView puts the subclass's layout inside activity_base,
 * under the battery bar and the base-info text, and applies the battery style, the lunar date
 * and "always on" there, so a subclass's own calls right after it win.
 */
public class BaseActivity extends AppCompatActivity {

    protected RelativeLayout mRlRoot;
    private ProgressBar mPbBatery;
    private TextView mTvBaseInfo;

    private final BroadcastReceiver mBateryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            mPbBatery.setProgress(level * 100 / scale);
        }
    };

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        mRlRoot = findViewById(R.id.rl_root);
        mPbBatery = findViewById(R.id.pb_batery);
        mTvBaseInfo = findViewById(R.id.tv_base_info);
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.fl_base_content));

        // 0 hides the battery bar, 1 shows it in colour, 2 in white.
        switch (SPUtil.getSPData(this, SPUtil.BATERY_STYLE, 0)) {
            case 1:
                setBateryPbColor(getResources().getDrawable(R.drawable.progressbar_multi_color));
                break;
            case 2:
                setBateryPbColor(getResources().getDrawable(R.drawable.progressbar_white_color));
                break;
            default:
                mPbBatery.setVisibility(View.GONE);
                break;
        }
        registerReceiver(mBateryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (SPUtil.getSPData(this, SPUtil.SHOW_LUNAR, true)) {
            Lunar lunar = Lunar.fromDate(new Date());
            mTvBaseInfo.setText("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        } else {
            mTvBaseInfo.setVisibility(View.GONE);
        }
        MyUtils.NavigationBarStatusBar(this, SPUtil.getSPData(this, SPUtil.SCREEN_ALWAYS_WAKE, true));
    }

    public void setBaseInfoTextColor(int colorResId) {
        mTvBaseInfo.setTextColor(getResources().getColor(colorResId));
    }

    public void setBateryPbColor(Drawable drawable) {
        mPbBatery.setProgressDrawable(drawable);
    }

    /**
     * 0 leaves the orientation to the device, 1 forces landscape and 2 portrait, read on every
     * resume so that a change made in the settings applies on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (SPUtil.getSPData(this, SPUtil.SCREEN_STYLE, 0)) {
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBateryReceiver);
    }
}
