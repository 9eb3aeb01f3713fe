package com.dravefen.slientwatch.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.dravefen.slientwatch.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

/**
 * Implementation of App Widget functionality.
 */
public class MYSWatchWidget extends AppWidgetProvider {

    private  Context context;
    private  String dayTextTemp = "";
    private  String hourTextTemp = "";
    private  String minTextTemp = "";
    private  String secTextTemp = "";
    // Each broadcast gets a new provider, so the one refresh loop is kept here for all of them.
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static Runnable mTimeRefresher;

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.myswatch_widget);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        Log.e("widget_update","update");
        // Refreshes the digit images every second; a loop started by an earlier update is replaced.
        mHandler.removeCallbacks(mTimeRefresher);
        mHandler.post(mTimeRefresher = new Runnable() {
            public void run() {
                Log.e("widget_update","mTimeRefresher");
                // A new RemoteViews on every tick, so its actions do not pile up. hourTextTemp and
                // minTextTemp stay empty, so every tick sets all six digits.
                final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.myswatch_widget);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());

                if (!TextUtils.equals(hourTextTemp, String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)))) {
                    setViewImg(views, String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)),R.id.iv_h1,R.id.iv_h2);
                }
                if (!TextUtils.equals(minTextTemp, String.format("%02d", calendar.get(Calendar.MINUTE)))) {
                    setViewImg(views, String.format("%02d", calendar.get(Calendar.MINUTE)),R.id.iv_m1,R.id.iv_m2);
                }
                if (secTextTemp.length() > 0) {
                    TextUtils.equals(String.format("%02d", calendar.get(Calendar.SECOND)).substring(0,1), secTextTemp.substring(0,1));
                }
                // The seconds are redrawn on every tick, whatever the earlier checks found.
                setViewImg(views, String.format("%02d", calendar.get(Calendar.SECOND)),R.id.iv_s1,R.id.iv_s2);
                // Instruct the widget manager to update every widget, also those of earlier updates
                appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, MYSWatchWidget.class)), views);
                // Re-posts itself on the main-thread handler until a later onUpdate or onDisabled
                // removes it.
                mHandler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        mHandler.removeCallbacks(mTimeRefresher);
    }

    /**
     * timeStr must be at least two characters; "07" selects drawables "mys0" and "mys7" for the
     * two views.
     */
    private void setViewImg(RemoteViews view,String timeStr,int vId1,int vId2){
        String s1 = "mys"+timeStr.substring(0, 1);
        String s2 = "mys"+timeStr.substring(1, 2);
        view.setImageViewResource(vId1,getImageResourceId(s1));
        view.setImageViewResource(vId2,getImageResourceId(s2));
    }

    // Looks up a drawable resource id by its field name
    public  int getImageResourceId(String name) {
        Class drawable = R.drawable.class;
        Field field = null;
        int r_id;
        try {
            field = drawable.getField(name);
            // R.drawable fields are static, so the object passed to getInt is ignored.
            r_id = field.getInt(field.getName());
        } catch (Exception e) {
            // Any lookup failure, such as no drawable with that name, returns this animator id
            // instead.
            r_id = R.animator.design_appbar_state_list_animator;
            e.printStackTrace();
        }
        return r_id;
    }

}
