/*
 * Reserves a strip of mDividerHeight pixels after every item and paints it with one filled Paint.
 * getItemOffsets makes the room, below each item or to its right depending on mOrientation. onDraw
 * walks the currently attached children and fills a rectangle on the same side, spanning the
 * parent's width or height inside its padding.
 */
package com.welrerio.iteacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrerio.iteacher.R;

/**
 * Divider lines between list items. orientation names the lines: HORIZONTAL draws a line under
 * each item (for vertical lists), VERTICAL a line to the right of each item.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mDividerHeight = 1;
    private int mOrientation;

    public RecyclerViewDivider(Context context, int orientation) {
        // By default the line is 1 pixel thick and coloured c_e2.
        this(context, orientation, 1, ContextCompat.getColor(context, R.color.c_e2));
    }

    /**
     * @param dividerHeight 分割线高度, in pixels
     * @param dividerColor  分割线颜色
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than LinearLayoutManager.HORIZONTAL takes the right-hand branch.
        // The last item gets the strip too.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Example: a child ending at y=100 with bottomMargin 8 and a divider height of 1
                // gets a line from y=108 to y=109.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
