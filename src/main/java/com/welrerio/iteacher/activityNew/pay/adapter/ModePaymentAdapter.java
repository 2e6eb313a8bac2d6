/*
 * Binds each payment method to a list row showing a remotely loaded icon with rounded corners, the
 * method's name, and a checkbox that is ticked when its isSelect flag is "1". Row taps go to an
 * optional listener along with the item and its current adapter position. The adapter changes no
 * selection itself, so the listener has to update isSelect and refresh the list before the
 * checkbox moves.
 */
package com.welrerio.iteacher.activityNew.pay.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.bean.PaymentInfoBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ModePaymentAdapter extends BaseQuickAdapter<PaymentInfoBean.DataBean.PayWayListBean, BaseViewHolder> {

    private ModePaymentAdapter.OnItemPayModeClickListener mOnItemPayModeClickListener;

    public ModePaymentAdapter(int layoutResId, List<PaymentInfoBean.DataBean.PayWayListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentInfoBean.DataBean.PayWayListBean item) {
        ImageView ivPayIcon = helper.getView(R.id.iv_pay_icon);
        // Corner radius 10 and margin 0 are passed to the transformation, and Glide loads the
        // image into the row's icon asynchronously.
        Glide.with(mContext).load(item.getImageUrl()).bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(ivPayIcon);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        helper.setText(R.id.txt_pay_title, item.getPayName());
        // Both branches set the checkbox, so a recycled row never keeps the checked state of the
        // item it showed before.
        if (item.getIsSelect().equals("1")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemPayModeClickListener != null) {
                    // getAdapterPosition is read when the click happens, not at bind time, so the
                    // position stays correct after rows above are inserted or removed.
                    mOnItemPayModeClickListener.onItemPayModeClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemPayModeClickListener {
        void onItemPayModeClick(PaymentInfoBean.DataBean.PayWayListBean payWay, int position);
    }

    public void setOnItemPayModeClickListener(ModePaymentAdapter.OnItemPayModeClickListener onItemPayModeClickListener) {
        this.mOnItemPayModeClickListener = onItemPayModeClickListener;
    }
}
