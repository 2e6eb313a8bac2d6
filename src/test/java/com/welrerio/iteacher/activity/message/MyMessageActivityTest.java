/*
 * Tests the message screens: the message-type list with paging, interview invitations, and
 * contact-number requests. The static helpers are shared with MsgDialogActivityTest. signIn,
 * teacher and recruiter create accounts and server data through the real HTTP calls. rows, tapRow
 * and text inspect lists by their data size or by the text inside their rows. Call order matters:
 * recruiter leaves the recruiter signed in, so each test signs the teacher back in before opening
 * screens as the teacher.
 */
package com.welrerio.iteacher.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.PublisherMsgActivity;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.MessageDetailMSBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My messages, the system list, interview invitations and contact-number requests. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Signs in through the real login call so that PreferencesUtil holds the session. Every
     * account in these tests is signed in with this one password.
     */
    public static void signIn(String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", "123456");
        AppRun.call(h -> HttpUtils.getLogin(RuntimeEnvironment.getApplication(), params, h));
    }

    /** Signs up a job seeker and returns its user id. */
    public static String teacher(String mobile) {
        // Signing in right after signing up makes PreferencesUtil.getUserId return this new
        // account.
        AppRun.signUp(mobile, "2");
        signIn(mobile);
        return PreferencesUtil.getUserId();
    }

    /** Signs up a recruiter with a job, who sends the teacher invites and asks for the number as often as told. */
    public static String recruiter(String mobile, String teacherId, int invites, boolean askNumber) {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.signUp(mobile, "3");
        signIn(mobile);
        RequestParams job = new RequestParams();
        // The last two digits of the mobile number tag the job name, so 13140000002 gives a name
        // ending in "02".
        job.put("positionName", "语文教师" + mobile.substring(9));
        AppRun.call(h -> HttpUtils.getaddJobPosition(app, job, h));
        RequestParams own = new RequestParams();
        own.put("type", "1");
        // Takes the first entry of the recruiter's own job list (type "1") as the job just added.
        String jobId = ((List<JObListBean>) AppRun.call(h -> HttpUtils.getBossJobPositionList(app, own, h))).get(0).getPositionId();
        for (int i = 0; i < invites; i++) {
            RequestParams invite = new RequestParams();
            invite.put("interviewUserId", teacherId);
            // i % 9 + 1 keeps the day a single digit from 1 to 9, so eleven invites reuse days;
            // for example, i = 10 gives 2.
            invite.put("interviewTime", "2027-01-0" + (i % 9 + 1) + " 09:00");
            // The address carries the index, which the tests use to find each invitation's row by
            // its text.
            invite.put("address", "东门" + i);
            invite.put("jobPositionId", jobId);
            invite.put("note", "");
            AppRun.call(h -> HttpUtils.getsendInterviewInvite(app, invite, h));
        }
        if (askNumber) {
            RequestParams ask = new RequestParams();
            ask.put("beUserId", teacherId);
            AppRun.call(h -> HttpUtils.getaskForMobile(app, ask, h));
        }
        // The recruiter is still signed in at this point, so this returns the recruiter's id.
        return PreferencesUtil.getUserId();
    }

    static MessageListActivity systemMessages() {
        return Robolectric.buildActivity(MessageListActivity.class, new Intent()).setup().get();
    }

    static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** Taps the shown row holding the text. */
    static void tapRow(RecyclerView list, String text) {
        // Rows appear only after the list loads, so it waits. Only attached children are searched,
        // not adapter positions outside the laid-out rows.
        AppRun.until(() -> row(list, text) != null);
        row(list, text).performClick();
        // The condition always holds, so this returns after a single AppRun.until pass.
        AppRun.until(() -> true);
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches against the text of the whole row subtree, so any TextView inside the row
            // can hold the wanted words.
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            // Each TextView adds a trailing space so neighbouring texts don't run together; a row
            // holding "A" and "B" gives "A B ".
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        // Walks the children depth-first. A view that is neither a TextView nor a ViewGroup adds
        // nothing.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            text.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void a9a10myMessagesOpenTheSystemListPageByPage() {
        String teacher = teacher("13140000001");
        // Eleven invites plus one number request make 12 messages, the count the type row must
        // show.
        recruiter("13140000002", teacher, 11, true);
        signIn("13140000001");

        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, new Intent()).setup().get();
        AppRun.click(main, R.id.layout_4);
        AppRun.click(main, R.id.relayout_user_msg);
        MyMessageActivity messages = AppRun.next();
        RecyclerView types = messages.findViewById(R.id.recyclerView);
        // The message types come from the server as three rows.
        AppRun.until(() -> rows(types) == 3);
        tapRow(types, "求职招聘");
        assertTrue(AppRun.screen(messages).contains("12"));

        MessageListActivity list = AppRun.next();
        RecyclerView messageRows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 messages, and scrolling to position 10 pulls the next page with
        // the last 2.
        AppRun.until(() -> rows(messageRows) == 10);
        messageRows.scrollToPosition(10);
        AppRun.until(() -> rows(messageRows) == 12);

        // Refreshing drops back to the first page of 10, and paging works the same way afterwards.
        list.onRefresh();
        AppRun.until(() -> rows(messageRows) == 10);
        messageRows.scrollToPosition(10);
        AppRun.until(() -> rows(messageRows) == 12);
    }

    @Test
    public void a11invitationIsAcceptedOrDeclinedOnceAndShowsTheOtherSide() {
        String teacher = teacher("13140000011");
        String recruiter = recruiter("13140000012", teacher, 2, false);
        signIn("13140000011");

        tapRow(systemMessages().findViewById(R.id.recyclerView), "东门0");
        MessageDetailActivity first = AppRun.next();
        // An invitation that has not been answered shows as pending before either button is used.
        AppRun.until(() -> "待处理".equals(((TextView) first.findViewById(R.id.statusStr)).getText().toString()));
        AppRun.click(first, R.id.button_tongyi);
        AppRun.until(() -> "已同意".equals(((TextView) first.findViewById(R.id.button_tongyi)).getText().toString()));
        // Declining after agreeing must not change the answer; the server status checked below is
        // still "1".
        AppRun.click(first, R.id.button_jujie);
        AppRun.click(first, R.id.layout_onClick);
        // The recruiter's block opens PublisherMsgActivity for the recruiter's user id.
        Intent publisher = AppRun.started();
        assertEquals(PublisherMsgActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals(recruiter, publisher.getStringExtra("userId"));
        RequestParams detail = new RequestParams();
        detail.put("messageId", first.getIntent().getStringExtra("messageId"));
        detail.put("jumpType", "3");
        MessageDetailMSBean bean = (MessageDetailMSBean) AppRun.call(h -> HttpUtils.getMessageDetail(first, detail, h));
        assertEquals("1", bean.getStatus());

        tapRow(systemMessages().findViewById(R.id.recyclerView), "东门1");
        MessageDetailActivity second = AppRun.next();
        AppRun.until(() -> "待处理".equals(((TextView) second.findViewById(R.id.statusStr)).getText().toString()));
        AppRun.click(second, R.id.button_jujie);
        AppRun.until(() -> "已拒绝".equals(((TextView) second.findViewById(R.id.button_jujie)).getText().toString()));

        // As the recruiter, the reply shows the teacher's name, and the bar holding the answer
        // buttons is hidden.
        signIn("13140000012");
        tapRow(systemMessages().findViewById(R.id.recyclerView), "面试邀请回复");
        MessageDetailActivity sent = AppRun.next();
        AppRun.until(() -> "老师0011".equals(((TextView) sent.findViewById(R.id.txt_name)).getText().toString()));
        assertEquals(View.GONE, sent.findViewById(R.id.layout_dibu).getVisibility());
    }

    @Test
    public void a12contactRequestIsAgreedOrRefusedAndTheAskerDials() {
        String teacher = teacher("13140000021");
        // Two recruiters each ask once, so the teacher gets two separate requests to answer
        // differently.
        recruiter("13140000022", teacher, 0, true);
        recruiter("13140000023", teacher, 0, true);
        signIn("13140000021");

        tapRow(systemMessages().findViewById(R.id.recyclerView), "老师0022");
        MessagePhoneDetailActivity agreed = AppRun.next();
        AppRun.until(() -> "对方正在考虑中".equals(((TextView) agreed.findViewById(R.id.txt_phone)).getText().toString()));
        AppRun.click(agreed, R.id.button_tongyi);
        // Agreeing replaces the pending text with the asker's number.
        AppRun.until(() -> "对方联系方式：13140000022".equals(((TextView) agreed.findViewById(R.id.txt_phone)).getText().toString()));
        assertEquals("老师0022", ((TextView) agreed.findViewById(R.id.txt_name)).getText().toString());

        tapRow(systemMessages().findViewById(R.id.recyclerView), "老师0023");
        MessagePhoneDetailActivity refused = AppRun.next();
        AppRun.until(() -> "对方正在考虑中".equals(((TextView) refused.findViewById(R.id.txt_phone)).getText().toString()));
        AppRun.click(refused, R.id.button_jujie);
        AppRun.until(() -> "已拒绝".equals(((TextView) refused.findViewById(R.id.txt_phone)).getText().toString()));

        // The first asker, whose request was agreed, sees the teacher's number in the reply.
        signIn("13140000022");
        tapRow(systemMessages().findViewById(R.id.recyclerView), "联系方式回复");
        MessagePhoneDetailActivity asker = AppRun.next();
        AppRun.until(() -> "对方联系方式：13140000021".equals(((TextView) asker.findViewById(R.id.txt_phone)).getText().toString()));
        assertEquals(View.GONE, asker.findViewById(R.id.layout_dibu).getVisibility());
        AppRun.click(asker, R.id.layout_phone);
        // The phone row opens a confirm dialog, and its button starts the dialer with a tel: URI
        // rather than placing a call.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_supei_dilogSearch).performClick();
        Intent dial = AppRun.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13140000021", dial.getDataString());
    }
}
