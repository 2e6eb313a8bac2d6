/*
 * Binds one person row per UserJobFgmtListBean.RowsBean: name, date, work years, education and
 * salary go into text views, a sex icon is chosen, and an avatar is loaded from a URI into a
 * Fresco SimpleDraweeView.
 */
package com.welrerio.iteacher.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.UserJobFgmtListBean;

import java.util.List;

public class UserJObToudiFgmtListAdapter extends BaseQuickAdapter<UserJobFgmtListBean.RowsBean, BaseViewHolder> {



    public UserJObToudiFgmtListAdapter(int layoutResId, List<UserJobFgmtListBean.RowsBean> data) {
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
        // Comparing from the literal keeps a null sex from throwing; "1" picks the boy icon, and
        // every other value, null included, picks the woman icon.
        if ("1".equals(item.getSex())){
            ((ImageView)helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_boy3x);
        }else {
            ((ImageView)helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_woman3x);
        }

        ((SimpleDraweeView)helper.getView(R.id.img_icon)).setImageURI(Uri.parse(item.getImgUrl()));

    }
}
