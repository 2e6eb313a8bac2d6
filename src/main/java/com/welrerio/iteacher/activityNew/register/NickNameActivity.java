/*
 * Collects a nickname during sign-up, checks its length, saves it through geteditNickname together
 * with the stored token, and then moves on. After a save, the isRegister extra picks the next
 * step. When it is true, the screen closes and PreferencesUtil.startNickNameInformation continues.
 * Otherwise the application's initConnectWhat runs and SelectiveIDActivity opens. Back is blocked,
 * so this step cannot be left without saving.
 */
package com.welrerio.iteacher.activityNew.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StatusBarUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class NickNameActivity extends BaseActivityNew {

    @BindView(R.id.editText)
    EditText editText;
    private String name = "";

    private boolean isRegister() {
        return getIntent().getBooleanExtra("isRegister", false);
    }

    /**
     * Builds the same UserInfo twice, from RongIM's current user id, the nickname and the parsed
     * avatar URL. One copy becomes RongIM's current user info, and the other refreshes its user
     * info cache.
     */
    private void upUserInfo(String nickname, String imgUrl) {
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(RongIM.getInstance().getCurrentUserId(), nickname, Uri.parse(imgUrl)));
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(RongIM.getInstance().getCurrentUserId(), nickname, Uri.parse(imgUrl)));
    }

    @Override
    protected void settingInfo() {
        supportFullScreen = true;
        supportSlideBack = false;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);

        StatusBarUtils.setWindowStatusBarTransparent(this);

        // Registered with ActivityCollector in its login-activity group.
        ActivityCollector.addLoginActivity(this);


    }

    @Override
    protected void initCustomData() {
    }

    @OnClick(R.id.txt_complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_complete:
                snedMsg();
                break;
        }
    }

    private void snedMsg() {
        // The trimmed text is stored in the name field before validation, so it holds the last
        // submitted value even when that value is rejected.
        name = editText.getText().toString().trim();
        // Length is checked after trimming and counts Java chars: blank input is rejected, and so
        // is anything over 23 chars. For example, "  Ann  " passes and is sent as "Ann".
        if (name.length()==0){
            OtherUtils.showToast("昵称不能为空");
        }else if(name.length()>23){
            OtherUtils.showToast("昵称请输入1~23个字符");
        } else {
            RequestParams params = new RequestParams();
            params.put("nickName", name);
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            HttpUtils.geteditNickname(NickNameActivity.this,params, new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The reply handler branches on the isRegister extra, which is false when
                    // absent, so the default path leads to identity selection.
                    if (isRegister()){
                        finish();
                        PreferencesUtil.startNickNameInformation(mContext);
                    }else {
                        //连接融云服务器
                        MyApplicaton.getInstance().initConnectWhat(mContext);
                        Intent intent = new Intent(mContext, SelectiveIDActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is not called, so the activity's default back handling never starts and
        // only the toast appears; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OtherUtils.showToast("请先完善信息");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
