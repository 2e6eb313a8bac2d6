/*
 * Shows a list of topic tabs, each with its name minus every "#". The checked item is drawn bold,
 * 15sp and black, and the others normal, 14sp and in c_a1a0. A tap goes to the listener with the
 * item and its current position. The adapter never changes isChecked itself, so the listener must
 * update the items and refresh the list for the highlight to move.
 */
package com.welrerio.iteacher.activityNew.fragment.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.LabellingBean;

import java.util.List;

public class CommunityTabAdapter extends BaseQuickAdapter<LabellingBean.DataBean, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Reassigned on every bind, so it only refers to the view of the row bound most recently.
     */
    private TextView txtOptions;

    public CommunityTabAdapter(int layoutResId, List<LabellingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LabellingBean.DataBean item) {
        txtOptions = ((TextView) helper.getView(R.id.txt_options));
        // Every "#" is removed, not only a leading one: "#Reading#" becomes "Reading".
        String s = item.getName().replace("#","");
        txtOptions.setText(s);
        // Each branch sets both the typeface and the fake-bold flag, so a recycled view drops the
        // previous item's bold styling.
        if (item.isChecked()) {
            txtOptions.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            txtOptions.getPaint().setFakeBoldText(true);
            txtOptions.setTextSize(15);
            txtOptions.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            txtOptions.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            txtOptions.getPaint().setFakeBoldText(false);
            txtOptions.setTextSize(14);
            txtOptions.setTextColor(ContextCompat.getColor(mContext, R.color.c_a1a0));
        }
        helper.setText(R.id.txt_options, s);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        void onItemClick(LabellingBean.DataBean item, int postion);
    }
}
