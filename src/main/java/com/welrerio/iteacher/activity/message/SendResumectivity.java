/*
 * Shows the user's message categories in a pull-to-refresh list and opens a follow-up screen when
 * a category is tapped. initCustomView binds the views and wires the adapter, the refresh listener
 * and an empty-state view. initCustomData sends the stored token to HttpUtilsV213 and receives the
 * rows in an anonymous Handler, which either replaces or appends them depending on refrashType.
 * onRefresh and onRetry set refrashType to 0 and reload, and onItemClickListenter starts an
 * activity chosen by the item's value.
 */
package com.welrerio.iteacher.activity.message;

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

/**
 * 提交简历
 */
public class SendResumectivity extends BaseActivityNew implements LoadingView.OnRetryListener,MessageListAdapter.ItemClick,SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemLongClickListener,CallBackDetailListener{

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;//Loading加载
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    MessageListAdapter adapter;
    private List<MessageTypeListBean.DataBean> list = new ArrayList<>();
    /**
     * Read by the response handler: 0 clears the rows and stops the refresh spinner, any other
     * value appends. It starts at 1, so the first load appends onto the empty list, and once
     * onRefresh sets 0 nothing sets it back.
     */
    private int refrashType =1;//刷新方式 1 代表上拉加载 0：代表下拉刷新
    /**
     * Holds the row index from the most recent long press.
     */
    private int longClickPosition;
    /**
     * Created lazily by deletePic and reused on later calls.
     */
    private UniversalDialog dialog;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Given to the adapter in initCustomView as its empty view, shown when the list has no rows.
     */
    private View viewNull;//空数据


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        MyApplicaton.getInstance();
        MyApplicaton.startLoginActivity(this);
        // The field is reassigned to what loadingGlobal returns, and that instance is the one
        // initCustomData hands to the request.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView,this);
        txtTitle.setText("我的消息");
        //布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        //设置适配器
        adapter = new MessageListAdapter(R.layout.item_send_resume,list);
        recyclerView.setAdapter(adapter);
        adapter.setonItemClickListenter(this);
        adapter.setOnItemLongClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Inflated with no parent, so it gets layout params only when the adapter attaches it.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        ((TextView)viewNull.findViewById(R.id.tv_text)).setText("暂无消息");
        adapter.setEmptyView(viewNull);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {

        RequestParams params = new RequestParams();
        // The token comes from preferences and falls back to an empty string when none is stored.
        params.put("token",PreferencesUtil.getPreferences("token",""));
        HttpUtilsV213.getMessageTypeList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The response arrives in msg.obj and is cast straight to the list of rows.
                List<MessageTypeListBean.DataBean> bean = (List<MessageTypeListBean.DataBean>) msg.obj;
                if(refrashType ==0){
                    if(list!=null){
                        // Clears the list the adapter was built with before the new rows are
                        // added, so a refresh does not duplicate entries.
                        list.clear();
                    }
                    adapter.addData(bean);
                    adapter.notifyDataSetChanged();
                    // The spinner is only stopped on the refresh path, because the swipe gesture
                    // is what starts it.
                    swipeRefreshLayout.setRefreshing(false);

                }else{
                    adapter.addData(bean);
                }

            }
        }, mLoadingView);

    }

    @OnClick(2131296723)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onclick(View v) {
        switch (v.getId()){
        }
    }


    @Override
    public void onRefresh() {
        // Must be set before initCustomData so the response takes the replace branch.
        refrashType = 0;
        initCustomData();
    }

    @Override
    public void onRetry() {
        // A retry reuses the refresh path, so the reloaded rows replace the current ones.
        onRefresh();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, int position) {
        longClickPosition = position;

        // Returning false leaves the long press unconsumed.
        return false;
    }
    //删除确认弹窗
    private void deletePic(){
        // Button labels and heading are set once when the dialog is built. The message line is set
        // on every call.
        if(dialog==null){
            dialog = new UniversalDialog(this,this);
            dialog.show();
            dialog.setLeft("取消");
            dialog.setRight("确定");
            dialog.setBiaoti("提示");
        }else{
            dialog.show();
        }

        dialog.setTitle("确定删除当前消息吗？");
    }
    @SuppressLint("HandlerLeak")
    private void delete() {
        RequestParams params = new RequestParams();
        params.put("token",PreferencesUtil.getPreferences("token",""));
    }

    @Override
    public void onItemClickListenter(MessageTypeListBean.DataBean item) {
        // Value "0" opens MessageListActivity and "4" opens RealNameActivity. The two checks are
        // independent, and any other value starts nothing.
        if (item.getValue().equals("0")) {//招聘内容
            Intent intent = new Intent(this, MessageListActivity.class);
            startActivity(intent);
        }
        if (item.getValue().equals("4")) {
            //未实名认证
            Intent intent = new Intent(mContext, RealNameActivity.class);
            startActivity(intent);
        }
    }
}
