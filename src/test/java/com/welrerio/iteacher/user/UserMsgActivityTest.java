/*
 * Exercises the profile hub and each editor it opens: birthday and years wheels, position,
 * management experience, skills, position type, salary, education, job nature and work experience.
 * The hub builder signs up a fresh user and waits for the profile to load. Each editor is taken
 * from the hub's start requests, filled and saved, and its result is passed back with answer so
 * the hub row can be checked. Lists are laid out by hand in row before a row is looked up, and
 * touch sends real touch events to a list. The work-experience test nests a second level: each
 * field editor answers the work screen before that screen answers the hub.
 */
package com.welrerio.iteacher.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.Weelviewutils.WheelView;
import com.welrerio.iteacher.user.useraddwork.EditIndustryActivity;
import com.welrerio.iteacher.user.useraddwork.EditNameActivity;
import com.welrerio.iteacher.user.useraddwork.EditPositionTypeActivity;
import com.welrerio.iteacher.user.useraddwork.EditPropertiesActivity;
import com.welrerio.iteacher.user.useraddwork.EditWorkMoneyActivity;
import com.welrerio.iteacher.user.useraddwork.EditWorkNoteActivity;
import com.welrerio.iteacher.user.useraddwork.EditYeJiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserMsgActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Signs up as role 1 and waits until the status text is filled, which marks the profile as
     * loaded. Callers can then read rows without racing the load.
     */
    private static UserMsgActivity hub(String mobile) {
        AppRun.signUp(mobile, "1");
        UserMsgActivity hub = Robolectric.buildActivity(UserMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMsgActivity.class)).setup().get();
        AppRun.until(() -> text(hub, R.id.txt_sname).length() > 0);
        return hub;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Uses the screen's own start intent as the request, so the result reaches the host as the
     * answer to what started it. Idling afterwards lets the host's result handling update its
     * views.
     */
    public static void answer(Activity host, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(Activity activity, int list, int position) {
        // On each try the list is measured and laid out at 480 by 2000 pixels, because without a
        // layout pass no holder exists for a position. The loop repeats until data has arrived and
        // the wanted position is bound.
        RecyclerView view = activity.findViewById(list);
        AppRun.until(() -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 2000);
            return view.findViewHolderForAdapterPosition(position) != null;
        });
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void touch(Activity activity, int list, int position) {
        View row = row(activity, list, position);
        RecyclerView view = activity.findViewById(list);
        // a tap apart from the last one, as a person's taps are: one on the same row within the double-tap time is none
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        // The press goes down and comes up 50 ms later at the centre of the row, in the list's own
        // coordinates, since the row's bounds are relative to the list.
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a row of the list past the long-press time, then lifts the finger, as a person's long press is. */
    public static void hold(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        long held = ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + held, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the wheel in the latest dialog to the given item and confirms. Item numbers are wheel
     * positions, not the values shown.
     */
    public static void wheel(int wheel, int item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(wheel)).setCurrentItem(item);
        dialog.findViewById(R.id.queding_shengridialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String company(Activity hub) {
        // The first row may not yet be a company row. Then the name is null, and callers keep
        // waiting.
        TextView name = row(hub, R.id.recyclerView, 0).findViewById(R.id.txt_gongsiname);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void hubShowsTheProfileAndItsThreeTabs() {
        UserMsgActivity hub = hub("13120000001");
        assertEquals("未认证", text(hub, R.id.txt_sname));
        AppRun.click(hub, R.id.txt_work);
        // The add button appears only once the work tab has taken effect.
        AppRun.until(() -> hub.findViewById(R.id.txt_add).getVisibility() == View.VISIBLE);
        AppRun.click(hub, R.id.txt_fengcai);
        AppRun.click(hub, R.id.txt_msg);
        // Returning to the first tab shows the skills row again.
        assertTrue(hub.findViewById(R.id.layout_jineng).isShown());
    }

    @Test // A hub rebuilt after a configuration change shows only the chosen tab
    public void recreatedHubShowsOnlyTheChosenTab() {
        AppRun.signUp("13120000091", "1");
        ActivityController<UserMsgActivity> controller = Robolectric.buildActivity(UserMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMsgActivity.class)).setup();
        AppRun.until(() -> text(controller.get(), R.id.txt_sname).length() > 0);
        // Recreating rebuilds the activity as after a configuration change, so the new instance
        // must be read from the controller again.
        controller.recreate();
        UserMsgActivity hub = controller.get();
        AppRun.click(hub, R.id.txt_work);
        AppRun.until(() -> hub.findViewById(R.id.txt_add).getVisibility() == View.VISIBLE);
        // After the rebuild, the work tab hides the first tab's skills row, so no stale tab is
        // left showing.
        assertFalse(hub.findViewById(R.id.layout_jineng).isShown());
    }

    @Test // Birthday, years of experience, current position, management experience
    public void rowEditorsSaveTheirValues() {
        UserMsgActivity hub = hub("13120000002");
        AppRun.click(hub, R.id.layout_birthday);
        // Wheel item 86 reads on the hub as an age of 30.
        wheel(R.id.weel, 86);
        AppRun.until(() -> "30岁".equals(text(hub, R.id.txt_birthday)));
        AppRun.click(hub, R.id.layout_workyear);
        wheel(R.id.weel, 5);
        AppRun.until(() -> "5年".equals(text(hub, R.id.txt_workyear)));
        // Reopening the years wheel and confirming without moving it sets 0年, so the wheel opens
        // at item 0, not at the saved 5. The value is then set back to 5.
        AppRun.click(hub, R.id.layout_workyear);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_shengridialog).performClick();
        AppRun.until(() -> "0年".equals(text(hub, R.id.txt_workyear)));
        AppRun.click(hub, R.id.layout_workyear);
        wheel(R.id.weel, 5);
        AppRun.until(() -> "5年".equals(text(hub, R.id.txt_workyear)));

        AppRun.click(hub, R.id.layout_gangwei);
        ModifyParameterActivity position = AppRun.next();
        // Saving an empty position name is refused, and the editor stays open.
        AppRun.click(position, R.id.img_right);
        assertEquals("岗位名称不能为空", ShadowToast.getTextOfLatestToast());
        type(position, R.id.edit_name, "小学语文老师");
        AppRun.click(position, R.id.img_right);
        AppRun.until(position::isFinishing);
        answer(hub, position);
        assertEquals("小学语文老师", text(hub, R.id.txt_gangwei));

        AppRun.click(hub, R.id.layout_jingyan);
        ManagementActivity management = AppRun.next();
        // Row 2 of the management list, saved with a note, shows on the hub as 是.
        row(management, R.id.recyclerView, 2).performClick();
        type(management, R.id.editText, "教研组长三年");
        AppRun.click(management, R.id.img_right);
        AppRun.until(management::isFinishing);
        answer(hub, management);
        assertEquals("是", text(hub, R.id.txt_jingyan));

        // A second hub built afresh must load every saved value, and the management editor must
        // reopen with the note filled in.
        UserMsgActivity again = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        AppRun.until(() -> text(again, R.id.txt_gangwei).equals("小学语文老师"));
        assertEquals("30岁", text(again, R.id.txt_birthday));
        assertEquals("5年", text(again, R.id.txt_workyear));
        assertEquals("是", text(again, R.id.txt_jingyan));
        AppRun.click(again, R.id.layout_jingyan);
        ManagementActivity reopened = AppRun.next();
        assertEquals("教研组长三年", text(reopened, R.id.editText));
    }

    @Test
    public void skillsAndHonoursCountWhatIsChosenAndAdded() {
        UserMsgActivity hub = hub("13120000003");
        AppRun.click(hub, R.id.layout_jineng);
        SkillActivity skills = AppRun.next();
        ViewGroup required = skills.findViewById(R.id.taglist1);
        // The first tag list fills from a load, so the test waits for it before tapping.
        AppRun.until(() -> required.getChildCount() > 0);
        required.getChildAt(0).performClick();
        ((ViewGroup) skills.findViewById(R.id.taglist3)).getChildAt(1).performClick();
        ViewGroup mine = skills.findViewById(R.id.taglist2);
        // The last child of the personal list opens the search screen to add a skill.
        mine.getChildAt(mine.getChildCount() - 1).performClick();
        SkillSearhActivity search = AppRun.next();
        AppRun.click(search, R.id.img_right);
        assertEquals("技能证书不能为空", ShadowToast.getTextOfLatestToast());
        type(search, R.id.edit_name, "教师");
        // Tapping the first match answers the skills screen with that skill.
        row(search, R.id.recyclerView, 0).performClick();
        answer(skills, search);
        assertEquals(2, mine.getChildCount());
        AppRun.click(skills, R.id.txt_comit);
        AppRun.until(skills::isFinishing);
        answer(hub, skills);
        // One required tag, one tag from the third list and one searched skill give the hub a
        // count of 3.
        assertEquals("3", text(hub, R.id.txt_jineng));
    }

    @Test
    public void positionTypeTakesTheChosenGroup() {
        UserMsgActivity hub = hub("13120000004");
        AppRun.click(hub, R.id.layout_leixing);
        UserPositionTypeActivity types = AppRun.next();
        // Waiting for the first row only makes sure the list has loaded, so the commit below is
        // made with nothing chosen.
        row(types, R.id.recyclerView, 0);
        AppRun.click(types, R.id.txt_comit);
        assertEquals("请选择求职类型", ShadowToast.getTextOfLatestToast());
        row(types, R.id.recyclerView, 1).performClick();
        AppRun.click(types, R.id.txt_comit);
        AppRun.until(types::isFinishing);
        answer(hub, types);
        // Row 1's group reaches the hub as its names joined by a comma.
        assertEquals("校长,教务主任", text(hub, R.id.txt_leixing));
    }

    @Test
    public void salaryNeedsAnAmountAndKeepsItsType() {
        UserMsgActivity hub = hub("13120000005");
        AppRun.click(hub, R.id.layout_money);
        MoneyActivity money = AppRun.next();
        AppRun.click(money, R.id.img_right);
        assertEquals("请输入薪资", ShadowToast.getTextOfLatestToast());
        // Row 2 picks the salary type shown after the amount as 元/时, so 120 becomes 120元/时.
        row(money, R.id.recyclerView, 2).performClick();
        type(money, R.id.editText, "120");
        AppRun.click(money, R.id.img_right);
        AppRun.until(money::isFinishing);
        answer(hub, money);
        assertEquals("120元/时", text(hub, R.id.txt_money));
    }

    @Test
    public void educationAndJobNatureAreChosenFromTheirLists() {
        UserMsgActivity hub = hub("13120000006");
        AppRun.click(hub, R.id.layout_xueli);
        EducationActivity education = AppRun.next();
        // Picks row 2 of the first list and rows 1 and 3 of the second. touch spaces its presses
        // beyond the double-tap time, so the two taps on the second list count separately.
        touch(education, R.id.recyclerView1, 2);
        touch(education, R.id.recyclerView2, 1);
        touch(education, R.id.recyclerView2, 3);
        AppRun.click(education, R.id.txt_comit);
        AppRun.until(education::isFinishing);
        answer(hub, education);
        // Only the education level reaches the hub row.
        assertEquals("本科", text(hub, R.id.txt_xueli));

        AppRun.click(hub, R.id.layout_jobtype);
        JobTYpeActivity nature = AppRun.next();
        // Row 1 is waited for but not chosen, so the first commit is refused for the missing
        // category. After the category is chosen, the missing status is refused next.
        row(nature, R.id.recyclerView1, 1);
        AppRun.click(nature, R.id.txt_comit);
        assertEquals("请完善求职类别", ShadowToast.getTextOfLatestToast());
        touch(nature, R.id.recyclerView1, 1);
        AppRun.click(nature, R.id.txt_comit);
        assertEquals("请完善求职状态", ShadowToast.getTextOfLatestToast());
        touch(nature, R.id.recyclerView2, 3);
        AppRun.click(nature, R.id.txt_comit);
        AppRun.until(nature::isFinishing);
        answer(hub, nature);
        assertEquals("全职", text(hub, R.id.txt_jobtype));
    }

    @Test
    public void workExperienceIsAddedFieldByFieldThenEdited() {
        UserMsgActivity hub = hub("13120000007");
        AppRun.click(hub, R.id.txt_work);
        AppRun.until(() -> hub.findViewById(R.id.txt_add).isShown());
        AppRun.click(hub, R.id.txt_add);
        WorkExperienceActivity work = AppRun.next();
        // The work screen checks its fields in a fixed order, so each commit below is refused for
        // the first field still empty: name, then position, then years, then work results.
        AppRun.click(work, R.id.txt_comit);
        assertEquals("机构名称不能为空", ShadowToast.getTextOfLatestToast());

        AppRun.click(work, R.id.layout_name);
        EditNameActivity name = AppRun.next();
        AppRun.click(name, R.id.img_right);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(name, R.id.edit_name, "实验小学");
        AppRun.click(name, R.id.img_right);
        answer(work, name);
        AppRun.click(work, R.id.layout_hangye);
        EditIndustryActivity industry = AppRun.next();
        row(industry, R.id.recyclerView, 2).performClick();
        AppRun.click(industry, R.id.txt_next);
        answer(work, industry);
        // Row 2 of the industry list shows on the work screen as 非教育.
        assertEquals("非教育", text(work, R.id.txt_hangye));
        AppRun.click(work, R.id.layout_xingzhi);
        EditPropertiesActivity nature = AppRun.next();
        // In the properties list the choice is the txt_2 view inside row 0, not the row itself.
        row(nature, R.id.recyclerView, 0).findViewById(R.id.txt_2).performClick();
        AppRun.click(nature, R.id.txt_comit);
        answer(work, nature);
        AppRun.click(work, R.id.txt_comit);
        assertEquals("岗位名称不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.click(work, R.id.layout_jobname);
        EditNameActivity position = AppRun.next();
        type(position, R.id.edit_name, "数学教师");
        AppRun.click(position, R.id.img_right);
        answer(work, position);
        AppRun.click(work, R.id.txt_comit);
        assertEquals("请选择工作年限", ShadowToast.getTextOfLatestToast());
        AppRun.click(work, R.id.txt_syear);
        // Start item 110 reads as six years before the current year followed by -1. The end wheel
        // is set to item 113.
        wheel(R.id.weel, 110);
        AppRun.click(work, R.id.txt_zyear);
        wheel(R.id.weel, 113);
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 6) + "-1", text(work, R.id.txt_syear));
        AppRun.click(work, R.id.layout_jobtype);
        EditPositionTypeActivity group = AppRun.next();
        AppRun.click(group, R.id.txt_comit);
        assertEquals("请选择岗位类别", ShadowToast.getTextOfLatestToast());
        // Row 0 is chosen with no kind marked, so every kind of its group is sent, here 11,12,13.
        row(group, R.id.recyclerView, 0).performClick();
        AppRun.click(group, R.id.txt_comit);
        answer(work, group);
        assertEquals("11,12,13", shadowOf(group).getResultIntent().getStringExtra("positionType"));
        AppRun.click(work, R.id.layout_money);
        EditWorkMoneyActivity salary = AppRun.next();
        AppRun.click(salary, R.id.img_right);
        assertEquals("请输入薪资", ShadowToast.getTextOfLatestToast());
        type(salary, R.id.editText, "6000");
        AppRun.click(salary, R.id.img_right);
        answer(work, salary);
        AppRun.click(work, R.id.layout_miaoshu);
        EditWorkNoteActivity note = AppRun.next();
        ViewGroup labels = note.findViewById(R.id.taglist);
        // The note labels fill from a load. The first label is chosen along with the typed text.
        AppRun.until(() -> labels.getChildCount() > 0);
        labels.getChildAt(0).performClick();
        type(note, R.id.edit_name, "带两个班的数学");
        AppRun.click(note, R.id.img_right);
        answer(work, note);
        AppRun.click(work, R.id.txt_comit);
        assertEquals("工作成绩不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.click(work, R.id.layout_yeji);
        EditYeJiActivity grades = AppRun.next();
        type(grades, R.id.edit_name, "区优秀教师");
        AppRun.click(grades, R.id.img_right);
        answer(work, grades);
        AppRun.click(work, R.id.txt_comit);
        AppRun.until(work::isFinishing);
        answer(hub, work);

        // The new entry appears as the first row of the work list once the hub reloads it.
        AppRun.until(() -> "实验小学".equals(company(hub)));
        // Tapping the row reopens the work screen for editing, and it fills its fields from the
        // saved entry.
        row(hub, R.id.recyclerView, 0).performClick();
        WorkExperienceActivity edit = AppRun.next();
        AppRun.until(() -> text(edit, R.id.txt_name).equals("实验小学"));
        assertEquals("非教育", text(edit, R.id.txt_hangye));
        assertEquals("数学教师", text(edit, R.id.txt_jobname));
        AppRun.click(edit, R.id.layout_name);
        EditNameActivity rename = AppRun.next();
        type(rename, R.id.edit_name, "第二实验小学");
        AppRun.click(rename, R.id.img_right);
        answer(edit, rename);
        AppRun.click(edit, R.id.layout_miaoshu);
        EditWorkNoteActivity renote = AppRun.next();
        // The note editor reopens with the saved text, and saving it unchanged keeps that note.
        assertEquals("带两个班的数学", text(renote, R.id.edit_name));
        AppRun.click(renote, R.id.img_right);
        answer(edit, renote);
        AppRun.click(edit, R.id.txt_comit);
        AppRun.until(edit::isFinishing);
        answer(hub, edit);
        // The hub's first row shows the new name once the hub reloads.
        AppRun.until(() -> "第二实验小学".equals(company(hub)));
    }

    @Test // A chosen group none of whose kinds is marked sends all its kinds
    public void positionGroupWithNoKindMarkedSendsEveryKind() {
        AppRun.signUp("13120000008", "1");
        // Opens the group editor directly, with group 2 given as both positionTypeFirst and
        // positionType.
        EditPositionTypeActivity group = Robolectric.buildActivity(EditPositionTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditPositionTypeActivity.class).putExtra("type", 8).putExtra("t", 1)
                        .putExtra("positionTypeFirst", "2").putExtra("positionType", "2")).setup().get();
        // Only waits for row 1 to be laid out. Nothing is tapped, so the preset group is committed
        // with no kind marked.
        row(group, R.id.recyclerView, 1);
        AppRun.click(group, R.id.txt_comit);
        // Group 2 with no kind marked sends both its kinds, 21,22, together with its name 管理.
        assertEquals("21,22", shadowOf(group).getResultIntent().getStringExtra("positionType"));
        assertEquals("管理", shadowOf(group).getResultIntent().getStringExtra("text"));
    }
}
