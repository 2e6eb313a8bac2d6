/*
 * Tests that MyReceiver turns opened push broadcasts into the screens they point at. message
 * fetches a link the test server generated for a signed-in user. push packs that link into the
 * push extra JSON and broadcasts it in the app's package category. inFront sets the task list the
 * receiver reads from ActivityManager, which decides between starting the target screen directly
 * and starting SplashActivity with the target behind it. Each check then reads the intents
 * recorded by AppRun.started.
 */
package com.welrerio.iteacher.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.message.MessageDetailActivity;
import com.welrerio.iteacher.activity.message.MessagePhoneDetailActivity;
import com.welrerio.iteacher.activity.message.MyMessageActivityTest;
import com.welrerio.iteacher.activityNew.web.WebViewActivity;
import com.welrerio.iteacher.bean.MyMessageListBean;
import com.welrerio.iteacher.user.SplashActivity;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications reach MyReceiver as the push service broadcasts them and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** The link of the signed-in user's first message whose link holds the text. */
    public static String message(String text) {
        // Only page 1 is read; if no link on it contains the text, the result is null.
        RequestParams params = new RequestParams();
        params.put("pageIndex", "1");
        for (MyMessageListBean.DataBean.RowsBean row : ((MyMessageListBean.DataBean) AppRun.call(h ->
                HttpUtilsV213.getMyMessageList(RuntimeEnvironment.getApplication(), params, h, null))).getRows()) {
            if (row.getJumpValue().contains(text)) {
                return row.getJumpValue();
            }
        }
        return null;
    }

    /** Which app the host shows in front. */
    public static void inFront(String packageName) {
        // A single running task whose top activity carries the given package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, "Main");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Broadcasts a push about the message, as the push service does. */
    public static void push(String action, String objType, String jumpValue) {
        Uri jump = Uri.parse(jumpValue);
        JsonObject extra = new JsonObject();
        extra.addProperty("objType", objType);
        extra.addProperty("objValue", jump.isHierarchical() && jump.getQueryParameter("messageId") != null ? jump.getQueryParameter("messageId") : jumpValue);
        extra.addProperty("extendId", jump.isHierarchical() ? jump.getQueryParameter("objId") : null);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()));
        // The condition holds at once, so this only gives AppRun a turn in which the broadcast is
        // delivered before the caller checks the started intents.
        AppRun.until(() -> true);
    }

    /**
     * Drains started intents until one names the given class, so any earlier intents are
     * discarded. Returns null once the queue is empty.
     */
    private static Intent startedOf(Class<?> screen) {
        for (Intent intent = AppRun.started(); intent != null; intent = AppRun.started()) {
            // An intent without a component, such as an implicit one, is skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void u20openedPushOpensItsScreenInFrontOrThroughTheStartBehind() {
        // A recruiter sends the teacher an invitation; after the teacher signs in, invite holds
        // the link of that message.
        String teacher = MyMessageActivityTest.teacher("13140000041");
        MyMessageActivityTest.recruiter("13140000042", teacher, 1, true);
        MyMessageActivityTest.signIn("13140000041");
        String invite = message("goJobInterView");
        inFront(RuntimeEnvironment.getApplication().getPackageName());

        // With the app in front, type "5" starts MessageDetailActivity directly, with jumpType "3"
        // and the messageId taken from the link.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "5", invite);
        Intent detail = AppRun.started();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("jumpType"));
        assertEquals(Uri.parse(invite).getQueryParameter("messageId"), detail.getStringExtra("messageId"));

        // Type "3" on an ask-for-mobile message opens MessagePhoneDetailActivity with jumpType
        // "4", and its phone field loads the pending text from the server.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "3", message("goAskforMobile"));
        MessagePhoneDetailActivity request = AppRun.next();
        assertEquals("4", request.getIntent().getStringExtra("jumpType"));
        AppRun.until(() -> "对方正在考虑中".equals(((TextView) request.findViewById(R.id.txt_phone)).getText().toString()));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1", "http://m.example.com/notice");
        Intent web = AppRun.started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.example.com/notice", web.getStringExtra("jumpValue"));

        // An empty objType starts no screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "", invite);
        assertNull(AppRun.started());

        // With the launcher in front, the receiver starts SplashActivity; the message screen is
        // started after the splash finishes and the next screen opens, so startedOf searches past
        // those intents.
        PreferencesUtil.putPreferences("isOne", true);
        inFront("com.android.launcher");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "6", invite);
        SplashActivity splash = AppRun.next();
        AppRun.until(splash::isFinishing);
        AppRun.next();
        Intent behind = startedOf(MessageDetailActivity.class);
        assertEquals(Uri.parse(invite).getQueryParameter("messageId"), behind.getStringExtra("messageId"));
    }

    @Test
    public void openedPushWithoutExtrasStillStartsTheApp() {
        // The broadcast carries only a notification id and no extra JSON, yet SplashActivity is
        // still started.
        PreferencesUtil.putPreferences("isOne", true);
        inFront("com.android.launcher");
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        AppRun.until(() -> true);
        assertEquals(SplashActivity.class.getName(), startedOf(SplashActivity.class).getComponent().getClassName());
    }
}
