/*
 * Binds payment-method rows with a logo, a name and a selection icon, and reports taps on a row to
 * a listener the caller sets.
 */
package com.welrerio.iteacher.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.PurchasePageInfoBean;

import java.util.List;

public class CPurchaseMemberPayAdapter extends BaseQuickAdapter<PurchasePageInfoBean.DataBean.PayWayListBean, BaseViewHolder> {

    public CPurchaseMemberPayAdapter(int layoutResId, List<PurchasePageInfoBean.DataBean.PayWayListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PurchasePageInfoBean.DataBean.PayWayListBean item) {
        Glide.with(mContext).load(item.getImageUrl()).crossFade().into(((ImageView) helper.getView(R.id.img_logo)));
        // An isSelect of exactly "0" shows the unselected icon; any other value, null included,
        // shows the chosen one.
        if (TextUtils.equals("0", item.getIsSelect())) {
            ((ImageView) helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
        } else {
            ((ImageView) helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
        }
        helper.setText(R.id.txt_name, item.getPayName());


        // A new listener is attached on every bind and captures this item, so a recycled row
        // reports its current item. The position passed is the adapter position minus one, for
        // example 3 becomes 2.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemPayClickListener is called are ignored.
                if (mOnItemPayClickListener != null) {
                    mOnItemPayClickListener.onItemPayClick(item,helper.getAdapterPosition()-1);
                }
            }
        });
    }

    public void setOnItemPayClickListener(OnItemPayClickListener onItemPayClickListener) {
        mOnItemPayClickListener = onItemPayClickListener;
    }

    private OnItemPayClickListener mOnItemPayClickListener;

    /**
     * Receives the tapped payment method and its position, shifted down by one.
     */
    public interface OnItemPayClickListener {
        void onItemPayClick(PurchasePageInfoBean.DataBean.PayWayListBean item,int potsion);
    }

}
