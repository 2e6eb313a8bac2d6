/*
 * Sets a payment password after SMS verification. Tapping send disables the send button and
 * requests an SMS code for objType "paypwd". The handler reacts to what 1 by starting a one-second
 * countdown on that button through timeRun, to what 5 by re-enabling the button, and to what 2 by
 * showing success and closing the screen. Tapping next checks the code and both password entries
 * locally before submitting them with the same objType. The countdown is held in the time field,
 * which the handler and timeRun share, and onDestroy cancels any pending tick.
 */
package com.welrerio.iteacher.activity.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

/**
 * 设置支付密码
 */
public class PayCipherActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.edt_phone2)
    EditText edt_phone2;
    /**
     * Seconds left on the resend countdown. timeRun decrements it and sets it back to 60 when it
     * reaches 0, ready for the next send.
     */
    private int time = 60;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    txtSend.setText(time + "s");
                    // Posting with no delay runs the first tick at once, so the label goes from
                    // "60s" straight to "59s" and then drops by one each second.
                    handler.post(timeRun);
                    break;
                }
                case 2: {
                    OtherUtils.showToast("密码设置成功");
                    finish();
                    break;
                }
                case 5:
                    // Re-enables the send button without starting a countdown, so another code can
                    // be requested right away.
                    txtSend.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            time--;
            // At 0 the button is re-enabled and relabelled, and no further tick is scheduled,
            // which ends the loop.
            if (time == 0) {
                txtSend.setEnabled(true);
                txtSend.setText("重新发送");
                time = 60;
            } else {
                txtSend.setText(time + "s");
                // Each tick schedules the next one second later. Starting from the immediate tick
                // at 59, time reaches 0 about 59 seconds later.
                handler.postDelayed(timeRun, 1000);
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
        setXsContentView(R.layout.activity_pay_cipher);
        ButterKnife.bind(this);
        txtTitle.setText("设置支付密码");
        String phones = PreferencesUtil.getPreferences("mobile", "");
        if (!TextUtils.isEmpty(phones)) {
            // Masks the middle of the stored number by keeping the first three characters and
            // everything from index 7 on. An 11-character number therefore shows its first 3 and
            // last 4 characters around "****".
            String phone = phones.substring(0, 3) + "****" + phones.substring(7, phones.length());
            txtPhone.setText("向手机 " + phone + " 的号码发送验证码");
        }
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_next, R.id.txt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_next:
                cimitData();
                break;
            case R.id.txt_send:
                sendMSM();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void cimitData() {
        String code = edtCode.getText().toString().trim();
        // The checks run in order and stop at the first failure with a toast: the code must be
        // non-empty, the trimmed password must be 6 to 16 characters (e.g. 5 characters is
        // rejected), and the entry in edt_phone2 must match it exactly.
        if (code.length() < 1) {
            OtherUtils.showToast("验证码不能为空");
            return;
        }
        String mima = edtPhone.getText().toString().trim();
        if (mima.length() < 6 || mima.length() > 16) {
            OtherUtils.showToast("密码请输入6~16个字符");
            return;
        }
        if (!TextUtils.equals(mima, edt_phone2.getText().toString().trim())) {
            OtherUtils.showToast("两次密码输入不一致");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("objType", "paypwd");
        params.put("verifyCode", code);
        params.put("payPwd", mima);
        // The code and the new password are sent in one request. Only the handler's what-2 case
        // closes the screen.
        HttpUtils.getverifySms(this, params, handler);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so timeRun stops updating txtSend once the activity is destroyed.
        handler.removeCallbacks(timeRun);
        super.onDestroy();
    }

    /**
     * 发送短信
     */
    private void sendMSM() {
        // Disabling the button before the request stops repeated taps from sending more requests.
        // It is enabled again by handler case 5 or when the countdown ends.
        txtSend.setEnabled(false);
        RequestParams params = new RequestParams();
        params.put("objType", "paypwd");
        HttpUtils.getsendSMS(this, params, handler);
    }
}
