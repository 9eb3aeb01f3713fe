/*
 * Hosts one full-screen clock face, chosen by the "styleTag" intent extra, and keeps the status
 * and navigation bars hidden while it shows. onCreate maps the tag to a layout index, inflates
 * that layout into rl_main through initView and keeps its R.id.clock_view child in clockView.
 * onDestroy reads the same tag again to know which concrete view to stop. onResume reapplies the
 * saved orientation each time the screen returns. A long press on mRlRoot, inherited from
 * BaseActivity, opens SettingsActivity.
 */
package com.dravefen.slientwatch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravefen.slientwatch.baw.BaseActivity;
import com.dravefen.slientwatch.utils.SPUtil;
import com.dravefen.slientwatch.view.MYSView;
import com.dravefen.slientwatch.view.PokeBallWatch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

public class MainActivity extends BaseActivity {

    private RelativeLayout rlMain;
    private View view;
    /**
     * Set by initView; onDestroy casts it by tag, so the "mys" layout must hold an MYSView and the
     * "poke" layout a PokeBallWatch under R.id.clock_view.
     */
    public View clockView;
    /**
     * Created in onCreate before initView runs, because initView applies it to the inflated root.
     */
    LinearLayout.LayoutParams lp;
    private String[] items = new String[]{"黑白风格(带日期)", "谷歌风格"};

    /**
     * 隐藏虚拟按键并全屏显示
     */
    private void hideNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 19以上才支持这个flag位
            // Inside this branch SDK_INT is always at least KITKAT, so lowProfile is always 0 and
            // the low-profile flag is never added.
            int lowProfile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 0 : View.SYSTEM_UI_FLAG_LOW_PROFILE;
            // Sticky immersive mode lets a swipe show the bars for a moment, after which they hide
            // again by themselves.
            int uiOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | lowProfile;
            getWindow().getDecorView().setSystemUiVisibility(uiOption);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window attributes get their own visibility flags, separate from the decor view
            // flags set just above.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(params);
        } else {
            // sdk < 19，不支持沉浸模式
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void initView(int layoutId) {
        // The layout is inflated with no parent, so the root's XML layout params are dropped; lp
        // is applied next so the clock fills rl_main.
        view = LayoutInflater.from(this).inflate(layoutId, null);
        clockView = view.findViewById(R.id.clock_view);
        view.setLayoutParams(lp);
        // Each call adds one more child; onCreate calls this once per activity.
        rlMain.addView(view);
    }

    /**
     * 不响应系统的字体大小配置
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Only a non-default scale is rewritten; for example a system fontScale of 1.3 becomes
        // 1.0, so sp text renders at its unscaled size.
        if (resources != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                // With fontScale now 1.0, scaledDensity equals density; for example a density of
                // 2.0 gives 2.0, so 1sp equals 1dp.
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideNavigationBar();
        rlMain = findViewById(R.id.rl_main);
        // Returning false below leaves the long click unconsumed.
        mRlRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Intent intent = new Intent(MainActivity.this,SettingsActivity.class);
                startActivity(intent);

                return false;
            }
        });
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // A missing extra or any tag other than "mys", "wb" or "poke" falls to index 0; "mys"
        // gives 1, "wb" 2 and "poke" 3.
        String styleTag = getIntent().getStringExtra("styleTag");

        int index = 0;

        if (TextUtils.equals(styleTag,"google")){
            index = 0;
        }else if (TextUtils.equals(styleTag,"mys")){
            index = 1;
        }else if (TextUtils.equals(styleTag,"wb")){
            index = 2;
        }else if (TextUtils.equals(styleTag,"poke")){
            index = 3;
        }
        else{
            index = 0;
        }

        switch (index) {
            case 0:
                initView(R.layout.google_view_layout);
                break;
            case 1:
                initView(R.layout.mys_view_layout);
                break;
            case 2:
                initView(R.layout.baw_view_layout);
                break;
            case 3:
                initView(R.layout.poke_view_layout);
                setBaseInfoTextColor(R.color.black);
                // Index 3 is the only case that makes these two extra calls, and the second runs
                // only when the saved battery style preference is 2.
                if (SPUtil.getSPData(MainActivity.this,SPUtil.BATERY_STYLE,0)==2){
                    setBateryPbColor(getResources().getDrawable(R.drawable.progressbar_green_color));
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory must run on the main thread, so the call is skipped anywhere else.
        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }
        rlMain.removeAllViews();
        if (clockView!=null){
            // Only the "mys" and "poke" views are stopped; every other tag leaves clockView alone.
            String styleTag = getIntent().getStringExtra("styleTag");

            if (TextUtils.equals(styleTag,"mys")){
                ((MYSView)clockView).stopRefresh();
            }
            if (TextUtils.equals(styleTag,"poke")){
                ((PokeBallWatch)clockView).stopRefresh();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a change made in SettingsActivity takes effect on return: 1
        // forces landscape, 2 forces portrait, and 0 or any other value leaves the current request
        // unchanged.
        int orientation = SPUtil.getSPData(this, SPUtil.SCREEN_STYLE, 0);
        switch (orientation) {
            case 0:
                break;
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Other windows, such as dialogs, can bring the bars back; they are hidden again each time
        // focus returns.
        if (hasFocus) {
            hideNavigationBar();
        }
    }
}
