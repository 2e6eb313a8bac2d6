package com.welrerio.iteacher;

import com.welrerio.iteacher.activity.WelcomeActivity;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.user.SplashActivity;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** U1: the app's start, as the host runs it. Prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void firstLaunchGoesThroughWelcomeAndLaterLaunchesGoStraightToMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.until(() -> !PreferencesUtil.getPreferences("study_left_text", "").isEmpty());
        WelcomeActivity welcome = AppRun.next();
        AppRun.click(welcome, R.id.btn_enter);
        MainActivityNew main = AppRun.next();
        System.out.println("screen: " + AppRun.screen(main));

        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.until(() -> true);
        assertEquals(MainActivityNew.class.getName(), AppRun.started().getComponent().getClassName());
    }
}
