/*
 * Shows the job positions a company user has posted, plus a publish button whose label and
 * destination depend on how many postings remain. initCustomData requests company info, which
 * comes back to the handler as what 2 and is kept in bean. onResume clears the shared list and
 * requests the positions, which come back as what 1 and are appended to the list that backs the
 * adapter. Both requests send the stored token and the user id from the hosting
 * UserCompanyHomeActivity, which initCustomView assigns. A header with a refresh button shows only
 * while the list has rows, and tapping a row opens UserWorkDetailActivity for that position.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.PurchaseMemberActivity;
import com.welrerio.iteacher.activity.publishjob.PublishEditTypeActivity;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.adapter.CompayJobListAdapter;
import com.welrerio.iteacher.bean.CompanyInfoBean;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 公司的职位列表
 */
public class UserCompanyJobFragment extends BaseFragmentNew {
    private UserCompanyHomeActivity activity;
    /**
     * The adapter is built over this same list, so the handler and onResume change it in place and
     * the adapter is only told to refresh.
     */
    private List<JObListBean> list = new ArrayList<>();
    private CompayJobListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_publishJob)
    TextView txt_publishJob;//发布
    Unbinder unbinder;
    CompanyInfoBean.DataBean bean;
    /**
     * Results handed to this handler are dispatched by msg.what: 1 carries a collection of
     * positions and 2 carries the company's data bean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://岗位列表
                    // Rows are appended, not replaced, so a single fetch shows each row once only
                    // because onResume clears the list before requesting.
                    list.addAll((Collection<JObListBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    // The header row, which holds the refresh button, is hidden when the fetch
                    // leaves the list empty.
                    if (list.size() > 0) {
                        headView.setVisibility(View.VISIBLE);
                    } else {
                        headView.setVisibility(View.GONE);
                    }
                    break;
                case 2://公司信息
                    // Kept so that onViewClicked can choose where publishing goes; until this
                    // arrives bean is null and the publish button does nothing.
                    bean = (CompanyInfoBean.DataBean) msg.obj;
                    // The counts are compared as text, so only the exact string "0" means none
                    // left; for example, a total of "5" and a remainder of "2" give the label
                    // 去发布(可发布5个职位,剩余2个职位).
                    if (bean.getOddJobPositionCount().equals("0")) {
                        txt_publishJob.setText("解锁会员去发布(剩余0个职位)");
                    } else {
                        txt_publishJob.setText("去发布(可发布" + bean.getTotalJobPositionCount() + "个职位,剩余" + bean.getOddJobPositionCount() + "个职位)");
                    }
                    break;
            }

        }
    };
    View headView;

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_usercompanyjob);
        // Binding uses contentLayout, which setXsContentView has just set, so these two steps must
        // stay in this order.
        unbinder = ButterKnife.bind(this, contentLayout);
        activity = (UserCompanyHomeActivity) getActivity();
        // The adapter has to exist before addHead, which attaches the header to it.
        adapter = new CompayJobListAdapter(R.layout.item_compayjobfmt_list, list);
        addHead();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(mContext, UserWorkDetailActivity.class);
                intent1.putExtra("id", list.get(position).getPositionId());
                // The detail screen gets the same user id that the list request used.
                intent1.putExtra("userId", activity.getUserId_2());
                mContext.startActivity(intent1);
            }
        });
        // Inflated against the RecyclerView's parent only for layout params and not attached; the
        // adapter shows it when there are no rows.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("userId",activity.getUserId_2());
        HttpUtils.getCompanyInfo(mContext, params, handler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first makes each return to this screen replace the rows instead of adding a
        // second copy when case 1 arrives.
        list.clear();
        getData();//岗位列表
    }

    /**
     * 老板职位列表
     */
    private void getData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("type", "1");
        params.put("userId",activity.getUserId_2());
        HttpUtils.getBossJobPositionList(mContext, params, handler);
    }

    private void addHead() {
        // Inflated with no parent and then handed to the adapter as a header above the rows.
        headView = LayoutInflater.from(mContext).inflate(R.layout.layout_usercompayjobfgt_head, null);
        headView.findViewById(R.id.txt_sx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRefresh();
            }
        });
        adapter.addHeaderView(headView);
    }

    /**
     * 刷新岗位
     */
    private void initRefresh() {
        // Only the token is sent here, and the response is delivered to the same handler as the
        // other requests.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getrefreshJobPosition(mContext, params, handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.txt_publishJob)
    public void onViewClicked(View view) {
        // Clicks are ignored until the company info (what 2) has been received.
        if (bean != null) {
            switch (view.getId()) {
                case R.id.txt_publishJob:
                    // This uses the same "0" test as the label, so a button that reads 解锁会员 leads
                    // to PurchaseMemberActivity and any other count leads to
                    // PublishEditTypeActivity.
                    if (bean.getOddJobPositionCount().equals("0")) {
                        OtherUtils.Tiaozhuang(mContext, PurchaseMemberActivity.class);
                    } else {
                        OtherUtils.Tiaozhuang(mContext, PublishEditTypeActivity.class);
                    }
                    break;
            }
        }
    }
}
