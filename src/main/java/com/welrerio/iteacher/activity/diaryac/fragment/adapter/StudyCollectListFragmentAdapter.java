/*
 * Binds each collected-course row to a list item that shows the course name parsed from HTML, play
 * and comment counts, the content with an author prefix, a cover image loaded through Glide, the
 * collection state and a delete icon for the user's own rows. Four tap targets (the whole item,
 * the comment area, the collect area and the delete icon) call one OnItemClickListener with the
 * row and its current adapter position, and they do nothing while no listener is set. The collect
 * callback also gets the icon and label views, so the caller can change the collected state in
 * place.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.app.Activity;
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
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

public class StudyCollectListFragmentAdapter extends BaseQuickAdapter<StudyCollectListBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public StudyCollectListFragmentAdapter(Activity activity, int layoutResId, List<StudyCollectListBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudyCollectListBean.DataBean.RowsBean item) {
        helper.setText(R.id.txt_chapters_name, DataUtil.fromHtml(item.getCourseName()));
        helper.setText(R.id.txt_palyer_num, item.getPlayCount());
        helper.setText(R.id.txt_comment_num, item.getCommentCount());
        // The prefix built from the user name is passed to DataUtil.getSpan with the color
        // R.color.c_zhuti, ahead of the row's contents.
        String end = "作者-" + item.getUserName() + " : ";
        helper.setText(R.id.txt_chapters_contents, DataUtil.getSpan(mContext, R.color.c_zhuti, end, item.getContents()));

        ImageView ivCoverImg = (ImageView) helper.getView(R.id.iv_cover_img);
        // asBitmap decodes the image as a still bitmap; the same resource serves as placeholder
        // and error image, so a failed load looks the same as a load in progress, and dontAnimate
        // makes a recycled view swap images without a transition.
        Glide.with(mContext)
                .load(item.getCoverImgUrl())
                .asBitmap()
                .placeholder(R.mipmap.qiuzhiliebiao_tu3x)
                .error(R.mipmap.qiuzhiliebiao_tu3x)
                .dontAnimate()
                .into(ivCoverImg);

        TextView txtWhetherFree = (TextView) helper.getView(R.id.txt_whether_free);
        // These are final so the collect listener can hand the same views to the callback.
        final ImageView ivCollect = (ImageView) helper.getView(R.id.iv_collect);
        final TextView txtCollect = (TextView) helper.getView(R.id.txt_collect);

        // Only "1" counts as collected; any other value shows the not-collected state. Both
        // branches set the icon, the text and the color, so a recycled holder never keeps the
        // previous row's state.
        if (item.getIsCollection().equals("1")) {
            ivCollect.setImageResource(R.mipmap.study_zan_true3x);
            txtCollect.setText("已收藏");
            txtCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
        } else {
            ivCollect.setImageResource(R.mipmap.study_zan_false3x);
            txtCollect.setText("收藏");
            txtCollect.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
        }

        LinearLayout llComment = (LinearLayout) helper.getView(R.id.ll_comment);//评论
        LinearLayout llCollect = (LinearLayout) helper.getView(R.id.ll_collect);//收藏

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemCommentClicked(item, helper.getAdapterPosition());
                }
            }
        });

        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemCollectClicked(item, helper.getAdapterPosition(), ivCollect, txtCollect);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });

        ImageView txtDelete = (ImageView) helper.getView(R.id.txt_delete);

        // Only visibility depends on ownership; the listener below is set on every row, but a GONE
        // view gets no taps.
        if (item.getIsMySelf().equals("1")) {//是我的
            txtDelete.setVisibility(View.VISIBLE);
        } else {
            txtDelete.setVisibility(View.GONE);
        }

        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDeleteClicked(item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Null until setOnItemClickListener is called; each listener checks it when tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(StudyCollectListBean.DataBean.RowsBean item, int position);

        void onItemCommentClicked(StudyCollectListBean.DataBean.RowsBean item, int position);

        void onItemCollectClicked(StudyCollectListBean.DataBean.RowsBean item, int position, ImageView ivCollect, TextView txtCollect);

        void onItemDeleteClicked(StudyCollectListBean.DataBean.RowsBean item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
