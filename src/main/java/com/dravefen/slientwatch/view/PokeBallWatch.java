/*
 * Paints a watch face on a Canvas: a black disk, a red upper half and a white lower half inset by
 * 10dp, a black horizontal band, and black and white center rings. The hour text sits in the upper
 * half and the minute text in the lower half. A Handler runnable refreshes hourText and minText
 * from the current time every second and calls invalidate(), so onDraw repaints with the new
 * strings. Every constructor starts this loop; stop() or stopRefresh() cancels it.
 */
package com.dravefen.slientwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravefen.slientwatch.utils.MyUtils;

import java.util.Calendar;

public class PokeBallWatch extends View {
    private Paint mPaint ;
    private Context mContext ;
    /**
     * "88" is what appears before the first tick replaces it.
     */
    private String hourText = "88";
    private String minText = "88";
    private final Handler mHandler = new Handler();
    private final Runnable mTimeRefresher = new Runnable(){

        @Override
        public void run() {
            //refresh time view
            Calendar calendar = Calendar.getInstance();

            // String.valueOf does not pad, so 9 o'clock shows "9" and minute 5 shows "5".
            hourText = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));

            minText = String.valueOf(calendar.get(Calendar.MINUTE));

            invalidate();


            mHandler.postDelayed(mTimeRefresher, 1000);
        }
    };
    public PokeBallWatch(Context context) {
        super(context);
        mContext = context ;
        initView();
    }

    public PokeBallWatch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context ;
        initView();


    }

    public PokeBallWatch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context ;
        initView();
    }
    private void initView(){
        mPaint = new Paint();
        start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerWidth = getWidth() / 2;



        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);



        // The circle's diameter is half the view height and is centered horizontally. The
        // expression is computed in int before being stored as float. For example, a 1000x800 view
        // gives left = (1000-400)/2 = 300 and top = 200, so the rect spans 300 to 700 by 200 to
        // 600, a 400px square.
        float left = (getWidth()  -getHeight()/2)/2;

        float top = (getHeight()) / 4 ;
        RectF rectF = new RectF(left, top, getWidth()-left , getHeight() - top);

        // A 360-degree sweep with FILL style paints the whole disk.
        canvas.drawArc(rectF, 360, 360, false, mPaint);
        mPaint.setColor(0xffea3223);
        float offset = MyUtils.dp2px(mContext, 10);
        RectF rectF1 = new RectF( left+offset, top+offset, getWidth()-left-offset , getHeight() - top - offset);
        // Angles run clockwise from three o'clock. Starting at -180 and sweeping 180 degrees
        // covers the top half; the next arc, starting at 0, covers the bottom half.
        canvas.drawArc(rectF1, -180, 180, false, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(rectF1, 360, 180, false, mPaint);



        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(MyUtils.dp2px(mContext, 10));
        // The y value is height - 2*top. Because top is a quarter of the height, this lands at the
        // vertical center, e.g. 800 - 400 = 400. The band is 10dp thick and inset 5px from each
        // side of the disk.
        canvas.drawLine(left + 5,getHeight() - top - top , getWidth() - left - 5, getHeight() - top - top,  mPaint);
        //中心点
        float size = MyUtils.dp2px(mContext, 25);

        float x = getWidth() /2;
        float y = getHeight()/2;

        // The outer ring has a 25dp radius in black; the 15dp white disk drawn next over it leaves
        // a 10dp black ring.
        RectF rectF2 = new RectF(x - size, y - size, x+size, y+size);

        mPaint.setColor(Color.BLACK);
        canvas.drawArc(rectF2 ,360,360, false, mPaint);

        size = MyUtils.dp2px(mContext, 15);

        x = getWidth() /2;
        y = getHeight()/2;

        rectF2 = new RectF(x - size, y - size, x+size, y+size);

        mPaint.setColor(Color.WHITE);
        canvas.drawArc(rectF2 ,360,360, false, mPaint);

        mPaint.setTextSize(MyUtils.dp2px(mContext, 45));
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mPaint.setTypeface(typeface);
        Rect rect = new Rect();
        mPaint.getTextBounds(hourText, 0, hourText.length(), rect);

        int width = rect.width();
        int height = rect.height() ;



        mPaint.setColor(Color.WHITE);
        // The text is centered horizontally by its bounds width. The baseline is top + y/4 + half
        // the text height; for an 800px-tall view that is 200 + 100 + height/2.
        canvas.drawText(hourText,  centerWidth - width/2, top + y/4 + height/2, mPaint);

        mPaint.getTextBounds(minText, 0, minText.length(), rect);

        width = rect.width();
        height = rect.height() ;
        mPaint.setColor(Color.BLACK);
        // The baseline mirrors the hour text about the center. For an 800px-tall view it is 600 -
        // 100 + height/2.
        canvas.drawText(minText,  centerWidth - width/2, (getHeight() - top ) - y/4 + height/2, mPaint);






    }


    public void start() {
        mHandler.post(mTimeRefresher);
    }

    public void stop() {
        mHandler.removeCallbacks(mTimeRefresher);
    }
    public void stopRefresh(){
        mHandler.removeCallbacks(mTimeRefresher);
    }
}
