/*
 * Drives the job filter screen against the test server. One account publishes a job, and a second
 * account, registered with role "1", searches for it. It searches by typed name, then by the hint
 * the filter remembers, then by tag choices plus part of the name. Each search opens a results
 * screen whose first row is polled, because the list fills after the reply arrives. A last filter
 * combination is checked to give an empty list.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.publish;
import static com.welrerio.iteacher.user.UserMsgActivityTest.row;
import static com.welrerio.iteacher.user.UserMsgActivityTest.text;
import static com.welrerio.iteacher.user.UserMsgActivityTest.touch;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FiterDataActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Opens the filter screen with type extra 1, then blocks until the type tag list holds three
     * children, so later taps by index find a loaded tag.
     */
    private static FiterDataActivity filter() {
        FiterDataActivity filter = Robolectric.buildActivity(FiterDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FiterDataActivity.class).putExtra("type", 1)).setup().get();
        AppRun.until(() -> ((ViewGroup) filter.findViewById(R.id.taglistview_type)).getChildCount() == 3);
        return filter;
    }

    /**
     * Clicks the child at the given index inside the tag container with the given id.
     */
    private static void tap(FiterDataActivity filter, int tags, int index) {
        ((ViewGroup) filter.findViewById(tags)).getChildAt(index).performClick();
    }

    /**
     * Gives the position name shown in the first results row, or null when that row has no such
     * view, so the polling lambdas keep waiting instead of failing on a null view.
     */
    private static String first(SearchWorkActivity results) {
        TextView name = row(results, R.id.recyclerView, 0).findViewById(R.id.txt_positionName);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void filtersAndNamesFindTheJobsThatMatch() {
        publish("13120000040", "小学英语教师戊");
        AppRun.signUp("13120000041", "1");
        FiterDataActivity filter = filter();
        EditText name = filter.findViewById(R.id.edit_name);
        name.setText("小学英语教师戊");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchWorkActivity results = AppRun.next();
        assertEquals("小学英语教师戊", text(results, R.id.txt_name1));
        // The header shows the searched name at once, but the row list fills later, so the first
        // name is polled.
        AppRun.until(() -> "小学英语教师戊".equals(first(results)));

        AppRun.click(results, R.id.layout_sousuo);
        FiterDataActivity again = AppRun.next();
        EditText blank = again.findViewById(R.id.edit_name);
        // The reopened filter shows the last searched name as its hint. Searching with the field
        // left blank reuses that hint, as the next results prove.
        assertEquals("小学英语教师戊", blank.getHint().toString());
        blank.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchWorkActivity byHint = AppRun.next();
        AppRun.until(() -> "小学英语教师戊".equals(first(byHint)));
        touch(byHint, R.id.recyclerView, 0);
        PostDetailsActivity job = AppRun.next();
        AppRun.until(() -> text(job, R.id.txt_post_name).equals("小学英语教师戊"));

        FiterDataActivity chosen = filter();
        // Two type tags, one education tag and one other tag are combined with a partial name, and
        // the published job must still come first.
        tap(chosen, R.id.taglistview_type, 0);
        tap(chosen, R.id.taglistview_type, 2);
        tap(chosen, R.id.taglistview_xueli, 1);
        tap(chosen, R.id.taglistview_tag, 2);
        ((EditText) chosen.findViewById(R.id.edit_name)).setText("英语教师戊");
        AppRun.click(chosen, R.id.txt_determine);
        SearchWorkActivity matching = AppRun.next();
        AppRun.until(() -> "小学英语教师戊".equals(first(matching)));

        FiterDataActivity other = filter();
        // This combination, with the same partial name, is expected to match nothing.
        tap(other, R.id.taglistview_xueli, 3);
        tap(other, R.id.taglistview_xueli, 1);
        tap(other, R.id.taglistview_workYear, 3);
        ((EditText) other.findViewById(R.id.edit_name)).setText("英语教师戊");
        AppRun.click(other, R.id.txt_determine);
        SearchWorkActivity none = AppRun.next();
        // An empty list gives no state to wait for, so 1.5 seconds of wall time pass for the reply
        // before the row count is checked to be zero.
        long sent = System.currentTimeMillis();
        AppRun.until(() -> System.currentTimeMillis() - sent > 1500);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
