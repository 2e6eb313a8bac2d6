/*
 * Renders a flat list of comment entries, choosing one of three layouts from each entry's
 * getItemType. Type 1 is a top-level comment with avatar, name, text and sex icon. Type 2 is a
 * reply naming both the replier and the person replied to. Type 3 is a footer showing the total
 * reply count. The type-to-layout map is registered in the constructor, and convert fills the
 * views of whichever layout the base adapter inflated. Every clickable view forwards to the single
 * ItemCommentCallback with the adapter position read at click time and the entry; with no callback
 * set, clicks are ignored.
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
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter extends BaseMultiItemQuickAdapter<CommentBean.DataBean.RowsBean.ToCommentBean, BaseViewHolder> {

    /**
     * The type numbers registered here are the values convert switches on, and they must match
     * what the beans return from getItemType for each entry to get the right layout.
     */
    public CommentAdapter(List<CommentBean.DataBean.RowsBean.ToCommentBean> mZiList) {
        super(mZiList);

        addItemType(1, R.layout.comment_level1_item);
        addItemType(2, R.layout.comment_level2_item);
        addItemType(3, R.layout.comment_level3_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentBean.DataBean.RowsBean.ToCommentBean item) {

        // Each case looks up views by the ids of the layout registered for its type, so a change
        // to one layout means changing the matching case.
        switch (item.getItemType()) {
            case 1:
                ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI(Uri.parse(item.getReplyUserImgUrl()));

                //设置昵称
                DataUtil.setText(mContext,(TextView)helper.getView(R.id.txt_name), item.getReplyDiyName() + ":");
                //设置评论内容 缩进显示
                ((TextView) helper.getView(R.id.txt_comment)).setText(DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyContents()));

                //点击事件 回复
                ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setOnClickListener(new View.OnClickListener() {
                    // Avatar, name and text each call a different callback method, so the host can
                    // tell which part of a top-level comment was tapped.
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
                // Only the exact string "1" selects the boy icon; any other value falls through to
                // the woman icon.
                if (item.getSex().equals("1")) {//1 男生
                    imgSex.setImageResource(R.mipmap.icon_boy3x);
                } else {
                    imgSex.setImageResource(R.mipmap.icon_woman3x);
                }
                break;
            case 2:
                // Here the colon goes after the replied-to name, not after the replier's name, and
                // the reply text is built from both names plus the content.
                DataUtil.setText(mContext,(TextView)helper.getView(R.id.txt_name), item.getReplyDiyName());
                DataUtil.setText(mContext,(TextView)helper.getView(R.id.txt_to_name),item.getReplyToDiyName() + ":");

                //设置评论内容 缩进显示
                ((TextView) helper.getView(R.id.txt_revert_comment)).setText(DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyToDiyName(), item.getReplyContents()));
                //点击事件 回复
                ((TextView) helper.getView(R.id.txt_name)).setOnClickListener(new View.OnClickListener() {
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
            case 3:
                // The count is wrapped in fixed text, so a count of 5 shows "共5条回复 >"; tapping it
                // reports through onCheckAllCommentClick.
                DataUtil.setText(mContext,(TextView)helper.getView(R.id.txt_check_all_comment), "共" + item.getCommentCount() + "条回复 >");
                ((TextView) helper.getView(R.id.txt_check_all_comment)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCheckAllCommentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;

        }

    }

    /**
     * Stores one listener; calling again replaces it, and null turns click forwarding off.
     */
    public void setOnItemCommentCallback(ItemCommentCallback itemCommentCallback) {
        onItemCommentCallback = itemCommentCallback;
    }

    private ItemCommentCallback onItemCommentCallback;

    /**
     * Seven methods, one per clickable view: three for type 1, three for type 2 and one for the
     * type 3 footer.
     */
    public interface ItemCommentCallback {

        void onCommnetHeadPortraitClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item);

        void onCommnetNickNameClick(int postion, CommentBean.DataBean.RowsBean.ToCommentBean item);

        void onCommnetContentClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item);

        void onRevertNickNameClick(int postion, CommentBean.DataBean.RowsBean.ToCommentBean item);

        void onRevertToNickNameClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item);

        void onRevertContentClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item);

        void onCheckAllCommentClick(int position, CommentBean.DataBean.RowsBean.ToCommentBean item);


    }
}
