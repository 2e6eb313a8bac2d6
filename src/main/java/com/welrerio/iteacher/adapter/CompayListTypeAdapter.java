/*
 * Binds header type options by name, drawing the flagged option in the theme color.
 */
package com.welrerio.iteacher.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.CompayListHeadTypeBean;

import java.util.List;

public class CompayListTypeAdapter extends BaseQuickAdapter<CompayListHeadTypeBean, BaseViewHolder> {
    public CompayListTypeAdapter(int layoutResId, List<CompayListHeadTypeBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, CompayListHeadTypeBean item) {
        // Flagged items take the theme color and the rest gray. The color is set either way, so a
        // recycled row never keeps a stale highlight.
        if (item.isFlag()){
            ((TextView) helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
        }else{
            ((TextView) helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_666));
        }
        helper.setText(R.id.txt_type, item.getName());
    }
}
