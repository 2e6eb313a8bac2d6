/*
 * Shows chat-setting options loaded from the server in a list and sends the option the user taps
 * back to the server. The list request fills mList and the adapter. A tap reads that row's value
 * from mList, posts it as chatStatus, and on reply lets DataUtil.getCheckPosition update the
 * adapter's checked row. onRetry reissues the list request through the loading view.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.SettingChatAdapter;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.SettingChatBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

public class SettingChatActivity extends BaseActivityNew implements LoadingView.OnRetryListener, SettingChatAdapter.ItemCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SettingChatAdapter mAdapter;
    private List<SettingChatBean.DataBean> mList;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_setting_chat);
        ButterKnife.bind(this);
        // Replaces the bound loading view with the instance returned by loadingGlobal, and that
        // returned instance is the one the list request receives.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("设置聊天");
        LinearLayoutManager layoutManager = new LinearLayoutManager(DeviceConfig.context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SettingChatAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // A Handler built with no arguments delivers to the looper of the thread that built it, so
        // the adapter is updated on that thread. An empty or null reply leaves the adapter's
        // current rows in place.
        HttpUtils.getChatStatesList(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mList = (List<SettingChatBean.DataBean>) msg.obj;
                if (mList != null && mList.size() > 0) {
                    mAdapter.setList(mList);
                }
            }
        }, mLoadingView);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Does nothing until the list has loaded. Only the values "0", "1" and "2" are forwarded as
     * chatStatus; any other value sends the request with no chatStatus parameter. The reply is not
     * inspected: any message that reaches the handler triggers the checked-row update for
     * position.
     */
    @Override
    public void onItemClicked(final int position, CheckBox checkBox) {
        if (mList != null && mList.size() > 0) {
            RequestParams params = new RequestParams();
            if (mList.get(position).getValue().equals("0")) {
                params.add("chatStatus", "0");
            } else if (mList.get(position).getValue().equals("1")) {
                params.add("chatStatus", "1");
            } else if (mList.get(position).getValue().equals("2")) {
                params.add("chatStatus", "2");
            }
            HttpUtils.getChangeChatStatus(this, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    DataUtil.getCheckPosition(mList,position,mAdapter);
                }
            });
        }
    }

    /**
     * Run by the loading view's retry action; it repeats the list request.
     */
    @Override
    public void onRetry() {
        initCustomData();
    }
}
