/*
 * Tests how a recruiter browses job seekers by city, searches them by position name across two
 * pages, and reads a seeker's resume. The tests also check that a resume video stops when the
 * resume is left. Helpers create seekers through the same HTTP utilities the app uses, and lay
 * lists out tall so that every row gets a view holder. AppRun.signUp changes the signed-in
 * account, so each test creates its seekers first and signs up the recruiter, identity "3", last.
 * The helpers are public static, and NearbyRecruitersActivityTest reuses them.
 */
package com.welrerio.iteacher.activityNew.school;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.FiterDataActivity;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.fragment.PostListFragment;
import com.welrerio.iteacher.activityNew.fragment.RecruitersFragment;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersBean;
import com.welrerio.iteacher.activityNew.school.bean.SearchRecruitersBean;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recruiting: browsing, searching and reading job seekers. */
@RunWith(RobolectricTestRunner.class)
public class RecruitersActivityTest {

    /**
     * Starts the shared server once for the whole class, before any test method runs.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Signs up a job seeker who has said what job they want and where they live; returns their id. */
    public static String seeker(String mobile, String positionName, String provinceId, String cityId) {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.signUp(mobile, "1");
        RequestParams area = new RequestParams();
        area.put("provinceId", provinceId);
        area.put("cityId", cityId);
        // Saves the seeker's province and city, which decide the city lists the seeker appears in.
        AppRun.call(h -> HttpUtils.geteditArea(app, area, h));
        RequestParams info = new RequestParams();
        info.put("firstPositionType", "1");
        info.put("positionName", positionName);
        info.put("education", "2");
        AppRun.call(h -> HttpUtils.getPerfectInformationCommit(app, info, h));
        // The id returned is that of the account signed in at this point, that is, the seeker just
        // created.
        return PreferencesUtil.getPreferences("userId", "");
    }

    /** Lays the list out tall enough for every row, as scrolling to its end would. */
    public static RecyclerView list(View list) {
        RecyclerView recyclerView = (RecyclerView) list;
        // A RecyclerView binds holders only for rows that fit in its bounds, so a height of 200000
        // px binds all rows of these small lists. Binding the last row also triggers the next-page
        // load in the search test.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 200000);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    /**
     * Takes a data row index rather than an adapter position.
     */
    public static void tapRow(View list, int row) {
        RecyclerView recyclerView = list(list);
        // The adapter positions count header views first. With one header, row 0 is found at
        // position 1.
        int header = ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayoutCount();
        // Throws a NullPointerException if that position has no bound holder, so the row must lie
        // within the laid-out list.
        recyclerView.findViewHolderForAdapterPosition(header + row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the city list's rows by diyName and the search result's rows by userName. Rows of any
     * other type would fail the cast.
     */
    private static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) ((RecyclerView) list).getAdapter()).getData()) {
            names.add(row instanceof RecruitersBean.DataBean.RowsBean ? ((RecruitersBean.DataBean.RowsBean) row).getDiyName()
                    : ((SearchRecruitersBean.DataBean.RowsBean) row).getUserName());
        }
        return names;
    }

    @Test
    public void browsesSeekersOfTheChosenCityAndOpensAResume() {
        // One seeker lives in province 2, city 202, and the other in province 3, city 301. This
        // lets each city filter show exactly one of them.
        seeker("13130000101", "青岛语文", "2", "202");
        seeker("13130000102", "广州数学", "3", "301");
        AppRun.signUp("13130000103", "3");
        // The screen reads the starting city from these preferences, so they must be written
        // before the activity is built.
        PreferencesUtil.putPreferences("provinceName", "山东省");
        PreferencesUtil.putPreferences("cityName", "青岛市");

        RecruitersActivity screen = Robolectric.buildActivity(RecruitersActivity.class).setup().get();
        View rows = screen.findViewById(R.id.recyclerView);
        AppRun.until(() -> names(rows).contains("老师0101"));
        assertFalse(names(rows).contains("老师0102"));

        AppRun.click(screen, R.id.layout_city);
        Intent area = AppRun.started();
        assertEquals(AreaActivity.class.getName(), area.getComponent().getClassName());
        Intent city = new Intent().putExtra("provinceId", "3").putExtra("provinceName", "广东省")
                .putExtra("cityId", "301").putExtra("cityName", "广州市");
        // Answers the AreaActivity launch under request code 9 with the new province and city. The
        // list then reloads for that city.
        shadowOf(screen).receiveResult(area, 9, city);
        AppRun.until(() -> names(rows).contains("老师0102"));
        assertFalse(names(rows).contains("老师0101"));

        tapRow(rows, names(rows).indexOf("老师0102"));
        RecruitersDetailsActivity resume = AppRun.next();
        AppRun.until(() -> "老师0102".contentEquals(((TextView) resume.findViewById(R.id.txt_name)).getText()));
        assertTrue(AppRun.screen(resume).contains("广州市"));
        // The recruiter has posted no job, so inviting only shows a toast and starts nothing.
        AppRun.click(resume, R.id.txt_yaoqing);
        assertEquals("请先发布职位再邀请面试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppRun.started());
    }

    @Test
    public void theRecruitersTabListsSeekersOfTheSavedCity() {
        // As the first tab of identity "3" (the seekers' list alone); the nearby list is refused without location permission
        seeker("13130000111", "济南英语", "2", "201");
        AppRun.signUp("13130000112", "3");
        PreferencesUtil.putPreferences("provinceName", "山东省");
        PreferencesUtil.putPreferences("cityName", "济南市");

        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AppRun.click(main, R.id.layout_1);
        RecruitersFragment tab = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecruitersFragment) {
                tab = (RecruitersFragment) fragment;
            }
            assertFalse(fragment instanceof PostListFragment);
        }
        // Fails with a NullPointerException if no RecruitersFragment was attached.
        View rows = tab.getView().findViewById(R.id.recyclerView);
        AppRun.until(() -> names(rows).contains("老师0111"));
        tapRow(rows, names(rows).indexOf("老师0111"));
        // Tapping a seeker here opens the resume screen directly.
        assertEquals(RecruitersDetailsActivity.class.getName(), AppRun.started().getComponent().getClassName());
        ((RecyclerView) rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        // The test never grants location permission, so tapping the first row, the entry to the
        // nearby list, yields this toast.
        assertEquals("请到设置中打开定位权限,才能使用此功能！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchesSeekersByNameAndLoadsTheNextPage() {
        // Creates eleven seekers, with mobiles 13130000120 to 13130000130 and positions "搜寻岗0" to
        // "搜寻岗10". Eleven is one more than a page, because the first page shows 10.
        for (int i = 0; i < 11; i++) {
            seeker("131300001" + (20 + i), "搜寻岗" + i, "1", "101");
        }
        AppRun.signUp("13130000140", "3");

        // Builds the filter screen with type 2, which the test uses for the seeker search.
        FiterDataActivity filter = Robolectric.buildActivity(FiterDataActivity.class, new Intent().putExtra("type", 2)).setup().get();
        ((TextView) filter.findViewById(R.id.edit_name)).setText("搜寻岗");
        AppRun.click(filter, R.id.txt_determine);
        SearchRecruitersActivity search = AppRun.next();
        View rows = search.findViewById(R.id.recyclerView);
        AppRun.until(() -> names(rows).size() == 10);
        // Laying the whole list out binds its last row, which makes the adapter request the second
        // page holding the eleventh seeker.
        list(rows);
        AppRun.until(() -> names(rows).size() == 11);
        // "老师0130" is the name expected for the last seeker created, and it arrives only with the
        // second page.
        assertTrue(names(rows).contains("老师0130"));

        tapRow(rows, 0);
        RecruitersDetailsActivity resume = AppRun.next();
        AppRun.until(() -> ((TextView) resume.findViewById(R.id.txt_name)).getText().length() > 0);
        // The name shown on the resume must be one of the search results. This ties the opened
        // resume to the tapped row without relying on the result order.
        assertTrue(names(rows).contains(((TextView) resume.findViewById(R.id.txt_name)).getText().toString()));
    }

    /** A seeker's video played on the resume stops, and its player is freed, once the resume is left. */
    @Test
    public void theResumeVideoStopsWhenTheResumeIsLeft() throws Exception {
        String seeker = seeker("13130000150", "视频岗", "2", "202");
        Context app = RuntimeEnvironment.getApplication();
        RequestParams upload = new RequestParams();
        // An empty temporary file with the ".mp4" suffix is enough, because only the id returned
        // by the upload is used.
        upload.put("pic", ".mp4", File.createTempFile("clip", ".mp4"));
        String clip = (String) AppRun.call(h -> HttpUtils.getuploadImage(app, upload, h));
        RequestParams video = new RequestParams();
        video.put("videoId", clip);
        // The same id is used as both the video and the picture of the resume video.
        video.put("picId", clip);
        AppRun.call(h -> HttpUtils.getupVideoId(app, video, h));
        AppRun.signUp("13130000151", "3");

        ActivityController<RecruitersDetailsActivity> resume = Robolectric.buildActivity(RecruitersDetailsActivity.class,
                new Intent().putExtra("userId", seeker)).setup();
        AppRun.until(() -> resume.get().findViewById(R.id.video_player_rl).getVisibility() == View.VISIBLE);
        ImageView start = resume.get().findViewById(R.id.video_player).findViewById(R.id.jc_start);
        // Makes the shadow player report a 20-second clip with no preparation delay for any
        // source, so that playback starts at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        start.performClick();
        // Playback has started once the start button shows the pause icon.
        AppRun.until(() -> shown(start) == android.R.drawable.ic_media_pause);
        resume.pause().stop().destroy();
        // Leaving the screen must put the start button back to the play icon, which shows that
        // playback stopped.
        assertEquals(android.R.drawable.ic_media_play, shown(start));
    }

    /**
     * Returns the resource id the button's drawable was created from, which lets the test tell the
     * play icon from the pause icon.
     */
    private static int shown(ImageView button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
