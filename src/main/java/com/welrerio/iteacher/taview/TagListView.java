/*
 * Keeps mTags and the child views in the same order, adding or removing both together, and stores
 * each Tag as its view's tag so the view can be found again. onMeasure and onLayout share one
 * wrapping rule: a tag moves to a new line when it would pass the right edge, unless it is first
 * on its line, with spacing between tags and between lines.
 */
package com.welrerio.iteacher.taview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.welrerio.iteacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow of tags: each Tag becomes a TagView, placed left to right and wrapped onto new lines.
 * A click on a tag goes to the OnTagClickListener.
 */
public class TagListView extends ViewGroup {
    /**
     * getTags hands out this list itself; adding or removing through it leaves the child views out
     * of step.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;
    private int spacing;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void addTag(Tag tag) {
        mTags.add(tag);
        addView(createTagView(tag));
    }

    public void addTags(List<Tag> tags) {
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    /**
     * Adds a tag the user made, in front of the last tag (the "+ 添加" one).
     */
    public void addMyTag(Tag tag) {
        // With 3 tags, index is 2, so the new tag goes before the last one; with no tags, index is
        // 0 and it simply becomes the first.
        int index = Math.max(mTags.size() - 1, 0);
        mTags.add(index, tag);
        // Math.min keeps the view index within the child count when mTags holds more entries than
        // there are views.
        addView(createTagView(tag), Math.min(index, getChildCount()));
    }

    public void removeTag(Tag tag) {
        // Tag does not override equals, so only this exact object is removed from the list.
        mTags.remove(tag);
        View view = getViewByTag(tag);
        if (view != null) {
            removeView(view);
        }
    }

    public TagView getViewByTag(Tag tag) {
        // findViewWithTag matches by equals on the view tag, which createTagView set to the Tag
        // itself, so this returns that tag's view or null.
        return (TagView) findViewWithTag(tag);
    }

    private TagView createTagView(final Tag tag) {
        final TagView tagView = new TagView(getContext());
        tagView.setTag(tag);
        tagView.setText(tag.getTitle());
        // A txtSize of 0 or less falls back to 14sp.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.getTxtSize() > 0 ? tag.getTxtSize() : 14);
        tagView.setTextColor(getResources().getColor(tag.getColorResId() != 0 ? tag.getColorResId() : R.color.c_666));
        if (tag.getBackgroundResId() != 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        if (tag.getRightDrawableResId() != 0) {
            tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, tag.getRightDrawableResId(), 0);
            tagView.setCompoundDrawablePadding(dp(4));
        }
        // Padding is set after the background because setting a background drawable with its own
        // padding replaces the view's padding.
        tagView.setPadding(dp(10), dp(4), dp(10), dp(4));
        tagView.setSelected(tag.isChecked());
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after tags are added; with
                // none set, clicks do nothing.
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, tag);
                }
            }
        });
        return tagView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Children are measured at most as wide as the content area, so one over-long tag is
        // capped; Math.max stops padding wider than the view from giving a negative size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // x > 0 keeps a too-wide first tag on its line instead of leaving an empty line. E.g.
            // maxWidth 300, spacing 24, three 120-wide tags: x goes 0, 144, 288; the third would
            // end at 408, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            // widest is taken before the trailing spacing is added, so the last gap on a line does
            // not count toward the width.
            widest = Math.max(widest, x);
            x += spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: at density 2.625, dp(4) is 10.5 and becomes 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }
}
