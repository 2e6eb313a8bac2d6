/*
 * Checks the pop-up that appears when a push arrives while one of the app's screens is in front.
 * Fixtures come from MyMessageActivityTest: a teacher, and a recruiter who sends one invitation
 * and one number request. MyReceiverTest builds the push payloads and delivers them. The
 * invitation pop-up's button answers on the server, which is checked through the message-detail
 * call. The contact pop-up's text opens the request's detail screen. After the front screen is
 * destroyed, the dialog activity finishes on its own.
 */
package com.welrerio.iteacher.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.MessageDetailMSBean;
import com.welrerio.iteacher.mywork.MyWorkActivity;
import com.welrerio.iteacher.receiver.MyReceiverTest;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push received while a screen is in front pops up; its button answers, its text opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class MsgDialogActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String status(String jumpValue) {
        // Reads an invitation's status from the server. The messageId is the query parameter of
        // the push's jump value, and jumpType "3" matches the invitation detail request in
        // MyMessageActivityTest.
        RequestParams params = new RequestParams();
        params.put("messageId", Uri.parse(jumpValue).getQueryParameter("messageId"));
        params.put("jumpType", "3");
        return ((MessageDetailMSBean) AppRun.call(h -> HttpUtils.getMessageDetail(RuntimeEnvironment.getApplication(), params, h))).getStatus();
    }

    private static MsgDialogActivity popUp() {
        // Only peeks at the queued start, so AppRun.next can still take the started activity
        // afterwards.
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.next();
    }

    @Test
    public void a13pushPopUpAgreesToTheInvitationOrOpensTheRequest() {
        String teacher = MyMessageActivityTest.teacher("13140000051");
        MyMessageActivityTest.recruiter("13140000052", teacher, 1, true);
        MyMessageActivityTest.signIn("13140000051");
        String invite = MyReceiverTest.message("goJobInterView");
        String request = MyReceiverTest.message("goAskforMobile");
        // The app's package is reported as in front, and a live MyWorkActivity stands as the shown
        // screen while the pushes arrive.
        MyReceiverTest.inFront(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MyWorkActivity> work = Robolectric.buildActivity(MyWorkActivity.class, new Intent()).setup();

        MyReceiverTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "5", invite);
        MsgDialogActivity invitation = popUp();
        assertTrue(AppRun.screen(invitation).contains("面试邀请"));
        AppRun.click(invitation, R.id.txt_comit);
        assertTrue(invitation.isFinishing());
        // The status changes to "1" once the answer from the confirm button reaches the server.
        AppRun.until(() -> "1".equals(status(invite)));

        MyReceiverTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", request);
        MsgDialogActivity contact = popUp();
        assertEquals("联系方式", ((TextView) contact.findViewById(R.id.txt_title)).getText().toString());
        AppRun.click(contact, R.id.neirong);
        MessagePhoneDetailActivity detail = AppRun.next();
        // The request detail is opened with jumpType "4", and it still shows the request as
        // pending.
        assertEquals("4", detail.getIntent().getStringExtra("jumpType"));
        AppRun.until(() -> "对方正在考虑中".equals(((TextView) detail.findViewById(R.id.txt_phone)).getText().toString()));
        work.pause().stop().destroy();

        // With the front screen gone, a dialog activity started with an empty Intent is already
        // finishing after setup.
        assertTrue(Robolectric.buildActivity(MsgDialogActivity.class, new Intent()).setup().get().isFinishing());
    }
}
