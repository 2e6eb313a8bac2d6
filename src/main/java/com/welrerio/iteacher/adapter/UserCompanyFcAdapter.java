/*
 * Fills a grid of image cells, loading each entry's thumbnail URL into the img view with Glide.
 * deletedata lets callers drop an entry from the same list the adapter draws from.
 */
package com.welrerio.iteacher.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.CompanyFcGridBean;

import java.util.List;

public class UserCompanyFcAdapter extends BaseQuickAdapter<CompanyFcGridBean, BaseViewHolder> {

    public UserCompanyFcAdapter(int layoutResId, List<CompanyFcGridBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyFcGridBean item) {
        Log.i("getParentPosition---》",helper.getLayoutPosition()+"--");
        // a null entry stands for the "add" cell
        if (item == null) {
            ((ImageView) helper.getView(R.id.img)).setImageResource(R.mipmap.icon_tianjia2x);
        } else {
            Glide.with(mContext).load(item.getThumbImgUrl()).crossFade().into((ImageView) helper.getView(R.id.img));
        }
    }


    /**
     * Removes the entry at position from mData only; position must lie within the list, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void deletedata(int position) {
        mData.remove(position);
    }

}
