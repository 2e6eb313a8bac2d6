package com.welrerio.iteacher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.welrerio.iteacher.glidecache.GlideCatchConfig;
import com.welrerio.iteacher.mywhat.AppIMContext;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Application: sets up the libraries, the shared preferences read by PreferencesUtil and the screen
 * size, and keeps the login and chat helpers.
 */
public class MyApplicaton extends Application {

    private static MyApplicaton instance;

    public static SharedPreferences preferences;
    public static DisplayMetrics displayMetrics;
    public static int screenWidth;
    public static int screenHeight;
    // 16:9 height for the screen width
    public static int screenHeight9;

    // 微信支付；PayReq carries the app id sent by the server
    public IWXAPI msgApi;

    private List<Activity> activityList = new ArrayList<>();

    public static MyApplicaton getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("iteacher", Context.MODE_PRIVATE);
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenHeight9 = screenWidth * 9 / 16;

        Fresco.initialize(this);
        // Glide keeps its disk cache where GlideCatchUtil measures and clears it.
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(this).setDiskCache(new InternalCacheDiskCacheFactory(this,
                    GlideCatchConfig.GLIDE_CARCH_DIR, GlideCatchConfig.GLIDE_CATCH_SIZE)));
        }
        JPushInterface.init(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        UMShareAPI.get(this);

        // 融云只在主进程初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
            AppIMContext.init(this);
            if (isLogin()) {
                initConnectWhat(this);
            }
        }
    }

    public void addActivity(Activity activity) {
        // Screens that have finished are dropped first, so the list does not keep them alive.
        ActivityCollector.prune(activityList);
        activityList.add(activity);
    }

    /**
     * True when a token is saved.
     */
    public boolean isLogin() {
        return PreferencesUtil.getToken();
    }

    /**
     * Like isLogin, but opens the login screen when there is no token.
     */
    public static boolean isLogins(Context context) {
        if (PreferencesUtil.getToken()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * Opens the login screen when no user is logged in; a logged-in user stays where he is.
     */
    public static void startLoginActivity(Context context) {
        if (!PreferencesUtil.getToken()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Name of the process this code runs in, or null when it is not listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * Connects RongIM with the saved chatToken, in the main process only, and publishes the saved
     * nickname and avatar. The context may be null.
     */
    public void initConnectWhat(Context context) {
        if (!getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            return;
        }
        RongIM.connect(PreferencesUtil.getPreferences("chatToken", ""), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("token--》", "token过期");
            }

            @Override
            public void onSuccess(String userid) {
                UserInfo userInfo = new UserInfo(userid, PreferencesUtil.getPreferences("nickname", ""),
                        Uri.parse(PreferencesUtil.getPreferences("imgUrl", "")));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("errorCode--》", errorCode.toString());
            }
        });
    }
}
