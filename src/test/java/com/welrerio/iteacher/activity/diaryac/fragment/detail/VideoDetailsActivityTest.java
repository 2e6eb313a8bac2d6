/*
 * Checks the video detail screen from a second account after the first account publishes a video.
 * The reader likes, comments and follows, each confirmed by text the screen shows. The full-screen
 * button must then start the full-screen player with an mp4 url. The player activity is only
 * captured as an intent, not run.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.bean.DiaryBeanV5;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivityTest.send;
import static com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A video post liked, commented, followed and played full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void likesCommentsFollowsAndGoesFullScreen() throws Exception {
        AppRun.signUp("13150000121", "1");
        // The returned row carries the id the detail screen is opened with.
        DiaryBeanV5.DataBean.RowsBean video = CommunityRun.video("庚一");
        AppRun.signUp("13150000122", "1");
        // objType "1" is passed here for the video post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("weiboId", video.getId()).putExtra("objType", "1");
        VideoDetailsActivity detail = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        AppRun.until(() -> "老师0121".equals(text(detail.getWindow().getDecorView(), R.id.txt_title_name)));

        AppRun.click(detail, R.id.zan_ll);
        AppRun.until(() -> "1".equals(text(detail.findViewById(R.id.zan_ll), R.id.txt_zan)));
        AppRun.click(detail, R.id.comment_ll);
        send("拍得清楚");
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // The comment must be loaded past row 0 before row 1's text is read.
        AppRun.until(() -> comments.getAdapter().getItemCount() > 1 && "拍得清楚".equals(text(CommunityRun.row(comments, 1), R.id.txt_comment_content)));
        detail.findViewById(R.id.img_attention).performClick();
        AppRun.until(() -> "已关注".equals(text(detail.getWindow().getDecorView(), R.id.img_attention)));

        detail.findViewById(R.id.jc_fullscreen).performClick();
        Intent full = AppRun.started();
        assertEquals(VideoFullscreenActivity.class.getName(), full.getComponent().getClassName());
        // Only the url's suffix is checked, since the full address depends on the server.
        assertTrue(full.getStringExtra("url").endsWith(".mp4"));
    }
}
