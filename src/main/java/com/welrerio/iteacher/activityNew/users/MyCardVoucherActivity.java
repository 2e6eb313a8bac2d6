/*
 * Lists the user's coupons in pages, filtered by the objType extra, with pull-to-refresh and
 * load-more. Both paths go through initCustomData: refrashType tells the reply handler whether to
 * replace the list (0, refresh) or append to it (1, load-more), and page holds the next index to
 * request. Each request takes a new number from requestSeq, and a reply is applied only if no
 * later request has started, so a slow load-more reply cannot land after a refresh. A retry from
 * the loading view restarts from page 1.
 */
package com.welrerio.iteacher.activityNew.users;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.adapter.MyCardVoucherAdapter;
import com.welrerio.iteacher.activityNew.users.bean.MyCardVoucherBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券
 */
public class MyCardVoucherActivity extends BaseActivityNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, MyCardVoucherAdapter.OnItemClickListener {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MyCardVoucherAdapter mMyCardVoucherAdapter;
    private Intent mIntent;
    /**
     * Read from the launching intent's objType extra and sent unchanged as the request's type
     * parameter.
     */
    private String objType;
    private List<MyCardVoucherBean.DataBean.RowsBean> rowsBeenList = new ArrayList<>();
    /**
     * Next page index to request; "1" at start and after a refresh, then the server's
     * nextPageIndex, where "-1" means no further pages.
     */
    private String page = "1";
    /**
     * 0 makes the next reply replace the list and 1 makes it append; it starts at 1, so the first
     * load appends to the empty list.
     */
    private int refrashType = 1;
    /**
     * Incremented before each request; replies compare against it to tell whether they are still
     * the latest.
     */
    private int requestSeq = 0;

    @Override
    protected void settingInfo() {
        objType = getIntent().getStringExtra("objType");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_my_card_voucher);
        ButterKnife.bind(this);
        MyApplicaton.getInstance();
        MyApplicaton.startLoginActivity(this);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);

        txtTitle.setText("我的卡券");

        swiperefreshlayout.setColorSchemeResources(R.color.c_zhuti);
        swiperefreshlayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCardVoucherAdapter = new MyCardVoucherAdapter(R.layout.my_card_voucher_item, rowsBeenList);
        mMyCardVoucherAdapter.setOnItemClickListener(this);
        mMyCardVoucherAdapter.setLoadMoreView(new CustomLoadMoreView());
        mMyCardVoucherAdapter.openLoadAnimation(0);
        mMyCardVoucherAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mMyCardVoucherAdapter);
        mMyCardVoucherAdapter.openLoadAnimation(0);
    }


    @Override
    protected void initCustomData() {
        // seq holds this request's number. For example, a load-more takes 3 and a refresh started
        // before it answers takes 4; the load-more reply then sees 3 != 4 and is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("type", objType);
        HttpUtils.getCouponList(this, params, new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (seq != requestSeq) {
                    // A newer request has started since this one; its reply is outdated.
                    return;
                }
                MyCardVoucherBean.DataBean dataBean = (MyCardVoucherBean.DataBean) msg.obj;
                page = dataBean.getNextPageIndex();
                if (refrashType == 0) {
                    // Clears the list handed to the adapter, appends the fresh first page and
                    // redraws all rows, then turns load-more back on and stops the refresh
                    // spinner.
                    rowsBeenList.clear();
                    mMyCardVoucherAdapter.addData(dataBean.getRows());
                    mMyCardVoucherAdapter.notifyDataSetChanged();
                    mMyCardVoucherAdapter.setEnableLoadMore(true);
                    swiperefreshlayout.setRefreshing(false);
                } else {
                    mMyCardVoucherAdapter.addData(dataBean.getRows());
                }
                // "-1" stops further load-more calls; any other index re-arms load-more for the
                // next scroll to the end.
                if (page.equals("-1")) {
                    mMyCardVoucherAdapter.loadMoreEnd();
                } else {
                    mMyCardVoucherAdapter.loadMoreComplete();
                }

            }
        }, mLoadingView);
    }


    @Override
    public void onRetry() {
        // A retry goes through a full refresh, so it always restarts at page 1 in replace mode.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (refrashType != 0) {
            refrashType = 0;
        }
        // Load-more is switched off while the refresh is pending, so scrolling to the end cannot
        // start an append request; the refresh reply turns it back on.
        mMyCardVoucherAdapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Append mode, requesting the page stored from the last reply.
        if (refrashType != 1) {
            refrashType = 1;
        }
        initCustomData();

    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(MyCardVoucherBean.DataBean.RowsBean rowsBean, int type) {
    }
}
