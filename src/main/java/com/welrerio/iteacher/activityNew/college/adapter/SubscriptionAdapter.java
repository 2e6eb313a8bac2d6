/*
 * Binds subscription rows (cover image, name, teacher, time, count, last name, price) and forwards
 * row taps to an optional listener. A section header inside the row layout is shown only on the
 * row at adapter position 1. That header displays headerText, which callers set through
 * setHeaderText before binding.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.bean.CollegeSubjectBean;

import java.util.List;

public class SubscriptionAdapter extends BaseQuickAdapter<CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX, BaseViewHolder> {
    /**
     * Text placed in the header of every bound row, though only the row at position 1 makes it
     * visible.
     */
    private String headerText;

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public SubscriptionAdapter(int layoutResId, List<CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX item) {
        ImageView coverPicture = helper.getView(R.id.coverPicture);
        // Glide loads the cover URL asynchronously into the recycled ImageView.
        Glide.with(mContext).load(item.getCoverPicture()).into(coverPicture);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.teacher, item.getTeacher());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.hasCount, item.getHasCount());
        // The " | " prefix separates the last name from the preceding text in the row.
        helper.setText(R.id.lastname, " | " + item.getLastName());
        helper.setText(R.id.price, item.getPrice());
        LinearLayout mllHeader = helper.getView(R.id.ll_header);
        // Visibility is set in both branches because rows are recycled; setting it only to VISIBLE
        // would leave headers showing on other reused rows.
        if (helper.getAdapterPosition() == 1) {
            mllHeader.setVisibility(View.VISIBLE);
        } else {
            mllHeader.setVisibility(View.GONE);
        }
        TextView mHeaderTxt = helper.getView(R.id.subscription);
        mHeaderTxt.setText(headerText);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is registered.
                if (mOnChildrenItemClickListener != null) {
                    mOnChildrenItemClickListener.onChildrenItemClick(item);
                }
            }
        });
    }


    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX item);
    }

    private OnChildrenItemClickListener mOnChildrenItemClickListener;

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener onChildrenItemClickListener) {
        mOnChildrenItemClickListener = onChildrenItemClickListener;
    }


}
