/*
 * Binds balance records of an account. Each row shows the amount, colored by a type status code,
 * along with the item title, status text and time.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.MyAccoutBean;

import java.util.List;

public class MyAccountListAdapter extends BaseQuickAdapter<MyAccoutBean.DataBean.BalanceListBean.RowsBean ,BaseViewHolder> {

    public MyAccountListAdapter(@LayoutRes int layoutResId, @Nullable List<MyAccoutBean.DataBean.BalanceListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccoutBean.DataBean.BalanceListBean.RowsBean  item) {

        // The amount's color comes from typeStatus: "1" gives c_zhuti and "2" gives c_6c. The
        // comparison calls equals on the returned value, so a null typeStatus throws
        // NullPointerException.
        TextView txtamount = helper.getView(R.id.txt_amount);
        txtamount.setText(item.getAmount() );
        if (item.getTypeStatus() .equals("1")){

            txtamount.setTextColor(ContextCompat.getColor(mContext,R.color.c_zhuti));
        } else if (item.getTypeStatus().equals("2")){

            txtamount.setTextColor(ContextCompat.getColor(mContext,R.color.c_6c));

        }



        // These four texts come straight from the row bean with no formatting; amount and time
        // appear exactly as the bean holds them.
        helper.setText(R.id.txt_objType,item.getObjType());//项目标题
        helper.setText(R.id.txt_amount, item.getAmount() );//消费金额
        helper.setText(R.id.txt_status,item.getStatus());//状态
        helper.setText(R.id.txt_createTime,item.getCreateTime());//提现时间






    }
}
