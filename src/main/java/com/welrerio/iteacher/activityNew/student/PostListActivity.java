package com.welrerio.iteacher.activityNew.student;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.CompayListActivity;
import com.welrerio.iteacher.activity.FiterDataActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.adapter.WorkAdapter;
import com.welrerio.iteacher.bean.AppInitBean;
import com.welrerio.iteacher.bean.WorkBean;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.GuideViewUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.SpaceItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

//岗位列表页
public class PostListActivity extends BaseActivityNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_job)
    ImageView img_job;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.txt_haedtxt)
    TextView txt_haedtxt;
    @BindView(R.id.linerlayout_suosou)
    LinearLayout linerlayout_suosou;
    @BindView(R.id.relayout_head)
    RelativeLayout relayoutHead;
    private List<WorkBean.RowsBean> list = null;
    private WorkAdapter adapter = null;
    LoadingView mLoadingView;
    private String page = "1";
    private int refrashType = 2;
    private View viewLoading;
    ToggleButton tobutton;
    private ImageView imageViewBanner;
    AppInitBean appBean;
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void settingInfo() {
        // These flags are set in settingInfo so they are in place before the content view is
        // created.
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_post_list);
        ButterKnife.bind(this);
        GuideViewUtils.isPostedGuideView(mContext, layoutCity);
        txt_haedtxt.setText("点击搜索");

        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);

        list = new ArrayList<>();
        adapter = new WorkAdapter(R.layout.item_workfragment_list, list);

        // The parent is passed only so the footer gets layout params. With attach set to false,
        // the adapter's footer is its only parent.
        viewLoading = getLayoutInflater().inflate(R.layout.layout_loading, (ViewGroup) recyclerView.getParent(), false);
        mLoadingView = viewLoading.findViewById(R.id.loadingView);
        adapter.addFooterView(viewLoading);
        // Retrying from the loading view calls onRetry, which does a full refresh.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        addHand();
        linearLayoutManager = new LinearLayoutManager(mContext);
        //adapter加载更多
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // 添加自定义分割线
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("key", list.get(position).getJobPositionKey());
                mContext.startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The head bar fades in as the list scrolls and becomes fully opaque past 300 px.
                // The search box gets a separate, lighter alpha ramp.
                if (getScollYDistance() <= 300) {
                    if (getScollYDistance() == 0) {
                        relayoutHead.getBackground().setAlpha(0);
                        linerlayout_suosou.getBackground().setAlpha(50);
                    }
                    if (getScollYDistance() > 0 && getScollYDistance() < 50) {
                        relayoutHead.getBackground().setAlpha(50);
                        linerlayout_suosou.getBackground().setAlpha(70);
                    } else if (getScollYDistance() > 50 && getScollYDistance() <= 100) {
                        relayoutHead.getBackground().setAlpha(150);
                        linerlayout_suosou.getBackground().setAlpha(90);
                    } else if (getScollYDistance() > 100 && getScollYDistance() <= 200) {
                        relayoutHead.getBackground().setAlpha(200);
                        linerlayout_suosou.getBackground().setAlpha(100);
                    } else if (getScollYDistance() > 200 && getScollYDistance() <= 290) {
                        relayoutHead.getBackground().setAlpha(250);
                        linerlayout_suosou.getBackground().setAlpha(120);
                    }
                } else
                    relayoutHead.getBackground().setAlpha(255);
            }
        });

        // Any incoming IM message switches the job icon to the unread state. Clicking the icon
        // switches it back.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                img_job.setImageResource(R.mipmap.new_message_icon);
                // Returning false does not stop other handling of the received message.
                return false;
            }
        });


    }

    @Override
    protected void initCustomData() {
        iniTAppBannerData();
        initTextBDLocation();
    }

    private void iniTAppBannerData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getAPPInit(mContext, params, handler);
    }

    private void initTextBDLocation() {

        if (TextUtils.isEmpty(PreferencesUtil.getPreferences("cityName", ""))) {
            txt_city.setText("全国");
        } else {
            txt_city.setText(PreferencesUtil.getPreferences("cityName", ""));
        }

        initData();
    }

    private void initData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        // With no stored city, no city or province filter is sent, which matches the "全国" label.
        if (!TextUtils.isEmpty(PreferencesUtil.getPreferences("cityName", ""))) {
            params.put("cityName", PreferencesUtil.getPreferences("cityName", ""));
            params.put("provinceName", PreferencesUtil.getPreferences("provinceName", ""));
        }
        // The stored boolean is sent as "1" or "0".
        if (PreferencesUtil.getPreferences("isOpen", false)) {
            params.put("isOpen", "1");
        } else {
            params.put("isOpen", "0");
        }

        HttpUtils.getJobPositionList(mContext, params, handler, mLoadingView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message icon is shown only for user type 0, and clicking it opens contacts only for
        // that type.
        if (PreferencesUtil.getUserType() == 0) {
            img_job.setVisibility(View.VISIBLE);
        } else {
            img_job.setVisibility(View.GONE);
        }
    }


    private void addHand() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_workframnet_head, null);
        tobutton = view.findViewById(R.id.tobutton);
        imageViewBanner = view.findViewById(R.id.imageView3);
        View view_qiehuan = view.findViewById(R.id.view_qiehuan);
        imageViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only slides whose objType is "1" open a URL. Other types ignore the click.
                if (appBean != null&&"1".equals(appBean.getJobSlide().getObjType())){
                    WebURLUtils.openUrl(appBean.getJobSlide().getObjValue(), mContext);
                }
            }
        });
        view_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.Tiaozhuang(mContext, CompayListActivity.class);
            }
        });
        tobutton.setChecked(PreferencesUtil.getPreferences("isOpen", false));
        Log.i("tobutton", tobutton.isChecked() + "---" + PreferencesUtil.getPreferences("isOpen", false));
        tobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is saved before reloading because initData reads isOpen from
                // preferences and not from the button.
                PreferencesUtil.putPreferences("isOpen", tobutton.isChecked());
                refrashType = 2;
                // The request restarts at page 1 with an emptied list, so the new filter's rows
                // are not appended to the old ones.
                page = "1";
                list.clear();
                initTextBDLocation();
                // The list is reloaded whether or not location permission is granted. Without the
                // permission, only a hint is shown.
                if (tobutton.isChecked()) {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        OtherUtils.showToast("您当前定位失败,请到设置中开启定位或手动选择城市");
                    }

                }

            }
        });
        adapter.addHeaderView(view);
    }

    /**
     * The scroll offset assumes every row is as tall as the first visible one, and the header
     * counts as position 0. For example, at position 2 with height 120 and top -30, the result is
     * 2*120+30 = 270. A visible child must exist, or findViewByPosition returns null.
     */
    public int getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @OnClick({R.id.img_back, R.id.img_job, R.id.layout_city, R.id.linerlayout_suosou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_job:
                img_job.setImageResource(R.mipmap.unmessage_icon);
                if (PreferencesUtil.getUserType() == 0) {
                    OtherUtils.Tiaozhuang(mContext, ContactListActivity.class);
                }

                break;
            case R.id.layout_city:
                Intent intent1 = new Intent(mContext, AreaActivity.class);
                startActivityForResult(intent1, 9);
                break;

            case R.id.linerlayout_suosou:
                Intent intent = new Intent(mContext, FiterDataActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("provinceName", requestCode + "=" + resultCode);
        // The request code and the result code must both be 9. A cancelled picker, or a null
        // intent, leaves the current city unchanged.
        if (requestCode == 9 && resultCode == 9) {
            if (data != null) {
                PreferencesUtil.putPreferences("cityName", data.getStringExtra("cityName"));
                PreferencesUtil.putPreferences("provinceName", data.getStringExtra("provinceName"));
                txt_city.setText(data.getStringExtra("cityName"));
                // A city change restarts paging from page 1 on an emptied list.
                page = "1";
                refrashType = 2;
                list.clear();
                initData();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refrashType = 2;
        initData();
    }

    @Override
    public void onRefresh() {
        // A refresh also reloads the banner data, not only the list.
        iniTAppBannerData();
        refrashType = 1;
        // Load-more stays off while a refresh is running. dataType turns it back on when the
        // refresh page arrives.
        adapter.setEnableLoadMore(false);
        page = "1";
        initData();
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The what codes come from HttpUtils and the location listener. 1 is a WorkBean page,
            // 2 stops the refresh spinner, 10 reloads the list, 11 is the AppInitBean for the
            // banner, and 18 is a city label text.
            switch (msg.what) {
                case 18:
                    txt_city.setText((String) msg.obj);
                    break;
                case 1:
                    Log.i("bean", ((WorkBean) msg.obj).toString());
                    // The server returns the next page index as a string, and the next load-more
                    // request sends it unchanged. The value "-1" means there are no further pages
                    // (see dataType).
                    page = ((WorkBean) msg.obj).getNextPageIndex();
                    dataType(((WorkBean) msg.obj).getRows());
                    datalistSize();
                    break;
                case 2:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                case 10:
                    initData();
                    break;
                case 11:
                    appBean = (AppInitBean) msg.obj;
                    Log.i("imgurl--->", appBean.toString());
                    Glide.with(MyApplicaton.getInstance()).load(appBean.getJobSlide().getImgUrl()).placeholder(R.mipmap.banner_3x).into(imageViewBanner);
                    break;
            }
        }
    };


    /**
     * The loading footer is shown only while the list is empty and is removed once rows exist. The
     * count check keeps a second copy of the same footer view from being added.
     */
    private void datalistSize() {
        if (list.size() == 0) {
            if (adapter.getFooterLayoutCount() == 0) {
                adapter.addFooterView(viewLoading);
            }
        } else {
            adapter.removeAllFooterView();
        }
    }

    /**
     * refrashType 1 (pull to refresh) replaces the list with the new rows and turns load-more back
     * on. refrashType 2 (first load, load-more, filter change) appends. A page value of "-1" from
     * the server marks the last page, so load-more is ended instead of just completed.
     */
    private void dataType(List<WorkBean.RowsBean> rows) {
        if (refrashType == 1) {
            list.clear();
            adapter.addData(rows);
            swipeRefreshLayout.setRefreshing(false);

            adapter.setEnableLoadMore(true);
        } else if (refrashType == 2) {
            adapter.addData(rows);
        }
        if ("-1".equals(page)) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

/**********************************************地图定位***********************************************/
    /*****
     *
     * 定位结果回调
     *
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = null;

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            Log.i("城市----》", location.getCity());
            // An empty city clears both stored names, so later requests go out without a location
            // filter.
            if (TextUtils.isEmpty(location.getCity())) {
                PreferencesUtil.putPreferences("cityName", "");
                PreferencesUtil.putPreferences("provinceName", "");
                // The label update is posted through the handler so that setText runs on the
                // handler's thread.
                handler.sendMessage(handler.obtainMessage(18, "全国"));
            } else {
                PreferencesUtil.putPreferences("cityName", location.getCity());
                PreferencesUtil.putPreferences("provinceName", location.getProvince());
                handler.sendMessage(handler.obtainMessage(18, location.getCity()));
            }
            initData();
            // Stopping the client after the first result limits each start to a single update.
            mLocationClient.stop();//收到结果后结束定位
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
