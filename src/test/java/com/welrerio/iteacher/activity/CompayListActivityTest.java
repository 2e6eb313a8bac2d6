/*
 * CompayListActivityTest drives the company screens against the shared server. The first test
 * searches for a company by name prefix, opens the list filtered to that name and switches the
 * type filter away and back. It then opens the company's home and checks that a job opened from
 * its job list shows the same company. The second test recreates a company home and counts its
 * visible tabs.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activity.company.CompaySaerchActivity;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.publish;
import static com.welrerio.iteacher.mywork.MyWorkActivityTest.visibleList;
import static com.welrerio.iteacher.user.UserMsgActivityTest.row;
import static com.welrerio.iteacher.user.UserMsgActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CompayListActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String name(CompayListActivity companies) {
        // Reads the company name from the first row of the list; returns null when that row has no
        // name view, which the filter check below relies on.
        TextView name = row(companies, R.id.recyclerView, 0).findViewById(R.id.txt_compayName);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void aCompanyIsFoundByNameAndTypeAndItsHomeListsItsJobs() {
        // Sets up, through another test's helper, a company account with two published jobs that
        // the search and job list later find.
        publish("13120000030", "高中物理教师丙", "高中化学教师丁");
        AppRun.signUp("13120000031", "1");
        CompayListActivity all = Robolectric.buildActivity(CompayListActivity.class).setup().get();
        AppRun.click(all, R.id.linerlayout_suosou);
        CompaySaerchActivity search = AppRun.next();
        EditText box = search.findViewById(R.id.edit_haedtxt);
        // With the box still empty, the search action must start no screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(AppRun.started());
        box.setText("育才中学003");
        // Row 0 of the suggestions for the typed prefix is tapped; its intent carries the full
        // company name as searchName.
        row(search, R.id.recyclerView, 0).performClick();
        Intent found = AppRun.started();
        assertEquals("育才中学0030", found.getStringExtra("searchName"));
        // The list built with that intent is filtered by searchName, so its first row must become
        // that company.
        CompayListActivity companies = Robolectric.buildActivity(CompayListActivity.class, found).setup().get();
        AppRun.until(() -> "育才中学0030".equals(name(companies)));

        AppRun.click(companies, R.id.layout_type);
        row(companies, R.id.recyclerView_type, 2).performClick();
        // Type row 2 is expected to leave a single item with no name view; picking type row 0
        // below brings the company back.
        AppRun.until(() -> ((RecyclerView) companies.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1 && name(companies) == null);
        AppRun.click(companies, R.id.layout_type);
        row(companies, R.id.recyclerView_type, 0).performClick();
        AppRun.until(() -> "育才中学0030".equals(name(companies)));

        row(companies, R.id.recyclerView, 0).performClick();
        CompanyHomeActivity home = AppRun.next();
        AppRun.click(home, R.id.txt_job);
        // Waits until position 2 exists, so the list has loaded at least three items, before
        // position 1 is tapped.
        AppRun.until(() -> visibleList(home.getWindow().getDecorView()).findViewHolderForAdapterPosition(2) != null);
        visibleList(home.getWindow().getDecorView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        PostDetailsActivity job = AppRun.next();
        AppRun.until(() -> text(job, R.id.txt_post_name).length() > 0);
        assertEquals("育才中学0030", text(job, R.id.txt_company_name));
    }

    @Test
    public void aRecreatedCompanyHomeShowsOneTab() {
        AppRun.signUp("13120000039", "1");
        // Opens the home page of the account just signed up, then recreate() rebuilds it from
        // saved state.
        Intent intent = new Intent().putExtra("id", PreferencesUtil.getUserId());
        ActivityController<CompanyHomeActivity> home = Robolectric.buildActivity(CompanyHomeActivity.class, intent).setup();
        home.recreate();
        int shown = 0;
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            shown += tab.isVisible() ? 1 : 0;
        }
        // After recreation exactly one tab fragment may be visible.
        assertEquals(1, shown);
    }
}
