/*
 * Binds LevelTwoListBean.DataBean rows to a name and a check mark. The row whose id matches the
 * string stored under teacher_study_left_Id is highlighted with the check, a c_5f background and
 * c_zhuti text. Row clicks are forwarded to an optional ItemCallback. This adapter only reads the
 * key, so a new selection shows only after the caller saves it and the rows are rebound.
 */
package com.welrerio.iteacher.activityNew.fragment.adapter;

import android.app.Activity;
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

public class TeacherAttentionLeftAdapter extends BaseQuickAdapter<LevelTwoListBean.DataBean, BaseViewHolder> {

    /**
     * Every colour in convert is resolved through this, so it must be non-null before the first
     * bind.
     */
    private Activity activity;

    public interface ItemCallback {
        void onItemClicked(int itemPosition, LevelTwoListBean.DataBean item);

    }

    /**
     * Stays null until setOnItemCallback is called, and clicks are dropped meanwhile.
     */
    private ItemCallback onItemCallback;


    public void setOnItemCallback(ItemCallback callback) {
        onItemCallback = callback;
    }

    public TeacherAttentionLeftAdapter(Activity activity, int layoutResId, List<LevelTwoListBean.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, LevelTwoListBean.DataBean item) {

        ImageView imgCheck = helper.getView(R.id.img_check);
        TextView txtName = helper.getView(R.id.txt_name);


        txtName.setText(item.getName());


        // Looked up per bind, not cached, so a rebind picks up a changed selection.
        String preferencesId = PreferencesUtil.getPreferences("teacher_study_left_Id", "");

        // All three branches set the check, background and text colour, so recycled rows never
        // keep a stale highlight. Example: a stored "5" with items "5" and "9" highlights only
        // "5"; a blank value highlights nothing.
        if (StringUtil.isNotBlankAndEmpty(preferencesId)) {
            if (preferencesId.equals(item.getId())) {
                imgCheck.setVisibility(View.VISIBLE);
                helper.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_5f));
                txtName.setTextColor(ContextCompat.getColor(activity, R.color.c_zhuti));

            } else {
                imgCheck.setVisibility(View.GONE);
                helper.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.whites));
                txtName.setTextColor(ContextCompat.getColor(activity, R.color.c_7b));
            }
        } else {
            imgCheck.setVisibility(View.GONE);
            helper.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.whites));
            txtName.setTextColor(ContextCompat.getColor(activity, R.color.c_7b));
        }


        // A fresh listener per bind ties the click to the item now shown in this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null) {
                    // getAdapterPosition is evaluated at click time and yields -1 (NO_POSITION)
                    // for a row on its way out.
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
