/*
 * Lists job hunters matching the filter passed in the "bean" extra, in a two-column staggered
 * grid. initCustomData sends the current page and every non-empty criterion to getJobHunterList,
 * and the handler appends the returned rows. Load-more raises page and repeats the request, and
 * retry repeats it for the same page. A next page index of "-1" ends paging. Tapping a card opens
 * RecruitersDetailsActivity for that row's id.
 */
package com.welrerio.iteacher.activityNew.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.FiterDataActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.school.adapter.SearchRecruitersAdapter;
import com.welrerio.iteacher.activityNew.school.bean.SearchRecruitersBean;
import com.welrerio.iteacher.bean.FitterResuitBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.GridHeadSpacingItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

//搜索-老师
public class SearchRecruitersActivity extends BaseActivityNew implements LoadingView.OnRetryListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.txt_name1)
    TextView txt_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One-based page number; only onLoadMoreRequested increases it, just before its request.
     */
    private int page = 1;
    private SearchRecruitersAdapter adapter;
    private List<SearchRecruitersBean.DataBean.RowsBean> list;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_search_recruiters);
        ButterKnife.bind(this);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // The search box shows the stored "jobSearhName", or the default prompt if none is stored.
        txt_name.setText(PreferencesUtil.getPreferences("jobSearhName", "点击搜索"));
        // The "bean" extra must be present, since initCustomData reads it without a null check.
        bean = (FitterResuitBean) getIntent().getSerializableExtra("bean");
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridHeadSpacingItemDecoration(2, 10, true));
        list = new ArrayList<>();
        adapter = new SearchRecruitersAdapter(this, R.layout.recruiters_item, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);
        // Load-more fires when the list is scrolled to its end and calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jump(position);

            }
        });
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Each criterion is sent only when non-empty; the filter's least salary goes out under the
        // key "mostSalary".
        if (!TextUtils.isEmpty(bean.getLeastSalary())) {
            params.put("mostSalary", bean.getLeastSalary());
        }
        if (!TextUtils.isEmpty(bean.getPositionTypeFirst())) {
            params.put("positionType", bean.getPositionTypeFirst());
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

        // The result arrives in handler; mLoadingView is passed along for the loading and retry
        // display.
        HttpUtils.getJobHunterList(this, params, handler, mLoadingView);
    }

    private void jump(int pisition) {
        Intent intent = new Intent(this, RecruitersDetailsActivity.class);
        // The row id travels as "userId", the extra RecruitersDetailsActivity reads.
        intent.putExtra("userId", list.get(pisition).getId());
        this.startActivity(intent);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 carries rows; other messages are ignored.
            switch (msg.what) {
                case 1:
                    SearchRecruitersBean.DataBean bean = (SearchRecruitersBean.DataBean) msg.obj;
                    adapter.addData(bean.getRows());
                    // "-1" marks the last page, and loadMoreEnd stops further requests; otherwise
                    // loadMoreComplete lets the next scroll ask again.
                    if (bean.getNextPageIndex().equals("-1")) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };


    FitterResuitBean bean;


    @Override
    public void onRetry() {
        // Retries with the current page unchanged, so a failed page 3 is asked for again as page
        // 3.
        initCustomData();

    }


    @Override
    public void onLoadMoreRequested() {
        // For example, page 1 becomes 2 and that page is requested, with its rows appended after
        // the existing ones.
        page++;
        initCustomData();
    }

    @OnClick({R.id.img_back, R.id.layout_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_sousuo:
                // Opens the filter screen in mode 2 and finishes this list, so it is not left
                // behind the new search.
                Intent intent = new Intent(this, FiterDataActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
                break;
        }
    }
}
