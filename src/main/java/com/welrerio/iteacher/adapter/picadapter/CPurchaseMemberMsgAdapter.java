/*
 * Binds each bid-type entry of the purchase page to a row that shows a selection icon, a name and
 * an amount. Row taps are passed to an optional listener registered with setOnItemClickListener.
 * The adapter never changes the selection flag itself. A listener that toggles isSelect must
 * therefore refresh the row before the icon changes.
 */
package com.welrerio.iteacher.adapter.picadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.PurchasePageInfoBean;

import java.util.List;

public class CPurchaseMemberMsgAdapter extends BaseQuickAdapter<PurchasePageInfoBean.DataBean.BidTypeListBean, BaseViewHolder> {
    public CPurchaseMemberMsgAdapter(int layoutResId, List<PurchasePageInfoBean.DataBean.BidTypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PurchasePageInfoBean.DataBean.BidTypeListBean item) {
//        0未选中1已选中
        if (TextUtils.equals("0", item.getIsSelect())) {
            ((ImageView) (helper.getView(R.id.img))).setImageResource(R.mipmap.icon_notselect3x);
        } else {
            ((ImageView) (helper.getView(R.id.img))).setImageResource(R.mipmap.icon_choose3x);
        }
        helper.setText(R.id.txt_name, item.getName());
        helper.setText(R.id.txt_money, item.getAmount());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read when the tap happens, not when the row is bound,
                    // so it follows later inserts and removals. It can be -1 while the row is
                    // being removed.
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(PurchasePageInfoBean.DataBean.BidTypeListBean item, int position);
    }

    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
