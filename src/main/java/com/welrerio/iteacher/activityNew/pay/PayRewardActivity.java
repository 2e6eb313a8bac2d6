/*
 * Runs a checkout screen for a payment whose object type and id come from the launching intent. It
 * fetches amount options and payment ways from the server, lets the user pick one of each and
 * optionally apply a coupon, then submits an order. getPayModelLists is the single loader: a
 * change of amount or coupon calls it again, and its response rewrites the price, priceItem and
 * type fields that payShow and submitBookOrder later read. Order responses arrive on the handler
 * field, which starts Alipay on a worker thread or sends a WeChat request, then routes the user by
 * objType.
 */
package com.welrerio.iteacher.activityNew.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.PayCipherActivity;
import com.welrerio.iteacher.activityNew.pay.adapter.ModePaymentAdapter;
import com.welrerio.iteacher.activityNew.pay.adapter.PayRewardAdapter;
import com.welrerio.iteacher.activityNew.pay.bean.PaymentInfoBean;
import com.welrerio.iteacher.activityNew.pay.bean.SubmitAliPayBean;
import com.welrerio.iteacher.activityNew.pay.bean.SubmitWeiChatBean;
import com.welrerio.iteacher.activityNew.pay.pops.ShowType;
import com.welrerio.iteacher.activityNew.question.AddActivity;
import com.welrerio.iteacher.activityNew.users.PayCardVoucherActivity;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PayResult;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.ButtonState;
import com.welrerio.iteacher.wxapi.CursePaySuccessfulActivity;
import com.welrerio.iteacher.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*打赏页*/
public class PayRewardActivity extends BaseActivityNew implements DialogUtil.EditCallback, ModePaymentAdapter.OnItemPayModeClickListener, PayRewardAdapter.OnItemClickListener{
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_pay_title)
    TextView txtPayTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_pay)
    ButtonState btnPay;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.relayout_low_coupon)
    RelativeLayout relayoutLowCoupon;
    @BindView(R.id.txt_low_coupon)
    TextView txtLowCoupon;
    @BindView(R.id.txt_amount_num)
    TextView txtAmountNum;
    /**
     * Amount options shown in the three-column grid; the adapter is built over this list, and
     * onItemClick and payShow read selection flags and text from it.
     */
    private List<PaymentInfoBean.DataBean.MoneyItemsListBean> mPayList=new ArrayList<>();
    private PayRewardAdapter mPayRewardAdapter;
    private Intent mIntent;
    private String title;
    private String objId;
    private String payTitle;

    /**
     * Payment ways shown in rvPay; payShow acts on the first entry whose isSelect is "1".
     */
    private List<PaymentInfoBean.DataBean.PayWayListBean> mModePayList=new ArrayList<>();
    private ModePaymentAdapter mModePaymentAdapter;
    /**
     * Holds whichever dialog was opened last (amount editor, password or success); each callback
     * dismisses through this field, so opening another dialog replaces the reference.
     */
    private Dialog mDialog;
    private DialogUtil dialogUtil;
    private String objType;
    /**
     * type, price and priceItem hold the current amount selection: type "1" means price carries a
     * custom amount, any other type means priceItem names a preset option.
     */
    private String type="0";
    private String couponId="";
    /**
     * Latest server response; mMoneyItemsList is its option list, and a size of at most one makes
     * submitBookOrder send an absolute price.
     */
    private PaymentInfoBean.DataBean bean;
    private List<PaymentInfoBean.DataBean.MoneyItemsListBean> mMoneyItemsList;
    private String price="";
    private String priceItem="";
    public static ShowType showType = ShowType.hideNumber;
    public static ShowType showType2 = ShowType.showNumber;
    /**
     * Reads the intent extras before the view is built; objType goes into every request and picks
     * the page shown after payment, while title controls the coupon row and is passed to the
     * amount adapter.
     */
    @Override
    protected void settingInfo() {
        objId = getIntent().getStringExtra("objId");
        objType = getIntent().getStringExtra("objType");
        payTitle = getIntent().getStringExtra("pay_title");
        title = getIntent().getStringExtra("title");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_pay_reward);
        ButterKnife.bind(this);
        ActivityCollector.addPayActivity(this);
        txtTitle.setText("订单详情");
        // A VIP payment hides the coupon row, so the coupon page cannot be opened from here.
        if (TextUtils.equals(title, "VIP支付")){
            relayoutLowCoupon.setVisibility(View.GONE);
        }
        if (StringUtil.isNotBlankAndEmpty(payTitle)) {
            txtPayTitle.setVisibility(View.VISIBLE);
            txtPayTitle.setText(getIntent().getStringExtra("pay_title"));
        } else {
            txtPayTitle.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        mPayRewardAdapter=new PayRewardAdapter(R.layout.pay_item,mPayList,title);
        mRecyclerView.setAdapter(mPayRewardAdapter);
        mPayRewardAdapter.setOnItemClickListener(this);

        rvPay.setLayoutManager(new LinearLayoutManager(mContext));
        mModePaymentAdapter=new ModePaymentAdapter(R.layout.pay_mode_item,mModePayList);
        rvPay.setAdapter(mModePaymentAdapter);
        mModePaymentAdapter.setOnItemPayModeClickListener(this);

        dialogUtil = new DialogUtil(this);
    }

    @Override
    protected void initCustomData() {
        // The first load sends the defaults: type "0", an empty couponId and an empty priceItem,
        // because price is only sent for type "1".
        getPayModelLists(type,couponId,price,priceItem);
    }

    /*查询支付方式*/
    private void getPayModelLists(String type, String couponIds, String prices, String priceItems) {
        //查询支付方式
        RequestParams params=new RequestParams();
        params.put("objType",objType);
        // objId is left out rather than sent blank; couponId is sent even when empty.
        if(StringUtil.isNotBlankAndEmpty(objId)){
            params.put("objId",objId);
        }
        params.put("couponId",couponIds);
        // Type "1" sends the custom amount as price, for example price=25 after the user typed 25;
        // any other type sends the preset's priceItem instead.
        if (type.equals("1")){
            params.put("price",prices);
        }else {
            params.put("priceItem",priceItems);
        }
        HttpUtilsV213.getPayModeLists(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null bean leaves both lists and the stored selection unchanged.
                bean = (PaymentInfoBean.DataBean) msg.obj;
                if (bean != null) {
                    mMoneyItemsList = bean.getMoneyItemsList();
                    // Only the first option flagged isSelect "1" updates the total and the stored
                    // price, priceItem and type; if none is flagged the previous values stay.
                    for (int i = 0; i < mMoneyItemsList.size(); i++) {
                        if (mMoneyItemsList.get(i).getIsSelect().equals("1")) {
                            setTotalMoney(bean.getPayMoney(),mMoneyItemsList.get(i).getValue(), mMoneyItemsList.get(i).getPriceItem(), mMoneyItemsList.get(i).getType());
                            break;
                        }
                    }
                    // mPayList, the list the adapter was built with, is cleared before addData so
                    // a reload replaces the options instead of appending to them; the payment ways
                    // below are handled the same way.
                    mPayList.clear();
                    mPayRewardAdapter.addData(mMoneyItemsList);

                    List<PaymentInfoBean.DataBean.PayWayListBean> mPayWayList = bean.getPayWayList();
                    mModePayList.clear();
                    mModePaymentAdapter.addData(mPayWayList);
                }
            }
        });
    }

    /**如果有优惠券
     * 选择其中,金额
     *  ，最新显示
     * @param bean
     * @param position
     */
    @Override
    public void onItemClick(PaymentInfoBean.DataBean.MoneyItemsListBean bean, final int position) {
        // Taps are ignored until the first load has filled the options.
        if (mPayList !=null && mPayList.size() > 0) {
            // A text other than "0" re-queries the server with this option's type, value and
            // priceItem, so the new selection and total come from the response; a text of "0" only
            // marks the tapped row selected locally, without a request.
            if(!bean.getText().equals("0")){//金额选择
                getPayModelLists(bean.getType(), couponId, bean.getValue(),bean.getPriceItem());
            }else {//编辑付金额
                for (PaymentInfoBean.DataBean.MoneyItemsListBean bean1 : mPayList) {
                    bean1.setIsSelect("0");
                }
                mPayList.get(position).setIsSelect("1");
                mPayRewardAdapter.notifyDataSetChanged();
            }
            // Custom-amount options (type "1") also open the amount editor prefilled with the
            // row's text; confirming re-queries with the typed money as price and writes it into
            // the row, where payShow later reads it as the price.
            if (bean.getType().equals("1")){
                mDialog = dialogUtil.showEditMoneyDialog(this,bean.getText());
                dialogUtil.setEditMoneyCallback(new DialogUtil.EditMoneyCallback() {
                    @Override
                    public void onEditMoneyClicked(String money) {
                        getPayModelLists(bean.getType(), couponId, money, bean.getPriceItem());
                        mPayList.get(position).setText(money);
                        mPayRewardAdapter.notifyItemChanged(position);

                        mDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Shows the server's total, trimmed, and stores the selected option's price, priceItem and
     * type for later reloads, payShow and submitBookOrder.
     */
    private void setTotalMoney(String totalPrice, String price,String priceItem,String type) {
        if (title.equals("打赏")){
            txtAmountNum.setText(totalPrice.trim());
        }
        else {
            txtAmountNum.setText(totalPrice.trim());
        }
        this.priceItem=priceItem;
        this.price=price;
        this.type=type;
    }

    /*
    * 支付方式
    * */
    @Override
    public void onItemPayModeClick(PaymentInfoBean.DataBean.PayWayListBean bean, int position) {
        // Single-choice selection: every way is cleared and only the tapped position is marked.
        if (mModePayList !=null && mModePayList.size() > 0){
            for (PaymentInfoBean.DataBean.PayWayListBean bean1:mModePayList){
                bean1.setIsSelect("0");
            }
            mModePayList.get(position).setIsSelect("1");
            mModePaymentAdapter.notifyDataSetChanged();
        }
    }

    /**调取优惠券
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only result code 1011 for request 1011 from the coupon page is applied; the chosen
         // couponId and its note replace the old ones and totals reload with the current amount
         // selection.
         if (requestCode==1011&&resultCode==1011){
             txtLowCoupon.setText("");
             couponId="";
             couponId=data.getStringExtra("couponId");
             txtLowCoupon.setText(data.getStringExtra("noteStr"));
             getPayModelLists(type,couponId,price,priceItem);
         }
    }

    /** 1.调取优惠券->2.选择支付方式-〉3，调取密码框/图，跳取支付,-〉4支付，支付成功返回的页面，由objtype区分
     *
     * @param view
     */
    @OnClick({R.id.img_back,  R.id.btn_pay, R.id.relayout_low_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.relayout_low_coupon://领取优惠券
                // Opens the coupon list for this objType; the pick comes back through
                // onActivityResult with code 1011.
                mIntent = new Intent(mContext, PayCardVoucherActivity.class);
                mIntent.putExtra("objType", objType);
                startActivityForResult(mIntent, 1011);
                break;
            case R.id.btn_pay:
                payShow();
                break;
        }
    }

    /**
     * 确定支付
     * */
    private void payShow() {
        // Nothing happens until both lists have been loaded.
        if (mPayList != null && mPayList.size() > 0 && mModePayList != null && mModePayList.size() > 0) {
            // Takes the first selected amount. Its text must be neither "0" nor blank, otherwise a
            // toast asks for an amount and payment stops. A type "1" row pays its edited text and
            // other rows pay their value, e.g. a preset with value "10" sets price "10" plus its
            // priceItem. With no row selected, the fields from the last load are used.
            for (int i = 0; i < mPayList.size(); i++) {
                if (mPayList.get(i).getIsSelect().equals("1")) {
                    if (!mPayList.get(i).getText().equals("0") && StringUtil.isNotBlankAndEmpty(mPayList.get(i).getText())) {
                        priceItem=mPayList.get(i).getPriceItem();
                        if (mPayList.get(i).getType().equals("1")){
                            price=mPayList.get(i).getText();
                        }else {
                            price=mPayList.get(i).getValue();
                        }
                    }else {
                        OtherUtils.showToast("请选择编辑支付金额");
                        return;
                    }
                    break;
                }
            }
            // The first selected way decides: alipay and wechat submit the order directly, balance
            // asks for the password first. An unknown way only shows a toast, and the loop goes on
            // to later entries.
            for (int i = 0; i < mModePayList.size(); i++) {
                if (mModePayList.get(i).getIsSelect().equals("1")) {
                    if (mModePayList.get(i).getPayWay().equals("alipay")) {
                        submitBookOrder(mModePayList.get(i).getPayWay(),couponId,price,priceItem);//支付宝支付
                        LogUtils.i("支付宝");
                        return;
                    } else if (mModePayList.get(i).getPayWay().equals("wechat")) {
                        submitBookOrder(mModePayList.get(i).getPayWay(),couponId,price,priceItem);//微信支付
                        LogUtils.i("微信");
                        return;
                    } else if (mModePayList.get(i).getPayWay().equals("balance")) {
                        setPasswordDialog(i);
                        return;
                    } else {
                        OtherUtils.showToast("数据错误");
                    }
                }
            }
        }
    }

    /**判断是否设置的是密码还是，
     * 余额支付
     * @param i
     */
    private void setPasswordDialog(int i) {
        // Copied into a local for the inner callbacks; the entry is read from mModePayList again
        // only when the password is accepted.
        int finalI=i;
        RequestParams params=new RequestParams();
        // The reply to the pay-password setup check is not inspected; any message on this handler
        // opens the password dialog.
        HttpUtils.getCheckSetPayPwd(this, params, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mDialog = dialogUtil.showPayPasswordDialog(PayRewardActivity.this);
                dialogUtil.setEditCallback(new DialogUtil.EditCallback() {
                    @Override
                    public void onEditCompileListener(String password) {
                        RequestParams params = new RequestParams();
                        params.put("password", password);
                        params.put("objtype", "1");
                        // Any message on this handler submits the balance order and closes the
                        // dialog; its content is not checked here.
                        HttpUtils.getCheckPayPwd(mContext, params, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                submitBookOrder(mModePayList.get(finalI).getPayWay(),couponId,price,priceItem);
                                mDialog.dismiss();

                            }
                        });
                    }

                    @Override
                    public void onEditForgetPwdListener() {
                        // The password dialog is not dismissed when the forgot-password page
                        // opens.
                        OtherUtils.Tiaozhuang(mContext, PayCipherActivity.class);
                    }
                });

            }
        });


    }
    /**
     * Required by DialogUtil.EditCallback; the password flow registers its own anonymous callback
     * in setPasswordDialog instead.
     */
    @Override
    public void onEditCompileListener(String num) {

    }

    @Override
    public void onEditForgetPwdListener() {

    }
    /**
     * 支付调用
     * @param payWay
     * @param couponIds
     * @param price
     * @param priceItem
     *
     */
    private void submitBookOrder(String payWay, String couponIds, String price, String priceItem) {
        RequestParams params=new RequestParams();
        params.put("objType",objType);
        if (StringUtil.isNotBlankAndEmpty(objId)){
            params.put("objId",objId);
        }
        params.put("couponId",couponIds);
        // With one option or none, the amount is absolute and price is sent. With several, type
        // "1" sends the custom price and other types send the preset priceItem. A null option list
        // skips the first check and falls through to the type test.
        if (mMoneyItemsList !=null && mMoneyItemsList.size()<=1){//没有打赏的选项，按绝对金额
            params.put("price",price);
        }else if (type.equals("1")){//有打赏的有选项，且用户自定义金额
            params.put("price",price);
        }else {//有打赏的有选项，且用户选择已有的金额
            params.put("priceItem",priceItem);
        }
        params.put("payWay",payWay);

        // The server answer comes back on the handler field; payWay is passed along with the
        // request.
        HttpUtils.getSubmitBookOrder(this, params, handler,payWay);
    }
    //支付宝相关
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    SubmitAliPayBean.DataBean ss= (SubmitAliPayBean.DataBean) msg.obj;
                    if (ss != null) {
                        goaliPay(ss.getResult());//支付宝
                    }
                break;
                case 12:
                    SubmitWeiChatBean.DataBean cc=   (SubmitWeiChatBean.DataBean) msg.obj;
                    if (cc != null) {
                        goChatPay(cc);
                    }
                    break;
                case 2:
                    // The raw result map is wrapped by PayResult; only resultStatus decides the
                    // outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i("resultStatus--", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success routing by objType: "10" closes the page, "5" shows the success
                        // dialog, "9" opens CursePaySuccessfulActivity with objId, and anything
                        // else opens WXPayEntryActivity; both activities get payType 1.
                        if (objType.equals("10")){
                            finish();
                        }else if (objType.equals("5")){/*悬赏*/
                            showXuanShangDialog();
                        }
                        else if (objType.equals("9")){
                            mIntent = new Intent(mContext, CursePaySuccessfulActivity.class);
                            mIntent.putExtra("payType", 1);
                            mIntent.putExtra("objId", objId);
                            startActivity(mIntent);
                        }
                        else {
                            mIntent = new Intent(mContext, WXPayEntryActivity.class);
                            mIntent.putExtra("payType", 1);
                            startActivity(mIntent);
                        }
                    } else {
                        // Status 6001 only shows a cancel toast and stays on this page; other
                        // failures show a toast and then route by objType much as on success.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            OtherUtils.showToast(("取消支付"));

                        }else {
                            if (objType.equals("10")) {
                                OtherUtils.showToast(("打赏失败"));
                                finish();
                            }else if (objType.equals("5")){/*悬赏*/
                                OtherUtils.showToast(("悬赏失败"));
                                showXuanShangDialog();
                            }else {
                                OtherUtils.showToast(("支付失败"));
                                mIntent = new Intent(mContext, WXPayEntryActivity.class);
                                mIntent.putExtra("payType", 1);
                                startActivity(mIntent);
                            }

                        }
                    }
                    // After any Alipay result the coupon is dropped and totals reload, so the next
                    // attempt starts without a coupon.
                    couponId="";
                    txtLowCoupon.setText("");
                    getPayModelLists(type,couponId,price,priceItem);
                    break;
                // Unlike an Alipay result, this path leaves the coupon and totals as they are.
                case 10:
                    if (objType.equals("10")) {
                        finish();
                    }else if (objType.equals("5")){/*悬赏*/
                        showXuanShangDialog();
                    }else if (objType.equals("9")){
                        mIntent = new Intent(mContext, CursePaySuccessfulActivity.class);
                        mIntent.putExtra("payType", 3);
                        mIntent.putExtra("objId", objId);
                        startActivity(mIntent);
                    }
                    else {
                        mIntent = new Intent(mContext, WXPayEntryActivity.class);
                        mIntent.putExtra("payType", 3);
                        startActivity(mIntent);
                    }
                    break;
            }
        }

    };
    /*
    * 支付宝支付
    * */
    private void goaliPay(final String obj) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map as what 2.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(obj, true);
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
    /*
    * 微信支付
    * */
    private void goChatPay(SubmitWeiChatBean.DataBean obj) {
        // Copies the fields from the server's order result, including its sign, into a WeChat
        // PayReq and sends it through the application's API object; this method does not wait for
        // or handle the outcome.
        PayReq request = new PayReq();
            request.appId =obj.getResult().getAppid();
            request.partnerId = obj.getResult().getPartnerid();
            request.prepayId= obj.getResult().getPrepayid();
            request.packageValue = obj.getResult().getPackageX();
            request.nonceStr= obj.getResult().getNoncestr();
            request.timeStamp= obj.getResult().getTimestamp();
            request.sign= obj.getResult().getSign();
            MyApplicaton.getInstance().msgApi.sendReq(request);
    }



    /**
     * 悬赏成功弹窗
     */
    public void showXuanShangDialog() {
        // Either button opens AddActivity, calls ActivityCollector.finishaddQuestion, finishes
        // this page and dismisses the dialog.
        mDialog = DialogUtil.showQuXuanShangSuccssDialog(PayRewardActivity.this,new View.OnClickListener() {//继续悬赏
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AddActivity.class));
                ActivityCollector.finishaddQuestion();
                finish();
                mDialog.dismiss();
            }
        },new View.OnClickListener() {//重新悬赏
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AddActivity.class));
                ActivityCollector.finishaddQuestion();
                finish();
                mDialog.dismiss();
            }
        });
    }
}
