/*
 * Invites a job seeker to an interview. A seeker résumé is created, then a recruiter account with
 * role "3" publishes two jobs, opens that résumé and launches the invite screen from it.
 * Submission is checked field by field through the toast each gap raises. The finished result is
 * then fed back to the résumé screen, and the server's interview list for the chosen job is
 * queried to confirm the seeker was recorded.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.school.RecruitersActivityTest;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.UserJobFgmtListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Inviting a job seeker to an interview from their résumé. */
@RunWith(RobolectricTestRunner.class)
public class SendInterviewerActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Publishes an open job as the signed-in user, as PublishJobHomeActivity sends it. */
    public static void publish(String positionName) {
        // Defaults isTemplate to "0", publishing an ordinary job rather than a template.
        publish(positionName, "0");
    }

    /** Publishes an open job as the signed-in user, as PublishJobHomeActivity sends it; "1" keeps it as the template. */
    public static void publish(String positionName, String isTemplate) {
        RequestParams job = new RequestParams();
        // Holds the fields as name-value pairs put into the request one by one. Only positionName,
        // the introduction built from it, and isTemplate vary between calls.
        String[][] fields = {{"positionName", positionName}, {"jobNature", "1"}, {"introduction", "教" + positionName}, {"jobCount", "2"},
                {"leastSalary", "4000"}, {"mostSalary", "6000"}, {"salaryType", "1"}, {"workYear", "2"}, {"education", "2"},
                {"expireDate", "1"}, {"welfare", "年终奖"}, {"skillRequire", "教师资格证"}, {"isUse", "1"}, {"isTemplate", isTemplate},
                {"positionTypeFirst", "1"}, {"positionType", "11"}};
        for (String[] field : fields) {
            job.put(field[0], field[1]);
        }
        AppRun.call(h -> HttpUtils.getaddJobPosition(RuntimeEnvironment.getApplication(), job, h));
    }

    @Test
    public void invitesASeekerToTheChosenJob() {
        String seeker = RecruitersActivityTest.seeker("13130000301", "面试岗", "2", "202");
        AppRun.signUp("13130000302", "3");
        publish("初中语文");
        publish("高中数学");

        RecruitersDetailsActivity resume = Robolectric.buildActivity(RecruitersDetailsActivity.class,
                new Intent().putExtra("userId", seeker)).setup().get();
        // Polls for the invite label so the click lands after the résumé has loaded.
        AppRun.until(() -> "邀请面试".contentEquals(((TextView) resume.findViewById(R.id.txt_yaoqing)).getText()));
        AppRun.click(resume, R.id.txt_yaoqing);
        // Robolectric does not launch a started activity by itself, so the started intent is
        // captured and the invite screen is built from it. The same intent is reused when the
        // result is handed back.
        Intent invite = AppRun.started();
        SendInterviewerActivity send = Robolectric.buildActivity(SendInterviewerActivity.class, invite).setup().get();
        // Waits for three rows in the invite screen's job list before one is chosen.
        AppRun.until(() -> ((RecyclerView) send.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);

        // Each submit with a gap shows one toast, in this order: job, address, date, time. The
        // note is filled last and raises no toast.
        AppRun.click(send, R.id.txt_comit);
        assertEquals("请选择您要邀请的职位", ShadowToast.getTextOfLatestToast());
        RecruitersActivityTest.tapRow(send.findViewById(R.id.recyclerView), 0);
        AppRun.click(send, R.id.txt_comit);
        assertEquals("面试地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.edit_add)).setText("青岛市市南区");
        AppRun.click(send, R.id.txt_comit);
        assertEquals("请选择面试日期", ShadowToast.getTextOfLatestToast());
        AppRun.click(send, R.id.layout_date);
        // The date and time dialogs are confirmed with their preset values. Idling the main looper
        // lets the picked value reach the screen before the next submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_shengridialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(send, R.id.txt_comit);
        assertEquals("请选择面试时间", ShadowToast.getTextOfLatestToast());
        AppRun.click(send, R.id.layout_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_shengridialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) send.findViewById(R.id.edit_note)).setText("带简历");
        AppRun.click(send, R.id.txt_comit);
        AppRun.until(send::isFinishing);
        // The screen finishes with result code 1. Passed back to the résumé screen, that result
        // turns its button to sent, and a second tap then launches nothing.
        assertEquals(1, shadowOf(send).getResultCode());

        shadowOf(resume).receiveResult(invite, 1, shadowOf(send).getResultIntent());
        assertEquals("已发送", ((TextView) resume.findViewById(R.id.txt_yaoqing)).getText().toString());
        AppRun.click(resume, R.id.txt_yaoqing);
        assertEquals(null, AppRun.started());

        // Row 0 is the job tapped earlier, so its id is the one queried, and the seeker must head
        // the first page of its interview list.
        JObListBean chosen = (JObListBean) ((BaseQuickAdapter) ((RecyclerView) send.findViewById(R.id.recyclerView)).getAdapter()).getData().get(0);
        RequestParams params = new RequestParams();
        params.put("jobPositionId", chosen.getPositionId());
        params.put("pageIndex", 1);
        UserJobFgmtListBean invited = (UserJobFgmtListBean) AppRun.call(h -> HttpUtils.getJobPositionInterviewList(RuntimeEnvironment.getApplication(), params, h));
        assertEquals(seeker, invited.getRows().get(0).getUserId());
    }
}
