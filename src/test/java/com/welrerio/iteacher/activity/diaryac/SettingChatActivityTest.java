/*
 * Checks the chat-permission screen from two accounts. The owner picks one of three options on the
 * setting screen, then messageIcon signs in as the other account and opens the owner's page to
 * read whether the message icon shows. Because messageIcon switches the signed-in account, the
 * test signs the owner back in before each new pick.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Who may chat with a user, as the user's page then shows to others. */
@RunWith(RobolectricTestRunner.class)
public class SettingChatActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Reads the tick state of the CheckBox inside the row at position, so rows are checked by what
     * they show rather than by adapter data.
     */
    private boolean checked(RecyclerView options, int position) {
        return ((CheckBox) CommunityRun.row(options, position).findViewById(R.id.checkBox)).isChecked();
    }

    /**
     * Signs in as mobile, opens owner's detail page and returns the message icon's visibility
     * constant.
     */
    private int messageIcon(String mobile, String owner) {
        CommunityRun.signIn(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivityV5.class).putExtra("user_id", owner);
        DiaryDetailActivityV5 home = Robolectric.buildActivity(DiaryDetailActivityV5.class, intent).setup().get();
        // The follow button becoming visible marks the page as loaded; reading img_message before
        // that could return a value from before the data arrived.
        AppRun.until(() -> home.findViewById(R.id.bt_attention).getVisibility() == View.VISIBLE);
        return home.findViewById(R.id.img_message).getVisibility();
    }

    @Test
    public void changesWhoMayChatAsOthersThenSee() {
        AppRun.signUp("13150000092", "1");
        AppRun.signUp("13150000091", "1");
        // The owner is the account signed up last, because getUserId is read right after the
        // second signUp.
        String owner = PreferencesUtil.getUserId();
        SettingChatActivity setting = Robolectric.buildActivity(SettingChatActivity.class).setup().get();
        RecyclerView options = setting.findViewById(R.id.recyclerView);
        // Rows 0 to 2 are used below, so the test waits for exactly three options.
        AppRun.until(() -> options.getAdapter().getItemCount() == 3);
        assertTrue(checked(options, 1));
        // With the default option (row 1) in force, the other account sees no message icon.
        assertEquals(View.GONE, messageIcon("13150000092", owner));

        CommunityRun.signIn("13150000091");
        // Picking row 0 must also clear row 1, so the options behave as a single choice.
        CommunityRun.row(options, 0).performClick();
        AppRun.until(() -> checked(options, 0));
        assertFalse(checked(options, 1));
        assertEquals(View.VISIBLE, messageIcon("13150000092", owner));

        CommunityRun.signIn("13150000091");
        CommunityRun.row(options, 2).performClick();
        AppRun.until(() -> checked(options, 2));
        // Picking row 2 hides the icon again, so only row 0 of the three tried here lets the other
        // account chat.
        assertEquals(View.GONE, messageIcon("13150000092", owner));
    }
}
