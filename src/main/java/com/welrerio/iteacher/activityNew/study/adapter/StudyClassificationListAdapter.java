/*
 * Binds each course row in a classification list. The name is rendered from HTML, the play count
 * is shown, the author's name prefixes the description as a span, Glide loads the cover with a
 * fallback image, and StudyData.studyShowPayStatusV213 fills in the pay label and state icon. The
 * ban status then decides interaction: "1" hides the ban overlay and sends taps and long presses
 * to the listener, while "2" shows the overlay and answers taps with a toast. Of the listener's
 * callbacks, only onItemClick and onItemLongClick are called by this adapter.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.StudyClassificationListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.List;

public class StudyClassificationListAdapter extends BaseQuickAdapter<StudyClassificationListBean.DataBean.RowsBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public StudyClassificationListAdapter(int layoutResId, List<StudyClassificationListBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudyClassificationListBean.DataBean.RowsBean item) {

        // The view named to_report_rl is the overlay toggled by ban status below.
        RelativeLayout mBackgroundColor = helper.getView(R.id.to_report_rl);

        helper.setText(R.id.txt_chapters_name, DataUtil.fromHtml(item.getCourseName()));
        helper.setText(R.id.txt_palyer_num, item.getPlayCount());

        // For a user name N, the prefix is "N : ". DataUtil.getSpan receives it with colour
        // c_zhuti, followed by the contents.
        String str1 = item.getUserName() + " : ";
        helper.setText(R.id.txt_chapters_contents, DataUtil.getSpan(mContext, R.color.c_zhuti, str1, item.getContents()));


        ImageView ivCoverImg = helper.getView(R.id.iv_cover_img);


        final TextView txtWhetherFree = helper.getView(R.id.txt_whether_free);
        ImageView ivState = helper.getView(R.id.iv_state);
        // The label and the icon are both decided inside StudyData from the item, so their
        // pay-state rules live there, not here.
        StudyData.studyShowPayStatusV213(item, txtWhetherFree, ivState);


        // The placeholder and the error image are the same, so a missing or failed cover looks the
        // same as one still loading. dontAnimate turns off Glide's transition.
        Glide.with(mContext).load(item.getCoverImgUrl())
                .asBitmap()
                .placeholder(R.mipmap.qiuzhiliebiao_tu3x)
                .error(R.mipmap.qiuzhiliebiao_tu3x)
                .dontAnimate()
                .into(ivCoverImg);


        // getBanstatus must be non-null or equals throws. A value other than "1" or "2" changes
        // neither the overlay nor the listeners, so a recycled holder keeps whatever its last bind
        // set.
        if (item.getBanstatus().equals("1")) {
            mBackgroundColor.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            });
            // Returning true consumes the long press, so onItemClick does not also fire when the
            // finger lifts.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemLongClick(item, helper.getAdapterPosition());
                    return true;
                }
            });
        } else if (item.getBanstatus().equals("2")) {
            // The click listener is replaced here, and a long-click listener set by an earlier
            // "1" bind of this holder is removed.
            mBackgroundColor.setVisibility(View.VISIBLE);
            helper.itemView.setOnLongClickListener(null);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast says the video was reported many times and is banned until review,
                    // after which it reopens for viewing.
                    OtherUtils.showToast("该视频多次举报，暂已被封\n待审核处理后，重新开放观看");
                }
            });
        }


    }

    /**
     * Replaces any earlier listener. Rows already bound pick up the new one on their next tap,
     * because the field is read at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for course rows. The comment and collect methods take the same arguments as in
     * StudyCollectListAdapter.
     */
    public interface OnItemClickListener {
        void onItemClick(StudyClassificationListBean.DataBean.RowsBean item, int position);

        void onItemLongClick(StudyClassificationListBean.DataBean.RowsBean item, int position);

        void onItemCommentClicked(StudyClassificationListBean.DataBean.RowsBean item, int position);

        void onItemCollectClicked(StudyClassificationListBean.DataBean.RowsBean item, int position, ImageView collectImage, TextView collectText);


    }

}
