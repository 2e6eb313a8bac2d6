/*
 * Lets the user pick a coupon for a payment and hand it back to the caller. The coupon type
 * arrives in the objType extra and is sent as the type parameter of getSelectCouponList. The list
 * delivered to the Handler is appended to the adapter, which shows an empty-state layout while it
 * holds nothing. Tapping a row, or the no-coupon option, finishes with result code 1011 and the
 * couponId and noteStr extras.
 */
package com.welrerio.iteacher.activityNew.users;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.adapter.PayCardVoucherAdapter;
import com.welrerio.iteacher.activityNew.users.bean.PayCardVoucherBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看卡券
 */

public class PayCardVoucherActivity extends BaseActivityNew implements PayCardVoucherAdapter.OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private PayCardVoucherAdapter mMyCardVoucherAdapter;

    private Intent mIntent;
    /**
     * Backing list handed to the adapter at construction; rows arrive only through addData in the
     * request callback.
     */
    private List<PayCardVoucherBean.DataBean> rowsBeenList = new ArrayList<>();

    private String objType;

    @Override
    protected void settingInfo() {
        // Null when the starter sent no objType extra; it is passed as is as the request's type
        // value.
        objType = getIntent().getStringExtra("objType");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_pay_card_voucher);
        ButterKnife.bind(this);
        txtTitle.setText("卡券");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCardVoucherAdapter = new PayCardVoucherAdapter(R.layout.my_card_voucher_item, rowsBeenList);
        mMyCardVoucherAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mMyCardVoucherAdapter);
        mMyCardVoucherAdapter.openLoadAnimation(0);

        // Inflated against the RecyclerView's parent without attaching, so its layout parameters
        // come from that parent while the adapter decides where it appears.
        View view1 = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) mRecyclerView.getParent(), false);
        mMyCardVoucherAdapter.setEmptyView(view1);
    }

    @Override
    protected void initCustomData() {

        RequestParams params = new RequestParams();
        params.put("type", objType);
        HttpUtils.getSelectCouponList(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The callback assumes msg.obj is the coupon list; addData appends to whatever
                // rows are already shown.
                List<PayCardVoucherBean.DataBean> list = (List<PayCardVoucherBean.DataBean>) msg.obj;

                mMyCardVoucherAdapter.addData(list);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.txt_noselector_card_voucher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_noselector_card_voucher:
                mIntent = new Intent();
                // Declining a coupon uses the same 1011 code as a selection, so the caller tells
                // the two apart by the empty couponId and noteStr.
                mIntent.putExtra("couponId", "");
                mIntent.putExtra("noteStr", "");
                setResult(1011, mIntent);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(PayCardVoucherBean.DataBean myCardVoucherBean, int position) {
        mIntent = new Intent();
        // Both extras come from the tapped bean, so the caller gets the coupon's note together
        // with its id.
        mIntent.putExtra("couponId", myCardVoucherBean.getId());
        mIntent.putExtra("noteStr", myCardVoucherBean.getNoteStr());
        setResult(1011, mIntent);
        finish();
    }
}
