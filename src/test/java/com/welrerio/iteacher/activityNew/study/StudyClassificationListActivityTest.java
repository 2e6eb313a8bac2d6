/*
 * Drives the course list of one subject and grade against the test server. Courses are posted
 * under one account, then a second account opens the list, filters it through the charge-type
 * popup, searches it by keyword and opens courses of each charge type. The helpers read course
 * names from the list's adapter, turn a name into its adapter position to tap it, and wait for the
 * next started screen.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.PayRewardActivity;
import com.welrerio.iteacher.activityNew.pay.pops.SecurityPasswordKLEditText;
import com.welrerio.iteacher.activityNew.study.bean.StudyClassificationListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyClassificationListActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Course names in data order, which is the order the rows appear after any header views.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((StudyClassificationListBean.DataBean.RowsBean) row).getCourseName());
        }
        return names;
    }

    private static void open(StudyClassificationListActivity list, RecyclerView rows, String name) {
        // Adapter positions count header views before the data, so with one header the course at
        // data index 2 is tapped at position 3; a name not in the list gives indexOf -1 and taps
        // position -1 plus the header count.
        StudyRun.row(rows, names(rows).indexOf(name) + ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getHeaderLayoutCount());
        // The condition already holds, so this returns after whatever AppRun.until does before its
        // first check.
        AppRun.until(() -> true);
    }

    /** The next screen the app asks for, once it has. */
    private static Intent started() {
        // A one-slot array lets the lambda store the intent it found, since a lambda may not
        // assign a local variable.
        Intent[] next = new Intent[1];
        AppRun.until(() -> (next[0] = AppRun.started()) != null);
        return next[0];
    }

    private static StudyClassificationListActivity maths(String course) {
        // Subject "2" and grade "2" match the gradeid and subjectid that StudyRun.course posts, so
        // the courses a test posts land in this list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyClassificationListActivity.class)
                .putExtra("subjectId", "2").putExtra("gradeId", "2");
        StudyClassificationListActivity list = Robolectric.buildActivity(StudyClassificationListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until the named course has loaded, so a caller can name any course it posted.
        AppRun.until(() -> names(rows).contains(course));
        return list;
    }

    /** A subject's courses by charge type, and the keyword search with its history. */
    @Test
    public void listsASubjectsCoursesFiltersThemAndSearches() throws Exception {
        // Courses go up under an account signed up with "2", as
        // TeacherAttentionActivityTest.teacher does, and are viewed under a second account signed
        // up with "1"; charge types "1", "4" with a passcode and "2" with an amount give a free, a
        // passcode and a paid course, as the second test shows.
        AppRun.signUp("13160000011", "2");
        StudyRun.course("勾股定理1316", "1", "", "");
        StudyRun.course("一次函数1316", "4", "1234", "");
        StudyRun.course("二次函数1316", "2", "", "5");
        AppRun.signUp("13160000012", "1");
        StudyClassificationListActivity list = maths("勾股定理1316");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(names(rows).containsAll(List.of("一次函数1316", "二次函数1316")));

        // Row 0 of the charge-type popup keeps only the free course: the wait watches the paid one
        // drop out, and the passcode one must be gone too.
        AppRun.click(list, R.id.rl_all);
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StudyRun.row(pop.getContentView().findViewById(R.id.recyclerView), 0);
        AppRun.until(() -> !names(rows).contains("二次函数1316"));
        assertTrue(names(rows).contains("勾股定理1316"));
        assertFalse(names(rows).contains("一次函数1316"));

        // An empty keyword is refused with a toast and the search screen stays; a real keyword
        // finishes it.
        AppRun.click(list, R.id.seach_ll);
        StudySeachActivity search = AppRun.next();
        EditText keyword = search.findViewById(R.id.edit_seach);
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
        keyword.setText("勾股");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        // Robolectric leaves delivering a finished screen's result to the test, so it is handed to
        // the list here; the list then shows only the matching course.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppRun.until(() -> names(rows).equals(List.of("勾股定理1316")));

        // A new search screen lists "勾股" among its history rows, showing the keyword was kept.
        StudySeachActivity history = Robolectric.buildActivity(StudySeachActivity.class).setup().get();
        RecyclerView historyRows = history.findViewById(R.id.recyclerView);
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) historyRows.getAdapter()).getData().contains("勾股"));
    }

    /** A free course opens, a passcode course opens with its code only, a paid one goes to payment. */
    @Test
    public void opensFreeCoursesUnlocksByPasscodeAndSendsPaidOnesToPayment() throws Exception {
        AppRun.signUp("13160000013", "2");
        StudyRun.course("全等三角形1316", "1", "", "");
        StudyRun.course("三角形1316", "4", "4321", "");
        StudyRun.course("圆1316", "2", "", "8");
        AppRun.signUp("13160000014", "1");
        StudyClassificationListActivity list = maths("圆1316");
        RecyclerView rows = list.findViewById(R.id.recyclerView);

        // The free course opens the details player straight away.
        open(list, rows, "全等三角形1316");
        Intent details = started();
        assertEquals(StudyDetailsActivityV213.class.getName(), details.getComponent().getClassName());

        open(list, rows, "三角形1316");
        // The passcode course opens a dialog with a code field; a wrong code shows a prompt and
        // starts no screen.
        SecurityPasswordKLEditText code = ShadowDialog.getLatestDialog().findViewById(R.id.security_linear);
        code.setText("0000");
        AppRun.until(() -> "口令错误".equals(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_prompt)).getText().toString()));
        assertEquals(null, AppRun.started());
        // The right code closes the dialog, opens the player and marks that row playable with
        // isPlay "1".
        code.setText("4321");
        AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(StudyDetailsActivityV213.class.getName(), started().getComponent().getClassName());
        AppRun.until(() -> "1".equals(((StudyClassificationListBean.DataBean.RowsBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter())
                .getData().get(names(rows).indexOf("三角形1316"))).getIsPlay()));

        // The paid course goes to payment with object type "9".
        open(list, rows, "圆1316");
        Intent pay = started();
        assertEquals(PayRewardActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9", pay.getStringExtra("objType"));
    }
}
