/*
 * Shows a paged list of collected posts and lets the user open, share, like, report or uncollect
 * each one. initCustomData sends the current page index to HttpUtils.getCollectionsList, and the
 * reply arrives on handler as a DataBean. refrashType decides whether that reply replaces the list
 * (refresh or retry) or is appended to it (load more), and the next page index in the reply
 * becomes the page sent next time. Adapter callbacks lead to a detail screen chosen by post type,
 * a share dialog, a like request, or a reused confirmation dialog that removes the entry once the
 * server answers.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.DiaryCollectionAdapterV5;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.DynamicsDetailsActivtiy;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.SlideDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.VideoDetailsActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.browser.MNImageBrowser;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DiaryCollectionListActivityV5 extends BaseActivityNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildLongClickListener, DiaryCollectionAdapterV5.ItemCallback,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to the adapter, and the code clears it and removes entries
     * from it directly, so the adapter must keep showing this list.
     */
    private List<DiaryCollectionBeanV5.DataBean.RowsBean> mList = new ArrayList<>();
    private DiaryCollectionAdapterV5 adapter = null;
    /**
     * Page index to request next, kept as a string: "1" starts again from the first page, and "-1"
     * in a reply means no pages are left.
     */
    private String page = "1";
    /**
     * 0 means the next reply replaces the list and 1 means it is appended; starting at 1 makes the
     * first load append to the empty list.
     */
    private int refrashType = 1;
    private UniversalDialog dialog;
    private Intent mIntent;
    // Position of the item the reused cancel dialog currently refers to
    private int cancelPosition;

    /**
     * Receives the list replies from getCollectionsList; only what == 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    DiaryCollectionBeanV5.DataBean bean = (DiaryCollectionBeanV5.DataBean) msg.obj;
                    // Stored before branching so the next load-more request asks for the page the
                    // server pointed to.
                    page = bean.getNextPageIndex();
                    if (refrashType == 0) {
                        // Clearing first makes a refresh replace the rows, and load more, which
                        // onRefresh switched off so no page request could mix with the refresh, is
                        // switched back on here.
                        mList.clear();
                        adapter.addData(bean.getRows());
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(bean.getRows());
                    }

                    // "-1" makes loadMoreEnd show the end footer and stop further requests; any
                    // other value lets the next scroll to the bottom call onLoadMoreRequested
                    // again.
                    if (page.equals("-1")) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true; //透明状态栏
        supportFullScreen = true;//支持全屏模式
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        // The layout must be set and bound before any of the bound views are used below.
        setXsContentView(R.layout.fragment_collection_diary_v5);
        ButterKnife.bind(this);
        MyApplicaton.getInstance().startLoginActivity(this);
        // The field is replaced by the view returned here, and that returned view is the one later
        // passed to HttpUtils.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("社区收藏");
        mSwipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DiaryCollectionAdapterV5(mList,this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildLongClickListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemCallback(this);
    }

    @Override
    protected void initCustomData() {
        // Used for the first load, refresh, load more and setData; whether the reply replaces or
        // extends mList depends on refrashType when it arrives.
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        HttpUtils.getCollectionsList(this, params, handler, mLoadingView);
    }

    @Override
    public void onRetry() {
        // Retry goes through the refresh path, so the reply replaces whatever the list held.
        onRefresh();
    }

    /**
     * If three pages have loaded, page holds the index the last reply gave; this resets it to "1",
     * and with refrashType at 0 the reply clears mList.
     */
    @Override
    public void onRefresh() {
        if (refrashType != 0) {
            refrashType = 0;
        }
        adapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (refrashType != 1) {
            refrashType = 1;
        }
        initCustomData();
    }

    @Override
    public void onItemHeadClicked(DiaryCollectionBeanV5.DataBean.RowsBean item, int position) {
        DataUtil.startIsRealname(mContext, item.getUserId(), item.getIsRealname(), DiaryDetailActivityV5.class);
    }

    @Override
    public void onItemDetailsClicked(DiaryCollectionBeanV5.DataBean.RowsBean item, int position) {
        if (item != null) {
            // Type "0" splits on whether the post has at least one picture (image-text detail) or
            // none (dynamics detail), "1" opens video and "2" slides; any other type opens
            // nothing. Each screen gets weiboId and objType.
            switch (item.getType()) {
                case "0": {
                    //0:图文 1：视频 2:幻灯片
                    if (item.getPictures() != null && item.getPictures().size() > 0) {
                        mIntent = new Intent(this, ImageTextDetailsActivity.class);
                        mIntent.putExtra("weiboId", item.getId());
                        mIntent.putExtra("objType", item.getType());
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(this, DynamicsDetailsActivtiy.class);
                        mIntent.putExtra("weiboId", item.getId());
                        mIntent.putExtra("objType", item.getType());
                        startActivity(mIntent);
                    }
                }
                break;
                case "1":
                    mIntent = new Intent(this, VideoDetailsActivity.class);
                    mIntent.putExtra("weiboId", item.getId());
                    mIntent.putExtra("objType", item.getType());
                    startActivity(mIntent);
                    break;
                case "2":
                    mIntent = new Intent(this, SlideDetailsActivity.class);
                    mIntent.putExtra("weiboId", item.getId());
                    mIntent.putExtra("objType", item.getType());
                    startActivity(mIntent);
                    break;

            }
        }
    }

    @Override
    public void onItemBannerClicked(int position, Banner banner, ArrayList<String> picturesBeanList) {
        MNImageBrowser.showImageBrowser(this, banner, position, picturesBeanList);
    }

    @Override
    public void onItemShareClicked(DiaryCollectionBeanV5.DataBean.RowsBean item, int position) {
        if (item != null) {
            // The dialog is built from the item's share info and receives its current collection
            // state and two listeners: the first toggles collection, the second opens the report
            // screen.
            ShareDialog shareDialog = new ShareDialog(mContext, ShareBean.getShiYuCollectionListInstance(mContext, item.getShareInfo()));
            shareDialog.showShareDialog(item.getIsCollection(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RequestParams params = new RequestParams();
                            params.put("weiboId", item.getId());
                            params.put("objType", item.getType());
                            // The current state is sent as status, and the string in the reply is
                            // stored back on the item, so the next toggle sends the new state.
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
                        public void onClick(View view) {
                            Intent mIntent = new Intent(mContext, TipOffActivity.class);
                            mIntent.putExtra("weiboId", item.getId());
                            // The report screen gets objType "1" whatever the item's own type is.
                            mIntent.putExtra("objType", "1");
                            startActivity(mIntent);
                            shareDialog.dismissDialog();
                        }
                    });
        }
    }

    @Override
    public void onItemZanClicked(DiaryCollectionBeanV5.DataBean.RowsBean bean, int position, ImageView imgZan, TextView txtNum) {
        RequestParams params = new RequestParams();
        params.put("weiboId", bean.getId());
        params.put("objType", "0");
        // The current praise state is sent as status; the reply updates the icon, plays both
        // animations and stores the reply value as the new praise state.
        params.put("status", bean.getIsPraise());
        HttpUtils.getZan(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                imgZan.setImageResource(R.mipmap.zan_selector_icon);
                AnimUtils.showImageZan(DiaryCollectionListActivityV5.this, imgZan, R.mipmap.zan_small_icon);
                AnimUtils.showTextZan(DiaryCollectionListActivityV5.this, txtNum, 13);
                // The stored count is parsed, raised by one and stored back as text, so "12"
                // becomes "13".
                int i = Integer.parseInt(bean.getPraiseCount());
                i++;
                bean.setPraiseCount(i + "");
                bean.setIsPraise((String) msg.obj);
            }
        });
    }

    /**
     * Reloads from page "1" without touching refrashType, so the reply is appended or replaces the
     * list according to the last mode set.
     */
    public void setData() {
        page = "1";
        initCustomData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * A long press on an item's child view asks to cancel that collection; false is returned.
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        cancelCollection(adapter, position);
        return false;
    }

    private void cancelCollection(final BaseQuickAdapter adapter, final int position) {
        // The dialog and its listener are built once and reused, so the listener reads this field
        // instead of a captured position, which would stay at the first press's value.
        cancelPosition = position;
        // The listener is created only on the first call and keeps the adapter passed then.
        if (dialog == null) {
            dialog = new UniversalDialog(this, new CallBackDetailListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.txt_canle_dilogSearch:
                            dialog.dismiss();
                            break;
                        case R.id.txt_supei_dilogSearch:
                            // The adapter has no header, so the adapter position is the mList
                            // index and position 3 removes mList.get(3).
                            final int index = cancelPosition;
                            RequestParams params = new RequestParams();
                            params.put("weiboId", mList.get(index).getId());
                            params.put("objType", mList.get(index).getType());
                            // Removal always sends status "1" rather than the item's current
                            // collection state.
                            params.put("status", "1");
                            HttpUtils.getaddCollection(DiaryCollectionListActivityV5.this, params, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // The row leaves mList only after the server replies, using
                                    // the index captured when confirm was pressed, and the whole
                                    // list is then redrawn.
                                    mList.remove(index);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            dialog.dismiss();
                            break;
                    }
                }
            });
            dialog.show();
            // Button texts and heading are set only once, when the dialog is first created; later
            // calls just show it again.
            dialog.setLeft("取消");
            dialog.setRight("确定");
            dialog.setBiaoti("提示");
        } else {
            dialog.show();
        }
        // The message is set again on every call, after the dialog is shown.
        dialog.setTitle("确定取消当前日记收藏吗？");
    }
}
