/*
 * Tests posting a question, and holds helpers that `PostAnswerTest` reuses. `fill` walks the
 * question screen in the order its fields need: group picker via `result`, reward sheet and
 * accept-count sheet via `sheet`, the title, the text editor via `result`, and then an injected
 * image. One test posts a question with a full form, first without and then with a reward. The
 * other test presses preview on an empty form and checks that the toast names each field as it is
 * still missing.
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.evvenia.imagepicker.bean.ImageItem;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.find;
import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.root;
import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostQuestionTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Lets the screens' animations end, so none is left running into the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** Starts the screen the app asked for with a result, lets it finish and hands its result back. */
    static void result(Activity caller, java.util.function.Consumer<Activity> steps) {
        // Peeks rather than pops, so the request stays queued for `AppRun.next()` below and is
        // still at hand afterwards for replying with the result.
        Intent asked = shadowOf(caller).peekNextStartedActivityForResult().intent;
        Activity screen = AppRun.next();
        steps.accept(screen);
        // The screen must finish inside `steps`, or there is no result to return.
        assertTrue(screen.isFinishing());
        // Feeds the screen's result code and data back into the caller's `onActivityResult`, as
        // the platform would when the screen closes.
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static void preview(Activity release, String toast) {
        AppRun.click(release, R.id.txt_right);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void sheet(String item) {
        // Clicks the first shown text in the latest dialog that matches exactly. A missing item
        // makes `find` return null and the click throw.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
        AppRun.until(() -> true);
    }

    /**
     * Writes a real 40×30 PNG to a temporary file, so the image path handed back to the question
     * screen points at a readable picture.
     */
    static File picture() throws IOException {
        File file = File.createTempFile("q7-picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the filled but unsubmitted question screen: group 家校沟通, the given reward choice,
     * accept count 3, the title, text reading the title plus 的说明, and one picture.
     */
    ReleasequestionsActivity fill(String title, String reward) throws IOException {
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        AppRun.click(add, R.id.iv_posted_question);
        ReleasequestionsActivity release = AppRun.next();
        AppRun.click(release, R.id.relayout_user_msg);
        result(release, picker -> {
            AppRun.until(() -> find(root(picker), "家校沟通") != null);
            tap(root(picker), "家校沟通", R.id.itemView);
        });
        AppRun.click(release, R.id.toward);
        sheet(reward);
        AppRun.click(release, R.id.accept_count);
        sheet("3");
        ((EditText) release.findViewById(R.id.title_question)).setText(title);
        AppRun.click(release, R.id.iv_text_question);
        result(release, edit -> {
            AppRun.click(edit, R.id.txt_right);
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(R.id.text_question)).setText(title + "的说明");
            AppRun.click(edit, R.id.txt_right);
        });
        AppRun.click(release, R.id.iv_image_question);
        ImageItem image = new ImageItem();
        image.path = picture().getPath();
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(image);
        // Pops the request the image button started, so it is answered here and not left in the
        // queue.
        Intent asked = shadowOf(release).getNextStartedActivityForResult().intent;
        // Answers the request without opening any picker. It uses result code 1004 and the
        // one-image list under `extra_result_items`.
        shadowOf(release).receiveResult(asked, 1004, new Intent().putExtra("extra_result_items", images));
        return release;
    }

    @Test
    public void postsAQuestionWithTextAndPictureWithOrWithoutReward() throws IOException {
        AppRun.signUp("13170000041", "1");
        ReleasequestionsActivity release = fill("Q7家校沟通怎么做", "否");
        AppRun.click(release, R.id.txt_right);
        PreQuestionActivity preview = AppRun.next();
        AppRun.click(preview, R.id.txt_right);
        AppRun.until(preview::isFinishing);
        assertTrue(release.isFinishing());
        // After posting without a reward, the question screen is gone and the next started screen
        // is `AddActivity`.
        assertEquals(AddActivity.class.getName(), AppRun.started().getComponent().getClassName());
        RequestParams params = new RequestParams();
        params.put("categoryId", "7");
        params.put("keyWord", "Q7家校沟通怎么做");
        // Checks the post on the server: a search in category 7 with the title as keyword must
        // find exactly one question.
        MyCommenBean.DataBean found = (MyCommenBean.DataBean) AppRun.call(h -> HttpUtils.Listofquestions(RuntimeEnvironment.getApplication(), params, h));
        assertEquals(1, found.getRows().size());

        ReleasequestionsActivity rewarded = fill("Q7有悬赏的问题", "是");
        AppRun.click(rewarded, R.id.txt_right);
        PreQuestionActivity rewardPreview = AppRun.next();
        // Calls `started()` until it yields null, so the next non-null value can only come from
        // the preview click below.
        while (AppRun.started() != null) {
        }
        AppRun.click(rewardPreview, R.id.txt_right);
        Intent[] pay = new Intent[1];
        // Keeps the started intent as soon as one appears. With a reward, submitting leads on to a
        // payment screen.
        AppRun.until(() -> (pay[0] = AppRun.started()) != null);
        assertEquals("5", pay[0].getStringExtra(PayData.OBJ_TYPE));
    }

    @Test
    public void previewNamesTheFirstMissingField() {
        AppRun.signUp("13170000042", "1");
        ReleasequestionsActivity release = Robolectric.buildActivity(ReleasequestionsActivity.class).setup().get();
        preview(release, "请选择调研小组");
        AppRun.click(release, R.id.relayout_user_msg);
        result(release, picker -> {
            AppRun.until(() -> find(root(picker), "语文教学") != null);
            tap(root(picker), "语文教学", R.id.itemView);
        });
        preview(release, "请选择是否悬赏");
        AppRun.click(release, R.id.toward);
        sheet("否");
        preview(release, "请选择采纳个数");
        AppRun.click(release, R.id.accept_count);
        sheet("2");
        preview(release, "请填写标题");
        ((EditText) release.findViewById(R.id.title_question)).setText("Q7标题");
        preview(release, "请选择图文");
    }
}
