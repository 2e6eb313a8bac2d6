/*
 * Binds each collected course row. It shows the HTML-rendered name, play and comment counts, an
 * author-prefixed description span, and a Glide cover; StudyData.studyCollShowPayStatus sets the
 * pay label and icon, and a collect toggle shows an icon, label and colour from isCollection. The
 * row, the comment area, the collect area and the delete icon each forward to their own listener
 * callback. The collect callback also receives the icon and label views, so the caller can update
 * them in place after a request. studyFlag is fixed at construction and decides whether the delete
 * icon shows.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.StudyCollectListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

public class StudyCollectListAdapter extends BaseQuickAdapter<StudyCollectListBean.DataBean.RowsBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Compared against "1", "2" and "3" on every bind, so it must not be null.
     */
    private String studyFlag;
    private Activity activity;

    public StudyCollectListAdapter(Activity activity, String studyFlag, int layoutResId, List<StudyCollectListBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
        this.studyFlag = studyFlag;
        this.activity=activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudyCollectListBean.DataBean.RowsBean item) {
        helper.setText(R.id.txt_chapters_name, DataUtil.fromHtml(item.getCourseName()));
        helper.setText(R.id.txt_palyer_num, item.getPlayCount());
        helper.setText(R.id.txt_comment_num, item.getCommentCount());

        ImageView ivStateImage = helper.getView(R.id.iv_state_image);

        // "作者" means "author". For user name N, the prefix becomes "作者-N : " before
        // DataUtil.getSpan colours it with c_zhuti.
        String str = "作者" + "-" + item.getUserName() + " : ";
        helper.setText(R.id.txt_chapters_contents, DataUtil.getSpan(mContext, R.color.c_zhuti, str, item.getContents()));
        ImageView ivCoverImg = helper.getView(R.id.iv_cover_img);


        Glide.with(mContext)
                .load(item.getCoverImgUrl())
                .asBitmap()
                .placeholder(R.mipmap.qiuzhiliebiao_tu3x)
                .error(R.mipmap.qiuzhiliebiao_tu3x)
                .dontAnimate()
                .into(ivCoverImg);


        TextView txtWhetherFree = helper.getView(R.id.txt_whether_free);
        // The state image and the free label are both set by StudyData from the item.
        StudyData.studyCollShowPayStatus(item, txtWhetherFree, ivStateImage);


        ImageView ivCollect = helper.getView(R.id.iv_collect);
        TextView txtCollect = helper.getView(R.id.txt_collect);
        // The label's original colour list is stored once per view, under a tag keyed by its own
        // id, before any bind recolours it. Without this, a recycled label already set to the
        // highlight colour would have no original colour to restore in the else branch.
        if (txtCollect.getTag(R.id.txt_collect) == null) {
            txtCollect.setTag(R.id.txt_collect, txtCollect.getTextColors());
        }
        // getIsCollection must be non-null. Only "1" counts as collected, and every other value
        // shows the uncollected icon and "收藏" ("collect").
        if (item.getIsCollection().equals("1")) {
            ivCollect.setImageResource(R.mipmap.study_zan_true3x);
            txtCollect.setText("已收藏");
            // This branch sets the highlight colour. The other branch restores the view's original
            // colour.
            txtCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
        } else {
            ivCollect.setImageResource(R.mipmap.study_zan_false3x);
            txtCollect.setText("收藏");
            txtCollect.setTextColor((ColorStateList) txtCollect.getTag(R.id.txt_collect));
        }


        LinearLayout llComment = helper.getView(R.id.ll_comment);
        LinearLayout llCollect = helper.getView(R.id.ll_collect);
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemCommentClicked(item, helper.getAdapterPosition());
            }
        });
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and label passed here are this holder's views. Changes made through
                // them stay visible only while the holder still shows this item.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemCollectClicked(item, helper.getAdapterPosition(), ivCollect, txtCollect);

            }
        });


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
            }
        });




        ImageView txtDelete = helper.getView(R.id.txt_delete);
        // Only "2" shows the delete icon; "1" and "3" hide it. Any other value leaves visibility
        // as the holder's previous bind set it.
        if (studyFlag.equals("1")) {
            txtDelete.setVisibility(View.GONE);
        } else if (studyFlag.equals("2")) {
            txtDelete.setVisibility(View.VISIBLE);
        } else if (studyFlag.equals("3")) {
            txtDelete.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is hidden. A GONE view receives no taps, so
        // it fires only in mode "2".
        txtDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemDeleteClicked(item, helper.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(StudyCollectListBean.DataBean.RowsBean item, int position);

        void onItemDeleteClicked(StudyCollectListBean.DataBean.RowsBean item, int position);


        void onItemCommentClicked(StudyCollectListBean.DataBean.RowsBean item, int position);

        void onItemCollectClicked(StudyCollectListBean.DataBean.RowsBean item, int position, ImageView collectImage, TextView collectText);


    }

}
