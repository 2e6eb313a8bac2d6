/*
 * Binds each charge-type entry to a row that shows its text, and forwards row taps to a single
 * optional listener; because the listener field is read only when a tap happens, it can be set
 * before or after rows are bound.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.TabBean;

import java.util.List;

public class AllPopAdapter extends BaseQuickAdapter<TabBean.DataBean.NewChargeTypeBean, BaseViewHolder> {

    /**
     * Null until setOnItemClickListener is called. Taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public AllPopAdapter(int layoutResId, List<TabBean.DataBean.NewChargeTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TabBean.DataBean.NewChargeTypeBean item) {

        TextView txtText=helper.getView(R.id.txt_text);
        txtText.setText(item.getText());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read when the tap happens, not at bind time, so it follows later
                // inserts and removals. It is RecyclerView.NO_POSITION (-1) if the row is
                // mid-removal.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TabBean.DataBean.NewChargeTypeBean item, int position);
    }

}
