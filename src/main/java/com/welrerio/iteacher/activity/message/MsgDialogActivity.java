/*
 * Shows one pushed message, passed in as the "msg" extra, and routes the user onward from it.
 * initCustomView reads the bean, and initCustomData lays out the screen from its objType. Tapping
 * the title or body opens the matching detail screen, and the confirm button sends an agreement
 * and closes the screen. Types "2" and "5" get a title, a body and a confirm button; any other
 * type shows only its contents as the title.
 */
package com.welrerio.iteacher.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.web.WebViewActivity;
import com.welrerio.iteacher.bean.MsgDialogBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class MsgDialogActivity extends BaseActivityNew {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.neirong)
    TextView neirong;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    private MsgDialogBean bean;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_msg_dialog);
        ButterKnife.bind(this);
        // Must run before initCustomData, which closes the screen when no bean was passed.
        bean = (MsgDialogBean) getIntent().getSerializableExtra("msg");
    }

    @Override
    protected void initCustomData() {
        if (bean == null) {
            finish();
            return;
        }
        switch (bean.getObjType()) {
            case "2":
                txtTitle.setText("联系方式");
                neirong.setText(bean.getContents());
                break;
            case "5":
                txtTitle.setText("面试邀请");
                neirong.setText(bean.getContents());
                break;
            // Other types have nothing to confirm, so the body and the confirm button are hidden.
            default:
                neirong.setVisibility(View.GONE);
                txtComit.setVisibility(View.GONE);
                txtTitle.setText(bean.getContents());
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.neirong, R.id.txt_comit, R.id.txt_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.neirong:
                datatype();
                break;
            case R.id.txt_comit:
                comit();
                break;
            case R.id.txt_title:
                datatype();
                break;
        }
    }

    /**
     * Maps objType to a target and a jumpType: "1" opens the web page with 1, "2" to "4" open
     * MessagePhoneDetailActivity with 4, and "5" to "7" open MessageDetailActivity with 3; empty
     * or other types do nothing. For example, objType "3" opens the phone detail screen with
     * messageId set to objValue and jumpType "4".
     */
    private void datatype() {
        if (!TextUtils.isEmpty(bean.getObjType())) {
            switch (bean.getObjType()) {
                case "1":
                    Jump(1, bean, WebViewActivity.class);
                    break;
                case "2":
                case "3":
                case "4":
                    Jump(4, bean, MessagePhoneDetailActivity.class);
                    break;
                case "5":
                case "6":
                case "7":
                    Jump(3, bean, MessageDetailActivity.class);
                    break;

            }
        }

    }

    /**
     * jumpType is sent as a String because the receivers read it with getStringExtra, which would
     * return null for an int extra. objValue fills both messageId and jumpValue.
     */
    private void Jump(int jumpType, MsgDialogBean bean, Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("messageId", bean.getObjValue());
        intent.putExtra("jumpType", jumpType + "");
        intent.putExtra("jumpValue", bean.getObjValue());
        startActivity(intent);
    }

    /**
     * Only agrees, with type or status "1". The request is sent without a handler, so its result
     * is never shown, and the screen closes at once whatever the type.
     */
    private void comit() {
        if (bean.getObjType().equals("2")) {//同意联系方式请求
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("recordId", bean.getExtendId());
            params.put("type", "1");
            HttpUtils.gethandleAskForMobile(params);
        } else if (bean.getObjType().equals("5")) { //求职同意
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("recordId", bean.getExtendId());
            params.put("status", "1");//是否同意面试：1.同意；2.拒绝
            HttpUtils.gethandInterviewInvite(params);
        }
        finish();
    }


}
