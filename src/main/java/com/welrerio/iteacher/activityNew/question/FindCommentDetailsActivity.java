/*
 * Shows one comment with its reply thread and lets the user reply to it or like it. A nested
 * header list, filled once by its own request, shows the root comment. Below it, initCustomData
 * fills a paged reply list: it either replaces the rows (refrashType 0) or appends them
 * (refrashType 1), and keeps the next page in page. sendCommentClick sets the reply target by
 * rebinding the send button's listener, so the most recent call decides where the next reply goes.
 * Every page load and every row tap makes such a call, and a posted reply resets paging to page 1
 * and reloads.
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.question.adapter.FindCommentDetailsAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.FindCommentDetailsheadAdapter;
import com.welrerio.iteacher.activityNew.question.bean.CommentDetsildHeadBean;
import com.welrerio.iteacher.activityNew.question.bean.CommtdetailsBean;
import com.welrerio.iteacher.utils.AnimUtils;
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

public class FindCommentDetailsActivity extends BaseActivityNew implements LoadingView.OnRetryListener, FindCommentDetailsheadAdapter.ItemClick, FindCommentDetailsAdapter.ItemCommentCallback, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private List<CommtdetailsBean.DataBean.RowsBean> mList = new ArrayList<>();
    private FindCommentDetailsAdapter adapter;
    private String detailsId;
    /**
     * Sent as pageIndex. After each load it is replaced by the server's next page index, where
     * "-1" marks the last page, and it is set back to "1" after a reply is posted.
     */
    private String page = "1";
    private CommtdetailsBean.DataBean bean;
    private int refrashType = 1; //0：下拉刷新，1：上拉加载更多
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    /**
     * Last row of the most recent page that had rows. It supplies the default reply target after a
     * page load and when the header comment is tapped.
     */
    private CommtdetailsBean.DataBean.RowsBean rowsBean;
    @BindView(R.id.btn_comment)
    ButtonState btnComment;
    @BindView(R.id.etContent)
    EditText etContent;
    private Intent mIntent;
    private KeyboardPatch mKeyboardPatch;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    private FindCommentDetailsheadAdapter adapterhead;
    private List<CommentDetsildHeadBean.DataBean> beanhead = new ArrayList<>();
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private RecyclerView recyclerViewhead;
    private View view;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
        // Id of the root comment; the header request and the reply-page request both send it as
        // commentId.
        detailsId = getIntent().getStringExtra("detailsId");
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.list_find_comment_details);
        ButterKnife.bind(this, contentLayout);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        txtTitle.setText("评论详情");
        imgRight.setImageResource(R.mipmap.icon_baise3x);
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mKeyboardPatch = new KeyboardPatch(mContext, rlLayout);
        mKeyboardPatch.enable();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FindCommentDetailsAdapter(mList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemCommentCallback(this);
        adapter.openLoadAnimation(0);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Shown in place of the rows when the reply list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_kong, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
        // addHand needs adapter to exist, because it attaches the header through
        // adapter.addHeaderView. It must also run before addheadData, whose callback fills
        // adapterhead.
        addHand();
        addheadData();
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("commentId",detailsId);
        params.put("pageIndex",page);
        // The handler runs when the request returns, with msg.obj holding the page data.
        HttpUtils.getFindCommentDetails(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (CommtdetailsBean.DataBean) msg.obj;
                page = bean.getNextPageIndex();
                // Mode 0 follows a posted reply: mList is cleared, the fresh first page is added
                // and load-more is switched back on. Mode 1 appends the page to the rows already
                // shown.
                if (refrashType == 0) {
                    if (bean != null)
                        mList.clear();
                    adapter.addData(bean.getRows());
                    adapter.notifyDataSetChanged();
                    adapter.setEnableLoadMore(true);
                } else if (refrashType == 1) {
                    adapter.addData(bean.getRows());
                }
                // Clearing the input on every page load also empties the field after a posted
                // reply.
                etContent.setText("");
                // A next index of "3" keeps load-more active, so the next scroll to the end
                // requests page 3. A next index of "-1" ends paging.
                if (page.equals("-1")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                List<CommtdetailsBean.DataBean.RowsBean> rows = bean.getRows();
                // The loop keeps only the last row; a page with no rows leaves rowsBean as it was.
                for (int i = 0; i < rows.size(); i++) {
                    rowsBean = rows.get(i);
                }
                // Points the send button at the last row's recipient with toCommentId "0", without
                // opening the keyboard.
                if (rowsBean != null)
                    sendCommentClick(false, 0, rowsBean.getToUserDiyName(), rowsBean.getParentId(), rowsBean.getToUserId(),"0");
            }
        });
    }

    /**
     * Builds a header view with its own RecyclerView for the root comment and attaches it above
     * the replies, so both scroll as one list.
     */
    private void addHand() {
        view = LayoutInflater.from(this).inflate(R.layout.recy_comment_details, null);
        recyclerViewhead = view.findViewById(R.id.recyclerView);
        recyclerViewhead.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(view);
        adapterhead = new FindCommentDetailsheadAdapter(R.layout.head_comment_details, beanhead);
        adapterhead.setonItemClickListenter(this);
        recyclerViewhead.setAdapter(adapterhead);
    }

    private void addheadData() {
        RequestParams params = new RequestParams();
        params.put("commentId", detailsId);
        HttpUtils.getFindCommentDetailsHead(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CommentDetsildHeadBean.DataBean beandetails = (CommentDetsildHeadBean.DataBean) msg.obj;
                // The header response is one object, added as a single row.
                adapterhead.addData(beandetails);
            }
        }, mLoadingView);
    }

    @Override
    public void onRetry() {
        // Only the header request is tied to mLoadingView, so a retry repeats that request alone.
        addheadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Scrolling to the end switches to append mode and then fetches the page held in page.
        if (refrashType != 1)
            refrashType = 1;
        initCustomData();
    }

    @Override
    public void onCommnetContentClick(int position, CommtdetailsBean.DataBean.RowsBean item) {
        // Replying to a reply row: the row's author becomes the recipient and the row's own id
        // becomes toCommentId.
        sendCommentClick(true, position, item.getUserDiyName(), item.getParentId(), item.getUserId(), item.getId());
    }


    @Override
    public void onRevertContentClick(int position, CommtdetailsBean.DataBean.RowsBean item) {
        // Differs from onCommnetContentClick only in passing the row's tocommentId instead of its
        // id.
        sendCommentClick(true, position, item.getUserDiyName(), item.getParentId(), item.getUserId(), item.getTocommentId());
    }

    @Override
    public void onCommentClickListenter(CommentDetsildHeadBean.DataBean item) {
        if (rowsBean != null)
            sendCommentClick(false, 0, rowsBean.getToUserDiyName(), rowsBean.getParentId(), rowsBean.getToUserId(), "0");
    }

    /**
     * Each call replaces the button's listener, so the values captured here stay in force until
     * the next call. On a tap, blank or whitespace-only text shows a toast and sends nothing.
     * Otherwise the trimmed text is posted with answerId from AnswerdetailsActivity.answerid().
     */
    public void sendCommentClick(boolean isShowSoft, int postion, String hintName, String parentId, String toUserId, String toCommentId) {
        if (isShowSoft) {
            showSoftInputFromWindow(this, etContent);
        }
        etContent.setHint("回复" + hintName + ":");
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isNotBlankAndEmpty(etContent.getText().toString().trim())) {
                    RequestParams params = new RequestParams();
                    params.put("answerId", AnswerdetailsActivity.answerid());
                    params.put("parentId", parentId);
                    params.put("toUserId", toUserId);
                    params.put("toCommentId", toCommentId);
                    params.put("content", etContent.getText().toString().trim());
                    HttpUtils.getComment(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // After a successful post, page 1 is requested in replace mode so the
                            // new reply shows in the refreshed list.
                            page = "1";
                            refrashType = 0;
                            if (adapter != null) {
                                initCustomData();
                            }
                        }
                    });
                } else {
                    OtherUtils.showToast("请输入评论内容...");
                }
            }
        });
    }


    @Override
    public void onCommnetHeadPortraitClick(int position, CommtdetailsBean.DataBean.RowsBean item) {
        mIntent = new Intent(FindCommentDetailsActivity.this, DiaryDetailActivityV5.class);
        mIntent.putExtra("user_id", item.getUserId());
        startActivity(mIntent);
    }


    /**
     * The view must be made focusable and given focus first, or the keyboard has no field to
     * attach to. showSoftInput only shows the keyboard, so it stays open if already showing.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }


    @Override
    public void onItemClickListenter(CommentDetsildHeadBean.DataBean item) {
        mIntent = new Intent(FindCommentDetailsActivity.this, DiaryDetailActivityV5.class);
        mIntent.putExtra("user_id", item.getUserId());
        startActivity(mIntent);
    }

    //点赞
    @Override
    public void onItemZanClicked(CommentDetsildHeadBean.DataBean item, ImageView imgZan, TextView zanNum) {
        // The like is sent with objType "3" and the header comment's id as objId.
        RequestParams params = new RequestParams();
        params.put("objId", item.getId());
        params.put("objType", "3");
        HttpUtils.getAnswerZan(mContext, params, new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                zanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                AnimUtils.showImageZan(mContext, imgZan, R.mipmap.comment_zan_selected_icon);
                AnimUtils.showTextZan(mContext, zanNum, 13);
                // The count is raised locally instead of being fetched again: a praiseCount of "4"
                // becomes "5" and is shown at once. parseInt needs the stored count to be a plain
                // integer string.
                int i = Integer.parseInt(item.getPraiseCount());
                i++;
                item.setPraiseCount(i + "");
                // The praise flag is taken from the string the like response carries in msg.obj.
                item.setIsPraise((String) msg.obj);
                zanNum.setText(item.getPraiseCount());
            }
        });
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard adjustment that initCustomView enabled on rlLayout.
        if (mKeyboardPatch != null) {
            mKeyboardPatch.disable();
        }
    }
}
