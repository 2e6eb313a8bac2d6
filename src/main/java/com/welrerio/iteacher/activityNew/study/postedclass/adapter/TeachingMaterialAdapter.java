/*
 * Lists teaching materials as rows titled with each item's text, with a checkbox showing the
 * item's checked flag, and reports each row tap with the item and its adapter position to the
 * listener set through setOnItemClickListener. The adapter reads the flag only and leaves any
 * change of selection to the listener.
 */
package com.welrerio.iteacher.activityNew.study.postedclass.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.TeachingMaterialListBean;

import java.util.List;

public class TeachingMaterialAdapter extends BaseQuickAdapter<TeachingMaterialListBean.DataBean, BaseViewHolder> {
    public TeachingMaterialAdapter(int layoutResId, List<TeachingMaterialListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeachingMaterialListBean.DataBean item) {
        helper.setText(R.id.txt_title, item.getText());
        // Recycled rows reuse this checkbox, so the state below is written on both branches.
        CheckBox checkBox = helper.getView(R.id.checkBox);
        //选中判断
        if (item.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position comes from the holder at tap time; without a registered
                    // listener the tap is ignored.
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
        void onItemClick(TeachingMaterialListBean.DataBean item, int position);
    }
}
