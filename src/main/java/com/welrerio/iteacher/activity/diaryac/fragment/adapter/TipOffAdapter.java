/*
 * Shows a list of options, each with a title, a checkbox and a divider, and reports a tap on a row
 * to an ItemCallback with the row's position and its CheckBox. The whole list is replaced through
 * setList, which refreshes every row; before that the count is zero. The checked state is read
 * from each bean on bind, so a toggle made only on the CheckBox is overwritten the next time the
 * row is bound unless the bean is updated too.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.TipOffBean;

import java.util.List;

public class TipOffAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TipOffBean.DataBean> list;


    public TipOffAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The caller's list reference is stored as is, so later changes made to it directly appear
     * only after another notify.
     */
    public void setList(List<TipOffBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter attached before setList shows no rows and
        // onBindViewHolder is never called.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Inflating against the parent keeps the root's layout_width and layout_height from the
        // XML.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.setting_chat_item, viewGroup, false);
        PersonViewHolder holder = new PersonViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int postion) {
        final PersonViewHolder holder = (PersonViewHolder) viewHolder;
        holder.txtTitle.setText(list.get(postion).getText());
        // Both branches set the state explicitly, because a recycled CheckBox keeps its previous
        // checked value.
        if (list.get(postion).isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // no divider below the last item
        if (postion == list.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // The position captured here is the one from bind time; it stays correct while the list
        // changes only through setList, which rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (onItemCallback != null) {
                    onItemCallback.onItemClicked(postion, holder.checkBox);
                }
            }
        });

    }

    /**
     * Looks up the three views once when the view is inflated, so each bind reuses them instead of
     * searching the layout again.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView txtTitle;
        public View line;

        public PersonViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            txtTitle = itemView.findViewById(R.id.txt_title);
            line = itemView.findViewById(R.id.line_v);
        }
    }

    /**
     * Null until setOnItemCallback is called; rows tapped while it is null do nothing.
     */
    private ItemCallback onItemCallback;

    public void setOnItemCallback(ItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    public interface ItemCallback {
        void onItemClicked(int position, CheckBox checkBox);
    }

}
