/*
 * Binds LevelTwoListBean.DataBean rows to a name label and a check mark. The row whose id equals
 * the string stored under teacher_model_study_left_Id shows the check, a c_5f background and
 * c_zhuti text. Clicks are passed to an optional ItemCallback. Nothing here writes the key, so the
 * caller stores the chosen id and rebinds for the highlight to move.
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

public class TeacherModelLeftAdapter extends BaseQuickAdapter<LevelTwoListBean.DataBean, BaseViewHolder> {


    public interface ItemCallback {
        void onItemClicked(int itemPosition, LevelTwoListBean.DataBean item);

    }

    /**
     * Null until setOnItemCallback runs; earlier clicks have no effect.
     */
    private ItemCallback onItemCallback;


    public void setOnItemCallback(ItemCallback callback) {
        onItemCallback = callback;
    }

    private Activity activity;
    /**
     * activity must be non-null by the first bind, since convert resolves every colour through it.
     */
    public TeacherModelLeftAdapter(Activity activity, int layoutResId, List<LevelTwoListBean.DataBean> data) {
        super(layoutResId, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, LevelTwoListBean.DataBean item) {

        ImageView imgCheck = helper.getView(R.id.img_check);
        TextView txtName = helper.getView(R.id.txt_name);


        txtName.setText(item.getName());


        // Fetched every bind, so a rebind shows the latest stored selection.
        String preferencesId = PreferencesUtil.getPreferences("teacher_model_study_left_Id", "");

        // Every branch sets visibility, background and text colour, so recycled rows shed old
        // highlighting. Example: with "8" stored, only the item with id "8" is marked; a blank
        // value marks no row.
        if (StringUtil.isNotBlankAndEmpty(preferencesId)){
            if (preferencesId.equals(item.getId())){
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


        // Replaced on each bind, so the click passes the item this row now displays.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null) {
                    // The position is read when clicked and is -1 (NO_POSITION) for a row being
                    // removed.
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
