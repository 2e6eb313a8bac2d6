/*
 * Registers a new account with a phone number, an SMS code and a password. Tapping the code button
 * validates the phone number, disables the button and asks the server to send an SMS. The handler
 * then drives a 60-second countdown on that button through the timeRun runnable. Submit validates
 * phone, password length and code, builds a device identifier string, and posts the registration.
 * A handler message with code 2 then sets the push alias to the phone number, broadcasts a banner
 * reload, opens SelectiveSexActivity and closes the login screens. onDestroy clears the handler so
 * no countdown step runs after the screen is gone.
 */
package com.welrerio.iteacher.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.register.SelectiveSexActivity;
import com.welrerio.iteacher.activityNew.web.WebViewActivity;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.LoadBannerEvent;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PathUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.umeng.analytics.AnalyticsConfig;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivityNew {

    @BindView(R.id.activity_register)
    RelativeLayout activityRegister;
    @BindView(R.id.layout_back)
    RelativeLayout layout_back;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_mima)
    EditText editMima;
    @BindView(R.id.img_eye)
    ImageView img_eye;
    @BindView(R.id.txt_comit)
    TextView txtComit;

    /**
     * Seconds left before the code can be requested again. timeRun resets it to 60 when it reaches
     * zero.
     */
    private int time = 60;
    /**
     * Password visibility flag: 0 means masked and 1 means shown as plain text.
     */
    private int eye = 0;
    /**
     * Rebuilt on every submit as four underscore-separated slots, one each for IMEI, Android ID
     * and WLAN MAC.
     */
    StringBuffer id;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 starts the countdown. timeRun is posted without delay, so its first
                // decrement happens right away and later steps follow every 1000 ms.
                case 1:
                    txtCode.setText(time + "s");
                    handler.post(timeRun);
                    break;

                // Code 2 is the success path. The alias uses the raw text of the phone field, not
                // the trimmed value that was sent.
                case 2:
                    JPushInterface.setAlias(RegisterActivity.this,editPhone.getText().toString(),null);
                    EventBus.getDefault().post(new LoadBannerEvent());
                    OtherUtils.Tiaozhuang(RegisterActivity.this, SelectiveSexActivity.class);
                    // Login-related screens tracked by ActivityCollector are closed, so back
                    // navigation from the next screen does not return to login or registration.
                    ActivityCollector.finishLogin();
                    finish();
                    break;
                // Code 5 re-enables the code button that sendSMS disabled before the request.
                case 5:
                    txtCode.setEnabled(true);
                    break;
                default:
            }
        }
    };

    //公共参数链接融云
    private void connect(String token) {
        final String packageName=getApplicationInfo().packageName;
        if(packageName.equals(MyApplicaton.getCurProcessName(getApplicationContext()))){
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    //token过期或者不正确.
                    Log.i("token--》", "token过期");
                }

                @Override
                public void onSuccess(String s) {
                    //Connect Success
                    Log.i("userid--》", s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    //Connect Fail
                    Log.i("errorCode--》", e.toString());
                }
            });
        }
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() {

    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown runnable and queued messages. Without this, timeRun would
        // keep reposting itself and touching views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each run decrements time. Above zero, it shows the value and schedules itself again in one
     * second. At zero, it re-enables the button, shows the resend label and resets to 60. For
     * example, with time at 2, the next run shows 1s and the run after that ends the countdown.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time == 0) {
                txtCode.setEnabled(true);
                txtCode.setText("重新发送");
                time = 60;
            } else {
                txtCode.setText(time + "s");
                handler.postDelayed(timeRun, 1000);
            }
        }
    };

    //验证码
    private void sendSMS() {
        String phone = editPhone.getText().toString().trim();
        if (OtherUtils.isPhoneNumber(phone)) {
            // The button is disabled before the request so repeated taps cannot send several SMS
            // requests. It comes back through handler code 5 or the end of the countdown.
            txtCode.setEnabled(false);
            RequestParams params = new RequestParams();
            params.put("mobile", phone);
            params.put("objType", "register");
            HttpUtils.getsendSMS(RegisterActivity.this, params, handler);
        } else {
            OtherUtils.showToast("手机号格式不正确");
        }
    }

    //注册提交
    private void sendRegiter() {
        String phone = editPhone.getText().toString().trim();
        if (OtherUtils.isPhoneNumber(phone)) {
            String mima = editMima.getText().toString().trim();
            // Length is checked after trimming and is inclusive, so 6 and 16 characters pass while
            // 5 or 17 fail.
            if (mima.length() >= 6 && mima.length() <= 16) {
                String code = editCode.getText().toString().trim();
                if (!(code.length() < 1)) {

                    try {
                        // An underscore comes before and after each slot, and a part that is
                        // unavailable leaves its slot empty. For example, with only an Android ID
                        // of abc available, the result is __abc__.
                        id = new StringBuffer(256);
                        id.append("_");
                        // imei
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            // Only reached when READ_PHONE_STATE is granted. An empty device id
                            // adds nothing to its slot.
                            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                            String szImei = TelephonyMgr.getDeviceId();
                            if (!TextUtils.isEmpty(szImei)) {
                                id.append(szImei);
                            }
                        }
                        id.append("_");
                        // android id
                        String m_szAndroidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // The Android ID needs no permission and is appended whenever it is
                        // non-empty.
                        if (!TextUtils.isEmpty(m_szAndroidID)) {
                            id.append(m_szAndroidID);
                        }
                        id.append("_");
                        // mac
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                            // Only reached when ACCESS_WIFI_STATE is granted. The MAC is taken
                            // from the current connection info.
                            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                            if (wm != null) {
                                String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
                                if (!TextUtils.isEmpty(m_szWLANMAC)) {
                                    id.append(m_szWLANMAC);
                                }
                            }
                        }
                        id.append("_");

                    } finally {

                        // The request is built in finally, so it is sent even if one of the device
                        // lookups throws. Any such exception still propagates after the send.
                        RequestParams params = new RequestParams();

                        params.put("mobile", phone);
                        params.put("objType", "register");
                        params.put("verifyCode", code);
                        params.put("userPwd", mima);
                        params.put("channels", AnalyticsConfig.getChannel(this));
                        // Location is read from preferences as strings, with "0" used when nothing
                        // is stored.
                        params.put("lng", PreferencesUtil.getPreferences("lng", "0"));
                        params.put("lat", PreferencesUtil.getPreferences("lat", "0"));
                        if (!TextUtils.isEmpty(id.toString()))
                            params.put("phoneid", id.toString());

                        HttpUtils.getSMSverifySms(RegisterActivity.this, params, handler);
                    }
                } else {
                    OtherUtils.showToast("验证码不能为空");
                }
            } else {
                OtherUtils.showToast("密码请输入6~16个字符");
            }
        } else {
            OtherUtils.showToast("手机号格式不正确");
        }
    }

    @OnClick({R.id.layout_back, R.id.txt_code, R.id.txt_comit, R.id.img_eye,R.id.txt_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_eye:
                // Switches between a plain-text and a masked transformation and flips eye to
                // match, so each tap reverses the previous state.
                if (eye == 0) {
                    editMima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye = 1;
                } else {
                    editMima.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eye = 0;
                }
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.txt_code:
                sendSMS();
                break;
            case R.id.txt_comit:
                sendRegiter();
                break;
            case R.id.txt_xieyi:
                // Opens the registration agreement in the in-app web view. Type 1 and the URL from
                // PathUtils are passed as extras.
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("jumpValue", PathUtils.getregisterAgreement());
                startActivity(intent);
                break;
            default:
        }
    }
}
