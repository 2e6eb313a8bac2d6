/*
 * Listens to RongIM connection status for the whole app through one shared instance. init creates
 * that instance once under a class lock, and the constructor registers it as the RongIM connection
 * status listener, so onChanged only receives status changes after init has run. Most statuses are
 * only logged. A lost network calls MyApplicaton.getInstance().initConnectWhat(null). Being logged
 * in on another device pauses any playing media and opens the login screen.
 */
package com.welrerio.iteacher.mywhat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import win.zwping.mediaplayer_lib.MediaPlayerUtils;
import win.zwping.mediaplayer_lib.MpListUtils;

public class AppIMContext implements RongIMClient.ConnectionStatusListener  {

    /**
     * Context from the first init call, used later to start the login screen.
     */
    private Context mContext;

    /**
     * Set once by init; later init calls leave it as is, so a context passed in then is ignored.
     */
    private static AppIMContext mRongCloudInstance;

    /**
     * Holds the player fetched when the account is kicked offline; it stays null until that
     * happens.
     */
    public MediaPlayerUtils mediaPlayerUtils;

    public AppIMContext(Context context) {
        this.mContext = context;
        initListener();
    }

    private void initListener() {
        RongIM.setConnectionStatusListener(this);
    }

    /**
     * Double-checked: the outer test skips the lock once the instance exists, and the inner test
     * stops two threads that both passed the outer test from creating two listeners.
     */
    public static void init(Context context){
        if(mRongCloudInstance == null){
            synchronized (AppIMContext.class) {
                if(mRongCloudInstance == null){
                    mRongCloudInstance = new AppIMContext(context);
                }
            }
        }
    }

    /**
     * 融云连接状态监听
     */
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        // Statuses without a case here leave the switch with no action.
        switch (connectionStatus) {
            case CONNECTED://连接成功。

                Log.i("---->", "连接成功");

                break;
            case DISCONNECTED://断开连接。

                Log.i("---->", "断开连接");

                break;
            case CONNECTING://连接中。

                Log.i("---->", "连接中");

                break;
            case NETWORK_UNAVAILABLE://网络不可用。

                Log.i("---->", "网络不可用");

                MyApplicaton.getInstance().initConnectWhat(null);

                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线

                // Playback is paused only if a player exists and is playing, so a forced logout
                // does not leave audio running behind the login screen.
                mediaPlayerUtils = MpListUtils.getInstance().getMediaPlayerUtilds();
                if (mediaPlayerUtils != null && mediaPlayerUtils.isPlayer()) {
                    mediaPlayerUtils.pause();
                }

                Intent loginActivityIntent = new Intent();
                loginActivityIntent.setClass(mContext, LoginActivity.class);
                // NEW_TASK is needed because mContext may not be an activity, and starting an
                // activity from a non-activity context without this flag fails.
                loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(loginActivityIntent);
                LogUtils.i("当前用户在其他设备上登录,此设备被踢下线");

                break;
        }
    }



}
