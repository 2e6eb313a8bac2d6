/*
 * Checks the settings screen: the cache size it reports before and after clearing, the version it
 * shows, logging out, and changing the password with an SMS code. The password test follows the
 * change with a login using the new password. It then opens the change screen with preferences
 * cleared to see that screen refuse to send a code.
 */
package com.welrerio.iteacher.user;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.glidecache.GlideCatchConfig;
import com.welrerio.iteacher.glidecache.GlideCatchUtil;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String text(SettingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndClearsTheCacheShowsTheVersionAndLogsOut() throws IOException {
        AppRun.signUp("13110000031", "1");
        // Puts one 2048-byte file in the image cache folder so the screen has a known size to
        // report: 2048 / 1024 gives the 2.00KB checked below.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR);
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", text(settings, R.id.txt_cache));
        assertEquals("2.3.1", text(settings, R.id.txt_edition));

        // Clearing shows a dialog that closes on its own within a second of main-looper time.
        // Afterwards the size shown equals whatever the cache helper now reports, and the row no
        // longer takes taps.
        AppRun.click(settings, R.id.relayout_cache);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(GlideCatchUtil.getInstance().getCacheSize(), text(settings, R.id.txt_cache));
        assertFalse(settings.findViewById(R.id.relayout_cache).isClickable());

        // Logging out finishes the screen with result code 12 and resets the stored user type to
        // -1.
        AppRun.click(settings, R.id.txt_comit);
        assertTrue(settings.isFinishing());
        assertEquals(12, shadowOf(settings).getResultCode());
        assertEquals(-1, PreferencesUtil.getUserType());
    }

    @Test
    public void changesThePasswordByAnSmsCode() {
        AppRun.signUp("13110000032", "2");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppRun.click(settings, R.id.relayout_mofiycode);
        ModifyCOde01Activity change = AppRun.next();
        // The number is shown masked, keeping its first three and last four digits: 13110000032
        // becomes 131****0032.
        assertEquals("向手机 131****0032 的号码发送验证码", ((TextView) change.findViewById(R.id.txt_phone)).getText().toString());
        // Going on without a code is refused before anything is sent.
        AppRun.click(change, R.id.txt_next);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.click(change, R.id.txt_send);
        TextView send = change.findViewById(R.id.txt_send);
        // Once the code has been sent, the button counts down, showing digits followed by s.
        AppRun.until(() -> send.getText().toString().matches("\\d+s"));
        ((EditText) change.findViewById(R.id.edt_code)).setText(AppRun.smsCode("13110000032"));
        ((EditText) change.findViewById(R.id.edt_phone)).setText("12345");
        AppRun.click(change, R.id.txt_next);
        assertEquals("密码请输入6~16个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.edt_phone)).setText("new12345");
        AppRun.click(change, R.id.txt_next);
        AppRun.until(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Advances the main looper a minute so timed work left by the change screen runs before
        // the login below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13110000032");
        ((EditText) login.findViewById(R.id.edit_mima)).setText("new12345");
        // The login finishing with the new password shows that the change took effect.
        AppRun.click(login, R.id.txt_login);
        AppRun.until(login::isFinishing);

        // With preferences cleared, the screen has no stored account to send a code for and
        // answers 数据错误.
        PreferencesUtil.clearPreferences();
        ModifyCOde01Activity signedOut = Robolectric.buildActivity(ModifyCOde01Activity.class).setup().get();
        AppRun.click(signedOut, R.id.txt_send);
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }
}
