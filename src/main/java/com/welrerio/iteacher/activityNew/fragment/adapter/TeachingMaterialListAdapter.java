/*
 * Binds TeachingMaterialBean.DataBean rows, showing each item's text and a check mark. Selection
 * is matched on the item's value rather than its text: the row whose value equals the string
 * stored under teaching_material_id gets the check, a c_5f background and c_zhuti text. Clicks go
 * to an optional ItemCallback. The key is only read here, so the caller saves the chosen value and
 * rebinds for the highlight to move.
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
import com.welrerio.iteacher.activityNew.fragment.bean.TeachingMaterialBean;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

public class TeachingMaterialListAdapter extends BaseQuickAdapter<TeachingMaterialBean.DataBean, BaseViewHolder> {


    public interface ItemCallback {
        void onItemClicked(int itemPosition, TeachingMaterialBean.DataBean item);

    }

    /**
     * Null until setOnItemCallback runs; clicks before that are ignored.
     */
    private ItemCallback onItemCallback;


    public void setOnItemCallback(ItemCallback callback) {
        onItemCallback = callback;
    }

    private Activity activity;
    /**
     * activity must be non-null before the first bind, as every colour in convert is resolved
     * through it.
     */
    public TeachingMaterialListAdapter(Activity activity, int layoutResId, List<TeachingMaterialBean.DataBean> data) {
        super(layoutResId, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, TeachingMaterialBean.DataBean item) {

        ImageView imgCheck = helper.getView(R.id.img_check);
        TextView txtName = helper.getView(R.id.txt_name);


        txtName.setText(item.getText());


        // Read per bind, so a rebind reflects the most recently stored value.
        String preferencesId = PreferencesUtil.getPreferences("teaching_material_id", "");

        // Every branch sets visibility, background and text colour, so a recycled row loses an
        // earlier highlight. Example: a stored "3" highlights only the item whose value is "3",
        // whatever its text; a blank value highlights none.
        if (StringUtil.isNotBlankAndEmpty(preferencesId)){
            if (preferencesId.equals(item.getValue())){
                imgCheck.setVisibility(View.VISIBLE);
                helper.itemView.setBackgroundColor(ContextCompat.getColor(activity,R.color.c_5f));
                txtName.setTextColor(ContextCompat.getColor(activity,R.color.c_zhuti));

            }else{
                imgCheck.setVisibility(View.GONE);
                helper.itemView.setBackgroundColor(ContextCompat.getColor(activity,R.color.whites));
                txtName.setTextColor(ContextCompat.getColor(activity,R.color.c_7b));
            }
        }else{
            imgCheck.setVisibility(View.GONE);
            helper.itemView.setBackgroundColor(ContextCompat.getColor(activity,R.color.whites));
            txtName.setTextColor(ContextCompat.getColor(activity,R.color.c_7b));
        }


        // Replaced on each bind, so the click reports the item currently in this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null) {
                    // The position is read at click time and is -1 (NO_POSITION) for a row being
                    // removed.
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
