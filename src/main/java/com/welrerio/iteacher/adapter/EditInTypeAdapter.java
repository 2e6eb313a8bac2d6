/*
 * Binds position-type rows with a selection icon, a name and an icon loaded from a URL.
 */
package com.welrerio.iteacher.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.UserPositionTyperBean;

import java.util.List;

public class EditInTypeAdapter extends BaseQuickAdapter<UserPositionTyperBean.PositionTypeBean, BaseViewHolder> {
    public EditInTypeAdapter(int layoutResId, List<UserPositionTyperBean.PositionTypeBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, UserPositionTyperBean.PositionTypeBean item) {
        // An isSelect of "0" shows the unselected icon and any other value the chosen one. Both
        // branches set the image because rows are recycled.
        if (item.getIsSelect().equals("0")){
            ((ImageView)helper.getView(R.id.img_type)).setImageResource(R.mipmap.icon_notselect3x);
        }else{
            ((ImageView)helper.getView(R.id.img_type)).setImageResource(R.mipmap.icon_choose3x);
        }
        helper.setText(R.id.txt_name, item.getName());
        // No crossFade is requested here, unlike the other Glide loads in these adapters, so the
        // icon appears without that fade.
        Glide.with(mContext).load(item.getIconUrl()).into(((ImageView)helper.getView(R.id.img_icon)));
    }
}
