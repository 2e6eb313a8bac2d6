/*
 * Lists the user's message types in a pull-to-refresh RecyclerView and opens an item's jump link
 * when it is tapped. Every load goes through onRefresh, which is called from onResume, the swipe
 * gesture and the loading view's retry; it sets refrashType to 0 and calls initdata. initdata
 * sends a request carrying only the token, and its handler replaces the list contents, redraws the
 * list and stops the spinner. initCustomData is left empty because onResume also runs on first
 * show and reloads each time the screen comes back.
 */
package com.welrerio.iteacher.activity.message;

import android.annotation.SuppressLint;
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

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.MessageListAdapter;
import com.welrerio.iteacher.bean.MessageTypeListBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.SpaceItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

//消息列表

public class MyMessageActivity extends
        BaseActivityNew implements LoadingView.OnRetryListener, MessageListAdapter.ItemClick, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    MessageListAdapter adapter;
    /**
     * Given to the adapter at construction and cleared on each refresh.
     */
    private List<MessageTypeListBean.DataBean> list = new ArrayList<>();
    /**
     * 0 means the next result replaces the list, and any other value means it is appended. It
     * starts at 1, but onRefresh sets it to 0 before every request.
     */
    private int refrashType = 1;
    private View viewNull;

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @SuppressLint("HandlerLeak")
    private void initdata() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtilsV213.getMessageTypeList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<MessageTypeListBean.DataBean> bean =
                        (List<MessageTypeListBean.DataBean>) msg.obj;
                // On a refresh the old entries are emptied first so the new result does not pile
                // on top of them; then the list is redrawn and the swipe spinner is hidden.
                if (refrashType == 0) {
                    if (list != null) {
                        list.clear();
                    }
                    adapter.addData(bean);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Append mode adds the result without clearing the list or stopping the
                    // spinner.
                    adapter.addData(bean);
                }
            }
        }, mLoadingView);
        //加载数据
    }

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
        // The returned view replaces the bound field and is passed to each request.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("我的消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        adapter = new MessageListAdapter(R.layout.item_massagelistac_list, list);
        recyclerView.setAdapter(adapter);
        adapter.setonItemClickListenter(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shown by the adapter when the list is empty, with the text 暂无消息.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        ((TextView) viewNull.findViewById(R.id.tv_text)).setText("暂无消息");
        adapter.setEmptyView(viewNull);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initCustomData() {
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Forces replace mode so a refresh never appends to old data.
        if (refrashType != 0) {
            refrashType = 0;
        }
        initdata();
        //刷新数据用的
    }

    @Override
    public void onItemClickListenter(MessageTypeListBean.DataBean item) {
        //点击消息类型，打开其跳转链接
        WebURLUtils.openUrl(item.getJumpvalue(), mContext);
    }
}
