/*
 * Shows a list of teachers grouped under letter sections, fetched for the subject id saved in
 * preferences, with a side bar that jumps to a section and a fold-out two-column picker for
 * choosing that subject. Opening the picker loads the left column. Picking a left entry sends its
 * id through mHandler to load the right column. Picking a right entry saves its id and name under
 * the "teacher_study_*" preference keys and refetches the list. Those keys are the only link
 * between the picker and the list request. Each row can open a course list or a personal page,
 * toggle the attention status on the server, or edit a note through NoteActivity, whose result
 * patches the row in place.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.fragment.adapter.TeacherAttentionLeftAdapter;
import com.welrerio.iteacher.activityNew.fragment.adapter.TeacherAttentionRightAdapter;
import com.welrerio.iteacher.activityNew.fragment.bean.LevelTwoListBean;
import com.welrerio.iteacher.activityNew.myattention.bean.SortModel;
import com.welrerio.iteacher.activityNew.myattention.utils.PinyinComparator;
import com.welrerio.iteacher.activityNew.myattention.utils.TitleItemDecoration;
import com.welrerio.iteacher.activityNew.myattention.utils.WaveSideBar;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherAttentionAdapter;
import com.welrerio.iteacher.activityNew.study.bean.TeacherAttentionBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeacherAttentionActivity extends BaseActivityNew implements TeacherAttentionAdapter.OnItemClickListener, LoadingView.OnRetryListener, WaveSideBar.OnTouchLetterChangeListener {

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_course)
    TextView txtCourse;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.study_left_rv)
    RecyclerView mStudyLeftRv;
    @BindView(R.id.iv_teaching_material)
    ImageView ivTeachingMaterial;
    @BindView(R.id.study_right_rv)
    RecyclerView mStudyRightRv;
    @BindView(R.id.ll_left_layout)
    LinearLayout llLeftLayout;


    /**
     * Built over attentionList in initCustomView, so it is handed the same list the adapter shows.
     */
    private TitleItemDecoration mDecoration;
    private PinyinComparator mComparator;
    /**
     * Left picker column; its adapter is created in initLeftPop over this list, and the list is
     * refilled when the picker is opened.
     */
    private List<LevelTwoListBean.DataBean> mLeftStudyList = new ArrayList<>();

    /**
     * Right picker column, cleared and refilled by the mHandler response for the selected left id.
     */
    private List<LevelTwoListBean.DataBean> mRightStudyList = new ArrayList<>();
    private TeacherAttentionLeftAdapter mStudyLeftAdapter;
    private TeacherAttentionRightAdapter mStudyRightAdapter;
    private TeacherAttentionAdapter mAttentionAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows backing mAttentionAdapter. Only getTeacherAttentionData clears or fills it; the
     * attention and note handlers edit single rows by position.
     */
    private List<SortModel> attentionList = new ArrayList<>();


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_teacher_attention);
        ButterKnife.bind(this);
        // The view returned by LoadingViewOverwrite replaces the bound one, and it is the
        // reference later handed to the list request. This activity is passed in as its retry
        // listener, and onRetry reruns the first load.
        mLoadingView = LoadingViewOverwrite.loadingTeacherAttention(mLoadingView, this);
        txtTitle.setText("我的关注");
        imgRight.setImageResource(R.mipmap.icon_seach);

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAttentionAdapter = new TeacherAttentionAdapter(R.layout.teacher_attention_item, attentionList);
        mAttentionAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAttentionAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mAttentionAdapter);
        mAttentionAdapter.setOnItemClickListener(this);
        mDecoration = new TitleItemDecoration(mContext, attentionList);
        mSideBar.setOnTouchLetterChangeListener(this);
        mComparator = new PinyinComparator();
        //如果add两个，那么按照先后顺序，依次渲染。
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // The course label is restored only when both saved names are non-blank. For example, "A"
        // and "B" show as "A、B"; otherwise the label keeps its layout text.
        String studyLeftText = PreferencesUtil.getPreferences("teacher_study_left_text", "");
        String studyRightText = PreferencesUtil.getPreferences("teacher_study_right_text", "");
        if (StringUtil.isNotBlankAndEmpty(studyLeftText) && StringUtil.isNotBlankAndEmpty(studyRightText)) {
            txtCourse.setText(studyLeftText + "、" + studyRightText);
        }

        // Must run during setup, before any picker response arrives, because it creates the two
        // adapters those responses notify and fill.
        initLeftPop();
    }


    @Override
    protected void initCustomData() {
        // An empty search string loads every teacher for the saved subject.
        getTeacherAttentionData("");
    }

    //获取教師關注列表
    private void getTeacherAttentionData(String seachContent) {
        // A fresh list for each call; it is final so the response handler can fill it.
        final List<SortModel> mSortList = new ArrayList<>();
        RequestParams params = new RequestParams();
        // The subject id comes from the right-column choice saved in initLeftPop. An empty string
        // is sent when nothing has been picked yet.
        String subjectId = PreferencesUtil.getPreferences("teacher_study_right_Id", "");
        params.put("subjectId", subjectId);
        params.put("seachContent", seachContent);
        params.put("isTrue","true");
        HttpUtilsV213.getTeacherAttentionList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<TeacherAttentionBean.DataBean> mList = (List<TeacherAttentionBean.DataBean>) msg.obj;
                // The old rows are cleared before the result is checked, so a null or empty
                // response leaves the list empty rather than stale.
                attentionList.clear();
                mAttentionAdapter.notifyDataSetChanged();
                if (mList != null && mList.size() > 0) {
                    SortModel sortModel;
                    // Flattens the grouped response: each group carries a first character and a
                    // result list, and each teacher in it becomes one SortModel tagged with that
                    // group's letter.
                    for (int i = 0; i < mList.size(); i++) {
                        String sortString = mList.get(i).getFirstChar();
                        for (int j = 0; j < mList.get(i).getResult().size(); j++) {
                            sortModel = new SortModel();
                            sortModel.setUserName(mList.get(i).getResult().get(j).getUserName());
                            sortModel.setImgUrl(mList.get(i).getResult().get(j).getImgUrl());
                            sortModel.setIsAttention(mList.get(i).getResult().get(j).getIsAttention());
                            sortModel.setSubjectstext(mList.get(i).getResult().get(j).getSubjectstext());
                            sortModel.setSubjectsId(mList.get(i).getResult().get(j).getSubjectsId());
                            sortModel.setUserId(mList.get(i).getResult().get(j).getUserId());
                            sortModel.setRole(mList.get(i).getResult().get(j).getRole());
                            sortModel.setMobile(mList.get(i).getResult().get(j).getMobile());
                            sortModel.setNote(mList.get(i).getResult().get(j).getNote());
                            sortModel.setSex(mList.get(i).getResult().get(j).getSex());
                            // The test runs on the raw first char and accepts exactly one
                            // uppercase letter. "B" keeps "B", while "b", "Zh" or an empty value
                            // all fall under "#".
                            if (mList.get(i).getFirstChar().matches("[A-Z]")) {
                                // 是A-Z的，则保存
                                sortModel.setLetters(sortString.toUpperCase());
                            } else {
                                // 不是，则将其命名为#
                                sortModel.setLetters("#");
                            }
                            mSortList.add(sortModel);
                        }
                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(mSortList, mComparator);
                    // The adapter is given the sorted rows; attentionList was emptied above and is
                    // not touched directly here.
                    mAttentionAdapter.addData(mSortList);
                }
            }
        }, mLoadingView);

    }

    @Override
    public void onLetterChange(String letter) {
        // Uses only the first character of the touched letter; -1 means no row has that section,
        // and the list then stays where it is.
        int position = mAttentionAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            // An offset of 0 places the section's first row at the top of the list instead of
            // merely making it visible.
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    @OnClick({R.id.img_back, R.id.rl_course, R.id.ll_left_bottom, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                Intent mIntent = new Intent(mContext, MyTeacherAttentionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_course:
                // Toggles the picker. Showing it always refetches the top-level entries, and
                // tapping again while it is open hides it without a request.
                if (llLeftLayout.getVisibility() == View.GONE) {
                    llLeftLayout.setVisibility(View.VISIBLE);
                    //获取左侧列表数据
                    RequestParams paramsSubject = new RequestParams();
                    // objtype "4" with no pid asks for the top-level entries; mHandler sends the
                    // same objtype plus a pid for the children.
                    paramsSubject.put("objtype", "4");
                    HttpUtils.getGradeOrSubjectList(mContext, paramsSubject, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            List<LevelTwoListBean.DataBean> mList = (List<LevelTwoListBean.DataBean>) msg.obj;

                            // Both columns are emptied first, so a failed or empty response leaves
                            // the picker blank rather than showing an old right column under a new
                            // left one.
                            mLeftStudyList.clear();
                            mRightStudyList.clear();
                            mStudyLeftAdapter.notifyDataSetChanged();
                            mStudyRightAdapter.notifyDataSetChanged();
                            if (mList != null && mList.size() > 0) {
                                txtCourse.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
                                ivTeachingMaterial.setImageResource(R.mipmap.study_xiajiantou3x);
                                mStudyLeftAdapter.addData(mList);
                                // If a left entry was picked before, its children are requested at
                                // once, so the right column reappears without another tap.
                                String preferencesId = PreferencesUtil.getPreferences("teacher_study_left_Id", "");
                                if (StringUtil.isNotBlankAndEmpty(preferencesId)) {
                                    mHandler.sendMessage(mHandler.obtainMessage(0, preferencesId));
                                }
                                // The panel may have been hidden again while the request was
                                // pending; a non-empty response opens it again.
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
                // Hides the panel without saving anything, so the previous subject and list stay
                // as they are.
                llLeftLayout.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Result code 15 is set before finishing. super.onBackPressed is not called, so this path
        // is what ends the screen, including the back button in the title bar.
        setResult(15);
        finish();
    }

    private void initLeftPop() {
        mStudyLeftRv.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyLeftAdapter = new TeacherAttentionLeftAdapter(mContext, R.layout.study_left_item, mLeftStudyList);
        mStudyLeftRv.setAdapter(mStudyLeftAdapter);

        mStudyRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        mStudyRightAdapter = new TeacherAttentionRightAdapter(R.layout.study_right_item, mRightStudyList);
        mStudyRightRv.setAdapter(mStudyRightAdapter);

        // 左侧列表的点击事件
        mStudyLeftAdapter.setOnItemCallback(new TeacherAttentionLeftAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, LevelTwoListBean.DataBean bean) {
                // Only the left choice is stored here; the list is not reloaded until a right
                // entry is picked, so the saved subject id may belong to an earlier left entry.
                PreferencesUtil.putPreferences("teacher_study_left_Id", bean.getId());
                PreferencesUtil.putPreferences("teacher_study_left_text", bean.getName());
                // Clearing before the request keeps children of the previous entry from showing
                // while the new ones load; a blank id leaves the right column empty.
                if (mRightStudyList != null) {
                    mRightStudyList.clear();
                }
                //获取右侧列表数据
                if (StringUtil.isNotBlankAndEmpty(bean.getId())) {
                    mHandler.sendMessage(mHandler.obtainMessage(0, bean.getId()));
                }
                mStudyLeftAdapter.notifyDataSetChanged();
                mStudyRightAdapter.notifyDataSetChanged();
            }
        });

        mStudyRightAdapter.setOnItemCallback(new TeacherAttentionRightAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, LevelTwoListBean.DataBean bean) {
                // This id becomes the subjectId sent by getTeacherAttentionData.
                PreferencesUtil.putPreferences("teacher_study_right_Id", bean.getId());
                PreferencesUtil.putPreferences("teacher_study_right_text", bean.getName());
                // Both names are read back from preferences so the label combines the new right
                // name with the stored left one.
                String studyLeftText = PreferencesUtil.getPreferences("teacher_study_left_text", "");
                String studyRightText = PreferencesUtil.getPreferences("teacher_study_right_text", "");
                if (StringUtil.isNotBlankAndEmpty(studyLeftText) && StringUtil.isNotBlankAndEmpty(studyRightText)) {
                    txtCourse.setText(studyLeftText + "、" + studyRightText);
                }
                getTeacherAttentionData("");
                if (llLeftLayout.getVisibility() == View.VISIBLE) {
                    llLeftLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onRetry() {
        initCustomData();
    }

    /**
     * Loads the right column. msg.obj must be the parent id as a String, and msg.what is not read.
     * Both the panel opening and a left-column tap post here with what 0.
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

                    // The column is replaced, never appended, so repeated requests for the same
                    // parent do not duplicate entries.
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

    @Override
    public void onItemClick(SortModel bean, int position) {
        // The row's user id, avatar url and subject text are passed to the course list screen.
        Intent mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl",bean.getImgUrl());
        mIntent.putExtra("titleName",bean.getSubjectstext());
        startActivity(mIntent);
    }

    @Override
    public void onItemHeadClick(SortModel item, int position) {
        DataUtil.startPersonalHomePage(mContext,item.getUserId());
    }

    @Override
    public void onItemAttentionClick(SortModel item, final int position) {
        if(item != null){
            RequestParams params = new RequestParams();
            // Sends the opposite of the current state: "1" sends status "0", and any other value
            // sends "1".
            if(item.getIsAttention().equals("1")){
                params.put("status", "0");
            }else{
                params.put("status", "1");
            }
            params.put("beuserId",item.getUserId());
            HttpUtils.getchangeAttention(mContext,params,new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The row at the position captured at tap time takes the String the server
                    // returns, so its state changes only after the response arrives.
                    attentionList.get(position).setIsAttention((String) msg.obj);
                    mAttentionAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void onItemChangeNoteClick(SortModel item, int position) {
        Intent mIntent = new Intent(mContext, NoteActivity.class);
        mIntent.putExtra("noteId",item.getUserId());
        // The position goes along so it can come back in the result and identify the row to
        // update.
        mIntent.putExtra("position",position);
        startActivityForResult(mIntent,1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches onItemChangeNoteClick. Only result code 1 is handled, and any
        // other result leaves the row unchanged.
        if(requestCode == 1 && resultCode == 1){
            final String note = data.getStringExtra("note");
            final String noteId = data.getStringExtra("noteId");
            // A missing position defaults to 0, which would patch the first row.
            final int position = data.getIntExtra("position",0);
            if(StringUtil.isNotBlankAndEmpty(note) && StringUtil.isNotBlankAndEmpty(noteId)){
                RequestParams params = new RequestParams();
                params.put("noteC", note);
                params.put("noteUserId",noteId);
                HttpUtilsV213.getChangeNote(mContext, params, new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The local row takes the new note only in the response handler, after the
                        // change request has been sent.
                        attentionList.get(position).setNote(note);
                        mAttentionAdapter.notifyItemChanged(position);
                    }
                });
            }else {
                // A blank note or blank id sends no request and shows an error toast instead.
                OtherUtils.showToast("数据错误");
            }
        }
    }
}
