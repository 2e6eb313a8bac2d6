/*
 * Turns JPush broadcasts into navigation. Each broadcast's custom-extra JSON is parsed into a
 * MsgJumpBean first. The intent action then picks the branch. A notification that arrives while
 * the app is in front is posted on the default EventBus. A tapped notification opens a screen
 * chosen by objType through Jump when isForeground confirms the app is showing, and otherwise
 * starts SplashActivity with the bean attached. Other actions only log, and any exception inside
 * onReceive is caught and logged.
 */
package com.welrerio.iteacher.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrerio.iteacher.activity.message.MessageDetailActivity;
import com.welrerio.iteacher.activity.message.MessagePhoneDetailActivity;
import com.welrerio.iteacher.activityNew.web.WebViewActivity;
import com.welrerio.iteacher.bean.MsgJumpBean;
import com.welrerio.iteacher.user.SplashActivity;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * 接收推送消息
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Gson gson=new Gson();
            Type type = new TypeToken<MsgJumpBean>() {}.getType();
            // Parsing runs before the action is checked, so every action pays for it. Gson returns
            // null when the extra string is absent, which is why the tapped-notification branch
            // tests bean for null. If the intent has no extras, bundle is null, getString throws,
            // and the catch at the end of the method ends the call.
            final MsgJumpBean bean=gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA),type);
            Log.i("-----1-》", "11111111111");
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.i("-----2-》", "11111111111");
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.i("-----3-》", "11111111111");
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                // Only a notification that arrives while the app is in front is forwarded; nothing
                // is posted while the app is in the background.
                if(isForeground(context)) {//说明处于前台,发送事件让其跳转
                    EventBus.getDefault().post(bean);
                    Log.i("EventBus--->", "---");
                }
                Log.i("-----4-》", "11111111111");
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.i("-----5-》", "11111111111");

                Log.i("前后台-->",String.valueOf(bean));

                if(isForeground(context)){//说明处于前台,直接跳转
                    if(bean != null && !TextUtils.isEmpty(bean.getObjType())) {
                        // objType picks both the screen and the jumpType. For example, "6" opens
                        // MessageDetailActivity with jumpType 3, "2" to "4" open
                        // MessagePhoneDetailActivity with 4, and "1" opens WebViewActivity with 1.
                        // Any other value starts nothing.
                        switch (bean.getObjType()) {
                            case "1"://网页
                                Jump(1, context, bean, WebViewActivity.class);
                                break;
                            case "2":
                            case "3":
                            case "4":
                                Jump(4, context, bean, MessagePhoneDetailActivity.class);
                                break;
                            case "5":
                            case "6":
                            case "7":
                                Jump(3, context, bean, MessageDetailActivity.class);
                                break;
                        }
                    }
                }else {//说明处于后台,则去启动app
                    Intent i = new Intent(context, SplashActivity.class);
                    // The parsed bean, possibly null, travels under "msg"; putExtra compiles only
                    // because MsgJumpBean is Serializable or Parcelable.
                    i.putExtra("msg",bean);
                    // A receiver's context is not an Activity, so startActivity needs
                    // FLAG_ACTIVITY_NEW_TASK here; without it the call throws.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
                Log.i("-----6-》", "11111111111");
            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,false);
                Log.i("-----7-》", "11111111111");
            }
        } catch (Exception e){
            Log.i("-----1-》", "11111111111");
        }
    }
    /**
     * 跳转
     * @param jumpType 跳转类型
     * @param context context
     * @param bean 推送消息
     * @param clazz 目标页面
     */
    private void Jump(int jumpType, Context context, MsgJumpBean bean, Class clazz){
        // "messageId" and "jumpValue" carry the same objValue. jumpType is sent as a String (4
        // becomes "4"), so target screens must read it with getStringExtra. NEW_TASK is needed for
        // the same reason as in onReceive.
        Intent intent = new Intent(context, clazz);
        intent.putExtra("messageId", bean.getObjValue());
        intent.putExtra("jumpType",jumpType+"");
        intent.putExtra("jumpValue",bean.getObjValue());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Log.i("-----1-》", "000000");
    }
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, reading each key with the getter for its type: the
        // notification id as int, the connection flag as boolean, the rest as String. The
        // custom-extra JSON becomes one line per field, e.g. {"objType":"1"} adds "value: [objType
        // - 1]". An empty extra is skipped, and malformed JSON throws in the JSONObject
        // constructor before anything is appended.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //判断是否在前台
    private boolean isForeground(Context context) {
        // Gives true only when both checks agree: the top activity of the most recent task belongs
        // to this package, and the process named after the package reports IMPORTANCE_FOREGROUND.
        // A null context, an empty task list or a null process list all give false.
        boolean bResult = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            // Since Android 5.0 the task list may hold only the app's own task even in the
            // background, so the process importance has to confirm the app is in front.
            ComponentName cn = tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (cn != null && context.getPackageName().equals(cn.getPackageName()) && list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (context.getPackageName().equals(info.processName)) {
                        // There is no break, so the last matching entry decides; processes with
                        // other names are ignored.
                        bResult = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        }

        return bResult;
    }
}
