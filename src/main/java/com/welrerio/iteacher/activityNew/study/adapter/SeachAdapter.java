/*
 * Shows each history string in a row's text view and reports taps, with the string and its current
 * adapter position, to one optional listener.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;

import java.util.List;

public class SeachAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public SeachAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {



        helper.setText(R.id.txt_history_content,item);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The string is the one captured at bind. The position is read at tap time and can
                // be -1 if the row is being removed.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

}
