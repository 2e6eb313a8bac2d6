/*
 * Tests the question groups: browsing each group's tab in `AddActivity`, choosing and removing
 * groups with an SMS-confirmed save, and keyword search. It also holds the view helpers shared by
 * the other question tests. `ask` seeds questions over HTTP. `find` and `tap` locate a shown text
 * in a view tree and click its list row or a view inside that row. `root` and `page` give the tree
 * to search, and `confirm` drives the SMS dialog that every save of the group set goes through.
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.PostedAnswerBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.WebURLUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionGroupsTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Lets the screens' animations end, so none is left running into the next test. */
    @After
    public void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    static String ask(String categoryId, String title) {
        RequestParams params = new RequestParams();
        params.put("categoryId", categoryId);
        params.put("title", title);
        // The contents are a JSON array holding one text item equal to the title, so the title
        // also shows as the question's text.
        params.put("contents", "[{\"type\":\"text\",\"value\":\"" + title + "\"}]");
        params.put("isReward", "0");
        params.put("acceptCount", "2");
        // Returns the question id from the server's reply, for the callers to open or answer that
        // question.
        return ((PostedAnswerBean.DataBean) AppRun.call(h -> HttpUtils.postQuestion(RuntimeEnvironment.getApplication(), params, h))).getQuestionId();
    }

    /** The view showing the text, or null. */
    static View find(View view, String text) {
        // Searches depth first and returns the first match. `isShown` also needs every ancestor to
        // be visible, so text on a hidden tab page or a closed panel does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view id (0: the row itself) of the list row that shows the text. */
    static void tap(View root, String text, int id) {
        View row = find(root, text);
        assertTrue("no row " + text, row != null);
        // Climbs from the matched text to the view whose parent is a `RecyclerView`, which is the
        // whole list row. A text that sits in no list makes `getParent()` run out of views.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        (id == 0 ? row : row.findViewById(id)).performClick();
        AppRun.until(() -> true);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View page(AddActivity add, int tab) {
        // Takes the fragment at index `tab` in the manager's list and expects that order to follow
        // the tabs.
        return add.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    @Test
    public void browsesTheQuestionsOfEachGroupAndOpensOne() {
        AppRun.signUp("13170000001", "1");
        ask("1", "语文作文怎么批改Q1");
        ask("2", "数学应用题怎么讲Q1");
        // Opens the group list through the app's own URL scheme, starting from a bare activity, as
        // a link would.
        WebURLUtils.openUrl("iteacher://goQuestionList", Robolectric.buildActivity(Activity.class).setup().get());
        AddActivity add = AppRun.next();
        TabLayout tabs = add.findViewById(R.id.tab);
        AppRun.until(() -> tabs.getTabCount() > 1 && find(root(add), "语文作文怎么批改Q1") != null);
        assertEquals("语文教学", tabs.getTabAt(0).getText().toString());
        // The first tab shows only category 1 questions, so the category 2 question must not be on
        // its page.
        assertNull(find(page(add, 0), "数学应用题怎么讲Q1"));
        tabs.getTabAt(1).select();
        AppRun.until(() -> find(page(add, 1), "数学应用题怎么讲Q1") != null);
        assertNull(find(page(add, 1), "语文作文怎么批改Q1"));
        tap(root(add), "数学应用题怎么讲Q1", 0);
        ThreadsDetailsActivity thread = AppRun.next();
        AppRun.until(() -> find(root(thread), "数学应用题怎么讲Q1") != null);
    }

    /** Sends the SMS code from the save dialog and confirms it with the code the server sent. */
    static void confirm(String mobile, boolean withCode) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView send = dialog.findViewById(R.id.post_yz);
        send.performClick();
        // The send button's text ends in "s" once its countdown starts, which is when the code has
        // been sent.
        AppRun.until(() -> send.getText().toString().endsWith("s"));
        ((TextView) dialog.findViewById(R.id.editText2)).setText(withCode ? AppRun.smsCode(mobile) : "");
        dialog.findViewById(R.id.btn_ok).performClick();
        AppRun.until(() -> true);
    }

    @Test
    public void keepsAtMostSixGroupsAndSavesThemWithTheSmsCode() {
        AppRun.signUp("13170000002", "1");
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        View panel = add.findViewById(R.id.add_tab);
        AppRun.click(add, R.id.add_btn);
        AppRun.until(() -> find(panel, "家校沟通") != null);
        // Fills the limit with six groups, so the seventh tap on 家校沟通 is refused with a toast.
        for (String group : new String[]{"语文教学", "数学教学", "英语教学", "教师资格证", "教师招聘", "班主任工作"}) {
            tap(panel, group, R.id.itemView);
        }
        tap(panel, "家校沟通", R.id.itemView);
        assertEquals("只能添加6个分组", ShadowToast.getTextOfLatestToast());
        // Chosen groups are listed with the 学科教学· prefix. Tapping the row's `listener` view
        // removes 数学教学 and leaves five.
        tap(panel, "学科教学·数学教学", R.id.listener);
        assertNull(find(panel, "学科教学·数学教学"));
        AppRun.click(add, R.id.txt_preservation);
        confirm("13170000002", true);
        TabLayout tabs = add.findViewById(R.id.tab);
        // After the save the tab bar holds the five kept groups and the panel is hidden. The last
        // tab is the sixth group chosen, since 数学教学 was dropped.
        AppRun.until(() -> tabs.getTabCount() == 5);
        assertEquals(View.GONE, add.findViewById(R.id.add_tab).getVisibility());
        assertEquals("班主任工作", tabs.getTabAt(4).getText().toString());

        ManagementActivity management = Robolectric.buildActivity(ManagementActivity.class).setup().get();
        AppRun.until(() -> find(root(management), "学科教学·语文教学") != null);
        tap(root(management), "学科教学·语文教学", R.id.listener);
        AppRun.click(management, R.id.txt_preservation);
        // An empty code is refused with a toast and the screen stays open, so the same dialog can
        // be confirmed again with the real code.
        confirm("13170000002", false);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        confirm("13170000002", true);
        AppRun.until(management::isFinishing);
        AppRun.click(add, R.id.add_btn);
        // Once the removal is saved, the panel again offers 语文教学 as a plain group, while 英语教学 is
        // still listed as chosen.
        AppRun.until(() -> find(panel, "语文教学") != null && find(panel, "学科教学·英语教学") != null);
    }

    @Test
    public void searchesQuestionsByKeywordAndRefusesABlankOne() {
        AppRun.signUp("13170000003", "1");
        ask("3", "英语听力训练Q3甲");
        ask("4", "资格证面试Q3乙");
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        AppRun.click(add, R.id.seach_ll);
        SearchActivity search = AppRun.next();
        EditText box = search.findViewById(R.id.editText_search);
        // A query of only spaces counts as blank and is refused.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
        box.setText("Q3");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(() -> find(root(search), "英语听力训练Q3甲") != null && find(root(search), "资格证面试Q3乙") != null);
        box.setText("面试Q3");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The narrower keyword 面试Q3 must drop the English question and keep only the interview
        // one.
        AppRun.until(() -> find(root(search), "英语听力训练Q3甲") == null);
        tap(root(search), "资格证面试Q3乙", 0);
        assertEquals(ThreadsDetailsActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }
}
