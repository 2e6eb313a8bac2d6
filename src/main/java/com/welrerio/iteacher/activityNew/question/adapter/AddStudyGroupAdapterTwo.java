/*
 * Lists one category's children as titled cells. Each click reports the category and parent row
 * index given at construction, the clicked child, and the cell's position at the time of the
 * click.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;

import java.util.List;

public class AddStudyGroupAdapterTwo extends BaseQuickAdapter<AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean, BaseViewHolder> {

    private OnChildrenItemClickListener mOnChildrenItemClickListener;
    /**
     * The category and its row index are fixed for the adapter's lifetime and are included in
     * every click report.
     */
    private AddStudyGroupBean.DataBean.CategoryListBean categoryListBean;
    private int fuPosition;

    public AddStudyGroupAdapterTwo(int layoutResId, List<AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean> data, int fuPosition, AddStudyGroupBean.DataBean.CategoryListBean categoryListBean) {
        super(layoutResId, data);
        this.categoryListBean = categoryListBean;
        this.fuPosition = fuPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean childrenBean) {
        helper.setText(R.id.txt_title, childrenBean.getName());
        // A new listener replaces the old one on each bind, so a recycled cell reports the child
        // bound to it now.
        helper.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChildrenItemClickListener != null) {
                    // The position is read when the click happens, not at bind time. It can be
                    // RecyclerView.NO_POSITION (-1) if the cell is no longer attached to the
                    // adapter.
                    mOnChildrenItemClickListener.onChildrenItemClick(categoryListBean, childrenBean, fuPosition, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(AddStudyGroupBean.DataBean.CategoryListBean categoryBean, AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean childrenBean, int fuPosition, int ziPosition);
    }

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener mOnChildrenItemClickListener) {
        this.mOnChildrenItemClickListener = mOnChildrenItemClickListener;
    }
}
