/*
 * Fills one subject's grid with its children, titling each cell with the child's name. The owning
 * subject and a parent position are fixed in the constructor, and a tap on a cell reports both,
 * together with the child and the cell's current adapter position, to an optional listener.
 */
package com.welrerio.iteacher.user.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SubjectsBean;

import java.util.List;

/**
 * 更多科目对应的adapter
 */

public class SubjetAdapterTwo extends BaseQuickAdapter<SubjectsBean.DataBean.SubjectBean.ChildrenListBean, BaseViewHolder> {
    private SubjectsBean.DataBean.SubjectBean subjectBean;

    public SubjetAdapterTwo(int layoutResId, List<SubjectsBean.DataBean.SubjectBean.ChildrenListBean> data, int fuposition,SubjectsBean.DataBean.SubjectBean item) {
        super(layoutResId, data);
        this.subjectBean = item;
        // Stored as given and never updated, so it keeps the value computed when the parent row
        // was bound.
        fuPosition = fuposition;
    }

    private int fuPosition;

    @Override
    protected void convert(final BaseViewHolder helper, final SubjectsBean.DataBean.SubjectBean.ChildrenListBean childrenBean) {
        helper.setText(R.id.txt_title,childrenBean.getName());

        LinearLayout itemView = helper.getView(R.id.itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time; with none set the tap is ignored.
                if (mOnChildrenItemClickListener != null) {
                    mOnChildrenItemClickListener.onChildrenItemClick(subjectBean, childrenBean, fuPosition, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(SubjectsBean.DataBean.SubjectBean categoryBean, SubjectsBean.DataBean.SubjectBean.ChildrenListBean childrenBean, int fuPosition, int ziPosition);
    }

    private OnChildrenItemClickListener mOnChildrenItemClickListener;

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener mOnChildrenItemClickListener) {
        this.mOnChildrenItemClickListener = mOnChildrenItemClickListener;
    }

}
