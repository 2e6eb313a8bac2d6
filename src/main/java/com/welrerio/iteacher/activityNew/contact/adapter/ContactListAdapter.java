/*
 * Adapter that binds each contact row: a circle-cropped avatar from the item's image URL, the
 * name, time and message text, and a sex icon picked from the item's sex code.
 */
package com.welrerio.iteacher.activityNew.contact.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.contact.bean.ContactListBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 联系人
 * 
 */

public class ContactListAdapter extends BaseQuickAdapter<ContactListBean.DataBean, BaseViewHolder> {

    public ContactListAdapter(int layoutResId, List<ContactListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListBean.DataBean item) {

        // The placeholder is shown until the image loads, and the circle crop is applied to the
        // loaded bitmap before it is placed in img_head.
        Glide.with(mContext).load(item.getImgUrl())
                .placeholder(R.mipmap.geren_moren)
                .bitmapTransform(new CropCircleTransformation(mContext)) // 圆形
                .crossFade(1000).crossFade()
                .into((ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.txt_name, item.getDiyName());
        helper.setText(R.id.txt_time, item.getDate());
        helper.setText(R.id.txt_content, item.getNews());
        ImageView imgSex = helper.getView(R.id.img_sex);
        // Only the exact string "1" shows the boy icon; any other value, including an empty
        // string, shows the woman icon.
        if (item.getSex().equals("1")) {
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        } else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);
        }
    }


}
