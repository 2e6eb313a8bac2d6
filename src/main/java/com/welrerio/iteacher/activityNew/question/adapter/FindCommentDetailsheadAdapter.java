/*
 * Binds the header of the comment detail screen, one row per CommentDetsildHeadBean.DataBean,
 * showing time, name, text, sex icon, a round avatar and praise state. Taps on the praise area,
 * the avatar and replay_head all go to the optional ItemClick listener. The adapter itself only
 * updates the views it binds.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.CommentDetsildHeadBean;
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 评论详情里面的头部adapter
 */

public class FindCommentDetailsheadAdapter extends BaseQuickAdapter<CommentDetsildHeadBean.DataBean, BaseViewHolder> {

    /**
     * May be called before or after binding, because the listeners read the field at tap time.
     */
    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * When null, all three tap listeners do nothing.
     */
    private ItemClick itemClick;

    public FindCommentDetailsheadAdapter(int layoutResId, List<CommentDetsildHeadBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentDetsildHeadBean.DataBean item) {
        helper.setText(R.id.txt_time, item.getFormatTime());
        helper.setText(R.id.txt_name, item.getUserDiyName());
        helper.setText(R.id.txt_comment_content, item.getContents());
        ImageView imageView = (ImageView) helper.getView(R.id.simpledraweeview);
        final ImageView imgSex = (ImageView) helper.getView(R.id.img_sex);
        // Sex "1" gives the boy icon; any other value gives the woman icon.
        if (item.getSex().equals("1")) {
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        } else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);
        }
        // The avatar is cropped to a circle and faded in over 1000 ms.
        Glide.with(mContext).load(item.getUserImgUrl()).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(imageView);
        ImageView zanimg = (ImageView) helper.getView(R.id.img_zan);
        TextView txtZan = (TextView) helper.getView(R.id.txt_zan_num);
        // isPraise "1" gives the selected icon in the theme colour, and "0" gives the unselected
        // icon in gray. Any other value matches neither branch, so the praise views keep whatever
        // they showed before.
        if (item.getIsPraise().equals("1")) {
            DataUtil.isCollectOrPraise(mContext, zanimg, txtZan, R.mipmap.comment_zan_selected_icon, R.color.c_zhuti, item.getPraiseCount());

        } else if (item.getIsPraise().equals("0")) {
            DataUtil.isCollectOrPraise(mContext, zanimg, txtZan, R.mipmap.comment_zan_unselected_icon, R.color.gray, item.getPraiseCount());
        }
        // Unlike CommenlistAdapter, no position is passed, only the item and the live praise
        // views, so the listener can update the count in place.
        helper.getView(R.id.rl_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onItemZanClicked(item, (ImageView) helper.getView(R.id.img_zan), (TextView) helper.getView(R.id.txt_zan_num));
                }
            }
        });

        helper.getView(R.id.simpledraweeview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onItemClickListenter(item);
                }
            }

        });

        helper.getView(R.id.replay_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onCommentClickListenter(item);
                }
            }
        });

    }

    /**
     * All three header taps come through this one listener: avatar, reply and praise.
     */
    public interface ItemClick {
        void onItemClickListenter(CommentDetsildHeadBean.DataBean item);

        void onCommentClickListenter(CommentDetsildHeadBean.DataBean item);

        void onItemZanClicked(CommentDetsildHeadBean.DataBean item, ImageView mzan, TextView mzannum);
    }

}
