/*
 * Logs a user in with a phone number and an SMS code. sendSMS and sendLogin check the input and
 * pass requests to HttpUtils, which reports back through handler. Message 1 starts the resend
 * countdown, 5 re-enables the send button, 7 closes the screen, and 2 marks a verified login. On
 * success the login screens are closed, user information is started, the chat client connects with
 * the stored chat token, a LoadBannerEvent is posted and the activity finishes. onDestroy cancels
 * any pending countdown tick.
 */
package com.welrerio.iteacher.user;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.LoadBannerEvent;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class CodeLoginActivity extends BaseActivityNew {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.txt_code)
    TextView txtCode;//发送验证码
    @BindView(R.id.txt_comit)
    TextView txtComit;//登录


    /**
     * Seconds left before another code may be requested; timeRun counts it down and puts it back
     * to 60 when it reaches 0.
     */
    private int time=60;//时间
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    txtCode.setText(time+"s");
                    // post rather than postDelayed runs the first tick at once, so the "60s" just
                    // set is replaced by "59s" immediately.
                    handler.post(timeRun);
                    break;
                case 2://验证成功
                    ActivityCollector.finishLogin();
                    PreferencesUtil.startInformation(CodeLoginActivity.this);
                    connect(PreferencesUtil.getPreferences("chatToken", ""));
                    //通知登录
                    EventBus.getDefault().post(new LoadBannerEvent());
                    finish();
                    break;
                case 5:
                    txtCode.setEnabled(true);
                    break;
                case 7:
                    finish();
                    break;
            }
        }
    };
    //连接融云
    private void connect(String token) {
        // Connects only from the main process, whose name equals the package name; other processes
        // of the app skip the connection.
        if (getApplicationInfo().packageName.equals(MyApplicaton.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.i("token--》","token过期");
                }

                @Override
                public void onSuccess(String userId) {
                    Log.i("userid--》",userId);
                    // Once the chat server accepts the token, the display name and avatar stored
                    // in preferences are set as the chat client's current user and written to its
                    // user cache.
                    upUserInfo(userId,PreferencesUtil.getPreferences("nickname", ""),PreferencesUtil.getPreferences("imgUrl", ""));
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("errorCode--》",errorCode.toString());
                }
            });
        }
    }

    private Runnable timeRun=new Runnable() {
        @Override
        public void run() {
            // Each run decrements before checking. From 60 the label shows 59s, 58s and so on down
            // to 1s, one second apart. The run that reaches 0 re-enables the button, shows the
            // resend label and stops rescheduling, so time is 60 again for the next message 1.
            time--;
            if(time==0){
                txtCode.setEnabled(true);
                txtCode.setText("重新发送");
                time=60;
            }else {
                txtCode.setText(time+"s");
                handler.postDelayed(timeRun,1000);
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
        setXsContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() { }

    @Override
    protected void onDestroy() {
        // Removing timeRun keeps a pending tick from touching txtCode after the activity is gone.
        handler.removeCallbacks(timeRun);
        super.onDestroy();
    }

    /**
     * 更新融云当前用户信息
     * @param userId 用户id
     * @param name 用户昵称
     * @param portrait 用户头像
     */
    private void upUserInfo(String userId, String name, String portrait) {
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, name, Uri.parse(portrait)));
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(portrait)));
    }


    @OnClick({R.id.img_back, R.id.txt_code, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_code://发送验证码
                sendSMS();
                break;
            case R.id.txt_comit://登录
                sendLogin();
                break;
        }
    }

    /**
     * 验证码登录
     */
    private void sendLogin() {
        String phone=editPhone.getText().toString().trim();
        if(!OtherUtils.isPhoneNumber(phone)){
            OtherUtils.showToast("手机号格式不正确");
            return;
        }
        String code=editCode.getText().toString().trim();
        if(code.length()<1){
            OtherUtils.showToast("验证码不能为空");
            return;
        }
        RequestParams params=new RequestParams();
        params.put("mobile",phone);
        params.put("objType","login");
        params.put("verifyCode",code);
        // Stored coordinates go with the login, falling back to "0" when none were saved.
        params.put("lng", PreferencesUtil.getPreferences("lng","0"));
        params.put("lat", PreferencesUtil.getPreferences("lat","0"));
        Log.i("登录----->",phone);
        HttpUtils.getSMSverifySms(this,params,handler);
    }

    /**
     * 发送验证码
     */
    private void sendSMS() {
        String phone=editPhone.getText().toString().trim();
        if(!OtherUtils.isPhoneNumber(phone)){
            OtherUtils.showToast("手机号格式不正确");
            return;
        }
        // The button stays disabled until message 5 or the end of the countdown enables it again,
        // which blocks repeated sends while a request is pending.
        txtCode.setEnabled(false);
        RequestParams params=new RequestParams();
        params.put("mobile",phone);
        params.put("objType","login");
        HttpUtils.getsendSMS(this,params,handler);
    }
}
