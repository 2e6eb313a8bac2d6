/*
 * Renders position types, each with a name, a remote icon loaded by Glide and a
 * selected/unselected marker.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.UserPositionTyperBean;

import java.util.List;

public class PositionTypeAdapter extends BaseQuickAdapter<UserPositionTyperBean.PositionTypeBean,BaseViewHolder> {
    public PositionTypeAdapter(@LayoutRes int layoutResId, @Nullable List<UserPositionTyperBean.PositionTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPositionTyperBean.PositionTypeBean item) {
        // Here the test is on "0": only that value shows icon_notselect3x, and any other value
        // shows icon_choose3x. A null isSelect throws NullPointerException.
        if (item.getIsSelect().equals("0")){
            ((ImageView)helper.getView(R.id.img_type)).setImageResource(R.mipmap.icon_notselect3x);
        }else {
            ((ImageView)helper.getView(R.id.img_type)).setImageResource(R.mipmap.icon_choose3x);
        }
        helper.setText(R.id.txt_name,item.getName());
        // Glide is tied to the adapter's context and loads into img_icon. Loading into a recycled
        // view replaces its earlier request.
        Glide.with(mContext).load(item.getIconUrl()).into(((ImageView)helper.getView(R.id.img_icon)));


    }
}
