/*
 * StartTest runs the app's launch path against the shared test server. The first test signs up an
 * account, publishes a job and clears preferences. It then checks that the splash fills the study
 * and teaching-material preferences and leads through the welcome screen to the main screen, which
 * lists the job. A second splash launch then goes straight to the main screen. The second test
 * taps each bottom tab and checks its fragment is visible.
 */
package com.welrerio.iteacher;

import com.welrerio.iteacher.activity.WelcomeActivity;
import android.support.v4.app.Fragment;

import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.fragment.CollegeFragment;
import com.welrerio.iteacher.activityNew.fragment.MyFragmentNew;
import com.welrerio.iteacher.activityNew.fragment.PostListFragment;
import com.welrerio.iteacher.activityNew.fragment.StudyFragmentV210;
import com.welrerio.iteacher.user.SplashActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.loopj.android.http.RequestParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start, as the host runs it. Prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        // AppRun.server() starts the server once per JVM, keyed on a system property, so every
        // test class shares it.
        AppRun.server();
    }

    /** A recruiter publishes a job through the app's own call, then signs out, so the first launch has jobs to show. */
    private static void publish(String positionName) {
        RequestParams params = new RequestParams();
        params.put("positionName", positionName);
        params.put("isUse", "1");
        params.put("expireDate", "1");
        // AppRun.call blocks until the handler receives the server's reply.
        AppRun.call(h -> HttpUtils.getaddJobPosition(RuntimeEnvironment.getApplication(), params, h));
    }

    @Test
    public void firstLaunchGoesThroughWelcomeAndLaterLaunchesGoStraightToMain() {
        AppRun.signUp("13800000010", "3");
        publish("初中语文老师");
        // Cleared preferences make this splash launch behave as a first launch.
        PreferencesUtil.clearPreferences();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // study_left_text is the key waited on as the sign the splash finished loading; the other
        // keys must be filled by then too.
        AppRun.until(() -> !PreferencesUtil.getPreferences("study_left_text", "").isEmpty());
        for (String key : new String[]{"study_left_Id", "study_right_Id", "study_right_text", "teaching_material_id", "teaching_material_text"}) {
            assertTrue(key, !PreferencesUtil.getPreferences(key, "").isEmpty());
        }
        // AppRun.next starts the screen the splash asked for; the generic cast fails if that
        // screen is not WelcomeActivity.
        WelcomeActivity welcome = AppRun.next();
        AppRun.click(welcome, R.id.btn_enter);
        MainActivityNew main = AppRun.next();
        AppRun.until(() -> AppRun.screen(main).contains("初中语文老师"));
        System.out.println("screen: " + AppRun.screen(main));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A condition that holds at once runs the main looper a single time, letting the second
        // splash post its start request.
        AppRun.until(() -> true);
        // The earlier starts were taken by next(), so started() returns the one made by the second
        // splash.
        assertEquals(MainActivityNew.class.getName(), AppRun.started().getComponent().getClassName());
    }

    /** The four tabs (post list, study, college, my) each open their fragment. */
    @Test
    public void eachTabOpensItsFragment() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The tabs and fragments arrays are matched by index.
        int[] tabs = {R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_1};
        Class<?>[] fragments = {StudyFragmentV210.class, CollegeFragment.class, MyFragmentNew.class, PostListFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.click(main, tabs[i]);
            assertTrue(fragments[i].getSimpleName(), shown(main, fragments[i]));
        }
    }

    private static boolean shown(MainActivityNew main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // isVisible excludes fragments the manager still holds but has hidden.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
