/*
 * Checks the college tab of MainActivityNew. Signed out, its subscription and cache entries start
 * LoginActivity. Signed in, they open their own screens, and the column list opens subject
 * details. college() builds a fresh main screen and waits for the columns. next() reads the class
 * of the next Intent AppRun.started() yields, so each assertion consumes one started screen in tap
 * order.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.college.CacheListActivity;
import com.welrerio.iteacher.activityNew.college.MySubscriptionActivity;
import com.welrerio.iteacher.activityNew.college.SubjectDetailsActivity;
import com.welrerio.iteacher.activityNew.study.StudyRun;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CollegeFragmentTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static MainActivityNew college() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AppRun.click(main, R.id.layout_3);
        RecyclerView columns = main.findViewById(R.id.recyclerView_subscription);
        // Waits for more than one item because row 1 is tapped later; with one item that row would
        // not exist.
        AppRun.until(() -> columns.getAdapter().getItemCount() > 1);
        return main;
    }

    private static String next() {
        // Throws NullPointerException if nothing was started or the Intent has no component.
        return AppRun.started().getComponent().getClassName();
    }

    /** The college home, its columns opening their subjects, and the entries that need a signed-in user. */
    @Test
    public void opensTheColumnsSubjectsAndTheSignedInEntries() {
        // Clearing preferences leaves no signed-in user, which is what sends both entries to
        // login.
        PreferencesUtil.clearPreferences();
        MainActivityNew main = college();
        AppRun.click(main, R.id.my_subscription);
        assertEquals(LoginActivity.class.getName(), next());
        AppRun.click(main, R.id.cache_record);
        assertEquals(LoginActivity.class.getName(), next());

        AppRun.signUp("13160000081", "1");
        // A new main screen is built after signing up, so the tab reads the signed-in state from
        // the start.
        main = college();
        RecyclerView columns = main.findViewById(R.id.recyclerView_subscription);
        // Column row 1 must carry threads_details_id "2", while the go_all entry below carries
        // "1".
        StudyRun.row(columns, 1);
        Intent subject = AppRun.started();
        assertEquals(SubjectDetailsActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("2", subject.getStringExtra("threads_details_id"));
        AppRun.click(main, R.id.go_all);
        assertEquals("1", AppRun.started().getStringExtra("threads_details_id"));
        AppRun.click(main, R.id.my_subscription);
        assertEquals(MySubscriptionActivity.class.getName(), next());
        AppRun.click(main, R.id.cache_record);
        assertEquals(CacheListActivity.class.getName(), next());
    }
}
