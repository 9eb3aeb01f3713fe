/*
 * Shows the clock from the normal_view layout, using the same once-per-second tick as its sibling
 * view. Each tick formats the hour and minute to two digits and animates a field only when its
 * text differs from the value cached after the last tick. The tick also writes an unpadded
 * year/month/day line with a weekday abbreviation, flips v_position between visible and invisible,
 * and reposts itself to mHandler. start() and stop() add and remove that posted runnable.
 */
package com.dravefen.slientwatch.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.baw.view.FitTextView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Calendar;
import java.util.Date;

public class WhiteAndBlackView extends LinearLayout {

    private static final String DATE_FORMAT = "%02d %02d";
    private static final String DATE_FORMAT_SIMPLE = "%02d";
    private FitTextView minView;
    private FitTextView hourView;
    private TextView dateView;
    private TextView bgView;
    private RelativeLayout vPosition;
    /**
     * Starting empty forces the first tick to set and animate both fields.
     */
    private String hourTextTemp = "";
    private String minTextTemp = "";
    private static final int REFRESH_DELAY = 1000;
    /**
     * Created on the constructing thread's Looper; all tick work runs on that thread.
     */
    private final Handler mHandler = new Handler();

    public WhiteAndBlackView(Context context) {
        super(context);
        init(context);
    }

    public WhiteAndBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhiteAndBlackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.normal_view, this);
        hourView = view.findViewById(R.id.tv_clock_hour);
        minView = view.findViewById(R.id.tv_clock_min);
        dateView = view.findViewById(R.id.tv_date);
        vPosition = view.findViewById(R.id.v_position);
        // Starts hidden, so the first tick makes v_position visible and later ticks alternate.
        vPosition.setVisibility(INVISIBLE);
        // Begins ticking from construction; calling start() again adds a second reposting chain.
        start();
    }

    /**
     * Starts the time updater.
     */
    public void start() {
        mHandler.post(mTimeRefresher);
    }

    /**
     * Stop the time update.
     */
    public void stop() {
        // Clears all pending posts of the refresher, which stops the loop since it reschedules
        // only at the end of run().
        mHandler.removeCallbacks(mTimeRefresher);
    }

    private final Runnable mTimeRefresher = new Runnable() {

        @Override
        public void run() {

            Calendar currentTime = Calendar.getInstance();
            currentTime.setTime(new Date());

            // The hour is compared as zero-padded text, e.g. hour 7 gives "07"; the flip animation
            // plays only on a mismatch.
            if (!TextUtils.equals(hourTextTemp, String.format(DATE_FORMAT_SIMPLE, currentTime.get(Calendar.HOUR_OF_DAY)))) {
                YoYo.with(Techniques.FlipInX).duration(700).playOn(hourView);
                hourView.setText(String.format(DATE_FORMAT_SIMPLE, currentTime.get(Calendar.HOUR_OF_DAY)));
            }
            // The minute uses the same rule, so the minute field normally animates once per
            // minute.
            if (!TextUtils.equals(minTextTemp, String.format(DATE_FORMAT_SIMPLE, currentTime.get(Calendar.MINUTE)))) {
                YoYo.with(Techniques.FlipInX).duration(700).playOn(minView);
                minView.setText(String.format(DATE_FORMAT_SIMPLE, currentTime.get(Calendar.MINUTE)));
            }

            // Left empty when no weekday case matches.
            String day = "";
            switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {

                case Calendar.SUNDAY:
                    day = "Sun";
                    break;

                case Calendar.MONDAY:
                    day = "Mon";
                    break;

                case Calendar.TUESDAY:
                    day = "Tue";
                    break;

                case Calendar.WEDNESDAY:
                    day = "wed";
                    break;

                case Calendar.THURSDAY:
                    day = "Thu";
                    break;

                case Calendar.FRIDAY:
                    day = "Fri";
                    break;

                case Calendar.SATURDAY:
                    day = "Sat";
                    break;
            }
            // MONTH counts from 0, hence the +1; the date parts come from new Calendar instances
            // rather than currentTime.
            dateView.setText(Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DATE) + " " + day);
            if (vPosition.getVisibility() == VISIBLE) {
                vPosition.setVisibility(INVISIBLE);
            } else {
                vPosition.setVisibility(VISIBLE);
            }
            // Saving the shown text here lets the next tick skip redundant animations.
            hourTextTemp = hourView.getText().toString();
            minTextTemp = minView.getText().toString();
            // Reposts 1000 ms after this run finishes, so ticks drift slightly.
            mHandler.postDelayed(this, REFRESH_DELAY);
        }
    };
}
