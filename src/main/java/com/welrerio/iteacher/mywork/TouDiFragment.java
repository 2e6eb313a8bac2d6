/*
 * Loads pages of rows from getDeliveryList into a RecyclerView through ShouCangapter, using layout
 * fragment_toudi. Page 1 is requested on first view creation, and each load-more request raises
 * page and fetches the next page. handler appends the returned rows and ends load-more once the
 * response reports no next page. Tapping a row opens PostDetailsActivity with that row's job
 * position id.
 */
package com.welrerio.iteacher.mywork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.adapter.ShouCangapter;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.ShouCangBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class TouDiFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private ShouCangapter shouCangapter;
    /**
     * Shared with the adapter, so positions in the click listener index the displayed rows.
     */
    private List<ShouCangBean.RowsBean> list;
    /**
     * Starts at 1 and is raised before each load-more request.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A null container yields no view; setup and the first request run only while mContainer
        // is null.
        if (container != null) {
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_toudi, null);
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
                // The adapter that handler fills is created here, before the request is sent.
                initView();
                initData();
            }
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    private void initData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        // The response reaches handler, which runs on the looper of the thread that created this
        // fragment.
        HttpUtils.getDeliveryList(getActivity(), params, handler);

    }

    private void initView() {
        list = new ArrayList<>();
        shouCangapter = new ShouCangapter(R.layout.item_shoucangragment_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(shouCangapter);
        shouCangapter.setOnLoadMoreListener(this, recyclerView);
        shouCangapter.setLoadMoreView(new CustomLoadMoreView());
        shouCangapter.openLoadAnimation(4);

        shouCangapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("id",list.get(position).getJobPositionId());
                mContext.startActivity(intent);

            }
        });
        // Not attached to the parent; the adapter displays it while the list is empty.
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) recyclerView.getParent(), false);
        shouCangapter.setEmptyView(view);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages other than what 1 are ignored.
            switch (msg.what) {
                case 1:
                    ShouCangBean bean = (ShouCangBean) msg.obj;
                    shouCangapter.addData(bean.getRows());
                    // "-1" as the next page index ends load-more; any other value lets the next
                    // scroll to the end request another page.
                    if (bean.getNextPageIndex().equals("-1")){
                        shouCangapter.loadMoreEnd();//将下拉加载停了
                    }else {
                        shouCangapter.loadMoreComplete();//将下拉加载停了
                    }
                    break;
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against unbinding twice, since unbinder is assigned only on the first view
        // creation.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so the first load-more asks for page 2.
        page++;
        initData();
    }
}
