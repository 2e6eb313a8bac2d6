/*
 * Publishes image-text posts and then checks what the server stored. write builds the screen,
 * fills in the title and content, and, when pictures are given, opens the picker from the first
 * grid cell and answers it with those items. The test sends one post with two pictures and a
 * topic, and a second post that is anonymous and has neither. It then looks up each stored post by
 * its title.
 */
package com.welrerio.iteacher.activity.posted;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.CommunityRun;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.XsEditTextWithCount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an image-text post. */
@RunWith(RobolectricTestRunner.class)
public class PostedImageTextActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private PostedImageTextActivity write(String title, String contents, ImageItem... pictures) {
        PostedImageTextActivity post = Robolectric.buildActivity(PostedImageTextActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.headings_et)).setText(title);
        ((XsEditTextWithCount) post.findViewById(R.id.edit)).setInputContent(contents);
        if (pictures.length > 0) {
            // Tapping grid cell 0 starts the image picker.
            CommunityRun.row(post.findViewById(R.id.recyclerView), 0).performClick();
            Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(pictures)));
            // getNextStartedActivity consumes the picker Intent, and receiveResult answers it as
            // the picker's result.
            shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS, picked);
        }
        return post;
    }

    @Test
    public void publishesWithPicturesAndTopicOrAnonymously() {
        AppRun.signUp("13150000011", "1");
        String me = PreferencesUtil.getUserId();

        PostedImageTextActivity post = write("春游记", "第一天", CommunityRun.image(40, 30), CommunityRun.image(20, 10));
        RecyclerView topics = post.findViewById(R.id.labelling_recyclerView);
        // Topics load from the server, and at least two are needed because row 1 is tapped.
        AppRun.until(() -> topics.getAdapter().getItemCount() > 1);
        CommunityRun.row(topics, 1).findViewById(R.id.txt_item).performClick();
        AppRun.click(post, R.id.text_send);
        AppRun.until(post::isFinishing);
        assertEquals(1, shadowOf(post).getResultCode());
        // Finds this user's type "1" post on the server by its title.
        DiaryBeanV5.DataBean.RowsBean row = CommunityRun.row(me, "1", "春游记");
        assertEquals("第一天", row.getContents());
        assertEquals(2, row.getPictures().size());
        assertTrue(row.getTopicName().length() > 0);
        // A post with a topic and no anonymity box stores "1" here.
        assertEquals("1", row.getIsRealname());

        post = write("悄悄话", "不署名");
        AppRun.click(post, R.id.anonymity_cb);
        AppRun.click(post, R.id.text_send);
        AppRun.until(post::isFinishing);
        row = CommunityRun.row(me, "1", "悄悄话");
        // The anonymous post picked nothing, so it stores no pictures, an empty topic, and "0" for
        // real name.
        assertEquals(0, row.getPictures().size());
        assertEquals("", row.getTopicName());
        assertEquals("0", row.getIsRealname());
    }
}
