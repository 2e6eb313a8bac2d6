/*
 * Covers the list of followed teachers and the search among them, against the test server. teacher
 * signs up a teacher account, names it and posts a course, and follow makes the signed-in account
 * follow a user id; a viewer then follows two teachers. note drives the note screen from a row's
 * note button and hands its result back, and rows reads a screen's adapter data. A fresh list at
 * the end shows that notes set on either screen were stored.
 */
package com.welrerio.iteacher.activityNew.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.myattention.bean.SortModel;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherAttentionActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Signs up a teacher with the nickname and a course, and gives back the teacher's id. */
    static String teacher(String mobile, String nickname) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.signUp(mobile, "2");
        RequestParams name = new RequestParams();
        name.put("nickName", nickname);
        // The nickname is set before the course is posted, and the id is then read from
        // preferences under "userId".
        AppRun.call(h -> HttpUtils.geteditNickname(app, name, h));
        StudyRun.course(nickname + "的课", "1", "", "");
        return PreferencesUtil.getPreferences("userId", "");
    }

    static void follow(String userId) {
        RequestParams params = new RequestParams();
        // Status "1" follows the user named by beuserId.
        params.put("status", "1");
        params.put("beuserId", userId);
        AppRun.call(h -> HttpUtils.getchangeAttention(RuntimeEnvironment.getApplication(), params, h));
    }

    private static List<?> rows(Activity screen) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** Writes a note on the row's teacher through NoteActivity, as the row's note button does. */
    private static void note(Activity screen, int position, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(1080 | (1 << 30), 6000 | (1 << 30));
        list.layout(0, 0, 1080, 6000);
        // The list is laid out first so the row's view holder exists; its change_note button opens
        // NoteActivity.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.change_note).performClick();
        NoteActivity note = AppRun.next();
        // Saving an empty note is refused with a toast; the second save goes through with the
        // text.
        AppRun.click(note, R.id.img_right);
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.edit_note)).setText(text);
        AppRun.click(note, R.id.img_right);
        // The note screen's result is handed to the list here, as Robolectric leaves that to the
        // test.
        shadowOf(screen).receiveResult(note.getIntent(), shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
    }

    /** Followed teachers listed A-Z, the list drawn with a height, with notes kept, and the search among them (MyTeacherAttentionActivity). */
    @Test
    public void listsFollowedTeachersKeepsNotesAndSearchesThem() throws Exception {
        String amy = teacher("13160000051", "Amy1316");
        String bob = teacher("13160000052", "Bob1316");
        AppRun.signUp("13160000053", "1");
        // Bob is followed before Amy, yet Amy comes first, so the list is ordered by name and not
        // by follow order.
        follow(bob);
        follow(amy);

        TeacherAttentionActivity list = Robolectric.buildActivity(TeacherAttentionActivity.class).setup().get();
        AppRun.until(() -> rows(list).size() == 2);
        assertEquals("Amy1316", ((SortModel) rows(list).get(0)).getUserName());
        View screen = list.getWindow().getDecorView();
        // The whole window is laid out at 1080 by 1920 to check that the list gets a real height
        // and draws both rows.
        screen.measure(1080 | (1 << 30), 1920 | (1 << 30));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView shown = list.findViewById(R.id.recyclerView);
        assertTrue(shown.getHeight() > 0);
        assertEquals(2, shown.getChildCount());
        note(list, 1, "班主任");
        AppRun.until(() -> "班主任".equals(((SortModel) rows(list).get(1)).getNote()));
        // Leaving the list sets result code 15.
        list.onBackPressed();
        assertEquals(15, shadowOf(list).getResultCode());

        AppRun.click(list, R.id.img_right);
        MyTeacherAttentionActivity search = AppRun.next();
        EditText keyword = search.findViewById(R.id.edit_seach);
        // An empty search is refused with a toast; "1316" matches both teachers, whose nicknames
        // contain it, and Amy's row carries letter "A" while Bob's keeps the note set on the list.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入老师昵称或者手机号", ShadowToast.getTextOfLatestToast());
        keyword.setText("1316");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(() -> rows(search).size() == 2);
        assertEquals("A", ((SortModel) rows(search).get(0)).getLetters());
        assertEquals("班主任", ((SortModel) rows(search).get(1)).getNote());
        note(search, 0, "数学组长");
        AppRun.until(() -> "数学组长".equals(((SortModel) rows(search).get(0)).getNote()));
        // Bob's full phone number narrows the result to him.
        keyword.setText("13160000052");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(() -> rows(search).size() == 1);
        assertEquals("Bob1316", ((SortModel) rows(search).get(0)).getUserName());

        // A fresh list shows the note set on Amy from the search screen.
        TeacherAttentionActivity again = Robolectric.buildActivity(TeacherAttentionActivity.class).setup().get();
        AppRun.until(() -> rows(again).size() == 2 && "数学组长".equals(((SortModel) rows(again).get(0)).getNote()));
    }
}
