/*
 * Pages through the interview invitations for one job position, opening the person's page on a row
 * tap and offering to dial their contact number on a child-view tap. The first position comes from
 * the hosting JobFromDataActivity, and choosing another in the DialogUtil dialog resets page to 1
 * and refetches. getList stores the position in currentJobPositionId and sends the stored token,
 * the position and page. onLoadMoreRequested advances page for the same position, and the handler
 * clears the rows only when page is 1. The position field passes the tapped row from
 * onItemChildClick through callPhone to call.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.adapter.UserJObTagListAdapter;
import com.welrerio.iteacher.adapter.UserJobYaoqingFgmtListAdapter;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.UserJobFgmtListBean;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请
 */
public class UserJobYaoqingFragment extends BaseFragmentNew implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private UserJobYaoqingFgmtListAdapter adapter;
    /**
     * The adapter is built over this list, so the handler's clear and addData act on the rows
     * shown.
     */
    private List<UserJobFgmtListBean.RowsBean> list = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_sequencing)
    ImageView txtSequencing;
    @BindView(R.id.change)
    RelativeLayout change;
    @BindView(R.id.teacher_job)
    TextView teacherJob;
    Unbinder unbinder;
    private JobFromDataActivity jobFromDataActivity;
    /**
     * A 1-based page number sent as pageIndex; it is set back to 1 when the position changes and
     * raised by load-more.
     */
    private int page = 1;
    /**
     * Remembered so that load-more continues with the position currently shown.
     */
    private String currentJobPositionId;
    private DialogUtil dialogUtil = new DialogUtil(mContext);
    private List<JObListBean> jObList = new ArrayList<>();
    private UserJObTagListAdapter userJObTagListAdapter;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    UserJobFgmtListBean listBean = (UserJobFgmtListBean) msg.obj;
                    // On the first page the backing list is emptied before the new rows are added;
                    // later pages are appended to the rows already shown.
                    if (page == 1) {
                        list.clear();
                    }
                    adapter.addData(listBean.getRows());
                    // A nextPageIndex of "-1" ends load-more; any other value lets the next scroll
                    // to the bottom request page + 1.
                    if (listBean.getNextPageIndex().equals("-1")) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_userjobyaoqing);
        unbinder = ButterKnife.bind(this, contentLayout);
        // The host must be a JobFromDataActivity, as it provides the first position's id and name.
        jobFromDataActivity = (JobFromDataActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserJobYaoqingFgmtListAdapter(R.layout.item_userjobyaoqingfgmt_list, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // mContext is used as an Activity here to get its inflater; the view is only inflated, not
        // attached, and the adapter shows it when there are no rows.
        View view = mContext.getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
        teacherJob.setText(jobFromDataActivity.getPositionName());
        userJObTagListAdapter = new UserJObTagListAdapter(R.layout.item_tag, jObList);
        txtSequencing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.switchinJobs(mContext);
            }
        });
        // Picking a position closes the dialog, resets the page and reloads that position's
        // invitations, then updates the title.
        DialogUtil.SetRecyCallback(new DialogUtil.RecyCallback() {
            @Override
            public void recyListener(JObListBean item) {
                DialogUtil.dismiss();
                userJObTagListAdapter.notifyDataSetChanged();
                // This has to come before getList so that page 1 is sent and the handler clears
                // the previous position's rows.
                page = 1;
                getList(item.getPositionId());
                teacherJob.setText(item.getPositionName());
            }
        });
    }

    @Override
    protected void initCustomData() {
        // The first load uses the host's position at page 1.
        getList(jobFromDataActivity.getJobPositionId());
    }

    /**
     * 查询邀请信息
     */
    private void getList(String jobPositionId) {
        currentJobPositionId = jobPositionId;
        RequestParams params = new RequestParams();
        // Unlike the application list request, this one also carries the stored token.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("jobPositionId", jobPositionId);
        params.put("pageIndex", page);
        HttpUtils.getJobPositionInterviewList(mContext, params, handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested for the position recorded by the last getList.
        page++;
        getList(currentJobPositionId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //人才主页
        Intent intent = new Intent(mContext, RecruitersDetailsActivity.class);
        // The row's user id is passed to the person's detail screen.
        intent.putExtra("userId", list.get(position).getUserId());
        startActivity(intent);
    }

    Unbinder unbinder1;

    private UniversalDialog dialog;
    /**
     * The index of the last row whose phone view was tapped; call uses it after the dialog's dial
     * button is pressed.
     */
    private int position;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        callPhone();
    }


    private void callPhone() {
        // The dialog is built and labelled only once and then shown again on later taps.
        if (dialog == null) {
            dialog = new UniversalDialog(mContext, new CallBackDetailListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.txt_canle_dilogSearch://取消
                            dialog.dismiss();
                            break;
                        case R.id.txt_supei_dilogSearch://电话
                            dialog.dismiss();
                            call();
                            break;
                    }
                }
            });
            dialog.show();
            dialog.setLeft("取消");
            dialog.setRight("拨打");
            dialog.setBiaoti("电话提示");
        } else {
            dialog.show();
        }
        // Updated on every show so that the reused dialog shows the number for the current row.
        dialog.setTitle("电话:" + list.get(position).getContactMobile());
    }

    /**
     * 拨打
     */
    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getContactMobile()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
