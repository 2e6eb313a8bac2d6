/*
 * Renders user rows with an avatar, name, optional subject text, sex icon and follow button text.
 * Taps on the row, the avatar and the follow button each pass the item and its current adapter
 * position to one OnItemClickListener. The adapter keeps no follow state, so the button text only
 * changes when the row is bound again.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelProjectBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

public class TeacherModelProjectListAdapter extends BaseQuickAdapter<TeacherModelProjectBean.DataBean.RowsBean, BaseViewHolder> {
    public TeacherModelProjectListAdapter(int layoutResId, List<TeacherModelProjectBean.DataBean.RowsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherModelProjectBean.DataBean.RowsBean item) {
        TextView tvCompany = helper.getView(R.id.txt_company);
        Button imgAttention = helper.getView(R.id.img_attention);
        ImageView imageHead = helper.getView(R.id.image_head);
        ImagGildeUtils.loadImageViewCropCircleTransformation(mContext, item.getImgUrl(), imageHead);
        TextView txtName = helper.getView(R.id.txt_name);
        txtName.setText(item.getUserName());

        // Visibility is set in both branches because rows are recycled; a blank or empty subject
        // text hides the view instead of showing an empty line.
        if (StringUtil.isNotBlankAndEmpty(item.getSubjectstext())) {
            tvCompany.setText(item.getSubjectstext());
            tvCompany.setVisibility(View.VISIBLE);
        } else {
            tvCompany.setVisibility(View.GONE);
        }

        ImageView imgSex = helper.getView(R.id.img_sex);
        // Only "1" gets the boy icon, and every other value gets the other icon; a null value
        // throws NullPointerException.
        if (item.getSex().equals("1")) {
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        } else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);
        }

        // Only "1" counts as followed ("已关注"); any other value shows "+关注", and both use the theme
        // colour.
        if (item.getIsAttention().equals("1")) {
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "已关注");
        } else {
            DataUtil.isAttention(mContext, imgAttention, R.color.c_zhuti, "+关注");
        }

        //整个item的点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Each of the three taps reads getAdapterPosition when it happens, so the
                    // index reflects the row's current place in the list.
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });

        //头像点击事件
        imageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemHeadClick(item, helper.getAdapterPosition());
                }
            }
        });

        //关注按钮点击事件
        imgAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemAttentionClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * A single listener for all three taps; while null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TeacherModelProjectBean.DataBean.RowsBean item, int position);

        void onItemHeadClick(TeacherModelProjectBean.DataBean.RowsBean item, int position);

        void onItemAttentionClick(TeacherModelProjectBean.DataBean.RowsBean item, int position);
    }
}
