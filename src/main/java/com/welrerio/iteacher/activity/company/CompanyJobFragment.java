/*
 * Lists a company's job postings in the jobs tab of the company page. initCustomView sets up the
 * list with a 招聘岗位 header and an empty view. initCustomData fetches postings for the host's
 * company id and appends them, and a tapped row opens that posting's detail screen.
 */
package com.welrerio.iteacher.activity.company;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.adapter.CompayJobListAdapter;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyJobFragment extends BaseFragmentNew implements
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private CompayJobListAdapter adapter;
    /**
     * Backing list handed to the adapter; onItemClick reads the clicked row from this list.
     */
    private List<JObListBean> list = new ArrayList<>();

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_companyjob);
        unbinder = ButterKnife.bind(this, contentLayout);
        adapter = new CompayJobListAdapter(R.layout.item_compayjobfmt_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(gettextType("招聘岗位"));
        // Inflated against the RecyclerView's parent without attaching, so its layout params come
        // from that parent. It shows while there are no rows.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("type", "0");
        // Requires the host to be CompanyHomeActivity; any other host fails the cast. The type
        // parameter is fixed at "0".
        params.put("userId", ((CompanyHomeActivity) getActivity()).getIds());
        HttpUtils.getBossJobPositionList(mContext, params, new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                List<JObListBean> jObListBeen = (List<JObListBean>) msg.obj;
                // A null or empty reply leaves the list untouched, so the empty view stays.
                if (jObListBeen != null && jObListBeen.size() > 0) {
                    adapter.addData(jObListBeen);
                }
            }
        });
    }


    private TextView gettextType(String txt) {
        TextView t = new TextView(mContext);
        // Padding is in pixels: 20 on the left, top and right and none at the bottom, so the
        // header sits flush above the first row.
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        t.setTextColor(getResources().getColor(R.color.c_zhuti));
        return t;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in initCustomView, so the fragment holds no destroyed
        // views.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The guard skips clicks while no data has arrived. The posting id goes to the detail
        // screen as the "id" extra.
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(mContext, PostDetailsActivity.class);
            intent.putExtra("id", list.get(position).getPositionId());
            mContext.startActivity(intent);
        }
    }
}
