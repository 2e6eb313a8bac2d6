/*
 * Searches teachers' model projects page by page and opens a teacher's course list when a row or
 * its avatar is tapped. Each request sends the current page index, the subject id saved in
 * preferences, and the search text. The reply's next page index replaces page, and "-1" ends
 * load-more. A keyboard search with non-blank text, or emptying the box, resets page to "1", bumps
 * mQueryId, clears the list and fetches again. Replies tagged with an older query id are dropped,
 * so stale pages never mix into new results. Load-more and the loading view's retry reuse the
 * current text and page.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherModelProjectListAdapter;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelProjectBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/***
 * 搜索老师
 */
public class StudySearchActivity extends BaseActivityNew implements TextView.OnEditorActionListener, TextWatcher, TeacherModelProjectListAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, LoadingView.OnRetryListener {

    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.edit_seach)
    EditText editSeach;
    /**
     * Page index kept as the server's string: "1" starts a query, and a next index of "-1" means
     * no further pages.
     */
    private String page = "1";
    private List<TeacherModelProjectBean.DataBean.RowsBean> mProjectList = new ArrayList<>();
    private TeacherModelProjectListAdapter mProjectListAdapter;
    /**
     * Incremented for every new query so replies to earlier queries are ignored.
     */
    private int mQueryId = 0;
    /**
     * Empty means no filter; it changes only on a successful keyboard search or when the box is
     * emptied.
     */
    private String seachContent = "";
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.study_search);
        ButterKnife.bind(this);
        // The wrapped LoadingView replaces the injected one and is passed to every request; this
        // activity is its retry listener.
        mLoadingView = LoadingViewOverwrite.loadingMyTeacherAttention(mLoadingView, this);
        rvProject.setLayoutManager(new LinearLayoutManager(mContext));
        mProjectListAdapter = new TeacherModelProjectListAdapter(R.layout.teacher_model_project_item, mProjectList);
        mProjectListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mProjectListAdapter.openLoadAnimation(0);
        mProjectListAdapter.setOnItemClickListener(this);
        // Binding to rvProject lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        mProjectListAdapter.setOnLoadMoreListener(this, rvProject);
        rvProject.setAdapter(mProjectListAdapter);
        /***
         * 监听删除
         */
        editSeach.addTextChangedListener(this);
        editSeach.setImeOptions(EditorInfo.IME_ACTION_SEARCH); //修改状态变为search（放大镜）
        editSeach.setOnEditorActionListener(this);

    }

    @Override
    public void onRetry() {
        // Retry repeats the request with the current page and text without clearing the list.
        initCustomData();
    }

    @Override
    protected void initCustomData() {
        getTeacherModelProjectData(seachContent);
    }


    private void getTeacherModelProjectData(String seachContent) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        String subjectId = PreferencesUtil.getPreferences("teacher_model_study_right_Id", "");
        params.put("subjectId", subjectId);
        params.put("seachContent", seachContent);
        // Captures the id at send time. For example, if query 2 is in flight and the user searches
        // again, mQueryId becomes 3 and the late reply tagged 2 returns early below.
        final int queryId = mQueryId;
        HttpUtilsV213.getTeacherModelProjectList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (queryId != mQueryId) {
                    return;
                }
                TeacherModelProjectBean.DataBean bean = (TeacherModelProjectBean.DataBean) msg.obj;
                // The reply payload is cast unchecked to the page bean.
                List<TeacherModelProjectBean.DataBean.RowsBean> mList = bean.getRows();
                page = bean.getNextPageIndex();
                // Appends to mProjectList through the adapter, so pages accumulate until a reset
                // clears them.
                mProjectListAdapter.addData(mList);
                if (page.equals("-1")) {
                    mProjectListAdapter.loadMoreEnd();
                } else {
                    mProjectListAdapter.loadMoreComplete();
                }
            }
        }, mLoadingView);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /***
     * 监听删除从重新搜索
     * @param editable
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Only an emptied box triggers a search here; typing text does not, since filtered
        // searches start from the keyboard action.
        if (editable.length() <= 0) {
            seachContent = "";
            page = "1";
            // The id is bumped before the list is cleared and refetched, so any in-flight reply
            // for the old text is ignored.
            mQueryId++;
            mProjectList.clear();
            // Notifying before the fetch shows the list empty while the new first page loads.
            mProjectListAdapter.notifyDataSetChanged();
            getTeacherModelProjectData(seachContent);
        }
    }

    /***
     * 搜索回调
     * @param textView
     * @param actionId
     * @param keyEvent
     * @return
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handle = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //修改回车键功能
            // Trimmed input means "  " becomes empty and only shows the toast; a valid term is
            // stored trimmed.
            String seachStr = editSeach.getText().toString().trim();
            if (StringUtil.isNotBlankAndEmpty(seachStr)) {
                seachContent = seachStr;
                page = "1";
                mQueryId++;
                mProjectList.clear();
                mProjectListAdapter.notifyDataSetChanged();
                getTeacherModelProjectData(seachStr);
            } else {
                OtherUtils.showToast("请输入老师昵称或者手机号");
            }
            // The search action is consumed even for blank input, so the keyboard takes no further
            // action on it.
            handle = true;
        }
        return handle;
    }


    @OnClick({R.id.delete, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The delete icon empties the box, which reloads the unfiltered list.
            case R.id.delete:
                // Setting empty text fires afterTextChanged with length 0, which performs the
                // reset and reload.
                editSeach.setText("");
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared by both click handlers and overwritten on each tap.
     */
    private Intent mIntent;

    @Override
    public void onItemClick(TeacherModelProjectBean.DataBean.RowsBean bean, int position) {
        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);
    }

    /**
     * An avatar tap opens the same screen with the same extras as a row tap.
     */
    @Override
    public void onItemHeadClick(TeacherModelProjectBean.DataBean.RowsBean bean, int position) {
        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
        mIntent.putExtra("userId", bean.getUserId());
        mIntent.putExtra("headUrl", bean.getImgUrl());
        mIntent.putExtra("titleName", bean.getSubjectstext());
        startActivity(mIntent);
    }

    /***
     * 点击关注
     * @param item
     * @param position
     */
    @Override
    public void onItemAttentionClick(TeacherModelProjectBean.DataBean.RowsBean item, int position) {

    }

    /***
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the page index stored from the last reply, so it fetches the following page for the
        // same text.
        getTeacherModelProjectData(seachContent);
    }
}
