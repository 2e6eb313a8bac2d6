package com.welrerio.iteacher.utils;

import android.app.Activity;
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
    // Shared by all instances, so a new start cancels the one an earlier screen left running.
    private static Timer timer;

    public NetWorkSpeedUtils(Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
    }

    public void startShowNetSpeed() {
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Stops once the screen that started it is finishing.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    cancel();
                    return;
                }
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
