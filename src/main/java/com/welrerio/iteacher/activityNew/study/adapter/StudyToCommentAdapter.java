/*
 * Renders the nested replies under one course comment and picks one of three layouts from each
 * item's type. Type 1 shows one author, avatar and text. Type 2 shows the author, the replied-to
 * name and text. Type 3 shows a reply count that links to the full list. Every tap is forwarded to
 * an ItemCommentCallback with the item and its adapter position, and the adapter opens nothing
 * itself. StudyDetailsAdapter creates one of these per bound row and turns the callbacks into
 * reply dialogs or activity launches.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentListBean;
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

public class StudyToCommentAdapter extends BaseMultiItemQuickAdapter<StudyCommentListBean.DataBean.RowsBean.ToCommentBean, BaseViewHolder> {
    /**
     * Stays null until setOnItemCommentCallback is called; every click handler checks it and drops
     * the tap when it is null.
     */
    private ItemCommentCallback onItemCommentCallback; //二级子评论 Item的回调

    public StudyToCommentAdapter(List<StudyCommentListBean.DataBean.RowsBean.ToCommentBean> mZiList) {
        super(mZiList);
        // These numbers must match what getItemType returns on the beans, since the base adapter
        // inflates the layout registered for that value.
        addItemType(1, R.layout.comment_level1_item);
        addItemType(2, R.layout.comment_level2_item);
        addItemType(3, R.layout.comment_level3_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudyCommentListBean.DataBean.RowsBean.ToCommentBean item) {
        // A type outside 1 to 3 matches no case, and that row is left unbound.
        switch (item.getItemType()) {
            case 1:        //评论上面的样式
                SimpleDraweeView simpleDraweeView1 = helper.getView(R.id.simpledraweeview);
                simpleDraweeView1.setImageURI(Uri.parse(item.getReplyUserImgUrl()));
                helper.setText(R.id.txt_name, item.getReplyDiyName() + ":");
                // The name view gets a trailing colon, while txt_comment gets text that DataUtil
                // builds from both the name and the content.
                helper.setText(R.id.txt_comment, DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyContents()));

                //头像
                helper.getView(R.id.simpledraweeview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetHeadPortraitClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                //评论
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });

                break;
            case 2:        //回复的回复的样式
                helper.setText(R.id.txt_name, item.getReplyDiyName());
                helper.setText(R.id.txt_to_name, item.getReplyToDiyName());
                //评论
                TextView txt_revert_comment = helper.getView(R.id.txt_revert_comment);
                // Uses the three-argument CommemtSuojing, which also takes the replied-to name.
                txt_revert_comment.setText(DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyToDiyName(), item.getReplyContents()));


                // Routes to onRevertContentClick, so the host can target getTocommentId rather
                // than getReplyId.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onRevertContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;
            case 3:       //查看全部的样式
                // The label embeds the total count; a count of 12 reads "共12条回复 >".
                helper.setText(R.id.txt_check_all_comment, "共" + item.getCommentCount() + "条回复 >");
                // Only the label is clickable in this layout, not the whole row.
                helper.getView(R.id.txt_check_all_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCheckAllCommentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;
        }
    }

    public void setOnItemCommentCallback(ItemCommentCallback itemCommentCallback) {
        this.onItemCommentCallback = itemCommentCallback;
    }

    public interface ItemCommentCallback {
        void onCommnetHeadPortraitClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item); //头像点击

        void onCommnetContentClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item); // 回复内容的点击

        void onRevertContentClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item); //回复的回复的点击

        void onCheckAllCommentClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item);//查看全部回复
    }
}
