/*
 * Checks the slide detail screen as seen by a second account. The author uploads two slide images,
 * and the post id is taken from the author's rows of type "2". The reader then likes the post,
 * comments, follows and collects it through the more menu. The collected entry is finally checked
 * on the server for type "2".
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivityTest.send;
import static com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;

/** Slides read, liked, commented, followed and collected. */
@RunWith(RobolectricTestRunner.class)
public class SlideDetailsActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void likesCommentsFollowsAndCollectsSlides() throws Exception {
        AppRun.signUp("13150000111", "1");
        // The two images differ in orientation, 40 by 30 and 30 by 40, so both shapes end up in
        // the same post.
        CommunityRun.slides(CommunityRun.image(40, 30), CommunityRun.image(30, 40));
        // Row 0 of the author's type "2" rows is taken to be the post just made, since the account
        // is new.
        String weiboId = CommunityRun.rows(PreferencesUtil.getUserId(), "2").get(0).getId();
        AppRun.signUp("13150000112", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideDetailsActivity.class).putExtra("weiboId", weiboId).putExtra("objType", "2");
        SlideDetailsActivity detail = Robolectric.buildActivity(SlideDetailsActivity.class, intent).setup().get();
        // The expected name ends in the same four digits as the author's mobile.
        AppRun.until(() -> "老师0111".equals(text(detail.getWindow().getDecorView(), R.id.txt_title_name)));

        AppRun.click(detail, R.id.zan_ll);
        // The like count is read from inside zan_ll, keeping the lookup to that button's own
        // txt_zan.
        AppRun.until(() -> "1".equals(text(detail.findViewById(R.id.zan_ll), R.id.txt_zan)));
        AppRun.click(detail, R.id.comment_ll);
        send("真好看");
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // Row 0 is not a comment row, so the new comment is expected at row 1.
        AppRun.until(() -> comments.getAdapter().getItemCount() > 1 && "真好看".equals(text(CommunityRun.row(comments, 1), R.id.txt_comment_content)));
        detail.findViewById(R.id.img_attention).performClick();
        // The follow view shows the followed label once the server accepts the follow.
        AppRun.until(() -> "已关注".equals(text(detail.getWindow().getDecorView(), R.id.img_attention)));

        AppRun.click(detail, R.id.more_iv);
        CommunityRun.tap(CommunityRun.dialog(), "收藏");
        RequestParams page = new RequestParams();
        page.put("pageIndex", "1");
        AppRun.until(() -> ((DiaryCollectionBeanV5.DataBean) AppRun.call(h -> HttpUtils.getCollectionsList(detail, page, h, null))).getRows().size() == 1);
        // The collection keeps the slide's type "2", the same value passed as objType.
        assertEquals("2", ((DiaryCollectionBeanV5.DataBean) AppRun.call(h -> HttpUtils.getCollectionsList(detail, page, h, null))).getRows().get(0).getType());
    }
}
