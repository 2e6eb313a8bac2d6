/*
 * Moves itself by changing its top margin between minMargin and the header's height, and tells the
 * linked ExpandableHeader after every move so the header can follow. onInterceptTouchEvent watches
 * each gesture and takes it over once it passes the touch slop in a direction the layout can still
 * move. onTouchEvent then drags the margin with the finger and, on release, animates to one end or
 * back to the start. setUpWithHeader must be called first.
 */
package com.welrerio.iteacher.view.expandable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Content that lies below an ExpandableHeader (top margin = header height, expanded) and is
 * dragged up over it down to minMargin (collapsed). A drag up collapses it; a drag down, once its
 * list is back at the top, expands it. Released further than threshold from where the drag began,
 * it moves on to the other state, otherwise it goes back.
 */
public class ExpandableLayout extends FrameLayout {
    private ExpandableHeader mHeader;
    /**
     * minMargin and threshold are 0 until set. By default the content can cover the header
     * completely, and any release away from the start switches state.
     */
    private int minMargin;
    private int threshold;
    private int mTouchSlop;
    private float mDownY, mLastY;
    private int mStartMargin;
    private boolean mDragging;
    private OnLayoutScrollListener mListener;
    private ValueAnimator mAnimator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置关联: without it the layout does not move.
     */
    public void setUpWithHeader(ExpandableHeader header) {
        mHeader = header;
        header.mLayout = this;
    }

    /**
     * Called from ExpandableHeader.setHeight. Unlike setTopMargin, it neither clamps the margin
     * nor notifies the scroll listener.
     */
    void expandTo(int headerHeight) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = headerHeight;
        setLayoutParams(params);
        mHeader.onLayoutScroll(headerHeight);
    }

    private int maxMargin() {
        return mHeader.getHeaderHeight();
    }

    public int getTopMargin() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
    }

    private void setTopMargin(int margin) {
        // Clamps first, then reports only real movement. Example: with minMargin 0, a 400 header
        // and margin 380, asking for 450 gives 400 and onScroll(20); asking again gives distance 0
        // and returns early.
        margin = Math.max(minMargin, Math.min(maxMargin(), margin));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int distance = margin - params.topMargin;
        if (distance == 0) {
            return;
        }
        params.topMargin = margin;
        setLayoutParams(params);
        mHeader.onLayoutScroll(margin);
        if (mListener != null) {
            mListener.onScroll(distance);
        }
    }

    public boolean isCollapsed() {
        return getTopMargin() <= minMargin;
    }

    public void openCollapse() {
        animateTo(maxMargin());
    }

    public void closeCollapse() {
        animateTo(minMargin);
    }

    private void animateTo(int margin) {
        if (mHeader == null) {
            return;
        }
        // Cancelling a running animation stops two animators from setting the margin against each
        // other.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(getTopMargin(), margin);
        mAnimator = animator;
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTopMargin((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * True when some child can still scroll its content down, so a downward drag belongs to it.
     */
    private boolean childCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeader == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the layout itself moves under the finger, which
                // would shift view-relative Y during the drag. A touch stops any running animation
                // and records the margin the gesture starts from.
                mDownY = mLastY = ev.getRawY();
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mStartMargin = getTopMargin();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    // Up-drags are taken only while not collapsed. Down-drags are taken only while
                    // not fully open and while no child can scroll back first.
                    if (dy < 0 && !isCollapsed()) {
                        mDragging = true;
                    } else if (dy > 0 && getTopMargin() < maxMargin() && !childCanScrollUp()) {
                        mDragging = true;
                    }
                    // Resetting mLastY here makes the first drag step start from this point, so
                    // the slop distance is not added to the margin.
                    mLastY = ev.getRawY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeader == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event, so the layout handles the whole
                // gesture itself.
                mDownY = mLastY = ev.getRawY();
                mStartMargin = getTopMargin();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The margin moves by the change since the last event, not since the down event,
                // so pushing past an end stores up no distance.
                setTopMargin(getTopMargin() + (int) (ev.getRawY() - mLastY));
                mLastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example with threshold 100 and a start of 400: released at 250 (moved -150), the
                // layout collapses; released at 350 (moved -50), it animates back to 400.
                int moved = getTopMargin() - mStartMargin;
                if (moved < -threshold) {
                    closeCollapse();
                } else if (moved > threshold) {
                    openCollapse();
                } else {
                    animateTo(mStartMargin);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public int getMinMargin() {
        return minMargin;
    }

    public void setMinMargin(int minMargin) {
        this.minMargin = minMargin;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setOnLayoutScrollListener(OnLayoutScrollListener listener) {
        mListener = listener;
    }

    public interface OnLayoutScrollListener {
        /**
         * @param scrollDistance how far the top edge moved, down positive
         */
        void onScroll(int scrollDistance);
    }
}
