/*
 * Tests the job details a seeker sees. The seeker collects a job, follows it, completes a profile
 * when applying, applies, views the match analysis and starts a chat. A second test opens a new
 * job from the main screen's job tab by a real touch. The publish helper signs up an employer with
 * identity "3", certifies a company and adds positions. A seeker signs up after that, so every
 * later request runs as the seeker. Dialog buttons are pressed by their visible text, and the
 * profile form's validation toasts are checked in the order the form checks its fields.
 */
package com.welrerio.iteacher.activityNew.student;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.WorkAnalysisActivity;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.users.PerfectInformationActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.welrerio.iteacher.mywork.MyWorkActivityTest.visibleList;
import static com.welrerio.iteacher.user.UserMsgActivityTest.answer;
import static com.welrerio.iteacher.user.UserMsgActivityTest.row;
import static com.welrerio.iteacher.user.UserMsgActivityTest.text;
import static com.welrerio.iteacher.user.UserMsgActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    /**
     * Starts the shared server once for the whole class, before any test method runs.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Signs up an employer, certifies a company named after the mobile's digits from index 7 on,
     * and adds one position per name given. It returns the employer's token from preferences. For
     * example, "13120000020" gives "育才中学0020".
     */
    public static String publish(String mobile, String... positions) {
        AppRun.signUp(mobile, "3");
        Context app = RuntimeEnvironment.getApplication();
        RequestParams company = new RequestParams();
        company.put("name", "育才中学" + mobile.substring(7));
        company.put("shortName", "育才" + mobile.substring(7));
        company.put("companyTypeFirst", "1");
        company.put("companyType", "11");
        company.put("companyNature", "1,5");
        company.put("provinceId", "2");
        company.put("cityId", "201");
        company.put("address", "历下区一号");
        AppRun.call(h -> HttpUtils.getcompanyAuthentication(app, company, h));
        // Each position gets the same fixed fields, among them a salary of 5000 to 8000 and
        // province 2, city 201. Only the name and the introduction differ.
        for (String position : positions) {
            RequestParams job = new RequestParams();
            job.put("positionName", position);
            job.put("positionTypeFirst", "1");
            job.put("positionType", "11");
            job.put("jobNature", "1");
            job.put("education", "2");
            job.put("workYear", "2");
            job.put("schoolType", "3");
            job.put("salaryType", "1");
            job.put("leastSalary", "5000");
            job.put("mostSalary", "8000");
            job.put("provinceId", "2");
            job.put("cityId", "201");
            job.put("jobCount", "2");
            job.put("expireDate", "0");
            job.put("isUse", "1");
            job.put("introduction", "负责" + position + "的教学");
            job.put("welfare", "五险一金,带薪寒暑假");
            job.put("skillRequire", "教师资格证");
            AppRun.call(h -> HttpUtils.getaddJobPosition(app, job, h));
        }
        return (String) PreferencesUtil.getPreferences("token", "");
    }

    /**
     * Fails with the text as its message when no element of the latest dialog takes the press. It
     * then runs the work that the click posted.
     */
    public static void press(String text) {
        assertTrue(text, press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns what performClick returns. A matching TextView without a
     * click listener therefore gives false, and the search goes on to its siblings.
     */
    private static boolean press(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports the job as collected only when the icon was created from the collected mipmap. A
     * missing drawable counts as not collected.
     */
    public static boolean collected(PostDetailsActivity detail) {
        ImageView icon = detail.findViewById(R.id.image_shoucang);
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_yishoucang3x;
    }

    /**
     * Waits until the job name has loaded, so the caller can read the fields at once.
     */
    private static PostDetailsActivity open(PostListActivity jobs, int position) {
        touch(jobs, R.id.recyclerView, position);
        PostDetailsActivity detail = AppRun.next();
        AppRun.until(() -> text(detail, R.id.txt_post_name).length() > 0);
        return detail;
    }

    @Test
    public void aSeekerBrowsesJobsCollectsOneAndAppliesAfterCompletingTheProfile() throws Exception {
        // Publishes two jobs, 甲 first and then 乙.
        publish("13120000020", "初中语文教师甲", "初中数学教师乙");
        AppRun.signUp("13120000021", "1");
        PostListActivity jobs = Robolectric.buildActivity(PostListActivity.class).setup().get();
        row(jobs, R.id.recyclerView, 2);
        // List position 1 holds 乙, the job published later, and position 2 holds 甲.
        PostDetailsActivity first = open(jobs, 1);
        assertEquals("初中数学教师乙", text(first, R.id.txt_post_name));
        // The salary line joins leastSalary and mostSalary, 5000 and 8000.
        assertEquals("5000-8000元/月", text(first, R.id.txt_monthly_salary));
        PostDetailsActivity detail = open(jobs, 2);
        assertEquals("初中语文教师甲", text(detail, R.id.txt_post_name));
        assertEquals("育才中学0020", text(detail, R.id.txt_company_name));

        AppRun.click(detail, R.id.image_shoucang);
        AppRun.until(() -> collected(detail));
        AppRun.click(detail, R.id.bt_attention);
        AppRun.until(() -> text(detail, R.id.bt_attention).equals("已关注"));

        AppRun.click(detail, R.id.txt_delivery);
        // Applying with an incomplete profile opens a dialog whose "去完善" button leads to the
        // profile form.
        press("去完善");
        PerfectInformationActivity profile = AppRun.next();
        // Waits for the job categories and the special tags to load, since the form's checks need
        // them.
        AppRun.until(() -> row(profile, R.id.rv_job_category, 0) != null && profile.findViewById(R.id.tag_especial) != null
                && ((ViewGroup) profile.findViewById(R.id.tag_especial)).getChildCount() > 0);
        // Each commit shows the toast for the first field still missing. The order is job title,
        // then job type, then education, then special tag.
        AppRun.click(profile, R.id.txt_commit);
        assertEquals("请输入您期望职位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.txt_job_title)).setText("语文教师");
        AppRun.click(profile, R.id.txt_commit);
        assertEquals("请选择您的职位类型", ShadowToast.getTextOfLatestToast());
        row(profile, R.id.rv_job_category, 1).performClick();
        AppRun.click(profile, R.id.txt_commit);
        assertEquals("请选择您的学历", ShadowToast.getTextOfLatestToast());
        row(profile, R.id.rv_job_category, 0);
        row(profile, R.id.rv_educational, 1).performClick();
        AppRun.click(profile, R.id.txt_commit);
        assertEquals("请选择# 特殊标签", ShadowToast.getTextOfLatestToast());
        row(profile, R.id.rv_job_category, 0);
        ((ViewGroup) profile.findViewById(R.id.tag_especial)).getChildAt(2).performClick();
        AppRun.click(profile, R.id.txt_commit);
        AppRun.until(profile::isFinishing);
        answer(detail, profile);
        // The completed profile yields a match of 66%, the figure the analysis page repeats below.
        AppRun.until(() -> text(detail, R.id.txt_compatibility).endsWith("66%"));
        AppRun.click(detail, R.id.txt_delivery);
        press("投递");
        AppRun.until(() -> text(detail, R.id.txt_delivery).equals("已投递"));
        // Reopening the same job from the list also shows "已投递", so the applied state comes from
        // the server and not only from this screen.
        assertEquals("已投递", text(open(jobs, 2), R.id.txt_delivery));

        AppRun.click(detail, R.id.bt_check);
        WorkAnalysisActivity analysis = AppRun.next();
        // Loads the analysis page straight from the URL the WebView last loaded, because the
        // shadow WebView renders nothing.
        String url = shadowOf((WebView) analysis.findViewById(R.id.webview)).getLastLoadedUrl();
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Besides the 66% match, the page must hold a work-years row with the job's "1-3年"
        // requirement, an empty seeker cell and "不匹配".
        assertTrue(page, page.contains("职位匹配度 : 66%") && page.contains("<td>工作年限</td><td>1-3年</td><td></td><td>不匹配</td>"));
        AppRun.click(analysis, R.id.img_fx);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The chat button starts a VIEW intent with the "rong" scheme and a non-empty targetId.
        AppRun.click(detail, R.id.txt_communication);
        Intent chat = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("rong", chat.getData().getScheme());
        assertTrue(chat.getData().getQueryParameter("targetId").length() > 0);
    }

    @Test // The job tab of the main screen
    public void theJobTabListsNewJobsFirstAndOpensThem() {
        // An employer publishes one job, and a seeker then views it.
        publish("13120000022", "高三英语教师癸");
        AppRun.signUp("13120000023", "1");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AppRun.click(main, R.id.layout_1);
        try {
            // Waits until row position 1 of the visible list shows the new job. On failure it
            // rethrows with the screen's contents as the message, to show what was on screen
            // instead.
            AppRun.until(() -> {
                RecyclerView jobs = visibleList(main.getWindow().getDecorView());
                View row = jobs == null || jobs.findViewHolderForAdapterPosition(1) == null ? null : jobs.findViewHolderForAdapterPosition(1).itemView;
                TextView name = row == null ? null : row.findViewById(R.id.txt_positionName);
                return name != null && name.getText().toString().equals("高三英语教师癸");
            });
        } catch (AssertionError e) {
            throw new AssertionError(AppRun.screen(main));
        }
        RecyclerView jobs = visibleList(main.getWindow().getDecorView());
        View row = jobs.findViewHolderForAdapterPosition(1).itemView;
        // Sends a down and an up event 50 ms apart at 10 px inside the row, so the tap goes
        // through the list's own touch handling rather than performClick. The row's left and top
        // edges are relative to the list, which takes these coordinates.
        long now = SystemClock.uptimeMillis();
        jobs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        jobs.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + 10, 0));
        PostDetailsActivity detail = AppRun.next();
        AppRun.until(() -> text(detail, R.id.txt_post_name).equals("高三英语教师癸"));
        // The company name again comes from the employer's mobile digits.
        assertEquals("育才中学0022", text(detail, R.id.txt_company_name));
    }
}
