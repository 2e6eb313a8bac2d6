/*
 * Binds one job row per ShouCangBean.RowsBean: the company logo is loaded from a URI into a Fresco
 * SimpleDraweeView, the position, job and company fields are copied into text views, and a status
 * label is shown or hidden. BaseQuickAdapter inflates the layoutResId given to the constructor and
 * calls convert for each row as it is bound. Because rows are recycled, each call must set every
 * view it uses.
 */
package com.welrerio.iteacher.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.ShouCangBean;

import java.util.List;

public class ShouCangapter extends BaseQuickAdapter<ShouCangBean.RowsBean, BaseViewHolder> {


    public ShouCangapter(int layoutResId, List<ShouCangBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, ShouCangBean.RowsBean item) {
        ((SimpleDraweeView) helper.getView(R.id.image_head)).setImageURI(Uri.parse(item.getCompanyLogoPicture()));
        helper.setText(R.id.txt_positionName, item.getPositionName());
        helper.setText(R.id.txt_positionTypeName, item.getPositionTypeFirstName());

        helper.setText(R.id.txt_jobNature, item.getJobNatureName());
        helper.setText(R.id.txt_workYear, item.getWorkYear());
        helper.setText(R.id.txt_education, item.getEducation());
        helper.setText(R.id.txt_salary, item.getSalary());

        helper.setText(R.id.txt_companyName, item.getCompanyName());
        helper.setText(R.id.txt_viewCount, item.getViewCount());

        // Both branches set visibility explicitly because views are recycled; an empty or null
        // status hides the label that an earlier row may have shown.
        if (TextUtils.isEmpty(item.getStatus())) {
            helper.getView(R.id.txt_status).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.txt_status).setVisibility(View.VISIBLE);
            // Only "0", "1" and "2" set text and color. Any other non-empty value leaves the label
            // visible with whatever text and color the recycled view last held.
            if (item.getStatus().equals("0")) {
                helper.setText(R.id.txt_status, "去处理");
                ((TextView) helper.getView(R.id.txt_status)).setTextColor(mContext.getResources().getColor(R.color.c_666));

            } else if (item.getStatus().equals("1")) {
                helper.setText(R.id.txt_status, "已接受");
                ((TextView) helper.getView(R.id.txt_status)).setTextColor(mContext.getResources().getColor(R.color.c_6c));
            } else if (item.getStatus().equals("2")) {
                helper.setText(R.id.txt_status, "已同意");
                ((TextView) helper.getView(R.id.txt_status)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
            }

        }

    }
}
