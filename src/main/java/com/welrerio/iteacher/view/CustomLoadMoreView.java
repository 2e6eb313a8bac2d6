package com.welrerio.iteacher.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welrerio.iteacher.R;

/**
 * The app's load-more row: view_load_more holds a loading, a failed and an end view, of which the
 * adapter shows the one matching its state.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
