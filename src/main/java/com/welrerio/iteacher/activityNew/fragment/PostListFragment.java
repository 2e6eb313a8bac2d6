/*
 * Shows a paged, pull-to-refresh list of job postings with a header holding a banner image and an
 * "isOpen" toggle, plus a top bar whose background alpha follows the scroll distance. Requests are
 * built from the stored token, city, province and "isOpen" values and handed this fragment's
 * Handler; the handler then dispatches on the message code to fill the list, load the banner, set
 * the city label or shake the message icon. Paging state is shared through page, the next page
 * index as a string where "-1" means none left, and refrashType, where 1 replaces the list and 2
 * appends to it. The handler and request methods rely on the list, adapter and views created in
 * initCustomView.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.CompayListActivity;
import com.welrerio.iteacher.activity.FiterDataActivity;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.adapter.WorkAdapter;
import com.welrerio.iteacher.bean.AppInitBean;
import com.welrerio.iteacher.bean.WorkBean;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.GuideViewUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.SpaceItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作列表
 */
public class PostListFragment extends BaseFragmentNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_job)
    ImageView img_job;
    @BindView(R.id.linerlayout_suosou)
    LinearLayout linerlayout_suosou;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.relayout_head)
    RelativeLayout relayoutHead;
    private List<WorkBean.RowsBean> list = null;
    ToggleButton tobutton;
    private LinearLayoutManager linearLayoutManager;
    private WorkAdapter adapter = null;
    private String page = "1";
    private int refrashType = 2;
    LoadingView mLoadingView;
    private View viewLoading;
    private ImageView imageViewBanner;//广告图片
    AppInitBean appBean;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_haedtxt)
    TextView txt_haedtxt;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = null;
    /**
     * Receives request results and internal events by message code: 1 is a WorkBean page, 11 an
     * AppInitBean banner config, 18 a city label string, 10 a reload, 2 stop refreshing and 101
     * start shaking the message icon.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the binding nulls the bound views, so late messages are dropped
            // here instead of touching views that are gone.
            if (swipeRefreshLayout == null) return;
            switch (msg.what) {
                case 18:
                    txt_city.setText((String) msg.obj);
                    break;
                case 10:
                    initData();
                    break;
                case 2:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                case 1://列表数据
                    Log.i("bean", ((WorkBean) msg.obj).toString());
                    // The page index must be stored before dataType runs, because dataType reads
                    // it to decide whether load-more is finished.
                    page = ((WorkBean) msg.obj).getNextPageIndex();
                    dataType(((WorkBean) msg.obj).getRows());
                    datalistSize();
                    break;
                case 11:
                    appBean = (AppInitBean) msg.obj;
                    Log.i("imgurl--->", appBean.toString());
                    Glide.with(MyApplicaton.getInstance()).load(appBean.getJobSlide().getImgUrl()).placeholder(R.mipmap.banner_3x).into(imageViewBanner);
                    break;
                case 101:
                    LogUtils.i("PostListFragment55555555555555555");
                    objectAnimator = AnimUtils.shakeFactorRestartAnim(img_job, 1000, (float) 5);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 列表数据长度
     */
    private void datalistSize() {
        // An empty list keeps the loading footer; the footer count check stops the same view being
        // added twice. Any rows remove all footers.
        if (list.size() == 0) {
            if (adapter.getFooterLayoutCount() == 0) {
                adapter.addFooterView(viewLoading);
            }
        } else {
            adapter.removeAllFooterView();
        }
    }

    /**
     * 判断一步请求
     *
     * @param rows
     */
    private void dataType(List<WorkBean.RowsBean> rows) {
        // The list is the adapter's backing list, so clearing it and notifying empties the view
        // before the new first page is added; load-more, turned off in onRefresh, is turned back
        // on here.
        if (refrashType == 1) {//刷新
            list.clear();
            adapter.notifyDataSetChanged();
            adapter.addData(rows);
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else if (refrashType == 2) {//加载更多
            adapter.addData(rows);
        }
        // For example, a response whose next page index is "-1" ends load-more so no further page
        // is requested, while any other value only marks the current load as done.
        if ("-1".equals(page)) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd(); //加载完关闭上拉加载
        } else {
            adapter.loadMoreComplete();
        }
    }

    private ObjectAnimator objectAnimator;

    /**
     * 全屏显示
     */
    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    /**
     * 初始化上啦刷新
     */
    @Override
    protected void initCustomView() {
        // The layout must be set before binding, since the binding looks up views inside
        // contentLayout; the returned Unbinder is released in onDestroyView.
        setXsContentView(R.layout.activity_post_list);
        unbinder = ButterKnife.bind(this, contentLayout);
        //新用户帮助展示
        GuideViewUtils.isPostedGuideView(mContext, layoutCity);
        imgBack.setVisibility(View.INVISIBLE);
        txt_haedtxt.setText("点击搜索");
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti); //设置刷新图标颜色
        swipeRefreshLayout.setOnRefreshListener(PostListFragment.this);
        // The same list object is given to the adapter and read by the item click listener, so
        // positions there index the shown rows.
        list = new ArrayList<>();
        adapter = new WorkAdapter(R.layout.item_workfragment_list, list);
        // Inflated against the RecyclerView's parent for layout params but not attached; it is
        // shown as a footer until the first page arrives.
        viewLoading = getLayoutInflater().inflate(R.layout.layout_loading, (ViewGroup) recyclerView.getParent(), false);
        mLoadingView = viewLoading.findViewById(R.id.loadingView);
        adapter.addFooterView(viewLoading);
        // Keeps the view returned by loadingGlobal, with this fragment as retry listener, so a
        // failed load leads to onRetry and then a full refresh.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        addHand();
        linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置加载更多的布局
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);//item动画
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more is triggered by scrolling near the end of recyclerView and calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10)); //设置item之间的边距
        // 适配器条目的监听
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("key", list.get(position).getJobPositionKey());
                mContext.startActivity(intent);
            }
        });

        // 给条目添加监听,控制头部title显示与隐藏
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The alpha steps up as the list scrolls, for example a distance of 75 sets the
                // header to 150 and the search box to 90; beyond 300 the header is fully opaque.
                if (getScollYDistance() <= 300) {
                    if (getScollYDistance() == 0) {
                        relayoutHead.getBackground().setAlpha(0);
                        linerlayout_suosou.getBackground().setAlpha(50);
                    }
                    if (getScollYDistance() > 0 && getScollYDistance() < 50) {
                        relayoutHead.getBackground().setAlpha(50); //0~255 字体从透明到不透明
                        linerlayout_suosou.getBackground().setAlpha(70); //0~255 字体从透明到不透明
                    } else if (getScollYDistance() > 50 && getScollYDistance() <= 100) {
                        relayoutHead.getBackground().setAlpha(150);
                        linerlayout_suosou.getBackground().setAlpha(90); //0~255 字体从透明到不透明
                    } else if (getScollYDistance() > 100 && getScollYDistance() <= 200) {
                        relayoutHead.getBackground().setAlpha(200);
                        linerlayout_suosou.getBackground().setAlpha(100); //0~255 字体从透明到不透明
                    } else if (getScollYDistance() > 200 && getScollYDistance() <= 290) {
                        relayoutHead.getBackground().setAlpha(250);
                        linerlayout_suosou.getBackground().setAlpha(120); //0~255 字体从透明到不透明
                    }
                } else {
                    relayoutHead.getBackground().setAlpha(255); //0~255 字体从透明到不透明
                }
            }
        });
        //初始化是否有消息
        if (PreferencesUtil.getChatRecverMessager("key_key") > 0) {
            handler.sendEmptyMessage(101);
        }
    }

    @Override
    protected void initCustomData() {
        // Requests the banner config and then the first list page.
        iniTAppBannerData(); //广告
        initTextBDLocation();
    }


    /**
     * app广告首页配置
     */
    private void iniTAppBannerData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getAPPInit(mContext, params, handler);
    }

    /**
     * 定位
     */
    private void initTextBDLocation() {
        // An empty stored city shows "全国", the nationwide label, and no city filter is sent.
        if (TextUtils.isEmpty(PreferencesUtil.getPreferences("cityName", ""))) {
            txt_city.setText("全国");
        } else {
            txt_city.setText(PreferencesUtil.getPreferences("cityName", ""));
        }

        initData();
    }


    /**
     * 数据请求
     */
    private void initData() {
        // Builds the list request: token, the current page index, city and province only when a
        // city is stored, and "isOpen" as "1" or "0"; the loading view is passed along so the
        // request can show its state.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        if (!TextUtils.isEmpty(PreferencesUtil.getPreferences("cityName", ""))) {
            params.put("cityName", PreferencesUtil.getPreferences("cityName", ""));
            params.put("provinceName", PreferencesUtil.getPreferences("provinceName", ""));
        }
        if (PreferencesUtil.getPreferences("isOpen", false))
            params.put("isOpen", "1");
        else
            params.put("isOpen", "0");
        HttpUtils.getJobPositionList(mContext, params, handler, mLoadingView);
    }

    /**
     * 消息刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and cleared in onDestroyView. Each received message raises
        // the stored "key_key" count by one and posts 101, so the icon animation runs through the
        // handler rather than inside the callback.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final io.rong.imlib.model.Message message, int i) {
                PreferencesUtil.putPreferences("key_key", PreferencesUtil.getChatRecverMessager("key_key") + 1);
                handler.sendEmptyMessage(101);
                LogUtils.i("接收到消息");
                return false;
            }
        });
    }


    /**
     * 添加头布局
     */
    private void addHand() {
        // Inflated with no parent and added as the adapter's header, so it occupies adapter
        // position 0 ahead of the rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_workframnet_head, null);
        tobutton = view.findViewById(R.id.tobutton);
        imageViewBanner = view.findViewById(R.id.imageView3);
        View view_qiehuan = view.findViewById(R.id.view_qiehuan);
        //点击广告
        imageViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appBean == null) return;
                // Only an object type of "1" opens the configured value as a web URL; other types
                // do nothing.
                if ("1".equals(appBean.getJobSlide().getObjType())) {//WEB
                    WebURLUtils.openUrl(appBean.getJobSlide().getObjValue(), mContext);
                }
            }
        });
        //切换
        view_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.Tiaozhuang(mContext, CompayListActivity.class);
            }
        });
        tobutton.setChecked(PreferencesUtil.getPreferences("isOpen", false));
        Log.i("tobutton", tobutton.isChecked() + "---" + PreferencesUtil.getPreferences("isOpen", false));
        tobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling stores the new choice, clears the list and restarts from page 1 in
                // append mode, so the first page of the new filter fills the empty list.
                PreferencesUtil.putPreferences("isOpen", tobutton.isChecked());
                refrashType = 2; //加载更多
                page = "1";
                list.clear();
                adapter.notifyDataSetChanged();
                initTextBDLocation();
                // The request still goes out without the permission; the user is only told to
                // enable location or pick a city by hand.
                if (tobutton.isChecked() && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//开启定位
                    OtherUtils.showToast("您当前定位失败,请到设置中开启定位或手动选择城市");
                }
            }
        });

        adapter.addHeaderView(view);
    }

    /**
     * 获取滑动距离
     */
    public int getScollYDistance() {
        //获取第一个可见的view的位置
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        //获取第一个可见view
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        //获取itemHeight 高度
        int itemHeight = firstVisiableChildView.getHeight();
        // Estimates the scrolled distance from the first visible item, assuming every item has
        // that item's height: at position 2 with height 400 and top -100 it returns 2 * 400 + 100
        // = 900.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @OnClick({R.id.layout_city, R.id.linerlayout_suosou, R.id.img_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_city://区域选择
                Intent intent1 = new Intent(mContext, AreaActivity.class);
                // Request code 9 is matched in onActivityResult, which also requires result code
                // 9.
                startActivityForResult(intent1, 9);
                break;
            case R.id.linerlayout_suosou:
                Intent intent = new Intent(mContext, FiterDataActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.img_job://消息中心
                // Opening the message center clears the unread count and stops the shake; only
                // user type 0 is taken to the contact list.
                PreferencesUtil.removeKey("key_key");
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                if (PreferencesUtil.getUserType() == 0) {
                    OtherUtils.Tiaozhuang(mContext, ContactListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("provinceName", requestCode + "=" + resultCode);
        // A chosen area is stored, shown, and the list is emptied and reloaded from page 1.
        if (requestCode == 9 && resultCode == 9 && data != null) {
            PreferencesUtil.putPreferences("cityName", data.getStringExtra("cityName"));
            PreferencesUtil.putPreferences("provinceName", data.getStringExtra("provinceName"));
            txt_city.setText(data.getStringExtra("cityName"));
            page = "1";
            refrashType = 2;
            list.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
    }

    /**
     * 加载更多的回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Appends the page whose index the last response supplied.
        refrashType = 2;
        initData();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        iniTAppBannerData(); //广告
        // Load-more is switched off while the first page reloads so an append cannot mix with the
        // replacement; dataType turns it back on.
        refrashType = 1;
        adapter.setEnableLoadMore(false);
        page = "1";
        initData();
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the message listener so received messages stop posting to this fragment once its
        // views are released.
        RongIM.setOnReceiveMessageListener(null);
        unbinder.unbind();
    }


    /**
     * 地址定位
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            Log.i("城市---》", location.getCity());
            // An empty city clears the stored city and province, which drops the city filter from
            // requests, and shows "全国".
            if (TextUtils.isEmpty(location.getCity())) {
                PreferencesUtil.putPreferences("cityName", "");
                PreferencesUtil.putPreferences("provinceName", "");
                handler.sendMessage(handler.obtainMessage(18, "全国"));
            } else {
                PreferencesUtil.putPreferences("cityName", location.getCity());
                PreferencesUtil.putPreferences("provinceName", location.getProvince());
                handler.sendMessage(handler.obtainMessage(18, location.getCity()));
            }
            // After the label and stored location are updated the list is requested again and the
            // location client stopped, so each start yields one update.
            initData();
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }


}
