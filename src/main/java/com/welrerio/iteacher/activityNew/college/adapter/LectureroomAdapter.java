/*
 * Binds lecture-room rows: the cover picture is loaded with Glide from its URL, and name, teacher,
 * time, audio count and price are set as text, with row taps passed to an optional
 * OnChildrenItemClickListener.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.bean.CollegeSubjectBean;

import java.util.List;

public class LectureroomAdapter extends BaseQuickAdapter<CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean, BaseViewHolder> {

    private OnChildrenItemClickListener mOnChildrenItemClickListener;

    public LectureroomAdapter(int layoutResId, List<CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean item) {


        ImageView coverPicture = helper.getView(R.id.coverPicture);

        // Glide ties this load to the target view, so when a row is recycled its earlier request
        // is replaced by this one.
        Glide.with(mContext).load(item.getCoverPicture()).into(coverPicture);

        helper.setText(R.id.name, item.getLastName());
        helper.setText(R.id.teacher, item.getTeacher());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.hasCount, item.getAudioTotalCount());
        helper.setText(R.id.price, item.getPrice());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is registered.
                if (null != mOnChildrenItemClickListener)

                    mOnChildrenItemClickListener.onChildrenItemClick(item);
            }
        });


        // A view holds a single click listener, so this one replaces the listener set just above;
        // both pass the same item, so taps behave the same.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnChildrenItemClickListener)
                    mOnChildrenItemClickListener.onChildrenItemClick(item);
            }
        });
    }


    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean item);
    }

    /**
     * The field is read at tap time, so setting or clearing the listener later takes effect on
     * rows already shown.
     */
    public void setOnChildrenItemClickListener(OnChildrenItemClickListener onChildrenItemClickListener) {
        mOnChildrenItemClickListener = onChildrenItemClickListener;
    }
}
