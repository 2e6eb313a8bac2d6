/*
 * Shows a discovery screen: a two-column menu grid as a header above a paged list of reward posts,
 * with pull-to-refresh and load-more. onRefresh, which runs from onResume and onRetry and has the
 * same body as setData, resets paging and then fetches the header menu and the first page.
 * onLoadMoreRequested fetches the page named by the last response. refrashType decides whether
 * getListData's response replaces or appends rows, and page carries the next page index between
 * calls. mListGeneration lets a refresh discard list responses that were still pending from before
 * it.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.question.ManagementActivity;
import com.welrerio.iteacher.activityNew.question.ThreadsDetailsActivity;
import com.welrerio.iteacher.activityNew.question.adapter.FindTeacherStudyAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.TodayRewardAdapter;
import com.welrerio.iteacher.activityNew.question.bean.FindTeacherStudyBean;
import com.welrerio.iteacher.activityNew.question.bean.TodayRewardBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

public class FindOutFragment extends BaseFragmentNew implements LoadingView.OnRetryListener, FindTeacherStudyAdapter.ItemClick, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TodayRewardAdapter.ItemClick {
    @BindView(R.id.fragment_findout_recyrl)
    RecyclerView fragmentRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    private Unbinder unbinder;
    private List<FindTeacherStudyBean.DataBean.MenuListBean> mHeaderlist = new ArrayList<>();
    private FindTeacherStudyAdapter mHeaderAdapter;
    private TodayRewardAdapter mListAdapter;
    private List<TodayRewardBean.DataBean.RowsBean> mRowsList = new ArrayList<>();
    private View viewNull;
    /**
     * Sent as pageIndex; reset to "1" on refresh and replaced by each accepted response's next
     * index, where "-1" ends loading.
     */
    private String page = "1";
    private int mDistanceY;
    private ImageView faxianHomeTouxiangImag;
    private TextView faxianNicheng;
    private TextView faxianGrade;
    private ImageView management;
    /**
     * 0 means the next list response replaces the rows (refresh), 1 means it appends them (load
     * more); starts at 1.
     */
    private int refrashType = 1;
    /** Advanced by each refresh request. List responses from an older value are dropped. */
    private int mListGeneration = 0;
    private RelativeLayout findTopHead;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_right)
    ImageView mImgRight;

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_findout);
        unbinder = ButterKnife.bind(this, contentLayout);
        // The returned view replaces the bound one, so later uses such as passing mLoadingView to
        // the list request get whatever loadingMyAttention returns.
        mLoadingView = LoadingViewOverwrite.loadingMyAttention(mLoadingView, this);
        txtTitle.setText("发现");
        mImgBack.setVisibility(View.GONE);
        mImgRight.setImageResource(R.mipmap.guanli3x);

        // Footer for a list response with zero rows; inflated once, then added or removed by
        // getListData.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        ((TextView) viewNull.findViewById(R.id.tv_text)).setText("暂无悬赏数据");

        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);

        fragmentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is given mRowsList, and getListData clears that same list before adding a
        // refreshed page.
        mListAdapter = new TodayRewardAdapter(R.layout.item_today_reward, mRowsList);
        mListAdapter.setonItemClickListenter(this);
        mListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mListAdapter.setOnLoadMoreListener(this, fragmentRecyclerView);
        mListAdapter.openLoadAnimation(0);
        fragmentRecyclerView.setAdapter(mListAdapter);
        // addHead runs after the list adapter exists because it adds the header view to that
        // adapter.
        addHead();
    }

    private void addHead() {
        View viewHeader = LayoutInflater.from(mContext).inflate(R.layout.find_head, null);
        RecyclerView findHomeRecy = (RecyclerView) viewHeader.findViewById(R.id.find_home_recy);
        ImageView view = (ImageView)viewHeader.findViewById(R.id.find_banner);
        findHomeRecy.setLayoutManager(new GridLayoutManager(mContext, 2));
        mHeaderAdapter = new FindTeacherStudyAdapter(R.layout.find_home_item, mHeaderlist);
        findHomeRecy.setAdapter(mHeaderAdapter);
        mHeaderAdapter.setonClickListenter(this);
        // The right title-bar icon's listener is set here and opens the management screen.
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ManagementActivity.class);
                startActivity(intent);
            }
        });
        mListAdapter.addHeaderView(viewHeader);
    }

    protected void getHeaderData() {
        RequestParams params = new RequestParams();

        HttpUtils.getFindTeacherStudy(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                FindTeacherStudyBean.DataBean bean = (FindTeacherStudyBean.DataBean) msg.obj;

                // The header list is emptied before adding, so each refresh replaces the menu
                // instead of appending to it.
                if (mHeaderlist != null) {
                    mHeaderlist.clear();
                }
                mHeaderAdapter.addData(bean.getMenuList());
            }
        });
    }

    @Override
    protected void initCustomData() {

    }

    @SuppressLint("HandlerLeak")
    public void getListData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // A refresh takes a new generation number and a load more reuses the current one. Example:
        // at generation 3 a load more is sent tagged 3, then a pull-to-refresh sends a request
        // tagged 4. When the load-more reply arrives, 3 != 4, so it is dropped and no stale rows
        // are appended to the new first page.
        final int generation = refrashType == 0 ? ++mListGeneration : mListGeneration;

        HttpUtils.getTodayReward(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                TodayRewardBean.DataBean bean = (TodayRewardBean.DataBean) msg.obj;
                if (generation != mListGeneration) {
                    return;
                }
                // page changes only for accepted responses, so the next load more asks for the
                // page after the last one shown.
                page = bean.getNextPageIndex();
                // A refresh turns load more back on, after onRefresh turned it off while the first
                // page loaded, and stops the pull-to-refresh spinner.
                if (refrashType == 0) { //刷新
                    if (mRowsList != null) {
                        mRowsList.clear();
                    }
                    mListAdapter.addData(bean.getRows());
                    mListAdapter.notifyDataSetChanged();
                    mListAdapter.setEnableLoadMore(true);
                    swipeRefreshLayout.setRefreshing(false);
                } else { //加载
                    mListAdapter.addData(bean.getRows());
                }
                // A next index of "-1" tells the adapter there are no more pages; otherwise it is
                // told this load finished so it can request again.
                if (page.equals("-1")) {
                    mListAdapter.loadMoreEnd();
                } else {
                    mListAdapter.loadMoreComplete();
                }
                try {
                    // The empty-state footer is added only for a non-null, empty rows list; a null
                    // or non-empty rows list removes it.
                    if (bean.getRows() != null && bean.getRows().size() <= 0) {
                        mListAdapter.addFooterView(viewNull);
                    } else {
                        mListAdapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, mLoadingView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the coming response as an append to the current rows.
        if (refrashType != 1) {
            refrashType = 1;
        }
        getListData();
    }


    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load more is turned off during a refresh so that reaching the bottom cannot send a page
        // request while page is being reset to "1".
        if (refrashType != 0) {
            refrashType = 0;
        }
        mListAdapter.setEnableLoadMore(false);
        page = "1";
        getHeaderData();
        getListData();
    }

    /**
     * Repeats the steps of onRefresh exactly.
     */
    public void setData() {
        if (refrashType != 0) {
            refrashType = 0;
        }
        mListAdapter.setEnableLoadMore(false);
        page = "1";
        getHeaderData();
        getListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads both the header menu and the first page.
        onRefresh();
    }

    @Override
    public void onItemClickListenter(FindTeacherStudyBean.DataBean.MenuListBean item) {
        if(null!=item){
            // A null menu item is ignored; otherwise its href is opened in the hosting activity.
            WebURLUtils.openUrl(item.getHref(),getActivity());
        }
    }

    @Override
    public void onItemClickListenter(TodayRewardBean.DataBean.RowsBean item) {
        Intent intent = new Intent(getActivity(), ThreadsDetailsActivity.class);
        // The row's id is passed to the detail screen under the key threads_details_id.
        intent.putExtra("threads_details_id", item.getId());
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initCustomView.
        unbinder.unbind();
    }

    Unbinder unbinder1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 =ButterKnife.bind(this, rootView);
        return rootView;
    }
}
