/*
 * Shows the message categories returned for the stored token as a swipe-to-refresh list, and opens
 * a follow-up screen when certain categories are tapped. initCustomView builds the list, its
 * adapter and an empty-state view; initCustomData then sends the request, and its Handler feeds
 * the response into the adapter. The refrashType field decides what the Handler does with a
 * response: a pull-to-refresh or a retry sets it to 0 so the current items are cleared first,
 * while the starting value 1 only appends.
 */
package com.welrerio.iteacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.message.MessageListActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.MessageListAdapter;
import com.welrerio.iteacher.bean.MessageTypeListBean;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.user.RealNameActivity;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.SpaceItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

public class ChangePhoneActivity extends BaseActivityNew implements LoadingView.OnRetryListener, MessageListAdapter.ItemClick, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemLongClickListener, CallBackDetailListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View viewNull;
    private List<MessageTypeListBean.DataBean> list = new ArrayList<>();
    MessageListAdapter adapter;
    /**
     * 0 makes the next response replace the shown items and stop the refresh spinner; 1 only
     * appends. Only onRefresh changes it.
     */
    private int refrashType = 1;//0刷新 1加载
    private UniversalDialog dialog;
    /**
     * Position of the most recently long-pressed row, stored by onItemLongClick.
     */
    private int po;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        MyApplicaton.getInstance().startLoginActivity(ChangePhoneActivity.this);
        // loadingGlobal returns the LoadingView this field then holds, and initCustomData passes
        // that instance to the request.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("我的消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        adapter = new MessageListAdapter(R.layout.item_change_phone, list);
        recyclerView.setAdapter(adapter);
        adapter.setonItemClickListenter(this);
        adapter.setOnItemLongClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Inflated with no parent, and shown by the adapter whenever it has no rows.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        ((TextView) viewNull.findViewById(R.id.tv_text)).setText("暂无消息");
        adapter.setEmptyView(viewNull);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtilsV213.getMessageTypeList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Unchecked cast: the request helper must put a list of DataBean into msg.obj.
                List<MessageTypeListBean.DataBean> bean = (List<MessageTypeListBean.DataBean>) msg.obj;
                // On a refresh the old rows are cleared before the new ones are added, so the same
                // categories are not listed twice.
                if (refrashType == 0) {
                    if (list != null) {
                        list.clear();
                    }
                    adapter.addData(bean);
                    adapter.notifyDataSetChanged();
                    // The spinner is stopped only in this branch, because only onRefresh starts a
                    // refresh.
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    adapter.addData(bean);
                }
            }
        }, mLoadingView);
    }

    @Override
    public void onRetry() {
        // Retrying from the loading view behaves like a pull-to-refresh, so the reloaded rows
        // replace the old ones.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refrashType = 0;
        initCustomData();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves the long click unconsumed; only the position is kept.
        po = position;
        return false;
    }

    /**
     * The dialog and its button and heading texts are created on the first call only; later calls
     * reuse and re-show it. The message text is set on every call.
     */
    private void deletePic() {
        if (dialog == null) {
            dialog = new UniversalDialog(ChangePhoneActivity.this, this);
            dialog.show();
            dialog.setLeft("取消");
            dialog.setRight("确定");
            dialog.setBiaoti("提示");
        } else {
            dialog.show();
        }
        dialog.setTitle("确定删除当前消息吗？");
    }

    @SuppressLint("HandlerLeak")
    private void delete() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
    }

    @Override
    public void onclick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClickListenter(MessageTypeListBean.DataBean item) {
        // getValue must be non-null here. Value "0" opens the message list and "4" opens the
        // real-name screen; any other value does nothing.
        if (item.getValue().equals("0")) {
            Intent intent = new Intent(ChangePhoneActivity.this, MessageListActivity.class);
            startActivity(intent);
        }
        if (item.getValue().equals("4")) {
            Intent intent = new Intent(mContext, RealNameActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
