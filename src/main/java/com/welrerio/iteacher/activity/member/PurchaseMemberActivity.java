/*
 * Shows a membership purchase page: it loads tier, price, company and payment-way data from the
 * server, lets the user pick a tier, a payment way and a coupon, then submits an order and hands
 * it to Alipay, WeChat Pay or a balance payment behind a pay password. Picking a tier, returning
 * with a coupon and finishing an Alipay attempt each call getPurchasePayListData again, which
 * replaces the shared bean and refills both lists. Submitting reads the selections out of bean, so
 * the page data must have loaded first. Server and Alipay replies arrive through Handlers, so the
 * UI updates they make run on the main thread.
 */
package com.welrerio.iteacher.activity.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.ImgePagerActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.pay.bean.SubmitWeiChatBean;
import com.welrerio.iteacher.activityNew.users.PayCardVoucherActivity;
import com.welrerio.iteacher.adapter.CPurchaseMemberPayAdapter;
import com.welrerio.iteacher.adapter.picadapter.CPurchaseMemberMsgAdapter;
import com.welrerio.iteacher.bean.PurchasePageInfoBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PayResult;
import com.welrerio.iteacher.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付购买高级会员
 */
@SuppressLint("HandlerLeak")
public class PurchaseMemberActivity extends BaseActivityNew implements CPurchaseMemberPayAdapter.OnItemPayClickListener, CPurchaseMemberMsgAdapter.OnItemClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    /**
     * Sent as objType with the order and passed to the coupon picker, so the order and the offered
     * coupons use the same object type value.
     */
    private String OBJ_TYPE = "4";
    @BindView(R.id.recyclerView_menber)
    RecyclerView recyclerViewMenber;
    @BindView(R.id.recyclerView_pay)
    RecyclerView recyclerViewPay;
    //高级会员
    private CPurchaseMemberMsgAdapter cPurchaseMemberMsgAdapter;
    /**
     * Backing list for the tier adapter; it is cleared on every reload before new rows are added.
     */
    private List<PurchasePageInfoBean.DataBean.BidTypeListBean> msglist = new ArrayList<>();
    //支付方法
    private CPurchaseMemberPayAdapter cPurchaseMemberPayAdapter;
    private List<PurchasePageInfoBean.DataBean.PayWayListBean> paylist = new ArrayList<>();
    /**
     * Points text that lives in the header view of the payment list, not in the activity layout,
     * so it is looked up on the inflated header.
     */
    private TextView txtjifen;
    private View view;
    //支付信息
    @BindView(R.id.img_logo)
    SimpleDraweeView imgLogo;
    @BindView(R.id.txt_positionName)
    TextView txtPositionName;
    @BindView(R.id.txt_menbertype)
    TextView txtMenbertype;
    @BindView(R.id.txt_time)
    TextView txtTime;
    //会员文件
    @BindView(R.id.img_menbermsg)
    ImageView imgMenbermsg;
    @BindView(R.id.txt_low_coupon)
    TextView txtLowCoupon;

    @BindView(R.id.txt_comit)
    TextView txtComit;
    //购买会员类型
    private String bidType;
    /**
     * Latest page data from the server; null until the first reply, which is why the submit and
     * image clicks check it.
     */
    private PurchasePageInfoBean.DataBean bean;
    /**
     * Coupon chosen in PayCardVoucherActivity; null at start, reset to an empty string after each
     * Alipay attempt.
     */
    private String couponId;

    @Override
    protected void settingInfo() {
        // Flags set here for BaseActivityNew, asking for a transparent status bar and a
        // full-screen layout.
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_purchase_member);
        ButterKnife.bind(this);
        ActivityCollector.addPayActivity(this);
        txtTitle.setText("会员购买");
        cPurchaseMemberMsgAdapter = new CPurchaseMemberMsgAdapter(R.layout.item_putcjmembermgs_list, msglist);
        recyclerViewMenber.setLayoutManager(new LinearLayoutManager(this));
        cPurchaseMemberMsgAdapter.setOnItemClickListener(this);
        recyclerViewMenber.setAdapter(cPurchaseMemberMsgAdapter);

        cPurchaseMemberPayAdapter = new CPurchaseMemberPayAdapter(R.layout.item_putcjmemberpay_list, paylist);
        recyclerViewPay.setLayoutManager(new LinearLayoutManager(this));
        cPurchaseMemberPayAdapter.setOnItemPayClickListener(this);
        recyclerViewPay.setAdapter(cPurchaseMemberPayAdapter);


        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params without being added to it; the adapter then shows it above the payment
        // rows.
        view = getLayoutInflater().inflate(R.layout.layout_pay_head, (ViewGroup) recyclerViewPay.getParent(), false);
        txtjifen = (TextView) view.findViewById(R.id.txt_integral);
        cPurchaseMemberPayAdapter.addHeaderView(view);
    }

    @Override
    protected void initCustomData() {
        // bidType and couponId are still null on this first call unless set earlier.
        getPurchasePayListData(bidType, couponId);
    }

    private void getPurchasePayListData(String bidType, String couponId) {
        RequestParams params = new RequestParams();
        params.put("bidType", bidType);
        params.put("couponId", couponId);

        // The reply Handler is created on the main thread, so every view update in it runs there.
        HttpUtils.getpurchasePageInfo(this, params, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // The reply object is cast straight to DataBean and replaces the previous page
                // data as a whole.
                bean = (PurchasePageInfoBean.DataBean) msg.obj;
                txtMoney.setText(bean.getCurrentAmountStr());
                imgLogo.setImageURI(Uri.parse(bean.getCompanyInfo().getCompanyLogo()));
                Glide.with((Activity) mContext).load(bean.getPurchaseThumbImageUrl()).crossFade().into(imgMenbermsg);
                txtPositionName.setText(bean.getCompanyInfo().getCompanyName());
                txtMenbertype.setText(bean.getCompanyInfo().getBidTypeName());
                txtTime.setText(bean.getCompanyInfo().getEndTime());

                txtjifen.setText(bean.getCompanyInfo().getIntegralStr());
                // The lists given to the adapters are emptied before addData, so a reload after a
                // tier or coupon change replaces the rows instead of adding a second copy.
                msglist.clear();
                paylist.clear();
                // Selection flags come from the server, so each reload resets the payment-way
                // choice to whatever the server marks.
                cPurchaseMemberPayAdapter.addData(bean.getPayWayList());
                cPurchaseMemberMsgAdapter.addData(bean.getBidTypeList());


            }
        });
    }

    /**
     * 确认支付接口
     */
    private void sendHttpData(String bidType, String amountPrice, String payWay) {

        RequestParams params = new RequestParams();
        // objId carries the tier id and price the server's current amount string, both taken from
        // bean by fordata.
        params.put("objType", OBJ_TYPE);
        params.put("objId", bidType);
        params.put("couponId", couponId);
        params.put("price", amountPrice);
        params.put("payWay", payWay);

        // Replies go to the shared handler below, with payWay passed along with the request.
        HttpUtils.getSubmitBookOrder2s(this, params, handler, payWay);

    }

    /**
     * Reply router for order submission and Alipay: what 12 carries an Alipay order string, 13
     * WeChat prepay data, 10 and 11 both open WXPayEntryActivity with payType 3, and 20 is the
     * Alipay result posted by goaliPay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    goaliPay((String) msg.obj);
                    break;
                case 13:
                    goChatPay((SubmitWeiChatBean.DataBean) (msg.obj));
                    break;
                case 10:
                    mIntent = new Intent(mContext, WXPayEntryActivity.class);
                    mIntent.putExtra("payType", 3);
                    startActivity(mIntent);
                    break;
                case 11:
                    mIntent = new Intent(PurchaseMemberActivity.this, WXPayEntryActivity.class);
                    mIntent.putExtra("payType", 3);
                    startActivity(mIntent);
                    break;
                case 20:
                    // msg.obj is the map returned by PayTask.payV2, wrapped so its status code can
                    // be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("resultStatus--", resultStatus);
                    Intent intent = new Intent(PurchaseMemberActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("payType", 1);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PurchaseMemberActivity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        startActivity(intent);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            OtherUtils.showToast("取消支付");
                        } else {
                            startActivity(intent);
                            Toast.makeText(PurchaseMemberActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Whatever the outcome, the coupon is dropped and the page reloaded, so the
                    // next attempt starts from fresh server prices with no coupon.
                    couponId = "";
                    txtLowCoupon.setText("");
                    getPurchasePayListData(bidType, couponId);

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Copies the server's prepay fields one to one into a WeChat PayReq and sends it through the
     * app-wide API object; the payment result does not come back to this activity's handler.
     */
    private void goChatPay(SubmitWeiChatBean.DataBean msg) {
        PayReq request = new PayReq();
        request.appId = msg.getResult().getAppid();
        request.partnerId = msg.getResult().getPartnerid();
        request.prepayId = msg.getResult().getPrepayid();
        request.packageValue = msg.getResult().getPackageX();
        request.nonceStr = msg.getResult().getNoncestr();
        request.timeStamp = msg.getResult().getTimestamp();
        request.sign = msg.getResult().getSign();
        MyApplicaton.getInstance().msgApi.sendReq(request);
    }

    /**
     * Kept in a field so the background Runnable can read the order string passed to goaliPay.
     */
    private String orderInfo;

    private void goaliPay(String msg) {
        this.orderInfo = msg;
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread; its
        // result is posted back as what 20 so the handler can touch views on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PurchaseMemberActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 20;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Intent mIntent;
    private Dialog mDialog;
    private DialogUtil dialogUtil;

    @OnClick({R.id.img_back, R.id.txt_comit, R.id.img_menbermsg, R.id.relayout_low_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                //提交
                fordata();
                break;
            case R.id.img_menbermsg:
                // The full membership image opens in the pager only after page data has loaded;
                // before that the tap does nothing.
                if (bean != null) {

                    List<String> list1 = new ArrayList<>();
                    list1.add(bean.getPurchaseImageUrl());
                    ImgePagerActivity.startImagePagerActivity(this, list1, 0);
                }
                break;

            case R.id.relayout_low_coupon:
                //优惠券
                Intent mIntent = new Intent(mContext, PayCardVoucherActivity.class);
                mIntent.putExtra("objType", OBJ_TYPE);
                // The picker's answer is read in onActivityResult under the same code 1011.
                startActivityForResult(mIntent, 1011);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1011; any other return, such as
        // backing out of the picker, keeps the current coupon.
        if (requestCode == 1011 && resultCode == 1011) {
            txtLowCoupon.setText("");
            couponId = "";
            couponId = data.getStringExtra("couponId");
            txtLowCoupon.setText(data.getStringExtra("noteStr"));
            getPurchasePayListData(bidType, couponId);
        }
    }

    /**
     * 提交
     */
    private void fordata() {
        if (bean != null) {
            // Shadows the bidType field: the tier submitted is the one marked selected in the
            // server data, not the last tapped row.
            String bidType = "";
            //获取会员类型
            for (PurchasePageInfoBean.DataBean.BidTypeListBean mBidTypeListBean : bean.getBidTypeList()) {
                if (TextUtils.equals("1", mBidTypeListBean.getIsSelect())) {
                    bidType = mBidTypeListBean.getId();
                }
            }
            //获取支付方式
            for (int i = 0; i < bean.getPayWayList().size(); i++) {
                if (bean.getPayWayList().get(i).getIsSelect().equals("1")) {
                    if (bean.getPayWayList().get(i).getPayWay().equals("alipay")) {
                        sendHttpData(bidType, bean.getCurrentAmount(), bean.getPayWayList().get(i).getPayWay());
                        LogUtils.i("支付宝");
                        break;
                    } else if (bean.getPayWayList().get(i).getPayWay().equals("wechat")) {
                        sendHttpData(bidType, bean.getCurrentAmount(), bean.getPayWayList().get(i).getPayWay());
                        LogUtils.i("微信");
                        break;
                    } else if (bean.getPayWayList().get(i).getPayWay().equals("balance")) {
                        setPasswordDialog(bidType, bean.getCurrentAmount(), bean.getPayWayList().get(i).getPayWay());
                        break;
                    } else {
                        // An unknown way shows an error toast and the loop goes on to the next
                        // entries.
                        OtherUtils.showToast("数据错误");
                    }
                }
            }
        }
    }

    /**
     * 判断是否设置支付密码
     */
    private void setPasswordDialog(final String bidTypes, final String amountPrice, final String payWay) {

        RequestParams params = new RequestParams();
        // Once the server answers the set-password check, the password dialog is shown; entering a
        // password triggers a second check, and only its reply submits the order.
        HttpUtils.getCheckSetPayPwd(this, params, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                mDialog = dialogUtil.showPayPasswordDialog(mContext);
                dialogUtil.setEditCallback(new DialogUtil.EditCallback() {
                    @Override
                    public void onEditCompileListener(String password) {
                        //密码检查
                        RequestParams params = new RequestParams();
                        params.put("password", password);
                        params.put("objtype", "1");
                        HttpUtils.getCheckPayPwd(mContext, params, new Handler() {
                            @Override
                            public void handleMessage(android.os.Message msg) {
                                super.handleMessage(msg);
                                // Uses the values captured when fordata started, so changes made
                                // while the dialog is open do not affect this order.
                                sendHttpData(bidTypes, amountPrice, payWay);
                                mDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onEditForgetPwdListener() {
                        // Opens the screen for the pay password instead of submitting.
                        OtherUtils.Tiaozhuang(mContext, PayCipherActivity.class);
                    }
                });

            }
        });
    }

    @Override
    public void onItemClick(PurchasePageInfoBean.DataBean.BidTypeListBean itemBean, int position) {
        // Stores the tapped tier and reloads, so the price and lists shown match the new tier and
        // the current coupon.
        bidType = itemBean.getId();
        getPurchasePayListData(bidType, couponId);
    }

    @Override
    public void onItemPayClick(PurchasePageInfoBean.DataBean.PayWayListBean itemBean, int position) {

        // Tapping the already selected way does nothing; otherwise every way is cleared and only
        // the tapped one set, keeping exactly one marked "1" for fordata.
        if (!TextUtils.equals("1", itemBean.getIsSelect())) {

            // The loop variable shadows the bean field, but the list in the loop header and the
            // one used after the loop both come from the field.
            for (PurchasePageInfoBean.DataBean.PayWayListBean bean : bean.getPayWayList()) {
                bean.setIsSelect("0");
            }
            // position indexes bean's list directly, which holds because the adapter was filled
            // from that same list on the last reload.
            bean.getPayWayList().get(position).setIsSelect("1");
            cPurchaseMemberPayAdapter.notifyDataSetChanged();
        }

    }


}
