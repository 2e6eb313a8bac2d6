/*
 * Shows a paged list of courses in one of three modes chosen by studyFlag, with pull-to-refresh
 * and load-more. initCustomData is the only fetch path: onRefresh and onLoadMoreRequested set
 * refrashType, and onRefresh also resets page, before calling it. The response handler then
 * replaces or appends rows and stores the next page index. requestSeq lets only the newest
 * request's response update the list. Row callbacks from the adapter open course details, toggle
 * collection, or delete a course after confirmation. A WXPayEvent marks matching rows as playable.
 */
package com.welrerio.iteacher.activityNew.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.adapter.StudyCollectListAdapter;
import com.welrerio.iteacher.activityNew.study.bean.StudyCollectListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.messageEvent.WXPayEvent;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCollectListActivity extends BaseActivityNew implements LoadingView.OnRetryListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, StudyCollectListAdapter.OnItemClickListener {
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private StudyCollectListAdapter mStudyCollectListAdapter;
    /**
     * Passed to the adapter when it is built, and cleared by the refresh branch of the response
     * handler before new rows are added.
     */
    private List<StudyCollectListBean.DataBean.RowsBean> mStudyDetailsList = new ArrayList<>();
    private StudyCollectListBean.DataBean bean;
    /**
     * Sent as pageIndex on every request. It starts at "1", is reset to "1" on refresh, and
     * otherwise takes the server's nextPageIndex; "-1" means no further page.
     */
    private String page = "1";
    private String studyFlag; //1课程收藏 2我的传课 3学习记录
    /**
     * It starts at 1, so the first load appends to the still-empty list.
     */
    private int refrashType = 1;//0是下拉刷新,1是加载更多
    /**
     * Incremented once per request. For example, if a load-more request takes seq 2 and a refresh
     * then takes seq 3, the late reply for seq 2 sees 2 != 3 and is dropped.
     */
    private int requestSeq = 0;

    @Override
    protected void settingInfo() {
        // The extra must be present, because initCustomView calls equals on this value.
        studyFlag = getIntent().getStringExtra("study_flag");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_collect_list);
        ButterKnife.bind(this);
        MyApplicaton.getInstance();
        MyApplicaton.startLoginActivity(this);
        //注册eventbus
        EventBus.getDefault().register(this);
        // Any value other than "1", "2" or "3" leaves the title and the loading view unchanged.
        if(studyFlag.equals("1")){
            txtTitle.setText("课程收藏");
            // The returned view replaces the field, and this replacement is the view later passed
            // to each list request.
            mLoadingView = LoadingViewOverwrite.loadingMyStudyList(mLoadingView, this,R.string.not_my_study_collect);
        }else if(studyFlag.equals("2")){
            txtTitle.setText("我的传课");
            mLoadingView = LoadingViewOverwrite.loadingMyStudyList(mLoadingView, this,R.string.not_my_study);
        }else if(studyFlag.equals("3")){
            txtTitle.setText("学习记录");
            mLoadingView = LoadingViewOverwrite.loadingMyStudyList(mLoadingView, this,R.string.not_my_study_recond);
        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyCollectListAdapter = new StudyCollectListAdapter(this,studyFlag,R.layout.study_classification_list_item, mStudyDetailsList);
        mStudyCollectListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mStudyCollectListAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mStudyCollectListAdapter);
        // The adapter calls onLoadMoreRequested when the RecyclerView scrolls to the last row
        // while load-more is enabled.
        mStudyCollectListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mStudyCollectListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Captured by the handler below and compared with requestSeq when the reply arrives.
        final int seq = ++requestSeq;
        HttpUtils.getUserCourseCollectionList(studyFlag,mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (seq != requestSeq) {
                            return;
                        }
                        bean = (StudyCollectListBean.DataBean) msg.obj;
                        // Stored before either branch runs, so the next load-more request asks for
                        // the page the server named.
                        page = bean.getNextPageIndex();
                        // The refresh path turns load-more back on after onRefresh turned it off,
                        // and stops the swipe spinner.
                        if(refrashType == 0){
                            mStudyDetailsList.clear();
                            mStudyCollectListAdapter.addData(bean.getRows());
                            mStudyCollectListAdapter.notifyDataSetChanged();
                            mStudyCollectListAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }else{
                            mStudyCollectListAdapter.addData(bean.getRows());
                        }

                        // Tells the adapter whether to show the end-of-list footer or allow
                        // another load-more request.
                        if (page.equals("-1")) {
                            mStudyCollectListAdapter.loadMoreEnd();
                        } else {
                            mStudyCollectListAdapter.loadMoreComplete();
                        }
                    }
                },mLoadingView
        );
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back: //返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetry() {
        // The retry action reuses the refresh path, so it restarts from page "1" and replaces the
        // rows.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if(refrashType != 0){
            refrashType = 0;
        }
        // Turned off so a load-more request cannot start while the refresh is running; the refresh
        // response turns it back on.
        mStudyCollectListAdapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Leaves page unchanged, so the request asks for the index the last response returned.
        if(refrashType != 1){
            refrashType = 1;
        }
        initCustomData();
    }

    /**
     * item点击
     * */
    @Override
    public void onItemClick(StudyCollectListBean.DataBean.RowsBean item, int position) {
        if(item != null){
            StudyData.startStudyDetails(this, item.getIsPlay(), item.getChargeType(), item.getId(),item.getIsMySelf());
        }
    }

    /**
     * 评论点击
     * */
    @Override
    public void onItemCommentClicked(StudyCollectListBean.DataBean.RowsBean item, int position) {
        if(item != null){
            // Tapping the comment opens the same details screen as tapping the item.
            StudyData.startStudyDetails(this, item.getIsPlay(), item.getChargeType(), item.getId(),item.getIsMySelf());
        }
    }

    /**
     * 收藏点击
     * */
    @Override
    public void onItemCollectClicked(final StudyCollectListBean.DataBean.RowsBean item, final int position, final ImageView collectImg, final TextView collectText) {
        RequestParams params = new RequestParams();
        params.put("courseId",item.getId());//课程id
        // Sends the row's current collection state, and the reply string becomes the row's new
        // state.
        params.put("status",item.getIsCollection());
        HttpUtils.getAddUserCourseCollection(mContext, params,
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Checks the state from before the reply, so the collect animation plays
                        // only when the row goes from "0" to collected.
                        if(item.getIsCollection().equals("0")){//当前点击了收藏
                            AnimUtils.showImageZan(mContext, collectImg,R.mipmap.zan_small_icon);//显示收藏图片
                            item.setIsCollection((String) msg.obj);
                            mStudyCollectListAdapter.notifyItemChanged(position);//收藏成功后更新item
                        }else{//当前点击了取消收藏
                            item.setIsCollection((String) msg.obj);
                            mStudyCollectListAdapter.notifyItemChanged(position);//取消收藏后更新item
                        }
                    }
                });
    }

    /**
     * 删除点击
     * */
    @Override
    public void onItemDeleteClicked(final StudyCollectListBean.DataBean.RowsBean item, final int position) {
        new AlertDialog(this).builder().setMsg("是否删除该课程?")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.put("courseId", item.getId());//课程id
                        HttpUtils.getDelCourse(mContext, params,
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        // The row is removed only after the server replies, using
                                        // the position captured when delete was tapped.
                                        mStudyCollectListAdapter.remove(position);
                                    }
                                });
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**接收购买成功的*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEvent event) {
        if (event != null) {
            if (StringUtil.isNotBlankAndEmpty(event.getId())) {
                // Reads the adapter's own list; the local variable hides the field of the same
                // name.
                List<StudyCollectListBean.DataBean.RowsBean> mStudyDetailsList = mStudyCollectListAdapter.getData();
                for (int i = 0; i < mStudyDetailsList.size(); i++) {
                    // The loop runs over every row, so every row with a matching id is set to "1",
                    // and the list is redrawn once for each match.
                    if (mStudyDetailsList.get(i).getId().equals(event.getId())) {
                        LogUtils.i("----" + event.getId());
                        mStudyDetailsList.get(i).setIsPlay("1");
                        mStudyCollectListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that was registered in initCustomView.
        EventBus.getDefault().unregister(this);
    }
}
