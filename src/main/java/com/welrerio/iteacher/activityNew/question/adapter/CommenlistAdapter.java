/*
 * Binds each top-level comment row of a list: avatar, name, text, time, sex icon, praise state, a
 * footer showing the total reply count, and a nested RecyclerView of replies run by
 * FindCommentAdapter. Taps on the name area, the bottom area or a nested reply all open one shared
 * comment dialog through showDialog. When the user sends text there, showDialog posts it with
 * HttpUtils.getComment and then sends message 103 to the Handler given by the owning activity.
 * Praise taps go unchanged to the ItemClick listener set with setonItemClickListenter. The host
 * Activity must be an AnswerdetailsActivity, because sending casts to it to get the answer id.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.question.AnswerdetailsActivity;
import com.welrerio.iteacher.activityNew.question.FindCommentDetailsActivity;
import com.welrerio.iteacher.activityNew.question.bean.CommenlistBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommenlistAdapter extends BaseQuickAdapter<CommenlistBean.DataBean.RowsBean, BaseViewHolder> {


    private List<CommenlistBean.DataBean.RowsBean> listcomment = new ArrayList<>();
    /**
     * Serves to start activities and as the owner of DialogUtil; showDialog casts it to
     * AnswerdetailsActivity when a comment is sent.
     */
    private Activity mActivity;
    private RelativeLayout relativeLayout;
    /**
     * Gets message 103 each time a comment-send request calls back, so the owner can react, for
     * example by reloading.
     */
    private Handler mHandler;
    /**
     * Shared by every avatar listener; each tap builds a fresh Intent, stores it here and then
     * starts it at once.
     */
    private Intent mIntent;
    /**
     * Overwritten on every convert call with the row's reply count; only the bind that is running
     * reads it.
     */
    private int count;
    /**
     * Holds the reply adapter made for the row bound most recently; each bind replaces it.
     */
    private FindCommentAdapter adapter;


    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;
    /**
     * Created on first use in showDialog and reused afterwards, so between reply targets only its
     * send callback changes.
     */
    private DialogUtil dialogUtil;

    public CommenlistAdapter(int layoutResId, List<CommenlistBean.DataBean.RowsBean> data, Activity mActivity, Handler mHandler) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.mHandler = mHandler;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommenlistBean.DataBean.RowsBean item) {
        // A tap on the avatar opens DiaryDetailActivityV5 with the commenter's user_id.
        final ImageView imageView = (ImageView) helper.getView(R.id.simpledraweeview);
        imageView.setImageURI(Uri.parse(item.getUserImgUrl()));
        helper.setText(R.id.txt_name, item.getDiyName());
        helper.setText(R.id.txt_comment_content, item.getContents());
        helper.setText(R.id.txt_time, item.getFormatTime());
        final ImageView imgSex = (ImageView) helper.getView(R.id.img_sex);
        // Sex "1" selects the boy icon; any other string selects the woman icon.
        if (item.getSex().equals("1")) {
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        } else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);
        }
        Glide.with(mContext).load(item.getUserImgUrl()).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mActivity, DiaryDetailActivityV5.class);
                mIntent.putExtra("user_id", item.getUserId());
                mActivity.startActivity(mIntent);
            }
        });

        helper.getView(R.id.rl_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    // The position is read at tap time, and the live praise icon and count views
                    // are passed along, so the listener can update the row without rebinding it.
                    itemClick.onItemZanClicked(item, helper.getAdapterPosition(), (ImageView) helper.getView(R.id.img_zan), (TextView) helper.getView(R.id.txt_zan_num));
                }
            }
        });
        ImageView zanimg = (ImageView) helper.getView(R.id.img_zan);
        TextView txtZan = (TextView) helper.getView(R.id.txt_zan_num);
        // An isPraise of "1" gives the selected icon in the theme colour; any other value gives
        // the unselected icon in c_666. The praise count is shown in both cases.
        if (item.getIsPraise().equals("1")) {
            DataUtil.isCollectOrPraise(mContext, zanimg, txtZan, R.mipmap.comment_zan_selected_icon, R.color.c_zhuti, item.getPraiseCount());
        } else {
            DataUtil.isCollectOrPraise(mContext, zanimg, txtZan, R.mipmap.comment_zan_unselected_icon, R.color.c_666, item.getPraiseCount());
        }

        helper.getView(R.id.layout_name_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reply to this top-level comment: parentId is its own id, toUserId is its author,
                // and toCommentId is "0".
                showDialog("回复" + item.getDiyName() + ":", helper.getAdapterPosition(), item.getId(), item.getUserId(), "0");
            }
        });

        helper.getView(R.id.layout_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reply target as the name area.
                showDialog("回复" + item.getDiyName() + ":", helper.getAdapterPosition(), item.getId(), item.getUserId(), "0");
            }
        });
        // commentCount must parse as a decimal integer, or Integer.parseInt throws. For example,
        // "5" gives 5 > 3, so the footer shows a total of 5; "3" hides it.
        count = Integer.parseInt(item.getCommentCount());
        relativeLayout = (RelativeLayout) helper.getView(R.id.countgone);

        //他们可见
        if (count > 3) {
            relativeLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.textcount, "共" + item.getCommentCount() + "条回复 >");
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        // The footer opens FindCommentDetailsActivity with detailsId set to this comment's id. The
        // listener is set even while the footer is hidden.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindCommentDetailsActivity.class);
                intent.putExtra("detailsId", item.getId());
                mContext.startActivity(intent);

            }
        });


        // The adapter position at bind time is passed in as the parent position of the nested
        // replies.
        addItems(item.getId(), helper.getAdapterPosition(), (RecyclerView) helper.getView(R.id.comment_item_recy), item.getReplyList());
    }

    /**
     * Gives the nested RecyclerView a new LinearLayoutManager and a new FindCommentAdapter on
     * every bind. Its callbacks open a profile or the reply dialog aimed at the tapped reply.
     */
    private void addItems(final String parentid, final int fuPosition, RecyclerView recyclerView, List<CommenlistBean.DataBean.RowsBean.ReplyListBean> mZiList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FindCommentAdapter(mZiList);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemCommentCallback(new FindCommentAdapter.ItemCommentCallback() {
            @Override
            public void onCommnetHeadPortraitClick(int position, CommenlistBean.DataBean.RowsBean.ReplyListBean item) {
                mIntent = new Intent(mContext, DiaryDetailActivityV5.class);
                mIntent.putExtra("user_id", item.getUserId());
                mActivity.startActivity(mIntent);
            }

            @Override
            public void onCommnetContentClick(int position, CommenlistBean.DataBean.RowsBean.ReplyListBean item) {

                // Reply to a first-level reply: parentId stays the reply's parentId, and
                // toCommentId is that reply's own id.
                showDialog("回复" + item.getUserDiyName() + ":", fuPosition, item.getParentId(), item.getUserId(), item.getId());
                Log.d("123", parentid.toString());
            }

            @Override
            public void onRevertContentClick(int position, CommenlistBean.DataBean.RowsBean.ReplyListBean item) {

                // On a reply-to-reply row, the target comment id comes from getTocommentId rather
                // than from the row's own id.
                showDialog("回复" + item.getUserDiyName() + ":", fuPosition, item.getParentId(), item.getUserId(), item.getTocommentId());
                Log.d("123456", parentid.toString());

            }
        });

    }

    /**
     * Shows the shared dialog with the given hint, then binds the send action to this particular
     * target.
     */
    private void showDialog(String hint, final int fuPostion, final String parentId, final String toUserId, final String toCommentId) {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(mActivity);
        }
        dialogUtil.showStudyCommmentDialog(mActivity, hint);
        // The callback is set on each call and replaces the one before, so the parentId, toUserId
        // and toCommentId captured here are always those of the latest tap.
        dialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String str) {
                RequestParams params = new RequestParams();
                // Throws ClassCastException if the host activity is not an AnswerdetailsActivity.
                AnswerdetailsActivity activity = (AnswerdetailsActivity) mActivity;
                params.put("answerId", activity.answerid());
                params.put("parentId", parentId);
                params.put("toUserId", toUserId);
                params.put("toCommentId", toCommentId);
                params.put("content", str);
                // msg is not checked: every message delivered to this Handler becomes a 103 sent
                // to mHandler.
                HttpUtils.getComment(mActivity, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        mHandler.sendEmptyMessage(103);

                    }
                });
            }
        });
    }

    /**
     * The listener owns praise handling; it gets the row item, its position and the views to
     * update.
     */
    public interface ItemClick {
        void onItemZanClicked(CommenlistBean.DataBean.RowsBean item, int position, ImageView imageView, TextView textView);


    }
}
