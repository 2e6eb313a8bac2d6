/*
 * Binds course entries: an image with a fallback icon, the name, the chapter name, and a course
 * count in which only the number is colored. A tap on a row goes to the listener with the item and
 * the row's position at tap time.
 */
package com.welrerio.iteacher.activityNew.fragment.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.fragment.bean.StudyBean;

import java.util.List;

public class StudyAdapter extends BaseQuickAdapter<StudyBean.DataBean.RowsBean, BaseViewHolder> {
    private StudyAdapter.OnItemClickListener mOnItemClickListener;

    public StudyAdapter(int layoutResId, List<StudyBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudyBean.DataBean.RowsBean item) {
        // The same study_item_icon shows while loading and when loading fails, so a row never
        // keeps a recycled row's image.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .placeholder(R.mipmap.study_item_icon)
                .error(R.mipmap.study_item_icon)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.txt_name, item.getName());
        helper.setText(R.id.txt_chapters, item.getChapterName());
        String courses = "共" + item.getCoursecount();
        String end = "个课程";
        SpannableStringBuilder span = new SpannableStringBuilder(courses + end);
        // The span runs from index 1, just past the one-character prefix, to the end of courses,
        // so only the count is colored. For example, coursecount 12 gives "共12个课程", where courses
        // is "共12" with length 3, so characters 1 and 2, "12", take c_zhuti.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_zhuti)), 1, courses.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.txt_courses_num, span);
        // The position is read when tapped, not when bound, so it stays correct after rows above
        // it change.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }


    public void setOnItemClickListener(StudyAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(StudyBean.DataBean.RowsBean item, int postion);
    }
}
