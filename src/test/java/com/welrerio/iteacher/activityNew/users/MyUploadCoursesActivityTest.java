/*
 * Opens the uploaded-courses screen with no account set up, then checks its fixed title and that
 * the back button finishes it.
 */
package com.welrerio.iteacher.activityNew.users;

import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyUploadCoursesActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** The screen's title, and its back button. */
    @Test
    public void showsItsTitleAndGoesBack() {
        // Nothing here waits on the server; the title is read straight after setup.
        MyUploadCoursesActivity screen = Robolectric.buildActivity(MyUploadCoursesActivity.class).setup().get();
        assertEquals("我的传课", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        AppRun.click(screen, R.id.img_back);
        assertTrue(screen.isFinishing());
    }
}
