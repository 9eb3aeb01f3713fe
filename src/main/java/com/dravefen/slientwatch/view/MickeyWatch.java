/*
 * Draws a round watch face: a black disc, an inner disc that is red on top and white below, a
 * black bar across the middle, a small black-and-white hub at the centre, and two bold labels
 * above and below it. Each constructor starts a redraw loop through initPaint, in which a Runnable
 * invalidates the view and posts itself again, until onDetachedFromWindow removes it. One Paint is
 * shared by every drawing step, so each step sets color, size or typeface before drawing.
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
import com.dravefen.slientwatch.utils.MyUtils;

public final class MickeyWatch extends View {

    private Context mContext;
    private Paint mPaint;
    /**
     * Built with no arguments, the Handler posts to the Looper of the thread that constructs the
     * view.
     */
    private Handler mHandler = new Handler();
    private String mTopText = "88";
    private String mBottomText = "88";

    private final Runnable mTimeRefresher = new Runnable() {

        public final void run() {
            MickeyWatch.this.invalidate();
            MickeyWatch.this.scheduleRefresh();
        }
    };

    /**
     * There is no delay, so each run queues the next one at once and the view is invalidated on
     * every pass of the message loop.
     */
    public final void scheduleRefresh() {
        mHandler.post(mTimeRefresher);
    }

    public final Runnable getTimeRefresher() {
        return mTimeRefresher;
    }

    private final void initPaint() {
        mContext = getContext();
        mPaint = new Paint();
        // The loop starts here, during construction and before the view is attached to a window.
        scheduleRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The redraw loop ends when the view leaves its screen.
        mHandler.removeCallbacks(mTimeRefresher);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setAntiAlias(true);
        // Integer division of getHeight() comes first, so the disc's diameter is half the height,
        // centred in the view; with width 400 and height 600, left=(400-300)/2=50, top=150,
        // right=350, bottom=450.
        float left = (this.getWidth() - this.getHeight() / 2) / 2.0F;//大圆左侧坐标
        float top = this.getHeight() / 4.0F; //大圆上侧坐标
        float right = this.getWidth() - left; //大圆右侧坐标
        float bottom = this.getHeight() - top; //大圆下侧坐标
        RectF outsideMajorRectF = new RectF(left, top, right, bottom);
        // With the FILL style, a full 360-degree sweep fills the whole circle even though
        // useCenter is false.
        canvas.drawArc(outsideMajorRectF, 360.0F, 360.0F, false, this.mPaint);

        //3.绘制椭圆内上半红色、下半白色部分
        this.mPaint.setColor(0xffea3223);
        float ringWidth = MyUtils.dp2px(this.mContext, 10.0F);
        RectF outsideEllipseRectF = new RectF(left + ringWidth, top + ringWidth, right - ringWidth, bottom - ringWidth);
        // Angles run clockwise from three o'clock, so the sweep from -180 covers the upper half
        // and the sweep from 0 on the next line covers the lower half.
        canvas.drawArc(outsideEllipseRectF, -180.0F, 180.0F, false, this.mPaint);
        this.mPaint.setColor(Color.WHITE);
        canvas.drawArc(outsideEllipseRectF, 360.0F, 180.0F, false, this.mPaint);

        //4.绘制椭圆内黑色部分
        this.mPaint.setColor(Color.BLACK);
        this.mPaint.setStrokeWidth(MyUtils.dp2px(this.mContext, 10.0F));
        // height-top-top is half the height, because top is a quarter of it, so the bar lies on
        // the disc's diameter: y=300 for height 600.
        canvas.drawLine(5 + left, this.getHeight() - top - top, this.getWidth() - left - 5, this.getHeight() - top - top, this.mPaint);

        //5.绘制小圆里的黑色圈圈部分
        float outerRadius = MyUtils.dp2px(this.mContext, 25.0F);
        float centerX = this.getWidth() / 2.0F;
        float centerY = this.getHeight() / 2.0F;
        RectF outsideMinorRectF = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        this.mPaint.setColor(Color.BLACK);
        canvas.drawArc(outsideMinorRectF, 360.0F, 360.0F, false, this.mPaint);

        //6.绘制小圆里的白色圈圈部分
        float innerRadius = MyUtils.dp2px(this.mContext, 15.0F);
        RectF insideMinorRectF = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        this.mPaint.setColor(Color.WHITE);
        canvas.drawArc(insideMinorRectF, 360.0F, 360.0F, false, this.mPaint);

        //7.绘制上下文字
        Rect textRect = new Rect();
        this.mPaint.setTextSize(MyUtils.dp2px(this.mContext, 45.0F));
        Typeface tf_bold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        this.mPaint.setTypeface(tf_bold);
        this.mPaint.getTextBounds(mTopText, 0, mTopText.length(), textRect);
        int textWidth = textRect.width();
        int textHeight = textRect.height();
        this.mPaint.setColor(Color.WHITE);
        // These are baselines, so half the text height is added; for height 600 the top text sits
        // at 150+75+h/2 and the bottom text at 600-150-75+h/2.
        canvas.drawText(mTopText, centerX - (textWidth / 2), top + centerY / 4.0F + textHeight / 2, this.mPaint);
        this.mPaint.getTextBounds(mBottomText, 0, mBottomText.length(), textRect);
        textWidth = textRect.width();
        textHeight = textRect.height();
        this.mPaint.setColor(Color.BLACK);
        canvas.drawText(mBottomText, centerX - (textWidth / 2), this.getHeight() - top - centerY / 4.0F + textHeight / 2, this.mPaint);
    }

    public MickeyWatch(Context context) {
        super(context);
        initPaint();
    }

    public MickeyWatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public MickeyWatch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();

    }
}
