/*
 * Shows one community post, named by the intent's weiboId, as a paged comment list whose header
 * holds a nested list of the post's text, image and video blocks, and lets the user follow the
 * author, like, collect, report, share and comment. onCreate builds the comment adapter, then
 * addHand builds the nested header and requests the post detail, then getCommentList requests the
 * first comment page; the two replies may arrive in either order. Network replies come back
 * through Handlers on the main thread: the detail reply fills the field bean, which later click
 * handlers read and change, and the shared handler appends each comment page and advances page.
 * Actions that need the post return early or do nothing while bean is still null.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.CommentDetailsListAdapter;
import com.welrerio.iteacher.activity.video.JCFullScreenActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.activityNew.college.adapter.CommunitydetailsAdapter;
import com.welrerio.iteacher.activityNew.question.bean.PhotoCoBean;
import com.welrerio.iteacher.activityNew.question.utils.PhotoCUtils;
import com.welrerio.iteacher.base.BaseActivity;
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.bean.CommunityTuWenBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ScrollRecyclerView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Receives retry requests from the loading view and load-more requests from the comment adapter.
 * It also receives comment-like clicks, which carry a comment row, and image clicks, which carry a
 * content block; both adapters register this activity as their item callback.
 */
public class ImageTextDetailsActivity extends BaseActivity implements LoadingView.OnRetryListener, CommentDetailsListAdapter.ItemCallback,
        BaseQuickAdapter.RequestLoadMoreListener,CommunitydetailsAdapter.ItemCallback {


    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView mRecyclerView;

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.txt_zan)
    TextView txtZan;
    @BindView(R.id.zan_img)
    ImageView zanImg;

    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_attention)
    TextView txtAttention;
    private TextView askerAsk;
    private TextView title;
    private ImageView ivUserIcon;
    private TextView time;
    private Button isattention;
    private ImageView imgSex;
    /**
     * Backing list of mAdapter; rows are added only through mAdapter.addData, so the adapter and
     * this list stay the same object.
     */
    private List<CommentBean.DataBean.RowsBean> mCommentList = new ArrayList<>();
    // 评论页数
    private String page = "1";
    private DialogUtil dialogUtil;

    /**
     * Backing list of mCommunitydetailsAdapter; the detail reply clears it before adding the
     * post's blocks, so a retry does not duplicate them.
     */
    private List<CommunityTuWenBean.DataBean.ContentsArrayBean> communityDetailsList = new ArrayList<>();
    private CommunitydetailsAdapter mCommunitydetailsAdapter;
    private LinearLayout headHeightLayout;
    /**
     * Empty-state view that is added as a header of the comment list when a page comes back with
     * zero rows.
     */
    private View viewNull;
    //图片的实体的list
    private ArrayList<PhotoCoBean> picUrlList= new ArrayList<>();

    /**
     * Read from the intent on every call rather than cached, so it reflects the launching intent
     * for the whole lifetime of the activity.
     */
    private String getObjType() {
        return getIntent().getStringExtra("objType");
    }

    private String getWeiboId() {
        return getIntent().getStringExtra("weiboId");
    }

    /**
     * adapter
     */
    private CommentDetailsListAdapter mAdapter;
    /**
     * 数据的bean
     */
    private CommunityTuWenBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_text_details);
        ButterKnife.bind(this);

        mImgRight.setImageResource(R.mipmap.icon_baise3x);
        mTxtTitle.setText("详情");

        // The returned view replaces the bound one and is the instance later handed to
        // getNewDetail, so the detail request drives this loading view.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // Inflated with no parent because it is only ever attached as an adapter header.
        viewNull=LayoutInflater.from(this).inflate(R.layout.layout_conmment_kong,null);
        DataUtil.setTranslucentMode(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The field handler is already set here, because field initializers run when the activity
        // is constructed, before onCreate.
        mAdapter = new CommentDetailsListAdapter(R.layout.comment_item,
                mCommentList,
                this,
                getObjType(),
                getWeiboId(),handler);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
        // 动画
        mAdapter.openLoadAnimation(4);
        //设置加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The nested header must be attached before comment pages arrive, so that it stays the
        // first header above all comment rows.
        addHand();
        getCommentList();

    }

    /**
     * Builds a three-part header: the author view sits on top of an inner RecyclerView of content
     * blocks with a footer below it. That whole inner list becomes a header of the outer comment
     * list, so both scroll as one.
     */
    private void addHand() {
        View headerView = getLayoutInflater().inflate(R.layout.item_details_tuwen,null);
        askerAsk  = (TextView) headerView.findViewById(R.id.asker_ask);
        title = (TextView) headerView.findViewById(R.id.title_ask);
        ivUserIcon= (ImageView) headerView.findViewById(R.id.iv_user_icon);
        time = (TextView) headerView.findViewById(R.id.time_ask);
        isattention = (Button) headerView.findViewById(R.id.payattentionto);
        imgSex = (ImageView) headerView.findViewById(R.id.img_sex);
        isattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // communityDetailsList is set at declaration and never reassigned, so this always
                // calls sendGuanzhu; that method returns without a request while bean is null.
                if (communityDetailsList!=null)
                    sendGuanzhu();
            }
        });
        View footerView = getLayoutInflater().inflate(R.layout.item_details_communityfooter,null);
        //用于放置中间的header
        View centerHeader = getLayoutInflater().inflate(R.layout.list_communitydetail,null);
        RecyclerView rvCenterHeader = (RecyclerView) centerHeader.findViewById(R.id.recyclerView_head);
        // Nested scrolling is turned off so that the outer ScrollRecyclerView handles all
        // scrolling and the inner list simply lays out at full height.
        rvCenterHeader.setNestedScrollingEnabled(false);
        rvCenterHeader.setLayoutManager(new LinearLayoutManager(mContext));

        mCommunitydetailsAdapter = new CommunitydetailsAdapter(this,R.layout.item_details_community,communityDetailsList);
        mCommunitydetailsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCommunitydetailsAdapter.openLoadAnimation(0);
        rvCenterHeader.setAdapter(mCommunitydetailsAdapter);
        mCommunitydetailsAdapter.setOnItemCallback(this);
        //设置头部信息
        mCommunitydetailsAdapter.addHeaderView(headerView);
        mCommunitydetailsAdapter.addFooterView(footerView);
        mAdapter.addHeaderView(centerHeader);
        //网络请求
        getHeadList();
    }

    /**
     * 是否关注的问题
     */
    @SuppressLint("HandlerLeak")
    private void sendGuanzhu() {
        // Sends the opposite of the current state: "1" sends status "0", and any other value sends
        // "1". The reply's string is then stored as the new isAttention and the button is redrawn
        // from it.
        if (bean != null) {
            RequestParams params = new RequestParams();
            if (bean.getIsAttention().equals("1")) {
                params.put("status", "0");
            } else {
                params.put("status", "1");
            }
            // The followed user is the post's author, taken from the detail bean rather than from
            // the intent.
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

    @Override
    public void onRetry() {
        getHeadList();
    }

    /**
     * 获取头部内容
     */
    @SuppressLint("HandlerLeak")
    private void getHeadList() {
        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        HttpUtilsV213.getNewDetail(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply object replaces bean whole, so the counts and flags changed earlier by
                // clicks are reset to the server's values.
                bean = (CommunityTuWenBean.DataBean) msg.obj;
                if (bean != null) {

                    communityDetailsList.clear();
                    // addData notifies the adapter, which also covers the direct clear above.
                    mCommunitydetailsAdapter.addData(bean.getContentsArray());
                    // Must run after addData, because it writes tagPosition into the adapter's
                    // items by the same index as the bean's array.
                    setImagePhotoViewData();

                    setAttentionStatus();
                    // The follow button is hidden when the post belongs to the current user, so
                    // sendGuanzhu cannot be reached for one's own post.
                    if (bean.getIsMyself().equals("1")) {
                        isattention.setVisibility(View.GONE);
                    } else {
                        isattention.setVisibility(View.VISIBLE);
                    }
                    askerAsk.setText(bean.getDiyName());
                    time.setText(bean.getFormatTime());
                    title.setText(bean.getTitle());
                    Glide.with(mContext).load(bean.getUserImgUrl())
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .crossFade(1000)
                            .into(ivUserIcon);
                    ivUserIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the avatar opens the author's diary page, keyed by user_id.
                            Intent  intent = new Intent(mContext,DiaryDetailActivityV5.class);
                            intent.putExtra("user_id",bean.getUserId());
                            mContext.startActivity(intent);
                        }
                    });
                    if (bean.getSex().equals("1")) {
                        imgSex.setImageResource(R.mipmap.icon_boy3x);
                    }else {
                        imgSex.setImageResource(R.mipmap.icon_woman3x);
                    }
                    setAttentionStatus();
                    // isPraise "1" shows the filled like icon and any other value the outline one,
                    // with the praise count shown in both cases.
                    if (bean.getIsPraise().equals("1")) {
                        DataUtil.isCollectOrPraise(mContext,zanImg,txtZan,R.mipmap.zan_small_icon,0,bean.getPraiseCount());
                    }else {
                        DataUtil.isCollectOrPraise(mContext,zanImg,txtZan,R.mipmap.zan_unselector_icon,0,bean.getPraiseCount());
                    }


                }
            }
        }, mLoadingView);
    }

    /**
     * Requires a non-null bean. Both states use the same color and differ only in the label.
     */
    private void setAttentionStatus() {

        if (bean.getIsAttention().equals("1")) {
            DataUtil.isAttention(mContext, isattention, R.color.c_zhuti, "已关注");
        } else {
            DataUtil.isAttention(mContext, isattention, R.color.c_zhuti, "+关注");
        }
    }


    /**
     * 获取评论列表
     */
    private void getCommentList() {

        // Uses whatever page holds now; the reply goes to the shared handler, which advances page.
        RequestParams params = new RequestParams();
        params.put("weiboId", getWeiboId());
        params.put("pageIndex", page);
        HttpUtils.getCommentList(this, params, handler);

    }

    @Override
    public void onLoadMoreRequested() {
        getCommentList();
    }


    @OnClick({R.id.img_back, R.id.img_right, R.id.zan_ll, R.id.txt_comment, R.id.comment_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:

                if (bean != null) {
                    // The dialog gets two callbacks: the first toggles collection, the second
                    // opens the report screen.
                    final ShareDialog shareDialog = new ShareDialog(this, ShareBean.getCommunityTuWenInstance(this, bean.getShareInfo()));
                    shareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RequestParams params = new RequestParams();
                            params.put("weiboId", getWeiboId());
                            params.put("objType", getObjType());
                            // Sends the current isCollection as status and stores the reply's
                            // string as the new value. The dialog is dismissed at once without
                            // waiting for the reply.
                            params.put("status", bean.getIsCollection());
                            HttpUtils.getaddCollection(ImageTextDetailsActivity.this, params, new Handler() {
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
                            //社区的举报
                            Intent mIntent = new Intent(ImageTextDetailsActivity.this, TipOffActivity.class);
                            mIntent.putExtra("weiboId", getWeiboId());
                            // The report always uses objType "1", whatever objType the intent
                            // carried.
                            mIntent.putExtra("objType", "1");
                            startActivity(mIntent);
                            shareDialog.dismissDialog();
                        }
                    });
                }


                break;
            case R.id.zan_ll:
                if (bean != null) {
                    RequestParams params = new RequestParams();
                    // Uses the post id from the detail bean; objType "0" marks the liked object as
                    // the post itself.
                    params.put("weiboId", bean.getId());
                    params.put("objType", "0");
                    params.put("status", bean.getIsPraise());
                    HttpUtils.getZan(this, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            zanImg.setImageResource(R.mipmap.zan_selector_icon);
                            AnimUtils.showImageZan(ImageTextDetailsActivity.this, zanImg, R.mipmap.zan_small_icon);
                            AnimUtils.showTextZan(ImageTextDetailsActivity.this, txtZan, 13);
                            // The count goes up by one whenever the reply arrives, for example
                            // "12" becomes "13"; parseInt throws if the stored count is not
                            // numeric.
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
                if (headHeightLayout != null) {
                    mRecyclerView.scrollTo(0, DataUtil.getViewHeight(headHeightLayout));
                }
                if (bean != null) {
                    // The reply prompt is addressed to the post author's display name.
                    showDialog(bean.getDiyName(), getWeiboId(), getObjType());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Running 1-based count of non-text blocks, reset on each detail load.
     */
    private int tagPosition = 0;//类包裹的位置

    private List<CommunityTuWenBean.DataBean.ContentsArrayBean> contentList = new ArrayList<>();
    //给图片的信息赋值
    private void setImagePhotoViewData() {
        tagPosition = 0;
        picUrlList.clear();
        contentList.clear();
        contentList = bean.getContentsArray();
        for (int i = 0; i < contentList.size(); i++){
            if (!contentList.get(i).getType().equals("text")){
                tagPosition += 1;
                mCommunitydetailsAdapter.getData().get(i).setTagPosition(tagPosition);
                // The block's value is passed for both URL arguments here; getExt must be non-null
                // for every non-text block.
                picUrlList.add(new PhotoCoBean(contentList.get(i).getValue(),contentList.get(i).getValue(),contentList.get(i).getType(),contentList.get(i).getExt().getHeight(),contentList.get(i).getExt().getWidth()));
            }
        }
    }

    /**
     * 弹出评论框
     *
     * @param name
     * @param weiboId
     * @param objType
     */
    private void showDialog(String name, final String weiboId, final String objType) {
        // One DialogUtil is created lazily and reused for every comment dialog.
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this);
        }
        dialogUtil.showPinglunDialog(ImageTextDetailsActivity.this, "回复" + name + ":");
        dialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onSendCommentClicked(String textContent) {
                RequestParams params = new RequestParams();
                params.put("weiboId", weiboId);
                params.put("objType", objType);
                params.put("commentType", "1");
                params.put("contents", textContent);
                HttpUtils.sendCommentSendMessage(ImageTextDetailsActivity.this, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // When rows are already shown, the posted comment built from the reply is
                        // inserted at the top. When none are shown, the list is cleared and the
                        // current page is requested again.
                        if (mCommentList != null && mCommentList.size() > 0) {
                            mAdapter.addData(0, DataUtil.getRowsBean(msg));
                        } else {
                            mCommentList.clear();
                            getCommentList();
                        }
                        if (bean != null) {
                            // Raises the stored comment count by one, for example "4" becomes "5",
                            // and shows it trimmed.
                            int i = Integer.parseInt(bean.getCommentCount());
                            i = i + 1;
                            bean.setCommentCount(i + "");
                            txtComment.setText(bean.getCommentCount().trim());
                        }
                    }
                });
            }
        });
    }




    /**
     * Shared by getCommentList and the comment adapter; only what == 1, a comment page, is
     * handled. The local bean here shadows the post detail field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CommentBean.DataBean bean = (CommentBean.DataBean) msg.obj;
                    // page is stored before the end check, so the next load-more request sends the
                    // server's index.
                    page = bean.getNextPageIndex();
                    mAdapter.addData(bean.getRows());
                    // "-1" ends load-more for good; any other index lets the adapter ask again.
                    if (page.equals("-1")) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    try {
                        //展示没有数据的样式
                        if (bean.getRows()!=null&&bean.getRows().size()<=0){
                            mAdapter.addHeaderView(viewNull);
                        }else {
                            mAdapter.removeHeaderView(viewNull);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 点赞的问题
     *
     * @param position
     * @param imgZan
     * @param zanNum
     * @param item
     */
    @Override
    public void onItemZanClicked(final int position, final ImageView imgZan, final TextView zanNum, final CommentBean.DataBean.RowsBean item) {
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
                AnimUtils.showImageZan(ImageTextDetailsActivity.this, imgZan, R.mipmap.comment_zan_selected_icon);
                AnimUtils.showTextZan(ImageTextDetailsActivity.this, zanNum, 13);
                // For example, a count of "0" becomes "1"; parseInt throws if the count is not
                // numeric.
                int i = Integer.parseInt(item.getPraiseCount());
                i = i + 1;
                item.setPraiseCount(i + "");
                item.setIsPraise((String) msg.obj);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onItemImageClicked(int position, ImageView imgImage, CommunityTuWenBean.DataBean.ContentsArrayBean item) {
        if (item!=null) {
            // A video opens only when both of its dimensions are non-blank; otherwise the tap does
            // nothing.
            if (item.getType().equals("video")) {
                if (StringUtil.isNotBlankAndEmpty(item.getExt().getHeight()) && StringUtil.isNotBlankAndEmpty(item.getExt().getWidth())) {
                    //跳转到各个播放的页面判断高宽
                    if (Integer.parseInt(item.getExt().getHeight()) < Integer.parseInt(item.getExt().getWidth())) {
                        JCFullScreenActivity.startActivity(mContext, item.getOriginalValue(), JCVideoPlayerStandard.class, "");
                    } else {
                        Intent intent = new Intent(mContext, VideoFullscreenActivity.class);
                        intent.putExtra("url", item.getOriginalValue());
                        startActivity(intent);

                    }
                }
            } else {
                // Any other block opens the photo viewer with only the tapped image, so the start
                // index is 0, rather than the whole picUrlList.
                ArrayList<PhotoCoBean> mList = new ArrayList<>();
                mList.clear();
                mList.add(new PhotoCoBean(item.getValue(),item.getOriginalValue(),item.getType(),item.getExt().getHeight(),item.getExt().getWidth()));

                PhotoCUtils.startAnswerDetailsSIB(
                        this,
                        0,//因为只有一个所以给值为0,
                        mList);

            }
        }
    }
}
