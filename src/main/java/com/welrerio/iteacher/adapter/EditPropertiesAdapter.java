/*
 * Binds each row to a pair of selectable tags. The row's data is a raw ArrayList whose elements 0
 * and 1 are EditPropertiesBean objects. Each tag shows its bean's text and is drawn as selected or
 * unselected from that bean's isSelect value. Taps on either tag go to the adapter's child-click
 * listener.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.EditPropertiesBean;

import java.util.ArrayList;
import java.util.List;

public class EditPropertiesAdapter extends BaseQuickAdapter<ArrayList,BaseViewHolder> {

    public EditPropertiesAdapter(@LayoutRes int layoutResId, @Nullable List<ArrayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayList item) {
        // The row list needs at least two elements, both EditPropertiesBean. A shorter list throws
        // IndexOutOfBoundsException, and another element type throws ClassCastException.
        helper.setText(R.id.txt_1,((EditPropertiesBean)item.get(0)).getText());
        helper.setText(R.id.txt_2,((EditPropertiesBean)item.get(1)).getText());

        // Only the exact string "1" counts as selected, giving the tag_view background and white
        // text; anything else gives tag0_view with c_666. Both branches set both properties, so a
        // recycled view never keeps the previous row's look.
        if (((EditPropertiesBean)item.get(0)).getIsSelect().equals("1")){
            helper.getView(R.id.txt_1).setBackgroundResource(R.drawable.tag_view);
            ((TextView)helper.getView(R.id.txt_1)).setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            helper.getView(R.id.txt_1).setBackgroundResource(R.drawable.tag0_view);
            ((TextView)helper.getView(R.id.txt_1)).setTextColor(mContext.getResources().getColor(R.color.c_666));

        }


        if (((EditPropertiesBean)item.get(1)).getIsSelect().equals("1")){
            helper.getView(R.id.txt_2).setBackgroundResource(R.drawable.tag_view);
            ((TextView)helper.getView(R.id.txt_2)).setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            helper.getView(R.id.txt_2).setBackgroundResource(R.drawable.tag0_view);
            ((TextView)helper.getView(R.id.txt_2)).setTextColor(mContext.getResources().getColor(R.color.c_666));

        }
        // The listener receives the clicked view's id, which tells whether bean 0 (txt_1) or bean
        // 1 (txt_2) was tapped.
        helper.addOnClickListener(R.id.txt_1);
        helper.addOnClickListener(R.id.txt_2);


    }
}
