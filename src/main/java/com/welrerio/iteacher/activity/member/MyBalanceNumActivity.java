/*
 * Shows the user's change balance and links to the recharge and withdrawal screens. Each time the
 * screen resumes, sendHttp passes the stored token and this activity's handler to
 * HttpUtilsV213.getAccountInfo. A message with what 1 carries a MyAccountMoneyBean.DataBean, which
 * the handler stores in bean and writes into txtMoney. The withdraw click reads that stored bean,
 * so it does nothing until the first such message has arrived.
 */
package com.welrerio.iteacher.activity.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.MyAccountMoneyBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

/**
 * 我的零钱
 */
public class MyBalanceNumActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_refill)
    TextView txtRefill;
    @BindView(R.id.txt_withdraw)
    TextView txtWithdraw;
    /**
     * Last account data handed to the handler. It stays null until a what-1 message arrives, and
     * the withdraw button checks it before choosing a screen.
     */
    MyAccountMoneyBean.DataBean bean;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    bean = (MyAccountMoneyBean.DataBean) msg.obj;
                    // The balance is shown after a yen prefix, e.g. a balance of 12.5 appears as
                    // "¥ 12.5".
                    txtMoney.setText("¥ " + bean.getBalanceNum());
                    break;
                }
                default:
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
        setXsContentView(R.layout.activity_my_balance_num);
        ButterKnife.bind(this);
        txtTitle.setText("零钱");
    }

    @Override
    protected void initCustomData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here, rather than once in initCustomData, reloads the balance every time the
        // screen comes back to the front, such as on return from the recharge screen.
        sendHttp();
    }

    /**
     * 发送请求
     */
    private void sendHttp() {
        RequestParams params = new RequestParams();
        // The saved login token is sent; if none is stored, the default empty string is sent
        // instead.
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        HttpUtilsV213.getAccountInfo(this, params, handler);

    }

    @OnClick({R.id.img_back, R.id.txt_refill, R.id.txt_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_refill:
                OtherUtils.Tiaozhuang(this, RechargeMoneyActivity.class);
                break;
            case R.id.txt_withdraw:
                if (bean != null) {
                    // An IsAccountList value of "0" opens AccountListActivity; any other value,
                    // including null, opens GetMoneyActivity.
                    if (TextUtils.equals("0", bean.getIsAccountList())) {
                        OtherUtils.Tiaozhuang(MyBalanceNumActivity.this, AccountListActivity.class);
                    } else {
                        OtherUtils.Tiaozhuang(MyBalanceNumActivity.this, GetMoneyActivity.class);
                    }
                }

                break;
        }
    }
}
