/*
 * Typed get and set wrappers over one private SharedPreferences file named "app_config", plus the
 * key names stored in it. Each overload is picked by the type of the value or default passed. The
 * setters write with commit() and discard its boolean result. Reading a key as a different type
 * than it was written with makes SharedPreferences throw ClassCastException.
 */
package com.dravefen.slientwatch.utils;

import android.content.Context;

public class SPUtil {
    /**
     * These strings are the stored key names. Changing one makes values saved under the old name
     * unreadable. The fields are public and non-final, so any code can reassign them.
     */
    public static String IS_24_HOUR = "is24Hour";
    public static String AUTOSETTING_SCREEN_LIGHT = "autosetting_screen_light";
    public static String SCREEN_STYLE = "screen_style";
    public static String DATE_STYLE = "date_style";
    public static String DAY_STYLE = "day_style";
    public static String WEEK_STYLE = "week_style";
    public static String BATERY_STYLE = "batery_style";
    /**
     * Read by the list adapter as an int position, with -1 as the default.
     */
    public static String DEFAULT_INDEX = "default_index";
    public static String SCREEN_ALWAYS_WAKE = "screen_always_wake";
    public static String MAOHAO_STYLE = "maohao_splash";
    public static String SHOW_LUNAR = "show_lunar";
    public static String TEXT_MULTICOLOR = "textview_multicolor";
    public static String IS_ALLOW_SHOW_TIPS = "show_tips";

    /**
     * commit() writes to disk synchronously on the calling thread before returning.
     */
    public static void setSPData(Context context,String key,boolean value){
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean(key,value).commit();
    }
    public static void setSPData(Context context,String key,int value){
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putInt(key,value).commit();
    }
    public static void setSPData(Context context,String key,String value){
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString(key,value).commit();
    }
    public static void setSPData(Context context,String key,float value){
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putFloat(key,value).commit();
    }


    /**
     * The getters return defValue when the key is absent. For example, getSPData(ctx,
     * DEFAULT_INDEX, -1) selects the int overload and yields -1 until a value is set.
     */
    public static boolean getSPData(Context context,String key,boolean defValue){
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean(key,defValue);
    }
    public static int getSPData(Context context,String key,int defValue){
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getInt(key,defValue);
    }

    public static String getSPData(Context context,String key,String defValue){
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString(key,defValue);
    }
    public static float getSPData(Context context,String key,float defValue){
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getFloat(key,defValue);
    }
}
