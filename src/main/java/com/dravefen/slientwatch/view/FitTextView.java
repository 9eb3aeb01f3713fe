/*
 * Fits a single line of text to the view's width by lowering its text size in 1px steps until the
 * measured text fits inside the padding. The starting size is the text size captured at
 * construction. Measuring is done with a private paint copy, so the view's own paint changes only
 * through setTextSize. Refitting runs on every text change and whenever the width changes.
 */
package com.dravefen.slientwatch.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Single-line TextView that shrinks its text size to fit the available width.
 */
@SuppressLint("AppCompatCustomView")
public class FitTextView extends TextView {
	private Paint mTextPaint;
	private float mMaxTextSize;
	/**
	 * Lower bound in pixels; the size never goes below it even if the text still overflows.
	 */
	private float mMinTextSize = 3f;

	public FitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// center text
		setGravity(getGravity() | Gravity.CENTER_VERTICAL);

		// we use a single line
		setLines(1);

		// initialize the paint
		initialise();
	}

	public FitTextView(Context context) {
		this(context, null);
	}




	private void initialise() {
		mTextPaint = new TextPaint();
		mTextPaint.set(getPaint());

		// The ceiling is captured once. Later setTextSize calls made by refitText never raise it
		// again.
		mMaxTextSize = getTextSize();
	}

	public static float px2sp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return pxValue / fontScale;
	}

	private void refitText(String text, int textWidth) {
		if (textWidth > 0) {
			int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
			// use width
			float trySize = mMaxTextSize;

			mTextPaint.setTextSize(trySize);
			// For example, with a 40px maximum, text measuring 300px and 250px available, the loop
			// tries 39, 38 and so on until the text fits. If the size reaches 3 or less, it stops
			// at 3.
			while (mTextPaint.measureText(text) > availableWidth) {
				trySize -= 1;
				if (trySize <= mMinTextSize) {
					trySize = mMinTextSize;
					break;
				}
				mTextPaint.setTextSize(trySize);
			}
			// trySize is in pixels, but setTextSize(float) expects sp, so the value is divided by
			// scaledDensity first.
			setTextSize(px2sp(getContext(), trySize));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		// Before layout, getWidth() is 0, so refitText skips the work. onSizeChanged then refits
		// once the width is known.
		refitText(text.toString(), getWidth());
		super.onTextChanged(text, start, before, after);
	}
}
