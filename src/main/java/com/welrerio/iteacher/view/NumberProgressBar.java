/*
 * Draws a thin progress line with its percentage written between the reached and unreached parts,
 * all in one onDraw pass. setProgress stores a value in 0..mMaxProgress, requests a redraw and
 * reports the change to the listener. onDraw then lays out the reached bar, the text and the
 * unreached bar from left to right inside the padding.
 */
package com.welrerio.iteacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welrerio.iteacher.R;

/**
 * Horizontal bar with the percentage written at the end of the reached part:
 * reached bar, "n%", unreached bar.
 */
public class NumberProgressBar extends View {
    /**
     * It is private and nothing assigns it after this, so it stays 100 and the percentage text
     * equals the progress value.
     */
    private int mMaxProgress = 100;
    private int mCurrentProgress = 0;
    private Paint mReachedPaint;
    private Paint mUnreachedPaint;
    private Paint mTextPaint;
    private float mBarHeight;
    private float mTextOffset;
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is 2dp thick with a 3dp gap on each side of the text, both converted to pixels.
        // The text size uses scaledDensity, so it follows the user's font scale.
        float density = getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mReachedPaint.setColor(ContextCompat.getColor(context, R.color.c_zhuti));
        mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnreachedPaint.setColor(ContextCompat.getColor(context, R.color.c_e2));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.c_zhuti));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the text's ascent-to-descent box plus the vertical padding, and
        // resolveSize lets an exact or smaller size from the parent win.
        int height = (int) (mTextPaint.descent() - mTextPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mCurrentProgress * 100 / mMaxProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Progress shares out only the width left after the text and its two gaps. Example: 300 px
        // wide, no padding, "50%" 20 px wide and a 6 px gap give reachedEnd = (300 - 20 - 12) * 50
        // / 100 = 134, so the text starts at 140 and the unreached bar at 166.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mCurrentProgress / mMaxProgress;
        if (mCurrentProgress > 0) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        float textStart = mCurrentProgress > 0 ? reachedEnd + mTextOffset : left;
        // ascent is negative, so subtracting the mean of descent and ascent puts the middle of the
        // text on centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At 100% the text end plus its gap lands exactly on right, so no unreached part is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }

    /**
     * Values outside 0..max are ignored.
     */
    public void setProgress(int progress) {
        if (progress <= mMaxProgress && progress >= 0) {
            this.mCurrentProgress = progress;
            invalidate();
            // The listener hears only accepted values, and only after the redraw has been
            // requested.
            if (mListener != null) {
                mListener.onProgressChange(mCurrentProgress, mMaxProgress);
            }
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }
}
