/*
 * Keeps a running horizontal and vertical scroll offset by adding up the deltas from the view's
 * own scroll callbacks, which every constructor registers. It passes the vertical total to an
 * optional listener after each scroll and turns absolute scrollTo calls into relative scrolls
 * measured from those totals.
 */
package com.welrerio.iteacher.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollRecyclerView extends RecyclerView{

    /**
     * Running totals of dx and dy since construction, changed only in onScrolled.
     */
    private int sx = 0;
    private int sy = 0;
    private ScrollRecyclerView.RecyclerScrollChangeListener mScrollListener = null;

    public ScrollRecyclerView(Context context) {
        super(context);
        addScrollListener();
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addScrollListener();
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addScrollListener();
    }

    // Absolute scrolling is turned into a relative scroll from the tracked offset
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // Relative step from the tracked offset: with sy at 300, scrollTo(0, 100) requests
        // scrollBy(0, -200).
        this.scrollBy(x - sx, y - sy);
    }

    private void addScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ScrollRecyclerView.this.sx += dx;
                ScrollRecyclerView.this.sy += dy;
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollListener != null) {
                    // Only the vertical total is passed on, even when only dx changed; nothing is
                    // sent while no listener is set.
                    mScrollListener.ScrollChange(sy);
                }
            }
        });
    }

    public void setRecyclerScrollListener(ScrollRecyclerView.RecyclerScrollChangeListener scrollListener){
        this.mScrollListener = scrollListener;
    }

    public interface RecyclerScrollChangeListener{
        void ScrollChange(int scrollY);
    }
}
