/*
 * Tests the SMS-code sign-in screen that LoginActivity's code-login link opens. signIn types the
 * number, requests a code, and waits for the countdown text, which shows the send succeeded. It
 * then types the code that AppRun.smsCode reports for the number, submits, and waits for the
 * screen to finish. One test checks the stored preferences for a complete user and routes a user
 * registered only through SMS verification to SelectiveSexActivity. The other checks the
 * validation toasts, the 60-second countdown and an unregistered number.
 */
package com.welrerio.iteacher.user;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.register.SelectiveSexActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static void type(CodeLoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reaches the code screen from the login screen's link rather than building it directly, so
     * AppRun.next returns the screen that the link starts.
     */
    private static CodeLoginActivity fromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.click(login, R.id.txt_codelogin);
        return AppRun.next();
    }

    private static void signIn(CodeLoginActivity screen, String mobile) {
        type(screen, R.id.edit_phone, mobile);
        AppRun.click(screen, R.id.txt_code);
        TextView send = screen.findViewById(R.id.txt_code);
        // The countdown text, e.g. "59s", shows the code was sent, so the code can be read only
        // after it appears.
        AppRun.until(() -> send.getText().toString().matches("\\d+s"));
        type(screen, R.id.edit_code, AppRun.smsCode(mobile));
        AppRun.click(screen, R.id.txt_comit);
        AppRun.until(screen::isFinishing);
    }

    @Test
    public void signsInWithAnSmsCode() {
        AppRun.signUp("13110000011", "2");
        CodeLoginActivity screen = fromLogin();
        // The token is empty before sign-in, so the checks below can only be met by this sign-in.
        assertTrue(((String) PreferencesUtil.getPreferences("token", "")).isEmpty());
        signIn(screen, "13110000011");
        assertEquals("13110000011", PreferencesUtil.getPreferences("mobile", ""));
        assertEquals("2", PreferencesUtil.getPreferences("authRole", ""));
        assertFalse(((String) PreferencesUtil.getPreferences("chatToken", "")).isEmpty());

        // Registers a second number through send-SMS and verify only, with no profile steps, so
        // the sign-in below treats it as incomplete.
        Context app = RuntimeEnvironment.getApplication();
        RequestParams params = new RequestParams();
        params.put("mobile", "13110000012");
        params.put("objType", "register");
        AppRun.call(h -> HttpUtils.getsendSMS(app, params, h));
        params.put("verifyCode", AppRun.smsCode("13110000012"));
        params.put("userPwd", "123456");
        AppRun.call(h -> HttpUtils.getSMSverifySms(app, params, h));
        CodeLoginActivity incomplete = fromLogin();
        signIn(incomplete, "13110000012");
        SelectiveSexActivity sex = AppRun.next();
        assertTrue(sex.getIntent().getBooleanExtra("isRegister", false));
    }

    @Test
    public void refusesABadNumberAnEmptyCodeAndAWrongCodeAndCountsDown() {
        AppRun.signUp("13110000013", "1");
        CodeLoginActivity screen = fromLogin();
        // The number fails the format check, and both the send button and submit refuse it with
        // the same toast, without waiting for the server.
        type(screen, R.id.edit_phone, "23110000013");
        AppRun.click(screen, R.id.txt_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        AppRun.click(screen, R.id.txt_comit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edit_phone, "13110000013");
        AppRun.click(screen, R.id.txt_comit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.click(screen, R.id.txt_code);
        TextView send = screen.findViewById(R.id.txt_code);
        // Right after a send, the button reads "59s" and is disabled.
        AppRun.until(() -> "59s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // Chooses a code that differs from the real one: "000000", or "111111" when the real code
        // is "000000".
        type(screen, R.id.edit_code, "000000".equals(AppRun.smsCode("13110000013")) ? "111111" : "000000");
        AppRun.click(screen, R.id.txt_comit);
        AppRun.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Advancing the main looper by 60 seconds runs the countdown out, and the button is reset
        // to "重新发送" and re-enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        type(screen, R.id.edit_phone, "13110000019");
        AppRun.click(screen, R.id.txt_code);
        // For an unregistered number the button comes back enabled once the server refuses, and
        // only then is the toast checked.
        AppRun.until(send::isEnabled);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }
}
