/*
 * Shows a list of subject images, loading each one with Glide from the item's image name, and
 * passes row taps to an OnItemClickListener set by the host.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.NewSubjectListBean;

import java.util.List;

public class StudyNewAdapter extends BaseQuickAdapter<NewSubjectListBean.DataBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public StudyNewAdapter(int layoutResId, List<NewSubjectListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewSubjectListBean.DataBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        // Glide loads the image asynchronously into the recycled view.
        Glide.with(mContext).load(item.getImageName()).into(iv_image);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects any moves since the row was
                // bound; with no listener set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    public interface OnItemClickListener {
        void onItemClick(NewSubjectListBean.DataBean item, int position);
    }

}
