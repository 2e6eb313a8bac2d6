/*
 * Exercises a text-only post's detail screen and then the reply thread of one comment on it. Setup
 * goes straight to the server: the author comments once, and a second account sends four replies
 * to that comment through reply. The test then likes the post and adds a comment in the detail
 * screen. It opens the thread from the "4 replies" link, sends replies there, and checks the
 * server's own list of the thread. The send and text helpers come from
 * ImageTextDetailsActivityTest.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.bean.DetailsSendCommentBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivityTest.send;
import static com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A text post's detail, through its numeric click ids, then the whole reply thread of a comment. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsDetailsActivtiyTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Posts a reply to comment parentId addressed to toUserId. commentType "2" marks it as a
     * reply, whereas the top-level comment in the test uses "1".
     */
    private static void reply(String weiboId, String parentId, String toUserId, String contents) {
        RequestParams params = new RequestParams();
        params.put("weiboId", weiboId);
        params.put("objType", "0");
        params.put("contents", contents);
        params.put("commentType", "2");
        params.put("parentId", parentId);
        params.put("toUserId", toUserId);
        AppRun.call(h -> HttpUtils.sendCommentMessage(RuntimeEnvironment.getApplication(), params, h));
    }

    /**
     * Counts the adapter's data list instead of getItemCount, so header or footer rows do not skew
     * the number of replies.
     */
    private static int replies(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void likesCommentsAndOpensTheReplyThreadWhereRepliesAreSent() {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.signUp("13150000071", "1");
        String weiboId = CommunityRun.post("丁一", "只有文字").getId();
        RequestParams comment = new RequestParams();
        comment.put("weiboId", weiboId);
        comment.put("objType", "0");
        comment.put("commentType", "1");
        comment.put("contents", "沙发");
        // The returned bean gives the id of the top-level comment that the replies hang under.
        String commentId = ((DetailsSendCommentBean.DataBean) AppRun.call(h -> HttpUtils.sendCommentSendMessage(app, comment, h))).getId();
        // Read before the second signUp, so author is the post's creator and the addressee of
        // every reply.
        String author = PreferencesUtil.getUserId();
        AppRun.signUp("13150000072", "1");
        for (int i = 1; i <= 4; i++) {
            reply(weiboId, commentId, author, "回复" + i);
        }

        Intent intent = new Intent(app, DynamicsDetailsActivtiy.class).putExtra("weiboId", weiboId).putExtra("objType", "0");
        DynamicsDetailsActivtiy detail = Robolectric.buildActivity(DynamicsDetailsActivtiy.class, intent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // More than one item means at least one comment row has loaded beyond row 0.
        AppRun.until(() -> comments.getAdapter().getItemCount() > 1);
        AppRun.until(() -> "只有文字".equals(text(detail.getWindow().getDecorView(), R.id.txt_content)));
        AppRun.click(detail, R.id.zan_ll);
        AppRun.until(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.txt_zan)));
        AppRun.click(detail, R.id.comment_ll);
        send("板凳");
        // The new comment lands in row 1, which pushes the setup comment down to row 2; the tap
        // further down relies on that.
        AppRun.until(() -> "板凳".equals(text(CommunityRun.row(comments, 1), R.id.txt_comment_content)));
        // Six counts the one setup comment, its four replies and the new comment: 1 + 4 + 1.
        assertEquals("6", text(detail.findViewById(R.id.comment_ll), R.id.txt_comment));
        AppRun.click(detail, R.id.exceptional_ll);

        // The link text embeds the reply count, so it only matches while the thread holds exactly
        // four replies.
        CommunityRun.tap(CommunityRun.row(comments, 2), "共4条回复 >");
        CommentDetailsActivity thread = AppRun.next();
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        // The thread opens with the four replies sent during setup.
        AppRun.until(() -> replies(replies) == 4);
        AppRun.click(thread, R.id.btn_comment);
        // An empty reply is refused with the enter-a-comment toast and is not sent.
        assertEquals("请输入评论内容...", ShadowToast.getTextOfLatestToast());
        ((EditText) thread.findViewById(R.id.etContent)).setText("第五条");
        AppRun.click(thread, R.id.btn_comment);
        AppRun.until(() -> replies(replies) == 5);
        // The newest reply shows in row 1, and its text ends with the typed content.
        assertTrue(text(CommunityRun.row(replies, 1), R.id.txt_comment).endsWith("第五条"));

        // Tapping a name in a reply row sets that user as the target of the next reply.
        CommunityRun.row(replies, 2).findViewById(R.id.txt_name).performClick();
        ((EditText) thread.findViewById(R.id.etContent)).setText("回你");
        AppRun.click(thread, R.id.btn_comment);
        AppRun.until(() -> replies(replies) == 6);
        RequestParams all = new RequestParams();
        all.put("commentId", commentId);
        all.put("pageIndex", "1");
        com.welrerio.iteacher.bean.CommentDetailsBean.DataBean page = (com.welrerio.iteacher.bean.CommentDetailsBean.DataBean) AppRun.call(h -> HttpUtils.getCommentDetails(app, all, h));
        assertEquals(6, page.getToComment().size());
        // The server's page lists six replies, and the entry at index 5 has item type 2.
        assertEquals(2, page.getToComment().get(5).getItemType());

        thread.findViewById(R.id.rl_zan).performClick();
        AppRun.until(() -> "1".equals(text(thread.getWindow().getDecorView(), R.id.txt_zan_num)));
    }
}
