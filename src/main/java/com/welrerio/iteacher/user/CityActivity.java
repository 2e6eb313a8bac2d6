/*
 * Lists the cities of the province whose id arrives in the launching intent, and returns the
 * picked city to the caller. initCustomData sends that id with the stored token to the area-list
 * request. HttpUtils then delivers message 1 carrying CityBean items, which the handler adds to
 * the shown list. A tap packs province and city ids and names into a result with code 1 and
 * finishes. A retry from the loading view repeats the request.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.CityAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.CityBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.RecyclerViewDivider;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CityActivity extends BaseActivityNew implements LoadingView.OnRetryListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CityAdapter adapter;
    private List<CityBean> list=new ArrayList<>();

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    @Override
    protected void settingInfo() {

        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        mLoadingView=LoadingViewOverwrite.loadingGlobal(mLoadingView,this);
        txtTitle.setText("请选择城市");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same list object, so appending to list and calling
        // notifyDataSetChanged shows new rows, and a clicked position indexes list directly.
        adapter=new CityAdapter(R.layout.item_cityac_list,list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sendData(position);
            }
        });
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token",""));
        params.put("pId",getIntent().getSerializableExtra("id"));
        HttpUtils.getareaList(this,params, handler,mLoadingView);
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Items are appended, not replaced, so each successful response, including one
                    // after a retry, adds its cities after those already shown.
                    list.addAll((Collection<? extends CityBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void sendData(int position) {
        // AreaActivity is not started: setResult only hands the intent back as data. Province id
        // and name are copied from the launching intent's "id" and "name" extras.
        Intent intent=new Intent(this,AreaActivity.class);
        intent.putExtra("provinceId",getIntent().getStringExtra("id"));
        intent.putExtra("provinceName",getIntent().getStringExtra("name"));
        intent.putExtra("cityId",list.get(position).getId());
        intent.putExtra("cityName",list.get(position).getName());
        setResult(1,intent);
        finish();
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRetry() {
        initCustomData();
    }
}
