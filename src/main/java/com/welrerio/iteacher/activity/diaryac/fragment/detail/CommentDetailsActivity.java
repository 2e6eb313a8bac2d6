/*
 * Shows one comment with its paged replies and lets the user reply to it or like it.
 * initCustomView builds the reply list and a header view for the parent comment. initCustomData
 * requests a page of replies by parent_id; on response it appends them, refreshes the header and
 * points the send button at the parent comment. Reaching the end of the list calls initCustomData
 * again with the stored next page index. Taps on the header or a reply row call sendCommentClick,
 * which replaces the send button's listener, so the last chosen target receives the next reply,
 * and a successful send inserts the returned reply into the list.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.CommentDetailsAdapter;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.CommentDetailsBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.ButtonState;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.KeyboardPatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：评论详情
 */

public class CommentDetailsActivity extends BaseActivityNew implements CommentDetailsAdapter.ItemCommentCallback, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.btn_comment)
    ButtonState btnComment;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    private CommentDetailsAdapter adapter = null;
    private SimpleDraweeView simpledraweeview;
    private TextView txtName;
    private TextView txtTime;
    private TextView txtContent;
    private ImageView imgZan;
    private TextView txtZanNum;
    private ImageView imgSex;
    /**
     * Latest page response, which also carries the parent comment's fields shown in the header. It
     * stays null until the first response arrives, which is why the click handlers check it.
     */
    private CommentDetailsBean.DataBean bean;
    private KeyboardPatch mKeyboardPatch;

    /**
     * Backing list handed to the adapter; adapter.addData grows it, so it holds every loaded page.
     */
    private List<CommentDetailsBean.DataBean.ToCommentBean> mList = null;
    /**
     * Id of the comment whose replies are listed, taken from the "parent_id" extra and sent as
     * commentId.
     */
    private String parentId;
    /**
     * Page index for the next request. It starts at "1" and is replaced by the server's next page
     * index after each response; "-1" means no further page.
     */
    private String page = "1";
    /**
     * Reused for each avatar tap in the reply list.
     */
    private Intent mIntent;

    /**
     * Read from the launching intent on every call; sent with both likes and replies.
     */
    private String getObjType(){
        return getIntent().getStringExtra("objType");
    }

    private String getWeiboId(){
        return getIntent().getStringExtra("weiboId");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_comment_details);
        // Binding must come before the first use of the @BindView fields below.
        ButterKnife.bind(this);
        txtTitle.setText("评论详情");

        //启用软键盘修补
        mKeyboardPatch = new KeyboardPatch(mContext, rlLayout);
        mKeyboardPatch.enable();

        parentId = getIntent().getStringExtra("parent_id");
        mList = new ArrayList<CommentDetailsBean.DataBean.ToCommentBean>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before addHand, which attaches the header view to it.
        adapter = new CommentDetailsAdapter(mList);
        /*
         *自定义加载更多view
         */
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemCommentCallback(this);
        adapter.openLoadAnimation(0);
        // Reaching the end of the list calls onLoadMoreRequested, which fetches the page stored in
        // page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        View view = getLayoutInflater().inflate(R.layout.layout_kong, (ViewGroup) mRecyclerView.getParent(), false);
        // Shown when the reply list has no items.
        adapter.setEmptyView(view);
        addHand();
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("commentId", parentId);
        params.put("pageIndex", page);
        // Each response appends rather than replaces, so calling this again loads the following
        // page without dropping earlier replies.
        HttpUtils.getCommentDetails(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (CommentDetailsBean.DataBean) msg.obj;
                // The next index is stored before the list is updated. For example, a response for
                // page "1" whose next index is "2" leaves page at "2" for the next load, while
                // "-1" ends loading below.
                page = bean.getNextPageIndex();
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
                    // An isPraise of "1" means the current user already liked the comment, so it
                    // gets the selected icon and theme colour. Otherwise it gets the unselected
                    // icon in grey; both show the praise count.
                    if (bean.getIsPraise().equals("1")) {
                        DataUtil.isCollectOrPraise(mContext, imgZan, txtZanNum, R.mipmap.comment_zan_selected_icon, R.color.c_zhuti, bean.getPraiseCount());
                    } else {
                        DataUtil.isCollectOrPraise(mContext, imgZan, txtZanNum, R.mipmap.comment_zan_unselected_icon, R.color.c_999, bean.getPraiseCount());
                    }
                }
                if (bean.getSex().equals("1")) {
                    imgSex.setImageResource(R.mipmap.icon_boy3x);
                } else {
                    imgSex.setImageResource(R.mipmap.icon_woman3x);
                }
                // Resets the reply target to the parent comment (states "1", no toCommentId)
                // without opening the keyboard. Because this runs on every page load, loading more
                // also discards a target picked from a row.
                sendCommentClick(false, 0, "1", bean.getDiyName(), getWeiboId(), getObjType(), "2", bean.getId(), bean.getUserId(), null);
            }
        });
    }

    //添加头部布局
    private void addHand() {
        // Inflated without a parent; its views are kept in fields so the data handler can fill
        // them later.
        View view = LayoutInflater.from(this).inflate(R.layout.include_comment_details_head_layout, null);
        simpledraweeview = view.findViewById(R.id.simpledraweeview);
        txtName = view.findViewById(R.id.txt_name);
        txtTime = view.findViewById(R.id.txt_time);
        txtContent = view.findViewById(R.id.txt_comment_content);
        imgZan = view.findViewById(R.id.img_zan);
        txtZanNum = view.findViewById(R.id.txt_zan_num);
        imgSex = view.findViewById(R.id.img_sex);
        LinearLayout rlZan = view.findViewById(R.id.rl_zan);
        rlZanOnclick(rlZan, imgZan, txtZanNum, txtContent);
        simpledraweeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Avatar taps before the first response do nothing.
                if(bean!=null){
                    Intent mIntent = new Intent(CommentDetailsActivity.this, DiaryDetailActivityV5.class);
                    mIntent.putExtra("user_id", bean.getUserId());
                    startActivity(mIntent);
                }
            }
        });
        adapter.addHeaderView(view);
    }

    /**
     * Wires the header's like area and comment text; both handlers read bean at tap time, not at
     * setup.
     */
    private void rlZanOnclick(LinearLayout rlZan, final ImageView imgZan, final TextView zanNum, final TextView txtContent) {
        rlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("commentId", bean.getId());
                params.put("objType", getObjType());
                // The current like state is sent as status.
                params.put("status", bean.getIsPraise());
                HttpUtils.getCommnetZan(CommentDetailsActivity.this, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // On any response the icon shows as liked and the count rises by one, e.g.
                        // "5" becomes "6". The new like state comes from msg.obj, and praiseCount
                        // must parse as an integer.
                        imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                        AnimUtils.showImageZan(CommentDetailsActivity.this, imgZan, R.mipmap.comment_zan_selected_icon);
                        AnimUtils.showTextZan(CommentDetailsActivity.this, zanNum, 13);
                        int i = Integer.parseInt(bean.getPraiseCount());
                        i += 1;
                        bean.setPraiseCount(i + "");
                        bean.setIsPraise((String) msg.obj);
                        zanNum.setText(bean.getPraiseCount());
                        zanNum.setTextColor(getResources().getColor(R.color.c_zhuti));
                    }
                });
            }
        });

        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // Tapping the parent comment text targets it again and, unlike the automatic call
                // after loading, opens the keyboard.
                sendCommentClick(true, 0, "1", bean.getDiyName(), getWeiboId(), getObjType(), "2", bean.getId(), bean.getUserId(), null);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the first-page loader, since page already holds the next index.
        initCustomData();
    }


    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

        }
    }

    /**
     * 点击昵称
     *
     * @param postion
     * @param item
     */
    @Override
    public void onCommnetNickNameClick(int postion, CommentDetailsBean.DataBean.ToCommentBean item) {
        // Targets the row's author; the row's replyId is sent as toCommentId.
        sendCommentClick(true, postion, "2", item.getReplyDiyName(), getWeiboId(), getObjType(), "2", item.getParentId(), item.getReplyUserId(), item.getReplyId());
    }

    /**
     * 点击评论
     *
     * @param postion
     * @param item
     */
    @Override
    public void onCommnetContentClick(int postion, CommentDetailsBean.DataBean.ToCommentBean item) {
        sendCommentClick(true, postion, "2", item.getReplyDiyName(), getWeiboId(), getObjType(), "2", item.getParentId(), item.getReplyUserId(), item.getReplyId());
    }

    /**
     * @param postion 点击回复的昵称
     * @param item
     */
    @Override
    public void onRevertNickNameClick(int postion, CommentDetailsBean.DataBean.ToCommentBean item) {
        // Unlike the two callbacks above, sends the row's tocommentId as toCommentId.
        sendCommentClick(true, postion, "2", item.getReplyDiyName(), getWeiboId(), getObjType(), "2", item.getParentId(), item.getReplyUserId(), item.getTocommentId());
    }

    /**
     * @param position 点击回复的评论
     * @param item
     */
    @Override
    public void onRevertContentClick(int position, CommentDetailsBean.DataBean.ToCommentBean item) {
        sendCommentClick(true, position, "2", item.getReplyDiyName(), getWeiboId(), getObjType(), "2", item.getParentId(), item.getReplyUserId(), item.getTocommentId());
    }

    /**
     * 点击 回复某人 的 昵称
     *
     * @param postion
     * @param item
     */
    @Override
    public void onRevertToNickNameClick(int postion, CommentDetailsBean.DataBean.ToCommentBean item) {
        // Targets the person the row replies to (replyTo name and user id), not the row's author.
        sendCommentClick(true, postion, "2", item.getReplyToDiyName(), getWeiboId(), getObjType(), "2", item.getParentId(), item.getReplyToUserId(), item.getTocommentId());
    }

    /**
     * 评论发送
     *
     * @param states           1 或 2  回复对象 或回复某人
     * @param parentId         父评论Id
     * @param toUserId         回复用户Id
     * @param toCommnetId      回复那条评论Id
     * @param commentType      1:代表写回复(没有toCommentId) 2:代表写回复给某人(有toCommentId)
     * @param isShowSoftWindow 1、true  true:默认显示键盘
     */
    public void sendCommentClick(boolean isShowSoftWindow, final int postion, final String states, String name, final String weiboId, final String objType, final String commentType,
                                 final String parentId, final String toUserId, final String toCommnetId) {
        // Row taps pass true to open the keyboard; the call after each page load passes false.
        if (isShowSoftWindow) {
            showSoftInputFromWindow(this, mEtContent);
        }
        mEtContent.setHint("回复" + name + ":");
        // Replaces any earlier listener, so only the latest target is used, and the values
        // captured here stay fixed until the next call.
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed; blank input shows a toast and sends nothing.
                if (StringUtil.isNotBlankAndEmpty(mEtContent.getText().toString().trim())) {
                    RequestParams params = new RequestParams();
                    params.put("weiboId", weiboId);
                    params.put("objType", objType);
                    params.put("contents", mEtContent.getText().toString().trim());
                    // With states "1" toCommentId is left out, and with "2" it is added. Any other
                    // value sends only weiboId, objType and contents.
                    if (states.equals("1")) {
                        params.put("commentType", commentType);//回复类型 1：回复对象（没有toCommentId） 2：回复某人（有toCommentId）
                        params.put("parentId", parentId);
                        params.put("toUserId", toUserId);
                    } else if (states.equals("2")) {
                        params.put("commentType", commentType);
                        params.put("parentId", parentId);
                        params.put("toUserId", toUserId);
                        params.put("toCommentId", toCommnetId);
                    }
                    HttpUtils.sendCommentMessage(CommentDetailsActivity.this, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Inserts the item DataUtil builds from the response at index postion
                            // of the adapter's data, e.g. 0 for the parent target, so it appears
                            // at the top of the replies, then clears the input. The hint and
                            // target are kept, so another send goes to the same place.
                            adapter.addData(postion, DataUtil.getToCommentDetailsBean(msg));
                            mEtContent.setText("");
                        }
                    });
                } else {
                    OtherUtils.showToast("请输入评论内容...");
                }
            }
        });
    }

    /**
     * 点击头像
     *
     * @param postion
     */
    @Override
    public void onCommnetHeadPortraitClick(int postion, CommentDetailsBean.DataBean.ToCommentBean item) {
        // Opens DiaryDetailActivityV5 for the row's replyUserId, as the header avatar does for the
        // parent comment's author.
        mIntent = new Intent(this, DiaryDetailActivityV5.class);
        mIntent.putExtra("user_id", item.getReplyUserId());
        startActivity(mIntent);
    }

    /**
     * 调起软键盘
     *
     * @param activity
     * @param ev
     */
    public static void showSoftInputFromWindow(Activity activity, EditText ev) {
        // Focusability is set first, since requestFocus has no effect on a view that cannot take
        // focus.
        ev.setFocusable(true);
        ev.setFocusableInTouchMode(true);
        ev.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput only shows the keyboard, so calling this while it is already open keeps it
        // open.
        inputManager.showSoftInput(ev, InputMethodManager.SHOW_IMPLICIT);
    }

}
