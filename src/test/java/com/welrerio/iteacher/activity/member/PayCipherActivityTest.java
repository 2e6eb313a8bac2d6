/*
 * Sets a payment password on the screen that sends an SMS code to the signed-in mobile. The type
 * helper fills the code, password and confirmation fields and presses next. The test checks each
 * rejected input in turn: empty code, too short, too long, mismatch and wrong code. It then
 * submits valid input and finally advances the main looper to end the resend countdown.
 */
package com.welrerio.iteacher.activity.member;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayCipherActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Fills the three fields and taps next. Despite their ids, edt_phone and edt_phone2 take the
     * password and its confirmation.
     */
    private static void type(PayCipherActivity cipher, String code, String password, String again) {
        ((EditText) cipher.findViewById(R.id.edt_code)).setText(code);
        ((EditText) cipher.findViewById(R.id.edt_phone)).setText(password);
        ((EditText) cipher.findViewById(R.id.edt_phone2)).setText(again);
        AppRun.click(cipher, R.id.txt_next);
    }

    // The code is sent to the signed-in mobile, the checks hold, and the password is set
    @Test
    public void setsThePaymentPasswordWithASmsCode() {
        AppRun.signUp("13180000011", "1");
        // Records the last code before sending, so a change proves a new code was issued.
        String before = AppRun.smsCode("13180000011");
        PayCipherActivity cipher = Robolectric.buildActivity(PayCipherActivity.class).setup().get();
        TextView send = cipher.findViewById(R.id.txt_send);
        // The mobile is masked to its first three and last four digits.
        assertEquals("向手机 131****0011 的号码发送验证码", ((TextView) cipher.findViewById(R.id.txt_phone)).getText().toString());

        type(cipher, "", "123456", "123456");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.click(cipher, R.id.txt_send);
        assertFalse(send.isEnabled());
        // The send button is disabled at once, and the new code is awaited on the server side.
        AppRun.until(() -> !AppRun.smsCode("13180000011").equals(before));
        // "59s" shows the countdown has started ticking.
        AppRun.until(() -> send.getText().toString().equals("59s"));
        String code = AppRun.smsCode("13180000011");

        type(cipher, code, "12345", "12345");
        // Five characters are refused; together with the 17-character case below this brackets the
        // 6 to 16 range.
        assertEquals("密码请输入6~16个字符", ShadowToast.getTextOfLatestToast());
        type(cipher, code, "12345678901234567", "12345678901234567");
        assertEquals("密码请输入6~16个字符", ShadowToast.getTextOfLatestToast());
        type(cipher, code, "123456", "654321");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A code that surely differs from the real one is chosen: "000000" unless the real code is
        // that, then "111111".
        type(cipher, "000000".equals(code) ? "111111" : "000000", "123456", "123456");
        // A wrong code is refused by the server, so the test waits for the toast and the screen
        // stays open.
        AppRun.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cipher.isFinishing());
        type(cipher, code, "123456", "123456");
        AppRun.until(cipher::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        // Sixty seconds of main-looper time outlasts the countdown even though some has already
        // elapsed, so the button must be back to its resend label and enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }
}
