/*
 * Shows the names of a list of groups in rows. Tapping a row sends the name given to the
 * constructor, together with that row's group, to the ItemClick listener. setList replaces the
 * list as a whole and redraws every row.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;

import java.util.List;

/**
 * The groups of one category; a tap reports the category's name with the group.
 */
public class ChooseGroupAdapterTwo extends RecyclerView.Adapter<ChooseGroupAdapterTwo.ViewHolder> {
    /**
     * Fixed for the adapter's life and sent unchanged with every click.
     */
    private String groupName;
    private Context mContext;
    private List<AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean> list;
    private ItemClick itemClick;

    public ChooseGroupAdapterTwo(String groupName, Context context) {
        this.groupName = groupName;
        this.mContext = context;
    }

    public void setList(List<AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        // Before setList, the list is null, which gives an empty view.
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.addstudygrouptwo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener keeps the group bound here; a recycled row gets
        // a new listener at its next bind.
        final AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean item = list.get(position);
        holder.txtTitle.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until a listener is set.
                if (itemClick != null) {
                    itemClick.onItemClickListenter(groupName, item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
        }
    }

    public interface ItemClick {
        /**
         * name is the adapter's groupName, not the tapped group's own name.
         */
        void onItemClickListenter(String name, AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean childrenItem);
    }
}
