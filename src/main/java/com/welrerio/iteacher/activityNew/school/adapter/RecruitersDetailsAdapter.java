/*
 * Shows one work-history entry per item: the work date, company and position, the two description
 * texts and an optional flow of label tags. On every bind, a fresh TagAdapter is built for the
 * row's FlowTagLayout and the item view's click listener is replaced. Clicks go to the listener
 * set through setOnItemClickListener. That field is read only when a click happens, so the
 * listener can be set or changed after rows are bound.
 */
package com.welrerio.iteacher.activityNew.school.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersDetailsBean;
import com.welrerio.iteacher.activityNew.student.adapter.TagAdapter;
import com.welrerio.iteacher.view.tag.FlowTagLayout;

import java.util.List;

public class RecruitersDetailsAdapter extends BaseQuickAdapter<RecruitersDetailsBean.DataBean.WorkListBean, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public RecruitersDetailsAdapter(int layoutResId, List<RecruitersDetailsBean.DataBean.WorkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecruitersDetailsBean.DataBean.WorkListBean item) {
        TextView txtYearWork = helper.getView(R.id.txt_year_work);
        TextView txtCompanyPosition = helper.getView(R.id.txt_company_position);
        TextView txtJobResponsibilities = helper.getView(R.id.txt_job_responsibilities);
        TextView txtWorkPerformance = helper.getView(R.id.txt_work_performance);
        txtYearWork.setText(item.getWorkDate());
        txtCompanyPosition.setText(item.getCompanyName() + " / " + item.getPositionName());
        // Six ideographic spaces (U+3000) indent the text. A null description turns into the text
        // "null" through string concatenation.
        txtJobResponsibilities.setText("\u3000\u3000\u3000\u3000\u3000\u3000" + item.getPositionDescription());
        txtWorkPerformance.setText("\u3000\u3000\u3000\u3000\u3000\u3000" + item.getGradeDescription());
        // Null or empty label lists hide the tag layout.
        if (item.getGradeDescriptionLabel() != null && item.getGradeDescriptionLabel().size() > 0) {
            // Each bind attaches a new TagAdapter instead of reusing one left on a recycled view,
            // and then fills it with this item's labels.
            TagAdapter<String> mAdapter = new TagAdapter<>(mContext, R.layout.tag_item);
            FlowTagLayout flowTagLayout = helper.getView(R.id.tag);
            flowTagLayout.setVisibility(View.VISIBLE);
            flowTagLayout.setAdapter(mAdapter);
            mAdapter.onlyAddAll(item.getGradeDescriptionLabel());
        } else {
            // Hiding the layout for empty rows keeps a recycled view from showing tags left over
            // from an earlier item.
            helper.getView(R.id.tag).setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it follows moves made since binding.
                    // It can be RecyclerView.NO_POSITION (-1) if the item was removed and layout
                    // has not yet caught up.
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * id receives the clicked row's adapter position, not a record identifier.
         */
        void onItemClick(RecruitersDetailsBean.DataBean.WorkListBean item, int id);
    }
}
