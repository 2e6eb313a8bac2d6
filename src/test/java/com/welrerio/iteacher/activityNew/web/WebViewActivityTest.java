/*
 * Checks how the in-app web screen handles links, and covers two other web-related screens.
 * follow() asks the page's WebViewClient about a URL exactly as the WebView would, then returns
 * the screen that started. opens() adds checks on the target class and one extra. The first test
 * walks the app's scheme links, then the sms, mailto, tel and plain web cases, and ends with the
 * link that closes the screen. The second test opens a job page to reach its share dialog, then
 * the online chat page and the share callback screen.
 */
package com.welrerio.iteacher.activityNew.web;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.OnlineChatWebActivity;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.WBShareActivity;
import com.welrerio.iteacher.activity.message.MyMessageActivityTest;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.loopj.android.http.RequestParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page and the app's links it hands on, the static pages and the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null if the tree
     * has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Follows a link in the page, as the WebView asks its client, and returns the screen it started. */
    private static Intent follow(WebView page, String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The client claims every link in these tests, including those that start nothing or load
        // in the page itself, so a false return fails here.
        assertTrue(client.shouldOverrideUrlLoading(page, url));
        AppRun.until(() -> true);
        // Null when the link opened no screen, which several checks below expect.
        return AppRun.started();
    }

    private static void opens(WebView page, String url, Class<?> screen, String key, String value) {
        Intent intent = follow(page, url);
        // The URL is the failure message, so a failing check names the link it was testing.
        assertEquals(url, screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertEquals(url, value, intent.getStringExtra(key));
        }
    }

    @Test
    public void n19pageLoadsAndItsLinksOpenTheirScreens() {
        MyMessageActivityTest.teacher("13140000081");
        Intent intent = new Intent().putExtra("jumpValue", "http://m.example.com/notice");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = webView(web.getWindow().getDecorView());
        // The page loads the jumpValue extra as soon as it starts.
        assertEquals("http://m.example.com/notice", shadowOf(page).getLastLoadedUrl());

        opens(page, "iteacherapp://goLogin", com.welrerio.iteacher.user.LoginActivity.class, null, null);
        opens(page, "iteacherapp://goJobPositionDetail?jobPositionId=7", PostDetailsActivity.class, "id", "7");
        opens(page, "iteacherapp://goWebView?url=http://m.example.com/a&title=A", WebViewActivity.class, "jumpValue", "http://m.example.com/a");
        // The target URL keeps its own query: the title is split off without cutting the url value
        // at its inner question mark.
        opens(page, "iteacherapp://goWebView?url=http://m.example.com/a?id=5&title=A", WebViewActivity.class, "jumpValue", "http://m.example.com/a?id=5");
        opens(page, "iteacherapp://goCompanyDetail?userId=5", com.welrerio.iteacher.activity.company.CompanyHomeActivity.class, "id", "5");
        opens(page, "iteacherapp://goJobHunterDetail?userId=5", com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity.class, "userId", "5");
        opens(page, "iteacherapp://goMyUserInfo", com.welrerio.iteacher.user.UserMsgActivity.class, null, null);
        opens(page, "iteacherapp://goJobHunterList", com.welrerio.iteacher.activityNew.school.RecruitersActivity.class, null, null);
        opens(page, "iteacherapp://goJobList", com.welrerio.iteacher.activityNew.student.PostListActivity.class, null, null);
        opens(page, "iteacherapp://goQuestionList", com.welrerio.iteacher.activityNew.question.AddActivity.class, null, null);
        opens(page, "iteacherapp://goPersonal?userId=5", com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5.class, "user_id", "5");
        opens(page, "iteacherapp://getMessageList", com.welrerio.iteacher.activity.message.MessageListActivity.class, null, null);
        // The company info link ignores its userId and opens the signed-in user's own company
        // page.
        opens(page, "iteacherapp://getCompanyInfo?userId=5", com.welrerio.iteacher.activity.company.CompanyHomeActivity.class, "id", PreferencesUtil.getUserId());
        opens(page, "iteacherapp://goCompanyAuth", com.welrerio.iteacher.user.userjigou.InsitutionActivity.class, null, null);
        opens(page, "iteacherapp://goUserCertification", com.welrerio.iteacher.user.RealNameActivity.class, null, null);
        opens(page, "iteacherapp://goJobPositionDeliveryList?jobPositionId=7&positionName=A", com.welrerio.iteacher.activity.userconpany.JobFromDataActivity.class, "positionName", "A");
        opens(page, "iteacherapp://goJobInterView?jumpType=3&messageId=9", com.welrerio.iteacher.activity.message.MessageDetailActivity.class, "messageId", "9");
        opens(page, "iteacherapp://goAskforMobile?jumpType=4&messageId=9", com.welrerio.iteacher.activity.message.MessagePhoneDetailActivity.class, "jumpType", "4");
        // An unknown path starts nothing, though follow() has still seen it claimed.
        assertNull(follow(page, "iteacherapp://goNowhere"));

        assertEquals("sms:10086", follow(page, "sms:10086").getDataString());
        assertEquals(Intent.ACTION_SENDTO, follow(page, "mailto:a@example.com").getAction());
        // A tel link dials only after confirmation: it opens a dialog showing the number, and that
        // dialog's confirm view starts the dial intent.
        assertNull(follow(page, "tel:10086"));
        Dialog dial = ShadowDialog.getLatestDialog();
        assertEquals("电话:10086", ((TextView) dial.findViewById(R.id.neirong)).getText().toString());
        dial.findViewById(R.id.txt_supei_dilogSearch).performClick();
        assertEquals("tel:10086", AppRun.started().getDataString());
        // A plain web link starts no screen; the client loads it in the same page instead.
        assertNull(follow(page, "http://m.example.com/b"));
        assertEquals("http://m.example.com/b", shadowOf(page).getLastLoadedUrl());
        follow(page, "iteacherapp://goCloseWebView");
        assertTrue(web.isFinishing());
    }

    @Test
    public void u22staticPagesAndTheShareDialog() {
        String teacher = MyMessageActivityTest.teacher("13140000091");
        MyMessageActivityTest.recruiter("13140000092", teacher, 0, false);
        RequestParams own = new RequestParams();
        own.put("type", "1");
        // Takes the id of the first job this list call returns, so that job's detail page can be
        // opened below.
        String jobId = ((List<JObListBean>) AppRun.call(h -> HttpUtils.getBossJobPositionList(RuntimeEnvironment.getApplication(), own, h))).get(0).getPositionId();
        // Switches back to the first account before viewing the job.
        MyMessageActivityTest.signIn("13140000091");

        PostDetailsActivity job = Robolectric.buildActivity(PostDetailsActivity.class, new Intent().putExtra("id", jobId)).setup().get();
        // The detail page is ready once the job's text has arrived on screen.
        AppRun.until(() -> AppRun.screen(job).contains("语文教师92"));
        AppRun.click(job, R.id.img_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        TextView weixin = null;
        ViewGroup row = (ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        // Scans the share row's children and keeps the first child of the last nested group; the
        // test expects that to be the WeChat entry.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof ViewGroup) {
                weixin = (TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(0);
            }
        }
        assertEquals("微信", weixin.getText().toString());
        weixin.performClick();
        AppRun.until(() -> true);
        // Sharing to WeChat cannot complete in the test, and the screen reports this with a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        OnlineChatWebActivity online = Robolectric.buildActivity(OnlineChatWebActivity.class, new Intent()).setup().get();
        assertEquals("在线沟通", ((TextView) online.findViewById(R.id.txt_title)).getText().toString());
        // The page shows a loading toast as soon as it starts.
        assertEquals("页面努力加载中...", ShadowToast.getTextOfLatestToast());
        AppRun.click(online, R.id.btn_left);
        assertTrue(online.isFinishing());

        // Only checks that the share callback screen can be created and brought up without an
        // exception.
        Robolectric.buildActivity(WBShareActivity.class, new Intent()).setup();
    }
}
