/*
 * Follows one new account from plain user to member. The VIP center first offers to open
 * membership and starts the payment screen. After an order is submitted and paid directly through
 * the server, a new center screen offers the daily sign-in. Signing in shows a success dialog, and
 * a second tap the same day shows another dialog saying it is already done.
 */
package com.welrerio.iteacher.activityNew.users;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.PayRewardActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.PaidByTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // A plain user is sent to the VIP payment; a member signs in once a day
    @Test
    public void opensVipPaymentThenSignsInDaily() {
        AppRun.signUp("13180000041", "1");
        VipCenterActivity plain = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // The button text comes from the server after setup, so waiting for it shows that the
        // status has loaded.
        AppRun.until(() -> text(plain.getWindow().getDecorView(), R.id.btn_vip_status).equals("立即开通"));
        assertEquals("普通", text(plain.getWindow().getDecorView(), R.id.txt_vip_mark));
        AppRun.click(plain, R.id.btn_vip_status);
        Intent pay = AppRun.started();
        assertEquals(PayRewardActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("VIP支付", pay.getStringExtra("title"));
        assertEquals("8", pay.getStringExtra("objType"));

        // The order goes straight to HttpUtils rather than through the payment screen, with the
        // same objType the button sent.
        Context app = RuntimeEnvironment.getApplication();
        RequestParams order = new RequestParams();
        order.put("objType", "8");
        order.put("priceItem", "1");
        order.put("price", "30");
        order.put("payWay", "alipay");
        AppRun.call(h -> HttpUtils.getSubmitBookOrder(app, order, h, "alipay"));
        // The submit call leaves the order id in preferences, and that is where PaidByTest gets
        // the order to mark as paid.
        PaidByTest.pay((String) PreferencesUtil.getPreferences("orderId", ""));

        // A new screen is built because the status is loaded when a screen starts; the first
        // screen would still show the plain state.
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        AppRun.until(() -> text(vip.getWindow().getDecorView(), R.id.btn_vip_status).equals("签到"));
        assertEquals("VIP", text(vip.getWindow().getDecorView(), R.id.txt_vip_mark));
        AppRun.click(vip, R.id.btn_vip_status);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", text(first.getWindow().getDecorView(), R.id.txt_sign_success));
        assertEquals("继续努力", text(first.getWindow().getDecorView(), R.id.bt_receive));
        first.findViewById(R.id.bt_receive).performClick();
        assertFalse(first.isShowing());
        AppRun.click(vip, R.id.btn_vip_status);
        // Waiting for a different dialog instance tells the second sign-in apart from the one just
        // closed.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals("今日已签到", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_sign_success));
    }
}
