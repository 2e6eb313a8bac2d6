/*
 * Checks that a question's pictures and video open in a full-screen pager, and that the video
 * plays from that pager. The test uploads files to get ids, then posts a question whose contents
 * JSON holds a text block, an image block and a video block. It opens the thread screen and taps
 * the video. It then expects a pager of two pages that starts on the video, and expects the play
 * button to start the full-screen activity.
 */
package com.welrerio.iteacher.activityNew.question;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.PostedAnswerBean;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.root;
import static com.welrerio.iteacher.activityNew.question.QuestionThreadTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ViewerTest {

    /**
     * Starts the shared server once for the whole class, before any test method runs.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Lets the screens' animations end, so none is left running into the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /**
     * Sends the file under the "pic" key and returns the id string that the upload call yields.
     * The tests put this id into question contents.
     */
    static String upload(File file) throws Exception {
        RequestParams params = new RequestParams();
        params.put("pic", ".png", file);
        return (String) AppRun.call(h -> HttpUtils.getuploadImage(RuntimeEnvironment.getApplication(), params, h));
    }

    /** The shown view of that id that takes taps. */
    static View shown(View view, int id) {
        // Checks the node itself first and then its children depth-first in child order, so the
        // first match in that order wins. isShown also fails for views under a hidden parent. The
        // method returns null when nothing matches.
        if (view.getId() == id && view.isShown() && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsAQuestionsPicturesAndVideoFullScreen() throws Exception {
        AppRun.signUp("13170000051", "1");
        String picture = upload(PostQuestionTest.picture());
        // Uploads the same picture file a second time. Its id becomes the videoId of the video
        // block.
        String video = upload(PostQuestionTest.picture());
        RequestParams params = new RequestParams();
        params.put("categoryId", "1");
        params.put("title", "Q9看图提问");
        // The image block and the video block each carry a pictureId, and the video block adds a
        // videoId and a size of 640 by 360. Together they yield the two pages checked below.
        params.put("contents", "[{\"type\":\"text\",\"value\":\"Q9看图\"},{\"type\":\"image\",\"value\":\"/sdcard/a.png\",\"ext\":{\"pictureId\":\"" + picture
                + "\"}},{\"type\":\"video\",\"value\":\"/sdcard/b.png\",\"ext\":{\"pictureId\":\"" + picture + "\",\"videoId\":\"" + video + "\",\"width\":\"640\",\"height\":\"360\"}}]");
        params.put("isReward", "0");
        params.put("acceptCount", "2");
        String question = ((PostedAnswerBean.DataBean) AppRun.call(h -> HttpUtils.postQuestion(RuntimeEnvironment.getApplication(), params, h))).getQuestionId();
        ThreadsDetailsActivity thread = open(ThreadsDetailsActivity.class, "threads_details_id", question);
        // Waits until the video area is both shown and clickable, because the thread's contents
        // load asynchronously.
        AppRun.until(() -> shown(root(thread), R.id.video_rl) != null);
        shown(root(thread), R.id.video_rl).performClick();
        AppRun.until(() -> true);
        ViewPagerShowcasingsActivity viewer = AppRun.next();
        ViewPager pages = viewer.findViewById(R.id.vp_pics);
        // The pager holds two pages, one for the image and one for the video. It opens at index 1
        // because the tapped video is the second media block.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        AppRun.until(() -> shown(root(viewer), R.id.btn_play) != null);
        shown(root(viewer), R.id.btn_play).performClick();
        AppRun.until(() -> true);
        // The full-screen player is matched by the suffix of its class name only.
        assertTrue(AppRun.started().getComponent().getClassName().endsWith("JCFullScreenActivity"));
    }
}
