/*
 * Shows job category choices from PerfectInformationBean, each row with an icon, a name and a
 * checkbox. convert loads the icon URL with Glide and copies isSelect into the checkbox. Row
 * clicks go to the callback set through setOnItemCallback.
 */
package com.welrerio.iteacher.activityNew.users.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.bean.PerfectInformationBean;

import java.util.List;

public class PerfectInformationJobCategoryAdapter extends BaseQuickAdapter<PerfectInformationBean.DataBean.PositionTypeBean, BaseViewHolder> {

    private ItemCallback onItemCallback;

    public PerfectInformationJobCategoryAdapter(List data) {
        super(R.layout.perfect_information_job_category_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerfectInformationBean.DataBean.PositionTypeBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        TextView txtTitle = helper.getView(R.id.txt_title);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        txtTitle.setText(item.getName());
        // The icon is loaded again on every bind, so a recycled row gets the URL of its new item.
        Glide
                .with(mContext)
                .load(item.getIconUrl())
                .into(imgIcon);
        // isSelect must be non-null. Only "1" checks the box and every other value clears it.
        if (item.getIsSelect().equals("1")) {//1选中
            checkBox.setChecked(true);
        }else{//未选中
            checkBox.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null){
                    // The reported position is the adapter position minus one, read at click time.
                    // For example, a row at adapter position 3 is reported as 2, unlike the
                    // unshifted position used by the education adapter.
                    onItemCallback.onItemClicked(helper.getAdapterPosition() - 1, item);
                }
            }
        });
    }

    public interface ItemCallback {
        void onItemClicked(int position, PerfectInformationBean.DataBean.PositionTypeBean item);
    }

    public void setOnItemCallback(ItemCallback callback) {
        onItemCallback = callback;
    }
}
