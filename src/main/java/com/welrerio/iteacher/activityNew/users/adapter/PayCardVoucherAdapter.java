/*
 * Binds payable voucher rows from PayCardVoucherBean and lets only status "0" rows be picked.
 * convert fills five texts, clears the row's click listener, then sets the two background panels
 * by status. Only status "0" gets a click handler, which forwards the item and its current adapter
 * position to the listener given through setOnItemClickListener.
 */
package com.welrerio.iteacher.activityNew.users.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.bean.PayCardVoucherBean;

import java.util.List;

public class PayCardVoucherAdapter extends BaseQuickAdapter<PayCardVoucherBean.DataBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public PayCardVoucherAdapter(int layoutResId, List<PayCardVoucherBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayCardVoucherBean.DataBean item) {
        helper.setText(R.id.txt_price_num,item.getAmountStr());
        helper.setText(R.id.txt_title_type,item.getName());
        helper.setText(R.id.txt_come_due,item.getEndTimeStr());
        helper.setText(R.id.txt_scope_application,item.getDescription());
        helper.setText(R.id.txt_minimum_amount,item.getNoteStr());
        RelativeLayout rlLeft=helper.getView(R.id.rl_left);
        RelativeLayout rlRight=helper.getView(R.id.rl_right);
        // recycled views must not keep a click listener from a usable voucher
        helper.itemView.setOnClickListener(null);
        // Status must be non-null because equals is called on it. "1" and "2" get the
        // icon_youhuiquanbuke pair and stay unclickable. Any other value keeps whatever
        // backgrounds the recycled row already had.
        if (item.getStatus().equals("0")) {
            rlLeft.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_youhuiquankeleft3x));
            rlRight.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquankeright3x));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the click happens, so a listener set after the rows
                    // are bound still receives clicks. A null listener makes the click do nothing.
                    if (mOnItemClickListener != null){
                        // The position is taken at click time rather than at bind time, so it
                        // matches the row's current place after rows above it are inserted or
                        // removed.
                        mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                    }
                }
            });
        }
        else if (item.getStatus().equals("1")) {
            rlLeft.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquanbukeleft));
            rlRight.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquanbukeright));
        }
        else if (item.getStatus().equals("2")) {
            rlLeft.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquanbukeleft));
            rlRight.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquanbukeright));
        }
    }
    public interface OnItemClickListener{
        public void onItemClick(PayCardVoucherBean.DataBean item, int i);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
