package com.welrerio.iteacher.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Measures how fast the app receives data and posts it every second to the handler as what 100,
 * obj a String such as "12.5 kb/s".
 */
public class NetWorkSpeedUtils {
    private Context context;
    private Handler mHandler;
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    public NetWorkSpeedUtils(Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
    }

    public void startShowNetSpeed() {
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                showNetSpeed();
            }
        }, 1000, 1000);
    }

    // 没有统计时为0
    private long getTotalRxBytes() {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private void showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        long interval = Math.max(nowTimeStamp - lastTimeStamp, 1);
        float speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000f / interval / 1024f;
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        mHandler.sendMessage(mHandler.obtainMessage(100, String.format("%.1f kb/s", speed)));
    }
}
