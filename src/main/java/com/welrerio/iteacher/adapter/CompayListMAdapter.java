/*
 * Binds a list of text options, drawing the flagged option in the theme color.
 */
package com.welrerio.iteacher.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.NearbyDistanceBean;

import java.util.List;

public class CompayListMAdapter extends BaseQuickAdapter<NearbyDistanceBean, BaseViewHolder> {
    public CompayListMAdapter(int layoutResId, List<NearbyDistanceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyDistanceBean item) {
        // Flagged items take the theme color and the rest gray. Both branches set the color, since
        // a recycled row keeps whatever color it last had.
        if (item.isFlag()) {
            ((TextView) helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
        } else {
            ((TextView) helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_666));
        }
        helper.setText(R.id.txt_type, item.getText());
    }
}
