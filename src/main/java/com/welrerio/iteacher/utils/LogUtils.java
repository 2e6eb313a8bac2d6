/*
 * Writes platform log lines under one fixed tag, prefixing each message with the simple class name
 * and method name of whichever code called the logger. The JSON variants unescape Unicode and
 * pretty-print the text before logging it.
 */
package com.welrerio.iteacher.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {


    private final static boolean DEBUG = true;

    public static void i(String msg) {

        Log.i("xxx", createMessage(msg));
    }

    public static void w(String msg){

        Log.w("xxx",createMessage(msg));
    }

    public static void e(String msg) {
        Log.e("xxx", createMessage(msg));
    }

    /**
     * The tag argument is not used; output goes under the shared tag like the other levels.
     */
    public static void d(String tag, String msg) {
        Log.d("xxx", createMessage(msg));
    }

    public static void v(String msg) {
        Log.v("xxx", createMessage(msg));
    }

    private static String createMessage(String msg) {
        // Index 2 skips this method and the public logging method to reach the caller; calling
        // createMessage through any deeper path would name the wrong frame.
        final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[2];
        String clsName = stackTraceElement.getClassName();
        String fileName = clsName.substring(clsName.lastIndexOf(".") + 1);
        String methodName = stackTraceElement.getMethodName();
        return new StringBuilder()
                .append(fileName).append(".")
                .append(methodName)
                .append("(): \n")
                .append(msg).toString();
    }

    /**
     * Does nothing for null or empty input; otherwise it optionally logs the raw text first, then
     * the formatted form.
     */
    public static void iJ(String TAG, String jsonStr, boolean isOutputOriginalContent) {

        if (!(TextUtils.isEmpty(jsonStr))) {
            if (isOutputOriginalContent)
                Log.i(TAG, LogUtils.createMessage("author" + jsonStr));
            Log.i(TAG, LogUtils.createMessage("author" + "\n" + JsonUtils.format(StringLogUtils.convertUnicode(jsonStr))));
        }
    }

    public static void iJ(String jsonStr) {

        if (!(TextUtils.isEmpty(jsonStr))) {
           Log.i("xxx", LogUtils.createMessage(JsonUtils.format(StringLogUtils.convertUnicode(jsonStr))));
        }
    }





}
