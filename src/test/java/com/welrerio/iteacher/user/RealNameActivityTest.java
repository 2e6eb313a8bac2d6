/*
 * Drives the real-name verification screen through its checks in order: name, then ID number, then
 * ID picture. It then submits and reads the profile back to see the request under review. Each
 * field is filled by opening the editor screen that its row starts, saving there, and passing that
 * editor's result back to the verification screen by hand.
 */
package com.welrerio.iteacher.user;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvenia.imagepicker.bean.ImageItem;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.UserMsgBean;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Taps a row of the screen, types into the editor it opens and saves, and hands the answer back. */
    private static ModifyParameterActivity edit(RealNameActivity screen, int row, String value) {
        AppRun.click(screen, row);
        Intent request = AppRun.started();
        ModifyParameterActivity editor = Robolectric.buildActivity(ModifyParameterActivity.class, request).setup().get();
        ((EditText) editor.findViewById(R.id.edit_name)).setText(value);
        AppRun.click(editor, R.id.img_right);
        if (editor.isFinishing()) {
            shadowOf(screen).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
        return editor;
    }

    @Test
    public void sendsNameIdNumberAndPictureForReview() throws IOException {
        AppRun.signUp("13110000061", "2");
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // With nothing filled, the name is the first thing checked.
        AppRun.click(screen, R.id.txt_comit);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());

        // Whitespace alone counts as an empty name: the editor stays open and shows the same
        // toast.
        assertFalse(edit(screen, R.id.layout_name, "  ").isFinishing());
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        edit(screen, R.id.layout_name, "张三");
        assertEquals("张三", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
        AppRun.click(screen, R.id.txt_comit);
        assertEquals("身份证不能为空", ShadowToast.getTextOfLatestToast());

        // A seventeen-character number is refused outright. An eighteen-character one ending in 1
        // is refused as not a lawful ID number. The same first seventeen digits ending in a
        // lowercase x are accepted below.
        assertFalse(edit(screen, R.id.layout_num, "11010519491231002").isFinishing());
        assertFalse(edit(screen, R.id.layout_num, "110105194912310021").isFinishing());
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        edit(screen, R.id.layout_num, "11010519491231002x");
        assertEquals("11010519491231002x", ((TextView) screen.findViewById(R.id.txt_num)).getText().toString());
        AppRun.click(screen, R.id.txt_comit);
        assertEquals("身份证未上传", ShadowToast.getTextOfLatestToast());

        AppRun.click(screen, R.id.layout_pic);
        Intent picker = AppRun.started();
        // The picture must exist as a file because its path is what the picker result carries
        // back.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers the picker request with result code 1004 and the chosen items under
        // extra_result_items, which is the form the screen reads. The upload then runs until the
        // row reads 已上传.
        shadowOf(screen).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        TextView pic = screen.findViewById(R.id.txt_pic);
        AppRun.until(() -> "已上传".equals(pic.getText().toString()));

        AppRun.click(screen, R.id.txt_comit);
        AppRun.until(screen::isFinishing);
        // Submitting with all three parts filled finishes the screen with result code 1.
        assertEquals(1, shadowOf(screen).getResultCode());
        Context app = RuntimeEnvironment.getApplication();
        // Reads the profile back through the app's own request helper to confirm the submission is
        // recorded as under review, while the auth flag is not yet 1.
        UserMsgBean resume = (UserMsgBean) AppRun.call(h -> HttpUtils.getuserShow(app, new RequestParams(), h));
        assertEquals("审核中", resume.getCertificationRecordStatusMessage());
        assertTrue(!"1".equals(resume.getClickAuthStatus()));
    }
}
