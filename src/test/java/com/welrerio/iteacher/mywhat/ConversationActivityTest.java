/*
 * Exercises chats between a teacher account and a recruiter account through the real screens and
 * the test server. homePage() opens a user's home page and waits for the name to load. chat()
 * takes the intent the app just started, checks that it resolves to ConversationActivity, and
 * builds that screen from it. tap() and sheet() press a labelled view in a screen or in the latest
 * dialog. The tests switch accounts with signIn, so each step runs as whoever signed in last.
 */
package com.welrerio.iteacher.mywhat;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.SettingChatActivity;
import com.welrerio.iteacher.activity.message.MyMessageActivityTest;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.user.UserMsgActivityTest;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Chats open from a home page as its owner's setting allows, or from a push, and are listed as contacts. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static DiaryDetailActivityV5 homePage(String userId) {
        Intent intent = new Intent().putExtra("user_id", userId);
        DiaryDetailActivityV5 page = Robolectric.buildActivity(DiaryDetailActivityV5.class, intent).setup().get();
        // The page is ready once the name field has been filled from the server.
        AppRun.until(() -> ((TextView) page.findViewById(R.id.txt_name)).getText().toString().startsWith("老师"));
        return page;
    }

    /** Opens the chat the app asked for, as the host resolves its rong:// link to the screen that declares it. */
    private static ConversationActivity chat() {
        Intent link = AppRun.started();
        // Resolving through the package manager checks that a declared activity accepts the link,
        // as the host would, rather than assuming the target.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ConversationActivity.class.getName(), screen.activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        // bean holds the chat partner's data, loaded after start; the tests below read its follow
        // and number-request flags from it.
        AppRun.until(() -> chat.bean != null);
        return chat;
    }

    private static void tap(View root, String text) {
        AppRun.until(() -> AppRun.withText(root, text) != null);
        View view = AppRun.withText(root, text);
        // The matched view is often just a label, so the loop climbs to the nearest ancestor with
        // a click listener, which is the row or item a user would tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.until(() -> true);
    }

    private static void sheet(String item) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.getWindow().getDecorView(), item);
    }

    @Test
    public void a19u19chatOpensFromTheHomePageAsTheOwnerAllowsAndFollows() {
        String teacher = MyMessageActivityTest.teacher("13140000061");
        String recruiter = MyMessageActivityTest.recruiter("13140000062", teacher, 0, false);

        AppRun.click(homePage(recruiter), R.id.txt_setting_chat);
        SettingChatActivity setting = AppRun.next();
        // As the page's owner, the recruiter turns chat off, so the teacher then sees no message
        // button on that page.
        tap(setting.findViewById(R.id.recyclerView), "关闭聊天");
        MyMessageActivityTest.signIn("13140000061");
        assertEquals(View.GONE, homePage(recruiter).findViewById(R.id.img_message).getVisibility());

        MyMessageActivityTest.signIn("13140000062");
        AppRun.click(homePage(recruiter), R.id.txt_setting_chat);
        // Allowing everyone to chat brings the message button back for the teacher.
        tap(AppRun.<SettingChatActivity>next().findViewById(R.id.recyclerView), "所有人可以和我聊天");
        MyMessageActivityTest.signIn("13140000061");
        AppRun.click(homePage(recruiter), R.id.img_message);
        ConversationActivity chat = chat();
        assertEquals("老师0062", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());
        AppRun.click(chat, R.id.layout_more);
        sheet("关注");
        // The follow state is read from the loaded bean, which the screen updates once the server
        // accepts the follow.
        AppRun.until(() -> "1".equals(chat.bean.getBaseInfo().getIsAttention()));
        AppRun.click(chat, R.id.layout_more);
        sheet("取消关注");

        // The same chat link with isFromPush=true opens the chat as a push would; back then starts
        // the main screen instead of just closing.
        Uri pushed = chat.getIntent().getData().buildUpon().appendQueryParameter("isFromPush", "true").build();
        ConversationActivity fromPush = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW, pushed)).setup().get();
        AppRun.click(fromPush, R.id.layout_back);
        assertEquals(MainActivityNew.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void u19n14recruiterAsksForTheNumberOnceAndTheChatIsListedAsAContact() {
        String teacher = MyMessageActivityTest.teacher("13140000071");
        String recruiter = MyMessageActivityTest.recruiter("13140000072", teacher, 0, false);
        MyMessageActivityTest.signIn("13140000071");
        RequestParams follow = new RequestParams();
        follow.put("status", "1");
        follow.put("beuserId", recruiter);
        // The teacher follows the recruiter through the server call, before any chat is opened.
        AppRun.call(h -> HttpUtils.getchangeAttention(RuntimeEnvironment.getApplication(), follow, h));
        MyMessageActivityTest.signIn("13140000072");

        AppRun.click(homePage(teacher), R.id.img_message);
        ConversationActivity chat = chat();
        assertEquals("老师0071", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());
        AppRun.click(chat, R.id.layout_more);
        sheet("索要联系方式");
        AppRun.until(() -> "1".equals(chat.bean.getBaseInfo().getIsAskforMobileStatus()));
        AppRun.click(chat, R.id.layout_more);
        // Once the flag is set, a second request for the number is refused with a toast.
        sheet("索要联系方式");
        assertEquals("联系方式已索要", ShadowToast.getTextOfLatestToast());

        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, new Intent()).setup().get();
        RecyclerView rows = contacts.findViewById(R.id.recyclerView);
        tap(rows, "老师0071");
        // A chat opened from the contact list carries a title parameter in its link.
        assertTrue(chat().getIntent().getData().toString().contains("title="));
        AppRun.until(() -> AppRun.withText(rows, "老师0071") != null);
        View row = AppRun.withText(rows, "老师0071");
        // Climbs to the direct child of the list, the row's item view, so the long press lands on
        // the whole row.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        UserMsgActivityTest.hold(rows, row);
        // A long press shows the action sheet without starting a chat.
        assertNull("a long press opens no chat", AppRun.started());
        sheet("删除与TA的沟通");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppRun.withText(rows, "老师0071"));
    }
}
