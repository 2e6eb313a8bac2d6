/*
 * Custom view that splits its padded height into equal slots, one for each entry of LETTERS, and
 * maps each touch's y to a slot. Touch handling stores the finger's y and the chosen index and
 * reports each change of index to the listener. It resets the choice to -1 when the finger lifts
 * or the gesture is cancelled, and every event triggers a redraw. onDraw lays the letters down a
 * column; while a letter is chosen it shifts those within three slots of the finger to the left,
 * more the closer they are, and paints the chosen letter in a large blue font further left.
 */
package com.welrerio.iteacher.activityNew.myattention.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index at the side of a list, in PinyinComparator's order ("#" first). While a finger
 * slides on it the letters near the finger bulge out to the left like a wave, the touched letter
 * is shown large beside it, and each new letter goes to the OnTouchLetterChangeListener.
 */
public class WaveSideBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchLetterChangeListener mListener;
    private Paint mLetterPaint;
    private Paint mChosenPaint;
    /**
     * -1 means no finger is down; onDraw then draws no wave and no large letter.
     */
    private int mChoose = -1;
    private float mTouchY;
    private float mWaveWidth;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One sp in pixels, used to scale both text sizes and the wave width.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        mLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLetterPaint.setTextAlign(Paint.Align.CENTER);
        mLetterPaint.setTextSize(11 * sp);
        mLetterPaint.setColor(0xFF666666);
        // Copied from the letter paint, so it keeps centered alignment and antialiasing and
        // changes only size and color.
        mChosenPaint = new Paint(mLetterPaint);
        mChosenPaint.setTextSize(40 * sp);
        mChosenPaint.setColor(0xFF2B9BF0);
        mWaveWidth = 30 * sp;
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // For example, a height of 540px with no padding gives 20px per slot for the 27 letters.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchY = event.getY();
        // With 20px slots, y 105 gives 5.25, which truncates to index 5, "E"; touches above the
        // top or below the bottom are clamped to "#" or "Z".
        int index = (int) ((mTouchY - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of slot is reported, so sliding within one letter calls the
                // listener once.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                break;
        }
        invalidate();
        // Returning true also for DOWN keeps the gesture's MOVE and UP events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // The column center sits one letter text size in from the right padding.
        float right = getWidth() - getPaddingRight() - mLetterPaint.getTextSize();
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            float x = right;
            if (mChoose != -1) {
                // the nearer the finger, the further left
                float distance = Math.abs(centerY - mTouchY) / (itemHeight * 3);
                // With 20px slots, a letter 30px from the finger has distance 0.5 and moves half
                // of mWaveWidth; at 60px or more it stays in the column.
                if (distance < 1) {
                    x -= mWaveWidth * (1 - distance);
                }
            }
            Paint paint = mLetterPaint;
            // The letter paint is shared by all letters, so bold is set or cleared on every one,
            // not only on the chosen letter.
            paint.setFakeBoldText(i == mChoose);
            // Subtracting half of descent plus ascent centers the glyphs vertically on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (mChoose != -1) {
            // The large letter follows the finger's y rather than its slot's center and is drawn
            // 2.5 wave widths left of the column.
            canvas.drawText(LETTERS[mChoose], right - mWaveWidth * 2.5f,
                    mTouchY - (mChosenPaint.descent() + mChosenPaint.ascent()) / 2, mChosenPaint);
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
