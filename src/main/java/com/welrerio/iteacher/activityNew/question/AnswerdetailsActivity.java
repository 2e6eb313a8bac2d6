/*
 * Shows one answer as a list of its content items (text, images, video) stacked above a paged
 * comment list, with bottom-bar actions for praise, comment, reward and share. initCustomView
 * builds the views, including a nested answer-content RecyclerView placed in the comment adapter's
 * header. initCustomData then loads the answer details and the first comment page, and onResume
 * separately asks the server whether the reward button should appear. Comment paging runs on the
 * shared fields page, refrashType and commentOrder: a refresh resets page to "1" and replaces the
 * list, a load-more appends, and each response stores the server's next page index, where "-1"
 * ends paging. The static answerId and rewardId are exposed through answerid() and getRewardId().
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.video.JCFullScreenActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.question.adapter.AnswerDetailsAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.CommenlistAdapter;
import com.welrerio.iteacher.activityNew.question.bean.AnswerDetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.CommenlistBean;
import com.welrerio.iteacher.activityNew.question.bean.PhotoCoBean;
import com.welrerio.iteacher.activityNew.question.utils.PhotoCUtils;
import com.welrerio.iteacher.activityNew.study.RandomRewardActivity;
import com.welrerio.iteacher.activityNew.study.bean.IsRewardBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ShareDialogOnly;
import com.welrerio.iteacher.view.Tasktimer;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The activity itself is the listener for loading retry, pull-to-refresh, comment item clicks,
 * comment load-more and clicks on answer content items, so each of those callbacks lands in a
 * method of this class.
 */
public class AnswerdetailsActivity extends BaseActivityNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener
        , CommenlistAdapter.ItemClick, BaseQuickAdapter.RequestLoadMoreListener, AnswerDetailsAdapter.ItemCallback {


    /**
     * Set in settingInfo from the intent extra "id" and sent with every request here. Because it
     * is static, opening another instance replaces the value seen by every instance and by
     * answerid().
     */
    private static String answerId;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.all_xml)
    ImageView allxml;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_zan)
    TextView txtZanNum;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_attention)
    TextView txtAttention;
    @BindView(R.id.txt_reward_amount_right)
    TextView txtRewardAmountRight;
    @BindView(R.id.attention_ll)
    LinearLayout attentionLl;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.rl_layout_right)
    RelativeLayout rlLayoutRight;
    @BindView(R.id.imageViewAnim)
    ImageView imageViewAnim;
    private Dialog dialog;
    private ImageView ivBg;
    private ImageView ivGoWeiguan;
    private CommenlistAdapter mCommenlistAdapter;
    private AnswerDetailsAdapter mAnswerDetailsAdapter;
    /**
     * Starts at 1, which equals TYPE_LOAD_MORE, so the first comment response from initCustomData
     * takes the append branch rather than the clear branch; that branch also leaves load-more
     * enabled.
     */
    private int refrashType = 1;
    private ImageView back;
    private List<AnswerDetailsBean.DataBean.ContentsBean> answerDetailsList = new ArrayList<>();
    private List<CommenlistBean.DataBean.RowsBean> listComment = new ArrayList<>();
    /**
     * Holds only the comment count shown in txtComment. Its count is unset until the first details
     * response copies bean's count into it, and posting a comment increments it from there.
     */
    private CommenlistBean.DataBean.RowsBean mCommenList = new CommenlistBean.DataBean.RowsBean();
    private RelativeLayout adoptLayout;
    private TextView txtPostedTime;
    /**
     * Latest answer details; null until a details response arrives, which is why the click
     * handlers check it before use.
     */
    private AnswerDetailsBean.DataBean bean;
    /**
     * Last comment page response; onItemZanClicked does nothing while it is still null.
     */
    private CommenlistBean.DataBean rowsBeen;
    /**
     * Page index sent as pageIndex. "1" restarts the list, each response replaces it with the
     * server's next index, and "-1" means no further pages.
     */
    private String page = "1";
    private Unbinder unbinder;
    private Button btAttention;
    private Tasktimer txtTaskTimer;
    private TextView txtName;
    private ImageView ivUserIcon;
    private IsRewardBean.DataBean isRewardBean;
    private DialogUtil mDialogUtil;
    private View viewNull;

    //打赏id
    public static String getRewardId() {
        return rewardId;
    }

    /**
     * Refreshed from the reward-status response on every onResume.
     */
    private static String rewardId;

    //回答id
    public static String answerid() {
        return answerId;
    }

    private ImageView image;

    @Override
    protected void settingInfo() {
        // Must run before initCustomView, whose first request already sends answerId.
        answerId = getIntent().getStringExtra("id");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle vedInstanceState) {
        ActivityCollector.addAnswerActivity(this);
        RequestParams params = new RequestParams();
        params.put("answerId", answerId);
        // This first details request is separate from getAnswerListDetailsData and only checks the
        // onlooker flag. When it is "1", the decor view is captured into a bitmap and shown
        // blurred behind the onlooker dialog; "0" or any other value shows nothing.
        HttpUtils.postAnswerDetails(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (AnswerDetailsBean.DataBean) msg.obj;
                //是否开启围观 0不开启 1开启
                if (!bean.getIsOnlooker().equals("0")) {
                    if (bean.getIsOnlooker().equals("1")) {
                        //已开启围观对话框
                        View rootView = getWindow().getDecorView();
                        rootView.setDrawingCacheEnabled(true);
                        rootView.buildDrawingCache();
                        Bitmap mBitmap = rootView.getDrawingCache();
                        blurDialog(mContext, mBitmap);
                    }
                }
            }
        });
        setXsContentView(R.layout.recy_details_answer);
        // Binding must follow setXsContentView, since the @BindView fields stay null until the
        // layout is inflated into contentLayout.
        unbinder = ButterKnife.bind(this, contentLayout);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("回答详情");
        imgRight.setImageResource(R.mipmap.icon_baise3x);
        mDialogUtil = new DialogUtil(this);
        //评论空布局
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_conmment_kong,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);
        mCommenlistAdapter = new CommenlistAdapter(R.layout.item_commen, listComment, mContext, mHandler);
        mCommenlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers onLoadMoreRequested to fire when the comment list is scrolled to its end.
        mCommenlistAdapter.setOnLoadMoreListener(this, recyclerView);
        mCommenlistAdapter.openLoadAnimation(0);
        mCommenlistAdapter.setonItemClickListenter(this);
        //adapter绑定recyclerView
        recyclerView.setAdapter(mCommenlistAdapter);
        // Has to run after mCommenlistAdapter is created, because addhead adds its header view to
        // that adapter.
        addhead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the reward button is re-checked each time this screen comes
        // back to the front.
        getIsReward();
    }

    /**
     * 重新加载
     */
    @Override
    public void onRetry() {
        // Reloads the answer and restarts the comments from page 1 as a refresh.
        getAnswerListDetailsData();
        onRefresh();
    }

    @Override
    public void initCustomData() {
        getAnswerListDetailsData();
        getCommentData();
    }

    /**
     * 评论列表
     */
    private String nextCommentOrder = "praise";
    private String commentOrder = "time";

    private void getCommentData() {
        RequestParams params = new RequestParams();
        params.put("answerId", answerId);
        params.put("order", commentOrder);
        params.put("pageIndex", page);
        // The response handler merges the page into listComment according to refrashType, then
        // updates load-more state and the empty footer.
        HttpUtils.postCommenlist(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                rowsBeen = (CommenlistBean.DataBean) msg.obj;
                List<CommenlistBean.DataBean.RowsBean> rows = rowsBeen.getRows();

                // Stored before the branch, so the next load-more asks for the page the server
                // named.
                page = rowsBeen.getNextPageIndex();
                //下拉刷新时
                if (refrashType == TYPE_REFRESH) {
                    // Clearing listComment empties the adapter because the adapter was built on
                    // this same list; addData then refills it, so a refresh replaces the content.
                    // Re-enabling load-more undoes the setEnableLoadMore(false) done by every
                    // refresh caller.
                    listComment.clear();
                    mCommenlistAdapter.addData(rows);
                    //刷新数据
                    mCommenlistAdapter.notifyDataSetChanged();
                    mCommenlistAdapter.setEnableLoadMore(true);
                    //停止下拉刷新
                    swipeRefreshLayout.setRefreshing(false);

                } else {
                    //加载更多
                    mCommenlistAdapter.addData(rows);
                }
                //是否还有更多数据
                if (page.equals("-1")) {
                    //全部加载完毕
                    mCommenlistAdapter.loadMoreEnd();
                } else {
                    //成功获取更多数据
                    mCommenlistAdapter.loadMoreComplete();
                }
                try {
                    // An empty row list on any page adds the empty-comment footer; a non-empty or
                    // null row list removes it. For example, the first page with 0 rows shows the
                    // footer, and a later refresh with rows hides it again.
                    if (rowsBeen.getRows()!=null && rowsBeen.getRows().size()<=0){
                        mCommenlistAdapter.addFooterView(viewNull);
                    }else{
                        mCommenlistAdapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a nested layout. The comment adapter's header holds its own RecyclerView for the
     * answer's content items, and that inner adapter has its own header (author, time, follow
     * button) and footer (source, accept, sort toggle, countdown timer). The local recyclerView
     * shadows the field of the same name.
     */
    private void addhead() {
        View headView = getLayoutInflater().inflate(R.layout.list_answerdetail, null);
        RecyclerView recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView_head);
        mCommenlistAdapter.addHeaderView(headView);


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAnswerDetailsAdapter = new AnswerDetailsAdapter(this, R.layout.list_details_answer, answerDetailsList);
        //设置item回调
        mAnswerDetailsAdapter.setOnItemCallback(this);
        recyclerView.setAdapter(mAnswerDetailsAdapter);


        // 添加HeaderView
        View headView1 = getLayoutInflater().inflate(R.layout.item_details_answer, null);
        btAttention = (Button) headView1.findViewById(R.id.pay_attention_to_answer);
        btAttention.setOnClickListener(new btAttentionOnclick());
        txtPostedTime = (TextView) headView1.findViewById(R.id.txt_posted_time);
        txtName = (TextView) headView1.findViewById(R.id.txt_name);
        ivUserIcon = (ImageView) headView1.findViewById(R.id.iv_user_icon);
        // Header views are looked up here and kept in fields, so getAnswerListDetailsData can fill
        // them later.
        mAnswerDetailsAdapter.addHeaderView(headView1);
        //添加FooterView
        View viewFooter = getLayoutInflater().inflate(R.layout.item_details_answer_footer, null);
        txtOriginality = (TextView) viewFooter.findViewById(R.id.txt_originality);
        ivAccept = (ImageView) viewFooter.findViewById(R.id.iv_accept);
        ivAccept.setOnClickListener(new ivAcceptOnclick());
        sequencingLayout = (LinearLayout) viewFooter.findViewById(R.id.sequencing_layout);
        sequencingLayout.setOnClickListener(new SequencingLayout());
        adoptLayout = (RelativeLayout) viewFooter.findViewById(R.id.adopt_layout);
        txtSequencing = (TextView) viewFooter.findViewById(R.id.txt_sequencing);
        imgrightsequencing = (ImageView) viewFooter.findViewById(R.id.img_right_sequencing);
        txtTaskTimer = (Tasktimer) viewFooter.findViewById(R.id.txt_task_timer);
        mAnswerDetailsAdapter.addFooterView(viewFooter);
    }


    private ImageView ivAccept;
    private TextView txtOriginality;
    private LinearLayout sequencingLayout;
    private TextView txtSequencing;
    private ImageView imgrightsequencing;


    /**
     * Switches the comment order and reloads from page 1 as a refresh. Load-more stays disabled
     * until the refresh response re-enables it.
     */
    class SequencingLayout implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (refrashType != TYPE_REFRESH) {
                refrashType = TYPE_REFRESH;

            }
            mCommenlistAdapter.setEnableLoadMore(false);
            page = "1";
            // The label and icon show the order just requested. nextCommentOrder is flipped only after the
            // request is sent, so the request uses the new commentOrder.
            if (nextCommentOrder.equals("praise")) {
                txtSequencing.setText("按点赞排序");
                imgrightsequencing.setImageResource(R.mipmap.sequencing_right_icon);
                commentOrder = "praise";
                getCommentData();
                nextCommentOrder = "time";
            } else if (nextCommentOrder.equals("time")) {
                txtSequencing.setText("按时间排序");
                imgrightsequencing.setImageResource(R.mipmap.sequencing_icon);
                commentOrder = "time";
                getCommentData();
                nextCommentOrder = "praise";
            }
            // Position 0 is the header holding the answer, so this scrolls to the first comment
            // row or to the empty footer.
            recyclerView.smoothScrollToPosition(1);
        }
    }

    /**
     * adapter回调
     *
     * @param position
     * @param view
     * @param item
     */
    @Override
    public void onItemImageClicked(int position, ImageView view, AnswerDetailsBean.DataBean.ContentsBean item) {
        //m模仿朋友圈的进入大图预览
        if (item != null) {
            // Video items open full screen only when both dimensions are present. Landscape means
            // height below width: for example, height 720 and width 1280 opens
            // JCFullScreenActivity, while 1280 by 720 or a square video opens
            // VideoFullscreenActivity with the url extra.
            if (item.getType().equals("video")) {
                //布局自适应
                if (StringUtil.isNotBlankAndEmpty(item.getExt().getHeight()) && StringUtil.isNotBlankAndEmpty(item.getExt().getWidth())) {
                    if (Integer.parseInt(item.getExt().getHeight()) < Integer.parseInt(item.getExt().getWidth())) {
                        //视频横屏播放
                        JCFullScreenActivity.startActivity(mContext, item.getOriginalValue(), JCVideoPlayerStandard.class, "");
                    } else {
                        //视频竖屏播放
                        Intent mIntent = new Intent(mContext, VideoFullscreenActivity.class);
                        mIntent.putExtra("url", item.getOriginalValue());
                        startActivity(mIntent);
                    }
                }
            } else {
                //图片
                ArrayList<PhotoCoBean> mList = new ArrayList<>();
                mList.clear();
                mList.add(new PhotoCoBean(item.getValue(),item.getOriginalValue(), item.getType(),item.getExt().getHeight(),item.getExt().getWidth()));
                // The preview gets a one-element list starting at index 0, so it shows only the
                // tapped image.
                PhotoCUtils.startAnswerDetailsSIB(this, 0, mList);
            }
        }
    }

    /**
     * 回答的详情的数据接口
     */

    private void getAnswerListDetailsData() {
        RequestParams params = new RequestParams();
        params.put("answerId", answerId);
        HttpUtils.postAnswerDetails(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (AnswerDetailsBean.DataBean) msg.obj;

                // As with comments, answerDetailsList is the adapter's own list, so clearing it
                // before addData makes a reload replace the items rather than duplicate them.
                answerDetailsList.clear();
                //加载数据
                mAnswerDetailsAdapter.addData(bean.getContents());
                txtName.setText(bean.getDiyName());
                txtPostedTime.setText(bean.getFormatTime());
                Glide.with(getApplicationContext()).load(bean.getUserImgUrl())
                        .bitmapTransform(new CropCircleTransformation(getApplicationContext())).crossFade(1000).into(ivUserIcon);
                ivUserIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DiaryDetailActivityV5.class);
                        intent.putExtra("user_id", bean.getUserId());
                        mContext.startActivity(intent);
                    }
                });
                //设置关注
                setAttentionStatus();
                // The follow button is hidden on the user's own answer and shown on every other
                // answer.
                if (bean.getIsMyself().equals("1")) {
                    btAttention.setVisibility(View.GONE);
                } else {
                    btAttention.setVisibility(View.VISIBLE);
                }

                txtAttention.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                txtAttention.setText(bean.getTotalArewardAmount());

                //展示内容来源
                if (bean.getSource().equals("1")) {
                    txtOriginality.setText(bean.getSourceStr());
                } else if (bean.getSource().equals("2")) {
                    txtOriginality.setText(bean.getSourceStr());
                }

                txtComment.setText(mCommenList.getCommentCount());
                //是否点赞 1是 0否
                if (bean.getIsPraise().equals("1")) {
                    DataUtil.isCollectOrPraise(mContext, zanImg, txtZanNum, R.mipmap.comment_zan_selected_icon, R.color.c_999, bean.getPraiseCount());
                } else {
                    DataUtil.isCollectOrPraise(mContext, zanImg, txtZanNum, R.mipmap.comment_zan_unselected_icon, R.color.c_999, bean.getPraiseCount());
                }
                //是否是问题回答者 0回答者自己 1问题创建者
                if (bean.getIsOwner().equals("0")) {
                    //是否是采纳 1采纳 0不采纳
                    if (bean.getIsAccept().equals("1")) {
                        adoptLayout.setVisibility(View.VISIBLE);
                        DataUtil.isAccept(mContext, ivAccept, R.drawable.yicain3x);
                    } else if (bean.getIsAccept().equals("0")) {
                        adoptLayout.setVisibility(View.GONE);

                    }
                } else if (bean.getIsOwner().equals("1")) {
                    //是否能采纳 0不能 1能
                    if (bean.getIsCanAccept().equals("0")) {
                        adoptLayout.setVisibility(View.GONE);
                    } else if (bean.getIsCanAccept().equals("1")) {
                        adoptLayout.setVisibility(View.VISIBLE);
                    }
                    //是否是采纳 1采纳 0不采纳
                    if (bean.getIsAccept().equals("1")) {
                        adoptLayout.setVisibility(View.VISIBLE);
                        DataUtil.isAccept(mContext, ivAccept, R.drawable.yicain3x);
                    } else if (bean.getIsAccept().equals("0")) {
                        DataUtil.isAccept(mContext, ivAccept, R.drawable.cain);
                    }
                }
                //采纳时间
                String[] split = DataUtil.changeSecond(Integer.parseInt(bean.getEndTime())).split(":");
                txtTaskTimer.initTime(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                txtTaskTimer.start();
                // Kept so that posting a comment can increment this count without another details
                // request.
                mCommenList.setCommentCount(bean.getCommentCount());
                txtComment.setText(bean.getCommentCount());
            }
        }, mLoadingView);
    }



    /**
     * 模糊对话框
     */

    private void blurDialog(Activity context, Bitmap bitmap) {
        ActivityCollector.addanswerDetailsActivity(context);
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.anim_is_look);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        ivBg = (ImageView) dialog.findViewById(R.id.lLayout_bg);
        ivGoWeiguan = (ImageView) dialog.findViewById(R.id.iv_go_weiguan);
        back = (ImageView) dialog.findViewById(R.id.back);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // Runs after show(), once the dialog's window attributes are in use; the snapshot bitmap
        // and 3 are then handed to RenderScriptGlassBlur.bitmapBlur for the background.
        fullScreen();
        RenderScriptGlassBlur.bitmapBlur(context, ivBg, bitmap, 3);
        //处理返回键监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        ivGoWeiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayData.startPayActivity(mContext, "围观支付", "围观金额", bean.getId(), "7");
            }
        });
    }

    /**
     * 全屏显示
     */
    private void fullScreen() {

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 显示在底部，如果需要显示在顶部，则gravity=Gravity.TOP
        layoutParams.gravity = Gravity.BOTTOM;
        // 设置宽为屏幕的宽
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * 获取打赏状态
     */
    private void getIsReward() {
        RequestParams params = new RequestParams();
        params.put("objId", answerId);
        HttpUtils.getIsReward(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isRewardBean = (IsRewardBean.DataBean) msg.obj;
                //是否能打赏
                if (isRewardBean.getIsRewardIdButton().equals("1")) {
                    imageViewAnim.setImageResource(R.mipmap.rewardsquiet);
                    rlLayoutRight.setVisibility(View.VISIBLE);
                    showAnim();
                } else if (isRewardBean.getIsRewardIdButton().equals("0")) {
                    rlLayoutRight.setVisibility(View.GONE);
                }
                //打赏id
                rewardId = isRewardBean.getRewardId();
                rlLayoutRight.setOnClickListener(new rewardClick());
            }
        });
    }

    /**
     * Opens RandomRewardActivity with no extras; the reward id is instead held in the static field
     * read through getRewardId().
     */
    class rewardClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, RandomRewardActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 评论弹框
     */
    private void showDialog(String hint) {
        //评论弹框
        mDialogUtil.showStudyCommmentDialog(this, hint);
        mDialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String textContent) {
                RequestParams params = new RequestParams();
                params.put("answerId", answerId);
                params.put("content", textContent);
                // After a successful comment, the list is reloaded from page 1 as a refresh.
                HttpUtils.getComment(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        //重新拉取数据
                        refrashType = TYPE_REFRESH;
                        mCommenlistAdapter.setEnableLoadMore(false);
                        page = "1";
                        getCommentData();
                        if (mCommenList != null) {
                            // The shown count is the last known count plus one, so "12" becomes "13". The
                            // result is stored in mCommenList, not in bean.
                            int i = Integer.parseInt(mCommenList.getCommentCount() != null ? mCommenList.getCommentCount() : bean.getCommentCount());
                            i += 1;
                            mCommenList.setCommentCount(String.valueOf(i + ""));
                            txtComment.setText(mCommenList.getCommentCount());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置关注的状态
     */
    private void getAttentionStatus() {
        RequestParams params = new RequestParams();
        if (bean.getIsAttention().equals("1")) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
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

    private void setAttentionStatus() {
        // "1" shows the followed label; any other value, including "0", shows the follow label.
        if (bean.getIsAttention().equals("1")) {
            DataUtil.isAttention(mContext, btAttention, R.color.c_zhuti, "已关注");
        } else {
            DataUtil.isAttention(mContext, btAttention, R.color.c_zhuti, "+关注");
        }
    }

    /**
     * 解除ButterKnife绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); the bound views are released here, and callbacks arriving
        // later can no longer use them.
        unbinder.unbind();
    }

    //刷新
    private final static int TYPE_REFRESH = 0;
    //加载更多
    private final static int TYPE_LOAD_MORE = 1;

    /**
     * Passed to CommenlistAdapter. Message what 103 reloads the comments from page 1 as a refresh,
     * and every other value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    //刷新评论列表
                    refrashType = TYPE_REFRESH;
                    mCommenlistAdapter.setEnableLoadMore(false);
                    page = "1";
                    getCommentData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemZanClicked(CommenlistBean.DataBean.RowsBean item, int position, ImageView imgZan, TextView txtZnum) {
        if (rowsBeen != null) {
            RequestParams params = new RequestParams();
            params.put("objId", item.getId());
            //objType=1 圈子 overType=2回答 objType:3(评论回复)
            params.put("objType", "3");
            HttpUtils.getAnswerZan(mContext, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    txtZnum.setTextColor(getResources().getColor(R.color.c_zhuti));
                    imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                    //点赞动画效果
                    AnimUtils.showImageZan(mContext, imgZan, R.mipmap.comment_zan_selected_icon);
                    AnimUtils.showTextZan(mContext, txtZnum, 13);
                    int i = Integer.parseInt(item.getPraiseCount());
                    i += 1;
                    item.setPraiseCount(i + "");
                    item.setIsPraise((String) msg.obj);
                    mCommenlistAdapter.notifyItemChanged(position);
                    txtZnum.setText(item.getPraiseCount());
                }
            });
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reset to page 1 and disable load-more, so a scroll to the end cannot fetch a stale page
        // while the refresh is pending.
        if (refrashType != TYPE_REFRESH) {
            refrashType = TYPE_REFRESH;

        }
        mCommenlistAdapter.setEnableLoadMore(false);
        page = "1";
        getCommentData();
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Keeps the page index from the last response, so the request continues where the list
        // ended.
        if (refrashType != TYPE_LOAD_MORE) {
            refrashType = TYPE_LOAD_MORE;
        }
        getCommentData();
    }

    @OnClick({R.id.img_right, R.id.attention_ll, R.id.img_back, R.id.comment_ll, R.id.zan_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //打赏
            case R.id.attention_ll:
                // Reward, share and praise all wait for the details response, because they need
                // bean's id or share info.
                if (bean == null) {
                    break;
                }
                if (bean.getIsMyself().equals("1")) {
                    OtherUtils.showToast("不能打赏自己哦~");
                    break;
                }
                // The reward payment is opened with type "6", while the onlooker dialog opens the
                // same screen with "7".
                PayData.startPayActivity(this, "打赏", "送花数量", bean.getId(), "6");
                break;
            //评论
            case R.id.comment_ll:
                showDialog("写评论...");
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            //头部右边分享按钮
            case R.id.img_right:
                if (bean != null) {
                    // The share dialog is built from bean's share info and then shown through the
                    // static showShareDialog().
                    new ShareDialogOnly(mContext, ShareBean.getFindAnswerDetailsInstance(mContext, bean.getShareInfo(), ""), false, false);
                    ShareDialogOnly.showShareDialog();
                }
                break;
            case R.id.zan_ll:
                if (bean == null) {
                    break;
                }
                //点赞
                RequestParams params = new RequestParams();
                params.put("objId", bean.getId());
                //objType=1 圈子 overType=2回答
                params.put("objType", "2");
                HttpUtils.getAnswerZan(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        txtZanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                        zanImg.setImageResource(R.mipmap.comment_zan_selected_icon);
                        //点赞动画效果
                        AnimUtils.showImageZan(mContext, zanImg, R.mipmap.comment_zan_selected_icon);
                        AnimUtils.showTextZan(mContext, txtZanNum, 13);
                        int i = Integer.parseInt(bean.getPraiseCount());
                        i += 1;
                        bean.setPraiseCount(i + "");
                        txtZanNum.setText(bean.getPraiseCount());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sends the accept request for the current answer. On a response only the icon changes to the
     * accepted image; adoptLayout's visibility is left as it was.
     */
    class ivAcceptOnclick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            RequestParams params = new RequestParams();
            params.put("answerId", answerId);
            HttpUtils.getaccept(mContext, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ivAccept.setImageResource(R.drawable.yicain3x);

                }
            });
        }
    }

    /**
     * Every tap toggles the follow state through getAttentionStatus.
     */
    class btAttentionOnclick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            getAttentionStatus();
        }
    }

    /**
     * 打赏按钮的动画
     */
    private void showAnim() {
        // After a 500 ms delay, the reward button is made fully opaque and runs
        // AnimUtils.amplification.
        rlLayoutRight.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlLayoutRight.setAlpha(1f);
                AnimUtils.amplification(rlLayoutRight);
            }
        }, 500);
    }
}
