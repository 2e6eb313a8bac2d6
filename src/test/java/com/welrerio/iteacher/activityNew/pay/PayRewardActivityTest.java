/*
 * Tests PayRewardActivity for balance, Alipay and WeChat payment and a voucher pick, on VIP and
 * reward orders. wallet prepares the account through the app's own HTTP helpers: it sets a pay
 * password and may add a recharge that PaidByTest marks paid. balance reads the server balance the
 * same way. open builds the screen from PayData extras and waits for its three payment methods.
 * tap and password then drive the lists and the password dialog, and started screens' results are
 * fed back by hand.
 */
package com.welrerio.iteacher.activityNew.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.PayCipherActivity;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.users.PayCardVoucherActivity;
import com.welrerio.iteacher.bean.MyAccountMoneyBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PaidByTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayRewardActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Sets the pay password "123456" and tops the balance up by an Alipay order the test pays, through the app's calls. */
    private static void wallet(String mobile, String amount) {
        Context app = RuntimeEnvironment.getApplication();
        RequestParams sms = new RequestParams();
        // The same RequestParams is sent twice: first with objType alone to send the code, then
        // with the code and payPwd added for verification.
        sms.put("objType", "paypwd");
        AppRun.call(h -> HttpUtils.getsendSMS(app, sms, h));
        sms.put("verifyCode", AppRun.smsCode(mobile));
        sms.put("payPwd", "123456");
        AppRun.call(h -> HttpUtils.getverifySms(app, sms, h));
        if (amount != null) {
            RequestParams recharge = new RequestParams();
            recharge.put("price", amount);
            recharge.put("payWay", "alipay");
            AppRun.call(h -> HttpUtils.getrechargeAccount(app, recharge, h, 1));
            // The recharge call leaves its order id in preferences, and that order is the one
            // paid.
            PaidByTest.pay((String) PreferencesUtil.getPreferences("orderId", ""));
        }
    }

    private static PayRewardActivity open(String title, String objId, String objType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayRewardActivity.class);
        intent.putExtra(PayData.TITLE, title);
        intent.putExtra(PayData.PAY_TITLE, "会员金额");
        intent.putExtra(PayData.OBJ_ID, objId);
        intent.putExtra(PayData.OBJ_TYPE, objType);
        PayRewardActivity pay = Robolectric.buildActivity(PayRewardActivity.class, intent).setup().get();
        // Three payment methods must be loaded before use; the tests tap rows 1 and 2.
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) pay.findViewById(R.id.rv_pay)).getAdapter()).getData().size() == 3);
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of a list; the amounts take taps on their rl_item. */
    private static void tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A large fixed layout gives the tapped position a view holder; a position outside it
        // would return null and throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (listId == R.id.recyclerView ? row.findViewById(R.id.rl_item) : row).performClick();
        AppRun.until(() -> true);
    }

    private static void password(String digits) {
        // Waits for the dialog, then writes all digits at once into child 1 of security_linear,
        // which must be the EditText.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup box = ShadowDialog.getLatestDialog().findViewById(R.id.security_linear);
        ((EditText) box.getChildAt(1)).setText(digits);
    }

    private static String balance() {
        return ((MyAccountMoneyBean.DataBean) AppRun.call(h -> HttpUtilsV213.getAccountInfo(RuntimeEnvironment.getApplication(), new RequestParams(), h))).getBalanceNum();
    }

    // A VIP payment from the balance through the password pop-up (coupon row hidden for "VIP支付")
    @Test
    public void paysVipFromTheBalance() {
        AppRun.signUp("13180000021", "1");
        wallet("13180000021", "40");
        PayRewardActivity pay = open("VIP支付", "", "8");
        assertEquals(View.GONE, pay.findViewById(R.id.relayout_low_coupon).getVisibility());
        // The preselected VIP amount is 30.00.
        assertEquals("30.00", text(pay, R.id.txt_amount_num));
        AppRun.click(pay, R.id.btn_pay);
        password("000000");
        AppRun.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the balance at 40.00.
        assertEquals("40.00", balance());
        password("123456");
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the Intent it polled, since lambdas capture
        // only effectively final locals.
        AppRun.until(() -> (next[0] = AppRun.started()) != null);
        assertEquals(3, next[0].getIntExtra("payType", 0));
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, next[0]).setup().get();
        assertEquals("完成", text(result, R.id.txt_comit));
        // 40.00 - 30.00 leaves 10.00.
        assertEquals("10.00", balance());
    }

    // Alipay answers unpaid and WeChat is not there; another amount reprices the order
    @Test
    public void alipayAndWechatLeaveItUnpaid() {
        AppRun.signUp("13180000022", "1");
        PayRewardActivity pay = open("VIP支付", "", "8");
        tap(pay, R.id.recyclerView, 1);
        // Amount row 1 reprices the order to 268.00.
        AppRun.until(() -> text(pay, R.id.txt_amount_num).equals("268.00"));
        tap(pay, R.id.rv_pay, 1);
        // Keeps the first payment item so the poll can tell when a reload has replaced the list.
        Object before = ((BaseQuickAdapter<?, ?>) ((RecyclerView) pay.findViewById(R.id.rv_pay)).getAdapter()).getData().get(0);
        AppRun.click(pay, R.id.btn_pay);
        AppRun.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast())
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) pay.findViewById(R.id.rv_pay)).getAdapter()).getData().get(0) != before);
        String alipayOrder = (String) PreferencesUtil.getPreferences("orderId", "");
        // No screen starts; the order id is kept so the next order can be told apart.
        assertNull(AppRun.started());

        tap(pay, R.id.rv_pay, 2);
        AppRun.click(pay, R.id.btn_pay);
        // Paying with method row 2 creates a new order, seen as a changed orderId.
        AppRun.until(() -> !alipayOrder.equals(PreferencesUtil.getPreferences("orderId", "")));
        assertNull(AppRun.started());
        assertFalse(pay.isFinishing());
        // Neither route changed the balance, which was never topped up.
        assertEquals("0.00", balance());
    }

    // No pay password, an amount of one's own, forgotten password, a short balance, the voucher pick
    @Test
    public void balanceRulesAndVoucherPick() {
        AppRun.signUp("13180000023", "1");
        PayRewardActivity pay = open("悬赏", "1", "5");
        AppRun.click(pay, R.id.btn_pay);
        AppRun.until(() -> "请先设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        // Amount row 4 opens a dialog for a custom amount, kept as own.
        tap(pay, R.id.recyclerView, 4);
        Dialog own = ShadowDialog.getLatestDialog();
        AppRun.click(pay, R.id.btn_pay);
        // Paying before the custom amount is confirmed is refused.
        assertEquals("请选择编辑支付金额", ShadowToast.getTextOfLatestToast());
        ((EditText) own.findViewById(R.id.et_money)).setText("3");
        own.findViewById(R.id.btn_pos).performClick();
        AppRun.until(() -> text(pay, R.id.txt_amount_num).equals("3.00"));

        // Sets the password only; the balance stays 0.00, so paying 3.00 later falls short.
        wallet("13180000023", null);
        AppRun.click(pay, R.id.btn_pay);
        // An empty entry just waits for the dialog, whose forget link is tapped next.
        password("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_forgetPwd).performClick();
        assertEquals(PayCipherActivity.class.getName(), AppRun.started().getComponent().getClassName());
        password("123456");
        AppRun.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // The coupon row is visible for this order, unlike the VIP one.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.relayout_low_coupon).getVisibility());
        AppRun.click(pay, R.id.relayout_low_coupon);
        Intent pick = AppRun.started();
        assertEquals("5", pick.getStringExtra("objType"));
        PayCardVoucherActivity vouchers = Robolectric.buildActivity(PayCardVoucherActivity.class, pick).setup().get();
        AppRun.until(() -> true);
        AppRun.click(vouchers, R.id.txt_noselector_card_voucher);
        // Choosing no voucher returns result code 1011.
        assertEquals(1011, shadowOf(vouchers).getResultCode());
        shadowOf(pay).receiveResult(pick, 1011, shadowOf(vouchers).getResultIntent());
        // After the empty voucher result, the coupon text is blank and the amount stays 3.00.
        AppRun.until(() -> "".equals(text(pay, R.id.txt_low_coupon)) && text(pay, R.id.txt_amount_num).equals("3.00"));
    }
}
