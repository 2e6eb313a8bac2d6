/*
 * Renders the entries of one comment's detail view with two layouts chosen by getItemType: 1 for
 * the main comment with avatar, name, text and sex icon, and 2 for a reply naming both the replier
 * and the replied-to user. There is no reply-count footer type. Each clickable view reports to the
 * single ItemCommentCallback with the adapter position read at click time and the entry; if no
 * callback is set, taps do nothing.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.CommentDetailsBean;
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentDetailsAdapter extends BaseMultiItemQuickAdapter<CommentDetailsBean.DataBean.ToCommentBean, BaseViewHolder> {

    /**
     * Types 1 and 2 map to the detail layouts; an entry's getItemType must return one of these so
     * the base adapter can pick its layout.
     */
    public CommentDetailsAdapter(List<CommentDetailsBean.DataBean.ToCommentBean> mList) {
        super(mList);

        addItemType(1, R.layout.comment_details_level1_item);
        addItemType(2, R.layout.comment_details_level2_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentDetailsBean.DataBean.ToCommentBean item) {
        // Cases read views by the ids of the layout for their type, so editing either layout means
        // editing the matching case.
        switch (item.getItemType()) {
            case 1:

                ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI(Uri.parse(item.getReplyUserImgUrl()));
                //设置用户昵称
                DataUtil.setText(mContext, (TextView) helper.getView(R.id.txt_name), item.getReplyDiyName() + ":");
                //设置评论内容 缩进显示
                ((TextView) helper.getView(R.id.txt_comment)).setText(DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyContents()));

                //点击事件 回复
                ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setOnClickListener(new View.OnClickListener() {
                    // Avatar, name and comment text go to three distinct callback methods, so the
                    // host can tell which one was tapped.
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetHeadPortraitClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                //点击事件 回复
                ((TextView) helper.getView(R.id.txt_name)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetNickNameClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                //点击事件 回复
                ((TextView) helper.getView(R.id.txt_comment)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                //设置性别
                ImageView imgSex = (ImageView) helper.getView(R.id.img_sex);
                // Only "1" picks the boy icon; every other value, the empty string included, gets
                // the woman icon.
                if (item.getSex().equals("1")) {
                    imgSex.setImageResource(R.mipmap.icon_boy3x);
                } else {
                    imgSex.setImageResource(R.mipmap.icon_woman3x);
                }
                break;
            case 2:
                DataUtil.setText(mContext, (TextView) helper.getView(R.id.txt_name), item.getReplyDiyName());//昵称
                // In a reply the colon follows the replied-to name rather than the replier's; the
                // content text is built from both names and the reply text.
                DataUtil.setText(mContext, (TextView) helper.getView(R.id.txt_to_name), item.getReplyToDiyName() + ":");
                //设置评论内容 缩进显示
                ((TextView) helper.getView(R.id.txt_revert_comment)).setText(DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyToDiyName(), item.getReplyContents()));
                //点击事件 回复
                ((TextView) helper.getView(R.id.txt_name)).setOnClickListener(new View.OnClickListener() {
                    // Each of the reply's three views has its own callback; the position comes
                    // from getAdapterPosition at tap time, so it follows later inserts or
                    // removals.
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onRevertNickNameClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                ((TextView) helper.getView(R.id.txt_to_name)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onRevertToNickNameClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                ((TextView) helper.getView(R.id.txt_revert_comment)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onRevertContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;

        }

    }


    /**
     * Keeps one listener at a time; passing null disables forwarding.
     */
    public void setOnItemCommentCallback(ItemCommentCallback itemCommentCallback) {
        onItemCommentCallback = itemCommentCallback;
    }

    private ItemCommentCallback onItemCommentCallback;

    /**
     * Six methods: three for the main comment's views and three for a reply's views.
     */
    public interface ItemCommentCallback {

        void onCommnetHeadPortraitClick(int position, CommentDetailsBean.DataBean.ToCommentBean item);

        void onCommnetNickNameClick(int postion, CommentDetailsBean.DataBean.ToCommentBean item);

        void onCommnetContentClick(int position, CommentDetailsBean.DataBean.ToCommentBean item);

        void onRevertNickNameClick(int postion, CommentDetailsBean.DataBean.ToCommentBean item);

        void onRevertToNickNameClick(int position, CommentDetailsBean.DataBean.ToCommentBean item);

        void onRevertContentClick(int position, CommentDetailsBean.DataBean.ToCommentBean item);

    }
}
