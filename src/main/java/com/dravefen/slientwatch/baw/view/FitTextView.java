/*
 * A single-line TextView that shrinks its font until the current text fits the view width minus
 * padding. It refits whenever the text or the width changes. Each fit starts from the text size
 * read at construction and steps down one pixel at a time, never going below mMinTextSize.
 */
package com.dravefen.slientwatch.baw.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 测量TextView
 *
 */

@SuppressLint("AppCompatCustomView")
public class FitTextView extends TextView {

    // 自动适应字号

    private Paint mTextPaint;

    /**
     * Captured once in initialise and never updated, so the smaller sizes set by refitText never
     * lower the starting size for later fits.
     */
    private float mMaxTextSize;
    /**
     * Lower bound in pixels; text still wider at this size is left to overflow.
     */
    private float mMinTextSize = 3;

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setLines(1);
        initialise();
    }

    private void initialise() {
        mTextPaint = new TextPaint();
        mTextPaint.set(getPaint());
        mMaxTextSize = getTextSize();
    }

    public static float px2sp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / scale;
    }

    private void refitText(String text, int textWidth) {
        // Width is 0 before layout, so no fit happens then; onSizeChanged refits once a real width
        // arrives.
        if (textWidth <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getPaddingRight();
        float hi = mMaxTextSize;
        float targetWidth = textWidth - left - right;
        mTextPaint.setTextSize(hi);
        while (true) {
            if (mTextPaint.measureText(text) <= targetWidth) {
                break;
            }
            // For example, from 100 px, text measuring 120 px against a 90 px target drops by 1 px
            // per pass until it measures 90 px or less.
            hi = hi - 1;

            if (hi <= mMinTextSize) {
                hi = mMinTextSize;
                break;
            }
            mTextPaint.setTextSize(hi);
        }
        // setTextSize with no unit takes sp, so the pixel size is divided by scaledDensity first.
        setTextSize(px2sp(getContext(), hi));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        refitText(text.toString(), getWidth());
        super.onTextChanged(text, start, before, after);
    }
}
