/*
 * Publishes a picked video and checks the stored post through the video-details call. video writes
 * a small file, registers a frame for its path with Robolectric's media shadow, and passes a
 * VideoItem with that size as the "videos" extra. The test first sends with no title and expects a
 * refusal. It then fills the title, picks the first topic, sends, and checks that the stored
 * title, size, video URL, cover and topic all came through.
 */
package com.welrerio.iteacher.activity.posted;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.evvenia.imagepicker.bean.VideoItem;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.XsEditTextWithCount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a picked video with a title and a topic. */
@RunWith(RobolectricTestRunner.class)
public class PostedVideoActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** A video as the video picker hands it to MainActivityNew, whose first frame the platform can read. */
    private Intent video(int width, int height) throws Exception {
        File file = File.createTempFile("video", ".mp4");
        // A few bytes are enough, because the frame comes from the shadow and not from reading the
        // file.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Registers a bitmap of the given size at time 1 for this path, so a frame read from the
        // file gets that bitmap.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.parse(file.getPath()), 1, frame);
        VideoItem item = new VideoItem();
        item.path = file.getPath();
        item.width = width;
        item.height = height;
        // The size is the byte length just written.
        item.size = file.length();
        return new Intent(RuntimeEnvironment.getApplication(), PostedVideoActivity.class).putExtra("videos", item);
    }

    @Test
    public void publishesTheVideoWithItsSizeAfterAnEmptyTitleIsRefused() throws Exception {
        AppRun.signUp("13150000031", "1");
        PostedVideoActivity post = Robolectric.buildActivity(PostedVideoActivity.class, video(640, 360)).setup().get();
        AppRun.click(post, R.id.text_send);
        // Sending with no title is refused at once, before the topics have loaded.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((XsEditTextWithCount) post.findViewById(R.id.contentEt)).setInputContent("公开课片段");
        RecyclerView topics = post.findViewById(R.id.labelling_recyclerView);
        // Topics load from the server, and the first one is picked.
        AppRun.until(() -> topics.getAdapter().getItemCount() > 0);
        CommunityRun.row(topics, 0).findViewById(R.id.txt_item).performClick();
        AppRun.click(post, R.id.text_send);
        AppRun.until(post::isFinishing);

        RequestParams params = new RequestParams();
        // This user's newest type "3" post is the video just sent.
        params.put("weiboId", CommunityRun.rows(PreferencesUtil.getUserId(), "3").get(0).getId());
        params.put("type", "1");
        ShiYuDetailsBean.DataBean video = (ShiYuDetailsBean.DataBean) AppRun.call(h -> HttpUtils.getShiYuDetails(post, params, h, null));
        assertEquals("公开课片段", video.getTitle());
        // The stored size is the VideoItem's 640 by 360, returned as strings.
        assertEquals("640", video.getVideoWidth());
        assertEquals("360", video.getVideoHeight());
        assertTrue(video.getVideoUrl().endsWith(".mp4"));
        // A non-empty cover URL shows that a cover was stored with the video.
        assertFalse(video.getCoverImgUrl().isEmpty());
        assertFalse(video.getTopicName().isEmpty());
    }
}
