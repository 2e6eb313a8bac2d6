/*
 * Holds the image-text detail screen tests and two helpers, send and text, that the other detail
 * tests in this package import. In the first test one account posts and a second reads the post.
 * The reader comments twice, replies to the older comment, likes it, likes and follows the post,
 * and collects then uncollects it. The collection count is checked through the server, and the
 * report entry is checked to start the report screen. The second test checks the author's sex
 * icon.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An image-text post read, commented, replied to, liked, followed, collected and reported. */
@RunWith(RobolectricTestRunner.class)
public class ImageTextDetailsActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Types text into the latest dialog's input and presses its send button; the caller must
     * already have opened the comment dialog.
     */
    static void send(String text) {
        ((EditText) CommunityRun.dialog().findViewById(R.id.etContent)).setText(text);
        CommunityRun.dialog().findViewById(R.id.btn_comment).performClick();
    }

    /**
     * Reads the text of the TextView with id under view; a view of another type fails with
     * ClassCastException.
     */
    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsRepliesLikesFollowsCollectsAndReports() {
        AppRun.signUp("13150000061", "1");
        String weiboId = CommunityRun.post("乙一", "正文").getId();
        AppRun.signUp("13150000062", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageTextDetailsActivity.class).putExtra("weiboId", weiboId).putExtra("objType", "0");
        ImageTextDetailsActivity detail = Robolectric.buildActivity(ImageTextDetailsActivity.class, intent).setup().get();
        AppRun.until(() -> "乙一".equals(text(detail.getWindow().getDecorView(), R.id.title_ask)));

        AppRun.click(detail, R.id.comment_ll);
        send(" ");
        // A single space is rejected as blank with the enter-a-comment toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        send("写得好");
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // Row 0 is not a comment row, so the first comment appears at row 1.
        AppRun.until(() -> comments.getAdapter().getItemCount() > 1 && "写得好".equals(text(CommunityRun.row(comments, 1), R.id.txt_comment_content)));
        AppRun.click(detail, R.id.comment_ll);
        send("再来");
        AppRun.until(() -> "再来".equals(text(CommunityRun.row(comments, 1), R.id.txt_comment_content)));
        // After the second comment, "再来" sits in row 1 and "写得好" has moved to row 2, giving a
        // count of 2.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.txt_comment));

        // Tapping the comment text in row 2 opens a reply to that comment, which the following
        // send fills in.
        CommunityRun.row(comments, 2).findViewById(R.id.txt_comment_content).performClick();
        send("谢谢");
        RecyclerView replies = CommunityRun.row(comments, 2).findViewById(R.id.comment_item_recy);
        // The row is looked up again on each check, because the adapter may rebind a new view for
        // row 2 once the reply arrives.
        AppRun.until(() -> CommunityRun.row(comments, 2).<RecyclerView>findViewById(R.id.comment_item_recy).getAdapter().getItemCount() == 1);
        CommunityRun.row(comments, 2).findViewById(R.id.rl_zan).performClick();
        AppRun.until(() -> "1".equals(text(CommunityRun.row(comments, 2), R.id.txt_zan_num)));

        AppRun.click(detail, R.id.zan_ll);
        AppRun.until(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.txt_zan)));
        detail.findViewById(R.id.payattentionto).performClick();
        AppRun.until(() -> "已关注".equals(text(detail.getWindow().getDecorView(), R.id.payattentionto)));

        AppRun.click(detail, R.id.img_right);
        CommunityRun.tap(CommunityRun.dialog(), "收藏");
        RequestParams page = new RequestParams();
        page.put("pageIndex", "1");
        // Collecting is checked on the server, because the page shows no count; one row means the
        // post was added.
        AppRun.until(() -> ((DiaryCollectionBeanV5.DataBean) AppRun.call(h -> HttpUtils.getCollectionsList(detail, page, h, null))).getRows().size() == 1);
        AppRun.click(detail, R.id.img_right);
        CommunityRun.tap(CommunityRun.dialog(), "取消收藏");
        // After uncollecting, the server's list for the same page is empty again.
        AppRun.until(() -> ((DiaryCollectionBeanV5.DataBean) AppRun.call(h -> HttpUtils.getCollectionsList(detail, page, h, null))).getRows().isEmpty());
        AppRun.click(detail, R.id.img_right);
        CommunityRun.tap(CommunityRun.dialog(), "举报");
        Intent report = AppRun.started();
        assertEquals(TipOffActivity.class.getName(), report.getComponent().getClassName());
        // The report screen is only started, not run, and it must receive the same post id.
        assertEquals(weiboId, report.getStringExtra("weiboId"));
    }

    @Test
    public void anotherUsersPostShowsTheAuthorsSex() {
        AppRun.signUp("13150000063", "1");
        String weiboId = CommunityRun.post("乙二", "正文").getId();
        AppRun.signUp("13150000064", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageTextDetailsActivity.class).putExtra("weiboId", weiboId).putExtra("objType", "0");
        ImageTextDetailsActivity detail = Robolectric.buildActivity(ImageTextDetailsActivity.class, intent).setup().get();
        AppRun.until(() -> "乙二".equals(text(detail.getWindow().getDecorView(), R.id.title_ask)));
        ImageView sex = detail.getWindow().getDecorView().findViewById(R.id.img_sex);
        // The author signed up with "1" as the second argument, and the icon is checked by the
        // resource it was created from, the boy mipmap.
        assertEquals(R.mipmap.icon_boy3x, shadowOf(sex.getDrawable()).getCreatedFromResId());
    }
}
