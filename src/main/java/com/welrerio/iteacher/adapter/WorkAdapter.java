/*
 * Binds one job row per WorkBean.RowsBean using the same layout ids as ShouCangapter. The company
 * logo goes through a Fresco SimpleDraweeView URI, then position, type, job nature, work years,
 * education, salary, company name and view count are set as text.
 */
package com.welrerio.iteacher.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.WorkBean;

import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<WorkBean.RowsBean, BaseViewHolder> {



    public WorkAdapter(int layoutResId, List<WorkBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, WorkBean.RowsBean item) {
        ((SimpleDraweeView)helper.getView(R.id.image_head)).setImageURI(Uri.parse(item.getCompanyLogoPicture()));
        // Each setText runs on every bind, so recycled rows never keep a previous row's text.
        helper.setText(R.id.txt_positionName,item.getPositionName());
        helper.setText(R.id.txt_positionTypeName,item.getPositionTypeFirstName());
        // Unlike ShouCangapter, job nature is read from getJobNature, and no status label is
        // bound.
        helper.setText(R.id.txt_jobNature,item.getJobNature());
        helper.setText(R.id.txt_workYear,item.getWorkYear());
        helper.setText(R.id.txt_education,item.getEducation());
        helper.setText(R.id.txt_salary,item.getSalary());

        helper.setText(R.id.txt_companyName,item.getCompanyName());
        helper.setText(R.id.txt_viewCount,item.getViewCount());
    }
}
