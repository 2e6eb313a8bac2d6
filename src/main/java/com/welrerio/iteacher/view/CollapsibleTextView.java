/*
 * Builds its two child TextViews in code, one for the text and one for the toggle, and decides
 * after layout whether the text needs collapsing. The flag field gates that check so it runs once
 * per setDesc or toggle click rather than on every layout. mState records the current fold, and
 * InnerRunnable, posted from onLayout, flips it. After setDesc, long text always ends up
 * collapsed, and each click on the toggle switches between four lines and all lines.
 */
package com.welrerio.iteacher.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.R;

/**
 * Text that shows at most DEFAULT_MAX_LINE_COUNT lines with a "全文" toggle under it; the toggle
 * appears only when the text is longer than that.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_MAX_LINE_COUNT = 4;
    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;
    private TextView desc;
    private TextView descOp;
    private int mState;
    /**
     * True once the current text has been checked; onLayout skips its check while this is set.
     */
    private boolean flag;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desc = new TextView(context);
        desc.setTextColor(ContextCompat.getColor(context, R.color.c_666));
        descOp = new TextView(context);
        descOp.setTextColor(ContextCompat.getColor(context, R.color.c_zhuti));
        descOp.setGravity(Gravity.END);
        descOp.setVisibility(GONE);
        descOp.setOnClickListener(this);
        addView(desc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(descOp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setDesc(CharSequence text, TextView.BufferType type) {
        desc.setText(text, type);
        // The next layout pass collapses the new text.
        mState = COLLAPSIBLE_STATE_SPREAD;
        flag = false;
        requestLayout();
    }

    /**
     * Passing false makes the next layout measure the text again.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag makes the next onLayout post InnerRunnable again, which flips between
        // collapsed and expanded.
        flag = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!flag) {
            flag = true;
            if (desc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
                // Text of at most four lines needs no toggle; the state becomes NONE, which
                // InnerRunnable ignores.
                mState = COLLAPSIBLE_STATE_NONE;
                descOp.setVisibility(GONE);
                desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
            } else {
                // Changing lines inside the layout pass would request layout mid-pass.
                post(new InnerRunnable());
            }
        }
    }

    /**
     * 展开、收起状态切换
     */
    class InnerRunnable implements Runnable {
        @Override
        public void run() {
            // Example: a six-line text after setDesc is in SPREAD, so it is cut to four lines with
            // "全文"; a click then finds SHRINKUP and shows all six lines with "收起".
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                descOp.setVisibility(VISIBLE);
                descOp.setText("全文");
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            } else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                desc.setMaxLines(Integer.MAX_VALUE);
                descOp.setVisibility(VISIBLE);
                descOp.setText("收起");
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
        }
    }
}
