/*
 * Reads the active network from ConnectivityManager and reduces it to a code; isConnected only
 * checks that the code is not -1.
 */
package com.welrerio.iteacher.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    public static boolean isConnected(Context context) {
        return netType(context) != -1;
    }

    /**
     * -1 没有网络, 0 wifi, 1 移动网络 (any other connected network counts as mobile).
     */
    public static int netType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting, or has just been lost, counts as no
        // network.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
    }
}
