/*
 * Shows learning-period or discipline entries as titled rows whose checkbox mirrors each item's
 * checked flag, and passes each row tap with the item and its current adapter position to the
 * listener set through setOnItemClickListener. Only the caller can change the flag; this adapter
 * reads it when binding.
 */
package com.welrerio.iteacher.activityNew.study.postedclass.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.LearningPeriodOrDisciplinesBean;

import java.util.List;

public class LearningPeriodAdapter extends BaseQuickAdapter<LearningPeriodOrDisciplinesBean.DataBean, BaseViewHolder> {
    public LearningPeriodAdapter(int layoutResId, List<LearningPeriodOrDisciplinesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LearningPeriodOrDisciplinesBean.DataBean item) {
        helper.setText(R.id.txt_title, item.getName());
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // The checkbox is set on both paths so that recycled rows never show a stale state from
        // the item bound before.
        if (item.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(LearningPeriodOrDisciplinesBean.DataBean item, int position);
    }
}
