/*
 * Drives the report screen for a freshly made post. It first submits with nothing picked and
 * expects a prompt. It then taps reason rows to show that a second tap clears a pick and that a
 * new pick replaces the old one. Finally it submits the single remaining reason and waits for the
 * screen to finish.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reporting a post with one reason. */
@RunWith(RobolectricTestRunner.class)
public class TipOffActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Returns whether the CheckBox in the reason row at position is ticked.
     */
    private boolean checked(RecyclerView reasons, int position) {
        return ((CheckBox) CommunityRun.row(reasons, position).findViewById(R.id.checkBox)).isChecked();
    }

    @Test
    public void sendsTheOneReasonPickedAndAsksForOneFirst() {
        AppRun.signUp("13150000081", "1");
        String weiboId = CommunityRun.post("戊一", "广告").getId();
        // The post id and objType "1" reach the screen only through these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipOffActivity.class).putExtra("weiboId", weiboId).putExtra("objType", "1");
        TipOffActivity report = Robolectric.buildActivity(TipOffActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // The test touches rows 0 to 2, so it needs more than two reasons loaded.
        AppRun.until(() -> reasons.getAdapter().getItemCount() > 2);
        AppRun.click(report, R.id.bt_ok);
        // Submitting with no reason picked must show the pick-a-reason toast instead of sending.
        assertEquals("请选择投诉内容", ShadowToast.getTextOfLatestToast());

        CommunityRun.row(reasons, 1).performClick();
        // A second tap on the same row unticks it, leaving nothing chosen.
        CommunityRun.row(reasons, 1).performClick();
        assertFalse(checked(reasons, 1));
        CommunityRun.row(reasons, 0).performClick();
        CommunityRun.row(reasons, 2).performClick();
        // Tapping row 0 and then row 2 leaves only row 2 ticked, so a pick replaces the earlier
        // one.
        assertFalse(checked(reasons, 0));
        assertTrue(checked(reasons, 2));
        AppRun.click(report, R.id.bt_ok);
        // A successful report closes the screen, and the test waits on that as its sign of
        // success.
        AppRun.until(report::isFinishing);
    }
}
