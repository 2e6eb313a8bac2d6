/*
 * Item decoration that reserves a grey strip above the first row of each letter group and paints
 * the group letter in it. isGroupStart compares a row's letters with the row before it; it returns
 * true for position 0 and false for any position outside mData. getItemOffsets uses it to push
 * those rows down by the strip height, and onDraw paints into that gap for each visible child. The
 * list is kept by reference and read on every layout and draw, so it reflects whatever the shared
 * list holds at that moment.
 */
package com.welrerio.iteacher.activityNew.myattention.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.welrerio.iteacher.activityNew.myattention.bean.SortModel;

import java.util.List;

/**
 * Draws a letter bar above the first row of each letter group of a list sorted by
 * PinyinComparator. It reads the same list the adapter shows; rows past its end (load-more) get
 * no bar.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private List<SortModel> mData;
    private Paint mPaint;
    private Rect mBounds;
    private int mTitleHeight;
    private int mTextPadding;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A 14sp text size, so it also follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mBounds = new Rect();
        // A 28dp strip and a 15dp text inset, converted to pixels once: at density 2 they become
        // 56 and 30 pixels.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    private boolean isGroupStart(int position) {
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is the position from the last layout pass; a view reporting -1 falls under the
        // range check and gets no gap.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (!isGroupStart(position)) {
                continue;
            }
            // The strip's bottom is the top of the child's margin box, so it fills exactly the gap
            // getItemOffsets made.
            int bottom = child.getTop() - params.topMargin;
            // One paint draws both the strip and the text, so its color is set again before each.
            mPaint.setColor(0xFFF2F2F2);
            c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
            String letter = mData.get(position).getLetters();
            mPaint.setColor(0xFF999999);
            mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
            // The baseline centers the measured text height in the strip: with a 56px strip and
            // text 20px high it sits 18px above the bottom.
            c.drawText(letter, left + mTextPadding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
        }
    }
}
