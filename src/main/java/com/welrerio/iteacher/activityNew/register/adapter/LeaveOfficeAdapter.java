/*
 * Shows job-status options as text rows drawn on a checked or unchecked background, and reports
 * row taps by position to a listener. The adapter only reads each bean's checked flag. A selection
 * change appears only after the listener's owner updates the flags in the shared list and calls
 * notify; then onBindViewHolder redraws every row in the matching style. No rows appear until
 * setList supplies a list.
 */
package com.welrerio.iteacher.activityNew.register.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.register.bean.LeaveOfficeBean;

import java.util.List;

/**
 * description 办理离职手续，办理状态
 */

public class LeaveOfficeAdapter extends RecyclerView.Adapter {
    private List<LeaveOfficeBean.DataBean.JobStatusBean> list;
    private OnRecyclerViewListener onRecyclerViewListener;
    private Context context;

    public LeaveOfficeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so flag changes the caller makes later show after the
     * next notify.
     */
    public void setList(List<LeaveOfficeBean.DataBean.JobStatusBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before setList, gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the same item_selective_id row as SelectiveIDAdapter. Because no parent is
        // passed, root layout params from the XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selective_id, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        LeaveOfficeBean.DataBean.JobStatusBean dataBean = list.get(position);
        holder.txtId.setText(dataBean.getText());
        // Both branches set the checkbox, text color and background, so a recycled row never keeps
        // the previous item's look.
        if (dataBean.isChecked()) {
            holder.checkBox.setChecked(true);
            holder.txtId.setTextColor(context.getResources().getColor(R.color.whites));
            holder.backgroundLayout.setBackgroundResource(R.mipmap.gw_lz3x);
        } else {
            holder.checkBox.setChecked(false);
            holder.txtId.setTextColor(context.getResources().getColor(R.color.c_zhuti));
            holder.backgroundLayout.setBackgroundResource(R.mipmap.gw_zz3x);

        }
        // The listener is set again on each bind and reports the position this row was bound at.
        // Taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(position);
                }
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtId;
        public RelativeLayout backgroundLayout;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a row does no repeated
            // findViewById calls.
            txtId = (TextView) itemView.findViewById(R.id.txt_id);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.background_layout);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }


    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Implemented by the screen that owns the list; it receives the index of the tapped row.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
