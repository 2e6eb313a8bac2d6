/*
 * Shows the user's receiving accounts in a list, loads them over HTTP with the stored token, and
 * lets the user add an account or unbind one with a long press. Every network reply comes back as
 * a Message on the shared handler, and its what code picks the step: 1 appends loaded accounts, 9
 * starts the unbind request, and 2 removes the unbound row. The index of the pressed row is kept
 * in po from the long press until the delete reply, so those steps must run in that order.
 */
package com.welrerio.iteacher.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.AccoutListAdapter;
import com.welrerio.iteacher.bean.AccountListBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.SpaceItemDecoration;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccountListActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemLongClickListener{

    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_back)
    AutoRelativeLayout layoutBack;
    /**
     * Backing list shared by reference with the adapter, so clearing or removing entries here
     * changes what the RecyclerView shows once the adapter is notified.
     */
    private List<AccountListBean> list;
    private AccoutListAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_account_list);
        ButterKnife.bind(this);
        txtTitle.setText("收款账户");

        list = new ArrayList<>();
        adapter = new AccoutListAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        adapter.setOnItemLongClickListener(this);
        // Inflated against the RecyclerView's parent to get layout params but not attached to it;
        // the adapter shows this view while the list is empty.
        View view  = getLayoutInflater().inflate(R.layout.layout_accountlist_kong,(ViewGroup) recyclerView.getParent(),false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // The token falls back to an empty string when none is stored, and the request is still
        // sent.
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getAccountList(this, params, handler);
    }

    @OnClick({R.id.img_add, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                Intent intent = new Intent(this, AddPayAccoutActivity.class);
                // Request code 1 is the code onActivityResult checks before it reloads.
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returned result code 1 with a non-null intent. The list
        // is cleared first because what 1 appends rather than replaces, so without the clear every
        // account would appear twice.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            list.clear();
            initCustomData();
        }
    }

    /**
     * Position of the row that was last long-pressed; sendDeleteBank and the what 2 branch both
     * read it later.
     */
    private int po;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj is cast unchecked to a collection of AccountListBean and appended to
                    // the existing rows.
                    adapter.addData((Collection<? extends AccountListBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 9:
                    // Code 9 starts the unbind request for the row at po.
                    sendDeleteBank();
                    break;
                case 2:
                    // Removes the row by index po, so po must still point at the row whose id was
                    // sent.
                    list.remove(po);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void sendDeleteBank() {
        RequestParams params = new RequestParams();
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        // The server is told to unbind the account id of the long-pressed row.
        params.put("collectionId", list.get(po).getId());
        HttpUtils.getdelCollectionAccount(this, params, handler);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        po = position;
        OtherUtils.showbankDeleteDialog(this, handler, "解除绑定");
        // Returning false means this listener does not consume the long press.
        return false;
    }
}
