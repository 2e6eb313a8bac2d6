/*
 * Tests the list of job seekers near the device, along with its distance filter, its drop-down
 * menus and its waiting animation. Two seekers log in at set coordinates and a recruiter with
 * identity "3" signs up. The shadow location service then reports a GPS fix. The main screen
 * stores the latitude, and the recruiters tab's first row leads through ShowNearbyAnimActivity to
 * NearbyRecruitersActivity. A second test leaves the animation early and checks that no list
 * screen is started after that.
 */
package com.welrerio.iteacher.activityNew.school;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.PurchaseMemberActivity;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.fragment.RecruitersFragment;
import com.welrerio.iteacher.activityNew.school.bean.NearbyRecruitersBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teachers near the device's location, filtered by distance and type. */
@RunWith(RobolectricTestRunner.class)
public class NearbyRecruitersActivityTest {

    /**
     * Starts the shared server once for the whole class, before any test method runs.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** A job seeker last signed in at the given place. */
    private static void seekerAt(String mobile, double lat, double lng) {
        // Creates the seeker in province "2", city "202". This leaves that seeker signed in, so
        // the login below uses the same account.
        RecruitersActivityTest.seeker(mobile, "附近岗", "2", "202");
        RequestParams login = new RequestParams();
        login.put("mobile", mobile);
        login.put("password", "123456");
        // Coordinates are sent as decimal strings, for example String.valueOf(36.0700) gives
        // "36.07".
        login.put("lat", String.valueOf(lat));
        login.put("lng", String.valueOf(lng));
        AppRun.call(h -> HttpUtils.getLogin(RuntimeEnvironment.getApplication(), login, h));
    }

    /**
     * Reads the names from the adapter's data rather than from the views, so rows not yet laid out
     * still count. A row of any other bean type would fail the cast.
     */
    private static List<String> names(NearbyRecruitersActivity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((NearbyRecruitersBean.DataBean.RowsBean) row).getDiyName());
        }
        return names;
    }

    /**
     * Lays the options list out in full, then clicks every row whose txt_type text equals the
     * given text. The loop does not stop at the first match, so duplicate matches are all clicked
     * and no match clicks nothing.
     */
    private static void pick(View options, String text) {
        RecyclerView list = RecruitersActivityTest.list(options);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.txt_type)).getText())) {
                list.getChildAt(i).performClick();
            }
        }
        // Runs the work posted by the click, such as relabelling the filter and starting the new
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTeachersNearTheDeviceWithinTheChosenDistance() {
        // Seeker 0201 sits 0.005° of longitude east of the device, about 0.45 km at this latitude.
        // Seeker 0202 sits 0.04° of latitude north, about 4.4 km away.
        seekerAt("13130000201", 36.0700, 120.3850);
        seekerAt("13130000202", 36.1100, 120.3800);
        AppRun.signUp("13130000203", "3");
        Context app = RuntimeEnvironment.getApplication();
        // Without these permissions the tab refuses the nearby list with a toast, as
        // RecruitersActivityTest shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.0700);
        here.setLongitude(120.3800);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Waits until the main screen has written the device's latitude to preferences as "36.07".
        // The nearby request depends on that value.
        AppRun.until(() -> "36.07".equals(PreferencesUtil.getPreferences("lat", "")));
        AppRun.click(main, R.id.layout_1);
        // The loop keeps the last RecruitersFragment it meets, which is null when none is
        // attached.
        RecruitersFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecruitersFragment) {
                tab = (RecruitersFragment) fragment;
            }
        }
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerView);
        // Lays the rows out, so the view holder for adapter position 0 exists before it is looked
        // up.
        RecruitersActivityTest.list(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        ShowNearbyAnimActivity wait = AppRun.next();
        // Three seconds of fake time let the animation screen run its delay and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(wait.isFinishing());
        NearbyRecruitersActivity nearby = AppRun.next();
        AppRun.until(() -> names(nearby).contains("老师0202"));
        // The two seekers must sit next to each other in the list, with 0201, the nearer one,
        // directly before 0202.
        assertEquals(names(nearby).indexOf("老师0201") + 1, names(nearby).indexOf("老师0202"));

        AppRun.click(nearby, R.id.layout_city);
        AppRun.until(() -> nearby.findViewById(R.id.layout_xiala_m).getVisibility() == View.VISIBLE);
        pick(nearby.findViewById(R.id.recyclerView_m), "5公里");
        assertEquals("5公里", ((TextView) nearby.findViewById(R.id.txt_city)).getText().toString());
        // At 5 km both seekers remain, since 0202 lies at about 4.4 km.
        AppRun.until(() -> names(nearby).contains("老师0202"));
        AppRun.click(nearby, R.id.layout_city);
        pick(nearby.findViewById(R.id.recyclerView_m), "3公里");
        // At 3 km seeker 0202 drops out and only 0201, at about 0.45 km, stays.
        AppRun.until(() -> names(nearby).contains("老师0201"));
        assertFalse(names(nearby).contains("老师0202"));
        assertEquals("3公里", ((TextView) nearby.findViewById(R.id.txt_city)).getText().toString());

        // Each drop-down opens from its header and closes from its own view, either view_type_m or
        // view_type_xia, without choosing a value.
        AppRun.click(nearby, R.id.layout_city);
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.layout_xiala_m).getVisibility());
        AppRun.click(nearby, R.id.view_type_m);
        assertEquals(View.GONE, nearby.findViewById(R.id.layout_xiala_m).getVisibility());
        AppRun.click(nearby, R.id.layout_type);
        AppRun.until(() -> nearby.findViewById(R.id.layout_xiala_type).getVisibility() == View.VISIBLE);
        AppRun.click(nearby, R.id.view_type_xia);
        assertEquals(View.GONE, nearby.findViewById(R.id.layout_xiala_type).getVisibility());

        // Tapping a seeker opens a dialog whose txt_comit button leads this recruiter to the
        // membership purchase screen.
        RecruitersActivityTest.tapRow(nearby.findViewById(R.id.recyclerView), names(nearby).indexOf("老师0201"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_comit).performClick();
        assertEquals(PurchaseMemberActivity.class.getName(), AppRun.started().getComponent().getClassName());
        AppRun.click(nearby, R.id.img_back);
        assertTrue(nearby.isFinishing());
    }

    /** Back pressed on the waiting animation: the nearby list must not open after the screen is gone. */
    @Test
    public void leavingTheWaitBeforeItEndsOpensNoList() {
        // The screen is built without any location setup, because only its own timer and back
        // button are exercised.
        ActivityController<ShowNearbyAnimActivity> wait = Robolectric.buildActivity(ShowNearbyAnimActivity.class).setup();
        AppRun.click(wait.get(), R.id.img_back);
        assertTrue(wait.get().isFinishing());
        // Takes the screen through the rest of its lifecycle, so that any work it leaves scheduled
        // would run against a destroyed screen.
        wait.pause().stop().destroy();
        // Waits as long as the full animation, so a list start that had not been cancelled would
        // show up in AppRun.started().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(AppRun.started());
    }
}
