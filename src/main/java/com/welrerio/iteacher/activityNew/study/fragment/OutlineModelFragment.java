/*
 * Shows the course outline as a list of subjects, filtered by an education stage chosen in a left
 * drop-down panel, with a textbook chosen in a right drop-down panel. Picking an entry in either
 * panel saves its id and name with PreferencesUtil, updates that header label, and calls
 * onRefresh. initCustomData reads the saved "study_left_Id", requests subjects with that id as pid
 * and objtype "3", and replaces the list rows. The header labels and panels are toggled through
 * onViewClicked and isGonePop, so at most one panel is open at a time. Tapping a subject opens its
 * classification list, or sends the user to log in when no session exists.
 */
package com.welrerio.iteacher.activityNew.study.fragment;

import android.annotation.SuppressLint;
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
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.fragment.adapter.StudyLeftAdapter;
import com.welrerio.iteacher.activityNew.fragment.adapter.TeachingMaterialListAdapter;
import com.welrerio.iteacher.activityNew.fragment.bean.LevelTwoListBean;
import com.welrerio.iteacher.activityNew.fragment.bean.TeachingMaterialBean;
import com.welrerio.iteacher.activityNew.study.StudyClassificationListActivity;
import com.welrerio.iteacher.activityNew.study.adapter.StudyNewAdapter;
import com.welrerio.iteacher.bean.NewSubjectListBean;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.GuideViewUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 学习 - 课程大纲 - Fragment
 */
public class OutlineModelFragment extends BaseFragmentNew implements LoadingView.OnRetryListener, StudyNewAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    /**
     * The retry listener passed to LoadingViewOverwrite.loadingGlobal replaces this field with the
     * view that method returns.
     */
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_left_layout)
    LinearLayout llLeftLayout;
    @BindView(R.id.ll_right_layout)
    LinearLayout llRightLayout;

    @BindView(R.id.study_left_rv)
    RecyclerView mStudyLeftRv;
    @BindView(R.id.teaching_material_rv)
    RecyclerView mMTRv;
    @BindView(R.id.txt_teaching_material)
    TextView txtTeachingMaterial;
    @BindView(R.id.txt_section_subject)
    TextView txtSectionSubject;
    @BindView(R.id.ll_left_bottom)
    LinearLayout leftPopBottom;
    @BindView(R.id.ll_right_bottom)
    LinearLayout rightPopBottom;
    @BindView(R.id.iv_teaching_material)
    ImageView ivTeachingMaterial;
    @BindView(R.id.iv_section_subject)
    ImageView ivSectionSubject;

    @BindView(R.id.ll_teaching_material)
    LinearLayout llTeachingmaterial;
    @BindView(R.id.ll_section_subject)
    LinearLayout llSectionSubject;
    @BindView(R.id.ll_section_subject_guide)
    LinearLayout llSectionSubjectGuide;
    private String gradeId;


    private Unbinder unbinder;
    private StudyNewAdapter studyNewAdapter;
    private int refrashType = 1; // 0:重新刷新 其他:加载更多
    private Intent mIntent;
    /**
     * Holds the stage id read during the latest initCustomData. onItemClick reuses it as the
     * "gradeId" extra, so it reflects the filter the current rows were loaded with.
     */
    private String preferencesId;

    /**
     * Holds the most recent subject response, which is kept only long enough to be added to the
     * adapter.
     */
    private List<NewSubjectListBean.DataBean> mList;

    /*左侧学段*/
    private StudyLeftAdapter mStudyLeftAdapter;
    /**
     * Backing list for the left panel adapter. Both clear() and addData act on the same rows the
     * panel shows.
     */
    private List<LevelTwoListBean.DataBean> mLeftStudyList = new ArrayList<>();

    /*右侧教材*/
    private TeachingMaterialListAdapter mMTAdapter;
    private List<LevelTwoListBean.DataBean> mRightStudyList = new ArrayList<>();
    private List<TeachingMaterialBean.DataBean> mMTList = new ArrayList<>();
    /**
     * This is the list handed to studyNewAdapter at construction, so clearing it in initCustomData
     * wipes the old rows before addData appends the new ones.
     */
    private List<NewSubjectListBean.DataBean> newSubjectListBean = new ArrayList<>();


    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_outline_model);
        unbinder = ButterKnife.bind(this, contentLayout);
        // Registers this fragment as the retry target, so a retry goes through onRetry and then
        // onRefresh.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);

        // Drawable alpha runs from 0 to 255, so 100 leaves the bottom overlays at about 39 percent
        // opacity.
        leftPopBottom.getBackground().setAlpha(100);
        rightPopBottom.getBackground().setAlpha(100);
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        studyNewAdapter = new StudyNewAdapter(R.layout.studynew_item, newSubjectListBean);
        studyNewAdapter.openLoadAnimation(0);
        recyclerView.setAdapter(studyNewAdapter);
        studyNewAdapter.setOnItemClickListener(this);
        studyNewAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Hands the stage and subject header area to GuideViewUtils for the study guide.
        GuideViewUtils.isStudyGuideView(mContext,llSectionSubjectGuide);

        // Both panel adapters are built before setTopText runs, and setTopText restores the saved
        // labels for both headers, left first.
        initRightPop();
        initLeftPop();

        setTopText(true);
        setTopText(false);
    }

    private void initLeftPop() {
        mStudyLeftRv.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyLeftAdapter = new StudyLeftAdapter(getActivity(), R.layout.study_left_item, mLeftStudyList);
        mStudyLeftRv.setAdapter(mStudyLeftAdapter);
        mStudyLeftAdapter.setOnItemCallback(new StudyLeftAdapter.ItemCallback() {

            @Override
            public void onItemClicked(int position, LevelTwoListBean.DataBean bean) {
                // The id and name are saved before onRefresh runs, because initCustomData reads
                // "study_left_Id" from preferences rather than from this bean.
                PreferencesUtil.putPreferences("study_left_Id",bean.getId());
                PreferencesUtil.putPreferences("study_left_text",bean.getName());
                if (mRightStudyList != null){
                    mRightStudyList.clear();
                }
                // The panel is hidden only after the new label is shown and the refresh has
                // started, and only if it is still open.
                setTopText(true);
                onRefresh();
                mStudyLeftAdapter.notifyDataSetChanged();
                if (llLeftLayout.getVisibility() == View.VISIBLE) {
                    llLeftLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * true updates the stage and subject header, false updates the textbook header.
     */
    public void setTopText(boolean isLeftOrRight){
        if(isLeftOrRight){
            String studyLeftText = PreferencesUtil.getPreferences("study_left_text", "");
            String studyRightText = PreferencesUtil.getPreferences("study_right_text", "");

            // The saved stage name appears only when both "study_left_text" and "study_right_text"
            // are non-blank. If either is blank, the placeholder label is shown instead.
            if (StringUtil.isNotBlankAndEmpty(studyLeftText) && StringUtil.isNotBlankAndEmpty(studyRightText)){
                txtSectionSubject.setText(studyLeftText);
            }else{
                txtSectionSubject.setText("学段、学科");
            }
        }else{
            String tmText = PreferencesUtil.getPreferences("teaching_material_text", "");

            // Only a saved textbook name also changes the header colour and arrow. The placeholder
            // branch leaves both as they were.
            if (StringUtil.isNotBlankAndEmpty(tmText)){
                txtTeachingMaterial.setText(tmText);
                txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext,R.color.c_zhuti));
                ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou_red);

            }else{
                txtTeachingMaterial.setText("教材");
            }
        }
    }

    private void initRightPop() {
        mMTRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMTAdapter = new TeachingMaterialListAdapter(getActivity(), R.layout.teaching_material_item, mMTList);
        mMTRv.setAdapter(mMTAdapter);
        mMTAdapter.setOnItemCallback(new TeachingMaterialListAdapter.ItemCallback() {

            @Override
            public void onItemClicked(int position, TeachingMaterialBean.DataBean bean) {
                // The value is stored as the id and the text as the label, and this happens before
                // onRefresh so the reload runs after the choice is saved.
                PreferencesUtil.putPreferences("teaching_material_id",bean.getValue());
                PreferencesUtil.putPreferences("teaching_material_text",bean.getText());
                setTopText(false);
                onRefresh();
                if (llRightLayout.getVisibility() == View.VISIBLE) {
                    llRightLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initCustomData() {
        // Read fresh on every call, so each refresh uses whatever stage was last saved. Until one
        // is saved, the fallback "" is sent as pid.
        preferencesId = PreferencesUtil.getPreferences("study_left_Id", "");
        RequestParams paramsSubject = new RequestParams();
        paramsSubject.put("pid",preferencesId);
        paramsSubject.put("objtype", "3");
        HttpUtilsV213.getNewSubjectList(mContext, paramsSubject, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // ButterKnife.unbind in onDestroyView sets bound views to null. A response that
                // arrives after the view is gone therefore returns here without touching the list.
                if (swipeRefreshLayout == null) {
                    return;
                }
                // msg.obj must be a List of NewSubjectListBean.DataBean. The list is cleared even
                // when the result is null or empty; in that case it stays empty and the refresh
                // spinner is still stopped here.
                mList = (List<NewSubjectListBean.DataBean>) msg.obj;
                if (newSubjectListBean != null){
                    newSubjectListBean.clear();
                }
                // addData runs only for a non-empty result. The notifyDataSetChanged call after it
                // still redraws the now-empty list when nothing came back.
                if (mList != null && mList.size() > 0){
                    studyNewAdapter.addData(mList);
                }
                studyNewAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        }, mLoadingView);
    }

    /**
     * Handles the two header toggles and three dismiss targets. Opening one panel first hides the
     * other.
     */
    @SuppressLint("HandlerLeak")
    @OnClick({R.id.ll_section_subject, R.id.ll_teaching_material, R.id.rl_layout,R.id.ll_right_bottom,R.id.ll_left_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_section_subject:
                if (llLeftLayout.getVisibility() == View.VISIBLE) {
                    llLeftLayout.setVisibility(View.GONE);
                } else {
                    if (llRightLayout.getVisibility() == View.VISIBLE) {
                        llRightLayout.setVisibility(View.GONE);
                    }
                    // The stage request sends only objtype "3" and no pid, so it lists stages
                    // independently of the current selection.
                    RequestParams paramsSubject = new RequestParams();
                    paramsSubject.put("objtype", "3");
                    HttpUtils.getSubjectList(mContext, paramsSubject, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            List<LevelTwoListBean.DataBean> mList = (List<LevelTwoListBean.DataBean>) msg.obj;
                            // Both stage lists are cleared before the response is checked. An
                            // empty or null result therefore leaves the left panel hidden with no
                            // rows, and the header colours unchanged.
                            mLeftStudyList.clear();
                            mRightStudyList.clear();
                            if (mList != null && mList.size() > 0) {
                                // On success the stage header is highlighted and the textbook
                                // header is dimmed, which mirrors the textbook branch below.
                                txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext,R.color.c_7b));
                                txtSectionSubject.setTextColor(ContextCompat.getColor(mContext,R.color.c_zhuti));
                                ivSectionSubject.setImageResource(R.mipmap.study_xiajiantou_red);
                                ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou3x);
                                mStudyLeftAdapter.addData(mList);
                                if (llLeftLayout.getVisibility() == View.GONE) {
                                    llLeftLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.ll_teaching_material:
                if (llRightLayout.getVisibility() == View.VISIBLE) {
                    llRightLayout.setVisibility(View.GONE);
                } else {
                    if (llLeftLayout.getVisibility() == View.VISIBLE) {
                        llLeftLayout.setVisibility(View.GONE);
                    }
                    RequestParams paramsTeaching = new RequestParams();
                    // The textbook type request is sent with empty parameters.
                    HttpUtils.getTextbookType(mContext, paramsTeaching, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            List<TeachingMaterialBean.DataBean> mList = (List<TeachingMaterialBean.DataBean>) msg.obj;
                            // Follows the same clear-then-check order as the stage branch: the
                            // panel opens and the headers are restyled only when at least one
                            // textbook comes back.
                            mMTList.clear();
                            if (mList != null && mList.size() > 0) {
                                txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext,R.color.c_zhuti));
                                txtSectionSubject.setTextColor(ContextCompat.getColor(mContext,R.color.c_7b));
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
            // Both bottom overlays and rl_layout close whichever panel is open.
            case R.id.ll_left_bottom:
            case R.id.rl_layout:
            case R.id.ll_right_bottom:
                isGonePop();
                break;
        }
    }

    /**
     * Each panel that is open is hidden and its header reset to the dimmed colour and grey arrow.
     * A panel that is already closed keeps its header styling.
     */
    private void isGonePop() {
        if (llLeftLayout.getVisibility() == View.VISIBLE) {
            llLeftLayout.setVisibility(View.GONE);
            txtSectionSubject.setTextColor(ContextCompat.getColor(mContext,R.color.c_7b));
            ivSectionSubject.setImageResource(R.mipmap.study_xiajiantou3x);
        }
        if (llRightLayout.getVisibility() == View.VISIBLE) {
            llRightLayout.setVisibility(View.GONE);
            txtTeachingMaterial.setTextColor(ContextCompat.getColor(mContext,R.color.c_7b));
            ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou3x);
        }
    }

    @Override
    public void onItemClick(NewSubjectListBean.DataBean bean, int position) {
        // Checks the login state on every tap, so a user who logged out while this screen was
        // shown is sent to LoginActivity instead.
        if (MyApplicaton.getInstance().isLogin()){
            mIntent = new Intent(mContext, StudyClassificationListActivity.class);
            mIntent.putExtra("subjectId",bean.getId());
            mIntent.putExtra("gradeId",preferencesId);
            startActivity(mIntent);
        }else{
            OtherUtils.Tiaozhuang(mContext, LoginActivity.class);
        }
    }

    @Override
    public void onRetry() {
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // onRefresh and onLoadMoreRequested only differ in the refrashType value they set. Both
        // call initCustomData, which sends no page parameter and replaces the whole list.
        if (refrashType != 0) {
            refrashType = 0;
        }
        //当下拉刷新的时候，禁用上拉加载更多
        studyNewAdapter.setEnableLoadMore(false);
        // Load-more is turned off before the request, so a pull-to-refresh and a load-more cannot
        // both be waiting on the same reload.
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views are null, which is why the subject response handler
        // checks swipeRefreshLayout first.
        unbinder.unbind();
    }
}
