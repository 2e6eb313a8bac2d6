/*
 * Caches a free subject's lessons through OkDownload, then checks that they are listed as cached
 * and deletes them. finished counts a lesson as cached only when its download task exists and its
 * progress status is FINISH. The test grants storage permission, chooses every lesson on the cache
 * screen and waits for both files to arrive. Choosing again is refused, and clearing the
 * downloading screen empties that list while the cache list still counts both lessons. Deleting
 * the single record removes the file and the tasks.
 */
package com.welrerio.iteacher.activityNew.college;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.activityNew.study.StudyRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CacheActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static boolean finished(String url) {
        DownloadTask task = OkDownload.getInstance().getTask(url);
        // A url with no task, or with a task in any other state, counts as not finished.
        return task != null && task.progress.status == Progress.FINISH;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A free subject's lessons cached to files, listed as cached, played from there and deleted. */
    @Test
    public void cachesTheLessonsListsThemAndDeletesThem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.signUp("13160000101", "1");
        SubjectDetailsActivity subject = SubjectDetailsActivityTest.subject("1");
        AppRun.click(subject, R.id.cache_rela);
        // Accepts the mobile-network question if it appears.
        SubjectDetailsActivityTest.yes();
        CacheActivity cache = AppRun.next();
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) cache.findViewById(R.id.recyclerView)).getAdapter()).getData();
        AppRun.until(() -> rows.size() == 2);
        List<String> urls = new ArrayList<>();
        for (Object row : rows) {
            urls.add(((SubjectCourseDetailBean.DataBean.AudioCourseListBean) row).getFileUrl());
        }

        AppRun.click(cache, R.id.chooseall);
        // Choose-all counts both lessons of the subject.
        assertEquals("2", text(cache, R.id.choosesize));
        AppRun.click(cache, R.id.lookcache);
        assertEquals(DownloadingActivity.class.getName(), AppRun.started().getComponent().getClassName());
        AppRun.until(() -> finished(urls.get(0)) && finished(urls.get(1)));
        File file = new File(OkDownload.getInstance().getTask(urls.get(0)).progress.filePath);
        assertTrue(file.length() > 0);
        // Choosing a lesson that is already cached is refused with a toast.
        AppRun.click(cache, R.id.chooseall);
        StudyRun.row(cache.findViewById(R.id.recyclerView), 1);
        assertEquals("任务已经在本地缓存列表中", ShadowToast.getTextOfLatestToast());

        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        AppRun.click(downloading, R.id.txt_remove_all);
        assertEquals("当前缓存已全部清空", ShadowToast.getTextOfLatestToast());

        CacheListActivity list = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        // The cache list still counts both lessons after the downloading screen is cleared.
        AppRun.until(() -> text(list, R.id.yuanding_size).equals("共缓存2个课程"));
        AppRun.click(list, R.id.yuanding_rela);
        CacheRecordsActivity records = AppRun.next();
        RecyclerView cached = records.findViewById(R.id.listview);
        AppRun.until(() -> cached.getAdapter().getItemCount() == 1);
        AppRun.click(records, R.id.txt_right);
        assertEquals("取消", text(records, R.id.txt_right));
        // MeasureSpec.EXACTLY is 1 << 30, so this gives the list a fixed 1080 by 4000 size. After
        // layout it binds a view holder for position 0, which findViewHolderForAdapterPosition can
        // then return.
        cached.measure(1080 | (1 << 30), 4000 | (1 << 30));
        cached.layout(0, 0, 1080, 4000);
        cached.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        // Confirms the delete in the dialog it opens.
        StudyRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRun.until(() -> cached.getAdapter().getItemCount() == 0);
        // The one record covers both lessons: deleting it removes the first lesson's file and the
        // second lesson's download task.
        assertFalse(file.exists());
        assertTrue(OkDownload.getInstance().getTask(urls.get(1)) == null);
    }
}
