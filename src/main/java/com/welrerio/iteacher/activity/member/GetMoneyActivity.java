/*
 * Withdrawal screen: it loads the user's receiving accounts into a single-choice list, takes an
 * amount, and submits the withdrawal against whichever account is flagged as default. The choice
 * is stored in each bean's isDefault string. A row click rewrites these flags so that only that
 * row reads "1", and comitdata later scans for it. Network replies arrive on the handler: code 1
 * appends the loaded accounts, and code 2 closes the screen.
 */
package com.welrerio.iteacher.activity.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.AccountlistGetMoneyAdapter;
import com.welrerio.iteacher.bean.AccountListBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CashierInputFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetMoneyActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    /**
     * Shared by reference with the adapter; selection flags are changed in place on these beans.
     */
    private List<AccountListBean> list;
    private AccountlistGetMoneyAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_get_money);
        ButterKnife.bind(this);
        txtTitle.setText("零钱提现");

        list = new ArrayList<>();
        adapter = new AccountlistGetMoneyAdapter(R.layout.item_putcjmemberpay_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Numeric keyboard with a decimal point; the filter set below further limits what can be
        // typed.
        editMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] f = {new CashierInputFilter()};
        // setFilters replaces any filters the EditText already had, so this filter is the only one
        // in force.
        editMoney.setFilters(f);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // The token falls back to an empty string when none is stored.
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getAccountList(this, params, handler);
    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                comitdata();
                break;
        }
    }

    private void comitdata() {
        // Only emptiness after trimming is checked here; the trimmed amount string is sent as it
        // is.
        if (TextUtils.isEmpty(editMoney.getText().toString().trim())) {
            OtherUtils.showToast("请输入充值金额");
        } else {
            // Stays empty when no account is flagged as default, and that empty id is still sent.
            String id = "";
            for (AccountListBean b : list) {
                // The loop does not stop at a match, so if several accounts are flagged, the last
                // one wins.
                if (TextUtils.equals("1", b.getIsDefault())) {
                    id = b.getId();
                }
            }
            RequestParams params = new RequestParams();
            params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
            params.put("withdrawMoney", editMoney.getText().toString().trim());
            params.put("withdrawAccountId", id);
            HttpUtils.getwithdrawAccount(this, params, handler);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Appends to the list the adapter wraps, using an unchecked cast of msg.obj.
                    adapter.addData((Collection<? extends AccountListBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Code 2 closes the screen without setting a result.
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        forPayType(position);
    }

    private void forPayType(int position) {
        // Clicking the row that is already the default changes nothing and skips the redraw.
        if (!TextUtils.equals("1",list.get(position).getIsDefault())){
            for (AccountListBean b : list){
                // All flags are reset before the clicked one is set: with three rows flagged
                // "1","0","0", clicking the third gives "0","0","1".
                b.setIsDefault("0");
            }
            list.get(position).setIsDefault("1");
            adapter.notifyDataSetChanged();
        }
    }
}
