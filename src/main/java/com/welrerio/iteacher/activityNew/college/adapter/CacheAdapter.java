/*
 * Binds each audio course to a row with its name, length, a download-state icon and a checked
 * mark, and forwards row taps to a registered ItemClick. The icon is looked up in OkDownload by
 * the course's file URL on every bind, so a change to a task or to a checked flag in the list
 * shows only after that row is bound again.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;

import java.util.List;

public class CacheAdapter extends BaseQuickAdapter<SubjectCourseDetailBean.DataBean.AudioCourseListBean, BaseViewHolder> {


    private ItemClick itemClick;

    private List<SubjectCourseDetailBean.DataBean.AudioCourseListBean> mList;
    /**
     * Static, so one value is shared by every CacheAdapter instance; it holds the position of
     * whichever row was bound last, not a selection.
     */
    private static int lastBoundPosition;

    public int getLastBoundPosition() {
        return lastBoundPosition;
    }

    public CacheAdapter(List<SubjectCourseDetailBean.DataBean.AudioCourseListBean> data) {
        super(R.layout.cache_item, data);
        this.mList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubjectCourseDetailBean.DataBean.AudioCourseListBean item) {

        TextView mName = helper.getView(R.id.name);
        TextView mTimeLength = helper.getView(R.id.timeLength);
        final ImageView mChooseTrue = helper.getView(R.id.choose_true);
        final ImageView mPlay = helper.getView(R.id.play);

        final int adapterPosition = helper.getAdapterPosition();
        lastBoundPosition = helper.getAdapterPosition();

        // Three states: no download task for this URL gives ubf, a task whose progress status is
        // FINISH gives yhc, and a task in any other status gives yhcx.
        if (OkDownload.getInstance().getTask(item.getFileUrl()) != null) {
            if (OkDownload.getInstance().getTask(item.getFileUrl()).progress.status == Progress.FINISH) {
                mPlay.setImageResource(R.mipmap.yhc);
            } else {
                mPlay.setImageResource(R.mipmap.yhcx);
            }
        } else {
            mPlay.setImageResource(R.mipmap.ubf);
        }

        // Reads the flag through mList, the same list reference handed to the superclass, at this
        // row's position rather than from item.
        if (mList.get(adapterPosition).isChecked()) {

            mChooseTrue.setImageResource(R.drawable.duigou);
        } else {
            mChooseTrue.setImageResource(R.mipmap.weixuan);
        }

        mName.setText(item.getName());
        mTimeLength.setText(item.getTimeLength());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClick) {
                    // The position is read when the row is tapped, not when it was bound, and both
                    // image views are passed so the listener can change the icons directly.
                    itemClick.onItemClickListenter(item, helper.getAdapterPosition(), mChooseTrue, mPlay);
                }
            }
        });

    }


    public interface ItemClick {

        void onItemClickListenter(SubjectCourseDetailBean.DataBean.AudioCourseListBean item, int position, ImageView chooseTrue, ImageView play);
    }

    public void setonItemClickListenter(ItemClick itemClick) {

        this.itemClick = itemClick;
    }

}
