/*
 * Draws from one stored percent: setProgress stores it and asks for a redraw, and onDraw paints
 * every shape from it. One paint is shared, so onDraw sets style, width, colour and text size
 * before each shape, and the text comes last with the fill style.
 */
package com.welrerio.iteacher.activityNew.question.view.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring shown while a picture downloads: a grey circle, a white arc for the percent loaded and the
 * percent in the middle.
 */
public class CircleProgressView extends View {
    private int mProgress;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    /**
     * The stroke width is 3dp converted to pixels, so at density 2 it is 6px.
     */
    private float mStrokeWidth;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 3 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        mProgress = progress;
        // Uses postInvalidate rather than invalidate, so this may be called from a thread other
        // than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by the stroke so the line stays inside the view. For example, a 100x80 view at
        // density 2 gives size 80, centre (50,40) and r 34.
        float r = size / 2 - mStrokeWidth;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(Color.GRAY);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // Starts at -90 degrees, the top, and sweeps clockwise; 25 percent sweeps 25*360/100 = 90
        // degrees.
        canvas.drawArc(mRect, -90, mProgress * 360 / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text sits centred on cy.
        canvas.drawText(mProgress + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
