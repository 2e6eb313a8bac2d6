/*
 * Opens a user's home page and checks its dynamics and slides tabs. In the first test one account
 * posts two image-text diaries and a slide post. A second account then views that page, follows,
 * likes, and opens a post and a slide. In the second test the owner views their own page, deletes
 * a post and opens the chat setting, and after the stored login is cleared the page starts the
 * sign-in screen.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.fragment.DynamicsFragment;
import com.welrerio.iteacher.activity.diaryac.fragment.SlideFragment;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.SlideDetailsActivity;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's home page with its dynamics and slides tabs. */
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailActivityV5Test {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * The user whose page is shown is passed in the user_id extra.
     */
    private DiaryDetailActivityV5 open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivityV5.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(DiaryDetailActivityV5.class, intent).setup().get();
    }

    /**
     * Searches the page's fragments by class and returns that tab's list; when no fragment of the
     * class is present the test fails, naming the tab.
     */
    private RecyclerView list(DiaryDetailActivityV5 home, Class<? extends Fragment> tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnotherUsersPostsAndSlidesAndFollowsAndLikes() throws Exception {
        AppRun.signUp("13150000051", "1");
        String author = PreferencesUtil.getUserId();
        CommunityRun.post("甲一", "一");
        CommunityRun.post("甲二", "二");
        CommunityRun.slides(CommunityRun.image(40, 30));
        AppRun.signUp("13150000052", "1");

        DiaryDetailActivityV5 home = open(author);
        RecyclerView posts = list(home, DynamicsFragment.class);
        // Waits for at least three rows: the two diaries and the slide post all show in the
        // dynamics tab.
        AppRun.until(() -> posts.getAdapter().getItemCount() >= 3);
        // The name is expected to carry the author's mobile tail: 13150000051 gives 老师0051.
        assertEquals("老师0051", text(home.getWindow().getDecorView(), R.id.txt_name));
        assertEquals("+关注", text(home.getWindow().getDecorView(), R.id.bt_attention));
        AppRun.click(home, R.id.bt_attention);
        AppRun.until(() -> "已关注".equals(text(home.getWindow().getDecorView(), R.id.bt_attention)));

        CommunityRun.row(posts, 1).findViewById(R.id.layout_like).performClick();
        // The like count is polled because it changes only once the server replies.
        AppRun.until(() -> "1".equals(text(CommunityRun.row(posts, 1), R.id.txt_znum)));
        CommunityRun.row(posts, 1).performClick();
        Intent detail = AppRun.started();
        // An image-text row must open ImageTextDetailsActivity with a non-empty weiboId.
        assertEquals(ImageTextDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("weiboId").length() > 0);

        AppRun.click(home, R.id.huandeng_ll);
        RecyclerView slides = list(home, SlideFragment.class);
        // Polls until row 0 of the slides tab also holds an itemView child, so the click has a
        // target.
        AppRun.until(() -> slides.getAdapter().getItemCount() >= 1 && CommunityRun.row(slides, 0).findViewById(R.id.itemView) != null);
        CommunityRun.row(slides, 0).findViewById(R.id.itemView).performClick();
        assertEquals(SlideDetailsActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void deletesOwnPostOpensTheChatSettingAndAsksASignedOutUserToSignIn() {
        AppRun.signUp("13150000053", "1");
        String me = PreferencesUtil.getUserId();
        CommunityRun.post("丙一", "一");
        CommunityRun.post("丙二", "二");

        DiaryDetailActivityV5 home = open(me);
        RecyclerView posts = list(home, DynamicsFragment.class);
        AppRun.until(() -> posts.getAdapter().getItemCount() >= 2);
        // On one's own page the follow button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.bt_attention).getVisibility());
        String title = text(CommunityRun.row(posts, 0), R.id.title);
        CommunityRun.row(posts, 0).findViewById(R.id.img_delete).performClick();
        CommunityRun.tap(CommunityRun.dialog(), "确认");
        // The deletion is checked twice: the server's weiboType "1" list drops from two rows to
        // one, and the tab's top title changes.
        AppRun.until(() -> CommunityRun.rows(me, "1").size() == 1);
        AppRun.until(() -> !title.equals(text(CommunityRun.row(posts, 0), R.id.title)));

        AppRun.click(home, R.id.txt_setting_chat);
        assertEquals(SettingChatActivity.class.getName(), AppRun.started().getComponent().getClassName());

        // With preferences cleared no user is signed in, so opening the page must start
        // LoginActivity.
        PreferencesUtil.clearPreferences();
        open(me);
        assertEquals(LoginActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }
}
