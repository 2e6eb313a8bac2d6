/*
 * Shows a training course's detail page: a video player, a header with title, content, collect and
 * share actions, and a paged comment list shown through StudyDetailsAdapter. Course details are
 * fetched in onResume into the field bean, which the header, like, follow, reward, fullscreen and
 * comment handlers read and update once their server calls return through Handler callbacks.
 * Comments load page by page: page, isHot and refrashType decide which page, which sort order, and
 * whether rows replace or extend the list, while commentRequestSeq drops responses from superseded
 * requests. The course id is held in a static field read through getCourseId and refreshed from
 * the launching intent.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.video.JCFullScreenActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.study.adapter.StudyDetailsAdapter;
import com.welrerio.iteacher.activityNew.study.bean.IsRewardBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyDetailsBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ScrollRecyclerView;
import com.welrerio.iteacher.view.ShareDialogOnly;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 研修详情
 */
public class StudyDetailsActivity extends BaseActivityNew implements StudyDetailsAdapter.ItemCallback,
        JCVideoPlayerStandard.ItemFullscreenCallback, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    ScrollRecyclerView mRecyclerView;
    @BindView(R.id.video_player)
    JCVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.txt_watch_number)
    TextView txtWatchNumber;
    @BindView(R.id.txt_comment_num)
    TextView txtCommentNum;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.img_attention)
    Button imgAttention;
    @BindView(R.id.txt_zan_num)
    TextView txtZanNum;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.video_rl)
    RelativeLayout videoRl;
    /**
     * Placeholder inflated once in initCustomView and added or removed as an extra adapter header,
     * depending on whether the latest comment response had rows.
     */
    private View viewNull;
    /**
     * Passed to the adapter at construction; the comment callbacks clear it and check its size to
     * choose between refreshing the list and inserting at the top.
     */
    private List<StudyCommentListBean.DataBean.RowsBean> mStudyCommentList;

    private StudyDetailsAdapter mStudyDetailsAdapter;
    private Intent mIntent;
    /**
     * Static, so every instance and every caller of setCourseId and getCourseId share one value;
     * settingInfo and onResume overwrite it from the intent extra "courseId".
     */
    private static String courseId;

    public static void setCourseId(String courseId) {
        StudyDetailsActivity.courseId = courseId;
    }

    public static String getCourseId() {
        return courseId;
    }

    /**
     * 分页
     **/
    private String page = "1";
    /**
     * Created on the first showDialog call and reused after that.
     */
    private DialogUtil dialogUtil;
    /**
     * 0 makes the next comment response replace the list and 1 makes it append; with any other
     * value the response only updates paging and the placeholder.
     */
    private int refrashType = 1;
    /**
     * Incremented for each comment request; every response handler compares its captured number
     * against this to tell whether it is still the latest.
     */
    private int commentRequestSeq = 0;
    /**
     * State of the sort toggle: "1" means the next tap sets isHot to "1", and "0" means it sets
     * isHot back to "0".
     */
    private String flag = "1";
    /**
     * Sent as the "isHot" parameter with every comment request and flipped by the sort toggle.
     */
    private String isHot = "0";
    /**
     * Course details from the latest getHeaderData response; it is null until the first response
     * arrives, which is why the click handlers check it first.
     */
    private StudyDetailsBean.DataBean bean;
    private IsRewardBean.DataBean isRewardBean;
    private TextView txtExceptionalPrompt;
    private LinearLayout sequencingLayout;
    private TextView txtSequencing;
    private ImageView imgRightSequencing;
    private TextView txtHeadings;
    private TextView txtContent;
    /**
     * Header section whose measured height is used as the scroll offset when the comment bar is
     * tapped.
     */
    private RelativeLayout mLeadHeightLayout;
    private ImageView ivCollectImg;
    private TextView txtCollectNum;

    /**
     * Turns on a transparent status bar and full-screen support through base-class flags, and
     * stores the intent's "courseId" extra in the static field.
     */
    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
        courseId = getIntent().getStringExtra("courseId");
    }

    /**
     * Sets the layout and binds views before building the adapter. addHeader runs last because it
     * calls addHeaderView on the adapter. Passing mRecyclerView to setOnLoadMoreListener makes
     * scrolling to the end call onLoadMoreRequested.
     */
    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_study_details);
        ButterKnife.bind(this);
        viewNull = LayoutInflater.from(this).inflate(R.layout.layout_conmment_kong, null);
        mVideoPlayer.backButton.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStudyCommentList = new ArrayList<>();
        // The adapter receives the course id as it stands at this moment, not a later value of the
        // static field.
        mStudyDetailsAdapter = new StudyDetailsAdapter(R.layout.study_comment_item, mStudyCommentList, mContext, getCourseId());
        mStudyDetailsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mStudyDetailsAdapter);
        mStudyDetailsAdapter.openLoadAnimation(0);
        mStudyDetailsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mStudyDetailsAdapter.setOnItemCallback(this);//在 Adapter 里面为 Button 设置监听
        mVideoPlayer.setOnItemFullscreenCallback(this);
        addHeader();
    }

    /**
     * Inflates the header layout, keeps references to the views that the response handlers fill in
     * later, wires the collect, share and sort clicks, and adds the whole layout as the adapter's
     * first header.
     */
    private void addHeader() {
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.study_details_head, null);
        txtHeadings = viewHeader.findViewById(R.id.txt_headings);
        txtContent = viewHeader.findViewById(R.id.txt_content);
        ivCollectImg = viewHeader.findViewById(R.id.iv_collect_img);
        txtCollectNum = viewHeader.findViewById(R.id.txt_collect_num);
        sequencingLayout = viewHeader.findViewById(R.id.sequencing_layout);
        mLeadHeightLayout = viewHeader.findViewById(R.id.head_height_ll);

        setOnclickLin(viewHeader);
        sequencingLayout.setOnClickListener(new sequencingLayout());

        txtExceptionalPrompt = viewHeader.findViewById(R.id.txt_exceptional_prompt);
        txtSequencing = viewHeader.findViewById(R.id.txt_sequencing);
        imgRightSequencing = viewHeader.findViewById(R.id.img_right_sequencing);
        mStudyDetailsAdapter.addHeaderView(viewHeader);

    }

    private void setOnclickLin(View viewHeader) {
        LinearLayout llCollect = viewHeader.findViewById(R.id.ll_collect_click);
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current isCollection value is sent as the status, and the server's reply in
                // msg.obj becomes the new state.
                if (bean != null) {
                    RequestParams params = new RequestParams();
                    params.put("courseId", bean.getId());
                    params.put("status", bean.getIsCollection());
                    HttpUtils.getAddUserCourseCollection(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // The branch tests the state from before the reply is applied: "0"
                            // means the course was not collected, so the count rises, e.g. "5"
                            // becomes "6" and the filled icon in the theme colour is shown; "1"
                            // lowers it and shows the grey outline.
                            if (bean.getIsCollection().equals("0")) {
                                AnimUtils.showImageZan(mContext, ivCollectImg, R.mipmap.zan_small_icon);
                                // Counts are held as strings on the bean, so each change parses
                                // the text, adjusts it by one and writes it back as text.
                                int i = Integer.parseInt(bean.getCollectionCount());
                                i = i + 1;
                                bean.setCollectionCount(i + "");
                                bean.setIsCollection((String) msg.obj);
                                DataUtil.isCollectOrPraise(mContext, ivCollectImg, txtCollectNum, R.mipmap.study_zan_true3x, R.color.c_zhuti, bean.getCollectionCount());
                            } else if (bean.getIsCollection().equals("1")) {
                                int i = Integer.parseInt(bean.getCollectionCount());
                                i = i - 1;
                                bean.setCollectionCount(i + "");
                                bean.setIsCollection((String) msg.obj);
                                DataUtil.isCollectOrPraise(mContext, ivCollectImg, txtCollectNum, R.mipmap.study_zan_false3x, R.color.c_999, bean.getCollectionCount());
                            }
                        }
                    });
                }
            }
        });
        LinearLayout llShare = viewHeader.findViewById(R.id.ll_share_click);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    // The dialog is built from the course's share info, and the static
                    // showShareDialog then displays it.
                    new ShareDialogOnly(mContext, ShareBean.getStudyDetailsInstance(mContext, bean.getShareInfo(), ""));
                    ShareDialogOnly.showShareDialog();
                }
            }
        });
    }

    /**
     * Requests comments with the current page and refrashType; the initial values "1" and 1 load
     * the first page by appending it to the empty list.
     */
    @Override
    protected void initCustomData() {
        getCommentList();
    }

    /**
     * Reads the course id again and refetches the details on every resume, so counts and follow
     * state are current after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        courseId = getIntent().getStringExtra("courseId");
        getHeaderData();
    }

    /**
     * Sends the course id and stores the reply in bean. A null reply sets bean to null, which
     * stops the click handlers that check it, and leaves the views as they were.
     */
    private void getHeaderData() {
        RequestParams params = new RequestParams();
        params.put("courseId", getCourseId());
        HttpUtils.getCourseDetails(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (StudyDetailsBean.DataBean) msg.obj;
                if (bean != null) {
                    rlLayout.setVisibility(View.VISIBLE);
                    txtHeadings.setText(bean.getCourseName());
                    txtContent.setText(bean.getContents());

                    txtName.setText(bean.getNickName());
                    txtTime.setText(bean.getCreateTime());
                    txtCommentNum.setText(bean.getCommentCount());
                    txtWatchNumber.setText(bean.getViewCount() + "次播放");
                    // The reward total is compared as the exact text "0.00"; any other text shows
                    // the prompt with the author's nickname and the amount.
                    if (bean.getTotalAreWardAmount().equals("0.00")) {
                        txtExceptionalPrompt.setVisibility(View.GONE);
                    } else {
                        txtExceptionalPrompt.setVisibility(View.VISIBLE);
                        txtExceptionalPrompt.setText("我叫" + bean.getNickName() + "已获得打赏 ¥" + bean.getTotalAreWardAmount());
                    }

                    // The player gets the file URL and an empty title, and the cover image is
                    // loaded into its thumbImageView.
                    mVideoPlayer.setUp(bean.getFileUrl(), "");
                    Glide.with(mContext).load(bean.getImgUrl()).asBitmap().into(mVideoPlayer.thumbImageView);

                    Glide.with(mContext).load(bean.getUserImgUrl()).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(ivHead);
                    // On the user's own course the follow button is made INVISIBLE rather than
                    // GONE, so it keeps its space in the layout.
                    if (bean.getIsMySelf().equals("1")) {
                        imgAttention.setVisibility(View.INVISIBLE);
                    } else {
                        imgAttention.setVisibility(View.VISIBLE);
                    }
                    setAttentionStatus();

                    // "0" draws the collect icon as the grey outline and any other value as the
                    // filled icon in the theme colour; the like row below uses 0 as its colour
                    // argument in both cases.
                    if (bean.getIsCollection().equals("0")) {
                        DataUtil.isCollectOrPraise(mContext, ivCollectImg, txtCollectNum, R.mipmap.study_zan_false3x, R.color.c_999, bean.getCollectionCount());
                    } else {
                        DataUtil.isCollectOrPraise(mContext, ivCollectImg, txtCollectNum, R.mipmap.study_zan_true3x, R.color.c_zhuti, bean.getCollectionCount());
                    }
                    if (bean.getIsPraise().equals("0")) {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZanNum, R.mipmap.comment_zan_unselected_icon, 0, bean.getPraiseCount());
                    } else {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZanNum, R.mipmap.comment_zan_selected_icon, 0, bean.getPraiseCount());
                    }
                }
            }
        });
    }

    /**
     * Labels the follow button from bean's attention value: "1" shows the followed label and
     * anything else shows the follow prompt, both in the theme colour.
     */
    private void setAttentionStatus() {
        if (bean.getAttention().equals("1")) {
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "已关注");
        } else {
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "+关注");
        }

    }

    /**
     * Captures a new sequence number before sending page, isHot and courseId, so only the response
     * to the most recent call changes the list.
     */
    private void getCommentList() {
        final int requestSeq = ++commentRequestSeq;
        RequestParams paramsComment = new RequestParams();
        paramsComment.put("pageIndex", page);
        paramsComment.put("isHot", isHot);
        paramsComment.put("courseId", getCourseId());
        HttpUtils.getCourseCommentList(this, paramsComment, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                StudyCommentListBean.DataBean bean = (StudyCommentListBean.DataBean) msg.obj;
                // Only the latest comment request is applied, so a stale response arriving after
                // a re-sort cannot overwrite the reset to "1".
                if (requestSeq != commentRequestSeq) {
                    return;
                }
                // The next page index comes from the response; "-1" marks the last page.
                page = bean.getNextPageIndex();
                // Refresh mode empties the list before adding the rows and turns load-more back
                // on, because the sort toggle turned it off.
                if (refrashType == 0) {//刷新
                    mStudyCommentList.clear();
                    mStudyDetailsAdapter.addData(bean.getRows());
                    mStudyDetailsAdapter.notifyDataSetChanged();
                    mStudyDetailsAdapter.setEnableLoadMore(true);

                } else if (refrashType == 1) {//加载更多
                    mStudyDetailsAdapter.addData(bean.getRows());
                }
                // loadMoreEnd stops further load-more calls, while loadMoreComplete lets the next
                // scroll to the bottom request the stored page.
                if (page.equals("-1")) {
                    mStudyDetailsAdapter.loadMoreEnd();
                } else {
                    mStudyDetailsAdapter.loadMoreComplete();
                }
                // Header add and remove calls are wrapped so an exception from the adapter is only
                // printed and does not end the callback.
                try {
                    // The empty-comment placeholder is a second header that is shown only while
                    // the latest page has no rows and no comments are listed. A null row list
                    // takes the else branch and removes it.
                    if (bean.getRows() != null && bean.getRows().size() <= 0 && mStudyCommentList.isEmpty()) {
                        mStudyDetailsAdapter.addHeaderView(viewNull);
                    } else {
                        mStudyDetailsAdapter.removeHeaderView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Switches to append mode and fetches the page stored by the last response; e.g. after a reply
     * with nextPageIndex "2" this requests page 2 and adds its rows below the current ones.
     */
    @Override
    public void onLoadMoreRequested() {
        if (refrashType != 1) {
            refrashType = 1;
        }
        getCommentList();
    }


    /**
     * Chooses the full-screen player by aspect ratio. A landscape video such as height 720 and
     * width 1280 goes to JCFullScreenActivity; portrait or square video goes to
     * VideoFullscreenActivity with the URL as the "url" extra. If either dimension is blank,
     * nothing opens.
     */
    @Override
    public void onItemFullscreenClicked() {
        if (StringUtil.isNotBlankAndEmpty(bean.getHeight()) && StringUtil.isNotBlankAndEmpty(bean.getWidth())) {
            if (Integer.parseInt(bean.getHeight()) < Integer.parseInt(bean.getWidth())) {
                JCFullScreenActivity.startActivity(mContext, bean.getFileUrl(), JCVideoPlayerStandard.class, "");
            } else {
                mIntent = new Intent(mContext, VideoFullscreenActivity.class);
                mIntent.putExtra("url", bean.getFileUrl());
                startActivity(mIntent);
            }
        }
    }

    /**
     * Shows the comment dialog with the given hint and sets the send callback again on every call.
     */
    private void showDialog(String hint) {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this);
        }
        dialogUtil.showStudyCommmentDialog(this, hint);
        dialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String textContent) {
                // New comments are sent with commentType "1" and the text typed in the dialog.
                RequestParams params = new RequestParams();
                params.put("courseId", getCourseId());
                params.put("commentType", "1");
                params.put("contents", textContent);
                HttpUtils.getAddCourseComment(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // With comments already listed, the comment that DataUtil builds from the
                        // reply goes in at the top; with none, the first page is reloaded so the
                        // placeholder header is removed.
                        if (mStudyCommentList != null && mStudyCommentList.size() > 0) {
                            mStudyDetailsAdapter.addData(0, DataUtil.getStudyCommentRowsBean(msg));
                        } else {
                            // The page and refrashType are reset so initCustomData reloads the
                            // first page as a refresh.
                            page = "1";
                            refrashType = 0;
                            mStudyCommentList.clear();
                            initCustomData();
                        }
                        // The comment counter is raised locally instead of refetched, e.g. "3"
                        // becomes "4".
                        if (bean != null) {
                            int i = Integer.parseInt(bean.getCommentCount());
                            i = i + 1;
                            bean.setCommentCount(i + "");
                            txtCommentNum.setText(bean.getCommentCount());
                        }
                    }
                });
            }
        });
    }


    /**
     * Handles clicks on the bar and header views; the actions that need course data do nothing
     * until bean has loaded.
     */
    @OnClick({R.id.img_attention, R.id.comment_ll, R.id.exceptional_ll, R.id.zan_ll, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_attention:
                if (bean != null) {
                    getAttentionStatus();
                }
                break;
            case R.id.comment_ll: // 点击评论
                // Scrolls by the header's height so the comment list is in view before the dialog
                // opens.
                if (mLeadHeightLayout != null) {
                    mRecyclerView.scrollTo(0, DataUtil.getViewHeight(mLeadHeightLayout));
                }
                showDialog("写评论...");
                break;
            case R.id.exceptional_ll://打赏
                if (bean != null) {
                    // Opens the payment screen with the reward title and label, the course id, and
                    // "10" as the last argument.
                    PayData.startPayActivity(this, "打赏", "送花数量", bean.getId(), "10");
                }
                break;
            case R.id.iv_head://头像
                if (null != bean) {
                    // Opens DiaryDetailActivityV5 with the course author's id in the "user_id"
                    // extra.
                    mIntent = new Intent(mContext, DiaryDetailActivityV5.class);
                    mIntent.putExtra("user_id", bean.getUserId());
                    startActivity(mIntent);
                }
                break;
            case R.id.zan_ll://点赞
                // Likes the course with objType "1". The reply always sets the selected icon and
                // raises the count by one; nothing here removes a like.
                if (bean != null) {
                    RequestParams params = new RequestParams();
                    params.put("praiseId", bean.getId());
                    params.put("objType", "1");
                    HttpUtils.getPraiseInterfaceZan(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            zanImg.setImageResource(R.mipmap.comment_zan_selected_icon);
                            AnimUtils.showImageZan(mContext, zanImg, R.mipmap.comment_zan_selected_icon);
                            AnimUtils.showTextZan(mContext, txtZanNum, 13);
                            int i = Integer.parseInt(bean.getPraiseCount());
                            i = i + 1;
                            bean.setPraiseCount(i + "");
                            txtZanNum.setText(bean.getPraiseCount());
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Requests the opposite of the current follow state; e.g. attention "1" sends status "0". The
     * server's reply becomes the new state, and the button is relabeled from it.
     */
    private void getAttentionStatus() {
        RequestParams params = new RequestParams();
        if (bean.getAttention().equals("1")) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }
        params.put("beuserId", bean.getUserId());
        HttpUtils.getchangeAttentionNew(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean.setAttention((String) msg.obj);
                setAttentionStatus();
            }
        });
    }

    /**
     * Likes one comment with objType "2". The reply colours the count, raises the item's count by
     * one, stores the returned praise state and redraws that row through notifyItemChanged.
     */
    @Override
    public void onItemZanClicked(int position, ImageView imgZan, TextView zanNum, StudyCommentListBean.DataBean.RowsBean item) {
        RequestParams params = new RequestParams();
        params.put("praiseId", item.getId());
        params.put("objType", "2");
        HttpUtils.getPraiseInterfaceZan(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                zanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                AnimUtils.showImageZan(mContext, imgZan, R.mipmap.comment_zan_selected_icon);
                AnimUtils.showTextZan(mContext, zanNum, 13);
                int i = Integer.parseInt(item.getPraiseCount());
                i = i + 1;
                item.setPraiseCount(i + "");
                item.setIsPraise((String) msg.obj);
                mStudyDetailsAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * When both the request and result codes are 1001, comments are fetched again with whatever
     * page and refrashType are current.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            initCustomData();
        }
    }

    /**
     * Each tap resets to page 1 in refresh mode and disables load-more until the response turns it
     * back on. flag flips after the request is sent, and because only the latest request is
     * applied, rapid taps leave the list in the last chosen order.
     */
    class sequencingLayout implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (refrashType != 0) {
                refrashType = 0;
            }
            mStudyDetailsAdapter.setEnableLoadMore(false);
            page = "1";
            if (flag.equals("1")) {
                txtSequencing.setText("按时间排序");
                imgRightSequencing.setImageResource(R.mipmap.sequencing_right_icon);
                isHot = "1";
                getCommentList();
                flag = "0";
            } else if (flag.equals("0")) {
                txtSequencing.setText("按热门排序");
                imgRightSequencing.setImageResource(R.mipmap.sequencing_icon);
                isHot = "0";
                getCommentList();
                flag = "1";
            }
        }
    }

    /**
     * Click listener that opens RandomRewardActivity.
     */
    class rewardClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, RandomRewardActivity.class);
            startActivity(intent);
        }
    }
}
