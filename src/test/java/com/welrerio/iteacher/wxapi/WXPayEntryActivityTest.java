/*
 * Checks under Robolectric how the payment result screens WXPayEntryActivity and
 * CursePaySuccessfulActivity show an order's status. Each test signs up and creates a recharge
 * order through HttpUtils. It then reads the commit button's label as the status shown: 重新支付 while
 * unpaid, 完成 once paid. Payment is recorded by PaidByTest.pay on the orderId kept in preferences.
 */
package com.welrerio.iteacher.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.RechargeMoneyActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.PaidByTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String done(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_comit)).getText().toString();
    }

    /**
     * Builds the intent a pay result screen starts with: payType as given and objId fixed at "1".
     * The tests pass 1 after an alipay recharge, 0 for WeChat and 3 for the balance case.
     */
    private static Intent result(Class<? extends Activity> screen, int payType) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("payType", payType).putExtra("objId", "1");
    }

    // The stored orderId is looked up after an Alipay result: unpaid, then paid, which closes the pay screens
    @Test
    public void showsTheOrderStatusByTheStoredOrderId() {
        AppRun.signUp("13180000061", "1");
        Context app = RuntimeEnvironment.getApplication();
        RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        RequestParams params = new RequestParams();
        params.put("price", "5");
        params.put("payWay", "alipay");
        // This recharge call must store the orderId that PaidByTest.pay reads from preferences
        // below; without it there is no order to mark paid.
        AppRun.call(h -> HttpUtils.getrechargeAccount(app, params, h, 1));

        WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class, result(WXPayEntryActivity.class, 1)).setup().get();
        AppRun.until(() -> done(unpaid).equals("重新支付"));
        CursePaySuccessfulActivity courseUnpaid = Robolectric.buildActivity(CursePaySuccessfulActivity.class, result(CursePaySuccessfulActivity.class, 1)).setup().get();
        AppRun.until(() -> done(courseUnpaid).equals("重新支付"));
        // While the order is unpaid, the recharge screen is expected to stay open.
        assertFalse(recharge.isFinishing());

        PaidByTest.pay((String) PreferencesUtil.getPreferences("orderId", ""));
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, result(WXPayEntryActivity.class, 1)).setup().get();
        AppRun.until(() -> done(paid).equals("完成"));
        // Once paid, the new result screen, the recharge screen and the earlier unpaid screen must
        // all be finishing, so the paid path also closes screens opened before it.
        assertTrue(recharge.isFinishing() && paid.isFinishing() && unpaid.isFinishing());
    }

    // A balance payment shows success at once; WeChat's answers: cancelled closes, paid asks the server
    @Test
    public void balanceAndWechatAnswers() {
        AppRun.signUp("13180000062", "1");
        CursePaySuccessfulActivity balance = Robolectric.buildActivity(CursePaySuccessfulActivity.class, result(CursePaySuccessfulActivity.class, 3)).setup().get();
        // With payType 3 the label reads 完成 right after setup, with no server wait, and commit
        // closes the screen.
        assertEquals("完成", done(balance));
        AppRun.click(balance, R.id.txt_comit);
        assertTrue(balance.isFinishing());

        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class, result(WXPayEntryActivity.class, 0)).setup().get();
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancel code. The screen is expected to toast and finish at
        // once.
        cancelled.errCode = -2;
        wechat.onResp(cancelled);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());

        Context app = RuntimeEnvironment.getApplication();
        RequestParams params = new RequestParams();
        params.put("price", "5");
        params.put("payWay", "wechat");
        AppRun.call(h -> HttpUtils.getrechargeAccount(app, params, h, 2));
        PaidByTest.pay((String) PreferencesUtil.getPreferences("orderId", ""));
        WXPayEntryActivity answered = Robolectric.buildActivity(WXPayEntryActivity.class, result(WXPayEntryActivity.class, 0)).setup().get();
        // A new PayResp keeps errCode 0, WeChat's success code. The screen is therefore expected
        // to check with the server, where the order was just marked paid.
        answered.onResp(new PayResp());
        AppRun.until(() -> done(answered).equals("完成"));
    }
}
