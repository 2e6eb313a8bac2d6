/*
 * Drives an organisation's introduction end to end under Robolectric: the recruiter's home opens
 * the editor, which starts a text screen and an image picker, and saving returns to the home list.
 * Robolectric does not pass results between activities, so each result is handed back by hand.
 * Each screen is built from the Intent that AppRun.started() reports the previous screen launched,
 * so the steps must follow launch order. The helper items flattens adapter data into "type:value"
 * strings, so the owner's list and a visitor's CompanyHomeActivity list can be compared directly.
 */
package com.welrerio.iteacher.activityNew.company;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivityTest;
import com.welrerio.iteacher.activityNew.company.fragment.CompanyIntroductionChangeFragment;
import com.welrerio.iteacher.activityNew.company.fragment.bean.CompanyIntroductionBean;
import com.welrerio.iteacher.activityNew.school.RecruitersActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The organisation's introduction, written in text and pictures and shown on its public page. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTextEditingActivityTest {

    /**
     * Runs once, before any screen of the class talks to the server.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Reads the adapter's data rather than laid-out rows, so entries off screen are included. Each
     * item is cast to IntroductionBean, so any other item type would throw ClassCastException. An
     * entry of type "text" and value "abc" becomes "text:abc".
     */
    private static List<String> items(View list) {
        List<String> items = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) list).getAdapter()).getData()) {
            CompanyIntroductionBean.DataBean.IntroductionBean entry = (CompanyIntroductionBean.DataBean.IntroductionBean) item;
            items.add(entry.getType() + ":" + entry.getValue());
        }
        return items;
    }

    @Test
    public void writesTheIntroductionWithAPictureAndShowsItToOthers() throws IOException {
        // The returned id is used as user_id for the owner's home and as id for the visitor's
        // page, so both read the same organisation.
        String boss = UserCompanyHomeActivityTest.recruiter("13130000601", "春晖学校");
        UserCompanyHomeActivity home = Robolectric.buildActivity(UserCompanyHomeActivity.class,
                new Intent().putExtra("user_id", boss).putExtra("type", 1)).setup().get();
        // The home screen's first fragment must be the introduction fragment; its list view is
        // kept for the polls after saving.
        Fragment intro = home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(intro instanceof CompanyIntroductionChangeFragment);
        View list = intro.getView().findViewById(R.id.recyclerView);
        // The company name row exists only once the list has loaded, so the test waits for it
        // before tapping iv_change.
        AppRun.until(() -> "春晖学校".contentEquals(((TextView) RecruitersActivityTest.list(list).findViewById(R.id.txt_company_name)).getText()));
        list.findViewById(R.id.iv_change).performClick();
        // Kept twice over: it builds the editor, and later it is the request the editor's result
        // is delivered against.
        Intent editing = AppRun.started();
        CompanyTextEditingActivity editor = Robolectric.buildActivity(CompanyTextEditingActivity.class, editing).setup().get();

        AppRun.click(editor, R.id.iv_text);
        Intent write = AppRun.started();
        TextEditingActivity text = Robolectric.buildActivity(TextEditingActivity.class, write).setup().get();
        AppRun.click(text, R.id.txt_right);
        // Submitting with the field empty only shows this toast and does not finish the text
        // screen.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.conEt)).setText("学校始建于1950年");
        AppRun.click(text, R.id.txt_right);
        // The text screen's result code and Intent go to the editor against the request that
        // started it.
        shadowOf(editor).receiveResult(write, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());

        AppRun.click(editor, R.id.iv_image);
        Intent pick = AppRun.started();
        // A real 40 by 30 PNG on disk, so the picked path points at a decodable image.
        File photo = File.createTempFile("campus", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem image = new ImageItem();
        image.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(image);
        shadowOf(editor).receiveResult(pick, 1004, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // The adapter holds one row beyond the entries, so one text plus one image gives 3, and 3
        // - 1 = 2.
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1);

        AppRun.click(editor, R.id.txt_right);
        AppRun.until(editor::isFinishing);
        // Only the result code is passed back; the list is expected to refresh from the server,
        // not from result data.
        shadowOf(home).receiveResult(editing, shadowOf(editor).getResultCode(), null);
        AppRun.until(() -> items(list).size() == 2);
        assertEquals("text:学校始建于1950年", items(list).get(0));
        // After saving, the image entry holds an http address instead of the local temp path that
        // was picked.
        assertTrue(items(list).get(1).startsWith("image:http"));

        CompanyHomeActivity visitor = Robolectric.buildActivity(CompanyHomeActivity.class, new Intent().putExtra("id", boss)).setup().get();
        View shown = visitor.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        AppRun.until(() -> items(shown).size() == 2);
        // The visitor's list must match the owner's in both order and values.
        assertEquals(items(list), items(shown));
    }
}
