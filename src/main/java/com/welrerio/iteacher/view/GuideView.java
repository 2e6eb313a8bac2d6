/*
 * An overlay configured through its Builder and shown with show. show waits until the target has
 * been laid out, then records the hole's centre and radius, places the custom view and adds the
 * overlay over the activity's whole window. onDraw paints the shade and erases a circle at those
 * coordinates. Taps go to the callback or, when there is none, remove the overlay. Calling show
 * again adds nothing twice, because both adds first check for an existing parent.
 */
package com.welrerio.iteacher.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导层: covers the screen with bgColor, leaves a hole of the given shape over the target view and
 * shows the custom guide view beside it in the given direction. A tap anywhere reports to the
 * OnClickCallback.
 */
public class GuideView extends FrameLayout {
    /** Room left between the target and the edge of the hole, in pixels. */
    private static final int HOLE_PADDING = 10;
    private View targetView;
    private View customGuideView;
    private Direction direction;
    private MyShape myShape;
    private int backgroundColor;
    private OnClickCallback onClickCallback;
    private Paint mEraser;
    /**
     * Hole geometry in window coordinates, set in show and zero until then; the overlay fills the
     * decor view, so window coordinates match its own.
     */
    private int centerX, centerY, radius;

    public GuideView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; without this call neither the shade nor the hole
        // would be drawn.
        setWillNotDraw(false);
        mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode makes the pixels it covers transparent instead of painting a colour.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    // Without a callback a tap simply dismisses the guide; with one, dismissing is
                    // left to the callback.
                    hide();
                }
            }
        });
    }

    /**
     * Waits for the target to be laid out, then covers the activity's window.
     */
    public void show() {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                centerX = location[0] + targetView.getWidth() / 2;
                centerY = location[1] + targetView.getHeight() / 2;
                // Example: a 100×60 target gives a radius of 100/2 + 10 = 60, so the circle covers
                // the longer side plus the padding.
                radius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2 + HOLE_PADDING;
                if (customGuideView != null && customGuideView.getParent() == null) {
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    // Only RIGHT_BOTTOM sets margins, putting the guide view's top-left corner at
                    // the hole's centre x, just below the circle; with any other direction, null
                    // included, the guide view sits at the overlay's top-left corner.
                    if (direction == Direction.RIGHT_BOTTOM) {
                        params.leftMargin = centerX;
                        params.topMargin = centerY + radius;
                    }
                    addView(customGuideView, params);
                }
                // getContext is cast to Activity here, so a GuideView built from any other context
                // fails at this point.
                if (getParent() == null) {
                    ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(GuideView.this,
                            new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hole is cut in a layer of its own, so it clears only the shade.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(backgroundColor);
        // With any shape other than CIRCULAR, including none set, the full shade is drawn with no
        // hole.
        if (myShape == MyShape.CIRCULAR) {
            canvas.drawCircle(centerX, centerY, radius, mEraser);
        }
        canvas.restoreToCount(layer);
    }

    public enum Direction {
        RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    public static class Builder {
        private GuideView guiderView;

        /**
         * Instances come only from newInstance.
         */
        private Builder(Context context) {
            guiderView = new GuideView(context);
        }

        /**
         * context must be an Activity: the guide is added to its window.
         */
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guiderView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guiderView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction dir) {
            guiderView.direction = dir;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guiderView.myShape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guiderView.backgroundColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guiderView.onClickCallback = callback;
            return this;
        }

        /**
         * Returns the same GuideView each time, so calling build twice hands out one overlay.
         */
        public GuideView build() {
            return guiderView;
        }
    }
}
