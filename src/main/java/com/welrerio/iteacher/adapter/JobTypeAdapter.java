/*
 * Shows a list of choices with a name and a chosen/not-chosen icon, accepting items of six bean
 * types. The type is found by an instanceof chain, and the first matching branch fills the row. An
 * item of any other type gets no text or icon here, only the divider rule at the end. The
 * selection state itself lives in each bean's flag, so callers change the flag and refresh the
 * adapter to move the check.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.EduAcBean;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.JobTypeAcBean;
import com.welrerio.iteacher.bean.JobTypeBean;

import java.util.List;

public class JobTypeAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {
    /**
     * A raw List lets one adapter class serve lists of any of the supported bean types. Nothing
     * checks that all elements share a type, so mixed lists also bind.
     */
    public JobTypeAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each branch reads the bean's boolean isFlag: true shows icon_choose3x and false shows
        // icon_notselect3x. The icon is always set, so a recycled row never shows a stale check.
        if (item instanceof JobTypeBean){
            helper.setText(R.id.txt_name,((JobTypeBean)item).getName());
            if (((JobTypeBean)item).isFlag()){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }

        else if (item instanceof JobTypeAcBean.JobNatureBean){
            helper.setText(R.id.txt_name,((JobTypeAcBean.JobNatureBean)item).getText());
            if (((JobTypeAcBean.JobNatureBean)item).isFlag()){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }

        else if (item instanceof JobTypeAcBean.JobStatusBean){
            helper.setText(R.id.txt_name,((JobTypeAcBean.JobStatusBean)item).getText());
            if (((JobTypeAcBean.JobStatusBean)item).isFlag()){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }

        else if (item instanceof EduAcBean.EducationBean){
            helper.setText(R.id.txt_name,((EduAcBean.EducationBean)item).getText());
            if (((EduAcBean.EducationBean)item).isFlag()){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }

        else if (item instanceof EduAcBean.SchoolTypeBean){
            helper.setText(R.id.txt_name,((EduAcBean.SchoolTypeBean)item).getText());
            if (((EduAcBean.SchoolTypeBean)item).isFlag()){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }

        else if (item instanceof JObListBean){
            // The label is the position name followed by its nature in parentheses, e.g. "Math"
            // and "Full-time" give "Math(Full-time)". String concatenation prints a null field as
            // "null".
            helper.setText(R.id.txt_name,((JObListBean)item).getPositionName()+"("+((JObListBean)item).getPositionNature()+")");
            if (((JObListBean)item).isFlag()){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }



        // The divider is hidden only when the row's layout position equals the list size. With 5
        // items, only a row at layout position 5 hides it, and every other row shows it.
        if (mData.size()==helper.getLayoutPosition()){
            helper.getView(R.id.view_lines).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.view_lines).setVisibility(View.VISIBLE);
        }

    }
}
