/*
 * Binds voucher rows from MyCardVoucherBean into a list, filling six text views and two background
 * panels in each row. BaseQuickAdapter calls convert once for each bound row. convert sets the
 * texts, then styles the row by the item's status string, and statuses "1" and "2" share
 * setStatus. Rows get no click handling in this adapter.
 */
package com.welrerio.iteacher.activityNew.users.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.bean.MyCardVoucherBean;

import java.util.List;

public class MyCardVoucherAdapter extends BaseQuickAdapter<MyCardVoucherBean.DataBean.RowsBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * The layout given by layoutResId must contain every id that convert looks up: money_flag, the
     * five txt_ views, rl_left and rl_right.
     */
    public MyCardVoucherAdapter(int layoutResId, List<MyCardVoucherBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardVoucherBean.DataBean.RowsBean item) {
        // The views are held in locals because each one is styled again below. money_flag only
        // ever gets a colour, never text.
        TextView moneyFlag=helper.getView(R.id.money_flag);
        TextView txtPriceNum=helper.getView(R.id.txt_price_num);
        TextView txtTitleType=helper.getView(R.id.txt_title_type);
        TextView txtComeDue=helper.getView(R.id.txt_come_due);
        TextView txtScopeApplication=helper.getView(R.id.txt_scope_application);
        TextView txtMinimumAmount=helper.getView(R.id.txt_minimum_amount);
        // Each text is set straight from the item's string getters, with no formatting done here.
        txtPriceNum.setText(item.getAmountStr());
        txtTitleType.setText(item.getName());
        txtComeDue.setText(item.getEndTimeStr());
        txtScopeApplication.setText(item.getDescription());
        txtMinimumAmount.setText(item.getNoteStr());
        RelativeLayout rlLeft=helper.getView(R.id.rl_left);
        RelativeLayout rlRight=helper.getView(R.id.rl_right);
        // Status is compared with equals, so it must be non-null. "0" gets the
        // icon_youhuiquankeleft3x/right3x backgrounds and c_zhuti on all six texts, while "1" and
        // "2" share setStatus. Any other value changes neither backgrounds nor colours, so a
        // recycled row keeps the styling of the item it showed before.
        if (item.getStatus().equals("0")) {
            rlLeft.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_youhuiquankeleft3x));
            rlRight.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquankeright3x));
            moneyFlag.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
            txtPriceNum.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
            txtTitleType.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
            txtComeDue.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
            txtScopeApplication.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
            txtMinimumAmount.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
        }
        else if (item.getStatus().equals("1")) {
            setStatus(moneyFlag,txtPriceNum,txtTitleType,txtComeDue,txtScopeApplication,txtMinimumAmount,rlLeft,rlRight);
        }
        else if (item.getStatus().equals("2")) {
            setStatus(moneyFlag,txtPriceNum,txtTitleType,txtComeDue,txtScopeApplication,txtMinimumAmount,rlLeft,rlRight);
        }
    }

    /**
     * Applies the style shared by statuses "1" and "2": the icon_youhuiquanbuke background pair,
     * whites on the money sign and amount, and c_753 on the other four texts. Every view is set on
     * each call, so nothing from a status "0" binding carries over.
     */
    private void setStatus(TextView moneyFlag, TextView txtPriceNum, TextView txtTitleType, TextView txtComeDue,
                           TextView txtScopeApplication, TextView txtMinimumAmount,
                           RelativeLayout rlLeft, RelativeLayout rlRight) {
        rlLeft.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquanbukeleft));
        rlRight.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_youhuiquanbukeright));
        moneyFlag.setTextColor(ContextCompat.getColor(mContext, R.color.whites));
        txtPriceNum.setTextColor(ContextCompat.getColor(mContext, R.color.whites));
        txtTitleType.setTextColor(ContextCompat.getColor(mContext, R.color.c_753));
        txtComeDue.setTextColor(ContextCompat.getColor(mContext, R.color.c_753));
        txtScopeApplication.setTextColor(ContextCompat.getColor(mContext, R.color.c_753));
        txtMinimumAmount.setTextColor(ContextCompat.getColor(mContext, R.color.c_753));
    }

    public interface OnItemClickListener{
        public void onItemClick(MyCardVoucherBean.DataBean.RowsBean item, int i);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
