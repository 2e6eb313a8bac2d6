package com.welrerio.iteacher.view.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 侧滑关闭: a drag that starts at the left edge of the window moves the page right with the finger;
 * released past a third of the width, the page slides out and the activity finishes, otherwise it
 * slides back.
 */
public class SwipeWindowHelper {
    /** Width of the left edge a swipe must start in, in dp. */
    private static final int EDGE_SIZE = 20;
    private Window mWindow;
    private View mContentView;
    private float mEdgeSize;
    private int mTouchSlop;
    private float mDownX;
    private boolean mIsEdgeDown;
    private boolean mIsSliding;

    public SwipeWindowHelper(Window window) {
        mWindow = window;
        mEdgeSize = EDGE_SIZE * window.getContext().getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(window.getContext()).getScaledTouchSlop();
    }

    /**
     * @return true when the event was taken for the swipe and must not reach the page
     */
    public boolean processTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mIsEdgeDown = mDownX < mEdgeSize;
                mIsSliding = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsEdgeDown) {
                    return false;
                }
                float dx = ev.getRawX() - mDownX;
                if (!mIsSliding && dx > mTouchSlop) {
                    mIsSliding = true;
                    mContentView = ((ViewGroup) mWindow.getDecorView()).getChildAt(0);
                    // The page underneath stops seeing this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    mContentView.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mIsSliding) {
                    mContentView.setTranslationX(Math.max(0, dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsSliding) {
                    mIsSliding = false;
                    mIsEdgeDown = false;
                    int width = mWindow.getDecorView().getWidth();
                    slideTo(mContentView.getTranslationX() > width / 3f ? width : 0);
                    return true;
                }
                mIsEdgeDown = false;
                return false;
        }
        return mIsSliding;
    }

    private void slideTo(final float target) {
        final View content = mContentView;
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                content.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (target > 0) {
                    Activity activity = (Activity) mWindow.getContext();
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        animator.start();
    }
}
