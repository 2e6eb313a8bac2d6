/*
 * Renders a comment thread in two row layouts chosen by each item's type. Type 1 is a top-level
 * comment with a Fresco SimpleDraweeView avatar, a name and text. Type 2 is a reply that names
 * both the replier and the person replied to. Taps go to the optional ItemCommentCallback with the
 * holder's position at tap time and the bound item. The switch binds nothing for any other type.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentDetailsBean;
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

public class StudyCommentDetailsAdapter extends BaseMultiItemQuickAdapter<StudyCommentDetailsBean.DataBean.ToCommentBean, BaseViewHolder> {

    private ItemCommentCallback onItemCommentCallback;

    public StudyCommentDetailsAdapter(List<StudyCommentDetailsBean.DataBean.ToCommentBean> data) {
        // The multi-item base picks each row's layout from the type mapping registered below.
        // Every type an item can report needs an entry before rows are created.
        super(data);
        // 1: comment row, 2: reply row
        addItemType(1, R.layout.comment_details_level1_item);
        addItemType(2, R.layout.comment_details_level2_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudyCommentDetailsBean.DataBean.ToCommentBean item) {
        // Each case reads ids from its own layout. The level1 and level2 layouts must contain the
        // ids used in their case, or getView finds no view.
        switch (item.getItemType()) {
            case 1:
                SimpleDraweeView simpleDraweeView1 = (SimpleDraweeView) helper.getView(R.id.simpledraweeview);
                // Uri.parse throws on a null string, so the avatar URL must be present for type 1
                // items.
                simpleDraweeView1.setImageURI(Uri.parse(item.getReplyUserImgUrl()));
                TextView txtName1 = (TextView) helper.getView(R.id.txt_name);
                // A name N is shown as "N:". The reply case appends the colon to the replied-to
                // name instead.
                DataUtil.setText(mContext, txtName1, item.getReplyDiyName() + ":");


                TextView mMessageTv1 = helper.getView(R.id.txt_comment);
                // The two-argument CommemtSuojing overload builds the body from the author name
                // and the contents.
                mMessageTv1.setText(DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyContents()));

                helper.getView(R.id.simpledraweeview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null){
                            onItemCommentCallback.onCommnetHeadPortraitClick(helper.getAdapterPosition(), item);
                        }
                    }
                });

                // A name tap reports onCommnetContentClick, the same callback as a row tap, not
                // the avatar callback.
                helper.getView(R.id.txt_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null){
                            onItemCommentCallback.onCommnetContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null){
                            onItemCommentCallback.onCommnetContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });

                break;
            case 2:
                TextView txtName2 = (TextView) helper.getView(R.id.txt_name);
                DataUtil.setText(mContext, txtName2, item.getReplyDiyName());
                TextView txtToName2 = (TextView) helper.getView(R.id.txt_to_name);
                DataUtil.setText(mContext, txtToName2, item.getReplyToDiyName() + ":");
                TextView mMessageTv2 = helper.getView(R.id.txt_revert_comment);
                // The three-argument overload adds the replied-to name, so the reply body can show
                // who is being answered.
                mMessageTv2.setText(DataUtil.CommemtSuojing(item.getReplyDiyName(), item.getReplyToDiyName(), item.getReplyContents()));

                // A reply row has one tap target, the whole row, and reports onRevertContentClick
                // rather than the comment callbacks.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null){
                            onItemCommentCallback.onRevertContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks stay silent until this is called. The field is read at tap time, so late
     * registration still applies to bound rows.
     */
    public void setOnItemCommentCallback(ItemCommentCallback onItemCommentCallback) {
        this.onItemCommentCallback = onItemCommentCallback;
    }

    public interface ItemCommentCallback{
        void onCommnetContentClick(int position, StudyCommentDetailsBean.DataBean.ToCommentBean data);
        void onCommnetHeadPortraitClick(int position, StudyCommentDetailsBean.DataBean.ToCommentBean data);
        void onRevertContentClick(int position, StudyCommentDetailsBean.DataBean.ToCommentBean data);
    }
}
