/*
 * Binds each preset reward amount to a tile showing the amount text, an optional discount badge,
 * an icon, and a background that marks the selected amount. The title passed in at construction
 * decides whether the icon shows. Tile taps reach the optional listener with the item and its
 * position. Selection is read only from the item's isSelect flag, so the listener must change that
 * flag and refresh the list.
 */
package com.welrerio.iteacher.activityNew.pay.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.bean.PaymentInfoBean;

import java.util.List;

public class PayRewardAdapter extends BaseQuickAdapter<PaymentInfoBean.DataBean.MoneyItemsListBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Set only in the constructor and compared against 打赏 on every bind.
     */
    private String payTitle;

    public PayRewardAdapter(int layoutResId, List<PaymentInfoBean.DataBean.MoneyItemsListBean> data, String payTitle) {
        super(layoutResId, data);
        this.payTitle = payTitle;

    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentInfoBean.DataBean.MoneyItemsListBean item) {
        TextView txtPayNum = helper.getView(R.id.txt_pay_num);
        ImageView ivPayNum = helper.getView(R.id.iv_pay_num);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        Button btDiscount = helper.getView(R.id.bt_discount);

        // Net effect: the icon ends up visible only when payTitle is exactly 打赏, and every other
        // title hides it.
        if (payTitle.equals("打赏")) {
            if (payTitle.equals("回答打赏")) {
                ivPayNum.setVisibility(View.GONE);
            } else {
                ivPayNum.setVisibility(View.VISIBLE);
            }
            ivPayNum.setVisibility(View.VISIBLE);
        } else {
            ivPayNum.setVisibility(View.GONE);
        }

        // A discount of "0" means none. INVISIBLE rather than GONE keeps the badge's space, so
        // tiles with and without a badge lay out alike.
        if (!item.getDiscount().equals("0")) {
            btDiscount.setVisibility(View.VISIBLE);
            btDiscount.setText(item.getDiscount());
        } else {
            btDiscount.setVisibility(View.INVISIBLE);
        }


        // For type "1", a text of "0" shows an empty field with the hint 自定义 instead of an amount;
        // type "0" shows its text directly. Both cases set the same click handler, and any other
        // type sets neither text nor handler here.
        switch (item.getType()) {
            case "1":
                if (item.getText().equals("0")) {
                    txtPayNum.setText("");
                    txtPayNum.setHint("自定义");
                } else {
                    txtPayNum.setText(item.getText());
                }
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                        }
                    }
                });
                break;
            case "0":
                txtPayNum.setText(item.getText());
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                        }

                    }
                });

                break;
        }

        // An isSelect of "1" picks the highlighted background. Context.getDrawable(int) needs API
        // 21.
        if (item.getIsSelect().equals("1")) {
            rlItem.setBackground(mContext.getDrawable(R.drawable.amount_bt_background_true));
        } else {
            rlItem.setBackground(mContext.getDrawable(R.drawable.amount_bt_background_false));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PaymentInfoBean.DataBean.MoneyItemsListBean item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
