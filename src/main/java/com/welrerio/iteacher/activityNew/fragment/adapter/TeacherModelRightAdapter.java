/*
 * Binds LevelTwoListBean.DataBean rows to a name and a check mark. The check and c_zhuti text go
 * on the row whose id equals the string stored under teacher_model_study_right_Id. It leaves the
 * background untouched and resolves colours from the library's mContext. Clicks go to an optional
 * ItemCallback, and the caller must save the new id and rebind for the check to move.
 */
package com.welrerio.iteacher.activityNew.fragment.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.fragment.bean.LevelTwoListBean;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

public class TeacherModelRightAdapter extends BaseQuickAdapter<LevelTwoListBean.DataBean, BaseViewHolder> {


    public interface ItemCallback {
        void onItemClicked(int itemPosition, LevelTwoListBean.DataBean item);

    }

    /**
     * Null until setOnItemCallback; clicks before that are dropped.
     */
    private ItemCallback onItemCallback;


    public void setOnItemCallback(ItemCallback callback) {
        onItemCallback = callback;
    }

    public TeacherModelRightAdapter(int layoutResId, List<LevelTwoListBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LevelTwoListBean.DataBean item) {

        ImageView imgCheck = helper.getView(R.id.img_check);
        TextView txtName = helper.getView(R.id.txt_name);


        txtName.setText(item.getName());


        // Re-read on every bind, so the check follows the stored value after a rebind.
        String preferencesId = PreferencesUtil.getPreferences("teacher_model_study_right_Id", "");

        // Both branches set the check and text colour, so a reused row cannot carry a stale mark.
        // Example: a stored "2" checks only id "2"; a blank value checks nothing.
        if (StringUtil.isNotBlankAndEmpty(preferencesId)){
            if (preferencesId.equals(item.getId())){
                imgCheck.setVisibility(View.VISIBLE);
                txtName.setTextColor(ContextCompat.getColor(mContext,R.color.c_zhuti));
            }else{
                imgCheck.setVisibility(View.GONE);
                txtName.setTextColor(ContextCompat.getColor(mContext,R.color.c_7b));
            }
        }else{
            imgCheck.setVisibility(View.GONE);
            txtName.setTextColor(ContextCompat.getColor(mContext,R.color.c_7b));
        }


        // A new listener per bind keeps the click tied to the row's current item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null) {
                    // The position is evaluated at click time and is -1 (NO_POSITION) for a row
                    // leaving the list.
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
