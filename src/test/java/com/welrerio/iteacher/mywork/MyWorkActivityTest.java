/*
 * Robolectric test of the job seeker's MyWorkActivity lists, run against the test server that
 * AppRun starts once per class. A school publishes two posts, and the seeker collects both through
 * their detail screens. The seeker then applies to one and, while the school's token sits in
 * preferences, is invited to the other. MyWorkActivity is read through its first shown
 * RecyclerView: the default collected list, a click and a long-press delete on it, then the
 * applied and invited tabs. The shared token preference must hold the seeker's value again before
 * any MyWorkActivity is built.
 */
package com.welrerio.iteacher.mywork;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.activityNew.student.PostListActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.collected;
import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.press;
import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.publish;
import static com.welrerio.iteacher.user.UserMsgActivityTest.hold;
import static com.welrerio.iteacher.user.UserMsgActivityTest.row;
import static com.welrerio.iteacher.user.UserMsgActivityTest.text;
import static com.welrerio.iteacher.user.UserMsgActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyWorkActivityTest {

    /**
     * Runs once for the class, so every test here shares one server and the users created on it.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Joins the name text of adapter positions 0 to rows-1 with commas. A position with no bound
     * holder or no name view adds an empty string, so two rows with only the first bound read
     * "高中生物教师辛,", as the check on the rebuilt screen expects.
     */
    private static String names(Activity activity, int rows) {
        RecyclerView list = visibleList(activity.getWindow().getDecorView());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so it is checked before itemView is read.
            View row = list.findViewHolderForAdapterPosition(i) == null ? null : list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row == null ? null : row.findViewById(R.id.txt_positionName);
            names.append(name == null ? "" : name.getText()).append(i < rows - 1 ? "," : "");
        }
        return names.toString();
    }

    /**
     * Depth-first search for the first RecyclerView that is shown; hidden tab lists are skipped
     * because isShown is false for them. The list found is measured and laid out at a fixed
     * 480x2000 so its rows bind without a real window. Returns null when no shown list exists
     * under the view.
     */
    public static RecyclerView visibleList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 2000);
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String status(Activity activity) {
        // Reads the status view of the first row; a status view that is not VISIBLE counts as "",
        // which is what a collected-only row gives.
        TextView status = visibleList(activity.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_status);
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /**
     * Taps the list row, takes the detail screen it starts, and waits for the post name to load
     * before tapping the collect icon, because collecting needs the loaded post. It then waits for
     * the collected state and returns the post id that the detail screen was started with.
     */
    private static String open(PostListActivity jobs, int position) {
        touch(jobs, R.id.recyclerView, position);
        PostDetailsActivity detail = AppRun.next();
        AppRun.until(() -> text(detail, R.id.txt_post_name).length() > 0);
        AppRun.click(detail, R.id.image_shoucang);
        AppRun.until(() -> collected(detail));
        return detail.getIntent().getStringExtra("id");
    }

    @Test
    public void collectedAppliedAndInvitedJobsAreListedAndACollectedOneIsRemoved() {
        // The value held in school is later written into the token preference so that the
        // invitation is sent as the school.
        String school = publish("13120000070", "高中生物教师辛", "高中地理教师壬");
        AppRun.signUp("13120000071", "1");
        String seeker = (String) PreferencesUtil.getPreferences("userId", "");
        PostListActivity jobs = Robolectric.buildActivity(PostListActivity.class).setup().get();
        row(jobs, R.id.recyclerView, 2);
        // Both posts are collected; below, biology also gets an application and geography an
        // invitation, so each tab ends up with a different single post.
        String geography = open(jobs, 1);
        String biology = open(jobs, 2);
        Context app = RuntimeEnvironment.getApplication();
        RequestParams apply = new RequestParams();
        apply.put("jobPositionId", biology);
        AppRun.call(h -> HttpUtils.getresumeDeliver(app, apply, h));
        // Keeps the seeker's token so it can be restored after the school's request. Without the
        // restore, MyWorkActivity would load the school's lists.
        String token = (String) PreferencesUtil.getPreferences("token", "");
        PreferencesUtil.putPreferences("token", school);
        RequestParams invite = new RequestParams();
        invite.put("interviewUserId", seeker);
        invite.put("jobPositionId", geography);
        invite.put("interviewTime", "2027-01-05 09:00");
        invite.put("address", "历下区一号");
        invite.put("note", "带教案");
        AppRun.call(h -> HttpUtils.getsendInterviewInvite(app, invite, h));
        PreferencesUtil.putPreferences("token", token);

        MyWorkActivity mine = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // The collected list shows both posts, geography first.
        AppRun.until(() -> names(mine, 2).equals("高中地理教师壬,高中生物教师辛"));
        visibleList(mine.getWindow().getDecorView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(biology, AppRun.started().getStringExtra("id"));
        RecyclerView collected = visibleList(mine.getWindow().getDecorView());
        hold(collected, collected.findViewHolderForAdapterPosition(0).itemView);
        // A long press must start no screen, unlike the plain click above, which started the
        // detail screen with the biology id.
        assertNull("a long press opens no job", AppRun.started());
        press("删除");
        AppRun.until(() -> names(mine, 1).equals("高中生物教师辛"));
        // A freshly built screen shows that the delete reached the server and was not only removed
        // from the first screen's adapter.
        MyWorkActivity again = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        AppRun.until(() -> names(again, 2).equals("高中生物教师辛,"));
        assertEquals("", status(again));

        // The applied tab holds only the post applied to and the invited tab only the invited
        // post, and rows in both tabs show the "去处理" status.
        AppRun.click(mine, R.id.txt_toudi);
        AppRun.until(() -> names(mine, 1).equals("高中生物教师辛"));
        assertEquals("去处理", status(mine));
        AppRun.click(mine, R.id.txt_yaoqing);
        AppRun.until(() -> names(mine, 1).equals("高中地理教师壬"));
        assertEquals("去处理", status(mine));
    }
}
