/*
 * Fetches the top-level areas when the screen starts, shows them in a list and passes the city
 * picked in CityActivity back to this screen's caller. The same `list` object backs the adapter,
 * so the handler refills it in place and then notifies the adapter. The request is given
 * mLoadingView, so loading, empty and error states appear there. Because this activity is the
 * retry listener, onRetry repeats the same request.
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

/**
 * Lists the provinces (the areas under pId "0"); the chosen one opens CityActivity, and the city
 * it returns (result 1, with provinceId, provinceName, cityId, cityName) goes back to the caller
 * with result code 9.
 */
public class AreaActivity extends BaseActivityNew implements LoadingView.OnRetryListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    /**
     * Built once in initCustomView around `list`. Replacing `list` with a new object would leave
     * the adapter showing the old one.
     */
    private CityAdapter adapter;
    private List<CityBean> list = new ArrayList<>();

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        // This activity is passed in as the second argument, and it implements OnRetryListener.
        // The returned view replaces the injected one for the rest of the screen.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("请选择省份");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityAdapter(R.layout.item_cityac_list, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AreaActivity.this, CityActivity.class);
                // The position indexes `list`, the object the adapter draws from, so the row that
                // was tapped and the id sent to CityActivity always match.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                // Request code 1 is the only one onActivityResult accepts.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // The token is put here, so HttpUtils.post does not add its own. It is an empty string
        // when none is saved.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pId", "0");
        // On success the reply arrives as what 1 with msg.obj a List<CityBean>. On failure no
        // message is sent and only the loading view changes.
        HttpUtils.getareaList(this, params, handler, mLoadingView);
    }

    /**
     * Created during field initialisation on the main thread, so messages are handled there and
     * can touch the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The list is cleared first, so a retry or a repeated reply replaces the rows
                    // instead of appending duplicates.
                    list.clear();
                    // The cast matches the list(CityBean.class) type that getareaList asks Gson to
                    // build.
                    list.addAll((Collection<? extends CityBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CityActivity answers 1; the callers of this screen read 9
        if (requestCode == 1 && resultCode == 1 && data != null) {
            // CityActivity's intent is forwarded unchanged, so its extras reach the caller as they
            // are.
            setResult(9, data);
            finish();
        }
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
