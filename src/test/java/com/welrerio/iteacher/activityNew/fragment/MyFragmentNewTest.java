/*
 * Exercises the "My" tab of MainActivityNew, first signed out and then signed up with "1", "2" and
 * "3", checking which screens its rows and top grid start. openMyTab fills the fields main and my,
 * which tap, text and tapFirstOfGrid read. It must therefore run first, and again after each new
 * sign-up. startedScreen skips Intents without a component, so only explicit screen launches are
 * compared.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvenia.imagepicker.bean.ImageItem;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.users.UserCourseCollectionListActivity;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.user.SettingActivity;
import com.welrerio.iteacher.user.UserMsgActivity;
import com.welrerio.iteacher.user.userjigou.InsitutionActivity;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentNewTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Set by openMyTab and replaced on each call.
     */
    private MainActivityNew main;
    /**
     * Root view of the MyFragmentNew instance; stays as before if no such fragment is found.
     */
    private View my;

    /** Opens the app's main screen and its "My" tab, and forgets the screens it asked for on the way. */
    private void openMyTab() {
        main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AppRun.click(main, R.id.layout_4);
        // Scans every fragment rather than assuming the tab's position in the list.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragmentNew) {
                my = fragment.getView();
            }
        }
        AppRun.until(() -> true);
        // Discards each Intent reported so far, so a later startedScreen sees only what the tap
        // under test starts.
        while (AppRun.started() != null) {
        }
    }

    private void tap(int id) {
        my.findViewById(id).performClick();
        AppRun.until(() -> true);
    }

    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    private Intent startedScreen() {
        // Pulls Intents until one names a component and drops the rest. It returns null once the
        // queue is empty, so callers chaining getComponent would throw.
        for (Intent intent = AppRun.started(); intent != null; intent = AppRun.started()) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The names on the top grid, and taps the first one. */
    private String tapFirstOfGrid() {
        RecyclerView grid = my.findViewById(R.id.recyclerView);
        AppRun.until(() -> {
            // Each poll advances the main looper by 20 ms, so delayed work can fill the grid
            // before the child count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return grid.getChildCount() > 4;
        });
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Names are joined with no separator; five two-character names give the ten characters
            // the tests assert.
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.txt_name)).getText());
        }
        // Clicks the first laid-out child, which is adapter position 0 while the grid sits at its
        // top.
        grid.getChildAt(0).performClick();
        AppRun.until(() -> true);
        return names.toString();
    }

    @Test
    public void rowsOpenTheLoginWhenLoggedOut() {
        PreferencesUtil.clearPreferences();
        openMyTab();
        assertEquals("登录/注册", text(R.id.txt_name));
        // All three rows are tapped on the same screen, and each must start LoginActivity.
        for (int row : new int[]{R.id.relayout_user_money, R.id.edit, R.id.relayout_system_settings}) {
            tap(row);
            assertEquals(LoginActivity.class.getName(), startedScreen().getComponent().getClassName());
        }
    }

    @Test
    public void theGridFollowsTheIdentity() {
        AppRun.signUp("13110000041", "1");
        openMyTab();
        // The default name shown ends in the last four digits of the number signed up with.
        assertEquals("老师0041", text(R.id.txt_name));
        assertEquals("学习会员活动收藏关注", tapFirstOfGrid());
        assertEquals(UserCourseCollectionListActivity.class.getName(), startedScreen().getComponent().getClassName());

        // Signing up again with "2" and reopening the tab changes both the grid names and what its
        // first item starts.
        AppRun.signUp("13110000042", "2");
        openMyTab();
        assertEquals("简历求职传课收藏关注", tapFirstOfGrid());
        assertEquals(UserMsgActivity.class.getName(), startedScreen().getComponent().getClassName());

        AppRun.signUp("13110000043", "3");
        openMyTab();
        assertEquals("主页招聘传课收藏关注", tapFirstOfGrid());
        assertEquals(InsitutionActivity.class.getName(), startedScreen().getComponent().getClassName());
        // The status text arrives after the grid, so it is polled rather than asserted once.
        AppRun.until(() -> "未认证".equals(text(R.id.txt_jigoustatus)));
    }

    @Test
    public void changesTheAvatarReportsNoWeChatSignInAndLogsOutThroughSettings() throws IOException {
        AppRun.signUp("13110000044", "1");
        openMyTab();
        tap(R.id.img_head);
        Intent picker = startedScreen();
        // Four bytes suffice here; the test only checks that the avatar upload stores a non-empty
        // imgUrl preference.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result goes to the main activity hosting the fragment, under code 1004 and the
        // "extra_result_items" key.
        shadowOf(main).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        AppRun.until(() -> !((String) PreferencesUtil.getPreferences("imgUrl", "")).isEmpty());

        tap(R.id.loginwx);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // After the toast, the next started Intent is a market link, read directly for its data.
        assertEquals("market://details?id=com.tencent.mm", AppRun.started().getData().toString());

        tap(R.id.relayout_system_settings);
        Intent request = startedScreen();
        // Settings is built from the Intent the tab started, and its result is returned to main so
        // the tab reacts to the logout.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, request).setup().get();
        AppRun.click(settings, R.id.txt_comit);
        shadowOf(main).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("登录/注册", text(R.id.txt_name));
        // After logout the header shows the signed-out name again, and the stored user type reads
        // -1.
        assertEquals(-1, PreferencesUtil.getUserType());
    }
}
