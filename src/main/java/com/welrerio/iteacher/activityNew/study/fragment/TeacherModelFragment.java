/*
 * Shows a teacher-browsing screen with three parts: a strip of followed teachers (fetched only
 * when logged in), a paged list of teachers filtered by subject, and a two-level subject picker
 * panel. initCustomView wires the views and adapters once, and initCustomData then fetches both
 * lists. Each network call returns its result to a Handler, which clears or appends to the lists
 * that back the adapters. The picker's chosen ids and names are stored through PreferencesUtil and
 * read back for the course label and the subjectId filter. The page field carries the next page
 * index between load-more calls and is reset to "1" on refresh, after a login result, or when a
 * new subject is picked.
 */
package com.welrerio.iteacher.activityNew.study.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.fragment.adapter.TeacherModelLeftAdapter;
import com.welrerio.iteacher.activityNew.fragment.adapter.TeacherModelRightAdapter;
import com.welrerio.iteacher.activityNew.fragment.bean.LevelTwoListBean;
import com.welrerio.iteacher.activityNew.study.TeacherModelCoureListActivity;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherModelAttentionListAdapter;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherModelProjectListAdapter;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelAttentionBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelProjectBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for refresh, app-bar offset, load-more, item clicks, retry and
 * the two MainActivityNew result callbacks. It must be hosted by MainActivityNew, because
 * initCustomView casts getActivity() to that type.
 */
public class TeacherModelFragment extends BaseFragmentNew implements MainActivityNew.OnAttentionActivityResultCallBack, MainActivityNew.OnActivityResultLoginCallBack, AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TeacherModelAttentionListAdapter.OnItemClickListener, TeacherModelProjectListAdapter.OnItemClickListener, LoadingView.OnRetryListener {


    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_attention)
    RecyclerView rvAttention;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.txt_course)
    TextView txtCourse;
    @BindView(R.id.study_left_rv)
    RecyclerView mStudyLeftRv;
    @BindView(R.id.study_right_rv)
    RecyclerView mStudyRightRv;
    @BindView(R.id.ll_left_layout)
    LinearLayout llLeftLayout;
    @BindView(R.id.iv_teaching_material)
    ImageView ivTeachingMaterial;
    @BindView(R.id.myattention)
    LinearLayout myattention;


    /**
     * Set by ButterKnife.bind in initCustomView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;
    private TeacherModelLeftAdapter mStudyLeftAdapter;
    private TeacherModelRightAdapter mStudyRightAdapter;
    /**
     * The same list instances are passed to the picker adapters, so clearing these lists and
     * notifying empties the columns on screen.
     */
    private List<LevelTwoListBean.DataBean> mLeftStudyList = new ArrayList<>();
    private List<LevelTwoListBean.DataBean> mRightStudyList = new ArrayList<>();
    private TeacherModelAttentionListAdapter mAttentionListAdapter;
    private List<TeacherModelAttentionBean.DataBean> mAttentionList = new ArrayList<>();
    private TeacherModelProjectListAdapter mProjectListAdapter;
    /**
     * Passed to mProjectListAdapter, which appends pages to it; callers clear it before loading
     * page "1" again.
     */
    private List<TeacherModelProjectBean.DataBean.RowsBean> mProjectList = new ArrayList<>();
    private Intent mIntent;
    /**
     * Next page index sent as pageIndex. The server reply replaces it with the following index,
     * and "-1" means there are no more pages. It is kept as a String because it goes straight into
     * RequestParams and is compared with "-1".
     */
    private String page = "1";
    private MainActivityNew activityNew;
    private LinearLayoutManager manager;


    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_teacher_model);
        unbinder = ButterKnife.bind(this, contentLayout);
        // The view returned by LoadingViewOverwrite replaces the bound one. Passing this registers
        // onRetry as its retry handler.
        mLoadingView = LoadingViewOverwrite.loadingMyTeacherAttention(mLoadingView, this);

        //下拉
        mSwipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        // The spinner starts scaled, 20 px above its normal position, and travels to 100 px.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // App-bar offsets drive onOffsetChanged, which enables pull-to-refresh only while the bar
        // is fully expanded.
        mAppBarLayout.addOnOffsetChangedListener(this);
        //我的老师列表
        rvAttention.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAttentionListAdapter = new TeacherModelAttentionListAdapter(R.layout.teacher_model_attention_item, mAttentionList);
        mAttentionListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAttentionListAdapter.openLoadAnimation(0);
        mAttentionListAdapter.setOnItemClickListener(this);
        rvAttention.setAdapter(mAttentionListAdapter);

        // The parent is passed only so the empty view gets layout params; attachToRoot is false,
        // so the adapter adds the view itself.
        View view = mContext.getLayoutInflater().inflate(R.layout.layout_teacher_model_attention_kong, (ViewGroup) rvAttention.getParent(), false);
        mAttentionListAdapter.setEmptyView(view);

        // Registers this fragment for the login and attention activity results, so MainActivityNew
        // can call back into it.
        activityNew = (MainActivityNew) getActivity();
        activityNew.onActivityLoginResult(this);
        activityNew.onAttentionActivityResult(this);
        //老师列表
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvProject.setLayoutManager(manager);
        mProjectListAdapter = new TeacherModelProjectListAdapter(R.layout.teacher_model_project_item, mProjectList);
        mProjectListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mProjectListAdapter.openLoadAnimation(0);
        mProjectListAdapter.setOnItemClickListener(this);
        // Scrolling rvProject near its end calls onLoadMoreRequested, which fetches the page held
        // in the page field.
        mProjectListAdapter.setOnLoadMoreListener(this, rvProject);
        rvProject.setAdapter(mProjectListAdapter);
        // Inflated against rvAttention's parent only to get layout params; this view is the empty
        // state of the teacher list.
        View viewProjectNull = mContext.getLayoutInflater().inflate(R.layout.layout_loading_state, (ViewGroup) rvAttention.getParent(), false);
        TextView textView = viewProjectNull.findViewById(R.id.tv_text);
        textView.setText("暂无老师");

        mProjectListAdapter.setEmptyView(viewProjectNull);

        String studyLeftText = PreferencesUtil.getPreferences("teacher_model_study_left_text", "");
        String studyRightText = PreferencesUtil.getPreferences("teacher_model_study_right_text", "");
        // The label shows "left、right" only when both stored names are non-blank; otherwise the
        // layout's default text stays.
        if (StringUtil.isNotBlankAndEmpty(studyLeftText) && StringUtil.isNotBlankAndEmpty(studyRightText)){
            txtCourse.setText(studyLeftText + "、" + studyRightText);
        }

        // The picker adapters are created last; their callbacks use mProjectListAdapter and
        // txtCourse, which are already set by this point.
        initLeftPop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initCustomData() {
        // The followed-teacher strip needs a login; the teacher list is fetched in every case.
        if (MyApplicaton.getInstance().isLogin()) {
            getTeacherAttention();
        }
        getTeacherModelProjectData();
    }

    /**
     * 获取我的老师列表
     */
    private void getTeacherAttention() {
        RequestParams params = new RequestParams();
        // Asks for at most three followed teachers, matching the strip's initial three-column
        // grid.
        params.put("limitNum", "3");
        HttpUtilsV213.getTeacherModelAttentionList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<TeacherModelAttentionBean.DataBean> dataBeanList = (List<TeacherModelAttentionBean.DataBean>)msg.obj;
                mAttentionList.clear();
                if (dataBeanList != null && dataBeanList.size() >0){
                    // Span count equals the number of results, so two teachers each take half the
                    // row. On a null or empty result the old manager stays and the empty view
                    // shows.
                    rvAttention.setLayoutManager(new GridLayoutManager(mContext, dataBeanList.size()));
                }
                // Notifying after the clear and before addData drops the old rows, so a null
                // result leaves the strip empty.
                mAttentionListAdapter.notifyDataSetChanged();
                if (dataBeanList != null) {
                    mAttentionListAdapter.addData(dataBeanList);
                }
            }
        });

    }

    /**
     * 获取老师列表
     */
    private void getTeacherModelProjectData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // The subject is the last right-column choice from the picker; if none was ever made, an
        // empty subjectId is sent.
        String subjectId = PreferencesUtil.getPreferences("teacher_model_study_right_Id", "");
        params.put("subjectId", subjectId);
        HttpUtilsV213.getTeacherModelProjectList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                TeacherModelProjectBean.DataBean bean = (TeacherModelProjectBean.DataBean) msg.obj;
                // Rows are appended, not replaced. Example: pageIndex "1" returns rows plus
                // nextPageIndex "2", so the next load-more sends "2"; once "-1" comes back,
                // loadMoreEnd stops further load-more requests.
                List<TeacherModelProjectBean.DataBean.RowsBean> mList = bean.getRows();
                page = bean.getNextPageIndex();
                mProjectListAdapter.addData(mList);
                if (page.equals("-1")) {
                    mProjectListAdapter.loadMoreEnd();//显示没有更多数据
                } else {
                    mProjectListAdapter.loadMoreComplete();//完成本次加载，还可以加载
                }
            }
        }, mLoadingView);
    }

    @Override
    public void onRetry() {
        // Retry reloads the attention strip (when logged in) and the teacher list, from the
        // current page index.
        initCustomData();
    }

    /**
     * The lint suppression covers the anonymous Handler subclasses created inside this method.
     */
    @SuppressLint("HandlerLeak")
    @OnClick({R.id.rl_check_attention, R.id.rl_course, R.id.ll_left_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_check_attention:
                // The attention activity opens only when isLogins(mContext) returns true.
                boolean flag = MyApplicaton.getInstance().isLogins(mContext);
                if (flag) {
                    activityNew.startTeacherAttentionActivitys();
                }
                break;
            case R.id.rl_course:
                // The first tap opens the panel and fetches the top-level list (objtype "4", no
                // pid); a tap while the panel is open only closes it.
                if (llLeftLayout.getVisibility() == View.GONE) {
                    llLeftLayout.setVisibility(View.VISIBLE);

                    RequestParams paramsSubject = new RequestParams();
                    paramsSubject.put("objtype", "4");
                    HttpUtils.getGradeOrSubjectList(mContext, paramsSubject, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            List<LevelTwoListBean.DataBean> mList = (List<LevelTwoListBean.DataBean>) msg.obj;
                            // Both columns are emptied before refilling, so reopening the panel
                            // never duplicates entries.
                            mLeftStudyList.clear();
                            mRightStudyList.clear();
                            mStudyLeftAdapter.notifyDataSetChanged();
                            mStudyRightAdapter.notifyDataSetChanged();
                            // Only a non-empty top level restyles the label and arrow and fills
                            // the left column; an empty reply leaves both columns blank.
                            if (mList != null && mList.size() > 0) {
                                txtCourse.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
                                ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou3x);
                                mStudyLeftAdapter.addData(mList);

                                // Restores the right column for the previously chosen left item by
                                // passing its stored id to mHandler, which fetches that item's
                                // children.
                                String preferencesId = PreferencesUtil.getPreferences("teacher_model_study_left_Id", "");
                                if (StringUtil.isNotBlankAndEmpty(preferencesId)) {
                                    mHandler.sendMessage(mHandler.obtainMessage(0, preferencesId));
                                }

                                // Shows the panel again if it was closed while the request was
                                // pending.
                                if (llLeftLayout.getVisibility() == View.GONE) {
                                    llLeftLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } else {
                    llLeftLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_left_bottom:
                llLeftLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Takes a parent id in msg.obj, fetches its children (objtype "4" with pid), and replaces the
     * right column with them. Both the panel-open restore and a left-column click post to this
     * handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RequestParams paramsSubject = new RequestParams();
            paramsSubject.put("pid", (String) msg.obj);
            paramsSubject.put("objtype", "4");
            HttpUtils.getGradeOrSubjectList(mContext, paramsSubject, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    List<LevelTwoListBean.DataBean> mList = (List<LevelTwoListBean.DataBean>) msg.obj;
                    // Clears and notifies before adding, so a null or empty reply leaves the right
                    // column blank instead of showing stale subjects.
                    if (mRightStudyList != null) {
                        mRightStudyList.clear();
                    }
                    mStudyRightAdapter.notifyDataSetChanged();
                    if (mList != null && mList.size() > 0) {
                        mStudyRightAdapter.addData(mList);
                    }
                }
            });
        }
    };


    /**
     * Tapping a followed teacher's row or head opens that teacher's course list with the same
     * three extras.
     */
    @Override
    public void onItemClick(TeacherModelAttentionBean.DataBean bean, int position) {
        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);
    }

    @Override
    public void onItemHeadClick(TeacherModelAttentionBean.DataBean bean, int position) {
        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);
    }

    @Override
    public void onItemClick(TeacherModelProjectBean.DataBean.RowsBean bean, int position) {
        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);
    }

    /**
     * Unlike a row tap, a head tap on a listed teacher opens their personal home page instead of
     * the course list.
     */
    @Override
    public void onItemHeadClick(TeacherModelProjectBean.DataBean.RowsBean item, int position) {
        DataUtil.startPersonalHomePage(mContext, item.getUserId());
    }

    /**
     * A left-column pick stores that choice and loads its children into the right column. A
     * right-column pick stores the subject, updates the label, restarts the teacher list from page
     * 1 and closes the panel.
     */
    private void initLeftPop() {
        //左章节
        mStudyLeftRv.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyLeftAdapter = new TeacherModelLeftAdapter(getActivity(), R.layout.study_left_item, mLeftStudyList);
        mStudyLeftRv.setAdapter(mStudyLeftAdapter);
        //右章节
        mStudyRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyRightAdapter = new TeacherModelRightAdapter(R.layout.study_right_item, mRightStudyList);
        mStudyRightRv.setAdapter(mStudyRightAdapter);

        mStudyLeftAdapter.setOnItemCallback(new TeacherModelLeftAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, LevelTwoListBean.DataBean bean) {
                // The left choice is stored at once, but the label changes only after a
                // right-column pick, and then it uses this stored left name.
                PreferencesUtil.putPreferences("teacher_model_study_left_Id", bean.getId());
                PreferencesUtil.putPreferences("teacher_model_study_left_text", bean.getName());

                if (mRightStudyList != null) {
                    mRightStudyList.clear();
                }
                // A blank id skips the fetch, so the right column stays empty.
                if (StringUtil.isNotBlankAndEmpty(bean.getId())) {
                    mHandler.sendMessage(mHandler.obtainMessage(0, bean.getId()));
                }
                mStudyLeftAdapter.notifyDataSetChanged();
                mStudyRightAdapter.notifyDataSetChanged();
            }
        });
        mStudyRightAdapter.setOnItemCallback(new TeacherModelRightAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, LevelTwoListBean.DataBean bean) {
                PreferencesUtil.putPreferences("teacher_model_study_right_Id", bean.getId());
                PreferencesUtil.putPreferences("teacher_model_study_right_text", bean.getName());
                String studyLeftText = PreferencesUtil.getPreferences("teacher_model_study_left_text", "");
                String studyRightText = PreferencesUtil.getPreferences("teacher_model_study_right_text", "");
                if (StringUtil.isNotBlankAndEmpty(studyLeftText) && StringUtil.isNotBlankAndEmpty(studyRightText)){
                    txtCourse.setText(studyLeftText + "、" + studyRightText);
                }
                // The page is reset and the list cleared first, because getTeacherModelProjectData
                // appends to whatever is already shown.
                page = "1";
                mProjectList.clear();
                mProjectListAdapter.notifyDataSetChanged();
                getTeacherModelProjectData();
                if (llLeftLayout.getVisibility() == View.VISIBLE) {
                    llLeftLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and detaches the click listeners.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page index saved by the previous response; the rows are appended to the
        // list.
        getTeacherModelProjectData();
    }

    @Override
    public void onRefresh() {
        // Resets paging, clears the teacher list and refetches both lists. The spinner stops at
        // once rather than waiting for the replies.
        page = "1";
        mProjectList.clear();
        mProjectListAdapter.notifyDataSetChanged();
        initCustomData();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the app bar is fully expanded and negative once it starts
        // collapsing, so pull-to-refresh works only at the top.
        if (verticalOffset >= 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

    }

    @Override
    public void onActivityResultLoginCallBack(int requestCode, int resultCode, Intent data) {
        //刷新
        page = "1";
        mProjectList.clear();
        mProjectListAdapter.notifyDataSetChanged();
        getTeacherAttention();
        getTeacherModelProjectData();
    }

    @Override
    public void onAttentionActivityResultCallBack(int requestCode, int resultCode, Intent data) {
        // Only the followed strip is reloaded; the paged teacher list keeps its rows.
        getTeacherAttention();
    }

    @Override
    public void onItemAttentionClick(TeacherModelProjectBean.DataBean.RowsBean item, final int position) {
        if (item != null) {
            RequestParams params = new RequestParams();
            // Sends the opposite state: a row with isAttention "1" sends status "0", and any other
            // value sends "1". The string in the reply becomes the row's new isAttention value,
            // only that row is redrawn, and the followed strip is refetched.
            if (item.getIsAttention().equals("1")) {
                params.put("status", "0");
            } else {
                params.put("status", "1");
            }
            params.put("beuserId", item.getUserId());
            HttpUtils.getchangeAttention(getActivity(), params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    mProjectList.get(position).setIsAttention((String) msg.obj);
                    mProjectListAdapter.notifyItemChanged(position);
                    getTeacherAttention();
                }
            });
        }
    }
}
