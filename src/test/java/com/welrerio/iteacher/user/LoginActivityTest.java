/*
 * Tests password sign-in on LoginActivity against the test server. One test checks the stored
 * tokens on success, and another the toasts for a wrong password and a malformed number. A third
 * sends a user created only through SMS verification through the sex, nickname, identity and
 * leave-office steps to MainActivityNew. After those steps, a second sign-in by that user finishes
 * with result code 1001 and stores sex and nickname. login builds a fresh screen for each attempt,
 * and tapRow waits for a list row before tapping it.
 */
package com.welrerio.iteacher.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.register.LeaveOfficeActivity;
import com.welrerio.iteacher.activityNew.register.NickNameActivity;
import com.welrerio.iteacher.activityNew.register.SelectiveIDActivity;
import com.welrerio.iteacher.activityNew.register.SelectiveSexActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password sign-in stores the user, its token and chat token, as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Returns without waiting, so each caller picks its own wait: a finish, a toast, or nothing
     * when the refusal is immediate.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_mima)).setText(password);
        AppRun.click(login, R.id.txt_login);
        return login;
    }

    @Test
    public void signsInAndStoresTheTokens() {
        AppRun.signUp("13800000001", "1");
        // Clearing preferences after signUp means the token, chat token and mobile checks can only
        // be met by this sign-in.
        PreferencesUtil.clearPreferences();

        LoginActivity login = login("13800000001", "123456");
        AppRun.until(login::isFinishing);
        assertFalse(((String) PreferencesUtil.getPreferences("token", "")).isEmpty());
        assertFalse(((String) PreferencesUtil.getPreferences("chatToken", "")).isEmpty());
        assertEquals("13800000001", PreferencesUtil.getPreferences("mobile", ""));
    }

    @Test
    public void refusesAWrongPasswordAndABadNumber() {
        AppRun.signUp("13800000002", "1");
        PreferencesUtil.clearPreferences();

        login("13800000002", "654321");
        // A wrong password is refused by the server, so the toast is awaited, and no token is
        // stored.
        AppRun.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((String) PreferencesUtil.getPreferences("token", "")).isEmpty());

        // A malformed number is refused before any request, so the toast is checked at once.
        login("12345678901", "123456");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idles the main looper 20 ms per round until the row exists, taps it, then gives one more
     * turn for the tap's effects.
     */
    private static void tapRow(android.app.Activity activity, int list, int row) {
        RecyclerView recycler = activity.findViewById(list);
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return recycler.getChildCount() > row;
        });
        recycler.getChildAt(row).performClick();
        AppRun.until(() -> true);
    }

    @Test
    public void sendsAnIncompleteUserThroughTheStepsOnceAndThenSignsIn() {
        // Registers through send-SMS and verify only, leaving the profile incomplete for the steps
        // below.
        Context app = RuntimeEnvironment.getApplication();
        RequestParams params = new RequestParams();
        params.put("mobile", "13110000021");
        params.put("objType", "register");
        AppRun.call(h -> HttpUtils.getsendSMS(app, params, h));
        params.put("verifyCode", AppRun.smsCode("13110000021"));
        params.put("userPwd", "123456");
        AppRun.call(h -> HttpUtils.getSMSverifySms(app, params, h));

        LoginActivity login = login("13110000021", "123456");
        AppRun.until(login::isFinishing);
        // An incomplete user gets this toast, the login screen finishes, and the sex step starts.
        assertEquals("您的信息未完善，请先完善信息", ShadowToast.getTextOfLatestToast());
        SelectiveSexActivity sex = AppRun.next();
        tapRow(sex, R.id.recyclerView_girl, 1);
        AppRun.click(sex, R.id.txt_complete);
        AppRun.until(sex::isFinishing);
        NickNameActivity nickName = AppRun.next();
        assertTrue(nickName.getIntent().getBooleanExtra("isRegister", false));
        ((EditText) nickName.findViewById(R.id.editText)).setText("一二三四五六七八九十一二三四五六七八九十一二三四");
        AppRun.click(nickName, R.id.txt_complete);
        assertEquals("昵称请输入1~23个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) nickName.findViewById(R.id.editText)).setText("王老师");
        AppRun.click(nickName, R.id.txt_complete);
        AppRun.until(nickName::isFinishing);
        SelectiveIDActivity identity = AppRun.next();
        tapRow(identity, R.id.recyclerView, 1);
        // Picking an identity row opens a confirmation dialog, and only its 确认 button finishes the
        // step.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.withText(confirm.getWindow().getDecorView(), "确认").performClick();
        AppRun.until(identity::isFinishing);
        LeaveOfficeActivity leave = AppRun.next();
        // Completing before a row is picked keeps the leave-office screen open.
        AppRun.click(leave, R.id.txt_complete);
        assertFalse(leave.isFinishing());
        tapRow(leave, R.id.recyclerView, 1);
        AppRun.click(leave, R.id.txt_complete);
        AppRun.until(leave::isFinishing);
        assertTrue(AppRun.next() instanceof MainActivityNew);

        LoginActivity again = login("13110000021", "123456");
        AppRun.until(again::isFinishing);
        // Once the steps are done, the same sign-in finishes with result code 1001, and the
        // girl-list pick is stored as sex "2".
        assertEquals(1001, shadowOf(again).getResultCode());
        assertEquals("2", PreferencesUtil.getPreferences("sex", ""));
        assertEquals("王老师", PreferencesUtil.getPreferences("nickname", ""));
    }
}
