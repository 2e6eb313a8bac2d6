/*
 * Shows a paged, two-column feed of recruiter entries fetched from the server and filtered by the
 * province and city names kept in preferences, with a header that holds a banner, a sign-in button
 * and an entry to a nearby screen. Requests made through HttpUtils receive the shared handler, and
 * its message codes drive the UI: 1 delivers a page of rows, 2 stops the refresh spinner, 3 and 4
 * report sign-in state, and 11 delivers banner data. The page and refrashType fields are set by
 * onRefresh, onLoadMoreRequested or the city result before initCustomData sends a request, and
 * case 1 reads them when the reply arrives. The adapter is built over rowsBeanList, so clearing
 * that list and adding through the adapter act on the same rows.
 */
package com.welrerio.iteacher.activityNew.school;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.FiterDataActivity;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.activityNew.school.adapter.RecruitersAadapter;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersBean;
import com.welrerio.iteacher.bean.AppInitBean;
import com.welrerio.iteacher.bean.SigninBean;
import com.welrerio.iteacher.dialog.JobSignDialog;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.GuideViewUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.GridHeadSpacingItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;
import com.zhy.autolayout.AutoRelativeLayout;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘者首页
 */

public class RecruitersActivity extends BaseActivityNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife: it is found in the inflated footer layout, then replaced by
     * whatever LoadingViewOverwrite.loadingGlobal returns, and that instance is passed with each
     * list request.
     */
    LoadingView mLoadingView;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.img_posted)
    ImageView imgPosted;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_job)
    ImageView imgJob;
    @BindView(R.id.relayout_head)
    RelativeLayout relayoutHead;
    private StaggeredGridLayoutManager linearLayoutManager;
    private RecruitersAadapter adapter;
    private Intent mIntent;
    private View viewLoading;
    /**
     * Sent as pageIndex; after each reply it is replaced by the server's next index, where "-1"
     * means no further pages.
     */
    private String page = "1";
    /**
     * 1 means replace the rows (pull-to-refresh), 2 means append; it starts at 2 so the first load
     * appends to the empty list.
     */
    private int refrashType = 2;
    private List<RecruitersBean.DataBean.RowsBean> rowsBeanList;
    private String provinceId = "";
    private String cityId = "";
    /**
     * Running total of vertical scroll in pixels, used to fade in the header background.
     */
    private int mDistanceY;
    ImageView img;
    /**
     * Empty until the sign-in check replies; "0" means not yet signed in and any other value means
     * signed in, and sendSingType sends nothing while it is empty.
     */
    private String signStatus;
    private ImageView imageViewBanner;
    AppInitBean appBean;
    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity and
     * handles every reply on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The next index is stored first so that the following load-more request asks
                    // for it.
                    page = ((RecruitersBean.DataBean) msg.obj).getNextPageIndex();
                    List<RecruitersBean.DataBean.RowsBean> mList = ((RecruitersBean.DataBean) msg.obj).getRows();

                    if (refrashType == 1) {
                        // Clearing the adapter's own backing list and then adding leaves only the
                        // fresh first page; load more is re-enabled because onRefresh switched it
                        // off.
                        rowsBeanList.clear();
                        adapter.addData(mList);
                        swipeRefreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else if (refrashType == 2) {
                        adapter.addData(mList);
                    }
                    // With a next index of "2", loadMoreComplete allows another load-more
                    // callback; with "-1", loadMoreEnd stops them.
                    if ("-1".equals(page)) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    // The loading footer is kept only while there are no rows, so an empty result
                    // still shows it; the footer count check keeps the same view from being added
                    // twice.
                    if (rowsBeanList.size() == 0) {
                        if (adapter.getFooterLayoutCount() == 0) {
                            adapter.addFooterView(viewLoading);
                        }
                    } else {
                        adapter.removeAllFooterView();
                    }
                    break;
                case 2:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                case 3:
                    // Reply to initSginType, carrying the status as a string.
                    signStatus = (String) msg.obj;
                    if ("0".equals(signStatus)) {
                        img.setImageResource(R.mipmap.jg_zy_qiandao3x);
                    } else {
                        img.setImageResource(R.mipmap.jg_zy_yiqianandao3x);
                    }
                    break;
                case 4:
                    SigninBean bean = (SigninBean) msg.obj;
                    // A successful sign-in sets the status to signed, so the signed icon shows and
                    // later taps send nothing; the dialog shows the server's prompt and the points
                    // total from SigninBean.
                    signStatus = "1";
                    if ("0".equals(signStatus)) {
                        img.setImageResource(R.mipmap.jg_zy_qiandao3x);
                    } else {
                        img.setImageResource(R.mipmap.jg_zy_yiqianandao3x);
                    }
                    new JobSignDialog(mContext, bean.getPrompt(), "签到累计积分" + bean.getIntegral() + "分").show();
                    break;
                case 11:
                    appBean = (AppInitBean) msg.obj;
                    // Until the image loads, the bundled banner placeholder is shown.
                    Glide.with(MyApplicaton.getInstance()).load(appBean.getPersonSlide().getImgUrl()).placeholder(R.mipmap.jg_zy_banner3x).into(imageViewBanner);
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
        setXsContentView(R.layout.activity_recruiters);
        ButterKnife.bind(this);
        GuideViewUtils.isRecruitersGuideView(mContext, layoutCity);
        // Falls back to a fixed default label when no city name has been saved.
        if (TextUtils.isEmpty(PreferencesUtil.getPreferences("cityName", ""))) {
            txtCity.setText("全国");
        } else {
            txtCity.setText(PreferencesUtil.getPreferences("cityName", ""));
        }
        linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The span count of 2 matches the two columns of the layout manager above.
        recyclerView.addItemDecoration(new GridHeadSpacingItemDecoration(2, 10, true));
        rowsBeanList = new ArrayList<>();
        adapter = new RecruitersAadapter(RecruitersActivity.this, R.layout.recruiters_item, rowsBeanList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // 设置颜色变化
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jump(position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a header bottom of 200 px, a total scroll of 100 gives an alpha of
                // 0.5 × 255 = 127.5, cast to 127; past 200 the background stays fully opaque at
                // 255.
                mDistanceY += dy;
                int toolbarHeight = relayoutHead.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    // 当前的完美透明度
                    float alpha = ((float) mDistanceY / toolbarHeight) * 255;
                    relayoutHead.getBackground().setAlpha((int) alpha);
                } else {
                    relayoutHead.getBackground().setAlpha(255);
                }
            }
        });
        // Inflated against the parent only for layout params and not attached; it is added as a
        // footer at once, so the loading view shows before the first page arrives.
        viewLoading = getLayoutInflater().inflate(R.layout.layout_loading, (ViewGroup) recyclerView.getParent(), false);
        mLoadingView = (LoadingView) viewLoading.findViewById(R.id.loadingView);
        adapter.addFooterView(viewLoading);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // Must run after the adapter exists because it adds the header; it also sets img, which
        // the replies to initSginType and to a sign-in write to.
        addHead();
        iniTAppBannerData();
        initSginType();
        // Any incoming chat message switches the message icon to its new-message image; returning
        // false leaves the message for other handling.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                imgJob.setImageResource(R.mipmap.new_message_icon);
                return false;
            }
        });
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // Every request rebuilds its parameters from preferences, so a saved city change affects
        // the next page fetched.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        params.put("provinceName", PreferencesUtil.getPreferences("provinceName", ""));
        params.put("cityName", PreferencesUtil.getPreferences("cityName", ""));
        HttpUtils.getRecruitersList(mContext, params, handler, mLoadingView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume: the posted button shows only for users who are not job seekers,
        // and the message icon shows only for user type 0.
        if (!DataUtil.isJobseeker()) {
            imgPosted.setVisibility(View.VISIBLE);
        } else {
            imgPosted.setVisibility(View.GONE);
        }
        if (PreferencesUtil.getUserType() == 0) {
            imgJob.setVisibility(View.VISIBLE);
        } else {
            imgJob.setVisibility(View.GONE);
        }
    }

    /**
     * APP初始化
     */
    private void iniTAppBannerData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // The reply arrives as message 11 and fills the banner.
        HttpUtils.getAPPInit(mContext, params, handler);
    }

    /**
     * 初始化签到类型
     */
    private void initSginType() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // The reply arrives as message 3 and sets signStatus and the sign-in icon.
        HttpUtils.getisSignin(mContext, params, handler);
    }

    private void addHead() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_jobframnet_head, null);
        imageViewBanner = view.findViewById(R.id.imageView3);
        imageViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until banner data has arrived, and it opens the slide's
                // objValue as a web address only when objType is "1".
                if (appBean != null) {
                    if ("1".equals(appBean.getPersonSlide().getObjType())) {
                        jumpWeb();
                    }
                }
            }
        });

        img = view.findViewById(R.id.img_sign);
        AutoRelativeLayout layout = view.findViewById(R.id.layout);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 签到
                sendSingType();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without fine location permission this only shows a toast; no permission request
                // is made here.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    OtherUtils.showToast("请到设置中打开定位权限,才能使用此功能！");
                } else {
                    OtherUtils.Tiaozhuang(mContext, ShowNearbyAnimActivity.class);
                }
            }
        });

        adapter.addHeaderView(view);
    }

    private void jumpWeb() {
        WebURLUtils.openUrl(appBean.getPersonSlide().getObjValue(), mContext);
    }

    /**
     * 签到
     */
    private void sendSingType() {
        // A request is sent only when the status is known and is not "1"; it uses the longitude,
        // latitude and address saved in preferences (the address under the key "adderss") with
        // type "2", and the reply comes back as message 4.
        if (!TextUtils.isEmpty(signStatus)) {
            if (!"1".equals(signStatus)) {
                RequestParams params = new RequestParams();
                params.put("token", PreferencesUtil.getPreferences("token", ""));
                params.put("lng", PreferencesUtil.getPreferences("lng", ""));
                params.put("lat", PreferencesUtil.getPreferences("lat", ""));
                params.put("address", PreferencesUtil.getPreferences("adderss", ""));
                params.put("type", "2");
                HttpUtils.getaddSignin(mContext, params, handler);
            }
        }
    }

    private void jump(int position) {
        Intent intent = new Intent(mContext, RecruitersDetailsActivity.class);
        // The click position indexes rowsBeanList directly to get the entry's id and job-hunter
        // key for the details screen.
        intent.putExtra("userId", rowsBeanList.get(position).getId());
        intent.putExtra("jobHunterKey", rowsBeanList.get(position).getJobHunterKey());
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        // Retrying from the loading view runs the same full reload as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The banner is reloaded as well; load more is switched off while page 1 is fetched again,
        // so a load-more request cannot reset refrashType to 2 before the reply arrives.
        iniTAppBannerData();
        refrashType = 1;
        adapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the page whose index the last reply stored in page.
        refrashType = 2;
        initCustomData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 matches the city picker started in onViewClicked, and the picker must
        // also return 9; provinceId and cityId are kept, but requests filter by the stored names.
        if (requestCode == 9 && resultCode == 9) {
            if (data != null) {
                provinceId = data.getStringExtra("provinceId");
                cityId = data.getStringExtra("cityId");
                PreferencesUtil.putPreferences("provinceName", data.getStringExtra("provinceName"));
                PreferencesUtil.putPreferences("cityName", data.getStringExtra("cityName"));
                txtCity.setText(data.getStringExtra("cityName"));
                // The rows are already cleared here, so the first page of the new city is loaded
                // in append mode.
                page = "1";
                refrashType = 2;
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
                initCustomData();
            }
        }
    }

    @OnClick({R.id.img_back, R.id.img_job, R.id.img_posted, R.id.layout_city, R.id.linerlayout_suosou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_job:
                // Tapping resets the icon to its no-new-message image for every user, but only
                // user type 0 is taken to the contact list.
                imgJob.setImageResource(R.mipmap.unmessage_icon);
                if (PreferencesUtil.getUserType() == 0) {
                    OtherUtils.Tiaozhuang(mContext, ContactListActivity.class);
                }
                break;
            case R.id.img_posted:
                mIntent = new Intent(mContext, UserCompanyHomeActivity.class);
                mIntent.putExtra("user_id", PreferencesUtil.getPreferences("userId", ""));
                startActivity(mIntent);
                break;
            case R.id.layout_city:
                mIntent = new Intent(mContext, AreaActivity.class);
                // The picker's reply is handled in onActivityResult under request code 9.
                startActivityForResult(mIntent, 9);
                break;
            case R.id.linerlayout_suosou:
                mIntent = new Intent(mContext, FiterDataActivity.class);
                // The filter screen receives type 2 as an int extra.
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
                break;
        }
    }
}
