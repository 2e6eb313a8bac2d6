/*
 * Keeps one user matrix on top of the placement the scale type gives, and onDraw concatenates it
 * before the ImageView draws. While enabled, every touch event goes first to the tap and scale
 * detectors and then to a switch that turns two-finger moves into turns and one-finger moves into
 * drags. Pinch, double tap, drag and turn all edit that same matrix. keepInside pulls the frame
 * back after drags and double-tap zoom, and a new drawable resets it.
 */
package com.welrerio.iteacher.activityNew.question.view.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture viewer. Once enable() is called: pinch zooms (1x to 4x), one finger drags a zoomed
 * picture, two fingers turn it, a double tap zooms in 2x or back to fit, and a single tap is a
 * click. The picture is first placed by the scale type as usual; the gestures act on top of that.
 */
public class PhotoViewCustom extends ImageView implements OnRotateListener {
    /**
     * Caps only the user matrix, so the scale type's own fit is not counted in it.
     */
    private static final float MAX_SCALE = 4f;
    private boolean isEnable;
    private Matrix mUserMatrix = new Matrix();
    /**
     * A reused buffer, so getUserScale allocates nothing on each touch event.
     */
    private float[] mValues = new float[9];
    private RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private float mLastX, mLastY;
    private float mLastAngle;
    private boolean mMultiTouch;

    public PhotoViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                // Clamps each step so the total stays between 1 and 4. At scale 3, a pinch factor
                // of 1.5 is cut to 4/3 and the total ends at 4. At scale 1.2, a factor of 0.5 is
                // raised to 1/1.2 and the total ends at 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Identity means nothing has been zoomed, moved or turned yet. Any earlier change,
                // a turn alone included, makes a double tap reset the picture to fit.
                if (mUserMatrix.isIdentity()) {
                    // Zooming about the tap point keeps that point under the finger. In a
                    // 1000-wide view, a tap at x=100 maps the edges to -100 and 1900, so
                    // keepInside shifts nothing.
                    mUserMatrix.postScale(2f, 2f, e.getX(), e.getY());
                    keepInside();
                } else {
                    mUserMatrix.reset();
                }
                invalidate();
                return true;
            }
        });
    }

    /**
     * 开启手势缩放、拖动和旋转
     */
    public void enable() {
        isEnable = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the super constructor too, before the fields are set.
        if (mUserMatrix != null) {
            mUserMatrix.reset();
        }
    }

    @Override
    public void onRotate(float rotateX, float rotateY, float rotation) {
        // Turns by the given degrees about the given point; the touch code passes the midpoint
        // between the two fingers.
        mUserMatrix.postRotate(rotation, rotateX, rotateY);
        invalidate();
    }

    private float getUserScale() {
        mUserMatrix.getValues(mValues);
        // The length of the first column is the scale even after a turn: scale 2 at 90 degrees has
        // MSCALE_X 0 and MSKEW_Y 2, which gives 2.
        return (float) Math.hypot(mValues[Matrix.MSCALE_X], mValues[Matrix.MSKEW_Y]);
    }

    /**
     * Moves the picture back so that no gap opens between its edge and the view's.
     */
    private void keepInside() {
        // Maps the view's own bounds through the user matrix to find where the frame now lies.
        mRect.set(0, 0, getWidth(), getHeight());
        mUserMatrix.mapRect(mRect);
        float dx = 0, dy = 0;
        // The left gap is tested before the right, so when the frame is narrower than the view
        // only the left edge is fixed. The top is likewise tested before the bottom.
        if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < getWidth()) {
            dx = getWidth() - mRect.right;
        }
        if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < getHeight()) {
            dy = getHeight() - mRect.bottom;
        }
        mUserMatrix.postTranslate(dx, dy);
    }

    private float angle(MotionEvent event) {
        // Returns the angle, in degrees from -180 to 180, of the line from pointer 0 to pointer 1;
        // callers use only the difference between two calls.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event before the switch runs, so taps and pinches work
        // alongside the turn and drag code.
        mGestureDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // Reset for each gesture: once a second finger lands, dragging stays off until all
                // fingers lift.
                mMultiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mMultiTouch = true;
                // Only the start of a two-finger touch records the base angle; a third finger
                // keeps the old one.
                if (event.getPointerCount() == 2) {
                    mLastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    onRotate((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2, angle - mLastAngle);
                    mLastAngle = angle;
                } else if (!mMultiTouch && getUserScale() > 1f) {
                    mUserMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepInside();
                    invalidate();
                }
                // Updated on every move, so each drag step uses the distance since the last event
                // rather than since touch down.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getUserScale() > 1f) {
                    keepInside();
                    invalidate();
                }
                break;
        }
        // A zoomed picture keeps the drag; at normal size the pager may turn the page.
        if (getParent() != null) {
            // While more than one finger has touched or the picture is zoomed, the parent is told
            // not to take the events; otherwise it may.
            getParent().requestDisallowInterceptTouchEvent(mMultiTouch || getUserScale() > 1f);
        }
        // Consumes every event while enabled, so the later moves of the gesture keep arriving
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(mUserMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
