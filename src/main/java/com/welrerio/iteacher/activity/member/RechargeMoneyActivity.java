/*
 * Lets the user top up a balance by entering an amount and choosing a payment method, then starts
 * an Alipay or WeChat payment. initCustomData asks for the list of payment methods. The shared
 * handler fills the adapter in case 1, launches Alipay in case 7 or WeChat in case 8, and reads
 * the Alipay result in case 2. The chosen method is kept as the isSelect flag on each item in
 * list: onItemPayClick sets it and comitData reads it to pick the payWay sent by sendHttpData.
 */
package com.welrerio.iteacher.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.CPurchaseMemberPayAdapter;
import com.welrerio.iteacher.bean.ChatPayBean;
import com.welrerio.iteacher.bean.PurchasePageInfoBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PayResult;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CashierInputFilter;
import com.welrerio.iteacher.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeMoneyActivity extends BaseActivityNew implements CPurchaseMemberPayAdapter.OnItemPayClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    /**
     * Each item's isSelect is "1" for the chosen method and "0" otherwise, so at most one item is
     * marked once the user has tapped a method.
     */
    private List<PurchasePageInfoBean.DataBean.PayWayListBean> list;
    CPurchaseMemberPayAdapter cPurchaseMemberPayAdapter;
    /**
     * Holds the Alipay order string so the background pay thread started in goaliPay can read it.
     */
    String orderInfo;

    /**
     * Receives the results of every request on this screen, keyed by msg.what. It is created with
     * the activity on the main thread, so its cases may update views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case 1 carries the payment method list; the adapter is told to redraw after
                    // the data is added.
                    cPurchaseMemberPayAdapter.addData((List<PurchasePageInfoBean.DataBean.PayWayListBean>) msg.obj);
                    cPurchaseMemberPayAdapter.notifyDataSetChanged();
                    break;
                case 7:
                    goaliPay((String) msg.obj);
                    break;
                case 8:
                    goChatPay((ChatPayBean) msg.obj);
                    break;
                case 2:
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Alipay status code: "9000" is treated as success, "6001" as a cancel by the
                    // user, and any other value as failure.
                    String resultStatus = payResult.getResultStatus();
                    Log.i("resultStatus--", resultStatus);
                    // The result screen opens on success and on failure but not on cancel; payType
                    // 1 tells it the payment came from Alipay.
                    Intent intent = new Intent(RechargeMoneyActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("payType", 1);//1 支付宝支付 2微信支付
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        OtherUtils.showToast("取消支付");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        startActivity(intent);
                        Toast.makeText(RechargeMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_recharge_money);
        ButterKnife.bind(this);
        txtTitle.setText("零钱充值");
        list = new ArrayList<>();
        cPurchaseMemberPayAdapter = new CPurchaseMemberPayAdapter(R.layout.item_putcjmemberpay_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cPurchaseMemberPayAdapter);
        cPurchaseMemberPayAdapter.setOnItemPayClickListener(this);
        // The header is inflated against the RecyclerView's parent so it gets layout params, but
        // it is not attached there (false), because the adapter adds it as its header row.
        View view = getLayoutInflater().inflate(R.layout.layout_pay_haed, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) view.findViewById(R.id.txt)).setText("支付方式");
        cPurchaseMemberPayAdapter.addHeaderView(view);
        // Shows a numeric keyboard that allows a decimal point, and CashierInputFilter becomes the
        // only filter on the amount field.
        editMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] f = new InputFilter[1];
        f[0] = new CashierInputFilter();
        editMoney.setFilters(f);
        ActivityCollector.addPayActivity(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        // The handler is passed so the response can be posted to it; case 1 there expects the
        // payment method list.
        HttpUtils.getPayWayList(this, params, handler);
    }

    /**
     * Sends the token, the trimmed amount and the payWay key to create a recharge order. type (1
     * for Alipay, 2 otherwise) goes along with the handler, whose cases 7 and 8 start Alipay and
     * WeChat.
     */
    private void sendHttpData(String price, String payWay, int type) {
        RequestParams params = new RequestParams();
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        params.put("price", price);
        params.put("payWay", payWay);
        HttpUtils.getrechargeAccount(this, params, handler, type);
    }

    /**
     * 调用支付宝支付
     *
     * @param obj
     */
    private void goaliPay(String obj) {
        orderInfo = obj;
        // payV2 runs the whole Alipay flow before it returns, so it runs on a new thread. Its
        // result map is posted back as what 2 so the handler can show it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeMoneyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起微信支付
     *
     * @param obj
     */
    private void goChatPay(ChatPayBean obj) {
        // Copies the server's signed prepay fields one-to-one into a WeChat PayReq and hands it to
        // the API object held by the application; this method does not wait for an outcome.
        PayReq request = new PayReq();
        request.appId = obj.getAppid();
        request.partnerId = obj.getPartnerid();
        request.prepayId = obj.getPrepayid();
        request.packageValue = obj.getPackageX();
        request.nonceStr = obj.getNoncestr();
        request.timeStamp = obj.getTimestamp();
        request.sign = obj.getSign();
        MyApplicaton.getInstance().msgApi.sendReq(request);
    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                comitData();
                break;
        }
    }

    private void comitData() {
        // Only emptiness is checked here, after trimming whitespace.
        if (TextUtils.isEmpty(editMoney.getText().toString().trim())) {
            OtherUtils.showToast("请输入充值金额");
        } else {
            String pay = "";
            // Takes the payWay of the item marked "1". If several are marked the last one wins,
            // and if none is, pay stays empty.
            for (PurchasePageInfoBean.DataBean.PayWayListBean b : list) {
                if (TextUtils.equals("1", b.getIsSelect())) {
                    pay = b.getPayWay();
                }
            }
            int type;
            // Example: a selected item with payWay "alipay" gives type 1; any other value,
            // including no selection at all, gives type 2.
            if (TextUtils.equals("alipay", pay)) {
                type = 1;
            } else {
                type = 2;
            }
            sendHttpData(editMoney.getText().toString().trim(), pay, type);
        }
    }

    @Override
    public void onItemPayClick(PurchasePageInfoBean.DataBean.PayWayListBean bean, int position) {
        // Single choice: tapping the item that is already selected does nothing. Otherwise every
        // item is cleared, only the tapped position is set to "1", and the list redraws.
        if (!TextUtils.equals("1", list.get(position).getIsSelect())) {
            for (PurchasePageInfoBean.DataBean.PayWayListBean bean1 : list) {
                bean1.setIsSelect("0");
            }
            list.get(position).setIsSelect("1");
            cPurchaseMemberPayAdapter.notifyDataSetChanged();
        }
    }
}
