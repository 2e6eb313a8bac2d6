package com.welrerio.iteacher.view.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The header an ExpandableLayout slides over. It follows the layout's top edge at half speed and
 * is hidden once that edge is within threshold pixels of the top.
 */
public class ExpandableHeader extends FrameLayout {
    private int mHeight;
    private int threshold;
    ExpandableLayout mLayout;

    public ExpandableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        mHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
        // The linked layout opens fully below the new height.
        if (mLayout != null) {
            mLayout.expandTo(height);
        }
    }

    public int getHeaderHeight() {
        return mHeight;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Called by the layout each time its top margin changes.
     */
    void onLayoutScroll(int topMargin) {
        setTranslationY(Math.min(0, (topMargin - mHeight) / 2f));
        setVisibility(topMargin <= threshold ? INVISIBLE : VISIBLE);
    }
}
