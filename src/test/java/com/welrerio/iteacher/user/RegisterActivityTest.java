/*
 * Walks the sign-up path end to end and checks its refusals. Registration starts from the login
 * screen and moves through phone and code, sex, nickname and identity. Each step finishes its
 * screen, and the next screen is taken from the app's start requests. The identity chosen decides
 * which screen opens last. Preferences written along the way are checked. screensStarted drains
 * any leftover start requests, so a stray extra screen shows up as a non-empty string.
 */
package com.welrerio.iteacher.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.register.LeaveOfficeActivity;
import com.welrerio.iteacher.activityNew.register.NickNameActivity;
import com.welrerio.iteacher.activityNew.register.SelectiveIDActivity;
import com.welrerio.iteacher.activityNew.register.SelectiveSexActivity;
import com.welrerio.iteacher.user.userjigou.InsitutionActivity;
import com.welrerio.iteacher.utils.PreferencesUtil;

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
public class RegisterActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screens the app asked to start since the last look, by class name. */
    private static String screensStarted() {
        StringBuilder names = new StringBuilder();
        // Takes start requests until none remain, so a second call right after returns an empty
        // string.
        for (Intent intent = AppRun.started(); intent != null; intent = AppRun.started()) {
            // Requests without an explicit component add nothing to the result.
            if (intent.getComponent() != null) {
                names.append(intent.getComponent().getClassName());
            }
        }
        return names.toString();
    }

    private static void tapRow(Activity activity, int list, int row) {
        RecyclerView recycler = activity.findViewById(list);
        // Each try lets 20 ms of main-looper time pass so the list can load and bind. The loop
        // ends once the list holds more than row children, because getChildAt only reaches rows
        // that are attached.
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

            return recycler.getChildCount() > row;
        });
        recycler.getChildAt(row).performClick();
        AppRun.until(() -> true);
    }

    /** Registers from the login screen and completes sex, nickname and identity; returns the screen the identity opens. */
    private static Activity register(String mobile, int avatarList, String role) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.click(login, R.id.txt_regiter);
        RegisterActivity register = AppRun.next();
        type(register, R.id.edit_phone, mobile);
        AppRun.click(register, R.id.txt_code);
        // The code is read back for this number, so the send tap must come before it.
        type(register, R.id.edit_code, AppRun.smsCode(mobile));
        type(register, R.id.edit_mima, "abc123");
        AppRun.click(register, R.id.txt_comit);
        AppRun.until(register::isFinishing);

        SelectiveSexActivity sex = AppRun.next();
        tapRow(sex, avatarList, 1);
        AppRun.click(sex, R.id.txt_complete);
        AppRun.until(sex::isFinishing);

        NickNameActivity nickName = AppRun.next();
        AppRun.click(nickName, R.id.txt_complete);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The nickname is 老师 plus the number from index 7 on, so 13110000001 gives 老师0001, as the
        // first test checks.
        type(nickName, R.id.editText, "老师" + mobile.substring(7));
        AppRun.click(nickName, R.id.txt_complete);
        AppRun.until(nickName::isFinishing);

        SelectiveIDActivity identity = AppRun.next();
        // Roles count from 1 and rows from 0, so role 1 taps the first row. The tap opens a
        // confirm dialog, which must be accepted before the identity screen finishes.
        tapRow(identity, R.id.recyclerView, Integer.parseInt(role) - 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.withText(confirm.getWindow().getDecorView(), "确认").performClick();
        AppRun.until(identity::isFinishing);
        return AppRun.next();
    }

    @Test
    public void registersAndCompletesTheInformationOnce() {
        // Role 1 ends on the main screen, with sex 1 stored from the boy list and nothing else
        // started afterwards.
        MainActivityNew teacher = (MainActivityNew) register("13110000001", R.id.recyclerView_boy, "1");
        assertEquals("1", PreferencesUtil.getPreferences("sex", ""));
        assertEquals("老师0001", PreferencesUtil.getPreferences("nickname", ""));
        assertEquals("1", PreferencesUtil.getPreferences("authRole", ""));
        assertEquals("", screensStarted());
        assertTrue(!teacher.isFinishing());

        // Role 2 ends on a screen whose skip control leads on to the main screen. Choosing from
        // the girl list stores sex 2.
        LeaveOfficeActivity leave = (LeaveOfficeActivity) register("13110000002", R.id.recyclerView_girl, "2");
        assertEquals("2", PreferencesUtil.getPreferences("sex", ""));
        AppRun.click(leave, R.id.txt_jump);
        AppRun.until(leave::isFinishing);
        MainActivityNew main = AppRun.next();
        assertTrue(!main.isFinishing());
        assertEquals("", screensStarted());

        InsitutionActivity school = (InsitutionActivity) register("13110000003", R.id.recyclerView_boy, "3");
        // Role 3 lands on the institution screen with no way back, since its back button is gone.
        assertEquals(View.GONE, school.findViewById(R.id.img_back).getVisibility());
    }

    @Test
    public void refusesABadNumberAShortPasswordAnEmptyCodeAndATakenNumber() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits are refused both when asking for a code and when submitting.
        type(register, R.id.edit_phone, "1311000000");
        AppRun.click(register, R.id.txt_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        AppRun.click(register, R.id.txt_comit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_phone, "13110000009");
        // This password is seven characters with its spaces, yet it is refused as shorter than
        // six, so the spaces are not counted.
        type(register, R.id.edit_mima, " 12345 ");
        AppRun.click(register, R.id.txt_comit);
        assertEquals("密码请输入6~16个字符", ShadowToast.getTextOfLatestToast());
        // Once the password passes, the empty code is the next refusal.
        type(register, R.id.edit_mima, "123456");
        AppRun.click(register, R.id.txt_comit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // Signing this number up first makes the later code request fail as already registered.
        AppRun.signUp("13110000008", "1");
        type(register, R.id.edit_phone, "13110000008");
        AppRun.click(register, R.id.txt_code);
        AppRun.until(() -> register.findViewById(R.id.txt_code).isEnabled());
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }
}
