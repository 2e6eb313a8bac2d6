/*
 * Robolectric tests that drive the wallet screens against the test server that AppRun.server()
 * starts once for the class. The helpers read and type text, count adapter data, and lay out list
 * rows so single rows can be clicked. Because AccountListActivity and AddPayAccoutActivity are
 * built separately, the add screen's result is carried back to the list by hand. One test tops up
 * 50, withdraws 20 and checks the records. Another checks that typing over an amount replaces it.
 * The third adds a bank account and an Alipay account and then unbinds one. Each test signs up its
 * own phone number, so the tests' wallet data stays apart.
 */
package com.welrerio.iteacher.activity.member;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.MyAccountsActivity;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PaidByTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so every test here talks to the same test
        // server.
        AppRun.server();
    }

    private static String text(Activity activity, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int rows(Activity activity) {
        // Counts the adapter's data list rather than using getItemCount, which in BaseQuickAdapter
        // also counts header, footer and load-more views. The list must use that adapter, or the
        // cast throws.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measures and lays out the list at a fixed 1080 by 4000 pixels so that its rows get bound
        // view holders. Without this layout pass, findViewHolderForAdapterPosition gives null and
        // the itemView access throws. Callers also use this helper only to force a layout before
        // they read the screen text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a pay account through AddPayAccoutActivity as AccountListActivity opens it, and hands its result back. */
    private static AddPayAccoutActivity add(AccountListActivity accounts) {
        AppRun.click(accounts, R.id.img_add);
        // This is the Intent that the list screen started for its add button, so building from it
        // keeps whatever extras the list put in.
        Intent intent = AppRun.started();
        return Robolectric.buildActivity(AddPayAccoutActivity.class, intent).setup().get();
    }

    private static void back(AccountListActivity accounts, AddPayAccoutActivity add) {
        // The add screen's result code and intent are final only once it is finishing.
        AppRun.until(add::isFinishing);
        // Robolectric does not carry results between separately built activities, so the result is
        // delivered by hand. The request Intent is matched to the one that accounts started, so
        // its component must stay AddPayAccoutActivity.
        shadowOf(accounts).receiveResult(new Intent(accounts, AddPayAccoutActivity.class), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    // Balance, top-up by Alipay (unpaid, then paid by the test) or WeChat (absent), a pay account, withdrawal, trading records
    @Test
    public void topsUpWithdrawsAndRecords() {
        AppRun.signUp("13180000001", "1");
        MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        // A freshly signed-up account shows 0.00 once its balance has loaded from the server.
        AppRun.until(() -> text(accounts, R.id.txt_balance).equals("0.00"));

        AppRun.click(accounts, R.id.txt_my_change);
        ActivityController<MyBalanceNumActivity> balance = Robolectric.buildActivity(MyBalanceNumActivity.class, AppRun.started()).setup();
        AppRun.until(() -> text(balance.get(), R.id.txt_money).equals("¥ 0.00"));

        AppRun.click(balance.get(), R.id.txt_refill);
        RechargeMoneyActivity recharge = AppRun.next();
        AppRun.click(recharge, R.id.txt_comit);
        // Submitting with no amount gives this toast at once, before the amount rows are waited
        // for.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // The server supplies three amount rows before any amount is typed.
        AppRun.until(() -> rows(recharge) == 3);
        type(recharge, R.id.edit_money, "50");
        AppRun.click(recharge, R.id.txt_comit);
        AppRun.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The first submit stored an order id, and it is kept here because the next submit
        // overwrites the same preference.
        String alipayOrder = (String) PreferencesUtil.getPreferences("orderId", "");
        // Selecting position 3 picks another payment row. Its submit must write a new order id yet
        // start no activity, which the assertNull checks.
        row(recharge, 3).performClick();
        AppRun.click(recharge, R.id.txt_comit);
        AppRun.until(() -> !alipayOrder.equals(PreferencesUtil.getPreferences("orderId", "")));
        assertNull(AppRun.started());

        // Marks the first order as paid on the test server. Pausing and resuming makes the balance
        // screen load again, so 0.00 plus the 50 paid shows as 50.00.
        PaidByTest.pay(alipayOrder);
        balance.pause().resume();
        AppRun.until(() -> text(balance.get(), R.id.txt_money).equals("¥ 50.00"));

        AppRun.click(balance.get(), R.id.txt_withdraw);
        AccountListActivity payAccounts = AppRun.next();
        AddPayAccoutActivity add = add(payAccounts);
        AppRun.click(add, R.id.txt_comit);
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_alipaynum, "t1318@example.com");
        type(add, R.id.edit_alipayname, "王老师");
        AppRun.click(add, R.id.txt_comit);
        back(payAccounts, add);
        AppRun.until(() -> rows(payAccounts) == 1);

        // A second balance screen is built with no intent. Its withdraw button leads to a list
        // that must hold the one pay account added above.
        MyBalanceNumActivity back = Robolectric.buildActivity(MyBalanceNumActivity.class).setup().get();
        AppRun.until(() -> text(back, R.id.txt_money).equals("¥ 50.00"));
        AppRun.click(back, R.id.txt_withdraw);
        GetMoneyActivity withdraw = AppRun.next();
        AppRun.until(() -> rows(withdraw) == 1);
        AppRun.click(withdraw, R.id.txt_comit);
        // An empty withdraw amount is refused with the same toast text the top-up screen uses.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.edit_money, "20");
        AppRun.click(withdraw, R.id.txt_comit);
        AppRun.until(withdraw::isFinishing);
        balance.pause().resume();
        // Once the first balance screen reloads, 50.00 minus the 20 withdrawn leaves 30.00.
        AppRun.until(() -> text(balance.get(), R.id.txt_money).equals("¥ 30.00"));

        MyAccountsActivity again = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        // At least two records are needed: the 50 top-up and the 20 withdrawal.
        AppRun.until(() -> text(again, R.id.txt_balance).equals("30.00") && rows(again) >= 2);
        // Called only to lay out the list, so that the record rows exist when the screen text is
        // read.
        row(again, 1);
        String records = AppRun.screen(again);
        // The screen text is used as the assertion message, so a failure shows what was on screen.
        assertTrue(records, records.contains("+50.00") && records.contains("-20.00"));
    }

    // An amount typed over the selected amount replaces it
    @Test
    public void typingOverTheSelectedAmountReplacesIt() {
        AppRun.signUp("13180000003", "1");
        RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        EditText money = recharge.findViewById(R.id.edit_money);
        money.setText("12");
        // Replacing both characters of "12" with "5", as typing over a full selection does, must
        // leave just "5", with no part of the earlier amount kept.
        money.getText().replace(0, 2, "5");
        assertEquals("5", money.getText().toString());
    }

    // A bank account (bank picked from the list, card number checked) and unbinding by a long press
    @Test
    public void addsABankAccountAndUnbindsOne() {
        AppRun.signUp("13180000002", "1");
        AccountListActivity payAccounts = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        AddPayAccoutActivity add = add(payAccounts);
        // Switches the form to a bank account. Submitting before any bank is picked is refused.
        AppRun.click(add, R.id.layout_bank);
        AppRun.click(add, R.id.txt_comit);
        assertEquals("请选择所在银行", ShadowToast.getTextOfLatestToast());
        AppRun.click(add, R.id.layout_onlickbank);
        // The bank picker is a dialog whose confirm button takes the bank it currently shows, so
        // the test reads the chosen name back instead of naming one.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_shengridialog).performClick();
        AppRun.until(() -> !text(add, R.id.txt_bank).isEmpty());
        String bank = text(add, R.id.txt_bank);
        // 18 digits are refused and 19 digits are accepted, so the form wants exactly 19.
        type(add, R.id.edit_banknum, "622202123456789012");
        AppRun.click(add, R.id.txt_comit);
        assertEquals("银行卡号请输入19位数字", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_banknum, "6222021234567890123");
        type(add, R.id.edit_bankname, "李老师");
        AppRun.click(add, R.id.txt_comit);
        back(payAccounts, add);
        AppRun.until(() -> rows(payAccounts) == 1);
        // Lays out the first row so that the picked bank name is part of the screen text.
        row(payAccounts, 0);
        assertTrue(AppRun.screen(payAccounts).contains(bank));

        AddPayAccoutActivity second = add(payAccounts);
        // Only the Alipay number is typed, with no name, and the add still succeeds and makes a
        // second row.
        type(second, R.id.edit_alipaynum, "l1318@example.com");
        AppRun.click(second, R.id.txt_comit);
        back(payAccounts, second);
        AppRun.until(() -> rows(payAccounts) == 2);

        // A long press on the first row opens a dialog, and its txt_camra button unbinds that
        // account.
        row(payAccounts, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_camra).performClick();
        AppRun.until(() -> rows(payAccounts) == 1);
        // A fresh list loads from the server again, so a single row there shows the unbinding was
        // stored on the server and not only removed from the adapter.
        AccountListActivity reopened = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        AppRun.until(() -> rows(reopened) == 1);
    }
}
