/*
 * Drives the answer-posting flow end to end. One account asks a question directly over HTTP with
 * `ask`, and a second account then answers it twice through the question thread's UI. Each pass
 * goes from the thread's bottom bar to the answer screen, then the text editor screen, then two
 * choice sheets, then the preview. After each pass the test checks that the thread's list gains
 * the answer. `result`, `sheet` and `ask` come from the sibling tests, and `open` comes from the
 * thread test.
 */
package com.welrerio.iteacher.activityNew.question;

import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.welrerio.iteacher.activityNew.question.PostQuestionTest.result;
import static com.welrerio.iteacher.activityNew.question.PostQuestionTest.sheet;
import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.ask;
import static com.welrerio.iteacher.activityNew.question.QuestionThreadTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostAnswerTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Lets the screens' animations end, so none is left running into the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void postsAnswersFromTheThreadWhichRefreshesItself() {
        // Signing up again switches the signed-in account, so the answers below come from a
        // different account than the question's asker.
        AppRun.signUp("13170000061", "1");
        String question = ask("4", "Q8资格证面试穿什么");
        AppRun.signUp("13170000062", "1");
        ThreadsDetailsActivity thread = open(ThreadsDetailsActivity.class, "threads_details_id", question);
        // The adapter's data list is taken once, before the loop. Each later check reads it again,
        // so it sees the rows the thread adds after every post.
        List<ListAnswerbean.DataBean.RowsBean> answers = ((BaseQuickAdapter) ((android.support.v7.widget.RecyclerView) thread.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // Each triple is the answer text, then the item picked on the originality sheet, then the
        // item picked on the visibility sheet. That gives two passes with different choices.
        for (String[] answer : new String[][]{{"Q8正装就好", "原创", "公开"}, {"Q8转载一篇攻略", "转载", "1元围观"}}) {
            AppRun.click(thread, R.id.bottom_layout);
            ReleaseAnswerActivity release = AppRun.next();
            AppRun.click(release, R.id.txt_right);
            // Submitting before any content is entered must not start another screen.
            assertNull(AppRun.started());
            AppRun.click(release, R.id.iv_text_question);
            // The editor first refuses an empty save with a toast, and only saves once text is
            // set. After that, `result` requires the editor to be finishing and hands its result
            // to the answer screen.
            result(release, edit -> {
                AppRun.click(edit, R.id.txt_right);
                assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
                ((EditText) edit.findViewById(R.id.text_answer)).setText(answer[0]);
                AppRun.click(edit, R.id.txt_right);
            });
            AppRun.click(release, R.id.rela_whether_the_original);
            sheet(answer[1]);
            AppRun.click(release, R.id.rela_adopt_answer);
            sheet(answer[2]);
            AppRun.click(release, R.id.txt_right);
            PreAnswerActivity preview = AppRun.next();
            AppRun.click(preview, R.id.txt_right);
            // Waits for the preview to close and for the thread, which reloads by itself, to list
            // a row whose contents equal the text just posted.
            AppRun.until(() -> preview.isFinishing() && answers.stream().anyMatch(row -> answer[0].equals(row.getContents())));
            assertTrue(release.isFinishing());
        }
        // After both passes the thread holds exactly the two answers, and the one posted second is
        // listed first.
        assertEquals(2, answers.size());
        assertEquals("Q8转载一篇攻略", answers.get(0).getContents());
    }
}
