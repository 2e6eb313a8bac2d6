/*
 * Tests the question thread screen, the answer screen and the comment thread screen, against
 * questions, answers and comments seeded over HTTP. Each test switches accounts with `signUp`
 * between the steps, so asking, answering, commenting and liking come from different users.
 * `answer`, `reply` and `answerIdOf` seed and look up data, and `open` starts a screen on an id
 * passed in its intent. `comment` fills the comment dialog, and `nameColour` reads the colour of
 * the name at the start of a comment line. The last test rebinds a single row holder to check that
 * image sizing is reset.
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.PayRewardActivity;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.question.bean.CommenlistBean;
import com.welrerio.iteacher.activityNew.question.bean.CommtdetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.ask;
import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.find;
import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.root;
import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class QuestionThreadTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Lets the screens' animations end, so none is left running into the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** Answers as the signed-in user; returns that user's token. */
    static String answer(String questionId, String text, String onlooker) {
        // `isonlooker` set to "1" posts an answer that others must pay to view, as the second test
        // shows. "0" posts a free answer.
        RequestParams params = new RequestParams();
        params.put("questionId", questionId);
        params.put("isonlooker", onlooker);
        params.put("source", "1");
        params.put("contents", "[{\"type\":\"text\",\"value\":\"" + text + "\"}]");
        AppRun.call(h -> HttpUtils.postAnswerurl(RuntimeEnvironment.getApplication(), params, h));
        // Handing back the token lets a test act as this author again later by putting it back
        // into the preferences.
        return PreferencesUtil.getPreferences("token", "");
    }

    static <T extends Activity> T open(Class<T> screen, String key, String id) {
        // `setup()` runs the screen through create, start and resume, so it loads the item named
        // by the intent extra straight away.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id)).setup().get();
    }

    static void comment(Activity screen, String text) {
        // Works on the most recent dialog, so the caller must already have opened the comment box.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText(text);
        dialog.findViewById(R.id.btn_comment).performClick();
        AppRun.until(() -> true);
    }

    @Test
    public void showsAQuestionsAnswersByTimeOrPraiseAndFollowsLikesAndReports() {
        AppRun.signUp("13170000011", "1");
        String question = ask("1", "Q4怎么上好公开课");
        AppRun.signUp("13170000012", "1");
        answer(question, "Q4先备学生", "0");
        AppRun.signUp("13170000013", "1");
        answer(question, "Q4再备教材", "0");
        AppRun.signUp("13170000014", "1");
        ThreadsDetailsActivity thread = open(ThreadsDetailsActivity.class, "threads_details_id", question);
        // Two other accounts have answered, and the fourth account views the thread.
        AppRun.until(() -> find(root(thread), "Q4先备学生") != null && find(root(thread), "Q4再备教材") != null);
        BaseQuickAdapter<ListAnswerbean.DataBean.RowsBean, ?> answers = (BaseQuickAdapter) ((RecyclerView) thread.findViewById(R.id.recyclerView)).getAdapter();
        // By default answers are listed newest first, so the answer posted second is at index 0.
        assertEquals("Q4再备教材", answers.getData().get(0).getContents());
        // Likes the older answer, which is at index 1, and waits for its count to reach 1.
        tap(root(thread), "Q4先备学生", R.id.zan_linear);
        AppRun.until(() -> "1".equals(answers.getData().get(1).getPraiseCount()));
        // Switching the order to likes puts the one liked answer first.
        AppRun.click(thread, R.id.linear);
        AppRun.until(() -> "Q4先备学生".equals(answers.getData().get(0).getContents()));
        assertEquals("按点赞排序", ((TextView) thread.findViewById(R.id.latest_answer)).getText().toString());

        AppRun.click(thread, R.id.payattentionto);
        AppRun.until(() -> "已关注".equals(((TextView) thread.findViewById(R.id.payattentionto)).getText().toString()));
        AppRun.click(thread, R.id.img_right);
        // The menu's report entry starts a screen carrying the question id as `weiboId` and object
        // type "5".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        AppRun.until(() -> true);
        Intent report = AppRun.started();
        assertEquals(question, report.getStringExtra("weiboId"));
        assertEquals("5", report.getStringExtra("objType"));
        tap(root(thread), "Q4再备教材", 0);
        // After re-sorting, index 1 holds 再备教材, so tapping that row must pass that answer's id.
        assertEquals(answers.getData().get(1).getId(), AppRun.started().getStringExtra("id"));
        AppRun.click(thread, R.id.bottom_layout);
        assertEquals(question, AppRun.started().getStringExtra("threads_details_id"));

        AppRun.click(thread, R.id.img_right);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏").performClick();
        // Reopens the menu on each poll until it offers 取消收藏, which shows that the favourite took
        // effect.
        AppRun.until(() -> {
            AppRun.click(thread, R.id.img_right);
            return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏") != null;
        });
        // A freshly opened thread screen offers 取消收藏 too, so the favourite was kept on the server
        // and not only on the first screen.
        ThreadsDetailsActivity again = open(ThreadsDetailsActivity.class, "threads_details_id", question);
        AppRun.until(() -> find(root(again), "Q4怎么上好公开课") != null);
        AppRun.click(again, R.id.img_right);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏") != null);
    }

    @Test
    public void showsAnAnswerWithItsCommentsLikesAndRewards() {
        AppRun.signUp("13170000021", "1");
        String question = ask("2", "Q5怎么布置作业");
        AppRun.signUp("13170000022", "1");
        // The same author posts a free answer and a paid-to-view one, and keeps the token to come
        // back as this author at the end.
        String author = answer(question, "Q5分层布置", "0");
        answer(question, "Q5付费围观的回答", "1");
        AppRun.signUp("13170000023", "1");
        ThreadsDetailsActivity thread = open(ThreadsDetailsActivity.class, "threads_details_id", question);
        AppRun.until(() -> find(root(thread), "Q5分层布置") != null);
        tap(root(thread), "Q5分层布置", 0);
        AnswerdetailsActivity answer = AppRun.next();
        // Read right after the answer screen opens, so it is the id of the answer just tapped.
        String answerId = AnswerdetailsActivity.answerid();
        AppRun.until(() -> find(root(answer), "Q5分层布置") != null);

        AppRun.click(answer, R.id.comment_ll);
        // A comment of only spaces is refused with a toast.
        comment(answer, "   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(answer, "Q5赞同分层");
        AppRun.until(() -> find(root(answer), "Q5赞同分层") != null);
        // The comment counter goes from 0 to 1 once the comment is listed.
        assertEquals("1", ((TextView) answer.findViewById(R.id.txt_comment)).getText().toString());
        AppRun.click(answer, R.id.zan_ll);
        AppRun.until(() -> "1".equals(((TextView) answer.findViewById(R.id.txt_zan)).getText().toString()));
        // Rewarding someone else's answer starts `PayRewardActivity` with object type "6".
        AppRun.click(answer, R.id.attention_ll);
        Intent pay = AppRun.started();
        assertEquals(PayRewardActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6", pay.getStringExtra(PayData.OBJ_TYPE));

        RecyclerView list = thread.findViewById(R.id.recyclerView);
        List<ListAnswerbean.DataBean.RowsBean> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        // The paid answer is listed first, and its contents come back empty for a viewer who has
        // not paid.
        assertEquals("", rows.get(0).getContents());
        // Clicks the row at adapter position 1 directly through its holder, and waits until the
        // opened screen shows the dialog with the pay-to-view button. That button starts payment
        // with object type "7".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.until(() -> true);
        AnswerdetailsActivity locked = AppRun.next();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_go_weiguan) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_go_weiguan).performClick();
        AppRun.until(() -> true);
        assertEquals("7", AppRun.started().getStringExtra(PayData.OBJ_TYPE));

        // Switching back to the author's token, the author's own answer screen refuses a reward to
        // oneself.
        PreferencesUtil.putPreferences("token", author);
        AnswerdetailsActivity own = open(AnswerdetailsActivity.class, "id", answerId);
        AppRun.until(() -> find(root(own), "Q5分层布置") != null);
        AppRun.click(own, R.id.attention_ll);
        assertEquals("不能打赏自己哦~", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With `parentId` and `toUserId` empty the comment is a top-level one. With a comment's id and
     * its writer's user id it becomes a reply to that comment.
     */
    static void reply(String answerId, String parentId, String toUserId, String text) {
        RequestParams params = new RequestParams();
        params.put("answerId", answerId);
        params.put("parentId", parentId);
        params.put("toUserId", toUserId);
        params.put("toCommentId", "0");
        params.put("content", text);
        AppRun.call(h -> HttpUtils.getComment(RuntimeEnvironment.getApplication(), params, h));
    }

    @Test
    public void opensACommentThreadAndRepliesAndLikesThere() {
        AppRun.signUp("13170000031", "1");
        String question = ask("3", "Q6怎么开家长会");
        answer(question, "Q6先准备成绩单", "0");
        AppRun.signUp("13170000032", "1");
        // The second account comments, then reads its comment back from the list to get the
        // comment's id and user id for the replies.
        reply(answerIdOf(question), "", "", "Q6第一条评论");
        RequestParams params = new RequestParams();
        params.put("answerId", answerIdOf(question));
        CommenlistBean.DataBean.RowsBean first = ((CommenlistBean.DataBean) AppRun.call(h -> HttpUtils.postCommenlist(RuntimeEnvironment.getApplication(), params, h))).getRows().get(0);
        // Four replies under the first comment make the answer screen show a 共4条回复 > link on that
        // comment.
        for (int i = 1; i <= 4; i++) {
            reply(answerIdOf(question), first.getId(), first.getUserId(), "Q6回复" + i);
        }
        AppRun.signUp("13170000033", "1");
        AnswerdetailsActivity answer = open(AnswerdetailsActivity.class, "id", answerIdOf(question));
        AppRun.until(() -> find(root(answer), "共4条回复 >") != null);
        tap(root(answer), "共4条回复 >", R.id.countgone);
        FindCommentDetailsActivity thread = AppRun.next();
        // The comment thread screen is opened on the tapped comment's id.
        assertEquals(first.getId(), thread.getIntent().getStringExtra("detailsId"));
        AppRun.until(() -> find(root(thread), "Q6第一条评论") != null && AppRun.screen(thread).contains("Q6回复4"));
        // A fully transparent colour would hide the replier's name, so its alpha must be nonzero.
        assertNotEquals("the replier's name shows", 0, Color.alpha(nameColour(root(thread), "Q6回复4")));
        ((EditText) thread.findViewById(R.id.etContent)).setText("  ");
        AppRun.click(thread, R.id.btn_comment);
        assertEquals("请输入评论内容...", ShadowToast.getTextOfLatestToast());
        ((EditText) thread.findViewById(R.id.etContent)).setText("Q6我也来回复");
        AppRun.click(thread, R.id.btn_comment);
        List<CommtdetailsBean.DataBean.RowsBean> replies = ((BaseQuickAdapter) ((RecyclerView) thread.findViewById(R.id.recyclerView)).getAdapter()).getData();
        AppRun.until(() -> replies.stream().anyMatch(row -> "Q6我也来回复".equals(row.getContents())));
        assertEquals("", ((EditText) thread.findViewById(R.id.etContent)).getText().toString());
        // Reply lines read as the replier's name, a colon and the text. Tapping `replay_first` on
        // one of them starts a reply to that reply.
        tap(root(thread), "老师0032:Q6回复1", R.id.replay_first);
        ((EditText) thread.findViewById(R.id.etContent)).setText("Q6回复的回复");
        AppRun.click(thread, R.id.btn_comment);
        AppRun.until(() -> nameColour(root(thread), "Q6回复的回复") != null);
        assertNotEquals("both names of a reply to a reply show", 0, Color.alpha(nameColour(root(thread), "Q6回复的回复")));
        tap(root(thread), "Q6第一条评论", R.id.rl_zan);
        // The like counter sits in the same parent view as the comment's text.
        TextView likes = (TextView) ((View) find(root(thread), "Q6第一条评论").getParent()).findViewById(R.id.txt_zan_num);
        AppRun.until(() -> "1".equals(likes.getText().toString()));
    }

    @Test
    public void commentingTwiceCountsBothAndListsEachOnce() {
        AppRun.signUp("13170000071", "1");
        String question = ask("2", "Q5两条评论");
        answer(question, "Q5先答一条", "0");
        AppRun.signUp("13170000072", "1");
        AnswerdetailsActivity answer = open(AnswerdetailsActivity.class, "id", answerIdOf(question));
        AppRun.until(() -> find(root(answer), "Q5先答一条") != null);
        AppRun.click(answer, R.id.comment_ll);
        comment(answer, "Q5第一条");
        AppRun.until(() -> find(root(answer), "Q5第一条") != null);
        AppRun.click(answer, R.id.comment_ll);
        comment(answer, "Q5第二条");
        AppRun.until(() -> find(root(answer), "Q5第二条") != null);
        // Two comments make the counter read 2, and the list holds exactly two rows, so neither
        // comment is listed twice.
        assertEquals("2", ((TextView) answer.findViewById(R.id.txt_comment)).getText().toString());
        List<CommenlistBean.DataBean.RowsBean> rows = ((BaseQuickAdapter) ((RecyclerView) answer.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(2, rows.size());
    }

    /** The colour of the name that a comment line ending in the text starts with, or null. */
    private static Integer nameColour(View view, String text) {
        // Only styled text can carry a coloured name. A plain string is skipped, and the search
        // moves on into child views.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned line = (Spanned) ((TextView) view).getText();
            // Takes only the spans covering the first character, because the name starts the line.
            ForegroundColorSpan[] name = line.getSpans(0, 1, ForegroundColorSpan.class);
            // For example, in a line "name:Q6回复4" with a coloured span over the name, looking up
            // "Q6回复4" returns that span's colour.
            if (line.toString().endsWith(text) && name.length > 0) {
                return name[0].getForegroundColor();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Integer colour = nameColour(((ViewGroup) view).getChildAt(i), text);
                if (colour != null) {
                    return colour;
                }
            }
        }
        return null;
    }

    /** A row that showed a long image, bound again to a plain one as a recycled row is, takes the layout's size back. */
    @Test
    public void aRowReusedForAPlainImageDropsTheLongImagesSize() {
        AppRun.signUp("13170000081", "1");
        String question = ask("2", "Q7长图");
        RequestParams params = new RequestParams();
        params.put("questionId", question);
        params.put("isonlooker", "0");
        params.put("source", "1");
        // The answer's contents hold a long image followed by a plain image, so the answer screen
        // lists two items.
        params.put("contents", "[{\"type\":\"long\",\"value\":\"http://m.example.com/long.png\"},{\"type\":\"image\",\"value\":\"http://m.example.com/plain.png\"}]");
        AppRun.call(h -> HttpUtils.postAnswerurl(RuntimeEnvironment.getApplication(), params, h));
        AnswerdetailsActivity answer = open(AnswerdetailsActivity.class, "id", answerIdOf(question));
        RecyclerView contents = answer.findViewById(R.id.recyclerView_head);
        BaseQuickAdapter adapter = (BaseQuickAdapter) contents.getAdapter();
        AppRun.until(() -> adapter.getData().size() == 2);
        // Item positions come after the header rows, so the first item is at `header` and the
        // second at `header + 1`.
        int header = adapter.getHeaderLayoutCount();
        // One holder is made for the long image's view type and then bound to both items in turn,
        // as a scrolled list reuses a row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(contents, adapter.getItemViewType(header));
        adapter.onBindViewHolder(row, header);
        ImageView image = row.itemView.findViewById(R.id.iv_image);
        // The long image is shown cropped.
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        adapter.onBindViewHolder(row, header + 1);
        // Bound again to the plain image, the same view gets a wrap-content height and fit-center
        // scaling, not the long image's settings.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, image.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
    }

    static String answerIdOf(String question) {
        RequestParams params = new RequestParams();
        params.put("questionId", question);
        // Takes the first answer listed for the question. Every question it is called for here has
        // a single answer.
        return ((ListAnswerbean.DataBean) AppRun.call(h -> HttpUtils.postAnswer(RuntimeEnvironment.getApplication(), params, h))).getRows().get(0).getId();
    }
}
