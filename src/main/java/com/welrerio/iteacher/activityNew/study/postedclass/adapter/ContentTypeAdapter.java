/*
 * Shows content-type options as titled rows with a checkbox that mirrors each item's checked flag,
 * and forwards each row tap with the item and its current adapter position to the listener set
 * through setOnItemClickListener. The checkbox is only set from the model; this class never writes
 * the checked flag back.
 */
package com.welrerio.iteacher.activityNew.study.postedclass.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.ContentTypeBean;

import java.util.List;

public class ContentTypeAdapter extends BaseQuickAdapter<ContentTypeBean.DataBean.ContentsTypeBean, BaseViewHolder> {
    public ContentTypeAdapter(int layoutResId, List<ContentTypeBean.DataBean.ContentsTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContentTypeBean.DataBean.ContentsTypeBean item) {
        helper.setText(R.id.txt_title, item.getName());
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // Both branches set the checkbox explicitly because a recycled row would otherwise keep
        // the previous item's checked state.
        if (item.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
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
        void onItemClick(ContentTypeBean.DataBean.ContentsTypeBean item, int position);
    }
}
