package com.welrerio.iteacher.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown text: initTime sets the hours, minutes and seconds left, start() counts them down
 * once a second as "hh:mm:ss" and shows "已结束" at zero.
 */
public class Tasktimer extends TextView implements Runnable {
    private long mSecond;
    /** When the countdown reaches zero, on the elapsedRealtime clock; 0 while not running. */
    private long mEndTime;

    public Tasktimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTime(long hour, long minute, long second) {
        mSecond = hour * 3600 + minute * 60 + second;
    }

    public void start() {
        mEndTime = SystemClock.elapsedRealtime() + mSecond * 1000;
        // A second start() must not leave two ticks running.
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        long left = (mEndTime - SystemClock.elapsedRealtime() + 999) / 1000;
        if (left <= 0) {
            mEndTime = 0;
            setText("已结束");
            return;
        }
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
        postDelayed(this, 1000);
    }

    /**
     * A list recycles its footers, so the ticking stops while detached and catches up on return.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEndTime != 0) {
            removeCallbacks(this);
            run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }
}
