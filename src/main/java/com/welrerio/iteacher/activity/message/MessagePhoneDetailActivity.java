/*
 * Shows one phone-number request message and lets the user answer it, dial the number or open the
 * other party's profile. It fetches the detail using the messageId and jumpType extras, then fills
 * the header, status and contact line from the result. The fetched MessageDetailMSBean lives in
 * bean and is shared by the agree, refuse, dial and profile actions, which do nothing while it is
 * still null. The handler links the network calls back to the screen: what 1 stores and draws a
 * detail, and what 2 runs the detail request again. isRecruit "0" draws the company user and shows
 * the answer bar; any other value draws the plain user and hides that bar.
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
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class MessagePhoneDetailActivity extends BaseActivityNew {


    @BindView(R.id.img_icon)
    SimpleDraweeView imgIcon;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_jobname)
    TextView txtJobname;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.button_jujie)
    TextView buttonJujie;
    @BindView(R.id.button_tongyi)
    TextView buttonTongyi;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.layout_dibu)
    LinearLayout layoutDibu;
    /**
     * Set only by the handler's what-1 case, so it stays null until the first detail arrives.
     */
    MessageDetailMSBean bean;//详情的   外层
    @BindView(R.id.relayout)
    RelativeLayout relayout;  @BindView(R.id.layout_onClick)
    RelativeLayout layoutOnClick;
    @BindView(R.id.jujie_ll)
    LinearLayout jujiell;  @BindView(R.id.tongyi_ll)
    LinearLayout tongyill;
    /**
     * Built on the first phone tap and reused after that, so its button labels are set only once.
     */
    private UniversalDialog dialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A detail result is kept in the field before drawing, because the click handlers
                // read it later.
                case 1:
                    bean = (MessageDetailMSBean) msg.obj;
                    setdata(bean);
                    break;
                // Requests the detail again so the screen shows the server's current status.
                case 2:
                    initCustomData();
                    break;


            }
        }
    };


    /**
     * Draws a detail, where status "0" is pending, "1" agreed and "2" refused, as the labels below
     * show. For example, with isRecruit "0" and status "1", the refuse side gets the c_d2
     * background and white text, the agree button reads 已同意, and the contact line shows the
     * company user's mobile.
     */
    private void setdata(MessageDetailMSBean bean) {
        txtTitle.setText(bean.getTitle());
        if (bean.getIsRecruit().equals("0")) {


            layoutDibu.setVisibility(View.VISIBLE);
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
            // Only an agreed request shows the number. Pending and refused show the server's
            // statusStr, and any other status leaves the line as it was.
            if (bean.getStatus().equals("0")) {
                txtPhone.setText(bean.getStatusStr());
            } else if (bean.getStatus().equals("1")) {
                txtPhone.setText("对方联系方式：" + bean.getCompanyUserInfo().getMobile());
            } else if (bean.getStatus().equals("2")) {
                txtPhone.setText(bean.getStatusStr());
            }

            imgIcon.setImageURI(Uri.parse(bean.getCompanyUserInfo().getUserImgUrl()));
            txtName.setText(bean.getCompanyUserInfo().getDiyName());
            txtJobname.setText(bean.getCompanyUserInfo().getCompanyName());
            // Sex "1" picks the boy icon; every other value, including empty, picks the woman
            // icon.
            if (bean.getCompanyUserInfo().getSex().equals("1")) {
                imageView5.setImageResource(R.mipmap.icon_boy3x);
            } else {
                imageView5.setImageResource(R.mipmap.icon_woman3x);
            }
        } else {
            // Not a recruit message, so there is no answer bar and every field comes from
            // getUserInfo instead of getCompanyUserInfo.
            layoutDibu.setVisibility(View.GONE);
            if (bean.getStatus().equals("0")) {
                txtPhone.setText(bean.getStatusStr());
            } else if (bean.getStatus().equals("1")) {
                txtPhone.setText("对方联系方式：" + bean.getUserInfo().getMobile());
            } else if (bean.getStatus().equals("2")) {
                txtPhone.setText(bean.getStatusStr());
            }
            imgIcon.setImageURI(Uri.parse(bean.getUserInfo().getUserImgUrl()));
            txtName.setText(bean.getUserInfo().getDiyName());
            txtJobname.setText(bean.getUserInfo().getPositionName());
            if (bean.getUserInfo().getSex().equals("1")) {
                imageView5.setImageResource(R.mipmap.icon_boy3x);
            } else {
                imageView5.setImageResource(R.mipmap.icon_woman3x);
            }
        }

    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_message_phone_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() {
        // Both extras are read as strings, so callers must put them as String; MsgDialogActivity
        // sends jumpType "4" for this screen.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("messageId", getIntent().getStringExtra("messageId"));
        params.put("jumpType", getIntent().getStringExtra("jumpType"));
        HttpUtils.getMessageDetail(this, params, handler);
        //获取详情
    }

    /**
     * Asks before dialing. The dialog is created and labelled once, then shown again on later
     * taps; its title is reset on every tap so it shows the current bean's user mobile.
     */
    private void callPhone() {
        if (bean == null) {
            return;
        }
        if (dialog == null) {
            dialog = new UniversalDialog(this, new CallBackDetailListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.txt_canle_dilogSearch:
                            dialog.dismiss();
                            break;
                        case R.id.txt_supei_dilogSearch:
                            dialog.dismiss();
                            call();
                            break;
                    }
                }
            });
            dialog.show();
            dialog.setLeft("取消");
            dialog.setRight("拨打");
            dialog.setBiaoti("电话");
        } else {
            dialog.show();
        }
        dialog.setTitle("电话:" + bean.getUserInfo().getMobile());
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getUserInfo().getMobile()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sends the answer only while the request is pending (status "0"), so taps after an agree or
     * refuse do nothing. type 1 agrees and 2 refuses, following onViewClicked, and the reply goes
     * to this screen's handler.
     */
    private void handInterviewInvite(int type) {
        if (bean != null) {
            if (bean.getStatus().equals("0")) {
                RequestParams params = new RequestParams();
                params.put("token", PreferencesUtil.getPreferences("token", ""));
                params.put("recordId", bean.getObjId());
                params.put("userId", bean.getSendUserId());
                params.put("type", "" + type);
                HttpUtils.gethandleAskForMobile(this, params, handler);
            }

        }
    }

    @OnClick({R.id.img_back, R.id.button_jujie, R.id.button_tongyi, R.id.layout_onClick, R.id.layout_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.button_jujie:
                handInterviewInvite(2);
                break;
            case R.id.button_tongyi:
                handInterviewInvite(1);
                break;
            case R.id.layout_phone:
                callPhone();
                break;
            case R.id.layout_onClick:
                jump();
                break;
        }
    }

    private void jump() {
        if (bean != null) {
            // Comparing from the literal sends a null isRecruit to the else branch instead of
            // throwing.
            if ("0".equals(bean.getIsRecruit())) {// isRecruit 为 0 时跳到发布者
                Intent intent = new Intent(this, PublisherMsgActivity.class);
                intent.putExtra("userId", bean.getCompanyUserInfo().getUserId());
                startActivity(intent);

            } else {
                //            跳详情界面

                Intent intent = new Intent(this, RecruitersDetailsActivity.class);
                // Uses the same source as setdata's else branch, so the opened profile matches the
                // shown name.
                intent.putExtra("userId", bean.getUserInfo().getUserId());
                startActivity(intent);
            }
        }
    }
}
