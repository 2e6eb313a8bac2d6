/*
 * Shows the user's followed teachers as one vertical list, grouped and sorted by initial letter,
 * with keyword search, a letter side bar for jumping and a per-teacher note editor. Loading starts
 * in initCustomData, and onRetry, the IME search action and emptying the search box all go through
 * getTeacherAttentionData. That method posts the stored subject id and the search text, flattens
 * the returned letter groups into SortModel rows, sorts them and appends them to the adapter. The
 * same attentionList object is handed to both the adapter and the title decoration. Note edits go
 * out to NoteActivity with request code 1, and onActivityResult saves the returned note to the
 * server before updating that row.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.myattention.bean.SortModel;
import com.welrerio.iteacher.activityNew.myattention.utils.PinyinComparator;
import com.welrerio.iteacher.activityNew.myattention.utils.TitleItemDecoration;
import com.welrerio.iteacher.activityNew.myattention.utils.WaveSideBar;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherAttentionAdapter;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherModelProjectListAdapter;
import com.welrerio.iteacher.activityNew.study.bean.TeacherAttentionBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelProjectBean;
import com.welrerio.iteacher.utils.DataUtil;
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

/**
 * 我的老师
 */

public class MyTeacherAttentionActivity extends BaseActivityNew implements TextView.OnEditorActionListener, TextWatcher, TeacherModelProjectListAdapter.OnItemClickListener, LoadingView.OnRetryListener, TeacherAttentionAdapter.OnItemClickListener, WaveSideBar.OnTouchLetterChangeListener {
    @BindView(R.id.edit_seach)
    EditText editSeach;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private TeacherAttentionAdapter mAttentionAdapter;
    private Intent mIntent;
    /**
     * Rows shown by the list, given to the adapter and the title decoration at creation, and
     * cleared at the start of every load response.
     */
    private List<SortModel> attentionList = new ArrayList<>();
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Orders each batch of rows before it is appended, so letter sections come out contiguous.
     */
    private PinyinComparator mComparator;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, otherwise the bound views would not
        // exist yet.
        setXsContentView(R.layout.study_attention_search);
        ButterKnife.bind(this);
        // Hooks the loading view up with this activity as its retry listener, which routes to
        // onRetry.
        mLoadingView = LoadingViewOverwrite.loadingTeacherAttention(mLoadingView, this);
        mLoadingView = LoadingViewOverwrite.loadingTeacherAttention(mLoadingView, this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAttentionAdapter = new TeacherAttentionAdapter(R.layout.teacher_attention_item, attentionList);
        mAttentionAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAttentionAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mAttentionAdapter);
        mAttentionAdapter.setOnItemClickListener(this);
        // The decoration reads the same attentionList as the adapter, so section titles follow the
        // rows it holds.
        mDecoration = new TitleItemDecoration(mContext, attentionList);
        editSeach.addTextChangedListener(this);
        // Turns the keyboard's enter key into a search key, which onEditorAction then handles.
        editSeach.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editSeach.setOnEditorActionListener(this);

        mComparator = new PinyinComparator();
        //如果add两个，那么按照先后顺序，依次渲染。
        mRecyclerView.addItemDecoration(mDecoration);
        // Item decorations draw in the order they were added, so the divider is drawn after the
        // section titles.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onRetry() {
        // Retrying reloads the full, unfiltered list rather than repeating the last search.
        initCustomData();

    }

    @Override
    protected void initCustomData() {
        // An empty search string asks for every followed teacher.
        getTeacherAttentionData("");
    }


    /**
     * Requests followed teachers matching seachContent and replaces the list contents with the
     * sorted result once the response arrives.
     */
    private void getTeacherAttentionData(String seachContent) {
        // A new list per call, so rows from one response are never mixed with rows from another.
        List<SortModel> mSortList = new ArrayList<>();
        RequestParams params = new RequestParams();
        // Subject filter comes from preferences and falls back to an empty string when none has
        // been stored.
        String subjectId = PreferencesUtil.getPreferences("teacher_study_right_Id", "");
        params.put("subjectId", subjectId);
        params.put("seachContent", seachContent);
        params.put("isTrue", "true");
        HttpUtilsV213.getTeacherAttentionList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The response is a list of letter groups, and each group holds the teachers under
                // one first character.
                List<TeacherAttentionBean.DataBean> mList = (List<TeacherAttentionBean.DataBean>) msg.obj;
                // Clearing and notifying before the size check means a null or empty response
                // leaves an empty list on screen.
                attentionList.clear();
                mAttentionAdapter.notifyDataSetChanged();
                if (mList != null && mList.size() > 0) {

                    // The outer loop walks the letter groups and the inner loop walks the teachers
                    // in each group. Every teacher takes its group's first character as its
                    // section letter.
                    for (int i = 0; i < mList.size(); i++) {
                        for (int j = 0; j < mList.get(i).getResult().size(); j++) {
                            SortModel sortModel = new SortModel();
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

                            // Only a single uppercase ASCII letter is kept. For example, "M" stays
                            // "M", while "m", "3" or "AB" all become "#".
                            if (!mList.get(i).getFirstChar().matches("[A-Z]")) {
                                sortModel.setLetters("#");
                            } else {
                                sortModel.setLetters(mList.get(i).getFirstChar());
                            }
                            mSortList.add(sortModel);
                        }
                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(mSortList, mComparator);
                    // Appends to the adapter, which relies on the earlier clear to avoid keeping
                    // rows from a previous load.
                    mAttentionAdapter.addData(mSortList);

                }
            }
        }, mLoadingView);
    }

    /**
     * Called by the side bar with the touched letter, and only its first character is used for the
     * lookup.
     */
    @Override
    public void onLetterChange(String letter) {
        // 该字母首次出现的位置
        int position = mAttentionAdapter.getPositionForSection(letter.charAt(0));
        // A position of -1 means no row has that letter, so the list is left where it is.
        if (position != -1) {
            // An offset of 0 puts the section's first row at the top of the list.
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * EditText  TextWatcher  三个函数
     *
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied box triggers a query, which restores the full list; typing alone never
        // searches.
        if (s.length() <= 0) {
            getTeacherAttentionData("");
        }
    }

    /**
     * 键盘监听事件
     *
     * @param v
     * @param actionId
     * @param event
     * @return
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action is consumed by returning true, and every other editor action is left
        // to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String seachStr = editSeach.getText().toString().trim();
            // Whitespace-only input counts as empty after trim and shows a prompt to enter a
            // teacher nickname or phone number instead of searching.
            if (StringUtil.isNotBlankAndEmpty(seachStr)) {
                getTeacherAttentionData(seachStr);
            } else {
                OtherUtils.showToast("请输入老师昵称或者手机号");
            }
            return true;
        }
        return false;
    }

    @OnClick({R.id.delete, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回键
                onBackPressed();
                break;
            case R.id.delete://删除键
                // Clearing the text fires afterTextChanged with length 0, which reloads the
                // unfiltered list.
                editSeach.setText("");
                break;
        }
    }

    /**
     * 点击老师项
     *
     * @param bean
     * @param position
     */
    @Override
    public void onItemClick(TeacherModelProjectBean.DataBean.RowsBean bean, int position) {
        // Opens the teacher's course list, passing the teacher's user id, avatar URL and subject
        // text as the title.
        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);
    }

    /**
     * 点击老师头像
     *
     * @param bean
     * @param position
     */

    @Override
    public void onItemHeadClick(TeacherModelProjectBean.DataBean.RowsBean bean, int position) {
        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);

    }

    /**
     * 关注老师
     *
     * @param bean
     * @param position
     */

    @Override
    public void onItemAttentionClick(TeacherModelProjectBean.DataBean.RowsBean bean, int position) {

    }

    /**
     * 点击老师项
     *
     * @param bean
     * @param position
     */
    @Override
    public void onItemClick(SortModel bean, int position) {
        // Same course-list navigation as above, built from a SortModel row.
        Intent mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);
    }

    /**
     * 点击老师头像
     *
     * @param bean
     * @param position
     */
    @Override
    public void onItemHeadClick(SortModel bean, int position) {
        // Tapping the avatar opens the teacher's personal home page rather than the course list.
        DataUtil.startPersonalHomePage(mContext, bean.getUserId());
    }

    /**
     * 取消关注老师
     *
     * @param bean
     * @param position
     */
    @Override
    public void onItemAttentionClick(SortModel bean, int position) {

    }

    /**
     * 修改备注
     *
     * @param bean
     * @param position
     */
    @Override
    public void onItemChangeNoteClick(SortModel bean, int position) {
        // Request code 1 is checked in onActivityResult, and the row position travels through
        // NoteActivity so the result can find its row.
        Intent mIntent = new Intent(mContext, NoteActivity.class);
        mIntent.putExtra("noteId", bean.getUserId());
        mIntent.putExtra("position", position);
        startActivityForResult(mIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1, which matches the result code NoteActivity sets on confirm.
        if (requestCode == 1 && resultCode == 1) {
            final String note = data.getStringExtra("note");
            final String noteId = data.getStringExtra("noteId");
            // Defaults to row 0 when the extra is missing.
            final int position = data.getIntExtra("position", 0);
            if (StringUtil.isNotBlankAndEmpty(note) && StringUtil.isNotBlankAndEmpty(noteId)) {
                RequestParams params = new RequestParams();
                params.put("noteC", note);
                params.put("noteUserId", noteId);
                HttpUtilsV213.getChangeNote(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Assumes attentionList still has the order it had when NoteActivity
                        // opened. A reload in between would put the note on whatever row is now at
                        // that index.
                        attentionList.get(position).setNote(note);
                        mAttentionAdapter.notifyItemChanged(position);
                    }
                });
            } else {
                OtherUtils.showToast("数据错误");
            }
        }
    }
}
