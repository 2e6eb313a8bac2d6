/*
 * Lists the user's work-experience entries fetched from the server. It opens
 * WorkExperienceActivity to edit an entry (type 1 with its id) or to add one (type 2).
 * onCreateView runs setup and the first fetch only once. The handler reads the response to show or
 * hide the add button, appends the entries and rebuilds the adapter. Returning from the editor
 * clears the list and fetches again.
 */
package com.welrerio.iteacher.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.UserWorkFAdapter;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.UserWorkFBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class UserWorkFragment extends BaseFragment {

    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    private List<UserWorkFBean.ListBean> list;
    private UserWorkFAdapter adapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The response can arrive after unbind has nulled the bound views; in that
                    // case the message is ignored.
                    if (txtAdd == null || recyclerView == null) {
                        break;
                    }
                    UserWorkFBean bean = (UserWorkFBean) msg.obj;
                    // Only "1" shows the add button; any other value hides it.
                    if(bean.getIsShowButton().equals("1")){
                        txtAdd.setVisibility(View.VISIBLE);
                    }else{
                        txtAdd.setVisibility(View.GONE);
                    }


                    list.addAll(bean.getList());
                    // A new adapter is built over the same list for each response, so the click
                    // listener and the empty view set in initView must be set up again here.
                    adapter = new UserWorkFAdapter(R.layout.item_workfgt_list, list);
                    recyclerView.setAdapter(adapter);
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_kong1, null);
                    adapter.setEmptyView(view);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            jump(position, 1);
                        }
                    });
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };




    /**
     * Returns null when there is no container. View setup and the first load happen only while
     * mContainer is still null; the views are bound on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_userwork, null);
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
                initView();
                // Runs only on the first creation; later view creations reuse the list already
                // loaded.
                initData();
            } else {
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return null;
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token",PreferencesUtil.getPreferences("token",""));
        HttpUtils.getWorkExperienceList(getActivity(),params,handler);
    }
    private void initView() {
        // Needs the bound recyclerView, so initView must run after ButterKnife.bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<>();

        adapter = new UserWorkFAdapter(R.layout.item_workfgt_list, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,
                0, 20, ContextCompat.getColor(mContext, R.color.c_ef)));    // 添加分割线

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jump(position, 1);
            }
        });

        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_kong1, null);
        adapter.setEmptyView(view);
    }

    /**
     * i 1 edits the entry at position and passes its id; any other i passes no id and position is
     * not read. Every launch uses request code 1.
     */
    private void jump(int position, int i) {
        Intent intent = new Intent(mContext, WorkExperienceActivity.class);
        if (i == 1) {
            intent.putExtra("id", list.get(position).getId());
        }
        intent.putExtra("type", i);
        startActivityForResult(intent,1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the handler's null check relies on.
        unbinder.unbind();
    }


    @OnClick(R.id.txt_add)
    public void onViewClicked() {
        // The position -1 is never used, because type 2 skips the id lookup.
        jump(-1, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so even a cancelled editor triggers a reload. The list is
        // cleared first because the handler appends.
        if(requestCode==1||requestCode==2){
            list.clear();
            initData();
        }
    }
}
