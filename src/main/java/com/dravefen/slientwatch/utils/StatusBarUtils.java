package com.dravefen.slientwatch.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar and the navigation bar. Both colours exist from API 21, so older
 * devices keep the system's bars.
 */
public class StatusBarUtils {

    /**
     * Colours the status bar and the navigation bar alike.
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        setOnlyWindowStatusBarColor(activity, colorResId);
        setWindowNaviColor(activity, colorResId);
    }

    public static void setOnlyWindowStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }

    public static void setWindowNaviColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(activity.getResources().getColor(colorResId));
        }
    }
}
