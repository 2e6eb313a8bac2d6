/*
 * Lists JObListBean entries as tags showing the position name. A tap on any row is forwarded to an
 * optional ItemCallback, which is set through setOnItemCallback.
 */
package com.welrerio.iteacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.JObListBean;

import java.util.List;

public class UserJObTagListAdapter extends BaseQuickAdapter<JObListBean,BaseViewHolder>{

    public UserJObTagListAdapter(int layoutResId, List<JObListBean> data) {
        super(layoutResId, data);
    }

    public interface ItemCallback {
        void onItemClicked(JObListBean workType, int position);
    }
    /**
     * Null until setOnItemCallback is called, so taps before then are ignored.
     */
    private ItemCallback onItemCallback;

    @Override
    protected void convert(final BaseViewHolder helper, final JObListBean item) {
        TextView tagName = (TextView)helper.getView(R.id.tag_name);
        ImageView tagImage = (ImageView)helper.getView(R.id.tag_image);
        tagName.setText(item.getPositionName());
        // The listener is replaced on each bind, so a recycled row reports the item it currently
        // shows. The position is read at click time, so it may be RecyclerView.NO_POSITION if the
        // row is being removed.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemCallback != null) {
                    onItemCallback.onItemClicked(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemCallback(ItemCallback itemCallback) {
        this.onItemCallback = itemCallback;
    }
}
