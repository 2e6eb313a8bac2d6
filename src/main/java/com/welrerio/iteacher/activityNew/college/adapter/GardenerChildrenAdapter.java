/*
 * Shows each gardener-life course by name and hands the tapped course to an optional
 * OnChildrenItemClickListener; with no listener set, taps do nothing.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.bean.CollegeSubjectBean;

import java.util.List;

public class GardenerChildrenAdapter extends BaseQuickAdapter<CollegeSubjectBean.DataBean.GardenerLifeBean.CourseListBean, BaseViewHolder> {

    private OnChildrenItemClickListener mOnChildrenItemClickListener;

    public GardenerChildrenAdapter(int layoutResId, List<CollegeSubjectBean.DataBean.GardenerLifeBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollegeSubjectBean.DataBean.GardenerLifeBean.CourseListBean item) {
        helper.setText(R.id.name, item.getName());

        // The item is captured at bind time and the listener is replaced on every bind, so a tap
        // always reports the course now shown in the row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnChildrenItemClickListener)

                    mOnChildrenItemClickListener.onChildrenItemClick(item);
            }
        });
    }


    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(CollegeSubjectBean.DataBean.GardenerLifeBean.CourseListBean item);
    }

    /**
     * May be set before or after rows are bound, since each click reads the field when it happens.
     */
    public void setOnChildrenItemClickListener(OnChildrenItemClickListener onChildrenItemClickListener) {
        mOnChildrenItemClickListener = onChildrenItemClickListener;
    }
}
