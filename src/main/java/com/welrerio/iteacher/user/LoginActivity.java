/*
 * Signs the user in with phone and password, then either sends them on to complete their profile
 * or connects the chat client and closes with a result code. Opening the page clears all stored
 * preferences and logs out of the chat client, so each sign-in starts from an empty state.
 * sendlogin checks the phone and password locally before sending. The reply comes back as message
 * 1, which sets the push alias, picks the next step and posts a LoadBannerEvent. connect and
 * upUserInfo then register the chat user with the nickname and image URL read from preferences.
 */
package com.welrerio.iteacher.user;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.LoadBannerEvent;
import com.welrerio.iteacher.bean.UserBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivityNew {


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_mima)
    EditText editMima;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.txt_codelogin)
    TextView txt_codelogin;
    @BindView(R.id.txt_regiter)
    TextView txtRegiter;

    /**
     * 0 while the password is masked and 1 while it is shown; the eye icon toggles it.
     */
    private int eye = 0;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    UserBean obj = (UserBean)msg.obj;
                    // The push alias is the phone text exactly as typed, not the trimmed value
                    // that sendlogin sent.
                    JPushInterface.setAlias(LoginActivity.this, editPhone.getText().toString(), null);
                    // A user type information value of 1 sends the user to fill in their profile,
                    // and this page stays open with no chat connect and no result set.
                    if (PreferencesUtil.getUserTypeInformation() == 1) {
                        OtherUtils.showToast("您的信息未完善，请先完善信息");
                        PreferencesUtil.startInformation(LoginActivity.this);
                    } else {
                        connect(PreferencesUtil.getPreferences("chatToken", ""));
                        setResult(ConfigUtils.Code.LOGIN_UP_DATA_CODE);
                        finish();
                    }
                    // Posted whichever branch ran above.
                    EventBus.getDefault().post(new LoadBannerEvent());
                    break;
            }
        }
    };

    private void connect(String token) {
        // Connects only when the current process name equals the package name, which is the app's
        // main process; any other process skips the chat connect.
        if (getApplicationInfo().packageName.equals(MyApplicaton.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                public void onTokenIncorrect() {
                }

                // On success, the stored nickname and image URL, each defaulting to empty, are
                // attached to the returned user id.
                public void onSuccess(String userid) {
                    LoginActivity.this.upUserInfo(userid, PreferencesUtil.getPreferences("nickname", ""), PreferencesUtil.getPreferences("imgUrl", ""));
                }

                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("errorCode--》", errorCode.toString());
                }
            });
        }
    }

    private void upUserInfo(String userid, String nickname, String imgUrl) {
        // The same id, nickname and image are set as the current user and also written into the
        // user info cache.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, nickname, Uri.parse(imgUrl)));
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid, nickname, Uri.parse(imgUrl)));
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ActivityCollector.addLoginActivity(this);
        // Clearing the preferences here drops the stored token and chat token before a new
        // sign-in, and logout ends any chat session left over.
        PreferencesUtil.clearPreferences();
        RongIMClient.getInstance().logout();

    }

    @Override
    protected void initCustomData() {
    }

    @OnClick({R.id.img_back, R.id.img_eye, R.id.txt_login, R.id.txt_codelogin, R.id.txt_regiter})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.img_eye:
                if (eye == 0) {
                    editMima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye = 1;
                } else {
                    editMima.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eye = 0;
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_codelogin:
                OtherUtils.Tiaozhuang(this, CodeLoginActivity.class);
                break;
            case R.id.txt_login:
                sendlogin();
                break;
            case R.id.txt_regiter:
                OtherUtils.Tiaozhuang(this, RegisterActivity.class);
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: a phone shorter than 10 characters,
     * then the phone format, then a password length of 6 to 16 after trimming. Example: a
     * 9-character phone shows only the first toast, and a valid phone with a 5-character password
     * shows the password toast.
     */
    private void sendlogin() {
        String phone = editPhone.getText().toString().trim();
        if (phone.length() < 10) {
            OtherUtils.showToast("手机号有误");
        } else if (!OtherUtils.isPhoneNumber(phone)) {
            OtherUtils.showToast("手机号格式不正确");
        } else {
            String mima = editMima.getText().toString().trim();
            if (mima.length() >= 6 && mima.length() <= 16) {
                RequestParams params = new RequestParams();
                params.put("mobile", phone);
                params.put("password", mima);
                // The location falls back to "0" when none is stored.
                params.put("lng", PreferencesUtil.getPreferences("lng", "0"));
                params.put("lat", PreferencesUtil.getPreferences("lat", "0"));
                HttpUtils.getLogin(this, params, handler);
            } else {
                OtherUtils.showToast("密码请输入6~16个字符");
            }
        }
    }
}
