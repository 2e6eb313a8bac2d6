/*
 * Binds account rows with a logo loaded by Glide, a selection icon and the account name.
 */
package com.welrerio.iteacher.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.AccountListBean;

import java.util.List;

public class AccountlistGetMoneyAdapter extends BaseQuickAdapter<AccountListBean, BaseViewHolder> {
    public AccountlistGetMoneyAdapter(int layoutResId, List<AccountListBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, AccountListBean item ) {
        Glide.with(mContext).load(item.getPictureLog()).crossFade().into(((ImageView) helper.getView(R.id.img_logo)));
        // Only an isDefault of exactly "0" shows the unselected icon. Any other value, null
        // included, since TextUtils.equals returns false for it, shows the chosen icon. Both
        // branches set an image because recycled rows keep their last one.
        if (TextUtils.equals("0",item.getIsDefault())){
            ((ImageView) helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
        }else {
            ((ImageView) helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
        }
        helper.setText(R.id.txt_name,item.getNameStr());


    }
}
