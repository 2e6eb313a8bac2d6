/*
 * Changes the account password using an SMS code sent to the mobile number stored in preferences.
 * Tapping send disables the button and asks the server for a code. Message 1 starts a 60-second
 * countdown on the button, driven by timeRun reposting itself through the same handler. Tapping
 * next checks the code and a 6 to 16 character password, then submits mobile, code and password
 * under objType "revisepwd". Message 2 shows a toast and closes the screen, and message 5
 * re-enables the send button.
 */
package com.welrerio.iteacher.user;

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
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class ModifyCOde01Activity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_phone)
    TextView txt_phone;

    /**
     * Seconds left in the countdown. It is reset to 60 when it reaches zero, so the next send
     * starts a full minute again.
     */
    private int time = 60;
    /**
     * Mobile number read once in initCustomView; if it is empty, sendSMS refuses to request a
     * code.
     */
    private String mobile = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Shows "60s" first, then timeRun is posted at once and immediately drops it
                    // to 59.
                    txtSend.setText(time + "s");
                    handler.post(timeRun);
                    break;
                case 2:
                    OtherUtils.showToast("密码修改成功");
                    finish();
                    break;
                case 5:
                    txtSend.setEnabled(true);
                    break;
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
        setXsContentView(R.layout.activity_modify_code01);
        ButterKnife.bind(this);
        txtTitle.setText("修改密码");

        mobile = PreferencesUtil.getPreferences("mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            // Masks characters 3 to 6, so "12345678901" becomes "123****8901". This expects at
            // least seven characters.
            String result = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            txt_phone.setText("向手机 " + result + " 的号码发送验证码");

        }
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_send, R.id.txt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_send:
                sendSMS();
                break;
            case R.id.txt_next:
                sendRegiter();
                break;
        }
    }


    private void sendRegiter() {

        String code = edtCode.getText().toString().trim();

        if (code.length() < 1) {
            OtherUtils.showToast("验证码不能为空");
        } else {
            String mima = edtPhone.getText().toString().trim();
            // Length is counted after trimming, so surrounding spaces don't count toward the 6 to
            // 16 range.
            if (mima.length() < 6 || mima.length() > 16) {
                OtherUtils.showToast("密码请输入6~16个字符");
            } else {

                RequestParams params = new RequestParams();

                params.put("mobile", mobile);
                params.put("objType", "revisepwd");
                params.put("verifyCode", code);
                params.put("userPwd", mima);

                HttpUtils.getSMSverifySms(this, params, handler);


            }
        }
    }

    //     获取验证码，然后修改密码
    private void sendSMS() {
        if (TextUtils.isEmpty(mobile)) {
            OtherUtils.showToast("数据错误");
        } else {
            // The button is disabled before the request so repeated taps can't ask for several
            // codes. It is enabled again by message 5 or when the countdown ends.
            txtSend.setEnabled(false);
            RequestParams params = new RequestParams();

            params.put("mobile", mobile);
            params.put("objType", "revisepwd");

            HttpUtils.getsendSMS(this, params, handler);

        }
    }

    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // Decrements first, so each run shows the remaining seconds and reschedules itself
            // 1000 ms later until time hits 0.
            time--;
            if (time == 0) {
                txtSend.setEnabled(true);
                txtSend.setText("重新发送");
                time = 60;
            } else {
                txtSend.setText(time + "s");
                handler.postDelayed(timeRun, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending countdown runs and queued messages so nothing touches the views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
