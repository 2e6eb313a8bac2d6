/*
 * Lists companies one page at a time, filtered by an optional city, company category and search
 * text, and opens a company's home page when a row is tapped. Each request sends the current
 * filters and the page index held in the page string; the shared Handler appends the returned rows
 * and stores the next index from the server. The Handler also receives the category list, which
 * backs a three-column drop-down panel. Choosing a city in AreaActivity or choosing a category
 * resets page to "1", clears the rows and loads again.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activity.company.CompaySaerchActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.CompayListAdapter;
import com.welrerio.iteacher.adapter.CompayListTypeAdapter;
import com.welrerio.iteacher.bean.CompayListBean;
import com.welrerio.iteacher.bean.CompayListHeadTypeBean;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

//企业列表
public class CompayListActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<CompayListBean.RowsBean> list;
    private CompayListAdapter adapter;
    @BindView(R.id.recyclerView_city)
    RecyclerView recyclerViewCity;
    @BindView(R.id.linerlayout_suosou)
    LinearLayout linerlayoutSuosou;
    @BindView(R.id.txt_haedtxt)
    TextView txtHaedtxt;
    @BindView(R.id.view_type_xia)
    View view_type_xia;
    @BindView(R.id.layout_xiala_city)
    RelativeLayout layoutXialaCity;
    @BindView(R.id.layout_xiala_type)
    LinearLayout layoutXialaType;
    @BindView(R.id.relayout_head)
    RelativeLayout relayoutHead;
    /**
     * Sent as pageIndex. Updated from each response's next page index, where "-1" means no page
     * follows.
     */
    private String page = "1";  //默认第一页
    /**
     * Set only from the AreaActivity result. Sent only while non-empty, together with cityId.
     */
    private String provinceId;//省份id
    private String cityId;//城市id
    /**
     * Id of the selected category. Set in itemType and sent only while non-empty.
     */
    private String positionTypeFirst;//ID(岗位一级分类)
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.img_city)
    ImageView imgCity;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.img_tyoe)
    ImageView imgTyoe;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    /*单位类型分配*/
    private List<CompayListHeadTypeBean> listtype;
    private CompayListTypeAdapter adaptertype;

    /**
     * what 1 carries a CompayListBean page of companies; what 2 carries the category list for the
     * drop-down panel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CompayListBean bean = (CompayListBean) msg.obj;
                    // Example: a request sent with page "1" gets back "2", so the next load-more
                    // asks for page 2. If it gets back "-1", loadMoreEnd stops further load-more
                    // calls.
                    page = bean.getNextPageIndex();
                    adapter.addData(bean.getRows());
                    // The constant comes first, so a null next index counts as "more pages" rather
                    // than throwing.
                    if ("-1".equals(page)) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
                case 2:
                    // listtype is refilled with the latest response, so a repeated request does
                    // not duplicate entries. The panel is shown only after the data arrives.
                    listtype.clear();
                    listtype.addAll((List<CompayListHeadTypeBean>) msg.obj);
                    adaptertype.notifyDataSetChanged();
                    layoutXialaType.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_compay_list);
        ButterKnife.bind(this);
        list = new ArrayList<>();
        adapter = new CompayListAdapter(R.layout.item_compaylistac_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);//设置动画
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Inflated against the RecyclerView's parent so its layout params resolve, but not
        // attached, because the adapter shows it itself when the list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        if (!TextUtils.isEmpty(provinceId)) {
            params.put("provinceId", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(positionTypeFirst)) {
            params.put("positionTypeFirst", positionTypeFirst);
        }
        // A search term given by the launching Intent is added to every request, including page
        // loads and filter changes.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("searchName"))) {
            params.put("searchName", getIntent().getStringExtra("searchName"));
        }
        params.put("pageIndex", page);
        HttpUtils.getCompanyList(CompayListActivity.this, params, handler);
    }

    @OnClick({R.id.img_back, R.id.layout_city, R.id.layout_type, R.id.linerlayout_suosou, R.id.view_type_xia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.layout_city:
                // Closes the category panel before the city picker opens over the list.
                if (layoutXialaType.getVisibility() == View.VISIBLE) {
                    layoutXialaType.setVisibility(View.GONE);
                }
                Intent intent1 = new Intent(this, AreaActivity.class);
                // Request code 9. onActivityResult acts only when both the request code and the
                // result code are 9.
                startActivityForResult(intent1, 9);
                break;
            case R.id.layout_type:
                if (layoutXialaType.getVisibility() == View.VISIBLE) {
                    layoutXialaType.setVisibility(View.GONE);
                } else {
                    // A non-empty listtype means the types were already fetched, so the panel is
                    // reopened without another request.
                    if (listtype != null && !listtype.isEmpty()) {
                        layoutXialaType.setVisibility(View.VISIBLE);
                        return;
                    }
                    // inittypeView must come before initTypeData: it creates listtype and
                    // adaptertype, which the Handler's what 2 branch fills.
                    inittypeView();
                    initTypeData();
                }
                break;
            case R.id.linerlayout_suosou:
                //搜索
                OtherUtils.Tiaozhuang(this, CompaySaerchActivity.class);
                break;
            case R.id.view_type_xia:
                layoutXialaType.setVisibility(View.GONE);
                break;
        }
    }

    //请求分类列表
    private void initTypeData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // Type "1" selects which category list the server returns.
        params.put("type", "1");
        HttpUtils.getCompayListType(CompayListActivity.this, params, handler);
    }

    //分类列表、
    private void inittypeView() {
        listtype = new ArrayList<>();
        adaptertype = new CompayListTypeAdapter(R.layout.item_compaylistac_headtype, listtype);
        // Categories are laid out in three columns.
        recyclerViewType.setLayoutManager(new GridLayoutManager(CompayListActivity.this, 3));
        recyclerViewType.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemType(position);
            }
        });
    }

    //点击分类
    private void itemType(int position) {
        // Tapping the category already selected does nothing. Otherwise every flag is cleared and
        // only the tapped one is set, so the grid highlights a single category.
        if (!listtype.get(position).isFlag()) {
            for (CompayListHeadTypeBean bean : listtype) {
                bean.setFlag(false);
            }
            listtype.get(position).setFlag(true);
            adaptertype.notifyDataSetChanged();
            txtType.setText(listtype.get(position).getName());
            txtType.setTextColor(getResources().getColor(R.color.c_zhuti));
            imgTyoe.setImageResource(R.mipmap.icon_xiala3x);
            layoutXialaType.setVisibility(View.GONE);
            positionTypeFirst = listtype.get(position).getId();
            // The new filter starts again from the first page with an empty list, so rows from the
            // earlier filter are not mixed in.
            page = "1";
            list.clear();
            adapter.notifyDataSetChanged();
            initCustomData();
            // Turns load-more back on, because an earlier "-1" page may have ended it.
            adapter.setEnableLoadMore(true);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, CompanyHomeActivity.class);
        // The row's userId is passed as the "id" extra, which CompanyHomeActivity reads.
        intent.putExtra("id", list.get(position).getUserId());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the current filters with the page index stored by the last response.
        initCustomData();
    }

    //选城市请求
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires a non-null Intent, since the city name and both ids are read from its extras.
        if (requestCode == 9 && resultCode == 9 && data != null) {
            txtCity.setText(data.getStringExtra("cityName"));
            txtCity.setTextColor(getResources().getColor(R.color.c_zhuti));
            imgCity.setImageResource(R.mipmap.icon_xiala3x);
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            page = "1";
            list.clear();
            adapter.notifyDataSetChanged();
            initCustomData();
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open category panel first; only a back press with the panel closed
        // finishes the activity. Other keys are ignored, and false is returned for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutXialaType.getVisibility() == View.VISIBLE) {
                layoutXialaType.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return false;
    }

}
