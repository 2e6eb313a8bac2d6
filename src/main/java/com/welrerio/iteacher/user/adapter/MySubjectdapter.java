/*
 * Shows the user's own subjects as rows titled with the subject name, and reports a tap on a row's
 * listener area through an optional callback with the tapped subject and its adapter position. The
 * callback field is read at click time, so it may be set before or after rows are bound.
 */
package com.welrerio.iteacher.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SubjectsBean;

import java.util.List;

/**
 * 我的目录对应的adapter
 */

public class MySubjectdapter extends BaseQuickAdapter<SubjectsBean.DataBean.MySubjectBean, BaseViewHolder> {
    public MySubjectdapter(int layoutResId, List<SubjectsBean.DataBean.MySubjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubjectsBean.DataBean.MySubjectBean item) {
        helper.setText(R.id.txt_title,item.getName());

        RelativeLayout lisner = helper.getView(R.id.listener);

        // The handler captures helper and item and reads the adapter position only when tapped, so
        // it reflects moves since binding; with no listener set the tap does nothing.
        lisner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMyCategoryItemClickListener != null) {
                    mOnMyCategoryItemClickListener.onMyCategoryItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 科目对应的item点击
     */
    public interface OnMyCategoryItemClickListener {
        void onMyCategoryItemClick(SubjectsBean.DataBean.MySubjectBean categoryBean, int position);
    }

    private OnMyCategoryItemClickListener mOnMyCategoryItemClickListener;

    public void setOnMyCategoryItemClickListener(OnMyCategoryItemClickListener mOnMyCategoryItemClickListener) {
        this.mOnMyCategoryItemClickListener = mOnMyCategoryItemClickListener;
    }

}
