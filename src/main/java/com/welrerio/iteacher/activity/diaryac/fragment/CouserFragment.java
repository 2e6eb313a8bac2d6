/*
 * Shows a paged list of collected courses for the profile in DiaryDetailActivityV5, with
 * pull-to-refresh, load-more, retry, and per-row collect and delete actions. Refresh and load-more
 * both go through initCustomData. refrashType tells the shared reply handler whether to replace
 * the list or append to it, and page carries the server's next index between calls. Collect and
 * delete requests update one row in place by its adapter position instead of reloading the list.
 */
package com.welrerio.iteacher.activity.diaryac.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.StudyCollectListFragmentAdapter;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.study.bean.StudyCollectListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

public class CouserFragment extends BaseFragmentNew implements LoadingView.OnRetryListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        StudyCollectListFragmentAdapter.OnItemClickListener {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.title_bar_layout)//标题栏
            LinearLayout titleBarLayout;
    private Intent mIntent;//跳转
    private StudyCollectListFragmentAdapter mStudyCollectListAdapter;
    private List<StudyCollectListBean.DataBean.RowsBean> mStudyDetailsList = new ArrayList<>();
    private String page = "1";
    /**
     * 0 makes the next reply replace the list (refresh) and 1 makes it append (load-more);
     * starting at 1 lets the first fetch append to the empty list.
     */
    private int refrashType = 1;

    private DiaryDetailActivityV5 activityV5;
    /**
     * Holds the latest reply; it is read only inside the reply handler.
     */
    private StudyCollectListBean.DataBean bean;

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.activity_collect_list);
        unbinder = ButterKnife.bind(this, contentLayout);
        // This fragment is passed as the OnRetryListener, and the returned view replaces the bound
        // field and is later handed to the list request.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        activityV5 = (DiaryDetailActivityV5) getActivity();
        titleBarLayout.setVisibility(View.GONE);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 上拉加载
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyCollectListAdapter = new StudyCollectListFragmentAdapter(getActivity(), R.layout.study_classification_list_item, mStudyDetailsList);
        mStudyCollectListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mStudyCollectListAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mStudyCollectListAdapter);
        mStudyCollectListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mStudyCollectListAdapter.setOnItemClickListener(this);
        View v = mContext.getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) mRecyclerView.getParent(), false);
        mStudyCollectListAdapter.setEmptyView(v);

    }

    @Override
    protected void initCustomData() {
        RequestParams mParams = new RequestParams();
        mParams.put("pageIndex", page);//页数
        // When getIsMySelf is not "1", the viewed user's id is sent as getUserId; for "1" it is
        // left out of the request.
        if (!activityV5.getIsMySelf().equals("1")) {
            mParams.put("getUserId", activityV5.getUserId_2());
        }
        HttpUtils.getUserCourseCollectionList("2", mContext, mParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (StudyCollectListBean.DataBean) msg.obj;
                page = bean.getNextPageIndex();
                // On refresh the list is cleared before adding the first page, so it replaces what
                // was loaded. For example, three loaded pages shrink back to one. Load-more, which
                // onRefresh disabled, is re-enabled and the spinner is stopped.
                if (refrashType == 0) {
                    mStudyDetailsList.clear();
                    mStudyCollectListAdapter.addData(bean.getRows());
                    mStudyCollectListAdapter.notifyDataSetChanged();
                    mStudyCollectListAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // The load-more branch only appends and leaves the refresh spinner alone.
                    mStudyCollectListAdapter.addData(bean.getRows());
                }
                // Applies to both branches: "-1" ends paging, and any other index re-arms the
                // footer for the next page.
                if (page.equals("-1")) {
                    mStudyCollectListAdapter.loadMoreEnd();
                } else {
                    mStudyCollectListAdapter.loadMoreComplete();
                }
            }
        }, mLoadingView);
    }

    @Override
    public void onRetry() {
        // Retry from the loading view performs a full refresh from page "1".
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Must be set before the request so the handler takes the replace branch.
        if (refrashType != 0) {
            refrashType = 0;
        }
        // Disabled while page is reset so a scroll cannot start a load-more in the middle of a
        // refresh; the reply handler turns it back on.
        mStudyCollectListAdapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches the handler back to append mode; page is whatever the last reply set.
        if (refrashType != 1) {
            refrashType = 1;
        }
        this.initCustomData();
    }

    @Override
    public void onItemClick(StudyCollectListBean.DataBean.RowsBean bean, int position) {
        // onItemClick and onItemCommentClicked both open the same course details screen with the
        // same arguments.
        if (bean != null) {
            StudyData.startStudyDetails(getActivity(), bean.getIsPlay(), bean.getChargeType(), bean.getId(), bean.getIsMySelf());
        }
    }

    @Override
    public void onItemCommentClicked(StudyCollectListBean.DataBean.RowsBean bean, int position) {
        if (bean != null) {
            StudyData.startStudyDetails(getActivity(), bean.getIsPlay(), bean.getChargeType(), bean.getId(), bean.getIsMySelf());
        }
    }

    @Override
    public void onItemCollectClicked(final StudyCollectListBean.DataBean.RowsBean item, final int position, final ImageView collectImg, TextView collectText) {
        RequestParams mParams = new RequestParams();
        mParams.put("courseId", item.getId());
        // The row's current collection state is sent, so the server toggles from it.
        mParams.put("status", item.getIsCollection());//0：收藏 1：取消收藏
        HttpUtils.getAddUserCourseCollection(mContext, mParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The branch is chosen on the old value before it is overwritten. Only "0" plays
                // the animation, and both branches take msg.obj as the new state and redraw the
                // row at the position captured when the button was tapped.
                if (item.getIsCollection().equals("0")) {//未收藏
                    AnimUtils.showImageZan(mContext, collectImg, R.mipmap.zan_small_icon);//收藏动画
                    item.setIsCollection((String) msg.obj);
                    mStudyCollectListAdapter.notifyItemChanged(position);
                } else {//已经收藏，点击按钮后取消
                    item.setIsCollection((String) msg.obj);
                    mStudyCollectListAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void onItemDeleteClicked(final StudyCollectListBean.DataBean.RowsBean item, final int position) {
        // The course is deleted only after the user confirms; the negative listener is empty.
        new AlertDialog(getActivity()).builder()
                .setMsg("是否删除该课程?")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams mParams = new RequestParams();
                        mParams.put("courseId", item.getId());//课程id
                        HttpUtils.getDelCourse(mContext, mParams, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // Removes the row at the position captured when the button was
                                // tapped, without fetching the list again.
                                mStudyCollectListAdapter.remove(position);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initCustomView.
        unbinder.unbind();
    }
}
