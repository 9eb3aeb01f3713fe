/*
 * Shows a splash screen with a randomly chosen text, then opens SelectStyleActivity. On one fixed
 * calendar day it also shows a different background and greeting. onCreate fills the views and
 * sets the intent, then doJump starts a thread that waits 1.5 seconds, starts that intent and
 * finishes this activity. onDestroy interrupts that thread, and fonts ignore the system font scale
 * as in SettingsActivity.
 */
package com.dravefen.slientwatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravefen.slientwatch.utils.MyUtils;
import com.dravefen.slientwatch.utils.SPUtil;
import com.dravefen.slientwatch.utils.StatusBarUtils;

import java.util.Calendar;

public class SplashActivity extends Activity {

    /**
     * Read by the jump thread, so it must be assigned before doJump runs.
     */
    Intent it = null;
    /**
     * Kept so onDestroy can interrupt the pending jump.
     */
    private Thread myThread;
    private TextView tvSp;
    private RelativeLayout rlSP;
    private TextView tvZq;
    private void doJump() {
        myThread = new Thread() {//创建子线程
            @Override
            public void run() {
                // An interrupt during the sleep throws InterruptedException, which the catch
                // swallows, so neither startActivity nor finish runs.
                try {
                    sleep(1500);//使程序休眠1.5秒
                    startActivity(it);//启动主Activity
                    SplashActivity.this.finish();//关闭当前活动
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        myThread.start();//启动线程
    }
    /**
     * Same font scale pinning as the settings screen: a scale other than 1 is reset to 1, and on
     * API 17 and later scaledDensity is set equal to density.
     */
    @Override
    public Resources getResources()//重写getResource方法，防止在APP内更改了系统字体大小后造成APP内部字体大小异常
    {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (resources != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                metrics.scaledDensity = (metrics.density * configuration.fontScale);
            } else {
                resources.updateConfiguration(configuration, metrics);
            }
        }
        return resources;
    }


    public void setSplashText(String name) {
        try {
            // Resolves the id at runtime from the resource name in this package. For example, the
            // name sp_txt3 gives the id of R.string.sp_txt3 if that resource exists.
            int id = getResources().getIdentifier(name, "string", "com.dravefen.slientwatch");
            tvSp.setText(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setWindowNaviColor(this, R.color.black);
        tvSp = findViewById(R.id.tv_sp);
        rlSP = findViewById(R.id.rl_sp);

        tvZq = findViewById(R.id.tv_zq);
        Calendar ca = Calendar.getInstance();
        // Only on the single day matched here are the background and text replaced; on any other
        // day the layout's own values stay.
        if(ca.get(Calendar.YEAR)==2018&&ca.get(Calendar.MONTH)==8&&ca.get(Calendar.DAY_OF_MONTH)==24){
            rlSP.setBackgroundResource(R.drawable.zhongqiu);
            tvZq.setText("祝大家中秋节快乐");
        }
        // The random suffix picks one of the sp_txt strings. A suffix with no matching resource is
        // absorbed in setSplashText.
        setSplashText("sp_txt" + MyUtils.getRandom());

        SPUtil.getSPData(SplashActivity.this, "isSelect", "false");
        it = new Intent(SplashActivity.this, SelectStyleActivity.class);
        doJump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wakes the waiting thread, so a splash that was left opens nothing afterwards.
        myThread.interrupt();
    }
}
