package com.welrerio.iteacher.user;

import android.widget.EditText;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** U2: password sign-in stores the user, its token and chat token, as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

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
        AppRun.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((String) PreferencesUtil.getPreferences("token", "")).isEmpty());

        login("12345678901", "123456");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
