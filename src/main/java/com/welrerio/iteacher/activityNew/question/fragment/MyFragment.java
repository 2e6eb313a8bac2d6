/*
 * Shows one category's questions in a list with pull-to-refresh and load-more, plus a header row
 * of the category's research staff avatars. initCustomView builds the list and header, and addHead
 * sends the header request right away. initCustomData fetches the page held in page for
 * categoryId, then replaces or appends rows depending on refrashType. onRefresh and
 * onLoadMoreRequested set that type and the page before calling initCustomData, and each response
 * stores the server's next page index for the following load. Tapping a question opens its detail
 * screen.
 */
package com.welrerio.iteacher.activityNew.question.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.question.ThreadsDetailsActivity;
import com.welrerio.iteacher.activityNew.question.adapter.MyCommenAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.ResearchAdapter;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;
import com.welrerio.iteacher.activityNew.question.bean.ResearchBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragmentNew implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,MyCommenAdapter.ItemClick{
    @BindView(R.id.recyeler_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout_mycommen)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyCommenAdapter adapter;
    /**
     * This is the same list handed to MyCommenAdapter as its data, so clearing it empties the
     * adapter's rows.
     */
    private List<MyCommenBean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Page index sent as pageIndex; "1" restarts from the first page, and "-1" from the server
     * means there are no more pages.
     */
    private String page="1";
    private String categoryId;
    private Unbinder unbinder;
    /**
     * 0 means the next response replaces the list (refresh) and 1 means it is appended (load
     * more). It starts at 1, so the first load appends to the empty list.
     */
    private int refrashType = 1;
    private ResearchAdapter researchAdapter;
    private List<ResearchBean.DataBean.CategoryListBean> mlist = new ArrayList<>();
    private TextView personCount;
    private LinearLayout headimage;
    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.myfragment);
        unbinder = ButterKnife.bind(this,contentLayout);
        // Without arguments, categoryId stays null.
        if (getArguments()!=null){
            categoryId = getArguments().getString("categoryId");
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyCommenAdapter(R.layout.item_mycommen,list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setonItemClickListenter(this);
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,recyclerView);
        // Must run after the adapter exists, since addHead adds its header view to it.
        addHead();

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_loading_state,(ViewGroup) recyclerView.getParent(),false);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText("暂无问答");
        // Shown in place of rows when the adapter has no data.
        adapter.setEmptyView(view);

    }

    @Override
    protected void initCustomData() {
            RequestParams params = new RequestParams();
            params.put("pageIndex",page);
            params.put("categoryId",categoryId);
        HttpUtils.Listofquestions(getActivity(), params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                MyCommenBean.DataBean dataBean = (MyCommenBean.DataBean) msg.obj;
                // Stored before the branch below, so the "-1" check and the next load both see the
                // new index.
                page= dataBean.getNextPageIndex();
                if (refrashType ==0){
                    // Old rows are dropped before the first page is added, then load-more is
                    // turned back on after being disabled in onRefresh.
                    list.clear();
                    adapter.addData(dataBean.getRows());
                    adapter.notifyDataSetChanged();
                    adapter.setEnableLoadMore(true);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    adapter.addData(dataBean.getRows());
                }
                // "-1" marks the last page
                if (page.equals("-1")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
    private void addHead() {
        // Inflated without a parent; the header is attached to the main adapter at the end of this
        // method, while its request may still be pending.
        View viewHeader = getActivity().getLayoutInflater().inflate(R.layout.list_research, null);
        personCount = viewHeader.findViewById(R.id.person_count);
        RecyclerView recyclerViewResearch = viewHeader.findViewById(R.id.recyclerView_research);
        headimage = viewHeader.findViewById(R.id.headimage);
        recyclerViewResearch.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        researchAdapter = new ResearchAdapter(R.layout.item_research,mlist);
        // negative right offset makes the avatars overlap
        recyclerViewResearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = -30;
            }
        });
        recyclerViewResearch.setAdapter(researchAdapter);
        RequestParams params = new RequestParams();
        params.put("categoryId",categoryId);
        HttpUtils.Research(getActivity(), params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ResearchBean.DataBean dataBean = (ResearchBean.DataBean) msg.obj;
                personCount.setText("教研员 "+dataBean.getCategoryUserCount()+" 人");
                // Any isShow value other than "0" or "1" leaves the avatar strip's visibility as
                // it was.
                if (dataBean.getIsShow().equals("0")){
                    headimage.setVisibility(View.GONE);
                }else if (dataBean.getIsShow().equals("1")){
                    headimage.setVisibility(View.VISIBLE);
                }
                // Clearing first keeps a repeated response from doubling the avatars.
                mlist.clear();
                researchAdapter.addData(dataBean.getCategoryList());
            }
        });

        adapter.addHeaderView(viewHeader);
    }

    @Override
    public void onRefresh() {
        // Refresh mode plus page "1" makes the next response replace the list; load-more is
        // disabled so it cannot fire during the refresh.
        if (refrashType!=0)
            refrashType=0;
        adapter.setEnableLoadMore(false);
        page="1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Append mode; page already holds the next index from the last response.
        if (refrashType!=1)
            refrashType=1;
        initCustomData();
    }

    @Override
    public void onItemClickListenter(MyCommenBean.DataBean.RowsBean item) {
        // Passes the question id as threads_details_id to ThreadsDetailsActivity.
        Intent intent = new Intent(getActivity(), ThreadsDetailsActivity.class);
        intent.putExtra("threads_details_id",item.getId());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initCustomView.
        unbinder.unbind();
    }
}
