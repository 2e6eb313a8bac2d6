/*
 * Binds a list of chat-status options to RecyclerView rows, each a title and a checkbox, and hides
 * the divider under the last row. setList swaps the whole list and rebinds. A row tap is passed to
 * ItemCallback with the row's position and its checkbox; the adapter changes neither the bean nor
 * the box itself.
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
import com.welrerio.iteacher.bean.SettingChatBean;

import java.util.List;

/**
 * Lists the chat-status options, one checkbox per row, ticked where isSelected is "1". Row taps
 * go to the ItemCallback.
 */
public class SettingChatAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SettingChatBean.DataBean> list;
    private ItemCallback onItemCallback;

    public SettingChatAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<SettingChatBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setList is called, or with a null list, no rows are shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.setting_chat_item, viewGroup, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PersonViewHolder holder = (PersonViewHolder) viewHolder;
        SettingChatBean.DataBean bean = list.get(position);
        holder.txtTitle.setText(bean.getText());
        // Compared as a string, so null or any value other than "1" shows unticked.
        holder.checkBox.setChecked("1".equals(bean.getIsSelected()));
        // no divider below the last item
        holder.line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        // The listener is replaced on each bind, so position is the one from the latest bind;
        // setList triggers a full rebind that refreshes it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null) {
                    // The checkbox is handed over so the callback can tick or untick it directly.
                    onItemCallback.onItemClicked(position, holder.checkBox);
                }
            }
        });
    }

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

    public void setOnItemCallback(ItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    public interface ItemCallback {
        void onItemClicked(int position, CheckBox checkBox);
    }
}
