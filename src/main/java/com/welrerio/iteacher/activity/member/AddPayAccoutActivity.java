/*
 * Lets the user register a receiving account of one of two kinds, alipay or bank card, and submit
 * it with the stored token. Clicks switch the mode and its input panel. The bank picker's options
 * are fetched once and cached in list. All replies come back through one handler keyed by what
 * code. A successful save (code 2) sets result code 1 with an intent and finishes, which matches
 * what AccountListActivity checks before it reloads its list.
 */
package com.welrerio.iteacher.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.BankBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class AddPayAccoutActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_pay)
    ImageView imgPay;
    @BindView(R.id.layout_alipay)
    AutoRelativeLayout layoutAlipay;
    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.layout_bank)
    AutoRelativeLayout layoutBank;
    @BindView(R.id.edit_alipaynum)
    EditText editAlipaynum;
    @BindView(R.id.edit_alipayname)
    EditText editAlipayname;
    @BindView(R.id.layout_msg_alipay)
    LinearLayout layoutMsgAlipay;
    @BindView(R.id.txt_bank)
    TextView txtBank;
    @BindView(R.id.layout_onlickbank)
    LinearLayout layoutOnlickbank;
    @BindView(R.id.edit_banknum)
    EditText editBanknum;
    @BindView(R.id.edit_bankname)
    EditText editBankname;
    @BindView(R.id.layout_msg_bank)
    LinearLayout layoutMsgBank;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    /**
     * Bank options. This stays null until the first reply with code 1; after that the picker
     * reuses it without sending another request.
     */
    private List<BankBean> list;
    /**
     * Value of the chosen bank as delivered by code 13. It is empty until a bank is picked, and
     * comitBank rejects an empty value.
     */
    private String bankType;

    private static final int change_Pay_MODE = 1; //支付宝

    private static final int change_Bank_MODE = 2;  // 银行卡

    /**
     * Starts in the alipay mode; it only ever holds one of the two constants above.
     */
    private int type = change_Pay_MODE;  // 默认为支付宝

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_add_pay_accout);
        ButterKnife.bind(this);
        txtTitle.setText("收款账户");

    }

    @Override
    protected void initCustomData() {

    }

    private void getBankData() {
        RequestParams params = new RequestParams();
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getBankNameList(this, params, handler);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                // Code 13 carries the picked bank's value as a String, and forData maps that value
                // back to a display name.
                case 13:
                    bankType = (String) msg.obj;
                    forData();
                    break;
                case 1:
                    // Unchecked cast. The list is cached so that later clicks on the bank row skip
                    // the request.
                    list = (List<BankBean>)msg.obj;
                    OtherUtils.showBankList(AddPayAccoutActivity.this,handler,list);
                    break;
                case 2:
                    Intent intent = new Intent(AddPayAccoutActivity.this,AccountListActivity.class);
                    // A non-null intent with result 1 meets both conditions the caller checks
                    // before refreshing.
                    setResult(1,intent);
                    finish();
                    break;
            }
        }
    };

    private void forData() {
        // Linear scan with no break, so if several entries share the value, the last one's text is
        // shown. If nothing matches, the label stays unchanged.
        for (BankBean b : list){
            if (TextUtils.equals(bankType,b.getValue())){
                txtBank.setText(b.getText());
            }
        }
    }

    @OnClick({R.id.img_back, R.id.layout_alipay, R.id.layout_bank, R.id.layout_onlickbank, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.layout_alipay:
                // Only an actual change of mode redraws the panels, so clicking the option that is
                // already active does nothing.
                if (type != change_Pay_MODE) {
                    type = change_Pay_MODE;
                    showMsg(type);
                }
                break;
            case R.id.layout_bank:
                if (type != change_Bank_MODE) {
                    type = change_Bank_MODE;
                    showMsg(type);
                }
                break;
            case R.id.layout_onlickbank:
                // The first click fetches the options, and the picker opens from the reply; later
                // clicks open the picker straight from the cache.
                if (list != null) {
                    OtherUtils.showBankList(this, handler, list);
                } else {
                    getBankData();
                }
                break;
            case R.id.txt_comit:
                comitData();
                break;
        }
    }

    private void comitData() {
        // Any mode other than the alipay one is treated as bank.
        if (type == change_Pay_MODE) {
            comitAlipay();
        } else {
            comitBank();
        }
    }

    private void comitBank() {
        if (TextUtils.isEmpty(bankType)) {
            OtherUtils.showToast("请选择所在银行");
        } else if (editBanknum.getText().toString().trim().length() != 19) {
            OtherUtils.showToast("银行卡号请输入19位数字");
        }else{
            // The account holder's name is not checked and may be sent empty.
            sendHttp("bank", editBanknum.getText().toString().trim(), editBankname.getText().toString().trim(), bankType);
        }
    }

    private void comitAlipay() {
        if (TextUtils.isEmpty(editAlipaynum.getText().toString().trim())) {
            OtherUtils.showToast("支付宝账号不能为空");
        } else {
            // An empty bankName makes sendHttp leave that parameter out.
            sendHttp("alipay", editAlipaynum.getText().toString().trim(), editAlipayname.getText().toString().trim(),"");
        }
    }

    /**
     * The type parameter here is the string sent to the server, and it shadows the int field of
     * the same name.
     */
    private void sendHttp(String type,String account,String realName,String bankName){
        RequestParams params = new RequestParams();
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        params.put("type",type);
        params.put("account",account);
        params.put("realName",realName);
        // bankName is added only when it is non-empty, so alipay requests carry four parameters
        // and bank requests carry five.
        if (!TextUtils.isEmpty(bankName)){
            params.put("bankName",bankName);
        }
        HttpUtils.getaddCollectionAccount(this,params,handler);
    }

    private void showMsg(int type) {
        // Swaps the check icons and shows one of the two input panels for the given mode, hiding
        // the other.
        if (type == change_Pay_MODE) {
            imgPay.setImageResource(R.mipmap.icon_choose3x);
            imgBank.setImageResource(R.mipmap.icon_notselect3x);
            layoutMsgAlipay.setVisibility(View.VISIBLE);
            layoutMsgBank.setVisibility(View.GONE);
        } else {
            imgPay.setImageResource(R.mipmap.icon_notselect3x);
            imgBank.setImageResource(R.mipmap.icon_choose3x);
            layoutMsgAlipay.setVisibility(View.GONE);
            layoutMsgBank.setVisibility(View.VISIBLE);
        }
    }
}
