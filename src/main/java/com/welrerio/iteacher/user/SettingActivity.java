/*
 * Shows the settings screen: the image-cache size, the app version, a password-change entry and
 * logout. Clearing the cache empties the Glide cache and shows a loading dialog. One second later
 * a handler message refreshes the size label and disables the cache row. Logout clears all stored
 * preferences, logs out of the RongIM client and returns result code 12 before finishing. The
 * handler also turns a connection user id into a refresh of the IM user profile from stored
 * nickname and avatar URL, and it turns a chosen identity type into a token request.
 */
package com.welrerio.iteacher.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.glidecache.GlideCatchUtil;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class SettingActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.relayout_mofiycode)
    RelativeLayout relayoutMofiycode;
    @BindView(R.id.relayout_cache)
    RelativeLayout relayoutCache;
    @BindView(R.id.relayout_edition)
    RelativeLayout relayoutEdition;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.txt_edition)
    TextView txtEdition;
    @BindView(R.id.txt_comit)
    TextView txtComit;

    /**
     * Created on the first cache clear and reused after that. Message 1 dismisses it.
     */
    Dialog loadingDialog;
    private String type;
    /**
     * 通用对话框
     */
    private UniversalDialog dialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 is sent one second after the cache is cleared. It re-reads the size,
                // hides the dialog and disables the cache row, so the row can be used once per
                // visit to this screen.
                case 1:
                    txtCache.setText(GlideCatchUtil.getInstance().getCacheSize());
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    relayoutCache.setClickable(false);
                    break;

                // Code 2 requests a token for the current value of type, passing this handler to
                // receive the reply.
                case 2:
                    HttpUtils.getTypeToken(type, SettingActivity.this, handler);
                    break;

                // Code 7 carries the connected user id as a String. That id is paired with the
                // nickname and avatar URL stored in preferences, both defaulting to empty strings.
                case 7://连接成功
                    upUserInfo((String) msg.obj,
                            PreferencesUtil.getPreferences("nickname", ""),
                            PreferencesUtil.getPreferences("imgUrl", ""));
                    break;

                default:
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
        setXsContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // Registers this screen with ActivityCollector so that shared helper can later finish it
        // together with other tracked screens.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void initCustomData() {
        txtTitle.setText("设置");
        txtCache.setText(GlideCatchUtil.getInstance().getCacheSize());
        // The V-prefixed text set here is replaced by the bare versionName below. It only remains
        // if that second lookup throws.
        txtEdition.setText(getmyVersion());

        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // The package name comes from this app, so the lookup targets the running package
            // itself.
            txtEdition.setText(packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    //公共参数链接融云
    private void connect(String token) {
        Log.i("chattoken-->", token);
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
                    handler.sendMessage(handler.obtainMessage(7, s));
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    //Connect Fail
                    Log.i("errorCode--》", e.toString());
                }
            });
        }
    }

    //刷新用户数据、头像
    private void upUserInfo(String userid, String nickname, String imgUrl) {
        // The same id, nickname and avatar are applied twice: first as the current user, then as a
        // refresh of the cached profile.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, nickname, Uri.parse(imgUrl)));
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid, nickname, Uri.parse(imgUrl)));
    }

    @OnClick({R.id.img_back, R.id.relayout_mofiycode, R.id.relayout_cache, R.id.relayout_edition, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.relayout_mofiycode:
                OtherUtils.Tiaozhuang(this, ModifyCOde01Activity.class);
                break;
            case R.id.relayout_cache:
                Log.i("---cache", "1234");
                // The cache is cleared before the dialog appears. The size shown afterwards comes
                // from the delayed message, not from this call.
                GlideCatchUtil.getInstance().clearall();
                // Creates the dialog only once and shows it in both branches.
                if (loadingDialog == null) {
                    loadingDialog = OtherUtils.loadingDateDialog(SettingActivity.this);
                    loadingDialog.show();
                } else {
                    loadingDialog.show();
                }
                // Delays the refresh by one second through the same handler, so onViewClicked
                // returns at once and the label is updated on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                }, 1000);
                break;
            case R.id.txt_comit:
                // Clears every stored preference, not just login data. This includes the token,
                // nickname and avatar URL used elsewhere in this screen.
                PreferencesUtil.clearPreferences();
                RongIMClient.getInstance().logout();
                Intent inten = new Intent(SettingActivity.this, MainActivityNew.class);
                // Result code 12 tells the caller that the user logged out. The intent is aimed at
                // MainActivityNew.
                setResult(12, inten);
                finish();
                break;
            default:
        }
    }

    //切换身份
    private void cutIdentity(String title) {
        if (dialog == null) {
            dialog = new UniversalDialog(this, new CallBackDetailListener() {
                @Override
                public void onclick(View view) {
                    switch (view.getId()) {
                        case R.id.txt_canle_dilogSearch://关闭
                            SettingActivity.this.dialog.dismiss();
                            break;
                        case R.id.txt_supei_dilogSearch://确定
                            SettingActivity.this.dialog.dismiss();
                            if ("1".equals(PreferencesUtil.getPreferences("iscutauthStatus", ""))) {
                                type = "0";
                            } else {
                                type = "1";
                            }
                            handler.sendEmptyMessage(2);
                            break;
                        default:
                    }
                }
            });
            dialog.show();
            dialog.setLeft("否");
            dialog.setRight("是");
            dialog.setBiaoti("提示");
            dialog.setTitle(title);
        } else {
            dialog.show();
        }
    }

    //版本号
    public String getmyVersion() {
        // Returns "V" followed by the package versionName. If any exception occurs during the
        // lookup, it returns "1" instead.
        try {
            // ---get the package info---
            PackageManager manager = SettingActivity.this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(SettingActivity.this.getPackageName(), 0);
            String version = info.versionName;
            return "V" + version;
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        }
    }
}
