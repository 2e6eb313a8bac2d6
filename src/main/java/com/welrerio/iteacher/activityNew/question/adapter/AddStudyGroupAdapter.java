/*
 * Shows a list of categories, where each row has a title and a four-column grid of that category's
 * children. Every bind creates a fresh child adapter for the row and registers this adapter as its
 * click listener. A child click is then passed on unchanged to the one outer listener, with the
 * category, the child, the row index and the cell index.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;

import java.util.ArrayList;
import java.util.List;

public class AddStudyGroupAdapter extends BaseQuickAdapter<AddStudyGroupBean.DataBean.CategoryListBean, BaseViewHolder> implements AddStudyGroupAdapterTwo.OnChildrenItemClickListener {
    /**
     * This stays null until setOnChildrenItemClickListener is called, and child clicks are dropped
     * until then.
     */
    private OnChildrenItemClickListener mOnChildrenItemClickListener;
    /**
     * This field is overwritten on every bind, so it holds only the child adapter of the row bound
     * last.
     */
    private AddStudyGroupAdapterTwo mChildrenAdapter;

    public AddStudyGroupAdapter(int layoutResId, List<AddStudyGroupBean.DataBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddStudyGroupBean.DataBean.CategoryListBean item) {
        helper.setText(R.id.addstudygroip_title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // 每个分类的子列表使用独立的数据集合
        mChildrenAdapter = new AddStudyGroupAdapterTwo(R.layout.addstudygrouptwo_item, new ArrayList<AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean>(), helper.getAdapterPosition() - 1, item);
        recyclerView.setAdapter(mChildrenAdapter);
        mChildrenAdapter.setOnChildrenItemClickListener(this);
        // The listener and adapter are attached before the children are added, so the grid is
        // already wired when the items arrive.
        mChildrenAdapter.addData(item.getChildren());
    }

    @Override
    public void onChildrenItemClick(AddStudyGroupBean.DataBean.CategoryListBean categoryBean, AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean childrenBean, int fuPosition, int ziPosition) {
        // The call is forwarded with all four arguments as received, or skipped when no outer
        // listener is set.
        if (mOnChildrenItemClickListener != null) {
            mOnChildrenItemClickListener.onChildrenItemClick(categoryBean, childrenBean, fuPosition, ziPosition);
        }
    }

    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(AddStudyGroupBean.DataBean.CategoryListBean categoryBean, AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean childrenBean, int fuPosition, int ziPosition);
    }

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener mOnChildrenItemClickListener) {
        this.mOnChildrenItemClickListener = mOnChildrenItemClickListener;
    }
}
