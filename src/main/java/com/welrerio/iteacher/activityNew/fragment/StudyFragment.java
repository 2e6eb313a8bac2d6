/*
 * Shows a paged list of study chapters, filtered by a grade, a subject and a textbook publisher
 * that the user picks from two drop-down panels in the header. The left panel loads a grade list
 * and then, through mHandler, the subject list for the chosen grade. The right panel loads
 * textbook types. Each pick is saved to PreferencesUtil, shown in the header by setTopText, and
 * followed by onRefresh. initCustomData reads those saved ids, requests one page, and its response
 * handler either replaces or appends rows depending on refrashType. The host activity forwards
 * results here, which can offer to open a returned course.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.fragment.adapter.StudyAdapter;
import com.welrerio.iteacher.activityNew.fragment.adapter.StudyLeftAdapter;
import com.welrerio.iteacher.activityNew.fragment.adapter.StudyRightAdapter;
import com.welrerio.iteacher.activityNew.fragment.adapter.TeachingMaterialListAdapter;
import com.welrerio.iteacher.activityNew.fragment.bean.LevelTwoListBean;
import com.welrerio.iteacher.activityNew.fragment.bean.StudyBean;
import com.welrerio.iteacher.activityNew.fragment.bean.TeachingMaterialBean;
import com.welrerio.iteacher.activityNew.study.StudyClassificationListActivity;
import com.welrerio.iteacher.activityNew.study.StudyCollectListActivity;
import com.welrerio.iteacher.activityNew.study.StudyDetailsActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.GuideViewUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.IdentityUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for retry, host activity results, chapter row clicks, pull-to-refresh and load-more
 * through the five implemented interfaces. Every response arrives through a Handler created with
 * the no-argument constructor, so it is bound to the looper of the thread that created it.
 */
public class StudyFragment extends BaseFragmentNew implements LoadingView.OnRetryListener,
        MainActivityNew.OnActivityResultCallBack, StudyAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_section_subject)
    TextView txtSectionSubject;
    @BindView(R.id.iv_section_subject)
    ImageView ivSectionSubject;
    @BindView(R.id.ll_section_subject)
    LinearLayout llSectionSubject;
    @BindView(R.id.txt_teaching_material)
    TextView txtTeachingMaterial;
    @BindView(R.id.iv_teaching_material)
    ImageView ivTeachingMaterial;
    @BindView(R.id.ll_teaching_material)
    LinearLayout llTeachingmaterial;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_section_subject_guide)
    LinearLayout llSectionSubjectGuide;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private MainActivityNew activityNew;
    private Intent mIntent;
    @BindView(R.id.img_posted_class)
    ImageView imgPostedClass;
    /**
     * Backing list handed to mAdapter. A refresh clears it directly and then refills it through
     * mAdapter.addData.
     */
    private List<StudyBean.DataBean.RowsBean> rowsBeanList = new ArrayList<>();
    private StudyAdapter mAdapter;
    /**
     * Next page index as a string: reset to "1" by onRefresh and replaced by the server's
     * nextPageIndex after each response, where "-1" means there are no more pages.
     */
    private String page = "1";
    /**
     * 0 means pull-to-refresh (replace rows) and 1 means load more (append rows); it is set before
     * each request and read when the response arrives.
     */
    private int refrashType = 1;    //刷新或加载
    @BindView(R.id.study_left_rv)
    RecyclerView mStudyLeftRv;
    @BindView(R.id.study_right_rv)
    RecyclerView mStudyRightRv;
    @BindView(R.id.ll_left_layout)
    LinearLayout llLeftLayout;
    @BindView(R.id.ll_right_layout)
    LinearLayout llRightLayout;
    @BindView(R.id.ll_left_bottom)
    LinearLayout leftPopBottom;
    @BindView(R.id.ll_right_bottom)
    LinearLayout rightPopBottom;
    private StudyLeftAdapter mStudyLeftAdapter;
    private StudyRightAdapter mStudyRightAdapter;
    /**
     * Left panel rows are the grades; right panel rows are the subjects requested with the
     * selected grade id as pid.
     */
    private List<LevelTwoListBean.DataBean> mLeftStudyList = new ArrayList<>();
    private List<LevelTwoListBean.DataBean> mRightStudyList = new ArrayList<>();
    @BindView(R.id.teaching_material_rv)
    RecyclerView mMTRv;
    private TeachingMaterialListAdapter mMTAdapter;
    /**
     * Textbook types shown in the right-hand drop-down panel.
     */
    private List<TeachingMaterialBean.DataBean> mMTList = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_study);
        // Binding must follow setXsContentView because the views are looked up inside
        // contentLayout; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentLayout);
        // The bound loading view is replaced by what loadingGlobal returns, and this fragment is
        // passed in, so its onRetry restarts the list from page one.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        imgBack.setVisibility(View.GONE);
        txtTitle.setText("小园学习");
        imgRight.setImageResource(R.mipmap.study_coll_icon);
        // Drawable alpha runs from 0 to 255, so 100 leaves the backdrop under each panel about 39%
        // opaque.
        leftPopBottom.getBackground().setAlpha(100);
        rightPopBottom.getBackground().setAlpha(100);
        // The cast requires the host to be MainActivityNew; registering here routes its results to
        // onActivityResultCallBack.
        activityNew = (MainActivityNew) getActivity();
        activityNew.onActivityResult(this);
        //下拉刷新控件设置
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);
        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StudyAdapter(R.layout.study_item, rowsBeanList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());  //加载更多布局
        mAdapter.openLoadAnimation(0);
        recyclerView.setAdapter(mAdapter);
        // Load-more is triggered by scrolling this recyclerView and calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(this);
        GuideViewUtils.isStudyGuideView(mContext, llSectionSubjectGuide);
        initRightPop();
        initLeftPop();
        // Both header labels are filled from preferences, so choices saved in an earlier session
        // show at once.
        setTopText(true);
        setTopText(false);
    }

    private void initLeftPop() {
        // 学段和学科
        mStudyLeftRv.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyLeftAdapter = new StudyLeftAdapter(getActivity(),
                R.layout.study_left_item, mLeftStudyList);
        mStudyLeftRv.setAdapter(mStudyLeftAdapter);
        mStudyRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyRightAdapter = new StudyRightAdapter(R.layout.study_right_item, mRightStudyList);
        mStudyRightRv.setAdapter(mStudyRightAdapter);
        mStudyLeftAdapter.setOnItemCallback(new StudyLeftAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, LevelTwoListBean.DataBean bean) {
                // A grade click is saved immediately, before a subject is chosen, and the old
                // subject rows are dropped. Subjects for the new grade are then fetched through
                // mHandler with the id as msg.obj. A blank id skips the fetch and leaves the right
                // list empty.
                PreferencesUtil.putPreferences("study_left_Id", bean.getId());
                PreferencesUtil.putPreferences("study_left_text", bean.getName());
                if (mRightStudyList != null) {
                    mRightStudyList.clear();
                }
                if (StringUtil.isNotBlankAndEmpty(bean.getId())) {
                    mHandler.sendMessage(mHandler.obtainMessage(0, bean.getId()));
                }
                // Redraws the grade rows and shows the emptied subject list until the subject
                // response arrives.
                mStudyLeftAdapter.notifyDataSetChanged();
                mStudyRightAdapter.notifyDataSetChanged();
            }
        });
        mStudyRightAdapter.setOnItemCallback(new StudyRightAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, LevelTwoListBean.DataBean bean) {
                // Choosing a subject completes the selection: the header shows both names, the
                // chapter list reloads from page one with the new filters, and the panel closes.
                PreferencesUtil.putPreferences("study_right_Id", bean.getId());
                PreferencesUtil.putPreferences("study_right_text", bean.getName());
                setTopText(true);
                onRefresh();
                if (llLeftLayout.getVisibility() == View.VISIBLE) {
                    llLeftLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With true, the section label shows both saved names joined by "、" only when both are
     * non-blank, for example "A" and "B" give "A、B", and otherwise it shows the placeholder. With
     * false, the textbook label shows the saved name and switches its text and arrow to the
     * highlight colour, or shows the placeholder if nothing is saved.
     */
    public void setTopText(boolean isLeftOrRight) {
        if (isLeftOrRight) {
            String studyLeftText = PreferencesUtil.getPreferences("study_left_text", "");
            String studyRightText = PreferencesUtil.getPreferences("study_right_text", "");
            if (StringUtil.isNotBlankAndEmpty(studyLeftText) && StringUtil.isNotBlankAndEmpty(studyRightText)) {
                txtSectionSubject.setText(studyLeftText + "、" + studyRightText);
            } else {
                txtSectionSubject.setText("学段、学科");
            }
        } else {
            //教材
            String tmText = PreferencesUtil.getPreferences("teaching_material_text", "");
            if (StringUtil.isNotBlankAndEmpty(tmText)) {
                txtTeachingMaterial.setText(tmText);
                txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou_red);
            } else {
                txtTeachingMaterial.setText("教材");
            }
        }
    }

    private void initRightPop() {
        mMTRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMTAdapter = new TeachingMaterialListAdapter(getActivity(),
                R.layout.teaching_material_item, mMTList);
        mMTRv.setAdapter(mMTAdapter);
        mMTAdapter.setOnItemCallback(new TeachingMaterialListAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, TeachingMaterialBean.DataBean bean) {
                // The textbook's value is stored as the publishing id sent by initCustomData, and
                // its text is stored as the header label.
                PreferencesUtil.putPreferences("teaching_material_id", bean.getValue());
                PreferencesUtil.putPreferences("teaching_material_text", bean.getText());
                setTopText(false);
                onRefresh();
                if (llRightLayout.getVisibility() == View.VISIBLE) {
                    llRightLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Mode 0 makes the response handler replace the rows rather than append them.
        if (refrashType != 0) {
            refrashType = 0;
        }
        // Load-more stays off during the refresh so no second request starts while page is reset;
        // the response handler turns it back on.
        mAdapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    //加载
    @Override
    public void onLoadMoreRequested() {
        // Mode 1 appends; page still holds the nextPageIndex from the previous response.
        if (refrashType != 1) {
            refrashType = 1;
        }
        initCustomData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only identity "1" hides the posted-class button; every other value shows it.
        if (IdentityUtils.getIdentitys().equals("1")) {
            imgPostedClass.setVisibility(View.GONE);
        } else {
            imgPostedClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initCustomData() {
        // Selections not yet made are sent as empty strings. The preference keys map to request
        // fields as study_left_Id to gradeId, study_right_Id to subjectId and teaching_material_id
        // to publishingId.
        String gradeId = PreferencesUtil.getPreferences("study_left_Id", "");
        String subjectId = PreferencesUtil.getPreferences("study_right_Id", "");
        String preferences = PreferencesUtil.getPreferences("teaching_material_id", "");
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("gradeId", gradeId);
        params.put("subjectId", subjectId);
        params.put("publishingId", preferences);
        HttpUtils.getChapterList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // ButterKnife's unbind sets bound fields to null, so a response arriving after
                // onDestroyView is dropped here before any view is touched.
                if (swipeRefreshLayout == null) {
                    return;
                }
                StudyBean.DataBean bean = (StudyBean.DataBean) msg.obj;
                // For example, a refresh sends page "1"; a response with nextPageIndex "2" calls
                // loadMoreComplete, so the next scroll to the end requests page 2; a later "-1"
                // calls loadMoreEnd and no more requests follow.
                page = bean.getNextPageIndex();
                if (refrashType == 0) { // 下拉刷新
                    // The backing list is cleared directly, so notifyDataSetChanged after addData
                    // is what makes the adapter redraw the full list.
                    rowsBeanList.clear();
                    mAdapter.addData(bean.getRows());
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setEnableLoadMore(true);
                    //加载完成后停止刷新动画
                    swipeRefreshLayout.setRefreshing(false);
                } else { //上拉加载更多
                    mAdapter.addData(bean.getRows());
                }
                if (page.equals("-1")) { //没有更多数据
                    mAdapter.loadMoreEnd();
                } else { // 加载更多数据
                    mAdapter.loadMoreComplete();
                }
            }
        }, mLoadingView);
    }

    @OnClick({R.id.ll_section_subject, R.id.ll_teaching_material,
            R.id.img_right, R.id.ll_left_bottom, R.id.ll_right_bottom, R.id.img_posted_class, R.id.rl_layout})
    public void onViewClicked(View view) {
        // Tapping rl_layout or either panel's bottom backdrop closes whichever panel is open.
        switch (view.getId()) {
            case R.id.rl_layout:
                isGonePop();
                break;
            case R.id.img_posted_class: //已发布课程
                if (activityNew != null) {
                    activityNew.startStudyPostedActivitys();
                }
                break;
            case R.id.img_right:    //收藏的列表
                mIntent = new Intent(mContext, StudyCollectListActivity.class);
                mIntent.putExtra("study_flag", "1");
                startActivity(mIntent);
                break;
            case R.id.ll_section_subject:   //学段学科
                // The header button toggles its own panel and closes the other one. The grade list
                // is fetched again on every open, and the panel only becomes visible once the
                // response returns a non-empty list.
                if (llLeftLayout.getVisibility() == View.VISIBLE) {
                    llLeftLayout.setVisibility(View.GONE);
                } else {
                    if (llRightLayout.getVisibility() == View.VISIBLE) {
                        llRightLayout.setVisibility(View.GONE);
                    }
                    RequestParams paramsSubject = new RequestParams();
                    // Without pid this request returns the grade list; mHandler sends the same
                    // request with pid set to a grade id to get that grade's subjects.
                    paramsSubject.put("objtype", "3");
                    HttpUtils.getGradeOrSubjectList(mContext, paramsSubject, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            List<LevelTwoListBean.DataBean> mList = (List<LevelTwoListBean.DataBean>) msg.obj;
                            // Both lists are cleared before the new data is added; on an empty or
                            // null response the panel stays hidden and the header colours stay as
                            // they were.
                            mLeftStudyList.clear();
                            mRightStudyList.clear();
                            if (mList != null && mList.size() > 0) {
                                // Swaps the highlight: section header in the theme colour with a
                                // red arrow, textbook header back to grey.
                                txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
                                txtSectionSubject.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                                ivSectionSubject.setImageResource(R.mipmap.study_xiajiantou_red);
                                ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou3x);
                                mStudyLeftAdapter.addData(mList);
                                // If a grade was saved earlier, its subjects are loaded right
                                // away, so the right column is filled without another click.
                                String preferencesId = PreferencesUtil.getPreferences("study_left_Id", "");
                                if (StringUtil.isNotBlankAndEmpty(preferencesId)) {
                                    mHandler.sendMessage(mHandler.obtainMessage(0, preferencesId));
                                }
                                if (llLeftLayout.getVisibility() == View.GONE) {
                                    llLeftLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.ll_teaching_material: //教材
                if (llRightLayout.getVisibility() == View.VISIBLE) {
                    llRightLayout.setVisibility(View.GONE);
                } else {
                    if (llLeftLayout.getVisibility() == View.VISIBLE) {
                        llLeftLayout.setVisibility(View.GONE);
                    }
                    // Textbook types are requested with no parameters; like the left panel, this
                    // one opens only on a non-empty result.
                    RequestParams paramsTeaching = new RequestParams();
                    HttpUtils.getTextbookType(mContext, paramsTeaching, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            List<TeachingMaterialBean.DataBean> mList = (List<TeachingMaterialBean.DataBean>) msg.obj;
                            mMTList.clear();
                            if (mList != null && mList.size() > 0) {
                                txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                                txtSectionSubject.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
                                ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou_red);
                                ivSectionSubject.setImageResource(R.mipmap.study_xiajiantou3x);
                                mMTAdapter.addData(mList);
                                if (llRightLayout.getVisibility() == View.GONE) {
                                    llRightLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.ll_left_bottom:   //学段学科弹窗底部
                isGonePop();
                break;
            case R.id.ll_right_bottom:
                isGonePop();
                break;
        }
    }

    /**
     * Hides each visible panel and returns its header text and arrow to the grey, unselected look.
     */
    private void isGonePop() {
        if (llLeftLayout.getVisibility() == View.VISIBLE) {
            llLeftLayout.setVisibility(View.GONE);
            txtSectionSubject.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
            ivSectionSubject.setImageResource(R.mipmap.study_xiajiantou3x);
        }
        if (llRightLayout.getVisibility() == View.VISIBLE) {
            llRightLayout.setVisibility(View.GONE);
            txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
            ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou3x);
        }
    }

    @Override
    public void onItemClick(StudyBean.DataBean.RowsBean bean, int position) {
        // A chapter row opens its classification list, keyed by the chapter id.
        mIntent = new Intent(mContext, StudyClassificationListActivity.class);
        mIntent.putExtra("chapterId", bean.getId());
        startActivity(mIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the list response handler checks swipeRefreshLayout
        // against that null.
        unbinder.unbind();
    }

    @Override
    public void onActivityResultCallBack(int requestCode, int resultCode, final Intent data) {
        // Only a non-blank courseId raises the dialog. Choosing to view opens StudyDetailsActivity
        // for that course, and the negative button's handler is empty.
        final String courseId = data.getStringExtra("courseId");
        if (StringUtil.isNotBlankAndEmpty(courseId)) {
            new AlertDialog(mContext).builder()
                    .setMsg("去查看该课程?")
                    .setPositiveButton("查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, StudyDetailsActivity.class);
                            mIntent.putExtra("courseId", courseId);
                            startActivity(mIntent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    /**
     * Loads the subject list for the grade id carried in msg.obj, which must be a String; msg.what
     * is not read. It is sent both from a grade click and when the left panel opens with a saved
     * grade.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 右边列表
            RequestParams paramsSubject = new RequestParams();
            paramsSubject.put("pid", (String) msg.obj);
            paramsSubject.put("objtype", "3");
            HttpUtils.getGradeOrSubjectList(mContext, paramsSubject, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    List<LevelTwoListBean.DataBean> mList = (List<LevelTwoListBean.DataBean>) msg.obj;
                    // The right list is cleared again at response time, so when two subject
                    // requests overlap, the rows of the last response to arrive replace the
                    // earlier ones instead of piling up.
                    if (mRightStudyList != null) {
                        mRightStudyList.clear();
                    }
                    if (mList != null && mList.size() > 0) {
                        mStudyRightAdapter.addData(mList);
                    }
                }
            });
        }
    };
}
