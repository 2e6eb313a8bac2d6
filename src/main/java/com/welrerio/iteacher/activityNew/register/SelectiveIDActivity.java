/*
 * Loads role options with getAuthRoleList, lets the user tap one, confirms the choice in a dialog,
 * saves it with getEditRole and routes by the saved value. A tap marks only that entry checked in
 * mList before the dialog opens. After confirming, the reply opens MainActivityNew with
 * startFragment2 for "1", LeaveOfficeActivity for "2" and InsitutionActivity for "3", then closes
 * this screen. Back is blocked on this step.
 */
package com.welrerio.iteacher.activityNew.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.register.adapter.SelectiveIDAdapter;
import com.welrerio.iteacher.activityNew.register.bean.SelectiveIdBean;
import com.welrerio.iteacher.user.userjigou.InsitutionActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StatusBarUtils;

import java.util.List;

/**
 * 请选择你的身份：管理员、教师、打酱油者
 */

public class SelectiveIDActivity extends BaseActivityNew implements SelectiveIDAdapter.OnRecyclerViewListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectiveIDAdapter mAdapter;
    private SelectiveIdBean bean;
    private List<SelectiveIdBean.DataBean> mList;
    private Intent mIntent;

    private boolean isRegister(){
        return getIntent().getBooleanExtra("isRegister",false);
    }

    @Override
    protected void settingInfo() {
        supportFullScreen = true;
        supportSlideBack = false;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
            setXsContentView(R.layout.activity_selective_id);

            ButterKnife.bind(this);

            StatusBarUtils.setWindowStatusBarTransparent(SelectiveIDActivity.this);

            recyclerView.setLayoutManager(new LinearLayoutManager(SelectiveIDActivity.this));
            mAdapter = new SelectiveIDAdapter(SelectiveIDActivity.this);
            mAdapter.setOnRecyclerViewListener(this);
            recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initCustomData() {
            RequestParams params = new RequestParams();
            HttpUtils.getAuthRoleList(SelectiveIDActivity.this, params, new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // msg.obj is cast to the role list without a check; a null or empty list
                    // leaves the adapter as it was.
                    mList = (List<SelectiveIdBean.DataBean>)msg.obj;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OtherUtils.showToast("请先完善信息");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(final int position) {
        if (isListNull()) {
            for (SelectiveIdBean.DataBean bean : mList) {
                bean.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
            // The entry is checked before the user confirms. The negative handler does nothing, so
            // after choosing 重选 the entry stays checked until another tap runs this method again.
            new AlertDialog(mContext).builder().setTitle("提示").setMsg("身份选择后无法修改").setPositiveButton("确认",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestParams params = new RequestParams();
                    // The value sent as role is the same string the reply handler compares against
                    // "1", "2" and "3" below.
                    params.put("role",mList.get(position).getValue());
                    HttpUtils.getEditRole(mContext, params, new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (mList.get(position).getValue().equals("1")){//为教师时
                                mIntent = new Intent(mContext,MainActivityNew.class);
                                mIntent.putExtra("startFragment2",true);
                                startActivity(mIntent);
                            } else if (mList.get(position).getValue().equals("2")){//打酱油
                                mIntent = new Intent(mContext,LeaveOfficeActivity.class);
                                startActivity(mIntent);
                            } else if (mList.get(position).getValue().equals("3")){//管理者
                                mIntent = new Intent(mContext,InsitutionActivity.class);
                                mIntent.putExtra("layoutBack",true);
                                startActivity(mIntent);
                            }
                            // finish runs for every reply, so a value other than "1", "2" or "3"
                            // closes the screen without opening anything.
                            finish();
                        }
                    });
                }
            }).setNegativeButton("重选", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    /**
     * Shows a toast and returns false when mList exists but is empty; otherwise it returns true,
     * including while mList is still null.
     */
    private boolean isListNull(){
        if (mList != null && mList.size() <= 0) {
            OtherUtils.showToast("数据错误");
            return false;
        }
        return true;
    }
}
