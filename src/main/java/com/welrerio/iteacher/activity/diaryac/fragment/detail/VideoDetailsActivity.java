/*
 * Shows one video post with its comments. onCreate binds the views, builds the comment adapter and
 * adds the inflated header to it, then sends two separate requests: getHeadList fills the shared
 * field bean with the post details, and getCommentList pages comments into mCommentList through
 * the shared handler. The string page carries the next page index between requests. Clicks for
 * like, follow, collect, report and comment act only once bean is non-null. Each response replaces
 * the status in bean or increments its counters. Scrolling the expandable header fades the toolbar
 * in, using margins measured in run() after the first layout pass.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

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
import com.welrerio.iteacher.activity.video.JCFullScreenActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayer;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.base.BaseActivity;
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ScrollRecyclerView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.expandable.ExpandableHeader;
import com.welrerio.iteacher.view.expandable.ExpandableLayout;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseActivity implements LoadingView.OnRetryListener,
        JCVideoPlayerStandard.ItemFullscreenCallback, CommentDetailsListAdapter.ItemCallback,
        BaseQuickAdapter.RequestLoadMoreListener, Runnable, ExpandableLayout.OnLayoutScrollListener {

    @BindView(R.id.video_player)
    JCVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.statusBar)
    View mStatusView;
    @BindView(R.id.toolbarLayout)
    RelativeLayout mToolbarLayout;
    @BindView(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title_name)
    TextView txtTitleName;
    @BindView(R.id.more_iv)
    ImageView ivMore;
    @BindView(R.id.exp_header)
    ExpandableHeader mExpHeader;
    @BindView(R.id.exp_layout)
    ExpandableLayout mExpLayout;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView mRecyclerView;
    @BindView(R.id.title_simpleDraweeView)
    SimpleDraweeView titleSimpleDraweeView;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.txt_zan)
    TextView txtZan;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_attention)
    TextView txtAttention;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    /**
     * The header views below are found inside addHand from the inflated header layout, not bound
     * by ButterKnife, so they stay null until addHand runs.
     */
    private Button imgAttention;
    private DialogUtil dialogUtil;
    private TextView txtTag;
    private TextView txtHeadings;
    private SimpleDraweeView simpledraweeview;
    private TextView txtName;
    private TextView txtTime;
    private TextView txtContent;

    /**
     * This list is the data list handed to the adapter, so its size tells showDialog whether any
     * comment rows are loaded.
     */
    private List<CommentBean.DataBean.RowsBean> mCommentList = new ArrayList<>();
    private CommentDetailsListAdapter mAdapter;
    /**
     * Post details from the latest header response; null until that response arrives, which is why
     * each click path checks it first.
     */
    private ShiYuDetailsBean.DataBean bean;
    /**
     * Next comment page to request, kept as a string; it starts at "1", each page response
     * replaces it with the server's next index, and "-1" marks the last page.
     */
    private String page = "1";

    /**
     * Read from the launching intent on every call; the same two extras are used for every request
     * the screen sends.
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
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        // The bound loading view is swapped for the object that loadingGlobal returns, with this
        // activity as its retry listener, so a failed load can lead back to onRetry.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // A single empty-state view is inflated once, so the comment handler can add and remove
        // that same instance as a header.
        viewNull = LayoutInflater.from(this).inflate(R.layout.layout_conmment_kong, null);
        DataUtil.setTranslucentMode(this);
        // The toolbar starts fully transparent; onScroll raises its alpha as the header collapses.
        mToolbarLayout.setAlpha(0f);
        mStatusView.setAlpha(0.8f);
        mToolbarRl.setAlpha(0.8f);
        mVideoPlayer.backButton.setVisibility(View.GONE);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same handler that receives comment pages, along with the type
        // and id extras.
        mAdapter = new CommentDetailsListAdapter(R.layout.comment_item, mCommentList, this, getObjType(), getWeiboId(), handler);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
        mAdapter.openLoadAnimation(0);
        // Reaching the list end calls onLoadMoreRequested, which requests the page currently
        // stored in page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before KitKat the status bar placeholder keeps its layout height; from KitKat on it
            // is sized to the real status bar.
            mStatusView.getLayoutParams().height = DataUtil.getStatusBarHeight(this);
        }
        mExpLayout.setUpWithHeader(mExpHeader);
        mExpLayout.setOnLayoutScrollListener(this);
        mExpHeader.setHeight(800);
        // Posting this runnable delays run() until after layout, because the toolbar and status
        // views report height 0 before they are measured.
        mToolbarRl.post(this);
        mVideoPlayer.setLoop(true);

        // addHand must follow the adapter's creation, since it calls mAdapter.addHeaderView.
        addHand();
        // The header and comment requests are sent one after the other without waiting, so
        // comments can arrive before bean is set.
        getHeadList();
        getCommentList();
    }


    /**
     * Kept so the comment button can scroll the list down by the height of this header block.
     */
    private LinearLayout headHeightLayout;

    /**
     * 头视图
     */
    private void addHand() {
        // Inflated without a parent; the adapter attaches it as a header view.
        View view = LayoutInflater.from(this).inflate(R.layout.include_head_image_details_layout, null);

        headHeightLayout = (LinearLayout) view.findViewById(R.id.head_height_ll);
        txtTag = (TextView) view.findViewById(R.id.txt_tag);
        txtHeadings = (TextView) view.findViewById(R.id.txt_headings);
        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
        txtContent = (TextView) view.findViewById(R.id.txt_content);
        imgAttention = (Button) view.findViewById(R.id.img_attention);
        simpledraweeview = (SimpleDraweeView) view.findViewById(R.id.simpledraweeview);

        simpledraweeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the avatar before the details load are ignored.
                if (bean != null) {
                    //跳转到个人主页
                    DataUtil.startIsRealname(mContext, bean.getUserId(), bean.getIsRealname(), DiaryDetailActivityV5.class);
                }
            }
        });

        imgAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGuanzhu();
            }
        });


        // Adding it as an adapter header makes the post details scroll together with the comment
        // rows.
        mAdapter.addHeaderView(view);
    }


    /**
     * 关注
     */
    private void sendGuanzhu() {
        // Follow is a toggle: the request sends the opposite of the current status, "0" when
        // already following and "1" otherwise.
        if (bean != null) {
            RequestParams params = new RequestParams();
            if (bean.getIsAttention().equals("1")) {
                //"0"  未关注   "1"  已关注
                params.put("status", "0");
            } else {
                params.put("status", "1");
            }
            params.put("beuserId", bean.getUserId());

            HttpUtils.getchangeAttention(this, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The response's msg.obj is taken as the new follow status, and the button
                    // label is redrawn from it.
                    bean.setIsAttention((String) msg.obj);
                    setAttentionStatus();
                }
            });
        }
    }


    /**
     * Comments are not requested again here; a retry only reloads the post details.
     */
    @Override
    public void onRetry() {
        //只请求头部信息
        getHeadList();
    }


    /**
     * 头部详情
     */
    private void getHeadList() {
        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        params.put("type", getObjType());
        HttpUtils.getShiYuDetails(VideoDetailsActivity.this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // A null result leaves every view unchanged, and bean becomes null again.
                bean = (ShiYuDetailsBean.DataBean) msg.obj;

                if (bean != null) {

                    txtTitleName.setText(bean.getDiyName());
                    titleSimpleDraweeView.setImageURI(Uri.parse(bean.getUserImgUrl()));

                    // The player gets the video URL with an empty title; the cover image is loaded
                    // into the player's thumbnail view.
                    mVideoPlayer.setUp(bean.getVideoUrl(), "");
                    ImagGildeUtils.loadImageViewDiskCache(VideoDetailsActivity.this, bean.getCoverImgUrl(), mVideoPlayer.thumbImageView);
                    // The fullscreen callback is registered only here, after bean is set, so
                    // onItemFullscreenClicked can read bean.
                    mVideoPlayer.setOnItemFullscreenCallback(VideoDetailsActivity.this);
                    txtName.setText(bean.getDiyName());
                    txtTime.setText(bean.getFormatTime());
                    simpledraweeview.setVisibility(View.VISIBLE);
                    simpledraweeview.setImageURI(Uri.parse(bean.getUserImgUrl()));

                    if (StringUtil.isNotBlankAndEmpty(bean.getTopicName())) {
                        txtTag.setVisibility(View.VISIBLE);
                        txtTag.setText(bean.getTopicName());
                    } else {
                        txtTag.setVisibility(View.GONE);
                    }
                    if (StringUtil.isNotBlankAndEmpty(bean.getTitle())) {
                        txtHeadings.setVisibility(View.VISIBLE);
                        txtHeadings.setText(bean.getTitle());
                    } else {
                        txtHeadings.setVisibility(View.GONE);
                    }

                    // The text body is always hidden on this screen, whatever the response holds.
                    txtContent.setVisibility(View.GONE);
                    txtComment.setText(bean.getCommentCount());
                    // Despite its field name, this label shows the view count.
                    txtAttention.setText(bean.getViewCount());

                    //判断是否是自己   如果是自己就不显示关注按钮
                    if (bean.getIsMyself().equals("1")) {
                        imgAttention.setVisibility(View.GONE);
                    } else {
                        //判断是否实名认证
                        if (bean.getIsRealname().equals("0")) {
                            //未实名认证
                            imgAttention.setVisibility(View.GONE);
                        } else {
                            imgAttention.setVisibility(View.VISIBLE);
                        }
                    }

                    setAttentionStatus();

                    // The like icon depends on whether isPraise is "1"; both calls pass the
                    // current praise count.
                    if (bean.getIsPraise().equals("1")) {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZan, R.mipmap.zan_small_icon, 0, bean.getPraiseCount());
                    } else {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZan, R.mipmap.zan_unselector_icon, 0, bean.getPraiseCount());
                    }

                }

            }
        }, mLoadingView);
    }


    /**
     * 设置关注
     */
    private void setAttentionStatus() {
        // Callers must make sure bean is non-null. Both states use the same color, so only the
        // label text changes.
        if (bean.getIsAttention().equals("1")) {
            //已关注
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "已关注");
        } else {
            //未关注
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "+关注");
        }

    }

    /**
     * 获得进入横屏
     */
    @Override
    public void onItemFullscreenClicked() {
        // Nothing opens unless both dimension strings are non-blank. For example, height "720" and
        // width "1280" open JCFullScreenActivity. Height "1920" with width "1080", or equal
        // values, open VideoFullscreenActivity with the URL instead.
        if (StringUtil.isNotBlankAndEmpty(bean.getVideoHeight()) &&
                StringUtil.isNotBlankAndEmpty(bean.getVideoWidth())) {
            if (Integer.parseInt(bean.getVideoHeight()) < Integer.parseInt(bean.getVideoWidth())) {
                JCFullScreenActivity.startActivity(this, bean.getVideoUrl(), JCVideoPlayerStandard.class, "");
            } else {
                Intent mIntent = new Intent(this, VideoFullscreenActivity.class);
                mIntent.putExtra("url", bean.getVideoUrl());
                startActivity(mIntent);
            }
        }
    }


    private View viewNull;

    /**
     * Shared by the first load, load-more and the reload after a first comment; only what == 1 is
     * handled, and its msg.obj carries a comment page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // This local bean is the comment page and shadows the post-details field
                    // inside this case.
                    CommentBean.DataBean bean = (CommentBean.DataBean) msg.obj;
                    // page is updated before the rows are added, so the next load-more request
                    // asks for the index the server returned.
                    page = bean.getNextPageIndex();
                    mAdapter.addData(bean.getRows());
                    // A next index of "-1" ends load-more; any other value lets the adapter
                    // request again.
                    if (page.equals("-1")) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    try {
                        // An empty rows list shows the empty-state header, while a non-empty or
                        // null list removes it.
                        if (bean.getRows() != null && bean.getRows().size() <= 0) {
                            //显示  数据为空时显示
                            mAdapter.addHeaderView(viewNull);
                        } else {
                            //添加不为空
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
     * 请求评论数据
     */
    private void getCommentList() {
        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        // Sends whatever index page holds at this moment, so the page advances only after a
        // response has been handled.
        params.put("pageIndex", page);
        HttpUtils.getCommentList(this, params, handler);
    }


    @Override
    public void onLoadMoreRequested() {
        getCommentList();
    }

    @Override
    public void run() {
        // The toolbar plus status bar height becomes both the collapsed minimum margin and the
        // fade threshold, so the collapsed header stops just below the toolbar.
        mExpLayout.setMinMargin(mToolbarRl.getHeight() + mStatusView.getHeight());
        mExpLayout.setThreshold(mToolbarRl.getHeight() + mStatusView.getHeight());
        mExpHeader.setThreshold(mToolbarRl.getHeight() + mStatusView.getHeight());
    }


    /**
     * 过渡的渐变效果
     */
    @Override
    public void onScroll(int scrollDistance) {
        // With threshold and min margin both 200, a top margin of 400 gives (200-400+200)/200 = 0,
        // 300 gives 0.5 and 200 gives 1. Larger margins give a negative value, which the next line
        // clamps to 0.
        float alpha = (mExpLayout.getThreshold() - mExpLayout.getTopMargin() + mExpLayout.getMinMargin()) /
                (float) mExpLayout.getThreshold();
        mToolbarLayout.setAlpha(alpha < 0 ? 0f : alpha);
        // Above 0.7 alpha the back and more icons switch to the other image pair, so they stay
        // visible on the opaque toolbar.
        if (mToolbarLayout.getAlpha() > 0.7) {
            ivBack.setImageResource(R.mipmap.icon_fanhuihuise3x);
            ivMore.setImageResource(R.mipmap.icon_huise3x);
        } else {
            ivBack.setImageResource(R.mipmap.icon_fanhuibaise3x);
            ivMore.setImageResource(R.mipmap.icon_baise3x);
        }
    }

    /**
     * ButterKnife routes taps on these six ids here; the header-view buttons have their own
     * listeners in addHand.
     */
    @OnClick({R.id.zan_ll, R.id.txt_attention, R.id.comment_ll, R.id.title_bar_layout, R.id.iv_back, R.id.more_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点赞
            case R.id.zan_ll:
                if (bean != null) {
                    RequestParams params = new RequestParams();
                    // The like request uses the post id from bean rather than the weiboId extra,
                    // and sends the current isPraise value.
                    params.put("weiboId", bean.getId());
                    //    0:微博    1:图集  2:评论
                    params.put("objType", "0");
                    //"0"  未点赞   "1"  已点赞
                    params.put("status", bean.getIsPraise());
                    HttpUtils.getZan(this, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // On any response the icon is set to the liked state and the count
                            // rises by one; for example "12" becomes "13". The status then comes
                            // from msg.obj.
                            zanImg.setImageResource(R.mipmap.zan_selector_icon);
                            AnimUtils.showImageZan(VideoDetailsActivity.this, zanImg, R.mipmap.zan_small_icon);
                            AnimUtils.showTextZan(VideoDetailsActivity.this, txtZan, 13);
                            int i = Integer.parseInt(bean.getPraiseCount());
                            i = i + 1;
                            bean.setPraiseCount(i + "");
                            bean.setIsPraise((String) msg.obj);
                            txtZan.setText(bean.getPraiseCount());
                        }
                    });
                }
                break;
            case R.id.comment_ll:
                // The header is collapsed and the list scrolled by the height of the header block
                // before the comment dialog opens.
                if (headHeightLayout != null) {
                    mExpLayout.closeCollapse();
                    mRecyclerView.scrollTo(0, DataUtil.getViewHeight(headHeightLayout));
                }
                if (bean != null) {
                    //评论   回复
                    showDialog(bean.getDiyName(), getWeiboId(), getObjType());
                }
                break;
            case R.id.title_bar_layout:
                // Tapping the title bar does anything only while the header is collapsed; it then
                // reopens the header and jumps back to the first row.
                if (mExpLayout.isCollapsed()) {
                    mExpLayout.openCollapse();
                    mRecyclerView.scrollToPosition(0);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // 分享
            case R.id.more_iv:
                if (bean != null) {
                    // The dialog receives the current collection status and two listeners, the
                    // first for collecting and the second for reporting.
                    final com.welrerio.iteacher.view.ShareDialog shareDialog = new com.welrerio.iteacher.view.ShareDialog(VideoDetailsActivity.this, ShareBean.getImageInstance(VideoDetailsActivity.this, bean.getShareInfo()));
                    shareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //收藏
                            RequestParams params = new RequestParams();
                            params.put("weiboId", getWeiboId());
                            params.put("objType", getObjType());
                            // Collection is sent with its current status, and the reply's msg.obj
                            // replaces the stored status.
                            params.put("status", bean.getIsCollection());
                            HttpUtils.getaddCollection(VideoDetailsActivity.this, params, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    bean.setIsCollection((String) msg.obj);
                                }
                            });
                            shareDialog.dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //举报
                            Intent mIntent = new Intent(VideoDetailsActivity.this, TipOffActivity.class);
                            mIntent.putExtra("weiboId", getWeiboId());
                            // The report screen always receives objType "1", not the objType
                            // extra.
                            mIntent.putExtra("objType", "1");
                            startActivity(mIntent);
                            shareDialog.dismissDialog();
                        }
                    });
                }
                break;
        }
    }


    /**
     * 评论
     */
    private void showDialog(final String name, final String weiboId, final String objType) {
        // The dialog helper is created on first use and reused, and each call replaces its send
        // callback.
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this);
        }
        dialogUtil.showPinglunDialog(this, "回复" + name + ":");
        dialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String textContent) {
                RequestParams params = new RequestParams();
                params.put("weiboId", weiboId);
                params.put("objType", objType);
                //1为微博评论   2为图集评论    3为回复
                params.put("commentType", "1");
                params.put("contents", textContent);
                HttpUtils.sendCommentSendMessage(VideoDetailsActivity.this, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // When rows are loaded, the new comment built from the response goes in at
                        // the top. Otherwise the list is cleared and the page stored in page is
                        // requested again.
                        if (mCommentList != null && mCommentList.size() > 0) {
                            mAdapter.addData(0, DataUtil.getRowsBean(msg));
                        } else {
                            mCommentList.clear();
                            getCommentList();
                        }
                        if (bean != null) {
                            // The comment counter is updated locally by one, for example "4" to
                            // "5", without re-fetching the post details.
                            int i = Integer.parseInt(bean.getCommentCount());
                            i = i + 1;
                            bean.setCommentCount(i + "");
                            txtComment.setText(bean.getCommentCount());
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onItemZanClicked(final int position, final ImageView imgZan, final TextView zanNum, final CommentBean.DataBean.RowsBean item) {
        RequestParams params = new RequestParams();
        //点赞：
        params.put("commentId", item.getId());
        params.put("objType", "2");
        //"0"  未点赞   "1"  已点赞
        params.put("status", item.getIsPraise());
        HttpUtils.getCommnetZan(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                zanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                AnimUtils.showImageZan(VideoDetailsActivity.this, imgZan, R.mipmap.comment_zan_selected_icon);
                AnimUtils.showTextZan(VideoDetailsActivity.this, zanNum, 13);
                int i = Integer.parseInt(item.getPraiseCount());
                i = i + 1;
                item.setPraiseCount(i + "");
                item.setIsPraise((String) msg.obj);
                //刷新对应条数
                mAdapter.notifyItemChanged(position);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // All players are released when the activity pauses, so playback does not go on in the
        // background.
        JCVideoPlayer.releaseAllVideos();
    }
}
