/*
 * Shows one comment at the top of a paged reply list, lets the user like that comment, and lets
 * the user post replies to it or to any reply. A view built by addHand serves as the list header,
 * and initCustomData fills both the header and the reply list from each page response. The shared
 * fields page and bean carry paging and header state between calls. Each call to sendCommentClick
 * rebinds the send button to a new reply target, and a posted reply is inserted into the list at
 * the index that call was given.
 */
package com.welrerio.iteacher.activityNew.study;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.study.adapter.StudyCommentDetailsAdapter;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentDetailsBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.ButtonState;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.KeyboardPatch;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：评论 详情
 */
public class StudyCommentDetailsActivity extends BaseActivityNew implements LoadingView.OnRetryListener, StudyCommentDetailsAdapter.ItemCommentCallback, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by ButterKnife.bind in initCustomView, then replaced by the view
     * LoadingViewOverwrite.loadingGlobal returns; that returned view is what the reply request is
     * given.
     */
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_comment)
    ButtonState btnComment;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initCustomView and used as the store for replies, so addHand and the request
     * handlers must run only after it exists.
     */
    private StudyCommentDetailsAdapter adapter = null;
    /**
     * Given to the adapter's constructor, which adds page results and posted replies through
     * addData rather than through this field.
     */
    private List<StudyCommentDetailsBean.DataBean.ToCommentBean> mList = null;
    /**
     * Id of the comment whose replies are listed, read once from the "parent_id" extra and sent as
     * commentId on every page request.
     */
    private String parentId;
    /**
     * Page index sent with the next request; each response replaces it with its next page index,
     * and "-1" means no more pages.
     */
    private String page = "1";
    private Intent mIntent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The patch is only created in initCustomView, so this check covers a destroy that comes
        // before setup.
        if (mKeyboardPatch != null) {
            mKeyboardPatch.disable();
        }
    }

    /**
     * 获取课程ID
     */
    private String getCourseId() {
        // Read fresh from the launching intent each time a reply is sent.
        return this.getIntent().getStringExtra("courseId");
    }

    @Override
    protected void settingInfo() {
        // 沉浸式状态栏
        isWindowStatusBarTransparent = true;
        // 全屏
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_study_comment_details);
        ButterKnife.bind(this);

        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView,this);

        txtTitle.setText("评论详情");

        // Enabled here on the bound root layout and disabled in onDestroy.
        mKeyboardPatch = new KeyboardPatch(mContext, rlLayout);
        mKeyboardPatch.enable();

        parentId = getIntent().getStringExtra("parent_id");

        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudyCommentDetailsAdapter(mList);
        // CustomLoadMoreView is the footer shown while the next page is loading.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemCommentCallback(this);
        adapter.openLoadAnimation(0);
        // Scrolling to the end calls onLoadMoreRequested, which repeats initCustomData with the
        // current page value.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // Has to run after the adapter is built, since it adds the header through
        // adapter.addHeaderView.
        addHand();
    }

    @Override
    public void onRetry() {
        // A retry repeats the same request with the unchanged page value.
        initCustomData();
    }


    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("commentId", parentId);
        params.put("pageIndex", page);
        HttpUtils.getAddCourseReplyDetailsComment(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The header comment for the whole screen; the like, reply and avatar handlers
                // read this field, and they do nothing while it is still null.
                bean = (StudyCommentDetailsBean.DataBean) msg.obj;

                // Taken from the response before addData, so the check below decides whether
                // loading more is finished or only done for now.
                page = bean.getNextPageIndex();

                // Appends this page's replies after those already shown.
                adapter.addData(bean.getToComment());

                if (page.equals("-1")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                if (bean != null) {
                    if (StringUtil.isNotBlankAndEmpty(bean.getContents())) {
                        txtContent.setText(bean.getContents());
                    }
                    if (StringUtil.isNotBlankAndEmpty(bean.getDiyName())) {
                        txtName.setText(bean.getDiyName());
                    }
                    if (StringUtil.isNotBlankAndEmpty(bean.getFormatTime())) {
                        txtTime.setText(bean.getFormatTime());
                    }

                    if (StringUtil.isNotBlankAndEmpty(bean.getUserImgUrl())) {
                        simpledraweeview.setImageURI(Uri.parse(bean.getUserImgUrl()));
                    }

                    if (StringUtil.isNotBlankAndEmpty(bean.getCommentCount())) {
                        txtZanNum.setText(bean.getPraiseCount());
                    }

                    // An isPraise of "1" shows the selected icon in the theme color; any other
                    // value shows the unselected icon in grey.
                    if (bean.getIsPraise().equals("1")) {
                        DataUtil.isCollectOrPraise(mContext, imgZan, txtZanNum, R.mipmap.comment_zan_selected_icon, R.color.c_zhuti, bean.getPraiseCount());
                    } else {
                        DataUtil.isCollectOrPraise(mContext, imgZan, txtZanNum, R.mipmap.comment_zan_unselected_icon, R.color.c_999, bean.getPraiseCount());
                    }
                }

                // Passes false so the keyboard stays closed, but after every page load it points
                // the send button back at the header comment and resets the hint.
                sendCommentClick(false, 0, bean.getDiyName(), bean.getId(), bean.getUserId(), "");
            }
        }, mLoadingView);
    }


    private SimpleDraweeView simpledraweeview;
    private TextView txtTime;
    private TextView txtName;
    private TextView txtReplyComment;
    private TextView txtContent;

    private ImageView imgZan;
    private TextView txtZanNum;
    private StudyCommentDetailsBean.DataBean bean;

    private void addHand() {
        // Inflated with no parent and added as the adapter header, so it scrolls with the list.
        View view = LayoutInflater.from(this).inflate(R.layout.include_study_comment_details_head_layout, null);

        simpledraweeview = (SimpleDraweeView) view.findViewById(R.id.simpledraweeview);

        txtTime = (TextView) view.findViewById(R.id.txt_time);
        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtReplyComment = (TextView) view.findViewById(R.id.txt_reply_comment);

        txtContent = (TextView) view.findViewById(R.id.txt_comment_content);

        imgZan = (ImageView) view.findViewById(R.id.img_zan);
        txtZanNum = (TextView) view.findViewById(R.id.txt_zan_num);

        LinearLayout rlZan = (LinearLayout) view.findViewById(R.id.rl_zan);
        // Called after txtReplyComment is assigned above, because the method sets a listener on
        // that field directly.
        rlZanOnclick(rlZan, imgZan, txtZanNum, txtContent);

        // Tapping the author's avatar opens DiaryDetailActivityV5 with the author's id as
        // "user_id".
        simpledraweeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    Intent mIntent = new Intent(StudyCommentDetailsActivity.this, DiaryDetailActivityV5.class);
                    mIntent.putExtra("user_id", bean.getUserId());
                    startActivity(mIntent);
                }
            }
        });

        adapter.addHeaderView(view);
    }

    private void rlZanOnclick(LinearLayout rlZan, final ImageView imgZan, final TextView zanNum, final TextView txtContent) {
        // 点赞
        rlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first page response arrives do nothing, since bean is still
                // null.
                if (bean == null) {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("praiseId", bean.getId());
                params.put("objType", "2");
                HttpUtils.getPraiseInterfaceZan(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                        AnimUtils.showImageZan(mContext, imgZan, R.mipmap.comment_zan_selected_icon);
                        AnimUtils.showTextZan(mContext, zanNum, 13);

                        // The like count is a string, so it is parsed and then raised by one
                        // locally (for example "12" becomes "13"); a non-numeric value would make
                        // parseInt throw NumberFormatException.
                        int zanNumInt = Integer.parseInt(bean.getPraiseCount());
                        zanNumInt++;

                        bean.setPraiseCount(zanNumInt + "");
                        // The new like state comes from the response object rather than being set
                        // here.
                        bean.setIsPraise(((String) msg.obj));
                        zanNum.setText(bean.getPraiseCount());
                        zanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                    }
                });
            }
        });

        // 回复 评论
        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // Replying to the header comment inserts the new reply at index 0 and sends no
                // toCommentId.
                sendCommentClick(true, 0, bean.getDiyName(), bean.getId(), bean.getUserId(), "");
            }
        });
        // Does the same as tapping the comment text: it sets up a reply to the header comment.
        txtReplyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                sendCommentClick(true, 0, bean.getDiyName(), bean.getId(), bean.getUserId(), "");
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Gets the page whose index was stored by the last response.
        this.initCustomData();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCommnetContentClick(int position, StudyCommentDetailsBean.DataBean.ToCommentBean item) {
        // Replies to a reply's content and sends the item's reply id as toCommentId.
        sendCommentClick(true, position, item.getReplyDiyName(), item.getParentId(), item.getReplyUserId(), item.getReplyId());
    }

    @Override
    public void onRevertContentClick(int position, StudyCommentDetailsBean.DataBean.ToCommentBean item) {
        // Differs from the content click only in sending the item's tocommentId as toCommentId.
        sendCommentClick(true, position, item.getReplyDiyName(), item.getParentId(), item.getReplyUserId(), item.getTocommentId());
    }

    private KeyboardPatch mKeyboardPatch;

    /**
     * 发送 评论 和 回复回复
     */
    public void sendCommentClick(boolean isShowSoft, final int postion, String hintName, final String parentId, final String toUserId, final String toCommentId) {
        // Only user taps open the keyboard; the call made after each page load passes false.
        if (isShowSoft) {
            showSoftInputFromWindow(this, mEtContent);
        }
        mEtContent.setHint("回复" + hintName + ":");

        // Replaces any earlier listener, so the button always posts to the target of the most
        // recent call.
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input is rejected with a toast; otherwise the trimmed text is
                // sent.
                if (StringUtil.isNotBlankAndEmpty(mEtContent.getText().toString().trim())) {
                    RequestParams params = new RequestParams();
                    params.put("courseId", getCourseId());// 课程ID
                    params.put("commentType", "2");
                    params.put("parentId", parentId); // 评论ID（有值代表是评论回复所需字段）
                    params.put("toUserId", toUserId); // 对方ID
                    params.put("toCommentId", toCommentId); // 评论回复的评论ID（有值代表是评论回复中回复评论所需字段-第层级）
                    params.put("contents", mEtContent.getText().toString().trim());
                    HttpUtils.getAddCourseReplyComment(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            // Puts the reply built from the response at the index this listener
                            // was created with.
                            adapter.addData(postion, DataUtil.getToCommentStudyDetailsBean(msg));

                            // Cleared only when the request succeeds, so failed text stays in the
                            // box.
                            mEtContent.setText("");

                        }
                    });
                } else {
                    OtherUtils.showToast("请输入评论内容...");
                }
            }
        });
    }

    @Override
    public void onCommnetHeadPortraitClick(int position, StudyCommentDetailsBean.DataBean.ToCommentBean item) {

        // Opens the page of the user named in the tapped reply, passing that user's id as
        // "user_id".
        mIntent = new Intent(this, DiaryDetailActivityV5.class);
        mIntent.putExtra("user_id", item.getReplyUserId());
        startActivity(mIntent);
    }

    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * The view is made focusable before requestFocus, otherwise the request can fail.
     * showSoftInput only shows the keyboard, so calling it while the keyboard is showing keeps it
     * open.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }
}
