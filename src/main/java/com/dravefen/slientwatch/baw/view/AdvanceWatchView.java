/*
 * Shows a flip-animated clock with hour, minute, a blinking separator, an AM/PM-plus-weekday label
 * and an optional date. A Runnable drives it all, refreshing every view and then reposting itself
 * every second on a Handler bound to the constructing thread's looper. Construction inflates the
 * layout, reads styling from SPUtil preferences into fields and starts the loop. reLoadConfig
 * rereads those preferences without touching the loop. Each tick reads the label and separator
 * fields afresh, so a reload shows at the next second. stop removes pending posts of the runnable;
 * start posts it again and runs the first tick right away.
 */
package com.dravefen.slientwatch.baw.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.utils.MLog;
import com.dravefen.slientwatch.utils.SPUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Calendar;
import java.util.Date;

/**
 * 简洁
 *
 */

public class AdvanceWatchView extends LinearLayout {

    /**
     * Kept so loadConfigData can read preferences again when reLoadConfig is called after
     * construction.
     */
    private Context mContext;
    private View rootView;
    /**
     * FitTextView shrinks its font to fit its width, so a two-digit hour never wraps or clips.
     */
    private FitTextView hourView;

    private FitTextView minView;
    private TextView dateView;
    private RelativeLayout vPosition;
    /**
     * The visible separator between hour and minute; it is the view that blinks and takes the
     * animated colour.
     */
    private TextView vPosition2;

    private TextView tvDayWeek;

    //动画 以及多彩顺序
    private ValueAnimator valueAnimator;

    //样式配置参数
    private int weekStyle;//星期
    private int dayStyle; //上午/下午
    private int dateStyle;//日期
    private int bateryStyle;//电池


    /**
     * A single space when an AM/PM label is shown (dayStyle non-zero), otherwise empty, so a
     * hidden label leaves no leading space before the weekday.
     */
    private String dividerStr = "";
    /**
     * Weekday labels; loadConfigData overwrites them per weekStyle, and an unknown style keeps
     * whatever values were set before.
     */
    private String satStr = "周六";
    private String friStr = "周五";
    private String thuStr = "周四";
    private String wedStr = "周三";
    private String tueStr = "周二";
    private String monStr = "周一";
    private String sunStr = "周日";


    /**
     * Suffixes appended after day, month and year in the date line; style 2 gives year/month/day
     * with nothing after the day.
     */
    private String splitDay = "日";
    private String splitMonth = "月";
    private String splitYear = "年";
    //时钟参数
    private boolean is24Hour = true;
    private boolean isAlwaysWake = true;
    private boolean isMaoHaoSplash = true;

    private String pmStr = "下午";
    private String amStr = "上午";

    //时间分钟字符串；
    private String hourTextTemp = "";
    private String minTextTemp = "";

    private static final int REFRESH_DELAY = 1000;
    private final Handler mHandler = new Handler();

    private static final String DATE_FORMAT = "%02d %02d";
    private static final String DATE_FORMAT_SIMPLE = "%02d";

    /**
     * Each run builds every visible string from the current time and the style fields, then
     * schedules the next run one second later.
     */
    private final Runnable mTimeRefresher = new Runnable() {
        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());


            //hour
            if (is24Hour) {
                // Hour text is compared with the last shown value; the flip animation and setText
                // happen only on a change, e.g. once at 13:00, not every second.
                if (!TextUtils.equals(hourTextTemp, String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)))) {
                    YoYo.with(Techniques.FlipInX).duration(700).playOn(hourView);
                    hourView.setText(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)));
                }
            } else {
                // Calendar.HOUR runs 0 to 11, so its 0 (noon and midnight) shows as "12".
                if (!TextUtils.equals(hourTextTemp, String.format("%02d", calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)))) {
                    YoYo.with(Techniques.FlipInX).duration(700).playOn(hourView);
                    hourView.setText(String.format("%02d", calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)));
                }
            }
            //min
            if (!TextUtils.equals(minTextTemp, String.format("%02d", calendar.get(Calendar.MINUTE)))) {
                YoYo.with(Techniques.FlipInX).duration(700).playOn(minView);
                minView.setText(String.format("%02d", calendar.get(Calendar.MINUTE)));
            }
            //week
            String weekStr = "";
            // Weekday comes from a second Calendar read at nearly the same moment; values outside
            // the seven cases leave weekStr empty.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int wDay = c.get(Calendar.DAY_OF_WEEK);
            switch (wDay) {
                case Calendar.SUNDAY:
                    weekStr = sunStr;
                    break;

                case Calendar.MONDAY:
                    weekStr = monStr;
                    break;

                case Calendar.TUESDAY:
                    weekStr = tueStr;
                    break;

                case Calendar.WEDNESDAY:
                    weekStr = wedStr;
                    break;

                case Calendar.THURSDAY:
                    weekStr = thuStr;
                    break;

                case Calendar.FRIDAY:
                    weekStr = friStr;
                    break;

                case Calendar.SATURDAY:
                    weekStr = satStr;
                    break;

                default:
                    break;
            }
            // HOUR_OF_DAY 12 to 23 counts as afternoon. With dayStyle 2 and weekStyle 2, 14:00 on
            // a Monday gives "PM Mon"; with both styles 0 the label is empty.
            if (calendar.get(Calendar.HOUR_OF_DAY) > 11) {
                tvDayWeek.setText(pmStr + dividerStr + weekStr);
            } else {
                tvDayWeek.setText(amStr + dividerStr + weekStr);
            }
            //date
            if (dateStyle != 0) {
                dateView.setVisibility(VISIBLE);
                // Calendar.MONTH counts from 0, hence the +1; month and day are not zero-padded,
                // and style 1 yields year 年 month 月 day 日.
                String dataTxt = Calendar.getInstance().get(Calendar.YEAR) + splitYear + (Calendar.getInstance().get(Calendar.MONTH) + 1) + splitMonth + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + splitDay;
                dateView.setText(dataTxt);
            } else {
                dateView.setVisibility(GONE);
            }

            //分钟之间的冒号
            if (isMaoHaoSplash) {
                if (vPosition.getVisibility() == VISIBLE) {
                    vPosition.setVisibility(GONE);
                } else {
                    vPosition.setVisibility(GONE);
                }
                if (vPosition2.getVisibility() == VISIBLE) {
                    vPosition2.setVisibility(INVISIBLE);
                } else {
                    vPosition2.setVisibility(VISIBLE);
                }
            } else {
                vPosition.setVisibility(GONE);
                vPosition2.setVisibility(VISIBLE);
            }

            // Recorded after any setText, so the next tick compares against what is really on
            // screen.
            hourTextTemp = hourView.getText().toString();
            minTextTemp = minView.getText().toString();
            // The next run is scheduled from the end of this one, so ticks drift by the run time;
            // the loop continues until stop removes the pending post.
            mHandler.postDelayed(this, REFRESH_DELAY);
        }
    };


    /**
     * Every constructor routes to init, so the view always inflates, loads config and starts
     * ticking on creation.
     */
    public AdvanceWatchView(Context context) {
        super(context);
        init(context);
    }

    public AdvanceWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdvanceWatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Order matters here. The layout is inflated before the findViewById calls. The animator and
     * views exist before loadConfigData, which may start the animator and set text colours on
     * those views.
     */
    private void init(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.normal_view, this);
        //初始化配置动画的参数
        valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                0x0ff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4, 0xff00bcd4, 0xff009688, 0xff4caf50, 0xff8bc34a, 0xffcddc39, 0xffffeb3b, 0xffffc107, 0xffff9800, 0xffff5722, 0xfff44336);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        hourView = rootView.findViewById(R.id.tv_clock_hour);
        minView = rootView.findViewById(R.id.tv_clock_min);
        dateView = rootView.findViewById(R.id.tv_date);

        vPosition = rootView.findViewById(R.id.v_position);
        vPosition2 = rootView.findViewById(R.id.v_position2);
        tvDayWeek = rootView.findViewById(R.id.tv_day_week);

        loadConfigData();
        vPosition.setVisibility(INVISIBLE);
        start();
    }


    /**
     * Reads styling preferences into fields. Each style falls back to 0, which blanks its labels.
     * The runnable reads these fields on every tick.
     */
    private void loadConfigData() {

        is24Hour = SPUtil.getSPData(mContext, SPUtil.IS_24_HOUR, true);
        bateryStyle = SPUtil.getSPData(mContext, SPUtil.BATERY_STYLE, 0);
        dayStyle = SPUtil.getSPData(mContext, SPUtil.DAY_STYLE, 0);
        weekStyle = SPUtil.getSPData(mContext, SPUtil.WEEK_STYLE, 0);
        dateStyle = SPUtil.getSPData(mContext, SPUtil.DATE_STYLE, 0);
        isAlwaysWake = SPUtil.getSPData(mContext, SPUtil.SCREEN_ALWAYS_WAKE, true);
        isMaoHaoSplash = SPUtil.getSPData(mContext, SPUtil.MAOHAO_STYLE, true);


        // Style 0 empties the weekday labels, 1 uses Chinese labels and 2 English abbreviations.
        switch (weekStyle) {
            case 0:
                satStr = "";
                friStr = "";
                thuStr = "";
                wedStr = "";
                tueStr = "";
                monStr = "";
                sunStr = "";
                break;

            case 1:
                satStr = "周六";
                friStr = "周五";
                thuStr = "周四";
                wedStr = "周三";
                tueStr = "周二";
                monStr = "周一";
                sunStr = "周日";
                break;

            case 2:
                satStr = "Sat";
                friStr = "Fri";
                thuStr = "Thu";
                wedStr = "Wed";
                tueStr = "Tue";
                monStr = "Mon";
                sunStr = "Sun";
                break;

            default:
                break;
        }

        // Same scheme for the AM/PM label: 0 hides it, 1 Chinese, 2 English.
        switch (dayStyle) {
            case 0:
                amStr = "";
                pmStr = "";
                break;

            case 1:
                amStr = "上午";
                pmStr = "下午";
                break;

            case 2:
                amStr = "AM";
                pmStr = "PM";
                break;

            default:
                break;
        }

        dividerStr = dayStyle == 0 ? "" : " ";
        switch (dateStyle) {
            case 0:
                splitYear = "";
                splitMonth = "";
                splitDay = "";
                break;

            case 1:
                splitYear = "年";
                splitMonth = "月";
                splitDay = "日";
                break;

            case 2:
                splitYear = "/";
                splitMonth = "/";
                splitDay = "";
                break;

            default:
                break;
        }

        MLog.e("TEXT_MULTICOLOR", "" + SPUtil.getSPData(mContext, SPUtil.TEXT_MULTICOLOR, false));
        // With multicolour on, one pass through the colours takes 40 seconds before reversing, and
        // every update recolours all five text views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && SPUtil.getSPData(mContext, SPUtil.TEXT_MULTICOLOR, false)) {
            valueAnimator.setDuration(40000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
            // One listener only, however often the config is reloaded.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("color_value", String.valueOf(animation.getAnimatedValue()));
                    // Only values with the alpha high bit set, which are negative as an int, are
                    // applied as text colour.
                    if ((int) animation.getAnimatedValue() < 0) {
                        hourView.setTextColor((int) animation.getAnimatedValue());
                        vPosition2.setTextColor((int) animation.getAnimatedValue());
                        minView.setTextColor((int) animation.getAnimatedValue());
                        dateView.setTextColor((int) animation.getAnimatedValue());
                        tvDayWeek.setTextColor((int) animation.getAnimatedValue());
                    }
                }
            });
        } else {
            // If the animator is running, its listeners are dropped so its updates no longer
            // overwrite the white colours set below.
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.removeAllUpdateListeners();
            }
            hourView.setTextColor(Color.WHITE);
            vPosition2.setTextColor(Color.WHITE);
            minView.setTextColor(Color.WHITE);
            dateView.setTextColor(Color.WHITE);
            tvDayWeek.setTextColor(Color.WHITE);
        }

    }

    /**
     * 对外部开放刷新设置View
     */
    public void reLoadConfig() {
        // Changes show at the next tick. The hour and minute only re-render when their digits
        // change, so a reload does not trigger a flip.
        loadConfigData();
    }


    public void start() {
        // Posts with no delay, so the first tick runs as soon as the looper is free.
        mHandler.post(mTimeRefresher);
    }

    public void stop() {
        // Removes every pending post of the runnable, ending the self-rescheduling loop.
        mHandler.removeCallbacks(mTimeRefresher);
    }
}
