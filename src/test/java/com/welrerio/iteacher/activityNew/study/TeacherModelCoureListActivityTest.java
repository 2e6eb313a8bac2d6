/*
 * Covers one teacher's course list, seen by the teacher as their own and by another user, together
 * with the teacher search that leads to it. The list's adapter holds month groups, each with its
 * own inner list of course tiles; courses reads the course rows of the first group, and tile lays
 * out both lists to reach one tile. The test deletes, posts and unlocks courses, and each time it
 * opens the list it waits for exactly two courses.
 */
package com.welrerio.iteacher.activityNew.study;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.pops.SecurityPasswordKLEditText;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCoureListBean;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherModelCoureListActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static TeacherModelCoureListActivity courses(String userId, boolean own) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherModelCoureListActivity.class)
                .putExtra("userId", userId).putExtra("isActivityType", own);
        TeacherModelCoureListActivity list = Robolectric.buildActivity(TeacherModelCoureListActivity.class, intent).setup().get();
        // Two courses at both opens: first "Carl1316的课" and "反比例1316", then, after the deletion,
        // "反比例1316" and "正比例1316".
        AppRun.until(() -> courses(list).size() == 2);
        return list;
    }

    private static List<TeacherModelCoureListBean.DataBean.ResultBean.RowsBean> courses(Activity list) {
        List<?> months = ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // Only the first month group's courses count; with no groups yet the result is empty,
        // which keeps the wait above polling.
        return months.isEmpty() ? List.of() : ((TeacherModelCoureListBean.DataBean.ResultBean) months.get(0)).getRows();
    }

    /** The course tile of the first month's group, laid out as on a phone screen. */
    private static android.view.View tile(Activity list, int position) {
        RecyclerView months = list.findViewById(R.id.recyclerView);
        // The month list and the tile list inside its first row are both measured with exact
        // sizes, 1 << 30 being MeasureSpec.EXACTLY, so the tile's view holder exists.
        months.measure(1080 | (1 << 30), 6000 | (1 << 30));
        months.layout(0, 0, 1080, 6000);
        RecyclerView tiles = months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        tiles.measure(1080 | (1 << 30), 4000 | (1 << 30));
        tiles.layout(0, 0, 1080, 4000);
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(Activity list, String name) {
        for (int i = 0; i < courses(list).size(); i++) {
            if (name.equals(courses(list).get(i).getCourseName())) {
                return i;
            }
        }
        // A missing course fails the test with its name.
        throw new AssertionError(name);
    }

    /** A teacher found by search; their courses, followed, one unlocked by passcode; one's own courses, their sales and a deletion. */
    @Test
    public void findsATeacherFollowsAndUnlocksTheirCourseAndManagesOwnCourses() throws Exception {
        String teacher = TeacherAttentionActivityTest.teacher("13160000061", "Carl1316");
        StudyRun.course("反比例1316", "4", "2468", "");
        TeacherModelCoureListActivity own = courses(teacher, true);
        // The own list shows the title "我的传课"; a long press on a tile opens a dialog, dismissed
        // here.
        assertEquals("我的传课", ((TextView) own.findViewById(R.id.txt_title)).getText().toString());
        tile(own, indexOf(own, "反比例1316")).performLongClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Deleting asks for confirmation in a dialog; after "确认" one course is left.
        tile(own, indexOf(own, "Carl1316的课")).findViewById(R.id.txt_delete).performClick();
        StudyRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRun.until(() -> courses(own).size() == 1);
        // A new free course brings the count back to two for the viewer's list.
        StudyRun.course("正比例1316", "1", "", "");

        AppRun.signUp("13160000062", "1");
        StudySearchActivity search = Robolectric.buildActivity(StudySearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.edit_seach);
        // An empty search is refused with a toast; the phone number and the nickname each find the
        // one teacher.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入老师昵称或者手机号", ShadowToast.getTextOfLatestToast());
        RecyclerView found = search.findViewById(R.id.rv_project);
        for (String text : new String[]{"13160000061", "Carl1316"}) {
            keyword.setText(text);
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppRun.until(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1);
        }
        // The first row after any headers opens the teacher's course list with their userId.
        StudyRun.row(found, ((BaseQuickAdapter<?, ?>) found.getAdapter()).getHeaderLayoutCount());
        Intent started = AppRun.started();
        assertEquals(teacher, started.getStringExtra("userId"));

        TeacherModelCoureListActivity list = courses(teacher, false);
        // Following turns the button text to "已关注".
        AppRun.click(list, R.id.bt_attention);
        AppRun.until(() -> "已关注".equals(((TextView) list.findViewById(R.id.bt_attention)).getText().toString()));
        int locked = indexOf(list, "反比例1316");
        // The passcode course starts with isPlay "0"; tapping its tile opens the passcode dialog,
        // and the right code sets isPlay to "1" and starts a screen given the courseId.
        assertEquals("0", courses(list).get(locked).getIsPlay());
        tile(list, locked).performClick();
        ((SecurityPasswordKLEditText) ShadowDialog.getLatestDialog().findViewById(R.id.security_linear)).setText("2468");
        AppRun.until(() -> "1".equals(courses(list).get(locked).getIsPlay()));
        assertTrue(AppRun.started().hasExtra("courseId"));
    }
}
