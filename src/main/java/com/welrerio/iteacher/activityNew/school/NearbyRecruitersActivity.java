/*
 * Shows a two-column grid of nearby teachers fetched page by page, filtered by a distance and a
 * type chosen from two dropdown panels. initCustomData sends the saved location, the current page
 * and both filters; the Handler appends each returned page and stores the next page index for the
 * load-more callback. Picking a filter resets the page and list and fetches again. onResume
 * refreshes the bid-type value that decides whether tapping a teacher opens the details screen or
 * the membership dialog.
 */
package com.welrerio.iteacher.activityNew.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.PurchaseMemberActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.school.adapter.NearbyRecruitersAdapter;
import com.welrerio.iteacher.activityNew.school.bean.NearbyRecruitersBean;
import com.welrerio.iteacher.adapter.CompayListMAdapter;
import com.welrerio.iteacher.adapter.CompayListTypeAdapter;
import com.welrerio.iteacher.bean.CompanyBidTypeBean;
import com.welrerio.iteacher.bean.CompayListHeadTypeBean;
import com.welrerio.iteacher.bean.NearbyDistanceBean;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.MapMemberDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves as its own load-more and item-click listener, so scrolling to the end and tapping a card
 * both come back into this class.
 */
public class NearbyRecruitersActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.img_city)
    ImageView imgCity;
    @BindView(R.id.img_tyoe)
    ImageView imgTyoe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView_m)
    RecyclerView recyclerViewM;
    @BindView(R.id.layout_xiala_m)
    LinearLayout layoutXialaM;
    @BindView(R.id.layout_xiala_type)
    LinearLayout layoutXialaType;
    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    /**
     * This is the same list handed to the adapter, so clearing or adding here changes what the
     * grid shows once the adapter is notified.
     */
    private List<NearbyRecruitersBean.DataBean.RowsBean> list;
    private NearbyRecruitersAdapter adapter;
    /**
     * Page index as a string; it starts at "1", is replaced by each response's next index, and
     * "-1" marks the last page.
     */
    private String page = "1";
    private List<CompayListHeadTypeBean> listtype;
    private CompayListTypeAdapter adaptertype;
    private List<NearbyDistanceBean> listm;
    private CompayListMAdapter adapterm;
    /**
     * Both filters start empty and are sent as they are until the user picks an entry in a
     * dropdown.
     */
    private String distance = "";
    private String positionType = "";
    /**
     * Stays null until the bid-type response arrives, and item taps are ignored while it is null.
     */
    CompanyBidTypeBean companyBidTypeBean;

    @Override
    protected void settingInfo() {
        // Only sets the two flags inherited from BaseActivityNew.
        isWindowStatusBarTransparent = true;//设置状态栏
        supportFullScreen = true;//全屏+
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_nearby_recruiters);
        ButterKnife.bind(this);
        txtTitle.setText("附近老师");
        // Two columns in a staggered grid let cards of different heights pack without row gaps.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        list = new ArrayList<>();
        adapter = new NearbyRecruitersAdapter(this, R.layout.recruiters_item, list);
        recyclerView.setAdapter(adapter);
        // Inflated against the grid's parent without attaching, so the adapter can show it
        // whenever the list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(this);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initCustomData() {
        // Used for the first load, for every load-more and after each filter change; the result
        // comes back to the handler as a page of rows.
        RequestParams params = new  RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        params.put("lng", PreferencesUtil.getPreferences("lng", ""));
        params.put("lat", PreferencesUtil.getPreferences("lat", ""));
        params.put("distance", distance);
        params.put("positionType", positionType);
        HttpUtils.getUserListByLatAndLng(NearbyRecruitersActivity.this, params, handler);
    }

    @Override
    protected void onResume() {
        // Asked on every resume rather than once, so a change made on another screen, such as
        // buying a membership, is seen on return.
        super.onResume();
        getCompanyBidType();
    }

    private void getCompanyBidType() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("type", "1");
        HttpUtils.getCompanyBidType(NearbyRecruitersActivity.this, params, handler);
    }

    /**
     * Receives every response on the main thread and tells them apart by msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    NearbyRecruitersBean.DataBean rowsBean = (NearbyRecruitersBean.DataBean) msg.obj;
                    // Example: a request for page "1" that returns next index "2" makes the next
                    // load-more send "2".
                    page = rowsBean.getNextPageIndex();
                    adapter.addData(rowsBean.getRows());
                    // loadMoreEnd stops further requests; a filter change turns load-more back on
                    // with setEnableLoadMore.
                    if ("-1".equals(page)) {//如果是最后一页
                        adapter.loadMoreEnd();//将上拉加载隐藏
                    } else {
                        adapter.loadMoreComplete();//更新当前加载状态
                    }
                    break;
                case 2:
                    // Assumes inittypeView has already created listtype and adaptertype; the panel
                    // becomes visible only once its data has arrived.
                    listtype.addAll((Collection<CompayListHeadTypeBean>) msg.obj);
                    adaptertype.notifyDataSetChanged();
                    layoutXialaType.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Same as the type case: initMView must have run, and the distance panel opens
                    // here after the data loads.
                    listm.addAll((Collection<NearbyDistanceBean>) msg.obj);
                    adapterm.notifyDataSetChanged();
                    layoutXialaM.setVisibility(View.VISIBLE);
                    break;
                case 13://发布者类型
                    companyBidTypeBean = (CompanyBidTypeBean) msg.obj;
                    break;
            }
        }
    };

    @OnClick({2131296981, 2131296723, 2131296919, 2131296974, 2131298077, 2131298078})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Opening one dropdown always closes the other, so at most one panel is visible.
            case R.id.layout_city://距离选择
                layoutXialaType.setVisibility(View.GONE);
                if (layoutXialaM.getVisibility() == View.VISIBLE) {
                    layoutXialaM.setVisibility(View.GONE);
                } else {
                    // A non-null listm means the entries were already loaded, so the panel is
                    // shown again without another request.
                    if (listm != null) {
                        layoutXialaM.setVisibility(View.VISIBLE);
                    } else {//没有数据查询数据
                        // The first open creates the list and adapter before requesting data, so
                        // the handler has something to fill.
                        initMView();
                        initMData();
                    }
                }
                break;
            case R.id.layout_type://类型选择
                layoutXialaM.setVisibility(View.GONE);
                if (layoutXialaType.getVisibility() == View.VISIBLE) {
                    layoutXialaType.setVisibility(View.GONE);
                } else {
                    if (listtype != null) {
                        layoutXialaType.setVisibility(View.VISIBLE);
                    } else {//没有数据查询数据
                        inittypeView();
                        initTypeData();
                    }
                }
                break;
            case R.id.view_type_m://取消
                layoutXialaM.setVisibility(View.GONE);
                break;
            case R.id.view_type_xia:
                layoutXialaType.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs only on the first open of the type panel, since listtype stays non-null after that.
     */
    private void inittypeView() {
        listtype = new ArrayList<>();
        adaptertype = new CompayListTypeAdapter(R.layout.item_compaylistac_headtype, listtype);
        // Three entries per row in the type panel.
        recyclerViewType.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewType.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemType(position);
            }
        });
    }

    private void initMView() {
        listm = new ArrayList<>();
        adapterm = new CompayListMAdapter(R.layout.item_compaylistac_headtype, listm);
        recyclerViewM.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewM.setAdapter(adapterm);
        adapterm.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemM(position);
            }
        });
    }

    /**
     * The handler fills listm from the response and then opens the distance panel.
     */
    private void initMData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getNearbyDistanceList(NearbyRecruitersActivity.this, params, handler);
    }

    private void initTypeData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("type", "1");
        HttpUtils.getCompayListType(NearbyRecruitersActivity.this, params, handler);
    }

    private void itemType(int position) {
        // Tapping the entry that is already selected does nothing, so the same filter is not
        // fetched twice.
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
            // Keeps the chosen entry's id in positionType, which initCustomData sends with every
            // later request.
            positionType = listtype.get(position).getId();
            // Resets to the first page, empties the shared list and turns load-more back on in
            // case the last page had already been reached, then fetches again with the new filter.
            page = "1";
            list.clear();
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
            initCustomData();
        }
    }

    private void itemM(int position) {
        if (!listm.get(position).isFlag()) {
            for (NearbyDistanceBean bean : listm) {
                bean.setFlag(false);
            }
            listm.get(position).setFlag(true);
            adapterm.notifyDataSetChanged();
            txtCity.setText(listm.get(position).getText());
            txtCity.setTextColor(getResources().getColor(R.color.c_zhuti));
            imgCity.setImageResource(R.mipmap.icon_xiala3x);
            layoutXialaM.setVisibility(View.GONE);
            // The entry's value, not its displayed text, is what goes into the distance parameter.
            distance = listm.get(position).getValue();
            page = "1";
            list.clear();
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
            initCustomData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        initCustomData();//请求更多数据
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes whichever dropdown is open first, distance before type, and finishes the screen
        // only when neither is shown.
        if (keyCode == 4) {
            if (layoutXialaM.getVisibility() == View.VISIBLE) {
                layoutXialaM.setVisibility(View.GONE);
            } else if (layoutXialaType.getVisibility() == View.VISIBLE) {
                layoutXialaType.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the bid-type response has not arrived.
        if (companyBidTypeBean != null) {
            // A bid type of "0" shows the membership dialog; any other value opens the details of
            // the tapped teacher.
            if (TextUtils.equals("0", companyBidTypeBean.getBidType())) {//0 需要开通
                showMyDialog();
            } else {
                Intent intent = new Intent(this, RecruitersDetailsActivity.class);
                // The position indexes the shared list, so it points at the same row the adapter
                // shows.
                intent.putExtra("userId", list.get(position).getId());
                startActivity(intent);
            }
        }
    }

    MapMemberDialog dialog;

    private void showMyDialog() {
        // The dialog is created once and shown again on later taps; its button dismisses it and
        // passes PurchaseMemberActivity to OtherUtils.Tiaozhuang.
        if (dialog == null) {
            dialog = new MapMemberDialog(NearbyRecruitersActivity.this, new CallBackDetailListener() {
                @Override
                public void onclick(View v) {
                    dialog.dismiss();
                    OtherUtils.Tiaozhuang(NearbyRecruitersActivity.this, PurchaseMemberActivity.class);
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }
    }
}
