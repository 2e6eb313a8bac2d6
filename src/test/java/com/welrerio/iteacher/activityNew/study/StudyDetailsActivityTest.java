/*
 * Covers the course player and the older course details screen with its comment threads, against
 * the test server. Courses are posted under one account and used by a second; open builds each
 * screen from a bare intent carrying only extras, and text reads a TextView by id. Likes, follows,
 * collections, comments and replies are checked again on freshly opened screens, so each test
 * shows the change was stored and not only drawn.
 */
package com.welrerio.iteacher.activityNew.study;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentListBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyDetailsActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Sets the target class on the given intent, so callers pass just the extras; the
        // always-true wait returns after AppRun.until's first check.
        T screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        AppRun.until(() -> true);
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The course player shows the course, and takes a like, a follow and a collection. */
    @Test
    public void playerShowsTheCourseAndTakesALikeAFollowAndACollection() throws Exception {
        AppRun.signUp("13160000031", "2");
        String id = StudyRun.course("小数乘法1316", "1", "", "");
        String locked = StudyRun.course("分数1316", "4", "1357", "");
        AppRun.signUp("13160000032", "1");
        StudyDetailsActivityV213 player = open(StudyDetailsActivityV213.class, new Intent().putExtra("courseId", id));
        AppRun.until(() -> text(player, R.id.txt_headings).equals("小数乘法1316"));
        assertEquals("免费", text(player, R.id.txt_right));
        // The passcode course is unlocked by calling the unlock request directly with its code; a
        // fresh player for it then shows "已解锁" behind a full-width space.
        RequestParams code = new RequestParams();
        code.put("courseId", locked);
        code.put("commandCode", "1357");
        AppRun.call(h -> HttpUtilsV213.getCommandCodeBuyCourse(new TextView(player), player, code, h));
        StudyDetailsActivityV213 unlocked = open(StudyDetailsActivityV213.class, new Intent().putExtra("courseId", locked));
        AppRun.until(() -> text(unlocked, R.id.txt_right).equals("　已解锁"));
        // A like raises the count from 0 to 1, and a follow turns the label to "已关注".
        assertEquals("0", text(player, R.id.txt_zan_num));
        AppRun.click(player, R.id.zan_ll);
        AppRun.until(() -> text(player, R.id.txt_zan_num).equals("1"));
        AppRun.click(player, R.id.attention_ll);
        AppRun.until(() -> text(player, R.id.txt_attention).equals("已关注"));
        // The more menu is a dialog; tap searches its views for the "收藏" entry and reports whether
        // it found one.
        AppRun.click(player, R.id.img_more);
        assertTrue(StudyRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏"));
        // Tapping the teacher's avatar starts that teacher's course list.
        AppRun.click(player, R.id.iv_head);
        Intent teacher = AppRun.started();
        assertEquals(TeacherModelCoureListActivity.class.getName(), teacher.getComponent().getClassName());

        // A fresh player for the same course shows the like and follow kept, and its menu now
        // offers "取消收藏" because the course is collected.
        StudyDetailsActivityV213 again = open(StudyDetailsActivityV213.class, new Intent().putExtra("courseId", id));
        AppRun.until(() -> text(again, R.id.txt_zan_num).equals("1") && text(again, R.id.txt_attention).equals("已关注"));
        AppRun.click(again, R.id.img_more);
        assertTrue(StudyRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏"));
    }

    /** Comments on the older course details, replies in a comment's thread, and its "共N条回复" row drawn and opening it. */
    @Test
    public void commentsOnACourseAndRepliesInTheThread() throws Exception {
        AppRun.signUp("13160000033", "2");
        String id = StudyRun.course("比例1316", "1", "", "");
        AppRun.signUp("13160000034", "1");
        StudyDetailsActivity details = open(StudyDetailsActivity.class, new Intent().putExtra("courseId", id));
        RecyclerView comments = details.findViewById(R.id.recyclerView);
        // The data list is taken once here, and the waits below poll this same list.
        List<?> rows = ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData();
        // Each new comment appears at index 0, so after both posts the first one, "讲得清楚", sits at
        // index 1.
        for (String text : new String[]{"讲得清楚", "例题很好"}) {
            AppRun.click(details, R.id.comment_ll);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etContent)).setText(text);
            dialog.findViewById(R.id.btn_comment).performClick();
            AppRun.until(() -> rows.size() > 0 && text.equals(((StudyCommentListBean.DataBean.RowsBean) rows.get(0)).getContents()));
        }
        StudyCommentListBean.DataBean.RowsBean first = (StudyCommentListBean.DataBean.RowsBean) rows.get(1);
        assertEquals("讲得清楚", first.getContents());

        StudyCommentDetailsActivity thread = open(StudyCommentDetailsActivity.class,
                new Intent().putExtra("parent_id", first.getId()).putExtra("courseId", id));
        // An empty reply is refused with a toast.
        AppRun.click(thread, R.id.btn_comment);
        assertEquals("请输入评论内容...", ShadowToast.getTextOfLatestToast());
        ((EditText) thread.findViewById(R.id.etContent)).setText("同意");
        AppRun.click(thread, R.id.btn_comment);
        RecyclerView list = thread.findViewById(R.id.recyclerView);
        List<?> replies = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        AppRun.until(() -> {
            // 1 << 30 is MeasureSpec.EXACTLY, so 1080 | (1 << 30) asks for exactly 1080 pixels;
            // the list is laid out on each poll until the load-more footer shows its end view,
            // meaning the replies have all loaded.
            list.measure(1080 | (1 << 30), 6000 | (1 << 30));
            list.layout(0, 0, 1080, 6000);
            return list.findViewById(R.id.load_more_load_end_view) != null && list.findViewById(R.id.load_more_load_end_view).isShown();
        });
        assertEquals(1, replies.size());
        assertEquals("同意", ((StudyCommentDetailsBean.DataBean.ToCommentBean) replies.get(0)).getReplyContents());
        // Three more replies make four in all, each newest at index 0.
        for (String text : new String[]{"赞成", "附议", "收获很大"}) {
            ((EditText) thread.findViewById(R.id.etContent)).setText(text);
            AppRun.click(thread, R.id.btn_comment);
            AppRun.until(() -> replies.size() > 0
                    && text.equals(((StudyCommentDetailsBean.DataBean.ToCommentBean) replies.get(0)).getReplyContents()));
        }

        StudyDetailsActivity again = open(StudyDetailsActivity.class, new Intent().putExtra("courseId", id));
        RecyclerView drawn = again.findViewById(R.id.recyclerView);
        // Reopening the details shows the two comments; after layout the first comment's row reads
        // "共4条回复 >", and tapping it opens the thread, which loads all four stored replies.
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) drawn.getAdapter()).getData().size() == 2);
        drawn.measure(1080 | (1 << 30), 6000 | (1 << 30));
        drawn.layout(0, 0, 1080, 6000);
        AppRun.withText(drawn, "共4条回复 >").performClick();
        StudyCommentDetailsActivity reread = AppRun.next();
        List<?> stored = ((BaseQuickAdapter<?, ?>) ((RecyclerView) reread.findViewById(R.id.recyclerView)).getAdapter()).getData();
        AppRun.until(() -> stored.size() == 4);
    }

    /** A comment thread whose comment is gone stays up when its header is tapped. */
    @Test
    public void tapsTheHeaderOfAThreadWhoseCommentIsGone() {
        AppRun.signUp("13160000035", "1");
        // Both ids name no stored comment, so the thread reports the content as missing with a
        // toast.
        StudyCommentDetailsActivity thread = open(StudyCommentDetailsActivity.class,
                new Intent().putExtra("parent_id", "gone1316").putExtra("courseId", "gone1316"));
        AppRun.until(() -> "该内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = thread.findViewById(R.id.recyclerView);
        // The list is laid out at 1080 by 1920 so the header's reply and like views exist to tap;
        // neither tap may close the screen.
        list.measure(1080 | (1 << 30), 1920 | (1 << 30));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.txt_reply_comment).performClick();
        list.findViewById(R.id.rl_zan).performClick();
        assertFalse(thread.isFinishing());
    }
}
