/*
 * Drives the course-posting wizard end to end against the test server, from the study tab's post
 * button to the course it creates. Each field is set on its own step screen. step() opens a step
 * by clicking the wizard's row and waits for any list to load. back() hands the step's result to
 * the wizard, because under Robolectric a finished screen's result only arrives through
 * receiveResult. Order matters: learning period before subject, subject before chapters, and the
 * video last, after the form's checks have refused an incomplete post.
 */
package com.welrerio.iteacher.activityNew.study.postedclass;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvenia.imagepicker.bean.VideoItem;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.study.StudyDetailsActivityV213;
import com.welrerio.iteacher.activityNew.study.StudyRun;
import com.welrerio.iteacher.activityNew.study.bean.StudyDetailsBean;
import com.welrerio.iteacher.utils.FileUtils;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostedClassActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Hands the step's result back to the wizard, as the host does when the step finishes. */
    private static void back(Activity wizard, Activity step) {
        // A step only finishes once its own input check passes, so this stops the test at a step
        // that rejected its input instead of handing on an empty result.
        assertTrue(step.isFinishing());
        // Robolectric matches the step's launch intent against the wizard's pending requests to
        // find the request code, so the wizard's result handler sees the code it asked with.
        shadowOf(wizard).receiveResult(step.getIntent(), shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
    }

    /** Opens the wizard's step, and waits for the rows of its list, if it has one. */
    private static <T extends Activity> T step(Activity wizard, int row) {
        AppRun.click(wizard, row);
        T step = AppRun.next();
        RecyclerView list = step.findViewById(R.id.recyclerView);
        // Steps without a list, such as title and description, have no recyclerView and pass at
        // once. For the others the wait ends only when rows have loaded, so the later row pick has
        // something to select. The cast assumes a BaseQuickAdapter.
        AppRun.until(() -> list == null || !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return step;
    }

    /**
     * A teacher posts a second course through every step, the wizard first filled as the last one; the study tab
     * then offers to open it. No frame can be taken from the video here (the thumbnail file stays empty), so the course
     * is posted without a cover.
     */
    @Test
    public void postsACourseThroughTheWizardAndOffersToOpenIt() throws Exception {
        AppRun.signUp("13160000001", "2");
        StudyRun.course("分数的初步认识", "1", "", "");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AppRun.click(main, R.id.layout_2);
        AppRun.click(main, R.id.img_posted_class);
        PostedClassActivity wizard = AppRun.next();
        // The prefill arrives asynchronously, so non-empty learning period text is the sign the
        // wizard is ready.
        AppRun.until(() -> ((TextView) wizard.findViewById(R.id.txt_learning_period)).length() > 0);

        // Even with the prefilled fields, an immediate post is refused, and the toast names the
        // title first.
        AppRun.click(wizard, R.id.btn_posted);
        assertEquals("请选择课程标题", ShadowToast.getTextOfLatestToast());

        CourseTitleActivity title = step(wizard, R.id.rl_course_title);
        AppRun.click(title, R.id.img_right);
        assertEquals("请输入课程标题", ShadowToast.getTextOfLatestToast());
        ((EditText) title.findViewById(R.id.et_course_title)).setText("分数的意义");
        AppRun.click(title, R.id.img_right);
        back(wizard, title);

        CourseDescriptionActivity description = step(wizard, R.id.rl_course_description);
        AppRun.click(description, R.id.img_right);
        assertEquals("请输入课程简述", ShadowToast.getTextOfLatestToast());
        ((EditText) description.findViewById(R.id.et_course_description)).setText("五年级分数单元第一课");
        AppRun.click(description, R.id.img_right);
        back(wizard, description);

        LearningPeriodActivity stage = step(wizard, R.id.rl_learning_period);
        StudyRun.row(stage.findViewById(R.id.recyclerView), 1);
        back(wizard, stage);
        // Choosing a learning period leaves no subject chosen, so the chapter row is refused until
        // a subject is picked on the next step.
        AppRun.click(wizard, R.id.rl_chapters);
        assertEquals("请先选择学科", ShadowToast.getTextOfLatestToast());
        // The subject list reuses the learning period screen, opened from a different row.
        LearningPeriodActivity subject = step(wizard, R.id.rl_disciplines);
        StudyRun.row(subject.findViewById(R.id.recyclerView), 0);
        back(wizard, subject);

        TeachingMaterialActivity material = step(wizard, R.id.rl_teaching_material);
        // The material, chapter and content type steps each need a row pick and then the confirm
        // click before they finish.
        StudyRun.row(material.findViewById(R.id.recyclerView), 1);
        AppRun.click(material, R.id.img_right);
        back(wizard, material);

        ChaptersActivity chapter = step(wizard, R.id.rl_chapters);
        StudyRun.row(chapter.findViewById(R.id.recyclerView), 0);
        AppRun.click(chapter, R.id.img_right);
        back(wizard, chapter);

        ContentTypeActivity type = step(wizard, R.id.rl_content_type);
        StudyRun.row(type.findViewById(R.id.recyclerView), 0);
        AppRun.click(type, R.id.img_right);
        back(wizard, type);

        ChargingSetActivity charge = step(wizard, R.id.rl_charging_set);
        // The charging step starts in a mode that needs a code, so confirming fails until the
        // no-pay row is chosen; the wizard then shows the course as free.
        AppRun.click(charge, R.id.img_right);
        assertEquals("请输入口令", ShadowToast.getTextOfLatestToast());
        AppRun.click(charge, R.id.rl_no_pay);
        AppRun.click(charge, R.id.img_right);
        back(wizard, charge);
        assertEquals("免费", ((TextView) wizard.findViewById(R.id.txt_charging_set)).getText().toString());

        AppRun.click(wizard, R.id.btn_posted);
        // Every form field is now set, so the refusal now names the video.
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        File video = File.createTempFile("lesson", ".mp4");
        Files.write(video.toPath(), new byte[4096]);
        VideoItem item = new VideoItem();
        item.path = video.getAbsolutePath();
        item.width = 640;
        item.height = 360;
        item.timeLong = 61000;
        ArrayList<VideoItem> videos = new ArrayList<>();
        videos.add(item);
        AppRun.click(wizard, R.id.video_img);
        Intent picker = AppRun.started();
        File thumbnail = new File(FileUtils.bitmapPath, "thumenail.jpg");
        // Returns the picked video to the wizard as the picker would, under the result code and
        // extra key the wizard reads.
        shadowOf(wizard).receiveResult(picker, 1003, new Intent().putExtra("extra_result_items", videos));
        // The wizard writes this file while handling the picked video, so its existence marks that
        // handling as done.
        AppRun.until(thumbnail::exists);

        AppRun.click(wizard, R.id.btn_posted);
        // Posting goes through the server asynchronously, and the wizard finishes once it
        // succeeds.
        AppRun.until(wizard::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1002, shadowOf(wizard).getResultCode());
        // The main screen receives the wizard's result the same way, which leads it to show the
        // dialog offering to open the new course.
        shadowOf(main).receiveResult(wizard.getIntent(), 1002, shadowOf(wizard).getResultIntent());
        // The condition is always true; the call only lets the dialog's queued work run before the
        // dialog is looked up.
        AppRun.until(() -> true);
        StudyRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看");
        Intent course = AppRun.started();
        assertEquals(StudyDetailsActivityV213.class.getName(), course.getComponent().getClassName());
        RequestParams params = new RequestParams();
        params.put("courseId", course.getStringExtra("courseId"));
        // The course is read back from the server by the id the dialog passed on, so the cover
        // check does not depend on what the screen shows.
        StudyDetailsBean.DataBean posted = (StudyDetailsBean.DataBean) AppRun.call(h -> HttpUtils.getCourseDetails(main, params, h));
        assertEquals("", posted.getImgUrl());
    }
}
