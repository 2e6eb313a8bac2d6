/*
 * Follows a job from the job list to its publisher's page and checks that page. The checks cover
 * the publisher's name, following and unfollowing, opening one of its listed jobs, and the logo
 * launching the company home with the publisher's id. The publisher posts two jobs, and a second
 * account registered with role "1" does the browsing.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.activityNew.student.PostListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.publish;
import static com.welrerio.iteacher.user.UserMsgActivityTest.row;
import static com.welrerio.iteacher.user.UserMsgActivityTest.text;
import static com.welrerio.iteacher.user.UserMsgActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublisherMsgActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void thePublisherPageListsItsJobsAndIsFollowedAndUnfollowed() {
        publish("13120000050", "幼儿教师己", "保育员庚");
        AppRun.signUp("13120000051", "1");
        PostListActivity jobs = Robolectric.buildActivity(PostListActivity.class).setup().get();
        row(jobs, R.id.recyclerView, 1);
        touch(jobs, R.id.recyclerView, 1);
        PostDetailsActivity detail = AppRun.next();
        // The detail loads asynchronously, and polling for the second job's name confirms that row
        // 1 opened it.
        AppRun.until(() -> text(detail, R.id.txt_post_name).equals("保育员庚"));
        AppRun.click(detail, R.id.item_rl);
        PublisherMsgActivity publisher = AppRun.next();
        row(publisher, R.id.recyclerView, 2);
        // The display name is expected to carry the tail of the publisher's mobile: 13120000050
        // shows as 老师0050.
        AppRun.until(() -> text(publisher, R.id.txt_username).equals("老师0050"));
        AppRun.click(publisher, R.id.txt_guanzhu);
        // Each tap toggles the follow label. The label is polled because it changes only once the
        // server replies.
        AppRun.until(() -> text(publisher, R.id.txt_guanzhu).equals("已关注"));
        AppRun.click(publisher, R.id.txt_guanzhu);
        AppRun.until(() -> text(publisher, R.id.txt_guanzhu).equals("+ 关注"));

        View job = row(publisher, R.id.recyclerView, 2);
        job.performClick();
        PostDetailsActivity second = AppRun.next();
        AppRun.until(() -> text(second, R.id.txt_post_name).length() > 0);
        // The tapped row's name must begin with the opened detail's post name, so the row and the
        // job it opened agree.
        assertTrue(((TextView) job.findViewById(R.id.txt_name)).getText().toString().startsWith(text(second, R.id.txt_post_name)));
        AppRun.click(publisher, R.id.img_companyLogoPicture);
        Intent home = AppRun.started();
        assertEquals(CompanyHomeActivity.class.getName(), home.getComponent().getClassName());
        // The publisher page's userId extra must reach the company home as its id extra.
        assertEquals(publisher.getIntent().getStringExtra("userId"), home.getStringExtra("id"));
    }
}
