/*
 * Shows each company search result as its company name in a single text field.
 */
package com.welrerio.iteacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.CompaySearchBean;

import java.util.List;

public class CompaySearhAdapter extends BaseQuickAdapter<CompaySearchBean, BaseViewHolder> {
    public CompaySearhAdapter(int layoutResId, List<CompaySearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompaySearchBean item) {
        helper.setText(R.id.txt_name, item.getCompanyName());
    }
}
