/*
 * The IRiseNumber setters store a target number, a format flag and a duration. start then builds a
 * fresh ValueAnimator from 0 to the target, which rewrites the text on each frame and notifies the
 * end listener when it finishes. The setters take effect only at the next start call.
 */
package com.welrerio.iteacher.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that counts up from 0 to the number given, over the duration given.
 */
public class RiseNumberTextView extends AppCompatTextView implements IRiseNumber {

    private float number;
    /**
     * Set by whichever withNumber overload was called last; it picks both the animator type and
     * the text format.
     */
    private boolean isInt = true;
    private long duration = 1000;
    private EndListener mEndListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shown with two decimals.
     */
    @Override
    public void withNumber(float number) {
        this.number = number;
        isInt = false;
    }

    @Override
    public void withNumber(int number) {
        this.number = number;
        isInt = true;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        mEndListener = callback;
    }

    @Override
    public void start() {
        // ofInt produces Integer values and ofFloat produces Float values, which is why the update
        // listener casts to Float only in the decimal case.
        ValueAnimator animator = isInt ? ValueAnimator.ofInt(0, (int) number) : ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With withNumber(12.5f) the last frame shows "12.50"; String.format uses the
                // default locale, so the decimal separator follows that locale.
                setText(isInt ? animation.getAnimatedValue().toString()
                        : String.format("%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the animation ends, so a listener set after start
                // still fires.
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    public interface EndListener {
        void onEndFinish();
    }
}
