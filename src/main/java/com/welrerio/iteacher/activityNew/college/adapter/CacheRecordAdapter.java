/*
 * Binding a row casts the task's extra1 to a course and fills the cover, name and teacher. It then
 * rebuilds the row's lesson area by scanning every finished download for tasks of that course.
 * Those tasks go into a fresh CacheRecords2Adapter, whose views are added one by one to a
 * LinearLayout, so lesson rows are not recycled. Taps on a row, its delete button or a lesson all
 * go out through the single OnItemClickListener; lesson taps pass through this adapter first.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.VoiceView;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.utils.ImagGildeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per cached course (the list holds one finished task per course, extra1 being the
 * course): its cover, name and teacher, then its cached lessons, each played by its VoiceView
 * through CacheRecords2Adapter. In select mode each row shows a delete button.
 */
public class CacheRecordAdapter extends RecyclerView.Adapter<CacheRecordAdapter.ViewHolder> implements CacheRecords2Adapter.OnPlayerItemClickListener {

    private Context mContext;
    /**
     * Starts empty; setList may replace it with null, which getItemCount counts as zero rows.
     */
    private List<DownloadTask> mList = new ArrayList<>();
    private boolean isSelect;
    private OnItemClickListener mOnItemClickListener;

    public CacheRecordAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<DownloadTask> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; delete buttons change at the next bind, so the rows must be refreshed
     * for the change to show.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * With a null listener, clicks on rows, delete buttons and lessons do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cache_reconds_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each task's extra1 must hold a course bean, or the cast throws.
        final SubjectCourseDetailBean.DataBean course = (SubjectCourseDetailBean.DataBean) mList.get(position).progress.extra1;
        ImagGildeUtils.loadImageViewDiskCache(mContext, course.getTopPictureImageUrl(), holder.imgCover);
        holder.txtName.setText(course.getName());
        holder.txtTeacher.setText(course.getTeacher());
        holder.imgDelete.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // Both click listeners report the position from this bind.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteItemClick(course, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheckedItemClick(course, position);
                }
            }
        });
        // the course's finished lessons, each a VoiceView row
        List<DownloadTask> lessons = new ArrayList<>();
        // Rescans every finished download on each bind and keeps the tasks whose course id equals
        // this row's. With finished tasks A and B for course 7 and C for course 9, the row for
        // course 7 gets A and B. The row's course id must not be null, since equals is called on
        // it.
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getFinished())) {
            if (course.getId().equals(((SubjectCourseDetailBean.DataBean) task.progress.extra1).getId())) {
                lessons.add(task);
            }
        }
        // A new lesson adapter on each bind, with this adapter as its play listener, so lesson
        // taps reach onPlayerItemClick.
        CacheRecords2Adapter lessonAdapter = new CacheRecords2Adapter(mContext);
        lessonAdapter.setList(lessons);
        lessonAdapter.setOnPlayerItemClickListener(this);
        // A recycled holder still shows its previous course's lessons, so the area is cleared
        // before the new rows go in.
        holder.layoutVoice.removeAllViews();
        for (int i = 0; i < lessonAdapter.getCount(); i++) {
            // No convert view is passed, so every lesson view is built anew on each bind.
            holder.layoutVoice.addView(lessonAdapter.getView(i, null, holder.layoutVoice));
        }
    }

    /**
     * Passes a lesson tap unchanged to the screen's listener, if one is set.
     */
    @Override
    public void onPlayerItemClick(VoiceView v, String filePath, SubjectCourseDetailBean.DataBean.AudioCourseListBean bean, int i) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onPlayerItemClick(v, filePath, bean, i);
        }
    }

    /**
     * Lessons are deleted a whole course at a time, from the select mode.
     */
    @Override
    public void onDelete2ItemClick(DownloadTask task, SubjectCourseDetailBean.DataBean.AudioCourseListBean bean, int i) {
    }

    /**
     * Holds the row's views, found once per inflated row, so binds skip the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        TextView txtName;
        TextView txtTeacher;
        ImageView imgDelete;
        LinearLayout layoutVoice;

        ViewHolder(View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.img_cover);
            txtName = itemView.findViewById(R.id.txt_name);
            txtTeacher = itemView.findViewById(R.id.txt_teacher);
            imgDelete = itemView.findViewById(R.id.img_delete);
            layoutVoice = itemView.findViewById(R.id.layout_voice);
        }
    }

    /**
     * Implemented by the screen: row taps, delete taps in select mode, and lesson play taps with
     * the path given by the lesson adapter.
     */
    public interface OnItemClickListener {
        void onCheckedItemClick(SubjectCourseDetailBean.DataBean couseList, int position);

        void onDeleteItemClick(SubjectCourseDetailBean.DataBean couseList, int position);

        void onPlayerItemClick(VoiceView voiceView, String outFilePath, SubjectCourseDetailBean.DataBean.AudioCourseListBean audioCourseListBean, int position);
    }
}
