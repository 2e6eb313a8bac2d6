/*
 * Shows one post's detail screen: a header view with the author, text and counters sits above a
 * paged list of comments loaded from the server. getHeadList fills the shared field bean, and the
 * follow, share, collect, report, comment and praise actions do nothing until that response has
 * set it. Comment pages are fetched by initCustomData, and the shared handler appends each page
 * and stores the next index in page. Every network result comes back through a Handler, which
 * updates both bean (or the comment row) and the matching views.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.content.Intent;
import android.net.Uri;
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
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ScrollRecyclerView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single post, acting as its own retry listener, per-comment praise callback and
 * load-more listener.
 */
public class DynamicsDetailsActivtiy extends BaseActivityNew implements LoadingView.OnRetryListener, CommentDetailsListAdapter.ItemCallback, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView mRecyclerView;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_attention)
    TextView txtAttention;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    /**
     * The same list object is given to the adapter, and showDialog reads its size to choose
     * between inserting one new comment and reloading the list.
     */
    private List<CommentBean.DataBean.RowsBean> mList = new ArrayList<>();
    private CommentDetailsListAdapter mAdapter;
    private View viewNull;
    private TextView txtName, txtTime, txtContent;
    private Button imgAttention;
    private SimpleDraweeView simpledraweeview;
    private ImageView imgSex;
    /**
     * Null until the header request returns a non-null body; the click handlers check it before
     * touching it.
     */
    private ShiYuDetailsBean.DataBean bean;
    @BindView(R.id.txt_zan)
    TextView txtZan;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    private DialogUtil dialogUtil;
    private LinearLayout mLeadHeightLayout;


    /**
     * Read from the launching intent each time; getStringExtra gives null when the extra was not
     * set.
     */
    private String getObjType() {
        return getIntent().getStringExtra("objType");

    }

    private String getWeiboId() {
        return getIntent().getStringExtra("weiboId");
    }

    @Override
    protected void settingInfo() {
        this.isWindowStatusBarTransparent = true;
        this.supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_dynamics_details);
        ButterKnife.bind(this);

        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        imgRight.setImageResource(R.mipmap.icon_baise3x);
        txtTitle.setText("动态");
        // Inflated once and reused as the placeholder header, added when a page comes back with no
        // rows and removed otherwise.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_conmment_kong, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentDetailsListAdapter(R.layout.comment_item, mList, this, getObjType(), getWeiboId(), handler);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
        mAdapter.openLoadAnimation(0);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // addHand must run after mAdapter is created, because it attaches the header view to the
        // adapter.
        addHand();
        getHeadList();
    }


    @Override
    protected void initCustomData() {

        // Requests the page stored in page: "1" on the first call, then whatever next index the
        // previous response gave.
        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        params.put("pageIndex", page);
        HttpUtils.getCommentList(this, params, handler);

    }

    /**
     * Page index as a string; "-1" from the server means there are no further pages.
     */
    private String page = "1";
    /**
     * Handles only what == 1, whose obj is one page of comments.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CommentBean.DataBean bean = (CommentBean.DataBean) msg.obj;
                    page = bean.getNextPageIndex();
                    mAdapter.addData(bean.getRows());
                    // With "-1" the adapter shows the end-of-list footer; any other index lets it
                    // ask for more when the user scrolls down.
                    if (page.equals("-1")) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    try {
                        // The test looks only at this page's rows, not at the accumulated list,
                        // and a null rows value takes the remove branch.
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
     * Builds the header view, hides its tag and heading, and keeps references to the fields that
     * getHeadList fills in later.
     */
    private void addHand() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_head_image_details_layout, null);
        view.findViewById(R.id.txt_tag).setVisibility(View.GONE);//标签logo
        view.findViewById(R.id.txt_headings).setVisibility(View.GONE);//标题
        // Its measured height is used as the scroll offset when the comment bar is tapped.
        mLeadHeightLayout = ((LinearLayout) view.findViewById(R.id.head_height_ll));//滑动到指定的位置

        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
        txtContent = (TextView) view.findViewById(R.id.txt_content);
        imgAttention = (Button) view.findViewById(R.id.img_attention);
        simpledraweeview = (SimpleDraweeView) view.findViewById(R.id.simpledraweeview);
        imgSex = (ImageView) view.findViewById(R.id.img_sex);
        simpledraweeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    // Opens the author's page through DataUtil, passing the user id and real-name
                    // flag.
                    DataUtil.startIsRealname(mContext, bean.getUserId(), bean.getIsRealname(), DiaryDetailActivityV5.class);//日记详情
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
     * Toggles following: only "1" sends status 0, so "0" or "2" sends status 1. The response's obj
     * becomes the new isAttention value, and the button is redrawn from it.
     */
    private void sendGuanzhu() {
        if (bean != null) {
            RequestParams params = new RequestParams();
            if (bean.getIsAttention().equals("1")) {
                params.put("status", "0");//0 取消关注    1 关注
            } else {
                params.put("status", "1");//0 取消关注    1 关注
            }
            params.put("beuserId", bean.getUserId());
            HttpUtils.getchangeAttention(this, params, new Handler() {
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
     * Retrying reloads only the header data, not the comment list.
     */
    @Override
    public void onRetry() {
        getHeadList();
    }

    /**
     * The intent's objType is sent under the key "type"; mLoadingView is passed so the request can
     * drive the loading state.
     */
    private void getHeadList() {

        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        params.put("type", getObjType());
        HttpUtils.getShiYuDetails(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // bean is replaced by whatever the response carries, so a null body clears it and
                // disables the actions that check it.
                bean = (ShiYuDetailsBean.DataBean) msg.obj;
                if (bean != null) {
                    txtName.setText(bean.getDiyName());//昵称
                    txtTime.setText(bean.getFormatTime());//日期
                    simpledraweeview.setVisibility(View.VISIBLE);
                    simpledraweeview.setImageURI(Uri.parse(bean.getUserImgUrl()));//头像
                    if (StringUtil.isNotBlankAndEmpty(bean.getContents())) {
                        txtContent.setVisibility(View.VISIBLE);
                        txtContent.setText(bean.getContents());//日记内容
                    } else {
                        txtContent.setVisibility(View.GONE);
                    }
                    txtComment.setText(bean.getCommentCount());//评论
                    txtAttention.setText(bean.getViewCount());//浏览
                    // The follow button is hidden for the user's own post and for authors who are
                    // not real-name verified, and shown otherwise.
                    if (bean.getIsMyself().equals("1")) {//1 自己不显示关注, 0不是自己
                        imgAttention.setVisibility(View.GONE);
                    } else if (bean.getIsRealname().equals("0")) {//1是实名认证,0不是
                        imgAttention.setVisibility(View.GONE);
                    } else {
                        imgAttention.setVisibility(View.VISIBLE);
                    }
                    // Any value other than "1" shows the female icon.
                    if (bean.getSex().equals("1")) {//用户性别 1 男, 2 女
                        imgSex.setImageResource(R.mipmap.icon_boy3x);
                    } else {
                        imgSex.setImageResource(R.mipmap.icon_woman3x);
                    }

                    setAttentionStatus();

                    // "1" means already praised and shows the filled icon; any other value shows
                    // the unselected one, both with the current count.
                    if (bean.getIsPraise().equals("1")) {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZan, R.mipmap.zan_small_icon, 0, bean.getPraiseCount());
                    } else {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZan, R.mipmap.zan_unselector_icon, 0, bean.getPraiseCount());
                        //点赞
                    }
                }
            }
        }, mLoadingView);
    }


    /**
     * Needs bean to be set. Only "1" shows the followed label, so "2" and "0" both show the follow
     * prompt.
     */
    private void setAttentionStatus() {
        if (bean.getIsAttention().equals("1")) {//1已经关注且互动，2已经关注没有互动，默认0没关注
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "已关注");
        } else {
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "+关注");
        }

    }


    /**
     * Fetches the next page using the index kept in page.
     */
    @Override
    public void onLoadMoreRequested() {
        initCustomData();
    }

    @OnClick({2131296723, 2131296762, 2131298128, 2131296374, 2131296483})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id: back, share menu, comment bar and praise bar.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                if (bean != null) {
                    // The share dialog also offers collect and report actions, built from the
                    // post's share info and current collection state.
                    ShareDialog shareDialog = new ShareDialog(this, ShareBean.getImageInstance(this, bean.getShareInfo()));//图片分享
                    shareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//收藏,根据当前的对象判断
                            RequestParams params = new RequestParams();
                            params.put("weiboId", getWeiboId());//微博id
                            params.put("objType", getObjType());//0 微认证日记  1 综合平台日记心情超话 2 发现视频  3 微信公众号  4 幼小衔接
                            // The current isCollection value is sent as status, and the value
                            // returned in the response replaces it.
                            params.put("status", bean.getIsCollection());//0 取消收藏    1 收藏
                            HttpUtils.getaddCollection(DynamicsDetailsActivtiy.this, params, new Handler() {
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
                            // Report screen gets the post id and a fixed objType of "1".
                            Intent mIntent = new Intent(DynamicsDetailsActivtiy.this, TipOffActivity.class);
                            mIntent.putExtra("weiboId", getWeiboId());//我们日记的微博id(必传参数)
                            mIntent.putExtra("objType", "1");//这个值目前给1即可
                            startActivity(mIntent);
                            shareDialog.dismissDialog();
                        }
                    });
                }

                break;
            case R.id.comment_ll:
                if (mLeadHeightLayout != null) {
                    // Scrolls by the header's measured height so the comment area is in view
                    // before the reply dialog opens.
                    mRecyclerView.scrollTo(0, DataUtil.getViewHeight(mLeadHeightLayout));
                }
                if (bean != null) {
                    showDialog(bean.getDiyName(), getWeiboId(), getObjType());
                }
                break;
            case R.id.zan_ll://点赞
                if (bean != null) {
                    RequestParams params = new RequestParams();
                    // Unlike the other requests, this one uses the post id from bean and a fixed
                    // objType of "0" rather than the intent's values.
                    params.put("weiboId", bean.getId());//微博ID
                    params.put("objType", "0");//0 微认证日记  1 综合平台日记心情超话 2 发现视频  3 微信公众号  4 幼小衔接
                    params.put("status", bean.getIsPraise());//0 取消点赞    1 点赞
                    HttpUtils.getZan(this, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // On any response the icon is set to praised and the count goes up by
                            // one, e.g. "5" becomes "6"; isPraise then takes the returned value.
                            zanImg.setImageResource(R.mipmap.zan_selector_icon);
                            AnimUtils.showImageZan(DynamicsDetailsActivtiy.this, zanImg, R.mipmap.zan_small_icon);
                            AnimUtils.showTextZan(DynamicsDetailsActivtiy.this, txtZan, 13);
                            int i = Integer.parseInt(bean.getPraiseCount());
                            i++;
                            bean.setPraiseCount(i + "");
                            bean.setIsPraise((String) msg.obj);
                            txtZan.setText(bean.getPraiseCount());//点赞数量
                        }
                    });

                }
                break;
        }
    }


    /**
     * One DialogUtil is created lazily and reused, and each call registers a new send callback
     * that posts a top-level reply (commentType "1").
     */
    private void showDialog(String name, final String weiboId, final String objType) {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this);
        }
        dialogUtil.showPinglunDialog(this, "回复" + name + ":");
        dialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String textContent) {

                RequestParams params = new RequestParams();
                params.put("weiboId", weiboId);//(目前是日记)微博id或者小视频id
                params.put("objType", objType);//0 微认证日记  1 综合平台日记心情超话  2 发现视频  3 微信公众号  4 幼小衔接
                params.put("commentType", "1");//1 直接回复  2 子评论回复
                params.put("contents", textContent);//评论内容
                HttpUtils.sendCommentSendMessage(DynamicsDetailsActivtiy.this, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // With rows already shown, the new comment from the response is inserted
                        // at the top; with none, the list is cleared and reloaded through
                        // initCustomData.
                        if (mList != null && mList.size() > 0) {
                            mAdapter.addData(0, DataUtil.getRowsBean(msg));
                        } else {
                            mList.clear();
                            initCustomData();
                        }
                        if (bean != null) {
                            // The header's comment count is raised locally by one, e.g. "3"
                            // becomes "4", with no refetch.
                            int i = Integer.parseInt(bean.getCommentCount());
                            i++;
                            bean.setCommentCount(i + "");
                            txtComment.setText(bean.getCommentCount());//评论数量加1

                        }

                    }
                });


            }
        });


    }

    /**
     * Praise on a single comment row, sent with objType "2" and the row's current isPraise as
     * status. On response the row's views are highlighted, its count is raised by one, e.g. "2" to
     * "3", the returned state is stored, and only that adapter position is refreshed.
     */
    @Override
    public void onItemZanClicked(final int position, final ImageView imgZan, final TextView zanNum, final CommentBean.DataBean.RowsBean item) {

        RequestParams params = new RequestParams();
        params.put("commentId", item.getId());//评论id
        params.put("objType", "2");//1 微认证日记 2 综合平台视频评论 3用户家长或教师信息
        params.put("status", item.getIsPraise());//0 取消点赞    1 点赞

        HttpUtils.getCommnetZan(DynamicsDetailsActivtiy.this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                zanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                AnimUtils.showImageZan(DynamicsDetailsActivtiy.this, imgZan, R.mipmap.comment_zan_selected_icon);
                AnimUtils.showTextZan(DynamicsDetailsActivtiy.this, zanNum, 13);
                int i = Integer.parseInt(item.getPraiseCount());
                i++;
                item.setPraiseCount(i + "");
                item.setIsPraise((String) msg.obj);//点赞状态
                mAdapter.notifyItemChanged(position);
            }
        });
    }
}
