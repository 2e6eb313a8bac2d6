/*
 * Fragment for the Discover tab: a pull-to-refresh, paged RecyclerView of posts fetched with
 * getShiYuNewlist, plus a header with date, image and a rising count fetched with
 * getQuestionNewIndex. Two tabs set isRecommend to "1" or "0" and restart loading through
 * onRefresh, which resets the page and marks the next response as a replacement. getListData's
 * handler reads refrashType to choose between replacing and appending rows, and stores the
 * server's next page index in page for the following load-more. Row callbacks from
 * CommunityAdapter open detail, report and image-browser screens, or send praise and collection
 * requests and write the server's returned status back into the row bean.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.SlideDetailsActivity;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.fragment.adapter.CommunityAdapter;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.bean.LabellingBean;
import com.welrerio.iteacher.bean.QuestionNewIndexBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.RiseNumberTextView;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.browser.MNImageBrowser;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发现
 */
public class CommunityFragment extends BaseFragmentNew implements
        LoadingView.OnRetryListener, CommunityAdapter.ItemCallback, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.txt_title)
    TextView mTtxtTitle;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.txt_knowledge_key)
    TextView txtKnowledgeKey;
    @BindView(R.id.line_knowledge_key)
    View lineKnowledgeKey;
    @BindView(R.id.txt_classic_topic)
    TextView txtClassiTopic;
    @BindView(R.id.line_classic_topic)
    View lineClassicTopic;
    @BindView(R.id.recyclerView)
    RecyclerView rvListCommunity;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.contents)
    TextView mContents;
    @BindView(R.id.img_posted)
    ImageView imgPosted;
    @BindView(R.id.tab_image)
    ImageView mTabImage;
    @BindView(R.id.tv_rise_num)
    RiseNumberTextView tvRiseNum;
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;

    private DialogUtil dialogUtil;
    private Dialog mDialog;
    private View viewHeader;
    private ImageView mImag;
    private TextView mMonth;

    private List<DiaryBeanV5.DataBean.RowsBean> mCommunityList = new ArrayList<>();
    private CommunityAdapter mCommunityAdapter = null;
    private Intent mIntent;
    /**
     * Page index sent with the next list request; reset to "1" on refresh and replaced by the
     * server's next index after each response, where "-1" means no further pages.
     */
    private String page = "1";

    /**
     * Read by getListData's handler: 0 clears the list before adding rows, 1 appends them;
     * onRefresh and onLoadMoreRequested set it before each request.
     */
    private int refrashType = 1; // 0为下拉刷新，1为上拉加载

    private MainActivityNew mainActivityNew;

    /**
     * Sent as isRecommend in every list request; set only by showFragment, so it stays null until
     * a tab is chosen.
     */
    private String isRecommend; // 1为专业知识(默认)，0为班级话题
    private List<LabellingBean.DataBean> communityTabBeanList = new ArrayList<>();
    private TextView mDay;
    private TextView mWeek;
    /**
     * Last header response; kept so the guide-read button can open its link later.
     */
    private QuestionNewIndexBean.DataBean mQuestionNewIndexBean;

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    /**
     * Bound to contentLayout in initCustomView; unbinder1 is bound to the root view in
     * onCreateView, and onDestroyView releases both.
     */
    Unbinder unbinder;

    Unbinder unbinder1;

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_community);
        // Binding must come before any of the @BindView fields below are touched, or they are
        // still null.
        unbinder = ButterKnife.bind(this, contentLayout);

        mImgBack.setVisibility(View.INVISIBLE);
        mTtxtTitle.setText("发现");

        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Lets onOffsetChanged turn pull-to-refresh on and off as the app bar collapses.
        mAppBarLayout.addOnOffsetChangedListener(this);

        // The field is replaced by what loadingGlobal returns; its retry callback is this
        // fragment, so a retry runs onRetry and then onRefresh.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rvListCommunity.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is built on mCommunityList itself, which is why getListData can clear that
        // list and then call addData to replace the rows.
        mCommunityAdapter = new CommunityAdapter(mCommunityList);
        mCommunityAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCommunityAdapter.openLoadAnimation(0);
        rvListCommunity.setAdapter(mCommunityAdapter);
        // Scrolling near the end of rvListCommunity makes the adapter call onLoadMoreRequested.
        mCommunityAdapter.setOnLoadMoreListener(this, rvListCommunity);
        mCommunityAdapter.setOnItemCallback(this);

        // The header is inflated without a parent; its views are cached in fields so
        // addHeadCommunity can fill them on every response.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.community_head, null);
        mImag = (ImageView) viewHeader.findViewById(R.id.imag);
        mMonth = (TextView) viewHeader.findViewById(R.id.month);
        mDay = (TextView) viewHeader.findViewById(R.id.day);
        mWeek = (TextView) viewHeader.findViewById(R.id.week);
        mCommunityAdapter.addHeaderView(viewHeader);

    }

    /**
     * Counts tvRiseNum up to count over 1500 ms; for example, count 128 animates the text up to
     * 128 in 1.5 seconds.
     */
    public static void animText(final RiseNumberTextView tvRiseNum, int count) {
        tvRiseNum.withNumber(count);
        tvRiseNum.setDuration(1500L);
        tvRiseNum.start();
    }

    /**
     * Fetches the header data; the handler fills the header image and date fields directly and
     * then checks menuList separately for each of count, contents and image, so each of those
     * views is shown or hidden on its own.
     */
    @SuppressLint("HandlerLeak")
    private void addHeadCommunity() {
        RequestParams params = new RequestParams();
        HttpUtilsV213.getQuestionNewIndex(getActivity(), params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mQuestionNewIndexBean = (QuestionNewIndexBean.DataBean) msg.obj;
                Glide.with(mContext).load(mQuestionNewIndexBean.getUrl()).asBitmap().into(mImag);
                mMonth.setText(mQuestionNewIndexBean.getMonth());
                mDay.setText(mQuestionNewIndexBean.getDay());
                mWeek.setText(mQuestionNewIndexBean.getWeek());
                if (mQuestionNewIndexBean != null && mQuestionNewIndexBean.getMenuList() != null && StringUtil.isNotBlankAndEmpty(mQuestionNewIndexBean.getMenuList().getCount())) {
                    // The count string is parsed as an int for the animation; for example, "128"
                    // gives animText(tvRiseNum, 128) and makes the view visible.
                    animText(tvRiseNum, Integer.parseInt(mQuestionNewIndexBean.getMenuList().getCount()));
                    tvRiseNum.setVisibility(View.VISIBLE);
                } else {
                    tvRiseNum.setVisibility(View.GONE);
                }
                if (mQuestionNewIndexBean != null && mQuestionNewIndexBean.getMenuList() != null && StringUtil.isNotBlankAndEmpty(mQuestionNewIndexBean.getMenuList().getContents())) {
                    mContents.setText(mQuestionNewIndexBean.getMenuList().getContents());
                    mContents.setVisibility(View.VISIBLE);
                } else {
                    mContents.setVisibility(View.GONE);
                }
                if (mQuestionNewIndexBean != null && mQuestionNewIndexBean.getMenuList() != null && StringUtil.isNotBlankAndEmpty(mQuestionNewIndexBean.getMenuList().getImage())) {
                    Glide.with(mContext).load(mQuestionNewIndexBean.getMenuList().getImage()).asBitmap().into(mTabImage);
                }
            }
        });
    }

    @Override
    protected void initCustomData() {
        if (communityTabBeanList != null && communityTabBeanList.size() <= 0) {
        }
        // Selecting the first tab also sets isRecommend and starts the first list load.
        showFragment(0);

    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    /**
     * Both tabs are reset to grey with hidden underlines, then the chosen one is highlighted; an
     * index other than 0 or 1 leaves both grey and loads nothing.
     */
    public void showFragment(int index) {
        txtKnowledgeKey.setTextColor(ContextCompat.getColor(mContext, R.color.c_a1a0));
        lineKnowledgeKey.setVisibility(View.GONE);
        txtClassiTopic.setTextColor(ContextCompat.getColor(mContext, R.color.c_a1a0));
        lineClassicTopic.setVisibility(View.GONE);
        switch (index) {
            case 0: // 专业知识
                txtKnowledgeKey.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                lineKnowledgeKey.setVisibility(View.VISIBLE);
                try {
                    isRecommend = "1";
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1: // 班级话题
                txtClassiTopic.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                lineClassicTopic.setVisibility(View.VISIBLE);
                try {
                    isRecommend = "0";
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Requests one page for the given tab with the current page index; the handler first saves the
     * next page index, then replaces or appends rows according to refrashType, and finally tells
     * the adapter whether more pages remain. For example, page "1" with a response next index of
     * "2" makes the next load-more request page 2, while "-1" ends loading with loadMoreEnd.
     */
    private void getListData(String isRecommend) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("isRecommend", isRecommend);
        HttpUtilsV213.getShiYuNewlist(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DiaryBeanV5.DataBean CommunityList = (DiaryBeanV5.DataBean) msg.obj;
                page = CommunityList.getNextPageIndex();
                if (refrashType == 0) {

                    // Clearing the list shared with the adapter makes the new rows replace the old
                    // ones instead of following them.
                    mCommunityList.clear();
                    mCommunityAdapter.addData(CommunityList.getRows());
                    mCommunityAdapter.notifyDataSetChanged();

                    // Load-more was turned off in onRefresh so it could not start during the
                    // refresh; it is turned back on only after the first page has arrived.
                    mCommunityAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    mCommunityAdapter.addData(CommunityList.getRows());
                }
                // page was just set from this response, so the end check uses the server's next
                // index and not the page that was requested.
                if (page.equals("-1")) {
                    mCommunityAdapter.loadMoreEnd();
                } else {
                    mCommunityAdapter.loadMoreComplete();
                }
            }
        }, mLoadingView);
    }

    /**
     * Marks the next response as a replacement, turns off load-more, restarts from page "1", and
     * reloads the header along with the list.
     */
    @Override
    public void onRefresh() {
        if (refrashType != 0) {
            refrashType = 0;
        }
        mCommunityAdapter.setEnableLoadMore(false);
        page = "1";
        getListData(isRecommend);
        addHeadCommunity();
    }

    /**
     * Appends the page stored from the last response; page is not reset here.
     */
    @Override
    public void onLoadMoreRequested() {
        if (refrashType != 1) {
            refrashType = 1;
        }
        getListData(isRecommend);
    }

    @Override
    public void onItemHeadClicked(DiaryBeanV5.DataBean.RowsBean item, int position) {
        DataUtil.startIsRealname(mContext, item.getUserId(), item.getIsRealname(), DiaryDetailActivityV5.class);
    }

    /**
     * Type "2" opens the slide detail screen and "3" opens the image-text detail screen, each
     * given the post id and type; other types do nothing.
     */
    @Override
    public void onItemDetailsClicked(DiaryBeanV5.DataBean.RowsBean item, int position) {
        if (item != null) {
            switch (item.getType()) {
                case "2":
                    mIntent = new Intent(mContext, SlideDetailsActivity.class);
                    mIntent.putExtra("weiboId", item.getId());
                    mIntent.putExtra("objType", item.getType());
                    startActivity(mIntent);
                    break;
                case "3":
                    mIntent = new Intent(mContext, ImageTextDetailsActivity.class);
                    mIntent.putExtra("weiboId", item.getId());
                    mIntent.putExtra("objType", item.getType());
                    startActivity(mIntent);
                    break;
            }
        }

    }

    @Override
    public void onItemBannerClicked(int postion, Banner banner, ArrayList<String> listUrl) {
        MNImageBrowser.showImageBrowser(getActivity(), banner, postion, listUrl);
    }

    /**
     * The share dialog receives the current collection state; its first button sends that status,
     * so the server can toggle it, and stores the status the server returns, while the second
     * button opens the report screen with objType "1".
     */
    @Override
    public void onItemShareClicked(final DiaryBeanV5.DataBean.RowsBean item, int position) {
        if (item != null) {
            final ShareDialog shareDialog = new ShareDialog(mContext, ShareBean.getShiYuListInstance(mContext, item.getShareInfo()));
            shareDialog.showShareDialog(item.getIsCollection(), new View.OnClickListener() {
                @SuppressLint("HandlerLeak")
                @Override
                public void onClick(View v) {
                    RequestParams params = new RequestParams();
                    params.put("weiboId", item.getId());
                    params.put("objType", item.getType());
                    params.put("status", item.getIsCollection());
                    HttpUtils.getaddCollection(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            item.setIsCollection((String) msg.obj);
                        }
                    });
                    shareDialog.dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, TipOffActivity.class);
                    mIntent.putExtra("weiboId", item.getId());
                    mIntent.putExtra("objType", "1");
                    startActivity(mIntent);
                    shareDialog.dismissDialog();
                }
            });
        }

    }

    /**
     * Comments always open the image-text detail screen, whatever the post type.
     */
    @Override
    public void onItemPingLunClicked(DiaryBeanV5.DataBean.RowsBean item, int position) {
        mIntent = new Intent(mContext, ImageTextDetailsActivity.class);
        mIntent.putExtra("objType", item.getType());
        mIntent.putExtra("weiboId", item.getId());
        startActivity(mIntent);
    }

    /**
     * Sends the current praise status; on response the icon and animations are shown, the count
     * string is raised by one (for example "12" becomes "13"), the returned status is stored, and
     * the row is redrawn.
     */
    @Override
    public void onItemZanClicked(final DiaryBeanV5.DataBean.RowsBean bean, final int position, final ImageView imgZan, final TextView txtNum) {
        RequestParams params = new RequestParams();
        params.put("weiboId", bean.getId());
        params.put("objType", "0");
        params.put("status", bean.getIsPraise());
        HttpUtils.getZan(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                imgZan.setImageResource(R.mipmap.zan_selector_icon);
                AnimUtils.showImageZan(getActivity(), imgZan, R.mipmap.zan_small_icon);
                AnimUtils.showTextZan(getActivity(), txtNum, 13);
                int num = Integer.parseInt(bean.getPraiseCount()) + 1;
                bean.setPraiseCount(num + "");
                bean.setIsPraise((String) msg.obj);
                mCommunityAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The two tab areas switch lists; the post button lazily creates DialogUtil and caches the
     * host activity, then maps the dialog's three buttons to startPostedActivitys(1), (2) and (3),
     * each closing the dialog.
     */
    @OnClick({R.id.rl_knowledge_key, R.id.rl_classic_topic, R.id.img_posted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_knowledge_key: // 专业知识
                showFragment(0);
                break;
            case R.id.rl_classic_topic: // 班级话题
                showFragment(1);
                break;
            case R.id.img_posted: // 发布
                if (dialogUtil == null) {
                    dialogUtil = new DialogUtil(getActivity());
                }
                if (mainActivityNew == null) {
                    mainActivityNew = (MainActivityNew) getActivity();
                }
                mDialog = dialogUtil.showPostedDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainActivityNew.startPostedActivitys(1);
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainActivityNew.startPostedActivitys(2);
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainActivityNew.startPostedActivitys(3);
                        mDialog.dismiss();
                    }
                });
                dialogUtil.openPublishVew(getActivity());
                mDialog.show();
                break;
        }
    }

    /**
     * Resets to a fresh first-page load and reselects the first tab through initCustomData.
     */
    public void setData() {
        refrashType = 0;
        page = "1";
        initCustomData();
    }

    /**
     * Each return to the fragment reloads the header, shows the post button only for a logged-in
     * user, and refreshes the current tab from page one.
     */
    @Override
    public void onResume() {
        super.onResume();
        addHeadCommunity();
        if (MyApplicaton.getInstance().isLogin()) {
            imgPosted.setVisibility(View.VISIBLE);
        } else {
            imgPosted.setVisibility(View.GONE);
        }
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
    }

    /**
     * Binds the root view returned by the base class; this binding is what unbinder1 releases in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Opens the header's link only when the last header response has a non-blank href; before any
     * response nothing happens.
     */
    @OnClick(R.id.guide_read_button)
    public void onViewClicked() {
        if (mQuestionNewIndexBean != null && mQuestionNewIndexBean.getMenuList() != null && StringUtil.isNotBlankAndEmpty(mQuestionNewIndexBean.getMenuList().getHref())) {
            WebURLUtils.openUrl(mQuestionNewIndexBean.getMenuList().getHref(), getActivity());
        }
    }

    /**
     * An offset of 0 means the app bar is fully expanded; any negative offset disables
     * pull-to-refresh so a downward drag expands the bar rather than starting a refresh.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset >= 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }
}
