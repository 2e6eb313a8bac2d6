/*
 * Tests a subject's detail screen. subject opens the screen for an id and waits until its lesson
 * list has data; lessons and first then read that list. yes answers the mobile-network question
 * only if a dialog is showing. The first test checks that a paid subject sends its lessons and buy
 * bar to payment and sorts both ways. It then checks that a free subject plays, and that after an
 * order is paid the subscription screen shows the bought subject and the lesson played last. The
 * second test leaves the screen while a reload is in flight.
 */
package com.welrerio.iteacher.activityNew.college;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.activityNew.pay.PayRewardActivity;
import com.welrerio.iteacher.activityNew.study.StudyRun;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.loopj.android.http.RequestParams;

import server.PaidByTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailsActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    static SubjectDetailsActivity subject(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailsActivity.class).putExtra("threads_details_id", id);
        SubjectDetailsActivity subject = Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup().get();
        // Returns only once the lesson list has data, so callers can read rows straight away.
        AppRun.until(() -> !lessons(subject).isEmpty());
        return subject;
    }

    static List<?> lessons(SubjectDetailsActivity subject) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) subject.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    static String first(SubjectDetailsActivity subject) {
        return ((SubjectCourseDetailBean.DataBean.AudioCourseListBean) lessons(subject).get(0)).getName();
    }

    /** Answers yes when the app asks about the mobile network. */
    static void yes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Does nothing when no dialog is showing, so callers can use it whether or not the
        // question appears.
        if (dialog != null && dialog.isShowing()) {
            StudyRun.tap(dialog.getWindow().getDecorView(), "是");
        }
    }

    /** A paid subject sends its lessons and buy bar to payment and sorts both ways; a free one plays, and my subscriptions show what played last. */
    @Test
    public void sortsPaysForAndPlaysASubjectsLessons() {
        AppRun.signUp("13160000091", "1");
        SubjectDetailsActivity paid = subject("2");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.buy).getVisibility());
        // Lesson 2 is listed first at the start. The sort control switches to ascending and the
        // reloaded list puts lesson 1 first.
        assertEquals("第2讲 建立班规", first(paid));
        AppRun.click(paid, R.id.sort_rela);
        assertEquals("升序", ((TextView) paid.findViewById(R.id.others)).getText().toString());
        AppRun.until(() -> lessons(paid).size() == 2 && "第1讲 开学第一周".equals(first(paid)));
        StudyRun.row(paid.findViewById(R.id.recyclerView), 0);
        Intent pay = AppRun.started();
        assertEquals(PayRewardActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the same object type that the order below uses.
        assertEquals("17", pay.getStringExtra("objType"));
        AppRun.click(paid, R.id.buy);
        assertEquals("2", AppRun.started().getStringExtra("objId"));

        SubjectDetailsActivity free = subject("1");
        assertEquals(View.GONE, free.findViewById(R.id.buy).getVisibility());
        String url = ((SubjectCourseDetailBean.DataBean.AudioCourseListBean) lessons(free).get(0)).getFileUrl();
        assertTrue(url.endsWith(".wav"));
        // Registers the lesson url with Robolectric's media player: a 20000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        StudyRun.row(free.findViewById(R.id.recyclerView), 0);
        yes();
        // Playing stores the lesson url under the ispa preference.
        assertEquals(url, PreferencesUtil.getPreferences("ispa", ""));

        RequestParams order = new RequestParams();
        order.put("objType", "17");
        order.put("objId", "2");
        order.put("price", "19.90");
        order.put("payWay", "alipay");
        AppRun.call(h -> HttpUtils.getSubmitBookOrder(RuntimeEnvironment.getApplication(), order, h, "alipay"));
        // Pays the order whose id the submit call stored, so the subject counts as bought.
        PaidByTest.pay((String) PreferencesUtil.getPreferences("orderId", ""));

        MySubscriptionActivity mine = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        RecyclerView subscribed = mine.findViewById(R.id.recyclerView);
        AppRun.until(() -> subscribed.getAdapter().getItemCount() == 1);
        // The play bar shows the free lesson played earlier as the last one played.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.recycler_play).getVisibility());
        assertEquals(first(free), ((TextView) mine.findViewById(R.id.name)).getText().toString());
        StudyRun.row(subscribed, 0);
        assertEquals("2", AppRun.started().getStringExtra("threads_details_id"));
        SubjectDetailsActivity bought = subject("2");
        // Once bought, the paid subject's lessons carry playable file urls.
        assertTrue(((SubjectCourseDetailBean.DataBean.AudioCourseListBean) lessons(bought).get(0)).getFileUrl().endsWith(".wav"));
    }

    /** Leaving a subject while its details are reloading: the late reply must not touch the released views. */
    @Test
    public void leavingWhileTheDetailsReloadDoesNotCrash() {
        AppRun.signUp("13160000093", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailsActivity.class).putExtra("threads_details_id", "1");
        ActivityController<SubjectDetailsActivity> screen = Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup();
        AppRun.until(() -> !lessons(screen.get()).isEmpty());
        // The client's thread pool lets the test see when the reload request has run. It waits for
        // the pool to go idle and notes the completed count before triggering the reload.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) HttpUtils.client.getThreadPool();
        AppRun.until(() -> requests.getActiveCount() == 0);
        long done = requests.getCompletedTaskCount();
        screen.get().findViewById(R.id.sort_rela).performClick();
        // Leaves the screen while the reload started by the sort tap is still in flight.
        screen.pause().stop().destroy();
        // The reload has ended once the pool has run one more task; its reply is then on the main looper.
        AppRun.until(() -> requests.getCompletedTaskCount() > done);
        // Gives the reply waiting on the main looper its turn; the test passes if handling it
        // throws nothing.
        AppRun.until(() -> true);
    }
}
