/*
 * Shows identity options as text rows in a checked or unchecked style and passes row taps by
 * position to a listener. Selection is held only in each bean's checked flag: the listener's owner
 * changes those flags in the list given to setList and calls notify, and onBindViewHolder then
 * redraws the rows. Until setList is called the grid stays empty.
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
import com.welrerio.iteacher.activityNew.register.bean.SelectiveIdBean;

import java.util.List;

/**
 * description 身份选择列表
 */

public class SelectiveIDAdapter extends RecyclerView.Adapter {
    private List<SelectiveIdBean.DataBean> list;
    private OnRecyclerViewListener onRecyclerViewListener;
    private Context context;


    public SelectiveIDAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list by reference and redraws every row, so flags the caller changes later
     * show after a notify.
     */
    public void setList(List<SelectiveIdBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the count is zero.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the root layout params of item_selective_id are not applied to the
        // row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selective_id, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        SelectiveIdBean.DataBean selectiveIdBean = list.get(position);
        holder.txtId.setText(selectiveIdBean.getText());
        // Each branch sets all three views, so a reused holder never carries the previous item's
        // checked look.
        if (selectiveIdBean.isChecked()) {
            holder.checkBox.setChecked(true);
            holder.txtId.setTextColor(context.getResources().getColor(R.color.whites));
            holder.backgroundLayout.setBackgroundResource(R.mipmap.gw_lz3x);
        } else {
            holder.checkBox.setChecked(false);
            holder.txtId.setTextColor(context.getResources().getColor(R.color.c_zhuti));
            holder.backgroundLayout.setBackgroundResource(R.mipmap.gw_zz3x);

        }
        // A fresh listener is attached on every bind and reports the position from that bind. If
        // no listener is registered, taps do nothing.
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
            // The row views are found once when the holder is created and reused on each bind.
            txtId = (TextView) itemView.findViewById(R.id.txt_id);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.background_layout);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }


    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * The owning screen implements this to learn which row index was tapped.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
