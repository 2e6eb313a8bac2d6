/*
 * Shows the detail page for one picture post. The pictures appear in an auto-playing banner inside
 * an expandable header, and a paged comment list sits below it, with a bottom bar for commenting
 * and praise. onCreate binds the views and adds the post header to the comment adapter, then
 * requests the post details and the first page of comments. Network results come back through
 * Handlers. They fill the shared bean, which holds the details, and page, the next comment page.
 * Scrolling the expandable layout fades the toolbar in, and banner taps toggle the bars for a
 * full-screen view.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.CommentDetailsListAdapter;
import com.welrerio.iteacher.base.BaseActivity;
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.view.GlideImageBanderLoader;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ScrollRecyclerView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.browser.MNImageBrowser;
import com.welrerio.iteacher.view.expandable.ExpandableHeader;
import com.welrerio.iteacher.view.expandable.ExpandableLayout;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;
import com.youth.banner.Banners;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for loading-view retry, banner click, comment praise, adapter load-more and
 * expandable-layout scroll. It is also the Runnable posted to the toolbar so bar heights are read
 * after layout.
 */
public class SlideDetailsActivity extends BaseActivity implements LoadingView.OnRetryListener,
        OnBannerListener, CommentDetailsListAdapter.ItemCallback, BaseQuickAdapter.RequestLoadMoreListener,
        Runnable, ExpandableLayout.OnLayoutScrollListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banners banner;
    @BindView(R.id.title_simpleDraweeView)
    SimpleDraweeView titleSimpleDraweeView;
    @BindView(R.id.txt_title_name)
    TextView txtTitleName;
    @BindView(R.id.more_iv)
    ImageView ivMore;
    @BindView(R.id.toolbarLayout)
    RelativeLayout mToolbarLayout;
    @BindView(R.id.statusBar)
    View mStatusView;
    @BindView(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @BindView(R.id.exp_layout)
    ExpandableLayout mExpLayout;
    @BindView(R.id.exp_header)
    ExpandableHeader mExpHeader;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter at construction; the comment-send callback checks its
     * size to decide between inserting one row and reloading the page.
     */
    private List<CommentBean.DataBean.RowsBean> mCommentList = new ArrayList<>();
    private CommentDetailsListAdapter mAdapter;
    private LinearLayout headHeightLayout;
    private TextView txtTag, txtHeadings, txtName, txtTime, txtContent;
    private Button imgAttention;
    private SimpleDraweeView simpledraweeview;
    /**
     * Post details; null until the details response arrives, which is why the click handlers check
     * it first.
     */
    private ShiYuDetailsBean.DataBean bean;
    private DialogUtil dialogUtil;
    /**
     * Index of the next comment page as the server returns it; starts at "1" and becomes "-1" once
     * the server reports no further pages.
     */
    private String page = "1";
    @BindView(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;
    private View viewNull;
    @BindView(R.id.txt_attention)
    TextView txtAttention;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_zan)
    TextView txtZan;
    @BindView(R.id.zan_img)
    ImageView zanImg;

    /**
     * Receives comment pages as what == 1, both from getCommentList and from the adapter, which is
     * given this same handler; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //评论
                    CommentBean.DataBean bean = (CommentBean.DataBean) msg.obj;
                    page = bean.getNextPageIndex();
                    mAdapter.addData(bean.getRows());

                    // Example: a reply with nextPageIndex "3" ends this load-more round normally
                    // and the next request sends pageIndex 3; "-1" calls loadMoreEnd so no further
                    // page is requested.
                    if (page.equals("-1")) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    try {
                        // Only an empty but non-null rows list shows the placeholder header; any
                        // non-empty or null rows list removes it. Header add/remove exceptions are
                        // caught so the page still renders.
                        if (bean.getRows() != null && bean.getRows().size() <= 0) {
                            mAdapter.addHeaderView(viewNull);
                        } else {
                            mAdapter.removeHeaderView(viewNull);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Read from the launching Intent on every call; null when the extra is absent.
     */
    private String getObjType() {
        return getIntent().getStringExtra("objType");
    }

    private String getWeiboId() {
        return getIntent().getStringExtra("weiboId");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_details);
        ButterKnife.bind(this);
        // The field is replaced by the view returned from the wrapper, and that returned view is
        // the one passed to the details request.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // Inflated without a parent so it can later be added to or removed from the adapter as a
        // header.
        viewNull = LayoutInflater.from(SlideDetailsActivity.this).inflate(R.layout.layout_conmment_kong, null);
        // 设置状态栏透明
        DataUtil.setTranslucentMode(this);
        // 设置toolbar透明
        mToolbarLayout.setAlpha(0);
        // 设置statusBar透明度
        mStatusView.setAlpha(0.8f);
        //页面跳转显示问题
        mToolbarRl.setAlpha(0.8f);

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives objType, weiboId and the shared handler, so it can post comment
        // pages to the same place as getCommentList.
        mAdapter = new CommentDetailsListAdapter(R.layout.comment_item, mCommentList, this, getObjType(), getWeiboId(), handler);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
        mAdapter.openLoadAnimation(4);
        // Each load-more event calls getCommentList, which sends whatever page currently holds.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // 设置状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the placeholder takes the real status bar height, which run()
            // later adds to the toolbar height.
            mStatusView.getLayoutParams().height = DataUtil.getStatusBarHeight(this);
        }

        // 设置关联，必须设置，否则滑动不能关联！
        mExpLayout.setUpWithHeader(mExpHeader);
        mExpLayout.setOnLayoutScrollListener(this);

        // 设置头部高度
        mExpHeader.setHeight(DataUtil.getScreenHeigh(this));

        //显示问题
        mToolbarRl.post(SlideDetailsActivity.this);
        // Must run after mAdapter exists, since it adds a header to it, and before getHeadList so
        // the header views are set when the details arrive.
        addHand();

        getHeadList();


        // First comment request, sent with page "1".
        getCommentList();

    }

    /**
     * Inflates the post header and keeps its views in fields for the details handler. It also
     * wires the avatar and follow clicks, then adds the header as the adapter's first header.
     */
    private void addHand() {
        View view = LayoutInflater.from(this).inflate(R.layout.include_head_image_details_layout, null);
        headHeightLayout = view.findViewById(R.id.head_height_ll);
        txtTag = view.findViewById(R.id.txt_tag);
        txtHeadings = view.findViewById(R.id.txt_headings);
        txtName = view.findViewById(R.id.txt_name);
        txtTime = view.findViewById(R.id.txt_time);
        txtContent = view.findViewById(R.id.txt_content);
        imgAttention = view.findViewById(R.id.img_attention);
        simpledraweeview = view.findViewById(R.id.simpledraweeview);
        simpledraweeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Avatar taps do nothing until the details have loaded.
                if (bean != null) {
                    DataUtil.startIsRealname(mContext, bean.getUserId(), bean.getIsRealname(),
                            DiaryDetailActivityV5.class);
                }
            }
        });
        imgAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGuanzhu();
            }
        });
        mAdapter.addHeaderView(view);
    }

    /**
     * Toggles following the author. If isAttention is "1" it sends status "0", otherwise "1". The
     * returned string becomes the new isAttention, and the button label is then refreshed.
     */
    private void sendGuanzhu() {
        if (bean != null) {
            RequestParams params = new RequestParams();
            if (bean.getIsAttention().equals("1")) {
                params.put("status", "0");
            } else {
                params.put("status", "1");
            }
            params.put("beuserId", bean.getUserId());
            HttpUtils.getchangeAttention(SlideDetailsActivity.this, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    bean.setIsAttention((String) msg.obj);
                    setAttentionStatus();
                }
            });
        }
    }

    /**
     * Retry reloads only the post details; the comment list is not re-requested.
     */
    @Override
    public void onRetry() {
        getHeadList();
    }

    /**
     * Requests the details with weiboId and objType sent as "type". The handler then fills the
     * toolbar, banner, header, bottom counters, follow button and praise state from the result.
     */
    @SuppressLint("HandlerLeak")
    private void getHeadList() {
        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        params.put("type", getObjType());
        HttpUtilsV213.getHuanDengDetails(SlideDetailsActivity.this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (ShiYuDetailsBean.DataBean) msg.obj;
                if (bean != null) {
                    final List<ShiYuDetailsBean.DataBean.PicturesBean> picturesList = bean.getPictures();
                    txtTitleName.setText(bean.getDiyName());
                    simpledraweeview.setVisibility(View.VISIBLE);
                    titleSimpleDraweeView.setImageURI(Uri.parse(bean.getUserImgUrl()));

                    // Collects the image URLs in picture order; the banner shows them in that
                    // order.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < picturesList.size(); i++) {
                        ShiYuDetailsBean.DataBean.PicturesBean slideListBean = picturesList.get(i);
                        list.add(slideListBean.getImgUrl());
                    }
                    banner.setImageLoader(new GlideImageBanderLoader(SlideDetailsActivity.this));
                    // Delay between slides, in milliseconds.
                    banner.setDelayTime(2000);
                    banner.setImages(list);
                    banner.start();
                    // A slide tap opens the image browser at the tapped position over the full
                    // picture list.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            MNImageBrowser.showImageBrowser(SlideDetailsActivity.this, banner, position,
                                    DataUtil.getToStringList(picturesList));
                        }
                    });


                    txtName.setText(bean.getDiyName());
                    txtTime.setText(bean.getFormatTime());
                    simpledraweeview.setImageURI(Uri.parse(bean.getUserImgUrl()));
                    // This header shows only author name, time and avatar; tag, headings and
                    // content stay hidden.
                    txtTag.setVisibility(View.GONE);
                    txtHeadings.setVisibility(View.GONE);
                    txtContent.setVisibility(View.GONE);
                    txtComment.setText(bean.getCommentCount());
                    // The view count is shown in the view bound as txtAttention.
                    txtAttention.setText(bean.getViewCount());
                    // The follow button is hidden on one's own post and when isRealname is "0";
                    // otherwise it is shown.
                    if (bean.getIsMyself().equals("1")) {//自己
                        imgAttention.setVisibility(View.GONE);
                    } else {
                        if (bean.getIsRealname().equals("0")) {
                            imgAttention.setVisibility(View.GONE);
                        } else {
                            imgAttention.setVisibility(View.VISIBLE);
                        }
                    }
                    setAttentionStatus();
                    // A filled icon when isPraise is "1", the outline icon otherwise; both pass
                    // the praise count.
                    if (bean.getIsPraise().equals("1")) {//点
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZan, R.mipmap.zan_small_icon, 0, bean.getPraiseCount());
                    } else {//没点
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZan, R.mipmap.zan_unselector_icon, 0, bean.getPraiseCount());
                    }
                }
            }
        }, mLoadingView);
    }


    /**
     * Relabels the follow button from the current isAttention; only the text differs between the
     * two states.
     */
    private void setAttentionStatus() {
        if (bean.getIsAttention().equals("1")) {
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "已关注");
        } else {
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "+关注");
        }
    }

    /**
     * Sends weiboId and the current page; the result reaches handler as what == 1.
     */
    private void getCommentList() {
        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        params.put("pageIndex", page);
        HttpUtils.getCommentList(this, params, handler);
    }

    @Override
    public void onLoadMoreRequested() {
        getCommentList();
    }

    /**
     * Runs once the toolbar has been laid out, so its height is real. Using toolbar plus status
     * bar height as the minimum margin lets the header collapse to just below the bars.
     */
    @Override
    public void run() {
        mExpLayout.setMinMargin(mToolbarRl.getHeight() + mStatusView.getHeight());
        mExpLayout.setThreshold(mToolbarRl.getHeight() + mStatusView.getHeight());
        mExpHeader.setThreshold(mToolbarRl.getHeight() + mStatusView.getHeight());
    }

    /**
     * Since run() sets minMargin and threshold to the same sum, say 200, a topMargin of 400 gives
     * (200-400+200)/200 = 0, 300 gives 0.5 and 200 gives 1.
     */
    @Override
    public void onScroll(int scrollDistance) {
        // 动态更改toolbar透明度
        float alpha = (float) (mExpLayout.getThreshold() - mExpLayout.getTopMargin() + mExpLayout.getMinMargin()) /
                (float) mExpLayout.getThreshold();
        // Negative results, when the header is pulled further open, are clamped to fully
        // transparent.
        mToolbarLayout.setAlpha(alpha < 0 ? 0 : alpha);
        // Past 0.7 opacity the toolbar is opaque enough that grey icons replace the white ones.
        if (mToolbarLayout.getAlpha() > 0.7) {
            ivBack.setImageResource(R.mipmap.icon_fanhuihuise3x);
            ivMore.setImageResource(R.mipmap.icon_huise3x);
        } else {
            ivBack.setImageResource(R.mipmap.icon_fanhuibaise3x);
            ivMore.setImageResource(R.mipmap.icon_baise3x);
        }

        // Whenever the header is expanded, bars hidden by a banner tap are brought back.
        if (!mExpLayout.isCollapsed()) {//展开的状态下
            if (bottomLayout.getVisibility() == View.GONE || titleBarLayout.getVisibility() == View.GONE) {
                setVisible();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.more_iv, R.id.title_bar_layout, R.id.comment_ll, R.id.zan_ll, R.id.banner})
    public void onViewClicked(View view) {
        // Banner taps are handled by the banner listener, so the banner case here does nothing.
        switch (view.getId()) {
            case R.id.banner:
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.more_iv:
                if (bean != null) {
                    // The first dialog action toggles collection, sending the current isCollection
                    // as status and storing the returned value. The second opens the report screen
                    // with objType "1".
                    final ShareDialog shareDialog = new ShareDialog(this,
                            ShareBean.getImageInstance(this, bean.getShareInfo()));
                    ShareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RequestParams params = new RequestParams();
                                    params.put("weiboId", getWeiboId());
                                    params.put("objType", getObjType());
                                    params.put("status", bean.getIsCollection());
                                    HttpUtils.getaddCollection(SlideDetailsActivity.this, params, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);
                                            bean.setIsCollection((String) msg.obj);
                                        }
                                    });
                                    shareDialog.dismissDialog();
                                }
                            }
                            ,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent mIntent = new Intent(SlideDetailsActivity.this, TipOffActivity.class);
                                    mIntent.putExtra("weiboId", getWeiboId());
                                    mIntent.putExtra("objType", "1");
                                    startActivity(mIntent);
                                    shareDialog.dismissDialog();
                                }
                            }
                    );
                }
                break;
            // Tapping the title bar while collapsed expands the header and returns the list to its
            // first item.
            case R.id.title_bar_layout:
                // 返回顶部展开
                if (mExpLayout.isCollapsed()) {
                    mExpLayout.openCollapse();
                    mRecyclerView.scrollToPosition(0);

                }
                break;

            // Collapses the header and scrolls the list past the post header before opening the
            // comment dialog.
            case R.id.comment_ll:
                if (headHeightLayout != null) {
                    mExpLayout.closeCollapse();
                    mRecyclerView.scrollTo(0, DataUtil.getViewHeight(headHeightLayout));
                }
                if (bean != null) {
                    showDialog(bean.getDiyName(), getWeiboId(), getObjType());
                }
                break;
            // Sends the post id as weiboId, objType "0" and the current isPraise as status.
            case R.id.zan_ll://点赞
                if (bean != null) {
                    RequestParams params = new RequestParams();
                    params.put("weiboId", bean.getId());
                    params.put("objType", "0");
                    params.put("status", bean.getIsPraise());
                    HttpUtils.getZan(SlideDetailsActivity.this, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            zanImg.setImageResource(R.mipmap.zan_selector_icon);
                            AnimUtils.showImageZan(SlideDetailsActivity.this, zanImg, R.mipmap.zan_small_icon);
                            AnimUtils.showTextZan(SlideDetailsActivity.this, txtZan, 13);
                            // The count goes up by one from the stored string, e.g. "12" becomes
                            // "13", and the returned value is stored as isPraise.
                            int i = Integer.parseInt(bean.getPraiseCount());
                            bean.setPraiseCount((i += 1) + "");
                            bean.setIsPraise((String) msg.obj);
                            txtZan.setText(bean.getPraiseCount());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Creates the DialogUtil once and reuses it; the prompt shows the author's name.
     */
    private void showDialog(String name, final String weiboId, final String objType) {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(SlideDetailsActivity.this);
        }
        dialogUtil.showPinglunDialog(SlideDetailsActivity.this, "回复" + name + ":");
        dialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String textContent) {
                // Posts the text as a comment on this post with commentType "1".
                RequestParams params = new RequestParams();
                params.put("weiboId", weiboId);
                params.put("objType", objType);
                params.put("commentType", "1");
                params.put("contents", textContent);
                HttpUtils.sendCommentSendMessage(SlideDetailsActivity.this, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // With rows present, the new comment parsed from the reply goes in at
                        // position 0. With none, the list is cleared and the current page is
                        // fetched again.
                        if (mCommentList != null && mCommentList.size() > 0) {
                            mAdapter.addData(0, DataUtil.getRowsBean(msg));
                        } else {
                            mCommentList.clear();
                            getCommentList();
                        }

                        if (bean != null) {
                            // Bumps the bottom-bar comment counter, e.g. "4" becomes "5".
                            int i = Integer.parseInt(bean.getCommentCount());
                            bean.setCommentCount((i += 1) + "");
                            txtComment.setText(bean.getCommentCount());
                        }
                    }
                });
            }
        });

    }

    /**
     * Praises one comment with objType "2" and the item's current isPraise as status. The reply
     * highlights the row's icon and count, raises the count by one and stores the returned
     * isPraise. It then asks the adapter to rebind that position.
     */
    @Override
    public void onItemZanClicked(final int position, final ImageView imgZan, final TextView zanNum,
                                 final CommentBean.DataBean.RowsBean item) {
        RequestParams params = new RequestParams();
        params.put("commentId", item.getId());
        params.put("objType", "2");
        params.put("status", item.getIsPraise());
        HttpUtils.getCommnetZan(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                zanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                AnimUtils.showImageZan(SlideDetailsActivity.this, imgZan, R.mipmap.comment_zan_selected_icon);
                AnimUtils.showTextZan(SlideDetailsActivity.this, zanNum, 13);

                int i = Integer.parseInt(item.getPraiseCount());
                item.setPraiseCount((i += 1) + "");
                item.setIsPraise((String) msg.obj);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Toggles a full-screen view. While the banner title is visible, the header is reset to screen
     * height and the title, bottom bar and title bar are hidden. Otherwise they are shown again.
     */
    @Override
    public void OnBannerClick(int position) {
        if (banner.bannerTitle.getVisibility() == View.VISIBLE) {
            mExpHeader.setHeight(DataUtil.getScreenHeigh(this));
            setGone();
        } else {
            setVisible();
        }
    }

    /**
     * The banner title and bottom bar leave with an animation; the title bar is hidden at once.
     */
    private void setGone() {
        DataUtil.setViewIvGoneAnim(banner.bannerTitle);
        DataUtil.setViewIvGoneAnim(bottomLayout);
        titleBarLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses setGone: animates the banner title and bottom bar back and shows the title bar.
     */
    private void setVisible() {
        DataUtil.setViewIvisibilityAnim(banner.bannerTitle);
        DataUtil.setViewIvisibilityAnim(bottomLayout);
        titleBarLayout.setVisibility(View.VISIBLE);
    }

}
