/*
 * Shows work-year options as tags. The selected one is drawn filled with white text, and the
 * others are outlined with grey text.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.PubishBean;

import java.util.List;

public class PublishWorkYearAdapter extends BaseQuickAdapter<PubishBean.WorkYearListBean,BaseViewHolder> {
    public PublishWorkYearAdapter(@LayoutRes int layoutResId, @Nullable List<PubishBean.WorkYearListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubishBean.WorkYearListBean item) {
        helper.setText(R.id.txt_name,item.getText());
        // Only "1" selects, giving tag_view and white; any other value gives tag0_view and c_666.
        // Both properties are set in each branch, so recycled tags keep no old style.
        if (item.getIsSelect().equals("1")){
            helper.getView(R.id.txt_name).setBackgroundResource(R.drawable.tag_view);
            ((TextView)helper.getView(R.id.txt_name)).setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            helper.getView(R.id.txt_name).setBackgroundResource(R.drawable.tag0_view);
            ((TextView)helper.getView(R.id.txt_name)).setTextColor(mContext.getResources().getColor(R.color.c_666));
        }
    }
}
