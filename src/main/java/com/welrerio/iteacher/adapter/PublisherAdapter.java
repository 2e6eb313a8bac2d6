/*
 * Lists published jobs, each as a single line of text made from the job's name and nature.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.JObListBean;

import java.util.List;

public class PublisherAdapter extends BaseQuickAdapter<JObListBean,BaseViewHolder> {

    public PublisherAdapter(@LayoutRes int layoutResId, @Nullable List<JObListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JObListBean item) {
        // The nature is appended in parentheses, e.g. "Math" and "Part-time" give
        // "Math(Part-time)". A null field prints as "null".
        helper.setText(R.id.txt_name,item.getPositionName()+"("+item.getPositionNature()+")");

    }
}
