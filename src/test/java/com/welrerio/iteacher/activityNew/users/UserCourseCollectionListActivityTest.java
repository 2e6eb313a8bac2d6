/*
 * Builds collection and study-history data through the server for a second account, then checks
 * three list screens against that data. view() fetches a course's details as that account, which
 * places the course in its history, and collect() adds it to its collection. One list activity
 * shows either collections or history, chosen by its study_flag extra. The steps depend on each
 * other: a course is dropped from the collection by long press, the older collection screen must
 * then show only the other course, and the dropped course is collected again from the history.
 */
package com.welrerio.iteacher.activityNew.users;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.StudyCollectListActivity;
import com.welrerio.iteacher.activityNew.study.StudyRun;
import com.welrerio.iteacher.activityNew.study.bean.StudyCollectListBean;
import com.welrerio.iteacher.bean.UserCourseCollectionBean;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCourseCollectionListActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * The flag selects the list: with 1 the screen shows the collection title, with 2 the history
     * title.
     */
    private static <T extends Activity> T open(Class<T> type, String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("study_flag", flag);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each list here is read through the BaseQuickAdapter behind its recyclerView, whose data list
     * holds rows only, not header views.
     */
    private static List<?> rows(Activity screen) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    private static void view(String courseId) {
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        AppRun.call(h -> HttpUtils.getCourseDetails(RuntimeEnvironment.getApplication(), params, h));
    }

    private static void collect(String courseId) {
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        params.put("status", "0");
        AppRun.call(h -> HttpUtils.getAddUserCourseCollection(RuntimeEnvironment.getApplication(), params, h));
    }

    /** Collected courses (un-collected by long press), the study history (collected again by long press), and the older collection list. */
    @Test
    public void listsCollectionsAndHistoryAndUncollects() throws Exception {
        AppRun.signUp("13160000071", "2");
        String first = StudyRun.course("整式1316", "1", "", "");
        String second = StudyRun.course("分式1316", "1", "", "");
        // Both courses come from the first account; everything after this runs as the second.
        AppRun.signUp("13160000072", "1");
        view(first);
        view(second);
        collect(first);
        collect(second);

        UserCourseCollectionListActivity collected = open(UserCourseCollectionListActivity.class, "1");
        assertEquals("我的收藏", ((TextView) collected.findViewById(R.id.txt_title)).getText().toString());
        AppRun.until(() -> rows(collected).size() == 2);
        RecyclerView list = collected.findViewById(R.id.recyclerView);
        // 1 << 30 is MeasureSpec.EXACTLY, so 1080 | (1 << 30) = 1073742904 asks for exactly 1080
        // pixels. The list needs a size before it creates the view holders that get long-pressed.
        list.measure(1080 | (1 << 30), 6000 | (1 << 30));
        list.layout(0, 0, 1080, 6000);
        String dropped = ((UserCourseCollectionBean.DataBean.RowsBean) rows(collected).get(0)).getId();
        // Adapter positions count header views, so the first data row sits at the header count;
        // with one header it is position 1.
        list.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).itemView.performLongClick();
        assertTrue(StudyRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏"));
        AppRun.until(() -> rows(collected).size() == 1);

        UserCourseCollectionListActivity history = open(UserCourseCollectionListActivity.class, "2");
        assertEquals("学习记录", ((TextView) history.findViewById(R.id.txt_title)).getText().toString());
        AppRun.until(() -> rows(history).size() == 2);

        StudyCollectListActivity older = open(StudyCollectListActivity.class, "1");
        AppRun.until(() -> rows(older).size() == 1);
        // The older screen reads the same collection, so its one row must be the course that was
        // not dropped.
        assertTrue(!dropped.equals(((StudyCollectListBean.DataBean.RowsBean) rows(older).get(0)).getId()));

        RecyclerView records = history.findViewById(R.id.recyclerView);
        records.measure(1080 | (1 << 30), 6000 | (1 << 30));
        records.layout(0, 0, 1080, 6000);
        int header = ((BaseQuickAdapter<?, ?>) records.getAdapter()).getHeaderLayoutCount();
        // Picks the history row of the dropped course: index 0 if the first row's id matches it,
        // otherwise 1. This relies on the history holding exactly the two viewed courses.
        int again = ((UserCourseCollectionBean.DataBean.RowsBean) rows(history).get(0)).getId().equals(dropped) ? 0 : 1;
        UserCourseCollectionBean.DataBean.RowsBean record = (UserCourseCollectionBean.DataBean.RowsBean) rows(history).get(again);
        records.findViewHolderForAdapterPosition(header + again).itemView.performLongClick();
        assertTrue(StudyRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏"));
        // The wait watches the same row object, so it passes only if the screen updates that row
        // in place rather than replacing it with new objects.
        AppRun.until(() -> "1".equals(record.getIsCollection()));
        assertEquals("a collected record stays in the study record", 2, rows(history).size());
    }
}
