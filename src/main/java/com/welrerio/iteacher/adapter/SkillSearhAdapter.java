/*
 * Shows one search result per SkilSearhBean by copying its name into the txt view of the layout
 * passed to the constructor; BaseQuickAdapter calls convert for each bound row.
 */
package com.welrerio.iteacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SkilSearhBean;

import java.util.List;

public class SkillSearhAdapter extends BaseQuickAdapter<SkilSearhBean, BaseViewHolder> {



    public SkillSearhAdapter(int layoutResId, List<SkilSearhBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkilSearhBean item) {

        helper.setText(R.id.txt,item.getName());

    }
}
