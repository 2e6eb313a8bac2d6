/*
 * Shows the outcome of a WeChat or Alipay payment and closes the payment screens afterwards. The
 * payType extra chooses the path. Type 1 queries the server as "alipay". Types 2 and 3 show
 * success at once. Anything else is passed to the WeChat SDK, whose onResp queries the server as
 * "wechat". The status reply lands on handler, which updates the image, the button text and
 * payResult. Every exit path ends in ActivityCollector.finishPay.
 */
package com.welrerio.iteacher.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivity;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zhy.autolayout.AutoRelativeLayout;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_back)
    AutoRelativeLayout layoutBack;
    /**
     * Stays 0 until a success branch sets it to 1; a non-success server reply resets it to 0.
     */
    int payResult = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        ButterKnife.bind(this);
        // Must come before the branches below, since payType 2 calls finishPay during onCreate.
        ActivityCollector.addPayActivity(this);
        txtTitle.setText("支付结果");
        // A missing payType extra reads as 0 and falls through to the WeChat SDK path in the final
        // else.
        if (getIntent().getIntExtra("payType", 0) == 1) {
            sendHttp("alipay");
        } else if (getIntent().getIntExtra("payType", 0) == 3) {
            img.setImageResource(R.mipmap.cg3x);
            txtComit.setText("完成");
            payResult = 1;

        } else if (getIntent().getIntExtra("payType", 0) == 2) {
            img.setImageResource(R.mipmap.cg3x);
            txtComit.setText("完成");
            payResult=1;
            ActivityCollector.finishPay();
        } else {
            MyApplicaton.getInstance().msgApi.handleIntent(getIntent(), this);
        }
    }

    /**
     * Sends the stored token and orderId, which are empty strings if absent, together with the
     * payment channel. The answer comes back through handler.
     */
    private void sendHttp(String payWay) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        requestParams.put("orderId", (String) PreferencesUtil.getPreferences("orderId", ""));
        requestParams.put("payWay", payWay);
        HttpUtils.getPayStatus(this, requestParams, handler);
    }

    /**
     * Handles only what 1. A status of exactly "1" shows the cg3x image with 完成 and closes the
     * payment screens. Anything else, including null, shows sb3x with 重新支付 so the user stays on
     * this page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (TextUtils.equals("1", (String) msg.obj)) {
                        payResult = 1;
                        img.setImageResource(R.mipmap.cg3x);
                        txtComit.setText("完成");
                        ActivityCollector.finishPay();
                    } else {
                        payResult = 0;
                        img.setImageResource(R.mipmap.sb3x);
                        txtComit.setText("重新支付");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent delivered to this activity.
        setIntent(intent);
        // payType 1 and 2 skip the WeChat SDK. A payType of 3 or a missing extra still reaches
        // handleIntent.
        if (intent.getIntExtra("payType", 0) != 1 && intent.getIntExtra("payType", 0) != 2) {
            MyApplicaton.getInstance().msgApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("chatCode--->", resp.errCode + "--->" + resp.openId);
        // Codes 0 (success) and -1 (general error) both trigger a server status query. Code -2
        // (user cancel) toasts and finishes. Other codes are ignored.
        if (resp.errCode == 0) {
            sendHttp("wechat");
        }
        else if (resp.errCode == -1) {
            sendHttp("wechat");

        } else if (resp.errCode == -2) {
            OtherUtils.showToast("取消支付");
            finish();
        }
    }

    /**
     * Unlike the back key path, these buttons only finish the payment screens and post no event.
     */
    @OnClick({R.id.layout_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                ActivityCollector.finishPay();
                break;
            case R.id.txt_comit:
                ActivityCollector.finishPay();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityCollector.finishPay();
    }
}
