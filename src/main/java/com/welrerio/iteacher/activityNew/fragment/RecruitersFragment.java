/*
 * Shows a paged, two-column list of recruiter rows with a header that holds a banner image, a
 * status button and a location-gated entry. HttpUtils requests are handed the fragment's Handler,
 * and responses return as Messages whose what value selects the handler branch. The fields page,
 * refrashType, signStatus and appBean are shared between the request methods and those branches. A
 * refresh resets page to "1" with refrashType 1 so the list is cleared before rows are added,
 * while load-more uses type 2 and appends. initCustomView must run first, because it creates the
 * adapter, footer and header that every later step uses.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.FiterDataActivity;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.activityNew.school.ShowNearbyAnimActivity;
import com.welrerio.iteacher.activityNew.school.adapter.RecruitersAadapter;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersBean;
import com.welrerio.iteacher.bean.AppInitBean;
import com.welrerio.iteacher.bean.SigninBean;
import com.welrerio.iteacher.dialog.JobSignDialog;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.GuideViewUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.GridHeadSpacingItemDecoration;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;
import com.zhy.autolayout.AutoRelativeLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class RecruitersFragment extends BaseFragmentNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as pageIndex and replaced by each page response's next index; "-1" means no further
     * pages, and a refresh or city change resets it to "1".
     */
    private String page = "1";
    /**
     * Passed to the adapter at construction; the handler's size check and jump() read it directly,
     * relying on it being the same list the adapter fills through addData.
     */
    private List<RecruitersBean.DataBean.RowsBean> rowsBeanList;
    private RecruitersAadapter adapter;
    /**
     * Footer holding the LoadingView, kept attached only while the list has no rows.
     */
    private View viewLoading;
    LoadingView mLoadingView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_posted)
    ImageView imgPosted;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.relayout_head)
    RelativeLayout relayoutHead;
    @BindView(R.id.img_job)
    ImageView imgJob;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    Unbinder unbinder;
    ImageView img;
    /**
     * Null until the status response arrives; "1" makes sendSingType return without sending.
     */
    private String signStatus;
    //1为刷新，2为加载
    private int refrashType = 2;
    private String provinceId = "";
    private String cityId = "";
    private Intent mIntent;
    /**
     * Running total of vertical scroll, grown by each dy and used to fade the header background.
     */
    private int mDistanceY;
    private StaggeredGridLayoutManager linearLayoutManager;
    AppInitBean appBean;//=========接口数据================
    private ImageView imageViewBanner;
    private ObjectAnimator objectAnimator;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife nulls bound views on unbind, so a response that lands after
            // onDestroyView is dropped here instead of touching a dead view.
            if (swipeRefreshLayout == null) {
                return;
            }
            switch (msg.what) {
                // Starts a shake on imgJob and keeps the animator so the img_job click can cancel
                // it.
                case 101:
                    LogUtils.i("55555555555555555");
                    objectAnimator = AnimUtils.shakeFactorRestartAnim(imgJob, 1000, 5.0F);
                    break;
                case 1:
                    // Example: a response with next index "3" stores "3", and the next load-more
                    // asks for page 3.
                    page = ((RecruitersBean.DataBean) msg.obj).getNextPageIndex();
                    List<RecruitersBean.DataBean.RowsBean> mList = ((RecruitersBean.DataBean) msg.obj).getRows();
                    // Refresh mode clears the old rows first, then re-enables load-more, which
                    // onRefresh switched off.
                    if (refrashType == 1) {
                        rowsBeanList.clear();
                        adapter.notifyDataSetChanged();
                        adapter.addData(mList);
                        swipeRefreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else if (refrashType == 2) {
                        adapter.addData(mList);
                    }
                    // loadMoreEnd stops further load-more calls; loadMoreComplete allows the next
                    // one.
                    if ("-1".equals(page)) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // With no rows the loading footer is re-added unless already present; once
                    // rows exist every footer is removed.
                    if (rowsBeanList.size() == 0) {
                        if (adapter.getFooterLayoutCount() == 0) {
                            adapter.addFooterView(viewLoading);
                        }
                    } else {
                        adapter.removeAllFooterView();
                    }
                    break;
                case 2:
                    // Only stops the refresh spinner; the list is left as it was.
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                case 3:
                    signStatus = (String) msg.obj;
                    // "0" shows one image; any other value shows the other.
                    if ("0".equals(signStatus)) {
                        img.setImageResource(R.mipmap.jg_zy_qiandao3x);
                    } else {
                        img.setImageResource(R.mipmap.jg_zy_yiqianandao3x);
                    }
                    break;
                case 4:
                    final SigninBean bean = (SigninBean) msg.obj;
                    // Forced to "1" after a successful response so later taps on img return early
                    // in sendSingType.
                    signStatus = "1";
                    if ("0".equals(signStatus)) {
                        img.setImageResource(R.mipmap.jg_zy_qiandao3x);
                    } else {
                        img.setImageResource(R.mipmap.jg_zy_yiqianandao3x);
                    }
                    // Dialog text combines the bean's prompt with its integral value.
                    new JobSignDialog(mContext, bean.getPrompt(), "签到累计积分" + bean.getIntegral() + "分").show();
                    break;
                case 11:
                    // Stored so the banner click listener in addHead can read its slide type and
                    // value.
                    appBean = (AppInitBean) msg.obj;
                    Glide.with(MyApplicaton.getInstance()).load(appBean.getPersonSlide().getImgUrl()).placeholder(R.mipmap.jg_zy_banner3x).into(imageViewBanner);
                    break;
            }
        }
    };

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        // The layout must be set before binding, since ButterKnife binds against contentLayout.
        setXsContentView(R.layout.activity_recruiters);
        unbinder = ButterKnife.bind(this, contentLayout);
        imgBack.setVisibility(View.INVISIBLE);
        GuideViewUtils.isRecruitersGuideView(mContext, layoutCity);
        // Falls back to a fixed label when no cityName has been stored yet.
        if (TextUtils.isEmpty(PreferencesUtil.getPreferences("cityName", ""))) {
            txtCity.setText("全国");
        } else {
            txtCity.setText(PreferencesUtil.getPreferences("cityName", ""));
        }
        // Two columns scrolling vertically, with a spacing decoration of 10 for 2 columns.
        linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new GridHeadSpacingItemDecoration(2, 10, true));
        rowsBeanList = new ArrayList<>();
        adapter = new RecruitersAadapter(mContext, R.layout.recruiters_item, rowsBeanList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);
        // Ties load-more to recyclerView, so nearing the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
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
                mDistanceY += dy;
                int toolbarHeight = relayoutHead.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    // Example: header bottom at 200 and 50 scrolled gives scale 0.25 and alpha
                    // 63.75, cast to 63; past 200 the background stays fully opaque.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = 255 * scale;
                    relayoutHead.getBackground().setAlpha((int) alpha);
                } else {
                    relayoutHead.getBackground().setAlpha(255);
                }
            }
        });
        // Inflated with the RecyclerView's parent only for layout params and not attached, because
        // it goes in as an adapter footer.
        viewLoading = getLayoutInflater().inflate(R.layout.layout_loading, (ViewGroup) recyclerView.getParent(), false);
        mLoadingView = (LoadingView) viewLoading.findViewById(R.id.loadingView);
        // Shown from the start; branch 1 of the handler removes it once rows arrive.
        adapter.addFooterView(viewLoading);
        // The returned view replaces mLoadingView, and passing this routes retries to onRetry.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // addHead must follow adapter creation because it adds a header to the adapter, and must
        // precede the banner request because branch 11 loads into imageViewBanner.
        addHead();
        iniTAppBannerData();
        initSginType();
        // A stored counter above zero starts the shake as soon as the view is built.
        if (PreferencesUtil.getChatRecverMessager("key_key") > 0) {
            handler.sendEmptyMessage(101);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initCustomData() {
        // Handler is passed so the result can be posted back; branch 1 expects a
        // RecruitersBean.DataBean.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // Whatever page currently holds, "1" after a reset or the last next index after a load.
        params.put("pageIndex", page);
        params.put("provinceName", PreferencesUtil.getPreferences("provinceName",""));
        params.put("cityName",PreferencesUtil.getPreferences("cityName",""));
        HttpUtils.getRecruitersList(mContext, params, handler, mLoadingView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume and cleared in onDestroyView; each message bumps the
        // stored counter and posts 101. It returns false.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                PreferencesUtil.putPreferences("key_key", PreferencesUtil.getChatRecverMessager("key_key") + 1);
                handler.sendEmptyMessage(101);
                LogUtils.i("6666666666666666");
                return false;
            }
        });
        //求职者  隐藏管理按钮
        if (!DataUtil.isJobseeker()) {
            // Shown for users other than job seekers, hidden otherwise.
            imgPosted.setVisibility(View.VISIBLE);
        } else {
            imgPosted.setVisibility(View.GONE);
        }
    }
    /**
     * banner图
     */
    private void iniTAppBannerData() {
        // Branch 11 of the handler expects an AppInitBean from this call.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getAPPInit(mContext, params, handler);
    }


    /**
     * 是否签到
     */
    private void initSginType() {
        // Branch 3 of the handler expects the status as a String.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getisSignin(mContext, params, handler);
    }

    private void addHead() {
        // Inflated without a parent because the adapter adds it as a header view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_jobframnet_head, null);
        imageViewBanner = (ImageView) view.findViewById(R.id.imageView3);
        imageViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  0-图片，1-超链接
                if (appBean != null) {
                    // Taps before the banner response, when appBean is still null, are ignored;
                    // only type "1" opens a URL.
                    if ("1".equals(appBean.getPersonSlide().getObjType())) {
                        jumpWeb();
                    }
                }
            }
        });
        img = (ImageView) view.findViewById(R.id.img_sign);
        AutoRelativeLayout layout = (AutoRelativeLayout) view.findViewById(R.id.layout);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSingType();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the nearby screen only with fine location granted; otherwise a toast is
                // shown.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    OtherUtils.Tiaozhuang(mContext, ShowNearbyAnimActivity.class);
                } else {
                    OtherUtils.showToast("请到设置中打开定位权限,才能使用此功能！");
                }
            }
        });
        adapter.addHeaderView(view);
    }

    private void jumpWeb() {
        // Reached only from the banner click, after appBean was checked for null.
        WebURLUtils.openUrl(appBean.getPersonSlide().getObjValue(), mContext);
    }

    /**
     * 签到
     */
    private void sendSingType() {
        // Returns when the status is unknown, before the status response arrives, or already "1",
        // so no request is sent.
        if (TextUtils.isEmpty(signStatus)) {
            return;
        }
        if ("1".equals(signStatus)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("lng", PreferencesUtil.getPreferences("lng", ""));
        params.put("lat", PreferencesUtil.getPreferences("lat", ""));
        params.put("address", PreferencesUtil.getPreferences("adderss", ""));
        params.put("type", "2");//招聘者类型
        HttpUtils.getaddSignin(mContext, params, handler);
    }

    private void jump(int position) {
        Intent intent = new Intent(mContext, RecruitersDetailsActivity.class);
        // Position indexes straight into rowsBeanList.
        intent.putExtra("userId", rowsBeanList.get(position).getId());
        intent.putExtra("jobHunterKey", rowsBeanList.get(position).getJobHunterKey());
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        // A retry from the loading view runs a full refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Also re-requests the banner. Load-more stays off until branch 1 re-enables it, so a
        // scroll cannot append during the reload.
        iniTAppBannerData();
        refrashType = 1;
        adapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends using the next index that the last response stored in page.
        refrashType = 2;
        initCustomData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9 matches the AreaActivity request made in onViewClicked; the same value is
        // expected as the result code.
        if (requestCode == 9 & resultCode == 9) {
            if (data == null) {
                return;
            }
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            // Saved to preferences because initCustomData reads the names from there; provinceId
            // and cityId are only kept in fields.
            PreferencesUtil.putPreferences("provinceName", data.getStringExtra("provinceName"));
            PreferencesUtil.putPreferences("cityName", data.getStringExtra("cityName"));
            txtCity.setText(data.getStringExtra("cityName"));
            page = "1";
            refrashType = 2;
            // The list is cleared here, so appending mode loads the first page for the new city
            // into an empty list.
            rowsBeanList.clear();
            adapter.notifyDataSetChanged();
            initCustomData();
        }
    }

    @OnClick({R.id.layout_city, R.id.linerlayout_suosou, R.id.img_job, R.id.img_posted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_city:
                mIntent = new Intent(mContext, AreaActivity.class);
                // Started for result; the answer is handled in onActivityResult with code 9.
                startActivityForResult(mIntent, 9);
                break;
            case R.id.img_posted://发布岗位
                mIntent = new Intent(mContext, UserCompanyHomeActivity.class);
                mIntent.putExtra("user_id", PreferencesUtil.getPreferences("userId", ""));
                startActivity(mIntent);
                break;
            case R.id.linerlayout_suosou:
                mIntent = new Intent(mContext, FiterDataActivity.class);
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
                break;
            case R.id.img_job://消息界面
                // Removing the counter means the next initCustomView will not start the shake; any
                // running shake is cancelled as well.
                PreferencesUtil.removeKey("key_key");
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                // Only user type 0 opens the contact list; other types only reset the counter.
                if (PreferencesUtil.getUserType() == 0) {
                    OtherUtils.Tiaozhuang(mContext, ContactListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the global listener so new messages stop posting to this fragment's handler, then
        // releases the ButterKnife bindings.
        RongIM.setOnReceiveMessageListener(null);
        unbinder.unbind();
    }
}
