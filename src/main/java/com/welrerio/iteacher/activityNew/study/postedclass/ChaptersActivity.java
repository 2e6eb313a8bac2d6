/*
 * Lets the user pick one chapter from a paged server list and returns the chosen row's name and id
 * to the calling screen as an activity result. initCustomView binds the views and sets up the
 * adapter, and it must run before initCustomData, because the response handler adds rows through
 * that adapter. Each later page is fetched by onLoadMoreRequested, which repeats the same request
 * with the page index taken from the previous response. Row taps move a single checked flag among
 * the rows in mList, and the tick button returns the checked row.
 */
package com.welrerio.iteacher.activityNew.study.postedclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.adapter.ChaptersAdapter;
import com.welrerio.iteacher.activityNew.study.bean.ChaptersBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class ChaptersActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener, ChaptersAdapter.OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Rows shown in the list. This is the list given to the adapter, and both click handlers read
     * the checked state from it by index.
     */
    private List<ChaptersBean.DataBean.RowsBean> mList = new ArrayList<>();

    private ChaptersAdapter mChaptersAdapter;

    /**
     * Page index sent with the next request, kept as text. It starts at "1" and is replaced by
     * each response's next index, where "-1" means there are no more pages.
     */
    private String page = "1";

    /**
     * The grade, subject and publisher filters are read from the launching intent again on every
     * request. A missing extra gives null.
     */
    protected String gradeId() {
        return getIntent().getStringExtra("gradeId");
    }

    protected String subjectId() {
        return getIntent().getStringExtra("subjectId");
    }

    protected String publishingId() {
        return getIntent().getStringExtra("publishingId");
    }

    protected String getChaptersId() {
        return getIntent().getStringExtra("chapters_id");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        //是否支持全屏模式 不带状态栏的
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_chapters);
        ButterKnife.bind(this);
        txtTitle.setText("章节");
        imgRight.setImageResource(R.mipmap.duigou3x);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mChaptersAdapter = new ChaptersAdapter(R.layout.learning_period_or_disciplines_item, mList);
        // The custom footer is shown while a page loads and after the last one.
        mChaptersAdapter.setLoadMoreView(new CustomLoadMoreView());
        mChaptersAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mChaptersAdapter);
        // Registers this activity as the load-more listener, so scrolling to the end of the list
        // calls onLoadMoreRequested.
        mChaptersAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mChaptersAdapter.setOnItemClickListener(this);

        // The empty view is inflated against the RecyclerView's parent without attaching, so its
        // layout params suit that parent while the adapter decides when to show it.
        View view = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) mRecyclerView.getParent(), false);
        mChaptersAdapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {
        //请求页数，
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("gradeId", gradeId());
        params.put("subjectId", subjectId());
        params.put("publishingId", publishingId());
        // The Handler is created on the calling thread, so handleMessage runs on that thread's
        // looper. msg.obj is cast to the parsed data block.
        HttpUtils.getChapterLists(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ChaptersBean.DataBean mChaptersBean = (ChaptersBean.DataBean) msg.obj;
                List<ChaptersBean.DataBean.RowsBean> list = mChaptersBean.getRows();
                // The next index is stored before the rows are added, so the next load-more asks
                // for the right page. For example, a response with nextPageIndex "3" makes the
                // next request send pageIndex=3.
                page = mChaptersBean.getNextPageIndex();

                mChaptersAdapter.addData(list);
                // loadMoreEnd shows the end state and stops further load-more calls.
                // loadMoreComplete keeps paging open.
                if (page.equals("-1")) {
                    mChaptersAdapter.loadMoreEnd();
                } else {
                    mChaptersAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // No page bookkeeping is needed here, because page already holds the index from the last
        // response.
        initCustomData();
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:

                // Returns the first checked row. If rows exist but none is checked, nothing is
                // sent and the screen stays open.
                if (mList != null && mList.size() > 0) {

                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isChecked()) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("chapters_name", mList.get(i).getName());
                            mIntent.putExtra("chapters_id", mList.get(i).getId());
                            setResult(ConfigUtils.Code.STUDY_CHAPTERS_CODE, mIntent);
                            finish();
                            break;
                        }
                    }
                } else {
                    OtherUtils.showToast("哇哦!没有数据了");
                }
                break;
        }
    }

    @Override
    public void onItemClick(ChaptersBean.DataBean.RowsBean item, int position) {
        // Single selection: every row is cleared, then the tapped position is flagged and the
        // whole list is redrawn. The position is used as an index into mList, so it must match the
        // adapter's row order.
        if (mList != null && mList.size() > 0) {
            for (ChaptersBean.DataBean.RowsBean bean : mList) {
                bean.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mChaptersAdapter.notifyDataSetChanged();
        }
    }
}
