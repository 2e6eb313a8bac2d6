/*
 * Shows paged job search results filtered by the FitterResuitBean passed in the "bean" extra.
 * initCustomData sends the current page plus every non-empty filter field, and handler case 1
 * appends the returned rows through the adapter. If nextPageIndex is "-1", loading more is ended;
 * otherwise the load-more request is marked complete. The load-more listener raises page and calls
 * initCustomData again with the same filters. Tapping the search bar opens FiterDataActivity and
 * closes this screen.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.adapter.WorkAdapter;
import com.welrerio.iteacher.bean.FitterResuitBean;
import com.welrerio.iteacher.bean.WorkBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.SpaceItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

public class SearchWorkActivity extends BaseActivityNew implements LoadingView.OnRetryListener {
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @BindView(R.id.txt_name1)
    TextView txt_name;
    /**
     * The 1-based page that initCustomData requests, raised by one for each load-more request.
     */
    private int page = 1;
    /**
     * Handed to WorkAdapter as its backing list, so rows added through adapter.addData can be read
     * from here by the click listener.
     */
    private List<WorkBean.RowsBean> list = null;
    private WorkAdapter adapter = null;
    FitterResuitBean bean;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // This local WorkBean hides the filter field bean only inside this case.
                    WorkBean bean = (WorkBean) msg.obj;
                    adapter.addData(bean.getRows());
                    // A nextPageIndex of "-1" ends loading more, so no further requests are made;
                    // any other value re-arms loading more. For example, if page 3 returns "-1",
                    // page 4 is never requested.
                    if (bean.getNextPageIndex().equals("-1")) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_sousuo)
    LinearLayout layoutSousuo;

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_search_work);
        ButterKnife.bind(this);
        // Keeps the instance returned by loadingGlobal, and passes it to the list request.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // Labels the search bar with the saved "workSearhName" preference, or with the default
        // prompt when none is saved.
        txt_name.setText(PreferencesUtil.getPreferences("workSearhName", "点击搜索"));
        // initCustomData reads filter fields from this object without a null check, so the "bean"
        // extra must be present.
        bean = (FitterResuitBean) getIntent().getSerializableExtra("bean");
        list = new ArrayList<>();
        adapter = new WorkAdapter(R.layout.item_workfragment_list, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        // Each trigger moves to the next page and re-sends the same filters. For example, the
        // first scroll to the end requests page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initCustomData();
            }
        }, recyclerView);
        // Opens the post detail screen, passing the tapped row's id under the "id" key.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchWorkActivity.this, PostDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initCustomData() {
        // pageIndex is sent as an int, unlike the string filter values.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        // Empty or null filter fields are left out of the request.
        if (!TextUtils.isEmpty(bean.getLeastSalary())) {
            params.put("leastSalary", bean.getLeastSalary());
        }
        if (!TextUtils.isEmpty(bean.getPositionTypeFirst())) {
            params.put("positionTypeFirst", bean.getPositionTypeFirst());
        }
        if (!TextUtils.isEmpty(bean.getWorkYear())) {
            params.put("workYear", bean.getWorkYear());
        }
        if (!TextUtils.isEmpty(bean.getJobNature())) {
            params.put("jobNature", bean.getJobNature());
        }
        if (!TextUtils.isEmpty(bean.getEducation())) {
            params.put("education", bean.getEducation());
        }
        if (!TextUtils.isEmpty(bean.getSearchName())) {
            params.put("searchName", bean.getSearchName());
        }
        if (!TextUtils.isEmpty(bean.getSalaryType())) {
            params.put("salaryType", bean.getSalaryType());
        }
        if (!TextUtils.isEmpty(bean.getSchoolType())) {
            params.put("schoolType", bean.getSchoolType());
        }
        HttpUtils.getJobPositionLists(this, params, handler, mLoadingView);
    }

    @Override
    public void onRetry() {
    }

    @OnClick({R.id.img_back, R.id.layout_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.layout_sousuo:
                // Passes type 1 to the filter screen.
                Intent intent = new Intent(this, FiterDataActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                // Finishing here means a new search replaces this results screen instead of
                // stacking on top of it.
                finish();
                break;
        }
    }
}
