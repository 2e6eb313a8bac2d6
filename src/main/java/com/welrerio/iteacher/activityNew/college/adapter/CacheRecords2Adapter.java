/*
 * Lists downloaded audio tasks as rows built around a VoiceView, reusing each row's views through
 * a ViewHolder kept in the view's tag. Each task's progress.extra2 carries the course bean that
 * supplies the name and length, and progress.filePath is what the VoiceView is given. Each bind
 * styles the row from its VoiceView's player state and sets new click and long-press handlers that
 * hand the view, path or task, bean and position to OnPlayerItemClickListener.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okserver.download.DownloadTask;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.VoiceView;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheRecords2Adapter extends BaseAdapter {

    /**
     * Starts empty; setList replaces it with the caller's list reference, and a null list makes
     * the adapter report zero rows.
     */
    private List<DownloadTask> mList = new ArrayList<>();
    private Context context;
    private OnPlayerItemClickListener mOnPlayerItemClickListener;

    public CacheRecords2Adapter(Context context) {
        this.context = context;
    }


    public void setList(List<DownloadTask> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the task, so code that needs the task must index the
        // list it passed to setList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        final DownloadTask task = mList.get(i);
        // The cast requires extra2 to hold an AudioCourseListBean; any other type throws here, and
        // a null makes the name lookup below throw.
        final SubjectCourseDetailBean.DataBean.AudioCourseListBean bean = (SubjectCourseDetailBean.DataBean.AudioCourseListBean) mList.get(i).progress.extra2;
        // 1.引入布局
        if (convertView == null) {
            // Inflated without a parent view, so layout parameters declared on the layout's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.cache_reconds_item2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so the VoiceView lookup is not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.voice.setData(mList.get(i).progress.filePath);
        holder.voice.setName(bean.getName());
        holder.voice.setTimeLength(bean.getTimeLength());
        // There are three states. Playing shows the bfz icon, theme colour and progress. Paused
        // shows the bf icon, black text and "暂停". Idle hides the progress and resets isPause;
        // the paused branch keeps it, so the paused label survives redraws.
        if (holder.voice.mediaPlayer.isPlayer()) {  //正在播放
            LogUtils.i("isPlayer------adapter----c_zhuti");
            holder.voice.mPlay.setImageResource(R.mipmap.bfz);
            holder.voice.mName.setTextColor(ContextCompat.getColor(context, R.color.c_zhuti));
            holder.voice.mProgress.setVisibility(View.VISIBLE);
        } else {
            LogUtils.i("isPlayer------adapter----black");
            if (holder.voice.mediaPlayer.isPause) { //如果暂停
                holder.voice.mPlay.setImageResource(R.mipmap.bf);
                holder.voice.mName.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.voice.mProgress.setText("暂停");
            } else {  //未播放播放
                holder.voice.mPlay.setImageResource(R.mipmap.bf);
                holder.voice.mName.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.voice.mProgress.setVisibility(View.GONE);
                holder.voice.mediaPlayer.isPause = false;
            }
        }
        // Both handlers are set again on every bind, so a recycled row never keeps an earlier
        // task's position or bean.
        final ViewHolder finalHolder = holder;
        holder.voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayerItemClickListener != null) {
                    // The position i is the one captured when this row was last bound.
                    mOnPlayerItemClickListener.onPlayerItemClick(finalHolder.voice, mList.get(i).progress.filePath,bean, i);
                }
            }
        });
        holder.voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnPlayerItemClickListener != null) {
                    mOnPlayerItemClickListener.onDelete2ItemClick(task,bean, i);
                }
                // Returning true consumes the long press, so no click follows when the finger
                // is released.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Holds the row's VoiceView, filled by ButterKnife through the generated ViewHolder binding.
     */
    static class ViewHolder {
        @BindView(R.id.voiceview)
        VoiceView voice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnPlayerItemClickListener(OnPlayerItemClickListener onPlayerItemClickListener) {
        mOnPlayerItemClickListener = onPlayerItemClickListener;
    }


    public interface OnPlayerItemClickListener {
        void onPlayerItemClick(VoiceView v, String filePath, SubjectCourseDetailBean.DataBean.AudioCourseListBean bean, int i);

        void onDelete2ItemClick(DownloadTask task, SubjectCourseDetailBean.DataBean.AudioCourseListBean bean, int i);
    }
}
