/*
 * Tests the organisation's own home: its job list, job details, applicants, invitations and
 * closing a job. The recruiter helper signs up an account and sends a certification request for
 * its organisation. The run helper sends either a résumé delivery or an interview invite as
 * whoever is signed in at the time. Because the seekers' sign-ups happen between these calls, the
 * order matters: signIn switches back to the organisation's account before it sends an invite. The
 * rows helper turns a list's data into strings, giving name and status for job rows and the user
 * id for applicant rows, so checks can use contains.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.SendInterviewerActivityTest;
import com.welrerio.iteacher.activity.publishjob.PublishJobHomeActivity;
import com.welrerio.iteacher.activityNew.school.RecruitersActivityTest;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.UserJobFgmtListBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The organisation's own home: its jobs, their details, applicants and interviews. */
@RunWith(RobolectricTestRunner.class)
public class UserCompanyHomeActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Signs up a recruiter whose organisation has asked for certification; returns their id. */
    public static String recruiter(String mobile, String name) {
        AppRun.signUp(mobile, "3");
        RequestParams company = new RequestParams();
        company.put("name", name);
        company.put("address", "香港中路1号");
        company.put("provinceId", "2");
        company.put("cityId", "202");
        company.put("companyNature", "1");
        // The certification request is sent as the account signUp just created, and the id
        // returned is the one stored for that account.
        AppRun.call(h -> HttpUtils.getcompanyAuthentication(RuntimeEnvironment.getApplication(), company, h));
        return PreferencesUtil.getPreferences("userId", "");
    }

    /**
     * Switches the session back to an account that already signed up.
     */
    private static void signIn(String mobile) {
        RequestParams login = new RequestParams();
        login.put("mobile", mobile);
        login.put("password", "123456");
        AppRun.call(h -> HttpUtils.getLogin(RuntimeEnvironment.getApplication(), login, h));
    }

    private static void run(String path, String... pairs) {
        RequestParams params = new RequestParams();
        // Pairs alternates keys and values. An odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        Context app = RuntimeEnvironment.getApplication();
        AppRun.call(h -> {
            // Any path other than deliver sends an interview invite.
            if (path.equals("deliver")) {
                HttpUtils.getresumeDeliver(app, params, h);
            } else {
                HttpUtils.getsendInterviewInvite(app, params, h);
            }
        });
    }

    private static List<String> rows(View list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) ((RecyclerView) list).getAdapter()).getData()) {
            // Any row that is not a JObListBean is cast as an applicant row, so a list of some
            // other bean throws ClassCastException.
            names.add(row instanceof JObListBean ? ((JObListBean) row).getPositionName() + " " + ((JObListBean) row).getJobStatusText()
                    : ((UserJobFgmtListBean.RowsBean) row).getUserId());
        }
        return names;
    }

    @Test
    public void managesOwnJobsTheirApplicantsAndInterviews() {
        String boss = recruiter("13130000501", "启明学校");
        SendInterviewerActivityTest.publish("小学美术");
        SendInterviewerActivityTest.publish("小学音乐");
        ActivityController<UserCompanyHomeActivity> home = Robolectric.buildActivity(UserCompanyHomeActivity.class,
                new Intent().putExtra("user_id", boss).putExtra("type", 0)).setup();
        View jobs = home.get().findViewById(R.id.recyclerView);
        AppRun.until(() -> rows(jobs).size() == 2);
        List<JObListBean> mine = ((BaseQuickAdapter) ((RecyclerView) jobs).getAdapter()).getData();
        // The server's order for the two jobs is not assumed. artRow is 0 when the art job comes
        // first and 1 otherwise, so 1 - artRow is always the music job's row.
        int artRow = "小学美术".equals(mine.get(0).getPositionName()) ? 0 : 1;
        String art = mine.get(artRow).getPositionId();
        String music = mine.get(1 - artRow).getPositionId();

        // The first seeker delivers to the art job; the second is only invited, to the music job,
        // by the organisation.
        String pupil = RecruitersActivityTest.seeker("13130000502", "美术老师", "2", "202");
        run("deliver", "jobPositionId", art);
        String singer = RecruitersActivityTest.seeker("13130000503", "音乐老师", "2", "202");
        signIn("13130000501");
        run("invite", "interviewUserId", singer, "jobPositionId", music, "interviewTime", "2027-1-5 9:30", "address", "礼堂", "note", "");

        RecruitersActivityTest.tapRow(jobs, artRow);
        UserWorkDetailActivity detail = AppRun.next();
        AppRun.until(() -> "小学美术".contentEquals(((TextView) detail.findViewById(R.id.txt_positionName)).getText()));
        AppRun.click(detail, R.id.txt_laiw);
        JobFromDataActivity applicants = AppRun.next();
        View delivered = applicants.findViewById(R.id.recyclerView);
        AppRun.until(() -> rows(delivered).contains(pupil));
        RecruitersActivityTest.tapRow(delivered, 0);
        // Tapping an applicant starts a screen with that applicant's id in the userId extra.
        assertEquals(pupil, AppRun.started().getStringExtra("userId"));

        AppRun.click(applicants, R.id.txt_title_right);
        // Looks for the invitation tab among the fragments that the right-title tap brought up. It
        // stays null if no such tab exists, and the next line then fails.
        UserJobYaoqingFragment[] tab = new UserJobYaoqingFragment[1];
        for (android.support.v4.app.Fragment fragment : applicants.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserJobYaoqingFragment) {
                tab[0] = (UserJobYaoqingFragment) fragment;
            }
        }
        View invited = tab[0].getView().findViewById(R.id.recyclerView);
        AppRun.until(() -> ((RecyclerView) invited).getAdapter().getItemCount() > 0);
        // A positive item count with no data rows means the adapter is showing something other
        // than data rows, such as its empty view, now that loading is over.
        assertTrue(rows(invited).isEmpty());
        // The sort control opens a dialog listing both jobs. Picking the music job filters the
        // invitations to that job, where the invited seeker appears.
        tab[0].getView().findViewById(R.id.txt_sequencing).performClick();
        RecyclerView jobsToPick = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        AppRun.until(() -> jobsToPick.getAdapter().getItemCount() == 2);
        RecruitersActivityTest.tapRow(jobsToPick, 1 - artRow);
        AppRun.until(() -> rows(invited).contains(singer));

        RecruitersActivityTest.list(jobs).findViewById(R.id.txt_sx).performClick();
        AppRun.click(detail, R.id.txt_xiugai);
        Intent edit = AppRun.started();
        // The edit intent opens the publish home loaded with the art job's data.
        PublishJobHomeActivity editor = Robolectric.buildActivity(PublishJobHomeActivity.class, edit).setup().get();
        AppRun.until(() -> "小学美术".contentEquals(((TextView) editor.findViewById(R.id.txt_jobname)).getText()));
        ((ToggleButton) editor.findViewById(R.id.tobutton)).setChecked(false);
        AppRun.click(editor, R.id.txt_comit);
        AppRun.until(editor::isFinishing);
        assertTrue(detail.isFinishing());
        home.pause().resume();
        // After the reload, only the art job shows as closed and the music job is still
        // recruiting.
        AppRun.until(() -> rows(jobs).contains("小学美术 已关闭"));
        assertTrue(rows(jobs).contains("小学音乐 招聘中"));
    }

    @Test
    public void editsTheIntroductionText() {
        recruiter("13130000511", "育才学校");
        EditIntroductionActivity edit = Robolectric.buildActivity(EditIntroductionActivity.class,
                new Intent().putExtra("text", "").putExtra("companyId", "")).setup().get();
        AppRun.click(edit, R.id.img_right);
        assertEquals("机构介绍内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_name)).setText(" 百年老校 ");
        AppRun.click(edit, R.id.img_right);
        AppRun.until(edit::isFinishing);
        // Result code 30 carries the text back trimmed: the spaces typed around it are removed.
        assertEquals(30, shadowOf(edit).getResultCode());
        assertEquals("百年老校", shadowOf(edit).getResultIntent().getStringExtra("text"));
    }
}
