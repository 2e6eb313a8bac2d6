/*
 * updateData loads either finished or unfinished tasks from the stored downloads, registers one
 * shared listener on each, and redraws. Start, progress and error events only redraw. Finish and
 * removal reload the same kind of list through refresh and then send message 0 to the screen's
 * handler. Each row shows the lesson from its task's extra2, the percent done and a status label.
 * unRegister detaches the listener from every task currently held, and updateData calls it before
 * each reload.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The lessons being cached, each with its state and progress; a tap pauses or goes on with it.
 * The adapter listens to every task it shows: when one finishes or goes, the list is read again
 * and the screen's handler is told (message 0) to count anew.
 */
public class DownloadIngAdapter extends RecyclerView.Adapter<DownloadIngAdapter.ViewHolder> {

    /**
     * One tag for the listener on every task, so unRegister(TAG) removes this adapter's listener
     * and leaves listeners under other tags, such as LogDownloadListener's, in place.
     */
    private static final String TAG = "DownloadIngAdapter";

    private Activity mActivity;
    private Handler mHandler;
    private List<DownloadTask> mValues = new ArrayList<>();
    /**
     * The kind of list loaded last, 1 meaning finished; refresh reloads with it.
     */
    private int mType;

    /**
     * Shared by all listed tasks; an event on any one task redraws the whole list, not just its
     * row.
     */
    private final DownloadListener mListener = new DownloadListener(TAG) {
        @Override
        public void onStart(Progress progress) {
            notifyDataSetChanged();
        }

        @Override
        public void onProgress(Progress progress) {
            notifyDataSetChanged();
        }

        @Override
        public void onError(Progress progress) {
            notifyDataSetChanged();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // A finished or removed task no longer belongs in the unfinished list, so these two
            // reload instead of only redrawing.
            refresh();
        }

        @Override
        public void onRemove(Progress progress) {
            refresh();
        }
    };

    /**
     * The handler has to be non-null before any task finishes or is removed, since refresh sends
     * to it.
     */
    public DownloadIngAdapter(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    /**
     * Reads the stored downloads again: 1 the finished ones, 2 those not finished.
     */
    public void updateData(int type) {
        mType = type;
        // Unregisters from the old tasks before mValues is replaced; if done afterwards, the old
        // tasks would keep calling this adapter.
        unRegister();
        // Any type other than 1 loads the unfinished downloads.
        mValues = OkDownload.restore(type == 1 ? DownloadManager.getInstance().getFinished() : DownloadManager.getInstance().getDownloading());
        for (DownloadTask task : mValues) {
            task.register(mListener);
        }
        notifyDataSetChanged();
    }

    private void refresh() {
        updateData(mType);
        mHandler.sendEmptyMessage(0);
    }

    public void unRegister() {
        for (DownloadTask task : mValues) {
            task.unRegister(TAG);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mActivity.getLayoutInflater().inflate(R.layout.downloading_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DownloadTask task = mValues.get(position);
        Progress progress = task.progress;
        // extra2 must hold the lesson bean, or the cast throws.
        SubjectCourseDetailBean.DataBean.AudioCourseListBean lesson = (SubjectCourseDetailBean.DataBean.AudioCourseListBean) progress.extra2;
        holder.txtName.setText(lesson.getName());
        // fraction runs from 0 to 1 and is truncated to a percent: 0.375 becomes 37.
        holder.pbProgress.setProgress((int) (progress.fraction * 100));
        switch (progress.status) {
            case Progress.WAITING:
                holder.txtStatus.setText("等待中");
                break;
            case Progress.LOADING:
                // Integer division by 1024: a speed of 153600 shows 150KB/s.
                holder.txtStatus.setText("缓存中 " + progress.speed / 1024 + "KB/s");
                break;
            case Progress.ERROR:
                holder.txtStatus.setText("缓存出错");
                break;
            case Progress.FINISH:
                holder.txtStatus.setText("已完成");
                break;
            // Any status not listed above shows the paused label.
            default:
                holder.txtStatus.setText("暂停");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status at tap time, not bind time: waiting or loading pauses the task,
                // and any other status, finished included, starts it.
                if (task.progress.status == Progress.WAITING || task.progress.status == Progress.LOADING) {
                    task.pause();
                } else {
                    task.start();
                }
                // Redraws at once, so the row shows the new status before the next listener event.
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtStatus;
        ProgressBar pbProgress;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            txtStatus = itemView.findViewById(R.id.txt_status);
            pbProgress = itemView.findViewById(R.id.pb_progress);
        }
    }
}
