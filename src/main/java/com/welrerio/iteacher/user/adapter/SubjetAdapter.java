/*
 * Shows each subject as a titled row holding a four-column grid of its children, built by a fresh
 * SubjetAdapterTwo on every bind. Taps on a child travel from that inner adapter to this class,
 * which implements its callback, and are forwarded unchanged to the outer listener if one is set.
 * The parent position handed to each inner adapter is fixed at bind time.
 */
package com.welrerio.iteacher.user.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SubjectsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多科目对应的adapter
 */

public class SubjetAdapter extends BaseQuickAdapter<SubjectsBean.DataBean.SubjectBean, BaseViewHolder> implements SubjetAdapterTwo.OnChildrenItemClickListener {

    public SubjetAdapter(int layoutResId, List<SubjectsBean.DataBean.SubjectBean> data) {
        super(layoutResId, data);
    }

    private List<SubjectsBean.DataBean.SubjectBean.ChildrenListBean> childrenBeanList = new ArrayList<>();
    private SubjetAdapterTwo mChildrenAdapter;

    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(SubjectsBean.DataBean.SubjectBean categoryBean, SubjectsBean.DataBean.SubjectBean.ChildrenListBean childrenBean, int fuPosition, int ziPosition);
    }

    private OnChildrenItemClickListener mOnChildrenItemClickListener;


    @Override
    protected void convert(BaseViewHolder helper, final SubjectsBean.DataBean.SubjectBean item) {
        helper.setText(R.id.addstudygroip_title,item.getName());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));

        // The parent position passed down is the row's adapter position minus one, so the row at
        // position 3 reports fuPosition 2 on every child tap in its grid.
        mChildrenAdapter = new SubjetAdapterTwo(R.layout.subjecttwo_item, new ArrayList<SubjectsBean.DataBean.SubjectBean.ChildrenListBean>(), helper.getAdapterPosition()-1,item);
        recyclerView.setAdapter(mChildrenAdapter);
        mChildrenAdapter.setOnChildrenItemClickListener(this);
        // Each new adapter gets its own child list, which is then filled, so the grid
        // shows only this subject's children.
        childrenBeanList.clear();
        mChildrenAdapter.addData(item.getChildrenList());
    }

    /**
     * Relays the inner adapter's tap with subject, child, parent position and child position
     * exactly as received; nothing happens when no outer listener is registered.
     */
    @Override
    public void onChildrenItemClick(SubjectsBean.DataBean.SubjectBean categoryBean, SubjectsBean.DataBean.SubjectBean.ChildrenListBean childrenBean, int fuPosition, int ziPosition) {
        if (mOnChildrenItemClickListener != null) {
            mOnChildrenItemClickListener.onChildrenItemClick(categoryBean, childrenBean, fuPosition, ziPosition);
        }
    }

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener mOnChildrenItemClickListener) {
        this.mOnChildrenItemClickListener = mOnChildrenItemClickListener;
    }

}
