/*
 * Lets the user choose either a paid setting, made up of an amount and a four-character passcode,
 * or a free setting, and returns the choice as a serializable AmountSelectBean result. A previous
 * choice arrives under the same extra name; once the amount list loads, it restores the
 * checkboxes, the passcode, the selected grid item and any custom amount. Item taps keep one
 * amount checked and record its index in position, and the custom item also opens a dialog that
 * writes the entered money into that item. The tick button validates these values and packs them
 * into a new bean.
 */
package com.welrerio.iteacher.activityNew.study.postedclass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.bean.PayRewardBean;
import com.welrerio.iteacher.activityNew.pay.pops.SecurityEditCompileListener;
import com.welrerio.iteacher.activityNew.pay.pops.SecurityPasswordKLEditText;
import com.welrerio.iteacher.activityNew.study.postedclass.adapter.AmountListAdapter;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.AmountSelectBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargingSetActivity extends BaseActivityNew implements SecurityEditCompileListener, AmountListAdapter.OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_pay)
    CheckBox cbPay;
    @BindView(R.id.security_linear)
    SecurityPasswordKLEditText securityLinear;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.cb_no_pay)
    CheckBox cbNoPay;


    /**
     * Previous selection passed in by the caller. It is null when the caller sent none, and then
     * paid mode with the first amount is the default.
     */
    private AmountSelectBean mAmountBean;

    /**
     * Values stored in the bean's isAmount field. The restore path in initCustomData and the save
     * path in onViewClicked compare against these same two strings.
     */
    private final String PAY = "4";
    private final String NO_PAY = "1";

    private List<PayRewardBean.DataBean.AmountListBean> mList = new ArrayList<>();

    private AmountListAdapter mAmountListAdapter;

    private DialogUtil dialogUtil;
    private Dialog mDialog;

    /**
     * Index of the last chosen amount item. It is restored from the incoming bean and written into
     * the result.
     */
    private int position = 0;

    /**
     * Rebuilt from scratch on every tick-button press.
     */
    private AmountSelectBean mAmountSelectBean;

    @Override
    protected void settingInfo() {
        mAmountBean = (AmountSelectBean) getIntent().getSerializableExtra("mAmountSelectBean");

        isWindowStatusBarTransparent = true;
        //是否支持全屏模式 不带状态栏的
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_charging_setting);
        ButterKnife.bind(this);
        txtTitle.setText("收费设置");
        imgRight.setImageResource(R.mipmap.duigou3x);

        // Amounts are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAmountListAdapter = new AmountListAdapter(R.layout.pay_item, mList);
        mAmountListAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mAmountListAdapter);
        mAmountListAdapter.setOnItemClickListener(this);

        dialogUtil = new DialogUtil(this);
        // Completing the passcode only triggers onNumCompleted. The value itself is read again
        // when the tick button is pressed.
        securityLinear.setSecurityEditCompileListener(this);
    }

    @Override
    public void onNumCompleted(String password) {
        LogUtils.i("password completed");
    }

    @Override
    protected void initCustomData() {
        // The amount list request sends no parameters.
        RequestParams params = new RequestParams();
        HttpUtils.getPayLists(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PayRewardBean.DataBean mMaterialBean = (PayRewardBean.DataBean) msg.obj;
                List<PayRewardBean.DataBean.AmountListBean> list = mMaterialBean.getAmountList();

                // Restore runs here, after the list arrives, because the checked flag and any
                // custom money have to be set on the fresh items before they are added.
                if (mAmountBean != null) {
                    securityLinear.setText(mAmountBean.getPassword());
                    position = mAmountBean.getPosition();
                    if (mAmountBean.getIsAmount().equals(PAY)) {
                        setPaySataus();
                        // The saved index is used directly on the new list, so that position must
                        // exist in it.
                        list.get(mAmountBean.getPosition()).setChecked(true);

                        // For a custom item (type "1"), the saved money replaces the value the
                        // server sent for that item.
                        if (mAmountBean.getType().equals("1")) {
                            list.get(mAmountBean.getPosition()).setMoney(mAmountBean.getMoney());
                        }
                    } else if (mAmountBean.getIsAmount().equals(NO_PAY)) {
                        setNoPaySataus();
                        // Guards the empty-list case, so get(0) is only called when an item
                        // exists.
                        if (!list.isEmpty()) {
                            list.get(0).setChecked(true);
                        }
                    }
                } else {
                    setPaySataus();
                    if (!list.isEmpty()) {
                        list.get(0).setChecked(true);
                    }
                }
                // Restored flags and money are already on the items, so the first draw shows them.
                mAmountListAdapter.addData(list);


            }
        });
    }

    @OnClick({R.id.img_back, R.id.rl_pay, R.id.img_right, R.id.rl_no_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_pay:
                // The two mode helpers always set both checkboxes, which keeps paid and free
                // mutually exclusive.
                setPaySataus();
                break;
            case R.id.rl_no_pay:
                setNoPaySataus();
                break;
            case R.id.img_right:
                String password = securityLinear.getText();
                // The button does nothing until the amount list holds items.
                if (mList != null && mList.size() > 0) {
                    Intent mIntent = new Intent();
                    mAmountSelectBean = new AmountSelectBean();
                    // Position is recorded before the mode check; the free branch later overwrites
                    // it with 0.
                    mAmountSelectBean.setPosition(position);

                    if (cbPay.isChecked()) {
                        if (StringUtil.isNotBlankAndEmpty(password)) {

                            // Exactly four characters are required. For example, "123" shows the
                            // four-digit toast and keeps the screen open.
                            if (password.length() == 4) {

                                mAmountSelectBean.setIsAmount(PAY);
                                mAmountSelectBean.setPassword(securityLinear.getText());

                                // Uses the first checked item. A custom item whose money is still
                                // "0" shows a toast and returns before any result is set.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).isChecked()) {
                                        //选择的项为1，自定义金额
                                        if (mList.get(i).getType().equals("1")) {
                                            mAmountSelectBean.setType("1");
                                            if (!mList.get(i).getMoney().equals("0")) {
                                                mAmountSelectBean.setMoney(mList.get(i).getMoney());
                                            } else {
                                                OtherUtils.showToast("请输入自定义金额");
                                                return;
                                            }
                                            break;
                                        } else if (mList.get(i).getType().equals("0")) {
                                            //选择的项为0，默认金额
                                            mAmountSelectBean.setType("0");
                                            mAmountSelectBean.setMoney(mList.get(i).getMoney());
                                            break;
                                        }
                                    }
                                }

                                // If no item is checked, the bean is returned with only position,
                                // isAmount and password set.
                                mIntent.putExtra("mAmountSelectBean", mAmountSelectBean);
                                setResult(ConfigUtils.Code.STUDY_CHARGING_SET_CODE, mIntent);
                                finish();
                            } else {
                                OtherUtils.showToast("请输入4位数口令");
                            }
                        } else {
                            OtherUtils.showToast("请输入口令");
                        }
                    } else if (cbNoPay.isChecked()) {
                        //免费
                        mAmountSelectBean.setIsAmount(NO_PAY);
                        // Choosing free clears the money and resets position to 0, so a later
                        // restore from this bean starts at index 0.
                        mAmountSelectBean.setMoney("");
                        mAmountSelectBean.setPosition(0);

                        mIntent.putExtra("mAmountSelectBean", mAmountSelectBean);
                        setResult(ConfigUtils.Code.STUDY_CHARGING_SET_CODE, mIntent);
                        finish();
                    } else {
                        OtherUtils.showToast("请选择付费或者免费");
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(PayRewardBean.DataBean.AmountListBean item, int position) {
        if (mList != null && mList.size() > 0) {
            this.position = position;

            for (PayRewardBean.DataBean.AmountListBean bean : mList) {
                bean.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mAmountListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClickCustom(PayRewardBean.DataBean.AmountListBean item, int position) {
        if (mList != null && mList.size() > 0) {
            this.position = position;

            for (PayRewardBean.DataBean.AmountListBean bean : mList) {
                bean.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mAmountListAdapter.notifyDataSetChanged();

            mDialog = dialogUtil.showEditMoneyDialog(this, item.getMoney());
            // The callback stores the money on the item at the tapped position and redraws only
            // that cell. The dialog is dismissed only after the value is stored.
            dialogUtil.setEditMoneyCallback(new DialogUtil.EditMoneyCallback() {
                @Override
                public void onEditMoneyClicked(String money) {
                    mList.get(position).setMoney(money);
                    mAmountListAdapter.notifyItemChanged(position);
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Paid mode checks pay, unchecks free and shows the bottom panel that holds the passcode
     * field.
     */
    private void setPaySataus() {
        cbPay.setChecked(true);
        cbNoPay.setChecked(false);
        llBottom.setVisibility(View.VISIBLE);
    }

    private void setNoPaySataus() {
        cbNoPay.setChecked(true);
        cbPay.setChecked(false);
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so the screen does not
        // shift when the mode changes.
        llBottom.setVisibility(View.INVISIBLE);
    }
}
