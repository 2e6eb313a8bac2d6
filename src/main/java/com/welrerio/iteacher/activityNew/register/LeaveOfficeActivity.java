/*
 * Shows job statuses fetched from the server, lets the user check one, saves the choice and moves
 * to the main screen. initCustomView wires the adapter with this activity as its click listener,
 * initCustomData fills it from getJobRevises, onItemClick keeps at most one entry checked, and the
 * complete button sends the checked entry's value. Skipping and pressing back both send status
 * "3". mList is shared by the loaded data, the adapter and every click handler.
 */
package com.welrerio.iteacher.activityNew.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.register.adapter.LeaveOfficeAdapter;
import com.welrerio.iteacher.activityNew.register.bean.LeaveOfficeBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StatusBarUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

public class LeaveOfficeActivity extends BaseActivityNew implements LeaveOfficeAdapter.OnRecyclerViewListener {

    private Intent mIntent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LeaveOfficeBean bean;
    private LeaveOfficeAdapter mAdapter;
    private List<LeaveOfficeBean.DataBean.JobStatusBean> mList;
    /**
     * Index of the checked entry stored as a string; it stays empty when nothing is checked, and
     * the send step is then skipped.
     */
    private String positionChecked="";

    private boolean isRegister() {
        return getIntent().getBooleanExtra("isRegister", false);
    }

    @Override
    protected void settingInfo() {
        supportFullScreen = true;
        supportSlideBack = false;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_leave_office);
        ButterKnife.bind(this);

        StatusBarUtils.setWindowStatusBarTransparent(LeaveOfficeActivity.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(LeaveOfficeActivity.this));
        mAdapter = new LeaveOfficeAdapter(LeaveOfficeActivity.this);
        mAdapter.setOnRecyclerViewListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        HttpUtils.getJobRevises(LeaveOfficeActivity.this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is cast to LeaveOfficeBean.DataBean; a null or empty job status list
                // leaves the adapter as it was.
                LeaveOfficeBean.DataBean dataBean = (LeaveOfficeBean.DataBean) msg.obj;
                mList = dataBean.getJobStatus();
                if (mList != null && mList.size() > 0) {
                    try {
                        mAdapter.setList(mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick({R.id.txt_jump, R.id.txt_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_jump:
                // Skip saves status "3" without looking at the list.
                sendData("3");
                break;
            case R.id.txt_complete:
                if (isListNull()) {
                    // The scan stops at the first checked entry; with none checked,
                    // positionChecked ends empty. For example, flags [false, true, false] give
                    // "1", and the value of entry 1 is sent.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isChecked()) {
                            positionChecked = String.valueOf(i);
                            break;
                        } else {
                            positionChecked = "";
                        }
                    }
                    if (StringUtil.isNotBlankAndEmpty(positionChecked)) {
                        sendData(mList.get(Integer.parseInt(positionChecked)).getValue());
                    }
                }
                break;
        }
    }

    private void sendData(String jobStatus) {
        RequestParams params = new RequestParams();
        params.put("jobStatus", jobStatus);
        HttpUtils.getUserJobRevise(LeaveOfficeActivity.this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //已经登录
                mIntent = new Intent(mContext, MainActivityNew.class);
                startActivity(mIntent);
                finish();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Every flag is cleared before the tapped one is set, so at most one entry is checked;
        // tapping entry 2 after entry 0 unchecks entry 0.
        if (isListNull()) {
            for (LeaveOfficeBean.DataBean.JobStatusBean bean : mList) {
                bean.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when mList holds at least one entry; for a null or empty list it shows a toast
     * and returns false.
     */
    private boolean isListNull() {
        if (mList == null || mList.size() <= 0) {
            OtherUtils.showToast("数据错误");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
           // super.onBackPressed runs first, then status "3" is still sent, and its reply handler
           // starts the main screen.
           super.onBackPressed();
           sendData("3");
    }
}
