/*
 * Sets up the follow-list screen around one list, attentionList, which is cleared before each
 * load. initCustomData fetches the groups of people and turns each group into SortModel rows
 * tagged with the group's letter. It then sorts the rows with PinyinComparator and hands them to
 * the adapter; onRetry runs the same fetch again. The letter bar scrolls to the first row of a
 * letter, and taps on a row or its avatar open that person's home page. The follow button and the
 * note editor each call the server and then update the row at the clicked position.
 */
package com.welrerio.iteacher.activityNew.myattention;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welrerio.iteacher.activityNew.study.NoteActivity;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherAttentionAdapter;
import com.welrerio.iteacher.activityNew.study.bean.TeacherAttentionBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的关注: everyone the user follows, grouped by first letter, with a letter bar to jump by.
 * A row opens the person's home page; the button follows or unfollows; the pen edits the note.
 */
public class MyAttentionV3Activity extends BaseActivityNew implements TeacherAttentionAdapter.OnItemClickListener,
        LoadingView.OnRetryListener, WaveSideBar.OnTouchLetterChangeListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private TeacherAttentionAdapter mAttentionAdapter;
    /**
     * Shared with the adapter and the letter decoration, so it is filled in place.
     */
    private List<SortModel> attentionList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_my_attention_v3);
        ButterKnife.bind(this);
        // mLoadingView is replaced by the call's result, and that result is what initCustomData
        // passes to the request.
        mLoadingView = LoadingViewOverwrite.loadingMyAttention(mLoadingView, this);
        txtTitle.setText("我的关注");
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter and TitleItemDecoration get the same list object; giving the field a new
        // list instead of clearing it would leave both still holding the old one.
        mAttentionAdapter = new TeacherAttentionAdapter(R.layout.teacher_attention_item, attentionList);
        mRecyclerView.setAdapter(mAttentionAdapter);
        mAttentionAdapter.setOnItemClickListener(this);
        mRecyclerView.addItemDecoration(new TitleItemDecoration(mContext, attentionList));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mSideBar.setOnTouchLetterChangeListener(this);
    }

    @Override
    protected void initCustomData() {
        // The reply's parsed list arrives in msg.obj and is cast without a check, so a different
        // object there fails with ClassCastException.
        HttpUtilsV213.getTeacherAttentionList(mContext, new RequestParams(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<TeacherAttentionBean.DataBean> mList = (List<TeacherAttentionBean.DataBean>) msg.obj;
                List<SortModel> mSortList = new ArrayList<>();
                // Clearing first keeps a retry from stacking new rows on old ones; a null reply
                // still reaches addData, with an empty list.
                attentionList.clear();
                if (mList != null) {
                    // matches needs the whole string to be one capital letter, so a first char of
                    // "a" or "AB" puts the group's rows under "#".
                    for (TeacherAttentionBean.DataBean group : mList) {
                        // a first char other than one capital letter is grouped under "#"
                        String letters = group.getFirstChar().matches("[A-Z]") ? group.getFirstChar() : "#";
                        // Every person in a group gets that group's letter; getResult and
                        // getFirstChar are used without a null check.
                        for (TeacherAttentionBean.DataBean.ResultBean result : group.getResult()) {
                            SortModel sortModel = new SortModel();
                            sortModel.setUserName(result.getUserName());
                            sortModel.setImgUrl(result.getImgUrl());
                            sortModel.setIsAttention(result.getIsAttention());
                            sortModel.setSubjectstext(result.getSubjectstext());
                            sortModel.setSubjectsId(result.getSubjectsId());
                            sortModel.setUserId(result.getUserId());
                            sortModel.setRole(result.getRole());
                            sortModel.setMobile(result.getMobile());
                            sortModel.setNote(result.getNote());
                            sortModel.setSex(result.getSex());
                            sortModel.setLetters(letters);
                            mSortList.add(sortModel);
                        }
                    }
                    // TitleItemDecoration draws a bar each time a row's letter differs from the
                    // row above, so only an order that keeps equal letters together gives one bar
                    // per letter.
                    Collections.sort(mSortList, new PinyinComparator());
                }
                mAttentionAdapter.addData(mSortList);
            }
        }, mLoadingView);
    }

    @Override
    public void onLetterChange(String letter) {
        // The key is the first char of the touched letter, such as '#' or 'K'; a result of -1 is
        // taken to mean no row has that letter, so nothing scrolls.
        int position = mAttentionAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            // An offset of 0 puts the row at the top edge of the list instead of merely bringing
            // it into view.
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onItemClick(SortModel item, int position) {
        DataUtil.startPersonalHomePage(mContext, item.getUserId());
    }

    @Override
    public void onItemHeadClick(SortModel item, int position) {
        // An avatar tap does the same as a row tap.
        DataUtil.startPersonalHomePage(mContext, item.getUserId());
    }

    @Override
    public void onItemAttentionClick(SortModel item, final int position) {
        RequestParams params = new RequestParams();
        // "1" is followed, so "0" unfollows
        params.put("status", item.getIsAttention().equals("1") ? "0" : "1");
        params.put("beuserId", item.getUserId());
        HttpUtils.getchangeAttention(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The row takes the state string returned in msg.obj, not the value that was sent,
                // so it shows what the reply says.
                attentionList.get(position).setIsAttention((String) msg.obj);
                mAttentionAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onItemChangeNoteClick(SortModel item, int position) {
        Intent mIntent = new Intent(mContext, NoteActivity.class);
        // The position goes to NoteActivity and comes back in the result, so the reply updates the
        // same row; request code 1 matches the check in onActivityResult.
        mIntent.putExtra("noteId", item.getUserId());
        mIntent.putExtra("position", position);
        startActivityForResult(mIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NoteActivity answers 1 with note, noteId and the row's position
        if (requestCode == 1 && resultCode == 1) {
            final String note = data.getStringExtra("note");
            final String noteId = data.getStringExtra("noteId");
            // If the extra is missing, row 0 is used.
            final int position = data.getIntExtra("position", 0);
            // The server is called only when StringUtil accepts both note and noteId; otherwise
            // only the toast shows and the row stays unchanged.
            if (StringUtil.isNotBlankAndEmpty(note) && StringUtil.isNotBlankAndEmpty(noteId)) {
                RequestParams params = new RequestParams();
                params.put("noteC", note);
                params.put("noteUserId", noteId);
                HttpUtilsV213.getChangeNote(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The row gets the note that was sent, not anything from the reply, and
                        // only once the Handler receives a message.
                        attentionList.get(position).setNote(note);
                        mAttentionAdapter.notifyItemChanged(position);
                    }
                });
            } else {
                OtherUtils.showToast("数据错误");
            }
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // The back arrow behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onRetry() {
        // Retry repeats the whole fetch, which clears attentionList and fills it again.
        initCustomData();
    }
}
