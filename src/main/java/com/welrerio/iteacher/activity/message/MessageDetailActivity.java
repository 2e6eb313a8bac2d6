/*
 * Shows one interview message and lets the user accept or reject the invitation. initCustomData
 * fetches the detail for the messageId and jumpType taken from the launching Intent. The handler
 * stores the result in bean and renders it through setdata. handInterviewInvite sends the reply
 * with the same handler, and the handler's case 2 fetches the detail again so the new status is
 * drawn. bean is null until the first load, and the reply and jump actions do nothing until then.
 */
package com.welrerio.iteacher.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.PublisherMsgActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.bean.MessageDetailMSBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class MessageDetailActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.jobpositionName)
    TextView jobpositionName;
    @BindView(R.id.interViewDateStr)
    TextView interViewDateStr;
    @BindView(R.id.interviewAddress)
    TextView interviewAddress;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.statusStr)
    TextView statusStr;
    @BindView(R.id.img_icon)
    SimpleDraweeView imgIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.txt_companyName)
    TextView txtCompanyName;
    @BindView(R.id.relayout)
    RelativeLayout relayout;
    @BindView(R.id.button_jujie)
    TextView buttonJujie;
    @BindView(R.id.jujie_ll)
    LinearLayout jujiell;
    @BindView(R.id.button_tongyi)
    TextView buttonTongyi;
    @BindView(R.id.tongyi_ll)
    LinearLayout tongyill;
    @BindView(R.id.initverview_ll)
    LinearLayout initverviewLl;
    @BindView(R.id.layout_dibu)
    LinearLayout layoutDibu;
    @BindView(R.id.txt_jobname)
    TextView txtJobname;
    @BindView(R.id.layout_onClick)
    RelativeLayout layoutOnClick;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // Both values come from the caller's Intent; getStringExtra yields null for an extra that
        // was not supplied.
        params.put("messageId", getIntent().getStringExtra("messageId"));
        params.put("jumpType", getIntent().getStringExtra("jumpType"));
        HttpUtils.getMessageDetail(this, params, handler);
    }

    /**
     * This handler is a field created on the main thread, so its cases may update views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case 1 delivers the loaded detail. It is kept in bean because
                    // handInterviewInvite and jump read it later.
                    bean = (MessageDetailMSBean) msg.obj;
                    setdata(bean);
                    break;
                case 2:
                    // Case 2 runs the detail request again, so the changed status and button
                    // colours are drawn from fresh data.
                    initCustomData();
                    break;
            }
        }
    };
    MessageDetailMSBean bean;

    /**
     * 数据回显
     */
    private void setdata(MessageDetailMSBean bean) {
        txtTitle.setText(bean.getTitle());
        jobpositionName.setText(bean.getJobpositionName());
        interViewDateStr.setText(bean.getDateStr());
        interviewAddress.setText(bean.getInterviewAddress());
        note.setText(bean.getNote());
        statusStr.setText(bean.getStatusStr());
        // When isRecruit is "1", the reply bar is hidden and the person card shows userInfo. Any
        // other value shows the reply bar and the company user's card, including the company name.
        if (bean.getIsRecruit().equals("1")) {
            layoutDibu.setVisibility(View.GONE);
            imgIcon.setImageURI(Uri.parse(bean.getUserInfo().getUserImgUrl()));
            txtName.setText(bean.getUserInfo().getDiyName());
            txtJobname.setText(bean.getCompanyUserInfo().getCompanyName());
            // Sex "1" shows the boy icon; every other value shows the woman icon.
            if (bean.getUserInfo().getSex().equals("1")) {
                imageView5.setImageResource(R.mipmap.icon_boy3x);
            } else {
                imageView5.setImageResource(R.mipmap.icon_woman3x);
            }
        } else {
            layoutDibu.setVisibility(View.VISIBLE);
            // Statuses "1" and "2" recolour both button areas in the same way and differ only in
            // which button gets new text ("1" relabels agree, "2" relabels reject). Any other
            // status keeps the default look.
            if (bean.getStatus().equals("1")) {
                jujiell.setBackgroundColor(getResources().getColor(R.color.c_d2));
                buttonJujie.setTextColor(getResources().getColor(R.color.white));
                tongyill.setBackgroundColor(getResources().getColor(R.color.c_bc));
                buttonTongyi.setText("已同意");
            } else if (bean.getStatus().equals("2")) {
                jujiell.setBackgroundColor(getResources().getColor(R.color.c_d2));
                buttonJujie.setTextColor(getResources().getColor(R.color.white));
                tongyill.setBackgroundColor(getResources().getColor(R.color.c_bc));
                buttonJujie.setText("已拒绝");
            }
            imgIcon.setImageURI(Uri.parse(bean.getCompanyUserInfo().getUserImgUrl()));
            txtName.setText(bean.getCompanyUserInfo().getDiyName());
            txtCompanyName.setVisibility(View.VISIBLE);
            txtCompanyName.setText(bean.getCompanyUserInfo().getCompanyName());
            if (bean.getCompanyUserInfo().getSex().equals("1")) {
                imageView5.setImageResource(R.mipmap.icon_boy3x);
            } else {
                imageView5.setImageResource(R.mipmap.icon_woman3x);
            }
        }
    }

    /**
     * 处理面试邀请
     */
    private void handInterviewInvite(int i) {
        // Replies only while the loaded invitation is still pending (status "0"). i is sent as the
        // new status, 1 to agree and 2 to reject, which matches the values setdata labels.
        if (bean != null && bean.getStatus().equals("0")) {
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("recordId", bean.getObjId());
            params.put("status", i);
            HttpUtils.gethandInterviewInvite(this, params, handler);
        }
    }

    @OnClick({R.id.img_back, R.id.button_jujie, R.id.button_tongyi, R.id.layout_onClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.button_jujie:
                handInterviewInvite(2);
                break;
            case R.id.button_tongyi:
                handInterviewInvite(1);
                break;
            case R.id.layout_onClick:
                jump();
                break;
        }
    }

    private void jump() {
        if (bean!=null) {
            // isRecruit "0" opens the publisher page for the company user. Any other value,
            // including "1", opens the recruiter detail page for userInfo.
            if ("0".equals(bean.getIsRecruit())) {
                Intent intent = new Intent(MessageDetailActivity.this, PublisherMsgActivity.class);
                intent.putExtra("userId", bean.getCompanyUserInfo().getUserId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(MessageDetailActivity.this, RecruitersDetailsActivity.class);
                intent.putExtra("userId", bean.getUserInfo().getUserId());
                startActivity(intent);
            }
        }
    }
}
