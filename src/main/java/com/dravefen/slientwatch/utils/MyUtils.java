/*
 * Static Android helpers with no shared state: two ways to put an Activity into immersive
 * fullscreen, PackageManager lookups, a random digit, device description strings and a dp-to-pixel
 * conversion. Each method reads only its arguments and system values, so they can be called in any
 * order.
 */
package com.dravefen.slientwatch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Random;

public class MyUtils {




    /**
     * Acts only when the flag is true and the device runs API 19 or later; otherwise nothing
     * changes. It keeps the screen on and applies sticky immersive flags to the decor view.
     */
    public static void NavigationBarStatusBar(Activity context, boolean hasShowBottomList){
        if(hasShowBottomList && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 这一行是用来保持屏幕常亮
            context.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 隐藏导航栏和状态栏，沉浸式全屏
            context.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 隐藏底部导航栏
     *
     * @param activity
     */
    public static void hideNavigationBar(Activity activity) {
        int uiOptions;
        // Both branches set the same layout and hide flags. On API 19 and above, one extra bit is
        // added: the sticky immersive flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 隐藏导航栏、状态栏
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {// 隐藏导航栏、全屏
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // On API 19 and above, two things are written after the decor view flags: HIDE_NAVIGATION
        // and IMMERSIVE go into the window's layout params. This second value is set in addition
        // to the decor flags and does not merge with them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams attrs = window.getAttributes();
            // 隐藏导航栏,沉浸式
            attrs.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
            // The attributes object was edited in place, and the window applies layout param
            // changes only once setAttributes is called.
            window.setAttributes(attrs);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Asks for this app's own package with flags 0. If NameNotFoundException is thrown, the trace
     * is printed and null is returned.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);

            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static int getRandom( ) { // 随机数
        // A new Random is created on each call. nextInt(10) yields 0 to 9 inclusive.
        return new Random().nextInt(10);
    }

    public static String getDeviceBrand(){
        return Build.BRAND;
    }
    public static String getSystemVersion(){
        // Prefixes the release string, e.g. release "10" gives "Android 10".
        return "Android "+Build.VERSION.RELEASE;

    }
    public static String getSystemModel(){
        return  Build.MODEL;
    }
    /**
     * 将dp值转换为px值
     *
     * @param mContext
     * @param dipValue （DisplayMetrics类中属性density）
     * @return
     */
    public static float dp2px(Context mContext, float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // The 0.5 rounding term is kept in a float result, so nothing is truncated. For example,
        // 10dp at density 2.0 gives 20.5f.
        return (dipValue * scale + 0.5f);
    }
    /**
     * Returns true only when the fixed package name resolves. On NameNotFoundException it prints
     * the trace and returns false.
     */
    public static boolean isCoolApkInstalled(Context mContext){
        PackageInfo packageInfo=null;
        try {
            packageInfo=mContext.getPackageManager().getPackageInfo("com.coolapk.market",0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo=null;
        }

        if(packageInfo==null){
            return false;
        }
        return true;
    }



}
