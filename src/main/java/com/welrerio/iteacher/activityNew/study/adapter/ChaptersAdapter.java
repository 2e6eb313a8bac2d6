/*
 * Binds each chapter row to its title and to a checkbox that mirrors the item's checked flag, and
 * reports row taps to an optional listener; nothing here changes the flag, so a listener that
 * toggles it must refresh the row before the box changes.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.ChaptersBean;

import java.util.List;

public class ChaptersAdapter extends BaseQuickAdapter<ChaptersBean.DataBean.RowsBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public ChaptersAdapter(int layoutResId, List<ChaptersBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChaptersBean.DataBean.RowsBean item) {


        helper.setText(R.id.txt_title, item.getName());

        CheckBox checkBox=helper.getView(R.id.checkBox);
        // Both branches set the box explicitly because holders are recycled. Without the false
        // branch, a box checked for an earlier item would stay checked for an unchecked one.
        if (item.isChecked()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }



        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A null listener makes the tap a no-op. The position comes from the holder at tap
                // time.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ChaptersBean.DataBean.RowsBean item, int position);
    }

}
