/*
 * Lists finished downloads of one object type, given by the "objType" extra. The user can switch
 * to an edit mode, delete a course's cached files and play cached audio. settingInfo reads the
 * type, initCustomView builds the RecyclerView and adapter, and every onResume reloads the list
 * through DataUtil.toCouserListHeavy from OkDownload's finished records. The adapter reports taps
 * back through the OnItemClickListener methods, and a delete ends by calling onResume to reload.
 */
package com.welrerio.iteacher.activityNew.college;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.adapter.CacheRecordAdapter;
import com.welrerio.iteacher.activityNew.college.utils.DataUtil;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import win.zwping.mediaplayer_lib.MediaPlayerUtils;
import win.zwping.mediaplayer_lib.MpListUtils;

public class CacheRecordsActivity extends BaseActivityNew implements CacheRecordAdapter.OnItemClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView mTxtRight;
    @BindView(R.id.listview)
    RecyclerView recyclerView;

    /**
     * Holds the list last given to the adapter; it is replaced on every onResume.
     */
    private List<DownloadTask> mList = new ArrayList<>();
    private CacheRecordAdapter mAdapter;
    private String objType;
    /**
     * Edit-mode flag, flipped by the right title button and passed to the adapter.
     */
    private boolean isSelect;

    /**
     * Fetched from MpListUtils just before a delete, so that audio that is playing can be paused
     * first.
     */
    public MediaPlayerUtils mediaPlayerUtils;
    private VoiceView voiceView;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
        // Read before initCustomView and onResume use it. CacheListActivity passes "1" or "3";
        // without the extra the value is null.
        objType = getIntent().getStringExtra("objType");
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_cacherecord);
        ButterKnife.bind(this);
        txtTitle.setText("缓存记录");
        mTxtRight.setText("编辑");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CacheRecordAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so deletions and newly finished downloads show up.
        mList = DataUtil.toCouserListHeavy(objType, OkDownload.restore(DownloadManager.getInstance().getFinished()));
        mAdapter.setList(mList);
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_right:
                // Each tap flips the mode and the button label; notifyDataSetChanged then redraws
                // every row in the new mode.
                isSelect = !isSelect;
                if (isSelect) {
                    mTxtRight.setText("取消");
                } else {
                    mTxtRight.setText("编辑");
                }
                mAdapter.setSelect(isSelect);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCheckedItemClick(SubjectCourseDetailBean.DataBean couseList, int position) {

    }

    /**
     * Asks the user to confirm. On confirm, any audio that is playing is paused, and every
     * finished task whose DataBean id equals the course id and whose url is not blank is removed
     * with remove(true), which in OkDownload also deletes the downloaded file. A course with
     * several tasks loses all of them.
     */
    @Override
    public void onDeleteItemClick(final SubjectCourseDetailBean.DataBean couseList, int position) {
        new AlertDialog(mContext).builder().setTitle("提示").setMsg("确认删除该课程下的全部数据缓存?")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除缓存
                        mediaPlayerUtils = MpListUtils.getInstance().getMediaPlayerUtilds();
                        if (mediaPlayerUtils != null && mediaPlayerUtils.isPlayer()) {
                            mediaPlayerUtils.pause();
                        }
                        // This local list shadows the field and is a fresh restore from the
                        // download records.
                        List<DownloadTask> mList = OkDownload.restore(DownloadManager.getInstance().getFinished());
                        for (int i = 0; i < mList.size(); i++) {
                            SubjectCourseDetailBean.DataBean data = (SubjectCourseDetailBean.DataBean) mList.get(i).progress.extra1;
                            // The try covers each task on its own, so one task with a null extra
                            // or id is only logged and the loop goes on.
                            try {
                                if (couseList.getId().equals(data.getId())) {
                                    if (StringUtil.isNotBlankAndEmpty(mList.get(i).progress.url)) {
                                        mList.get(i).remove(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Calling onResume directly reloads the list into the adapter; it also
                        // runs super.onResume again.
                        onResume();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * If the player is playing, it pauses and the row is marked paused in black. Otherwise, a row
     * already showing the pause label resumes the same player through mpListUtils.start, and any
     * other label starts playback anew through playMusic.
     */
    @Override
    public void onPlayerItemClick(VoiceView voiceView, String outFilePath, SubjectCourseDetailBean.DataBean.AudioCourseListBean audioCourseListBean, int position) {
        if (voiceView.mediaPlayer.isPlayer()) {
            voiceView.mediaPlayer.pause();
            voiceView.mProgress.setText("暂停");
            voiceView.mName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            //拿到当前的内容
            CharSequence playText = voiceView.mProgress.getText();
            if (playText.equals("暂停")) {
                voiceView.mpListUtils.start(voiceView.mediaPlayer);
            } else {
                if (voiceView.isWIFI()) {
                    voiceView.playMusic();
                } else {
                    voiceView.playMusic();
                }
            }
        }
    }
}
