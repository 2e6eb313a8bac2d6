/*
 * Shows the result of a payment and then closes the payment screens. onCreate reads the payType
 * extra. Type 1 asks the server for the order status with "alipay", types 2 and 3 show the success
 * state at once, and any other value passes the intent to the WeChat SDK, which calls onResp.
 * onResp asks the server with "wechat". The server reply arrives on handler, which sets the image,
 * the button text and payResult. Both on-screen buttons post a WXPayEvent carrying objId and then
 * call ActivityCollector.finishPay.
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
import com.welrerio.iteacher.messageEvent.WXPayEvent;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.rong.eventbus.EventBus;

public class CursePaySuccessfulActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Starts at 0. It becomes 1 on each success branch and goes back to 0 when the server reports
     * any other status.
     */
    int payResult = 0;
    /**
     * Read from the launching intent and carried in the WXPayEvent that both buttons post; it is
     * null if the extra is absent.
     */
    private String objId;

    private String objType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        ButterKnife.bind(this);
        // Registered before the payType branches, because the payType 2 branch calls finishPay
        // while still inside onCreate.
        ActivityCollector.addPayActivity(this);
        objId=getIntent().getStringExtra("objId");
        objType=getIntent().getStringExtra("objType");

        txtTitle.setText("支付结果");
        // payType defaults to 0 when the extra is missing, so that case takes the final else. For
        // example, an intent with no extras goes to handleIntent, and the SDK then calls onResp.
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
     * Requests the order status. token and orderId come from preferences and are sent as empty
     * strings if they were never stored; the reply is delivered to handler.
     */
    private void sendHttp(String payWay) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        requestParams.put("orderId", (String) PreferencesUtil.getPreferences("orderId", ""));
        requestParams.put("payWay", payWay);
        HttpUtils.getPayStatus(this, requestParams, handler);
    }

    /**
     * Only what 1 is handled; other messages are ignored. A status of "1" shows cg3x with 完成 and
     * finishes the payment screens. Any other value, including null, shows sb3x with 重新支付 and
     * leaves this screen open.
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
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        // Intents with payType 1 or 2 are not sent to the WeChat SDK. Any other value, including 3
        // or a missing extra, goes to handleIntent.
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
        // WeChat codes 0 (success) and -1 (general error) both ask the server for the actual
        // status. Code -2 (user cancel) shows a toast and closes. Any other code does nothing.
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
     * Both buttons post the event before finishing; the system back key below finishes without
     * posting it.
     */
    @OnClick({R.id.layout_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                EventBus.getDefault().post(new WXPayEvent(objId));
                ActivityCollector.finishPay();
                break;
            case R.id.txt_comit:
                EventBus.getDefault().post(new WXPayEvent(objId));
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
