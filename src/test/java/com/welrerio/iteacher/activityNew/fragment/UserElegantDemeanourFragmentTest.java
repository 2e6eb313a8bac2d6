/*
 * Tests the showcase section of UserMsgActivity for a user signed up with "1": picked photos are
 * uploaded, one is deleted, and a picked video is either left out or shown with a player. Each
 * change is checked again on a freshly built UserMsgActivity, showing it was stored and not only
 * drawn. Picker results are fed in with receiveResult against the Intent AppRun.started() reports.
 * grid lays the list out on every call so its view holders exist.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.bean.VideoItem;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.user.UserMsgActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserElegantDemeanourFragmentTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static File picture(String name) throws IOException {
        // Writes a real 40 by 30 PNG into the app cache, overwriting any file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static RecyclerView grid(UserMsgActivity hub) {
        RecyclerView grid = hub.findViewById(R.id.recyclerView);
        // Under Robolectric a RecyclerView has no child views until measured and laid out; a fixed
        // 480 by 800 area gives position 0 a holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void showcasePhotosAreUploadedAndDeletedAndTheVideoGetsItsCover() throws IOException {
        AppRun.signUp("13120000010", "1");
        UserMsgActivity hub = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        AppRun.click(hub, R.id.txt_fengcai);
        // The empty view shows first, since the new user has no showcase yet.
        AppRun.until(() -> hub.findViewById(R.id.nothing_rl).isShown());
        AppRun.until(() -> grid(hub).findViewHolderForAdapterPosition(0) != null);
        // With no photos, position 0 starts the image picker, checked next by class name.
        grid(hub).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = AppRun.started();
        assertEquals("com.evvenia.imagepicker.ui.image.ImageGridActivity", picker.getComponent().getClassName());
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            ImageItem image = new ImageItem();
            image.path = picture(name).getPath();
            images.add(image);
        }
        shadowOf(hub).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", images));
        // Two uploaded photos plus one further row make three items.
        AppRun.until(() -> grid(hub).getAdapter().getItemCount() == 3);

        grid(hub).findViewHolderForAdapterPosition(0).itemView.performClick();
        // press picks the entry labelled 删除 in what the click opened.
        press("删除");
        AppRun.until(() -> grid(hub).getAdapter().getItemCount() == 2);
        UserMsgActivity again = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        AppRun.click(again, R.id.txt_fengcai);
        // A new activity still shows two items, so the deletion reached the server.
        AppRun.until(() -> grid(again).getAdapter().getItemCount() == 2);

        File video = picture("clip.mp4");
        // ShadowMediaMetadataRetriever returns this 32 by 18 frame for the file's path at time 1,
        // which the activity can read as the cover.
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.parse(video.getPath()), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        AppRun.click(hub, R.id.img_show_video);
        Intent videos = AppRun.started();
        assertEquals(2, videos.getIntExtra("videoSize", 0));
        VideoItem clip = new VideoItem();
        clip.path = video.getPath();
        clip.timeLong = 40000;
        ArrayList<VideoItem> clips = new ArrayList<>();
        clips.add(clip);
        // With timeLong 40000 and no size set, the empty view stays shown.
        shadowOf(hub).receiveResult(videos, 1005, new Intent().putExtra("extra_result_items", clips));
        assertTrue(hub.findViewById(R.id.nothing_rl).isShown());
        // The same item is reused with timeLong 20000 and a 1280 by 720 size; this time the player
        // view appears.
        clip.timeLong = 20000;
        clip.width = 1280;
        clip.height = 720;
        AppRun.click(hub, R.id.img_show_video);
        shadowOf(hub).receiveResult(AppRun.started(), 1005, new Intent().putExtra("extra_result_items", clips));
        AppRun.until(() -> hub.findViewById(R.id.img_show_player).isShown());
        UserMsgActivity third = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        AppRun.click(third, R.id.txt_fengcai);
        // A third activity shows the player on load, so the video was stored.
        AppRun.until(() -> third.findViewById(R.id.img_show_player).isShown());
    }
}
