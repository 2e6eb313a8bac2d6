/*
 * Fills the interview appointment form step by step, with each submit that has a gap showing its
 * own toast. It then books the appointment and checks that the form locks. A freshly opened screen
 * must show the saved booking as pending. The account's mobile is prefilled into the phone field.
 */
package com.welrerio.iteacher.activity;

import android.widget.EditText;

import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrerio.iteacher.activityNew.student.PostDetailsActivityTest.press;
import static com.welrerio.iteacher.user.UserMsgActivityTest.text;
import static com.welrerio.iteacher.user.UserMsgActivityTest.type;
import static com.welrerio.iteacher.user.UserMsgActivityTest.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class YelpCenterActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Taps the order button and requires the latest toast to equal the given message exactly.
     */
    private static void submit(YelpCenterActivity yelp, String toast) {
        AppRun.click(yelp, R.id.order);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppointmentIsBookedOnceEveryFieldIsFilledThenLocks() {
        AppRun.signUp("13120000060", "1");
        YelpCenterActivity yelp = Robolectric.buildActivity(YelpCenterActivity.class).setup().get();
        AppRun.until(() -> text(yelp, R.id.order).equals("未预约"));
        assertEquals("13120000060", text(yelp, R.id.edit_phone));
        submit(yelp, "真实姓名不能为空");
        type(yelp, R.id.edit_name, "王老师");
        // Ten digits, one short of the eleven in the prefilled mobile, is rejected as a bad phone
        // format.
        type(yelp, R.id.edit_phone, "1312000006");
        submit(yelp, "手机号码格式不正确");
        type(yelp, R.id.edit_phone, "13120000060");
        submit(yelp, "学段科目不能为空");
        type(yelp, R.id.edit_course, "初中数学");
        submit(yelp, "报考区域不能为空");
        type(yelp, R.id.edit_area, "济南市");
        submit(yelp, "预约时间不能为空");
        AppRun.click(yelp, R.id.txt_time);
        // The time dialog is confirmed with its preset, giving a time ending in the morning suffix
        // until the afternoon option is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_shengridialog).performClick();
        AppRun.until(() -> text(yelp, R.id.txt_time).endsWith("上午"));
        press("预约下午");
        assertFalse(text(yelp, R.id.txt_time).endsWith("上午"));
        submit(yelp, "请选择预约类型");
        AppRun.click(yelp, R.id.relayout_user_type);
        // Wheel item 1 is the type the screen then names in its type field.
        wheel(R.id.weel, 1);
        assertEquals("试讲点评", text(yelp, R.id.txt_type));
        AppRun.click(yelp, R.id.order);
        AppRun.until(() -> text(yelp, R.id.order).equals("预约成功"));
        assertFalse(((EditText) yelp.findViewById(R.id.edit_name)).isEnabled());

        // A second screen built afterwards reads the booking back from the server. Its status,
        // type and name come from the stored appointment, and its time field is no longer
        // clickable.
        YelpCenterActivity booked = Robolectric.buildActivity(YelpCenterActivity.class).setup().get();
        AppRun.until(() -> text(booked, R.id.order).equals("已预约，等待老师联系"));
        assertEquals("试讲点评", text(booked, R.id.txt_type));
        assertEquals("王老师", text(booked, R.id.edit_name));
        assertFalse(booked.findViewById(R.id.txt_time).isClickable());
    }
}
