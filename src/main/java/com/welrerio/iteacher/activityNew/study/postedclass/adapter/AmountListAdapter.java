/*
 * Binds payment-amount options to list rows: each row shows a price or, for a custom option with
 * no amount yet, a hint, and its background follows the item's checked flag. Row taps are routed
 * by item type to one of two callbacks on the listener registered through setOnItemClickListener.
 * Nothing here changes the checked flag; the adapter only reads it when a row is bound.
 */
package com.welrerio.iteacher.activityNew.study.postedclass.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.bean.PayRewardBean;

import java.util.List;

public class AmountListAdapter extends BaseQuickAdapter<PayRewardBean.DataBean.AmountListBean, BaseViewHolder> {
    public AmountListAdapter(int layoutResId, List<PayRewardBean.DataBean.AmountListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final PayRewardBean.DataBean.AmountListBean item) {
        TextView txtPayNum = helper.getView(R.id.txt_pay_num);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // The discount button is hidden on every row, but INVISIBLE keeps its space in the layout.
        Button btDiscount = helper.getView(R.id.bt_discount);
        btDiscount.setVisibility(View.INVISIBLE);
        // Type "1" is the custom-amount option and type "0" a fixed amount; for any other type
        // this call sets neither the text nor a click listener.
        switch (item.getType()) {
            case "1"://自定义
                // A money value of "0" means no custom amount has been entered, so the text is
                // cleared to let the hint show; a value of "50" instead renders as ¥50元.
                if (item.getMoney().equals("0")) {
                    txtPayNum.setText("");
                    txtPayNum.setHint("自定义");
                } else {
                    txtPayNum.setText("¥" + item.getMoney() + "元");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The position is read when the tap happens, not at bind time, so it
                            // follows later inserts or moves.
                            mOnItemClickListener.onItemClickCustom(item, helper.getAdapterPosition());
                        }
                    }
                });
                break;
            case "0":
                txtPayNum.setText("¥" + item.getMoney() + "元");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                        }
                    }
                });
                break;
        }
        if (item.isChecked()) {
            rlItem.setBackground(mContext.getDrawable(R.drawable.amount_bt_background_true));
        } else {
            rlItem.setBackground(mContext.getDrawable(R.drawable.amount_bt_background_false));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * This class's own listener type, separate from the library's item-click listener; while it is
     * null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(PayRewardBean.DataBean.AmountListBean item, int position);

        void onItemClickCustom(PayRewardBean.DataBean.AmountListBean item, int position);
    }
}
