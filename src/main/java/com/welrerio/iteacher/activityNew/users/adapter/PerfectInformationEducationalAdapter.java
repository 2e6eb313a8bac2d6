/*
 * Shows education choices from PerfectInformationBean as rows with a title and a checkbox. convert
 * copies each item's isSelect flag into the checkbox. Row clicks go to the callback set through
 * setOnItemCallback, with the item and its adapter position.
 */
package com.welrerio.iteacher.activityNew.users.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.bean.PerfectInformationBean;

import java.util.List;

public class PerfectInformationEducationalAdapter extends BaseQuickAdapter<PerfectInformationBean.DataBean.EducationBean, BaseViewHolder> {

    private ItemCallback onItemCallback;

    public PerfectInformationEducationalAdapter(List data) {
        super(R.layout.perfect_information_educational_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerfectInformationBean.DataBean.EducationBean item) {
        TextView txtTitle = helper.getView(R.id.txt_title);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        txtTitle.setText(item.getText());
        // isSelect must be non-null. Both branches set the box, so a recycled row never keeps an
        // old checked state.
        if (item.getIsSelect().equals("1")) {//1选中
            checkBox.setChecked(true);
        }else{//未选中
            checkBox.setChecked(false);
        }
        // A click only notifies the callback and leaves both the checkbox and isSelect unchanged
        // here. The box therefore updates only after the data changes and the row is bound again.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null){
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public interface ItemCallback {
        void onItemClicked(int position, PerfectInformationBean.DataBean.EducationBean item);
    }

    public void setOnItemCallback(ItemCallback callback) {
        onItemCallback = callback;
    }
}
