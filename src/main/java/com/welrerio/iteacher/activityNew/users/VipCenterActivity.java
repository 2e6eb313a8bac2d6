/*
 * Shows the user's membership state and a list of role rows fetched from the VIP center request,
 * storing the response in a field that click handlers later read. Status "0" is ordinary, and "1",
 * "2" and "3" display as VIP with a validity period. The status button acts by status: payment for
 * "0", a sign-in request with a progress dialog for "1", an alert for "2" and a toast for "3".
 * When sign-in progress reaches "100", confirming the dialog calls the cancel-member request and
 * then reloads this screen.
 */
package com.welrerio.iteacher.activityNew.users;

import android.app.Activity;
import android.app.Dialog;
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

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.users.adapter.VipCenterAdapter;
import com.welrerio.iteacher.activityNew.users.bean.SignBean;
import com.welrerio.iteacher.activityNew.users.bean.VipCenterBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.view.ButtonState;

import java.util.ArrayList;
import java.util.List;

public class VipCenterActivity extends BaseActivityNew implements VipCenterAdapter.OnItemBtClickListener {

    @BindView(R.id.iv_vip_mark)
    ImageView ivVipMark;
    @BindView(R.id.txt_vip_mark)
    TextView txtVipMark;
    @BindView(R.id.txt_validity_period)
    TextView txtValidityPeriod;
    @BindView(R.id.btn_vip_status)
    ButtonState btnVipStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VipCenterBean.DataBean bean;
    private List<VipCenterBean.DataBean.RoleListBean> mList = new ArrayList<>();
    private VipCenterAdapter mVipCenterAdapter;
    private Intent mIntent;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_vip_center);
        ButterKnife.bind(this);
        MyApplicaton.getInstance();
        MyApplicaton.startLoginActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVipCenterAdapter = new VipCenterAdapter(R.layout.vip_center_item, mList);
        recyclerView.setAdapter(mVipCenterAdapter);
        mVipCenterAdapter.setOnItemBtClickListener(this);
        mVipCenterAdapter.openLoadAnimation(0);
        // Inflated with the RecyclerView's parent for layout params but not attached, then added
        // as an adapter header so it scrolls with the rows.
        View viewHeader = getLayoutInflater().inflate(R.layout.vip_center_header, (ViewGroup) recyclerView.getParent(), false);
        mVipCenterAdapter.addHeaderView(viewHeader);
    }


    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        HttpUtils.getVipCenter(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Kept in a field so button and row clicks act on the status from the latest
                // response.
                bean = (VipCenterBean.DataBean) msg.obj;

                // Clearing first makes a reload, such as the one after cancelVip, replace the rows
                // instead of appending them.
                mList.clear();
                mVipCenterAdapter.addData(bean.getRoleList());
                // Ordinary status hides the validity period with INVISIBLE, which keeps its space
                // in the layout.
                if (bean.getStatus().equals("0")) {
                    //普通
                    Glide.with((Activity) mContext).load(R.mipmap.common_icon).asBitmap().into(ivVipMark);
                    txtVipMark.setText("普通");
                    txtValidityPeriod.setVisibility(View.INVISIBLE);
                    btnVipStatus.setText(bean.getStatusText());
                }
                // Statuses "1", "2" and "3" render identically; they differ only in what the
                // status button does.
                if (bean.getStatus().equals("1")) {
                    txtValidityPeriod.setVisibility(View.VISIBLE);
                    Glide.with((Activity) mContext).load(R.mipmap.vip_icon).asBitmap().into(ivVipMark);
                    txtVipMark.setText("VIP");
                    btnVipStatus.setText(bean.getStatusText());
                } else if (bean.getStatus().equals("2")) {
                    txtValidityPeriod.setVisibility(View.VISIBLE);
                    Glide.with((Activity) mContext).load(R.mipmap.vip_icon).asBitmap().into(ivVipMark);
                    txtVipMark.setText("VIP");
                    btnVipStatus.setText(bean.getStatusText());
                } else if (bean.getStatus().equals("3")) {
                    //永远
                    txtValidityPeriod.setVisibility(View.VISIBLE);
                    Glide.with((Activity) mContext).load(R.mipmap.vip_icon).asBitmap().into(ivVipMark);
                    txtVipMark.setText("VIP");
                    btnVipStatus.setText(bean.getStatusText());
                }
            }
        });
    }

    private Dialog mDialog;
    private DialogUtil dialogUtil;

    @OnClick({R.id.img_back, R.id.btn_vip_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_vip_status:
                // The status checks are separate ifs, but a status equals at most one value, so at
                // most one branch runs.
                if (bean.getStatus().equals("0")) {
                    //普通
                    PayData.startPayActivity(this, "VIP支付", "会员金额", "", "8");
                }
                if (bean.getStatus().equals("1")) {
                    RequestParams params = new RequestParams();
                    HttpUtilsV213.getMemberSignin(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            SignBean.DataBean bean = (SignBean.DataBean) msg.obj;
                            if (bean != null) {
                                // Percent is checked before isSign, so full progress always offers
                                // the claim button; e.g. percent "100" with isSign "2" shows the
                                // success text with the claim label. An isSign value other than
                                // "1" or "2" below 100 shows no dialog.
                                if (bean.getPercent().equals("100")) {
                                    SignDialog(bean, "签到成功", "立即领取");
                                } else if (bean.getIsSign().equals("1")) {
                                    SignDialog(bean, "签到成功", "继续努力");
                                } else if (bean.getIsSign().equals("2")) {
                                    SignDialog(bean, "今日已签到", "继续努力");
                                }
                            }
                        }
                    });
                }
                if (bean.getStatus().equals("2")) {
                    // The confirm button runs no code of its own.
                    new AlertDialog(mContext).builder().setMsg(bean.getStatusText()).setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();

                }
                if (bean.getStatus().equals("3")) {
                    //永远
                    OtherUtils.showToast("您已是永久VIP");
                }
                break;
        }
    }

    private void SignDialog(SignBean.DataBean bean, String txtSign, String btText) {
        // Percent is parsed with Float.valueOf, so a non-numeric value throws
        // NumberFormatException before any dialog shows.
        mDialog = dialogUtil.showSignProgressDialog(mContext, Float.valueOf(bean.getPercent()), txtSign, btText);
        dialogUtil.setSignCallback(new DialogUtil.SignCallback() {
            @Override
            public void onSignCompileListener() {
                // The button label doubles as the mode: only the claim label triggers cancelVip,
                // and every label dismisses the dialog.
                if (btText.equals("立即领取")) {
                    cancelVip();
                }
                mDialog.dismiss();
            }

        });
    }

    private void cancelVip() {
        RequestParams params = new RequestParams();
        HttpUtils.getUserCancelMember(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Reloads the VIP center so the header and button reflect the status after
                // cancellation.
                initCustomData();
            }
        });
    }

    @Override
    public void onItemBtClick(VipCenterBean.DataBean.RoleListBean item, int position) {
        // Every row's button opens the same payment screen, and only when the status is ordinary.
        if (bean.getStatus().equals("0")) {
            //普通
            PayData.startPayActivity(this, "VIP支付", "会员金额", "", "8");
        }
    }

}
