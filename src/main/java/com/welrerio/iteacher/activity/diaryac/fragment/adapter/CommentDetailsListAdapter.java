/*
 * Binds each top-level comment row to its view: avatar, name, content, time, praise count, sex
 * icon and praise state, plus a nested RecyclerView of replies driven by a CommentAdapter.
 * Clicking the avatar opens a user page, and clicking the content or a reply opens a reply dialog
 * through showDialog. That method posts the reply with HttpUtils, and when the response handler
 * runs it puts the returned reply at the head of the parent row's reply list and rebinds that row.
 * Praise clicks are not handled here but passed to the ItemCallback the host registers with
 * setOnItemCallback.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.CommentDetailsActivity;
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsListAdapter extends BaseQuickAdapter<CommentBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity mActivity;
    private Intent mIntent;
    private ItemCallback onItemCallback;
    /**
     * Both values are passed unchanged into every reply request and into the extras that open
     * CommentDetailsActivity.
     */
    private String objType,weiboId;
    /**
     * Created lazily on the first showDialog call; the dialog itself is shown and wired through
     * static DialogUtil methods.
     */
    private DialogUtil dialogUtil;
    private Handler handler;
    /**
     * The constructor replaces this initial list with the list reference it receives, the same
     * reference it hands to the base class, and showDialog indexes it with a row position.
     */
    private List<CommentBean.DataBean.RowsBean> mList=new ArrayList<>();

    public interface ItemCallback {
        /**
         * Gets the row position and that row's praise icon and count views, so the host can update
         * them in place after its own praise request.
         */
        void onItemZanClicked(int position, ImageView imgZan, TextView txtZanNum, CommentBean.DataBean.RowsBean item);
    }

    /**
     * The same data list goes to the base class and to mList, so rows added here also appear in
     * the list that showDialog updates.
     */
    public CommentDetailsListAdapter(int layoutResId, List<CommentBean.DataBean.RowsBean> data,Activity mActivity,String objType,String weiboId,Handler handler) {
        super(layoutResId, data);
        mList=data;
        this.mActivity=mActivity;
        this.objType=objType;
        this.weiboId=weiboId;
        this.handler=handler;
    }


    /**
     * Called for each bound row; it resets every listener and rebuilds the nested reply list, so a
     * rebind fully refreshes the row.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CommentBean.DataBean.RowsBean item) {

        ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI(Uri.parse(item.getUserImgUrl()));
        //名字
        DataUtil.setText(mContext, (TextView) helper.getView(R.id.txt_name), item.getDiyName());
        DataUtil.setText(mContext, (TextView) helper.getView(R.id.txt_comment_content), item.getContents());
        DataUtil.setText(mContext, (TextView) helper.getView(R.id.txt_time), item.getFormatTime());
        TextView txtZanNum=((TextView) helper.getView(R.id.txt_zan_num));
        DataUtil.setText(mContext,txtZanNum , item.getPraiseCount());
        LinearLayout rlZan=((LinearLayout) helper.getView(R.id.rl_zan));
        ImageView imgZan=((ImageView) helper.getView(R.id.img_zan));

        ImageView imgSex=((ImageView) helper.getView(R.id.img_sex));
        // Only the string "1" shows the boy icon; any other value, including an empty string,
        // shows the woman icon.
        if (item.getSex().equals("1")) {
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        } else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);
        }

        //点赞状态
        if (item.getIsPraise().equals("1")) {
            // An isPraise of "1" turns the count to the theme color and the icon to its selected
            // form; any other value gets the grey count and the unselected icon.
            txtZanNum.setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
            imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
        } else {
            txtZanNum.setTextColor(mContext.getResources().getColor(R.color.c_999));
            imgZan.setImageResource(R.mipmap.comment_zan_unselected_icon);
        }


        /**
         * 点击进入到首页
         */
        ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A local Intent is used here; the nested reply callbacks below reuse the mIntent
                // field instead.
                Intent mIntent = new Intent(mActivity, DiaryDetailActivityV5.class);
                mIntent.putExtra("user_id", item.getUserId());
                mActivity.startActivity(mIntent);
            }
        });





        /**
         * 评论内容的点击事件
         */

        clickComment(helper, item);


        //点赞
        rlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later inserts; it can be NO_POSITION, and the callback is still invoked.
                    onItemCallback.onItemZanClicked(helper.getAdapterPosition(), imgZan,txtZanNum, item);
                }
            }
        });



        /**
         * 添加进去二级列表
         */
        addItems(helper, ((RecyclerView) helper.getView(R.id.comment_item_recy)), item.getToComment());

    }


    /**
     * 设置点赞接口
     * @param itemCallback
     */
    public void setOnItemCallback(ItemCallback itemCallback) {
        this.onItemCallback = itemCallback;
    }


    /**
     * 评论事件
     * @param helper
     * @param item
     */
    private void clickComment(final BaseViewHolder helper, final CommentBean.DataBean.RowsBean item) {
        ((TextView) helper.getView(R.id.txt_comment_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A reply to a top-level comment: states "1", commentType "2", parentId is this
                // comment's id, toUserId its author, and no target reply id.
                showDialog(helper.getAdapterPosition(),  "1", item.getDiyName(), weiboId, objType, "2", item.getId(), item.getUserId(), null);
            }
        });
    }
    /**
     * 弹出评论对话框
     * @param states 1-一级
     *               2-二级
     */
    private void showDialog(final int fuPostion, final String states, String name, final String weiboId, final String objType, final String commentType, final String parentId, final String toUserId, final String toCommentId) {
        // NO_POSITION means the holder no longer maps to a row, so no dialog is shown.
        if (fuPostion == RecyclerView.NO_POSITION) {
            return;
        }
        if (dialogUtil==null){
            dialogUtil=new DialogUtil(mActivity);
        }
        // The prompt reads "回复" followed by the target's name, so the user sees whom they are
        // answering.
        DialogUtil.showPinglunDialog(mActivity, "回复" + name + ":");
        DialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String textContent) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("weiboId", weiboId);
                requestParams.put("objType", objType);
                requestParams.put("contents", textContent);
                // States "1" sends commentType, parentId and toUserId; states "2" also sends
                // toCommentId. Any other value sends only weiboId, objType and contents.
                if (states.equals("1")) {
                    requestParams.put("commentType", commentType);
                    requestParams.put("parentId", parentId);
                    requestParams.put("toUserId", toUserId);
                } else if (states.equals("2")) {
                    requestParams.put("commentType", commentType);
                    requestParams.put("parentId", parentId);
                    requestParams.put("toUserId", toUserId);
                    requestParams.put("toCommentId", toCommentId);
                }

                HttpUtils.sendCommentMessage(mActivity, requestParams, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The row position captured when the dialog opened is shifted down by one
                        // to index mList, so adapter position 1 maps to mList index 0. Inserting
                        // at index 0 puts the new reply first.
                        mList.get(fuPostion-1).getToComment().add(0,DataUtil.getToCommentBean(msg));
                        // Rebinding the row calls convert again, and addItems then builds a fresh
                        // nested adapter over the updated reply list.
                        notifyItemChanged(fuPostion);
                    }
                });
            }
        });
    }



    /**
     * 添加adapter
     *
     * @param recyclerView
     */
    private void addItems(final BaseViewHolder helper, RecyclerView recyclerView, final List<CommentBean.DataBean.RowsBean.ToCommentBean> mZiList) {

        // A new layout manager and adapter are made on every bind, so any scroll or load-more
        // state of the nested list is not kept across rebinds.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        CommentAdapter adapter = new CommentAdapter(mZiList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(3);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemCommentCallback(new CommentAdapter.ItemCommentCallback() {
            @Override
            public void onCommnetNickNameClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item) {
                // The position argument is ignored; helper.getAdapterPosition() gives the parent
                // row, and the reply targets this reply's author with its replyId as toCommentId.
                showDialog(helper.getAdapterPosition(), "2", item.getReplyDiyName(), weiboId, objType, "2", item.getParentId(), item.getReplyUserId(),item.getReplyId());
            }

            @Override
            public void onCommnetContentClick(int position,CommentBean.DataBean.RowsBean.ToCommentBean item) {

                showDialog(helper.getAdapterPosition(), "2", item.getReplyDiyName(), weiboId, objType, "2", item.getParentId(), item.getReplyUserId(),item.getReplyId());

            }

            @Override
            public void onRevertNickNameClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item) {
                // Revert clicks answer the reply's author but send getTocommentId() as the target
                // comment instead of getReplyId().
                showDialog(helper.getAdapterPosition(), "2", item.getReplyDiyName(), weiboId, objType, "2", item.getParentId(), item.getReplyUserId(),item.getTocommentId());
            }

            @Override
            public void onRevertContentClick(int position,CommentBean.DataBean.RowsBean.ToCommentBean item) {
                showDialog(helper.getAdapterPosition(), "2", item.getReplyDiyName(), weiboId, objType, "2", item.getParentId(), item.getReplyUserId(),item.getTocommentId());
            }

            @Override
            public void onRevertToNickNameClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item) {
                // Only this case addresses the reply-to user, taking both the name and the user id
                // from the ReplyTo fields.
                showDialog(helper.getAdapterPosition(), "2", item.getReplyToDiyName(), weiboId, objType, "2", item.getParentId(), item.getReplyToUserId(),item.getTocommentId());
            }

            @Override
            public void onCommnetHeadPortraitClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item) {
                // The Intent is kept in the mIntent field, and the user page opens for the reply's
                // author.
                mIntent = new Intent(mContext, DiaryDetailActivityV5.class);
                mIntent.putExtra("user_id", item.getReplyUserId());
                mActivity.startActivity(mIntent);
            }

            @Override
            public void onCheckAllCommentClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item) {
                // Opens the full thread for this reply's parent comment, carrying the same objType
                // and weiboId the adapter was built with.
                mIntent = new Intent(mContext, CommentDetailsActivity.class);
                mIntent.putExtra("parent_id", item.getParentId());
                mIntent.putExtra("objType", objType);
                mIntent.putExtra("weiboId", weiboId);
                mActivity.startActivity(mIntent);
            }
        });
    }
}
