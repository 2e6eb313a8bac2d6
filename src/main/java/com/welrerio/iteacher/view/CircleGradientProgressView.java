/*
 * Draws a circular progress ring with a percentage label. On each draw it recomputes the
 * progress/max ratio, then paints a grey full-circle track and a vertical pink-to-lilac gradient
 * arc over it, both starting at 12 o'clock. The arc's size comes from mSection, which only the
 * nested animation changes. Over 2000 ms the animation moves mSection from 0 to the ratio and
 * forces a redraw each frame. The setters only store values, so callers set progress and max and
 * then start the animation.
 */
package com.welrerio.iteacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleGradientProgressView extends View {

    /**
     * Fraction of the full circle currently drawn as the coloured arc. It is 0 until the animation
     * runs.
     */
    private float mSection;
    private int[] RATE_COLORS = {0xfff68598, 0xffc6a7ff};
    /**
     * Stroke width in pixels. Half of it (15) insets the ring's rectangle so the thick stroke
     * stays inside the view.
     */
    private final int mCircleLineStrokeWidth = 30;
    private final int mTxtStrokeWidth = 10;
    private Paint mPaint;
    private Paint mTxtPaint;
    private float mProgress;   // 当前值
    private float mMaxProgress;  // 最大值
    /**
     * This is a ratio, not degrees. Progress 30 of max 120 gives 0.25.
     */
    private float mSweepAngle;  // 扫过比例
    // 画布宽度和高度;
    private float mWidth;
    private float mHeight;

    private CustomAnimation anim;

    private RectF mRectF;      //圆形所在的矩形区域

    private Context mContext;

    /**
     * fillAfter keeps the final animated state after the 2000 ms run.
     */
    public CircleGradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        mTxtPaint = new Paint();
        mSection = 0;
        anim = new CustomAnimation();//在这里添加动画效果
        anim.setFillAfter(true);
        anim.setDuration(2000);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        setLayerType(LAYER_TYPE_SOFTWARE, null); //使用软件绘制

        // Recomputed on every draw, so the animation reads the ratio from the most recent onDraw.
        mSweepAngle = mProgress / mMaxProgress;

        //设置矩形框的坐标
        mRectF.left = mCircleLineStrokeWidth / 2;
        mRectF.top = mCircleLineStrokeWidth / 2;
        // Each edge is inset by 15 px. A non-square view gives an oval ring.
        mRectF.right = mWidth - mCircleLineStrokeWidth / 2;
        mRectF.bottom = mHeight - mCircleLineStrokeWidth / 2;

        // 绘制字体.测量字体长度，用于动态调整在圆中间的位置。
        mTxtPaint.setTypeface(Typeface.DEFAULT);
        // Float concatenation shows a decimal, e.g. progress 75 draws "75.0%".
        String jinDu = mProgress + "%";
        float size = mHeight / 12f;
        mTxtPaint.setTextSize(size);
        int length = (int) mTxtPaint.measureText(jinDu, 0, jinDu.length());
        mTxtPaint.setColor(Color.BLACK);
        // The text is centred horizontally, with its baseline at a fifth of the height plus half
        // the text size. For a 600 px tall view, size 50 gives a baseline at 145.
        canvas.drawText(jinDu, mWidth / 2 - length / 2, mHeight / 5 + size / 2, mTxtPaint);

        // 绘制进度条。
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);   // 有圆角的线
        mPaint.setMaskFilter(null); // 清除发光效果
        mPaint.setShader(null);
        // The grey track is always a full 360-degree circle, drawn before the coloured arc so the
        // arc sits on top.
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        mPaint.setColor(0xffff0000);  // 红色
        // The gradient runs top to bottom along the vertical centre line, so colour changes with
        // height, not along the arc.
        Shader lg = new LinearGradient(mWidth / 2, 0, mWidth / 2, mHeight, RATE_COLORS, null, Shader.TileMode.MIRROR);  // 竖起
        mPaint.setShader(lg);
        // Sweeps clockwise from the top. mSection 0.25 gives a 90-degree arc.
        canvas.drawArc(mRectF, -90, mSection * 360, false, mPaint);

    }


    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Does not redraw. The new value appears on the next draw, such as one triggered by the
        // animation.
        this.mProgress = progress;
    }

    public float getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public void startCustomAnimation() {
        // Call after setting progress and max. The target ratio is the one computed in the most
        // recent onDraw.
        startAnimation(anim);
    }

    class CustomAnimation extends Animation {
        public CustomAnimation() {
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // interpolatedTime reaches 1 at the end, and the final frame then sets the exact
            // ratio.
            if (interpolatedTime < 1.0f) {
                mSection = mSweepAngle * interpolatedTime;
            } else {
                mSection = mSweepAngle;
            }
            // Requests a redraw each animation step so onDraw paints the updated mSection.
            postInvalidate();
        }
    }
}
