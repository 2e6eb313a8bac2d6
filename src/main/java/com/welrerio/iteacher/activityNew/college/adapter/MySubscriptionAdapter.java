/*
 * Lists the user's subscribed audio subjects with their name and end time, and passes the tapped
 * subject to an optional OnChildrenItemClickListener.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.MyAudioSubjectBean;

import java.util.List;

public class MySubscriptionAdapter extends BaseQuickAdapter<MyAudioSubjectBean.DataBean, BaseViewHolder> {

    private OnChildrenItemClickListener mOnChildrenItemClickListener;

    public MySubscriptionAdapter(int layoutResId, List<MyAudioSubjectBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MyAudioSubjectBean.DataBean item) {

        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.endtime,item.getEndTime());

        // Binding again replaces this listener, so a tap reports the subject currently in the row;
        // with no listener registered the tap is ignored.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnChildrenItemClickListener)

                    mOnChildrenItemClickListener.onChildrenItemClick(item);
            }
        });
    }


    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(MyAudioSubjectBean.DataBean item);
    }

    /**
     * Read at tap time, so a listener set after the list is shown still receives taps.
     */
    public void setOnChildrenItemClickListener(OnChildrenItemClickListener onChildrenItemClickListener) {
        mOnChildrenItemClickListener = onChildrenItemClickListener;
    }
}
