/*
 * Shows a digital clock as six digit images (two each for hour, minute and second) plus a date
 * line, all inflated from a layout into this LinearLayout. Construction wires the views and calls
 * start(), which posts a runnable. Each run reads the current time, loads a drawable per digit
 * through Glide, sets the date text and reposts itself one second later. Digit drawables are found
 * by name through reflection on R.drawable, falling back to a fixed resource id. stop() and
 * stopRefresh() remove the pending runnable; until one of them is called, the loop keeps
 * reposting.
 */
package com.dravefen.slientwatch.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravefen.slientwatch.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

/*************************
 * function：digital clock drawn with digit images, plus a date line
 *********************************/
public class MYSView extends LinearLayout {
    /**
     * Delay between ticks, in milliseconds.
     */
    private static final int REFRESH_DELAY = 1000;
    private static final String DATE_FORMAT = "%02d %02d";
    /**
     * Zero-pads to two digits, e.g. 7 becomes "07". setViewImg depends on getting exactly two
     * characters.
     */
    private static final String DATE_FORMAT_SIMPLE = "%02d";
    private String dayTextTemp = "";
    private TextView dateView;
    private ImageView hourView1,hourView2;
    private ImageView minView1,minView2;
    private ImageView secView1,secView2;
    private ImageView pointView1,pointView2;
    private String hourTextTemp = "";
    /**
     * The Handler binds to the looper of the thread that constructs the view, so each tick runs on
     * that thread.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mTimeRefresher = new Runnable(){

        @Override
        public void run() {
            //refresh time view
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The hour is formatted, e.g. 9 as "09", and compared with hourTextTemp. The two digit
            // images are reloaded only when the two differ.
            if(!TextUtils.equals(hourTextTemp,String.format(DATE_FORMAT_SIMPLE, calendar.get(Calendar.HOUR_OF_DAY)))){

                setViewImg(String.format(DATE_FORMAT_SIMPLE, calendar.get(Calendar.HOUR_OF_DAY)),hourView1,hourView2);
            }
            if(!TextUtils.equals(minTextTemp,String.format(DATE_FORMAT_SIMPLE, calendar.get(Calendar.MINUTE)))){
                setViewImg(String.format(DATE_FORMAT_SIMPLE, calendar.get(Calendar.MINUTE)),minView1,minView2);
            }
            if(secTextTemp.length()>0){
                if(TextUtils.equals(String.format(DATE_FORMAT_SIMPLE, calendar.get(Calendar.SECOND)).substring(0,1),secTextTemp.substring(0,1))){
                }
            }
            // The seconds pair is reloaded on every tick without any comparison.
            setViewImg(String.format(DATE_FORMAT_SIMPLE, calendar.get(Calendar.SECOND)),secView1,secView2);
            String week = "";


            // Reads the weekday from a fresh Calendar rather than the one above and maps it to a
            // three-letter label.
            switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    week = "Sun";
                    break;
                case Calendar.MONDAY:
                    week = "Mon";
                    break;
                case Calendar.TUESDAY:
                    week = "Tue";
                    break;
                case Calendar.WEDNESDAY:
                    week = "wed";
                    break;
                case Calendar.THURSDAY:
                    week = "Thu";
                    break;
                case Calendar.FRIDAY:
                    week = "Fri";
                    break;
                case Calendar.SATURDAY:
                    week = "Sat";
                    break;
            }
            if(!TextUtils.equals(minTextTemp,String.format(DATE_FORMAT_SIMPLE, calendar.get(Calendar.MINUTE)))){
                // MONTH is zero-based, hence the +1. Month and day are not padded, so day 5 of
                // month index 2 prints as ".../3/5" followed by the weekday.
                dateView.setText(Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + " "   +  week);

            }





            // Reposting at the end of each run is what makes this a repeating loop. Removing it
            // would leave a single update.
            mHandler.postDelayed(mTimeRefresher, REFRESH_DELAY);
        }
    };
    private Context mContext;

    public MYSView(Context context) {
        super(context);
        init(context);
    }

    public MYSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MYSView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this view. start() at
     * the end means the clock begins ticking as soon as the view is constructed.
     */
    private void init(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.mys_layout, this);
        dateView = view.findViewById(R.id.tv_date);

        hourView1 = view.findViewById(R.id.iv_h1);
        hourView2 = view.findViewById(R.id.iv_h2);
        pointView1 = view.findViewById(R.id.iv_p1);

        minView1 = view.findViewById(R.id.iv_m1);
        minView2 = view.findViewById(R.id.iv_m2);
        pointView2 = view.findViewById(R.id.iv_p2);

        secView1 = view.findViewById(R.id.iv_s1);
        secView2 = view.findViewById(R.id.iv_s2);

        start();
    }


    private String minTextTemp = "";
    private String secTextTemp = "";

    /**
     * str must have at least two characters, or substring throws. For example, "07" loads
     * drawables named "mys0" and "mys7". Off the main thread, nothing is loaded and the images
     * stay unchanged.
     */
    private  void setViewImg(String str, ImageView view1, ImageView view2){
        String textValue1 = str.substring(0,1);
        String textValue2 = str.substring(1,2);
        if(Util.isOnMainThread()){
            Glide.with(mContext).load(getImageResourceId("mys"+textValue1)).into(view1);
            Glide.with(mContext).load(getImageResourceId("mys"+textValue2)).into(view2);
        }

    }

    /**
     * Reads the int value of the static R.drawable field with this name. If the lookup fails, the
     * trace is printed and the fixed fallback id is returned.
     */
    public int getImageResourceId(String resourceId){
        int imageId = R.animator.design_appbar_state_list_animator;
        try {
            R.drawable drawable = new R.drawable();
            Class<R.drawable> c = R.drawable.class;
            Field field = c.getField(resourceId);
            imageId = (int)field.get(drawable);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageId;
    }


    public void start() {
        mHandler.post(mTimeRefresher);
    }

    /**
     * Removes any pending tick. stopRefresh() below does the same; start() can resume either.
     */
    public void stop() {
        mHandler.removeCallbacks(mTimeRefresher);
    }
    public void stopRefresh(){
        mHandler.removeCallbacks(mTimeRefresher);
    }
}
