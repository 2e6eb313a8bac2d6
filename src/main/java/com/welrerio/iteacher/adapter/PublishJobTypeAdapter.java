/*
 * Shows one option list of the job publishing form, accepting five PubishBean option types. Each
 * option is drawn as text plus a check icon. Each type is tested by its own if, and a non-matching
 * item gets only the divider rule.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.PubishBean;

import java.util.List;

public class PublishJobTypeAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {

    /**
     * A raw List lets the same adapter class show whichever option list the form is editing.
     */
    public PublishJobTypeAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object  item) {

        // Selection is the string "1" in isSelect: it shows icon_choose3x, and any other value
        // shows icon_notselect3x. The same rule repeats for every type below, and a null isSelect
        // throws NullPointerException.
        if (item instanceof PubishBean.JobNatureListBean){
            helper.setText(R.id.txt_name,((PubishBean.JobNatureListBean)item).getText());
            if (((PubishBean.JobNatureListBean)item).getIsSelect().equals("1")){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }
        if (item instanceof PubishBean.SalaryTypeListBean){
            helper.setText(R.id.txt_name,((PubishBean.SalaryTypeListBean)item).getText());
            if (((PubishBean.SalaryTypeListBean)item).getIsSelect().equals("1")){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }
        if (item instanceof PubishBean.EducationListBean){
            helper.setText(R.id.txt_name,((PubishBean.EducationListBean)item).getText());
            if (((PubishBean.EducationListBean)item).getIsSelect().equals("1")){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }
        if (item instanceof PubishBean.SchoolTypeListBean){
            helper.setText(R.id.txt_name,((PubishBean.SchoolTypeListBean)item).getText());
            if (((PubishBean.SchoolTypeListBean)item).getIsSelect().equals("1")){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }
        if (item instanceof PubishBean.IsOpenListBean){
            helper.setText(R.id.txt_name,((PubishBean.IsOpenListBean)item).getText());
            if (((PubishBean.IsOpenListBean)item).getIsSelect().equals("1")){
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_choose3x);
            }else {
                ((ImageView)helper.getView(R.id.img)).setImageResource(R.mipmap.icon_notselect3x);
            }
        }


        // The divider is hidden only when the layout position equals the list size. With 4
        // options, only a row at layout position 4 hides it.
        if (mData.size()==helper.getLayoutPosition()){
            helper.getView(R.id.view_lines).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.view_lines).setVisibility(View.VISIBLE);
        }

    }
}
