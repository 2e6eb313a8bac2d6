/*
 * Buys a membership with a voucher. The first attempt pays through a third-party channel and is
 * cancelled; the second pays from an account balance topped up by test setup. tap lays a list out
 * so a row exists to click. voucher runs the voucher picker and hands its result back to the
 * purchase screen. The test checks the price, the wallet balance and the member level afterward.
 */
package com.welrerio.iteacher.activity.member;

import android.app.Activity;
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
import com.welrerio.iteacher.activity.company.ImgePagerActivity;
import com.welrerio.iteacher.activityNew.users.MyAccountsActivity;
import com.welrerio.iteacher.activityNew.users.PayCardVoucherActivity;
import com.welrerio.iteacher.utils.HttpUtils;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseMemberActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView not laid out has no view holders, so the list is measured and laid out at
     * 1080 by 4000 before the holder at position is looked up.
     */
    private static void tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.until(() -> true);
    }

    /** Picks the new account's voucher for the membership, as the screen shows it. */
    private static void voucher(PurchaseMemberActivity buy) {
        AppRun.click(buy, R.id.relayout_low_coupon);
        // The picker is only captured as an intent, then built from it here so its result can be
        // fed back by hand.
        Intent pick = AppRun.started();
        assertEquals("4", pick.getStringExtra("objType"));
        PayCardVoucherActivity vouchers = Robolectric.buildActivity(PayCardVoucherActivity.class, pick).setup().get();
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) vouchers.findViewById(R.id.recyclerView)).getAdapter()).getData().size() == 1);
        tap(vouchers, R.id.recyclerView, 0);
        // The picker returns result code 1011 and the purchase screen gets it through
        // receiveResult.
        assertEquals(1011, shadowOf(vouchers).getResultCode());
        shadowOf(buy).receiveResult(pick, 1011, shadowOf(vouchers).getResultIntent());
        // The voucher takes 10 off, so the price goes from 199 to 189.
        AppRun.until(() -> text(buy, R.id.txt_money).equals("¥189.00"));
    }

    // A voucher lowers the price, Alipay leaves it unpaid, the balance buys the membership
    @Test
    public void buysAMembershipWithAVoucher() {
        AppRun.signUp("13180000031", "1");
        PurchaseMemberActivity buy = Robolectric.buildActivity(PurchaseMemberActivity.class).setup().get();
        AppRun.until(() -> text(buy, R.id.txt_money).equals("¥199.00"));
        assertEquals("普通用户", text(buy, R.id.txt_menbertype));
        AppRun.click(buy, R.id.img_menbermsg);
        assertEquals(ImgePagerActivity.class.getName(), AppRun.started().getComponent().getClassName());

        voucher(buy);
        assertEquals("满30元可用", text(buy, R.id.txt_low_coupon));

        tap(buy, R.id.recyclerView_pay, 2);
        AppRun.click(buy, R.id.txt_comit);
        // Cancelling the payment restores the full price and clears the voucher label, so the
        // voucher must be picked again later.
        AppRun.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()) && text(buy, R.id.txt_money).equals("¥199.00"));
        assertEquals("", text(buy, R.id.txt_low_coupon));

        Context app = RuntimeEnvironment.getApplication();
        RequestParams sms = new RequestParams();
        sms.put("objType", "paypwd");
        AppRun.call(h -> HttpUtils.getsendSMS(app, sms, h));
        // The same params gain the code and password, so the verify call also sends objType
        // "paypwd".
        sms.put("verifyCode", AppRun.smsCode("13180000031"));
        sms.put("payPwd", "123456");
        AppRun.call(h -> HttpUtils.getverifySms(app, sms, h));
        RequestParams recharge = new RequestParams();
        recharge.put("price", "200");
        recharge.put("payWay", "alipay");
        AppRun.call(h -> HttpUtils.getrechargeAccount(app, recharge, h, 1));
        // The recharge stores its order id in preferences, and PaidByTest marks that order paid,
        // funding the balance with 200.
        PaidByTest.pay((String) PreferencesUtil.getPreferences("orderId", ""));

        voucher(buy);
        AppRun.click(buy, R.id.txt_comit);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.security_linear)).getChildAt(1)).setText("123456");
        // A one-element array lets the lambda store the started intent, since a local it captures
        // must be effectively final.
        Intent[] next = new Intent[1];
        AppRun.until(() -> (next[0] = AppRun.started()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(3, next[0].getIntExtra("payType", 0));
        MyAccountsActivity wallet = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        // The balance is 200 minus the 189 paid: 11.00.
        AppRun.until(() -> text(wallet, R.id.txt_balance).equals("11.00"));

        PurchaseMemberActivity again = Robolectric.buildActivity(PurchaseMemberActivity.class).setup().get();
        AppRun.until(() -> text(again, R.id.txt_menbertype).equals("银牌会员"));
        tap(again, R.id.recyclerView_menber, 1);
        // Row 1 of the member list is priced at 599 for an account already at the new level.
        AppRun.until(() -> text(again, R.id.txt_money).equals("¥599.00"));
    }
}
