package com.welrerio.iteacher.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 软键盘修补: with a translucent status bar adjustResize no longer shrinks the window, so the
 * keyboard would cover the bottom of the screen. While enabled, the content view gets a bottom
 * padding as tall as the keyboard.
 */
public class KeyboardPatch {
    private Activity activity;
    private View decorView;
    private View contentView;
    private int savedSoftInputMode;
    private int savedPaddingBottom;

    public KeyboardPatch(Activity act, View contentView) {
        this.activity = act;
        this.decorView = act.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void enable() {
        savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
        savedPaddingBottom = contentView.getPaddingBottom();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        activity.getWindow().setSoftInputMode(savedSoftInputMode);
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), savedPaddingBottom);
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            // The part of the window the keyboard leaves visible.
            decorView.getWindowVisibleDisplayFrame(r);
            int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            int diff = height - r.bottom;
            if (diff < 0) {
                diff = 0;
            }
            if (contentView.getPaddingBottom() != diff) {
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), diff);
            }
        }
    };
}
