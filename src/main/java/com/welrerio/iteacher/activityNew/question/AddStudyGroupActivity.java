/*
 * Shows a vertical list of categories fetched from the server in a RecyclerView. initCustomView
 * builds the list: a linear layout manager, an adapter over mList with a custom load-more footer,
 * and an empty-state view. initCustomData posts an empty parameter set, and the handler appends
 * the returned category list to the adapter when the reply arrives. The handler uses mAdapter, so
 * the view setup must have run before any reply is handled.
 */
package com.welrerio.iteacher.activityNew.question;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.question.adapter.AddStudyGroupAdapter;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加学习小组
 */

public class AddStudyGroupActivity extends BaseActivityNew{


    private AddStudyGroupAdapter mAdapter;
    /**
     * Passed to the adapter as its initial data and starts empty.
     */
    private List<AddStudyGroupBean.DataBean.CategoryListBean> mList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView studygrouprecy;


    @Override
    protected void settingInfo() {

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_popup_columns);

        linearLayoutManager = new LinearLayoutManager(mContext);

        studygrouprecy = (RecyclerView) findViewById(R.id.studygrouprecy);
        studygrouprecy.setLayoutManager(linearLayoutManager);


        mAdapter = new AddStudyGroupAdapter(R.layout.addstudygroup_item, mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(4);
        studygrouprecy.setAdapter(mAdapter);
        // The parent is passed only so the inflated view gets matching layout params; attachToRoot
        // is false because the adapter places the empty view itself.
        View view = mContext.getLayoutInflater().inflate(R.layout.layout_kong_dongtai, (ViewGroup) studygrouprecy.getParent(), false);
        mAdapter.setEmptyView(view);




    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // The Handler is created without an explicit Looper, so it binds to the thread running
        // initCustomData, and handleMessage runs on that thread.
        HttpUtils.postaddStudyGroup(mContext, params, new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is cast to DataBean, so a message carrying another type throws
                // ClassCastException, and a null obj fails on the next line.
                AddStudyGroupBean.DataBean dataBean = (AddStudyGroupBean.DataBean) msg.obj;
                // addData appends, so each reply adds to the categories already shown rather than
                // replacing them.
                mAdapter.addData(dataBean.getCategoryList());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
