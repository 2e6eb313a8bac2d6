/*
 * Binds the reply rows of the comment detail screen from CommtdetailsBean rows, using
 * comment_details_one_item for type 1 and comment_details_two_item for type 2. Type 1 rows load a
 * round avatar with Glide and show sex, name and text; type 2 rows show writer, target and text.
 * Taps go to an optional ItemCommentCallback, shaped like FindCommentAdapter's but typed for this
 * bean.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.CommtdetailsBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.LogUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 评论详情adapter
 */

public class FindCommentDetailsAdapter extends BaseMultiItemQuickAdapter<CommtdetailsBean.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Both view types are registered here, before any row is bound.
     */
    public FindCommentDetailsAdapter(List<CommtdetailsBean.DataBean.RowsBean> data) {
        super(data);
        addItemType(1, R.layout.comment_details_one_item);
        addItemType(2, R.layout.comment_details_two_item);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommtdetailsBean.DataBean.RowsBean item) {
        // With no default branch, a row whose type is neither 1 nor 2 is left unbound.
        switch (item.getItemType()) {
            case 1:
                SimpleDraweeView mHeadimg = (SimpleDraweeView) helper.getView(R.id.simpledraweeview);
                final ImageView imgSex = (ImageView) helper.getView(R.id.img_sex);
                // Sex "1" gives the boy icon; any other string gives the woman icon.
                if (item.getSex().equals("1")) {
                    imgSex.setImageResource(R.mipmap.icon_boy3x);
                } else {
                    imgSex.setImageResource(R.mipmap.icon_woman3x);
                }
                // Glide loads into the SimpleDraweeView as a plain ImageView, crops the image to a
                // circle and fades it in over 1000 ms.
                Glide.with(mContext).load(item.getUserImgUrl()).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(mHeadimg);


                // The colon goes after the writer's name in type 1 and after the target's name in
                // type 2, so each row reads as "name: text".
                DataUtil.setText(mContext,(TextView)helper.getView(R.id.txt_name), item.getUserDiyName()+":");
                TextView mtxt_comment=(TextView) helper.getView(R.id.txt_comment);
                mtxt_comment.setText(DataUtil.CommemtSuojing(item.getUserDiyName(),item.getContents()));
                // The avatar reports a head-portrait tap with the position read at tap time.
                helper.getView(R.id.simpledraweeview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetHeadPortraitClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                // Only the replay_first view opens a reply here, not the whole row as in
                // FindCommentAdapter.
                helper.getView(R.id.replay_first).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;
            case 2:
                DataUtil.setText(mContext,(TextView)helper.getView(R.id.txt_name), item.getUserDiyName());
                LogUtils.i(item.getUserDiyName()+"评论详情头像");
                DataUtil.setText(mContext,(TextView)helper.getView(R.id.txt_to_name), item.getToUserDiyName()+":");
                TextView mtxt_revert_comment=(TextView) helper.getView(R.id.txt_revert_comment);
                mtxt_revert_comment.setText(DataUtil.CommemtSuojing(item.getUserDiyName(),item.getToUserDiyName(),item.getContents()));
                // On type 2 rows, the replay view reports onRevertContentClick.
                helper.getView(R.id.replay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onRevertContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;

        }
    }



    /**
     * Stays null until set; each listener checks for null first, so taps before then do nothing.
     */
    private ItemCommentCallback onItemCommentCallback;

    public void setOnItemCommentCallback(ItemCommentCallback onItemCommentCallback) {
        this.onItemCommentCallback = onItemCommentCallback;
    }

    /**
     * The host decides what each tap does, such as opening a profile or a reply dialog.
     */
    public interface ItemCommentCallback {
        void onCommnetHeadPortraitClick(int position,CommtdetailsBean.DataBean.RowsBean item);

        void onCommnetContentClick(int position, CommtdetailsBean.DataBean.RowsBean item);

        void onRevertContentClick(int position, CommtdetailsBean.DataBean.RowsBean item);
    }
}
