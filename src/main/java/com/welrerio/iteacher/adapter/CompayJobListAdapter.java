/*
 * Binds job rows with the position name and its nature in parentheses, the creation time, the
 * resume count and the status text. The status sets the text color, and a zero count hides the
 * count view.
 */
package com.welrerio.iteacher.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.JObListBean;

import java.util.List;

public class CompayJobListAdapter extends BaseQuickAdapter<JObListBean, BaseViewHolder> {
    public CompayJobListAdapter(int layoutResId, List<JObListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JObListBean item) {
        helper.setText(R.id.txt_name, item.getPositionName() + "(" + item.getPositionNature() + ")");
        helper.setText(R.id.txt_time, item.getCreateTime());
        helper.setText(R.id.txt_num, item.getResumeCount());
        helper.setText(R.id.txt_type, item.getJobStatusText());
        // A status of "1" is drawn in the theme color and any other status in gray; both branches
        // set the color because rows are recycled.
        if (item.getJobStatus().equals("1")) {
            ((TextView) helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
        } else {
            ((TextView) helper.getView(R.id.txt_type)).setTextColor(mContext.getResources().getColor(R.color.c_999));
        }
        // A count of "0" hides the count view. The text was already set above, so a recycled row
        // shows its view again once the count is nonzero.
        if (item.getResumeCount().equals("0")) {
            helper.getView(R.id.txt_num).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.txt_num).setVisibility(View.VISIBLE);
        }
    }
}
