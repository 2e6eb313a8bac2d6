/*
 * Drives the job-publishing screens under Robolectric, against the server that AppRun starts once
 * for the class. The edit helper taps a row of the job home screen, keeps the intent that the tap
 * started, and builds that editor from it. The done helper then replays the editor's result into
 * the home screen with that same intent, so each done call must follow the edit call for the same
 * editor. The first test goes from the organisation home through the type picker and every editor
 * to a published job in the job list. The second checks each editor's refusal of an empty choice,
 * then checks that a published job pre-fills the next new one.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.SendInterviewerActivityTest;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activityNew.school.RecruitersActivityTest;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a job through the wizard and its field editors. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobHomeActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once, before any test in this class signs up or sends a request.
        AppRun.server();
    }

    /**
     * Holds the intent of the editor that edit started most recently; done passes it back as the
     * request being answered, so it only matches the editor from the latest edit call.
     */
    private Intent request;

    /** Taps a row of the home screen and starts the editor it asks for. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T edit(PublishJobHomeActivity home, int row) {
        AppRun.click(home, row);
        request = AppRun.started();
        try {
            // The class comes from the name in the started component, so the cast is unchecked and
            // the warning is suppressed. The builder gets the same intent, so the editor sees the
            // extras the home screen put there. A class that cannot be loaded fails the test as an
            // AssertionError.
            return Robolectric.buildActivity((Class<T>) Class.forName(request.getComponent().getClassName()), request).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the editor's answer back to the home screen, as the host does when it finishes. */
    private void done(PublishJobHomeActivity home, Activity editor) {
        // An editor that has not called finish has not given its answer yet.
        assertTrue(editor.isFinishing());
        // Robolectric matches the original request intent to the request code the home screen
        // used, so the home screen's result handler gets the editor's code and data.
        shadowOf(home).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** A tap on a row of a list that takes taps through a touch listener. */
    private static void touch(View list, int row) {
        RecyclerView recyclerView = RecruitersActivityTest.list(list);
        View child = recyclerView.findViewHolderForAdapterPosition(row).itemView;
        // Five pixels inside the child's top-left corner hits this row, not a gap or the row next
        // to it.
        float x = child.getLeft() + 5;
        float y = child.getTop() + 5;
        // a tap apart from the last one, as a person's taps are: one on the same row within the double-tap time is none
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        // Down and up share one down time and are ten milliseconds apart, so they form a single
        // short tap.
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted to the main looper, so the listener's effect is visible
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view that the tag list with this id shows for its tag at the given index.
     */
    private static void tag(Activity editor, int list, int index) {
        TagListView tags = editor.findViewById(list);
        tags.getViewByTag(tags.getTags().get(index)).performClick();
    }

    @Test
    public void publishesAJobThroughEveryEditor() {
        // Each test signs up with a mobile of its own.
        AppRun.signUp("13130000401", "3");
        ActivityController<UserCompanyHomeActivity> companyHome = Robolectric.buildActivity(UserCompanyHomeActivity.class,
                new Intent().putExtra("user_id", PreferencesUtil.getPreferences("userId", ""))).setup();
        UserCompanyHomeActivity company = companyHome.get();
        // Waits until the publish button's text shows a remaining count of three jobs before
        // tapping it.
        AppRun.until(() -> ((TextView) company.findViewById(R.id.txt_publishJob)).getText().toString().contains("剩余3个职位"));
        AppRun.click(company, R.id.txt_publishJob);
        PublishEditTypeActivity type = AppRun.next();
        AppRun.until(() -> ((RecyclerView) type.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        // Submitting before any category is picked must give a toast and leave the picker open.
        AppRun.click(type, R.id.txt_comit);
        assertEquals("请选择岗位类别", ShadowToast.getTextOfLatestToast());
        RecruitersActivityTest.tapRow(type.findViewById(R.id.recyclerView), 2);
        AppRun.click(type, R.id.txt_comit);
        PublishJobHomeActivity home = AppRun.next();
        // Taps submit again on each check until the empty-name refusal appears, so the home screen
        // is loaded enough to validate before the editors are opened.
        AppRun.until(() -> {
            AppRun.click(home, R.id.txt_comit);
            return "职位名称不能为空".equals(ShadowToast.getTextOfLatestToast());
        });

        // Each editor below is opened from its row, checked for its own refusal where it has one,
        // filled in, and handed back with done.
        PublishEditJobNameActivity name = edit(home, R.id.layout_jobname);
        AppRun.click(name, R.id.img_right);
        assertEquals("岗位名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.edit_name)).setText("幼儿园老师");
        AppRun.click(name, R.id.img_right);
        done(home, name);

        PublishJobTypeActivity nature = edit(home, R.id.layout_jobtype);
        RecruitersActivityTest.tapRow(nature.findViewById(R.id.recyclerView), 1);
        AppRun.click(nature, R.id.txt_comit);
        done(home, nature);

        PublishEditNoteActivity note = edit(home, R.id.layout_jobnote);
        ((EditText) note.findViewById(R.id.edit_name)).setText("带小班");
        AppRun.click(note, R.id.img_right);
        done(home, note);

        PublishPeopleNumActivity people = edit(home, R.id.layout_jobpeoplenum);
        AppRun.click(people, R.id.button_2);
        AppRun.click(people, R.id.img_right);
        done(home, people);
        // Button 2 shows on the home row as the no-limit text once done has delivered the result.
        assertEquals("不限", ((TextView) home.findViewById(R.id.txt_jobpeoplenum)).getText().toString());

        PublishMoneyActivity money = edit(home, R.id.layout_jobmoney);
        ((EditText) money.findViewById(R.id.editText_1)).setText("3000");
        // The salary editor checks the lower bound, then the upper bound, then the salary type;
        // each value filled in clears one refusal and brings up the next.
        AppRun.click(money, R.id.img_right);
        assertEquals("薪资上限不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) money.findViewById(R.id.editText_2)).setText("5000");
        AppRun.click(money, R.id.img_right);
        assertEquals("请选择薪资类型", ShadowToast.getTextOfLatestToast());
        RecruitersActivityTest.tapRow(money.findViewById(R.id.recyclerView), 0);
        AppRun.click(money, R.id.img_right);
        done(home, money);

        // Submit is refused for the experience requirement, which is still empty at this point.
        AppRun.click(home, R.id.txt_comit);
        assertEquals("请选择您的经验要求", ShadowToast.getTextOfLatestToast());
        PublishWorkYearActivity years = edit(home, R.id.layout_jy);
        RecruitersActivityTest.tapRow(years.findViewById(R.id.recyclerView), 1);
        AppRun.click(years, R.id.txt_comit);
        done(home, years);

        PublishEducationActivity education = edit(home, R.id.layout_education);
        // This list takes taps through a touch listener rather than item clicks, so touch sends
        // real motion events.
        touch(education.findViewById(R.id.recyclerView1), 2);
        AppRun.click(education, R.id.txt_comit);
        done(home, education);

        PublishSkillActivity skills = edit(home, R.id.layout_jineng);
        AppRun.click(skills, R.id.txt_comit);
        assertEquals("请选择技能要求", ShadowToast.getTextOfLatestToast());
        tag(skills, R.id.taglist1, 1);
        AppRun.click(skills, R.id.txt_comit);
        done(home, skills);

        AppRun.click(home, R.id.txt_comit);
        // Submit is refused for benefits, which is the one field still empty before the welfare
        // and time editors.
        assertEquals("请选择您的福利待遇", ShadowToast.getTextOfLatestToast());
        PublishWelfareActivity welfare = edit(home, R.id.layout_compaysalary);
        // Picks two tags, at index 0 and index 3.
        tag(welfare, R.id.taglist, 0);
        tag(welfare, R.id.taglist, 3);
        AppRun.click(welfare, R.id.txt_comit);
        done(home, welfare);

        PublishTimeActivity time = edit(home, R.id.layout_jobtime);
        AppRun.click(time, R.id.layout_2);
        AppRun.click(time, R.id.button_comit);
        done(home, time);
        // Choosing layout_2 shows on the home row as a three-month period.
        assertEquals("3个月", ((TextView) home.findViewById(R.id.txt_jobtime)).getText().toString());

        AppRun.click(home, R.id.txt_comit);
        // Publishing finishes the home screen and the type picker behind it.
        AppRun.until(home::isFinishing);
        assertTrue(type.isFinishing());
        // The pause-and-resume cycle has the organisation home fetch its job list again, which
        // should then hold only the new job.
        companyHome.pause().resume();
        RecyclerView jobs = company.findViewById(R.id.recyclerView);
        AppRun.until(() -> ((BaseQuickAdapter) jobs.getAdapter()).getData().size() == 1);
        JObListBean job = (JObListBean) ((BaseQuickAdapter) jobs.getAdapter()).getData().get(0);
        assertEquals("幼儿园老师", job.getPositionName());
        assertEquals("招聘中", job.getJobStatusText());
    }

    private PublishJobHomeActivity newJob() {
        // Builds the home screen with the extras the type picker would pass, skipping the picker.
        PublishJobHomeActivity home = Robolectric.buildActivity(PublishJobHomeActivity.class, new Intent().putExtra("type", 1)
                .putExtra("text", "教学").putExtra("positionTypeFirst", "1").putExtra("positionType", "11")).setup().get();
        // Retries tapping the time row until an editor start is recorded, so the screen returned
        // is ready for taps.
        AppRun.until(() -> {
            AppRun.click(home, R.id.layout_jobtime);
            return AppRun.started() != null;
        });
        return home;
    }

    @Test
    public void editorsRefuseAnEmptyChoiceAndATemplateFillsTheNextJob() {
        AppRun.signUp("13130000411", "3");
        PublishJobHomeActivity home = newJob();
        // Each pair is an editor's row on the home screen and that editor's submit button.
        // Refusals holds, at the same index, the toast that submit must give when nothing is
        // chosen, so the two arrays must keep the same length and order.
        int[][] editors = {{R.id.layout_jobtype, R.id.txt_comit}, {R.id.layout_jobnote, R.id.img_right},
                {R.id.layout_jobpeoplenum, R.id.img_right}, {R.id.layout_jobmoney, R.id.img_right}, {R.id.layout_jy, R.id.txt_comit},
                {R.id.layout_education, R.id.txt_comit}, {R.id.layout_jieshou, R.id.txt_comit}};
        String[] refusals = {"请选择职位状态", "内容不能为空", "请输入招聘人数", "薪资下限不能为空", "请选择经验要求", "请选择学历", "请选择简历状态"};
        for (int i = 0; i < editors.length; i++) {
            Activity editor = edit(home, editors[i][0]);
            AppRun.click(editor, editors[i][1]);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // A refused editor stays open.
            assertTrue(!editor.isFinishing());
        }

        // After a job is published, a new job's home screen shows that job's name and period
        // already filled in, and it can be submitted without opening any editor.
        SendInterviewerActivityTest.publish("保育员", "1");
        PublishJobHomeActivity next = newJob();
        assertEquals("保育员", ((TextView) next.findViewById(R.id.txt_jobname)).getText().toString());
        assertEquals("1个月", ((TextView) next.findViewById(R.id.txt_jobtime)).getText().toString());
        AppRun.click(next, R.id.txt_comit);
        AppRun.until(next::isFinishing);
    }
}
