/*
 * Tests the profile editor EditMsgMyActivity, opened from the My tab of MainActivityNew or built
 * directly. Because a started screen is only recorded and not run, screenFor builds the screen
 * that an intent names. The helpers drive that screen and hand its result code and intent back
 * with receiveResult: answer does this for one screen, and pickArea for the area screen that
 * starts a city screen. The tests check that sex, area, introduction, subjects and nickname show
 * after editing, survive a save and reload, and that a role-1 user can save with the subject row
 * gone.
 */
package com.welrerio.iteacher.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.fragment.MyFragmentNew;
import com.welrerio.iteacher.bean.UsernewsInfoBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditMsgMyActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first recorded intent that names a component and consumes it together with any
     * implicit intents before it. Returns null when nothing is left.
     */
    private static Intent startedScreen() {
        for (Intent intent = AppRun.started(); intent != null; intent = AppRun.started()) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Passes the intent to the built screen so it sees the extras its caller set; a class that
     * cannot be loaded fails the test.
     */
    private static Activity screenFor(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idles the main looper 20 ms per round until the list holds more children than the index,
     * then returns that child. The index counts laid-out children, not adapter positions.
     */
    private static View row(RecyclerView list, int row) {
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > row;
        });
        return list.getChildAt(row);
    }

    /** Opens the screen that the profile row starts, lets it answer, and hands its answer back. */
    private static void answer(Activity caller, int row, java.util.function.Consumer<Activity> actions) {
        // The request intent is kept so receiveResult delivers the result under the same request
        // the caller started.
        AppRun.click(caller, row);
        Intent request = startedScreen();
        Activity screen = screenFor(request);
        actions.accept(screen);
        AppRun.until(screen::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Tapping a province starts CityActivity, and tapping a city finishes it. Its result goes to
     * the area screen first, which then finishes, and the area screen's result goes to the editor.
     * Returns the city text shown on the editor; e.g. (1, 0) gives 济南市 and (2, 1) gives 深圳市.
     */
    private static String pickArea(EditMsgMyActivity edit, int province, int city) {
        AppRun.click(edit, R.id.relayout_user_area);
        Intent areaRequest = startedScreen();
        AreaActivity area = (AreaActivity) screenFor(areaRequest);
        row(area.findViewById(R.id.recyclerView), province).performClick();
        AppRun.until(() -> true);
        Intent cityRequest = startedScreen();
        CityActivity cities = (CityActivity) screenFor(cityRequest);
        row(cities.findViewById(R.id.recyclerView), city).performClick();
        AppRun.until(() -> true);
        shadowOf(area).receiveResult(cityRequest, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(area.isFinishing());
        shadowOf(edit).receiveResult(areaRequest, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        return text(edit, R.id.input_city_text);
    }

    @Test
    public void editsTheProfileFromTheMyTab() {
        AppRun.signUp("13110000051", "2");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AppRun.click(main, R.id.layout_4);
        View my = null;
        // Keeps the view of the MyFragmentNew among the tab fragments; if several match, the last
        // one wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            my = fragment instanceof MyFragmentNew ? fragment.getView() : my;
        }
        // Drains intents recorded while the main screen started, so startedScreen below finds the
        // editor's intent.
        while (AppRun.started() != null) {
        }
        my.findViewById(R.id.edit).performClick();
        AppRun.until(() -> true);
        Intent request = startedScreen();
        EditMsgMyActivity edit = (EditMsgMyActivity) screenFor(request);
        AppRun.until(() -> "老师0051".equals(text(edit, R.id.text_name)));

        AppRun.click(edit, R.id.relayout_user_sex);
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女").performClick();
        assertEquals("女", text(edit, R.id.text_sex));
        assertEquals("济南市", pickArea(edit, 1, 0));
        // A second pick replaces the first, as the reload later shows 深圳市.
        assertEquals("深圳市", pickArea(edit, 2, 1));
        // Saving an empty introduction is refused with a toast before the text is typed and saved.
        answer(edit, R.id.relayout_user_introduction, intro -> {
            AppRun.click(intro, R.id.txt_right);
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            ((EditText) intro.findViewById(R.id.text_introduction)).setText("热爱教育");
            AppRun.click(intro, R.id.txt_right);
        });
        // Reopening the introduction shows the saved text, which is then extended.
        answer(edit, R.id.relayout_user_introduction, intro -> {
            assertEquals("热爱教育", text(intro, R.id.text_introduction));
            ((EditText) intro.findViewById(R.id.text_introduction)).setText("热爱教育，十年教龄");
            AppRun.click(intro, R.id.txt_right);
        });
        answer(edit, R.id.relayout_user_subjects, subjects -> {
            RecyclerView grades = subjects.findViewById(R.id.recyclerView);
            // Child 0 of grade row 1 is tapped twice and gives two subjects, as the subject text
            // below reads them.
            for (int pick = 0; pick < 2; pick++) {
                RecyclerView children = row(grades, 1).findViewById(R.id.recyclerView);
                row(children, 0).findViewById(R.id.itemView).performClick();
                AppRun.until(() -> true);
            }
            AppRun.click(subjects, R.id.txt_right);
        });
        assertEquals("小学·语文 小学·数学", text(edit, R.id.subject_text).trim());

        ((EditText) edit.findViewById(R.id.text_name)).setText("");
        AppRun.click(edit, R.id.txt_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.text_name)).setText("一二三四五六七八九");
        assertEquals("最大长度为16个字符或8个汉字！", ShadowToast.getTextOfLatestToast());
        assertEquals("一二三四五六七八", text(edit, R.id.text_name));
        AppRun.click(edit, R.id.txt_right);
        assertTrue(edit.isFinishing());
        // Passing the editor's result to the main screen makes the My tab show the new name.
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        View tab = my;
        AppRun.until(() -> "一二三四五六七八".equals(((TextView) tab.findViewById(R.id.txt_name)).getText().toString()));

        EditMsgMyActivity again = Robolectric.buildActivity(EditMsgMyActivity.class).setup().get();
        AppRun.until(() -> "深圳市".equals(text(again, R.id.input_city_text)));
        assertEquals("女", text(again, R.id.text_sex));
        assertEquals("热爱教育，十年教龄", text(again, R.id.input_introduction));
        // The reloaded screen shows subjects without the grade prefix.
        assertEquals("语文 数学", text(again, R.id.subject_text));
        ((EditText) again.findViewById(R.id.text_name)).setText("老师五一");
        AppRun.click(again, R.id.txt_right);
        // Polls the server profile until the new name is stored, so the screen built next loads
        // it.
        AppRun.until(() -> "老师五一".equals(((UsernewsInfoBean.DataBean) AppRun.call(h -> HttpUtilsV213.getUsernewsInfo(again, new RequestParams(), h))).getUserDiyName()));
        EditMsgMyActivity third = Robolectric.buildActivity(EditMsgMyActivity.class).setup().get();
        AppRun.until(() -> "老师五一".equals(text(third, R.id.text_name)));
        assertEquals("深圳市", text(third, R.id.input_city_text));

        // Grade row 0 of SubjectsActivity lists the saved subjects. After the first one's listener
        // view is tapped and the screen saved, the result carries categoryId "2".
        SubjectsActivity subjects = Robolectric.buildActivity(SubjectsActivity.class).setup().get();
        RecyclerView grades = subjects.findViewById(R.id.recyclerView);
        RecyclerView mine = row(grades, 0).findViewById(R.id.recyclerView);
        assertEquals("小学·语文", ((TextView) row(mine, 0).findViewById(R.id.txt_title)).getText().toString());
        row(mine, 0).findViewById(R.id.listener).performClick();
        AppRun.click(subjects, R.id.txt_right);
        assertEquals("2", shadowOf(subjects).getResultIntent().getStringExtra("categoryId"));
    }

    // A user of role 1 has no subject row, yet the profile saves
    @Test
    public void savesWithoutSubjectWhenTheRowIsHidden() {
        // A role "1" user has the subject row set to GONE, and saving with sex, area and
        // introduction still finishes the editor.
        AppRun.signUp("13110000052", "1");
        EditMsgMyActivity edit = Robolectric.buildActivity(EditMsgMyActivity.class).setup().get();
        AppRun.until(() -> "老师0052".equals(text(edit, R.id.text_name)));
        assertEquals(View.GONE, edit.findViewById(R.id.relayout_user_subjects).getVisibility());
        AppRun.click(edit, R.id.relayout_user_sex);
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男").performClick();
        assertEquals("济南市", pickArea(edit, 1, 0));
        answer(edit, R.id.relayout_user_introduction, intro -> {
            ((EditText) intro.findViewById(R.id.text_introduction)).setText("热爱教育");
            AppRun.click(intro, R.id.txt_right);
        });
        AppRun.click(edit, R.id.txt_right);
        assertTrue(edit.isFinishing());
    }
}
