/*
 * Shows the downloads still in progress, reading unfinished records from OkGo's download database
 * through OkDownload rather than from the adapter. mHandler recomputes the task count and total
 * size and switches between the list and the empty placeholder whenever it receives any message.
 * It is sent one message at setup and is also handed to the adapter. The pause button toggles
 * between starting and pausing every task, using its own label as the state, and the clear button,
 * after confirmation, pauses playback and deletes each task whose course has a file URL. The
 * all-tasks-end listener is added at setup and removed in onDestroy.
 */
package com.welrerio.iteacher.activityNew.college;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.adapter.DownloadIngAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

import win.zwping.mediaplayer_lib.MediaPlayerUtils;
import win.zwping.mediaplayer_lib.MpListUtils;

/**
 * Describe 下载中列表
 */
public class DownloadingActivity extends BaseActivityNew implements XExecutor.OnAllTaskEndListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_pause_all)
    TextView txtPauseAll;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_choose_size)
    TextView txtChooseSize;
    @BindView(R.id.txt_size)
    TextView txtSize;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewnull)
    LinearLayout viewnull;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Fetched from MpListUtils only when clearing, so that a playing track can be paused before
     * downloaded files are deleted.
     */
    public MediaPlayerUtils mediaPlayerUtils;
    /**
     * These two labels double as the toggle state: the click handler compares the button's current
     * text with them to decide whether to start or pause every task.
     */
    private final String allStatus = "全部开始";
    private final String cancelStatus = "全部暂停";

    private OkDownload okDownload;

    /**
     * Snapshot of the unfinished tasks, rebuilt from the database on each handler message and
     * never edited in place.
     */
    private List<DownloadTask> valuesSize;

    private DownloadIngAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_download_all);
        ButterKnife.bind(this);

        txtTitle.setText("正在缓存");


        okDownload = OkDownload.getInstance();
        // The adapter gets the same handler that recomputes the header counts; it already exists
        // here because field initializers run before this lifecycle callback.
        adapter = new DownloadIngAdapter(this, mHandler);
        adapter.updateData(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        // Registered here and removed in onDestroy, since the OkDownload singleton outlives this
        // activity.
        okDownload.addOnAllTaskEndListener(this);

        // Any message triggers the recount because handleMessage never reads msg.what; this one
        // fills the header right after setup.
        mHandler.sendEmptyMessage(0);

        tvText.setText("暂无缓存数据");

    }


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Counts come from the stored download records, not from the adapter's items.
            valuesSize = OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getDownloading());

            // Sizes are summed as BigDecimal from each task's extra2 course bean. For example, two
            // tasks of sizes 1024 and 2048 give a count of "2" and a total of 3072, which
            // DataUtil.totleSize formats. Every task's extra2 must hold an AudioCourseListBean for
            // the cast to succeed.
            BigDecimal decimal = new BigDecimal(0);
            if (valuesSize != null && valuesSize.size() > 0) {
                for (int i = 0; i < valuesSize.size(); i++) {
                    SubjectCourseDetailBean.DataBean.AudioCourseListBean  dataBean =
                            (SubjectCourseDetailBean.DataBean.AudioCourseListBean)
                                    valuesSize.get(i).progress.extra2;
                    decimal = decimal.add(new BigDecimal(dataBean. getSize()));
                }
                txtChooseSize.setText(valuesSize.size() + "");
                txtSize.setText(DataUtil.totleSize(decimal));
            } else {
                // A null or empty list shows fixed zero texts instead of calling the formatter.
                txtChooseSize.setText("0");
                txtSize.setText("0M");
            }


            try {
                // The list and the empty placeholder are exclusive: exactly one is visible after
                // each recount.
                if (valuesSize != null && valuesSize.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewnull.setVisibility(View.GONE);
                } else {
                    viewnull.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void initCustomData() {
    }


    @Override
    public void onAllTaskEnd() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();

        // Runs on every resume, so all tasks restart even after the user paused them, while the
        // pause button's label stays as it was.
        OkDownload.getInstance().startAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        okDownload.removeOnAllTaskEndListener(this);
        adapter.unRegister();
    }


    @OnClick({R.id.img_back, R.id.txt_pause_all, R.id.txt_remove_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_pause_all:
                // If the label matches neither string, the click changes nothing.
                String s = txtPauseAll.getText().toString();
                if(s.equals(allStatus)){
                    txtPauseAll.setText(cancelStatus);
                    okDownload.startAll();
                }else  if(s.equals(cancelStatus)){
                    txtPauseAll.setText(allStatus);
                    okDownload.pauseAll();
                }

                break;
            case R.id.txt_remove_all:

                // With nothing listed, only a toast is shown and no dialog opens.
                if (adapter.getItemCount() == 0) {
                    OtherUtils.showToast( "当前缓存已全部清空");
                    return;
                }
                new AlertDialog(mContext).builder().setTitle("提示").setMsg("确认全部清空当前缓存?").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mediaPlayerUtils = MpListUtils.getInstance().getMediaPlayerUtilds();
                        if (mediaPlayerUtils != null && mediaPlayerUtils.isPlayer()) {
                            mediaPlayerUtils.pause();
                        }
                        // Restored again from the database rather than taken from valuesSize, so
                        // it reflects the records present when the user confirms.
                        List<DownloadTask> mList = OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getDownloading());
                        for (int i = 0; i < mList.size(); i++) {
                            SubjectCourseDetailBean.DataBean dataBean = (SubjectCourseDetailBean.DataBean) mList.get(i).progress.extra1;

                            // Each task is guarded separately, so a failing cast or removal skips
                            // only that task. Tasks whose course has a blank file URL are left in
                            // place, and remove(true) also deletes the downloaded file.
                            try {
                                SubjectCourseDetailBean.DataBean.AudioCourseListBean courseBean =
                                        (SubjectCourseDetailBean.DataBean.AudioCourseListBean) mList.get(i).progress.extra2;
                                if (StringUtil.isNotBlankAndEmpty(courseBean.getFileUrl())) {
                                    mList.get(i).remove(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Reloads the adapter after deletion; the header count and size change
                        // only when mHandler receives a message.
                        adapter.updateData(2);
                        adapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

                break;
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
