/*
 * Writes an article of text and picture blocks, previews it and publishes it. Submit is refused
 * first for a missing title and then for having no blocks. The text block and the picture block
 * are added by feeding results straight into the writing screen instead of driving their editors.
 * The published row is then found by user and title and checked for its text, its one picture and
 * a png cover.
 */
package com.welrerio.iteacher.activityNew.community;

import android.content.Intent;
import android.widget.EditText;

import com.evvenia.imagepicker.ImagePicker;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing an article of text and picture blocks, previewing it and publishing it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTextImageActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void previewsAndPublishesTheBlocksAfterTheTitleAndBlockChecks() {
        AppRun.signUp("13150000041", "1");
        CommunityTextImageActivity write = Robolectric.buildActivity(CommunityTextImageActivity.class).setup().get();
        AppRun.click(write, R.id.txt_right);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.title_question)).setText("我的第一堂课");
        AppRun.click(write, R.id.txt_right);
        assertEquals("请选择图文", ShadowToast.getTextOfLatestToast());

        AppRun.click(write, R.id.iv_text_question);
        // Result code 20 with the content extra stands for what the text editor sends back.
        shadowOf(write).receiveResult(AppRun.started(), 20, new Intent().putExtra("content", "开场白"));
        AppRun.click(write, R.id.iv_image_question);
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(CommunityRun.image(80, 60))));
        // The picker's result code and items extra deliver one generated image as the picked
        // picture.
        shadowOf(write).receiveResult(AppRun.started(), ImagePicker.RESULT_CODE_ITEMS, picked);
        AppRun.click(write, R.id.txt_right);
        PreCommunityActivity preview = AppRun.next();
        AppRun.click(preview, R.id.txt_right);
        // Publishing from the preview finishes both the preview and the writing screen.
        AppRun.until(() -> preview.isFinishing() && write.isFinishing());

        // Finds the published row for this user and title.
        DiaryBeanV5.DataBean.RowsBean row = CommunityRun.row(PreferencesUtil.getUserId(), "4", "我的第一堂课");
        assertEquals("开场白", row.getContents());
        assertEquals(1, row.getPictures().size());
        // The one picture block becomes the row's only picture, and the cover url ends in .png.
        assertTrue(row.getCoverImgUrl().endsWith(".png"));
    }
}
