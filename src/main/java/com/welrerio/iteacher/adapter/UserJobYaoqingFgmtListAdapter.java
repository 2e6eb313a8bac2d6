/*
 * Binds the same person fields as the other UserJobFgmtListBean adapter and adds a status text
 * whose color depends on the status code. The text comes from getStatusStr while the color comes
 * from getStatus, so the two are read independently.
 */
package com.welrerio.iteacher.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.UserJobFgmtListBean;

import java.util.List;

public class UserJobYaoqingFgmtListAdapter extends BaseQuickAdapter<UserJobFgmtListBean.RowsBean, BaseViewHolder> {



    public UserJobYaoqingFgmtListAdapter(int layoutResId, List<UserJobFgmtListBean.RowsBean> data) {
        super(layoutResId, data);
    }


    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, UserJobFgmtListBean.RowsBean item) {
        helper.setText(R.id.txt_name,item.getRealName());
        helper.setText(R.id.txt_time,item.getDate());
        helper.setText(R.id.txt_workyear,item.getWorkYear());
        helper.setText(R.id.txt_xueli,item.getEducation());
        helper.setText(R.id.txt_money,item.getSalary());
        // Any sex other than "1", including null, gets the woman icon.
        if ("1".equals(item.getSex())){
            ((ImageView)helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_boy3x);
        }else {
            ((ImageView)helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_woman3x);
        }

        ((SimpleDraweeView)helper.getView(R.id.img_icon)).setImageURI(Uri.parse(item.getImgUrl()));
        helper.setText(R.id.txt_type,item.getStatusStr());

        // Status "1" and "2" each have their own color, and any other value falls to the final
        // branch. Calling equals on getStatus means the status must be non-null here, unlike the
        // sex check above, which compares from the literal.
        if (item.getStatus().equals("1")){
            ((TextView)helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
        }else if (item.getStatus().equals("2")){
            ((TextView)helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_999));

        }else {
            ((TextView)helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_6c));
        }
    }

}
