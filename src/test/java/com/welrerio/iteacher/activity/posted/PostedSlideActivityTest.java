/*
 * Publishes a slide set and checks the stored pictures through the slide-details call. pick
 * answers the image picker that the screen last started with the given items. The first test picks
 * two pictures and captions the first. It then re-picks the second from its cell's dialog, so the
 * server must store the caption only on the first picture and the replacement image's width. The
 * second test checks that sending with no pictures is refused and the screen stays open.
 */
package com.welrerio.iteacher.activity.posted;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.XsEditTextWithCount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Publishing slides with captions. */
@RunWith(RobolectricTestRunner.class)
public class PostedSlideActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private void pick(PostedSlideActivity post, ImageItem... pictures) {
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(pictures)));
        // The Intent answered is the one the screen last started, which must be the image picker.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS, picked);
    }

    @Test
    public void publishesSlidesWithACaptionAndARepickedPicture() {
        AppRun.signUp("13150000021", "1");
        PostedSlideActivity post = Robolectric.buildActivity(PostedSlideActivity.class).setup().get();
        RecyclerView grid = post.findViewById(R.id.recyclerView);
        // The empty first cell starts the picker.
        CommunityRun.row(grid, 0).performClick();
        pick(post, CommunityRun.image(40, 30), CommunityRun.image(20, 10));

        // Cell 0 now holds a picture, so tapping it opens its action dialog instead of the picker.
        CommunityRun.row(grid, 0).performClick();
        CommunityRun.tap(CommunityRun.dialog(), "添加描述");
        ((XsEditTextWithCount) CommunityRun.dialog().findViewById(R.id.contentEt)).setInputContent("第一张");
        CommunityRun.dialog().findViewById(R.id.btn_ok).performClick();
        // Re-picking starts the picker again, and the 60 by 50 image takes the place of the 20 by
        // 10 one.
        CommunityRun.row(grid, 1).performClick();
        CommunityRun.tap(CommunityRun.dialog(), "重新上传");
        pick(post, CommunityRun.image(60, 50));
        AppRun.click(post, R.id.text_send);
        AppRun.until(post::isFinishing);

        RequestParams params = new RequestParams();
        // This user's newest type "2" post is the slide set just sent, and its id fetches the
        // details.
        params.put("weiboId", CommunityRun.rows(PreferencesUtil.getUserId(), "2").get(0).getId());
        params.put("type", "2");
        ShiYuDetailsBean.DataBean slides = (ShiYuDetailsBean.DataBean) AppRun.call(h -> HttpUtilsV213.getHuanDengDetails(post, params, h, null));
        assertEquals(2, slides.getPictures().size());
        assertEquals("第一张", slides.getPictures().get(0).getDescription());
        // Only the first picture was captioned, and the second reports width "60", which shows the
        // re-picked image replaced it.
        assertEquals("", slides.getPictures().get(1).getDescription());
        assertEquals("60", slides.getPictures().get(1).getWidth());
    }

    @Test
    public void slidesWithoutPicturesAreRefused() {
        AppRun.signUp("13150000022", "1");
        PostedSlideActivity post = Robolectric.buildActivity(PostedSlideActivity.class).setup().get();
        AppRun.click(post, R.id.text_send);
        // With no pictures, the send is refused by a toast and the screen does not finish.
        AppRun.until(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());
    }
}
