package com.welrerio.iteacher.activityNew.study.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCourselListPopBean;

import java.util.List;

/**
 * Shows one row per entry with its month text and reports a tapped row, with its current position
 * and bean, to a single ItemCallback.
 */
public class TeacherModelCourselListAdapter extends BaseQuickAdapter<TeacherModelCourselListPopBean.DataBean, BaseViewHolder> {
    private Activity activity;
    /**
     * While null, row taps do nothing.
     */
    private ItemCallback onItemCallback;

    public TeacherModelCourselListAdapter(Activity activity, int layoutResId, List<TeacherModelCourselListPopBean.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherModelCourselListPopBean.DataBean item) {
        // The check image is fetched here but not changed.
        ImageView view1 = helper.getView(R.id.img_check);
        TextView txtName = helper.getView(R.id.txt_name);
        txtName.setText(item.getMonthText());

        //整个item的点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemCallback != null) {
                    // The position is read at tap time, not at bind time, so it follows later
                    // moves; during removal it can be RecyclerView.NO_POSITION (-1).
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });

    }

    public void setOnItemCallback(ItemCallback itemCallback) {
        this.onItemCallback = itemCallback;
    }

    public interface ItemCallback {
        void onItemClicked(int position, TeacherModelCourselListPopBean.DataBean bean);
    }

}
