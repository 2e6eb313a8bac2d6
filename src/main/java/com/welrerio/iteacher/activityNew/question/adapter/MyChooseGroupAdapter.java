/*
 * Lists the user's categories by name and reports taps on the title text to an
 * OnMyCategoryItemClickListener, passing the tapped item and its adapter position. The listener is
 * optional and is read at tap time, so it can be set before or after binding.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;

import java.util.List;

public class MyChooseGroupAdapter extends BaseQuickAdapter<AddStudyGroupBean.DataBean.MycategoryListBean, BaseViewHolder> {
    private OnMyCategoryItemClickListener mOnMyCategoryItemClickListener;

    public MyChooseGroupAdapter(int layoutResId, List<AddStudyGroupBean.DataBean.MycategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final  AddStudyGroupBean.DataBean.MycategoryListBean item) {
            helper.setText(R.id.txt_title,item.getName());

            // Only the title view gets the listener, so taps on other parts of the row are not
            // reported.
            final TextView txtTitle = helper.getView(R.id.txt_title);

        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMyCategoryItemClickListener != null) {
                    // getAdapterPosition is read when the tap happens, not when the row was bound,
                    // so it reflects inserts and removals since binding; while the holder is
                    // detached or awaiting layout, RecyclerView returns NO_POSITION (-1).
                    mOnMyCategoryItemClickListener.onMyCategoryItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnMyCategoryItemClickListener(OnMyCategoryItemClickListener listener) {
        this.mOnMyCategoryItemClickListener = listener;
    }


    public interface OnMyCategoryItemClickListener {
        void onMyCategoryItemClick(AddStudyGroupBean.DataBean.MycategoryListBean item, int position);
    }

}
