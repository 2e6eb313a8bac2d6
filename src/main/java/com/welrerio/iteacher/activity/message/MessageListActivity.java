/*
 * Shows a paged, pull-to-refresh list of messages and opens an item's jump link when it is tapped.
 * initCustomData requests the page stored in page. Its handler either replaces the rows
 * (refrashType 0, set by onRefresh) or appends them (refrashType 1, set by onLoadMoreRequested).
 * The server's next page index is stored back into page, and "-1" stops load-more. onRetry from
 * the loading view runs the same path as a pull-to-refresh.
 */
package com.welrerio.iteacher.activity.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.MyMessageListAdapter;
import com.welrerio.iteacher.bean.MyMessageListBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivityNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyMessageListAdapter.ItemClick {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private MyMessageListAdapter adapter;
    private List<MyMessageListBean.DataBean.RowsBean> list = new ArrayList<>();
    private View viewNull;
    /**
     * 0 means the next response replaces the rows and 1 means it is appended; starting at 1 lets
     * the first load append to the empty list.
     */
    private int refrashType = 1;
    /**
     * Page index to request next. The server's "-1" marks the last page.
     */
    private String page = "1";

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_mymessage_list);
        ButterKnife.bind(this);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("系统消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMessageListAdapter(list);
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setonItemClickListenter(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Empty-state footer, added only when a response has no rows. It is inflated without a
        // parent because the adapter attaches it.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        ((TextView) viewNull.findViewById(R.id.tv_text)).setText("暂无悬赏数据");
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        HttpUtilsV213.getMyMessageList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                MyMessageListBean.DataBean bean = (MyMessageListBean.DataBean) msg.obj;
                // Example: a refresh requests page "1". If the reply carries nextPageIndex "2",
                // the next load-more asks for page 2, and a later reply of "-1" ends further
                // loading.
                page = bean.getNextPageIndex();
                if (refrashType == 0) {
                    // On refresh the old rows are cleared before the new first page is added, and
                    // load-more is turned back on once the spinner stops.
                    if (list != null) {
                        list.clear();
                    }
                    adapter.addData(bean.getRows());
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.addData(bean.getRows());
                }

                if (page.equals("-1")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                try {
                    // A page with zero rows adds the empty-state footer; a non-empty page, or a
                    // null rows list, removes it. The try stops a failing footer change from
                    // breaking the rest of the handling.
                    if (bean.getRows() != null && bean.getRows().size() <= 0) {
                        adapter.addFooterView(viewNull);
                    } else {
                        adapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, mLoadingView);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (refrashType != 0) {
            refrashType = 0;
        }
        // Load-more is turned off during a refresh so a scroll cannot request a stale page while
        // page is reset to "1".
        adapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (refrashType != 1) {
            refrashType = 1;
        }
        initCustomData();
    }

    @Override
    public void onItemClickListenter(MyMessageListBean.DataBean.RowsBean item) {
        // Opens the item's jumpValue through the shared URL helper.
        WebURLUtils.openUrl(item.getJumpValue(), mContext);
    }
}
