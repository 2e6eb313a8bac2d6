/*
 * Lists the user's subscribed audio subjects and keeps a small player bar for the last saved
 * track. Setup binds the views and creates the adapter over a shared list. It also rebuilds the
 * bar from the "musicName" preference, matching its icon and colors to the player's current state.
 * initCustomData then requests the subscription list, and its handler refills the adapter and
 * toggles an empty-state footer. Tapping a subject opens its detail screen, and tapping the voice
 * view pauses, resumes or starts playback, with the "暂停" label in the progress text marking the
 * paused state between clicks.
 */
package com.welrerio.iteacher.activityNew.college;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.college.adapter.MySubscriptionAdapter;
import com.welrerio.iteacher.bean.MyAudioSubjectBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.SharePreUtil;
import com.welrerio.iteacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import win.zwping.mediaplayer_lib.MediaPlayerUtils;
import win.zwping.mediaplayer_lib.MpListUtils;

public class MySubscriptionActivity extends BaseActivityNew implements MySubscriptionAdapter.OnChildrenItemClickListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Released in onDestroy; views bound against contentLayout stay valid until then.
     */
    private Unbinder unbinder;
    /**
     * Handed to the adapter at construction and cleared before each server response is added.
     */
    private List<MyAudioSubjectBean.DataBean> mMyAudioSubjectBeanList = new ArrayList<>();
    private MySubscriptionAdapter mMySubscriptionAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_play)
    LinearLayout mRecyclerPlay;
    /**
     * Inflated once with no parent and reused as the adapter footer whenever the server returns no
     * list.
     */
    private View viewNull;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.progress)
    TextView endtime;
    @BindView(R.id.timeLength)
    TextView timelenth;
    @BindView(R.id.voice)
    VoiceView voice;
    @BindView(R.id.play)
    ImageView playImg;
    public MediaPlayerUtils mediaPlayerUtils;
    /**
     * Track address parsed from the saved preference; it stays null when nothing is saved, which
     * keeps the player bar hidden.
     */
    private String url;
    private SharePreUtil sp;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        sp = new SharePreUtil(this);
        setXsContentView(R.layout.activity_subscription);
        unbinder = ButterKnife.bind(this, contentLayout);

        txtTitle.setText("我的订阅");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mMySubscriptionAdapter = new MySubscriptionAdapter(R.layout.mysubscription_item, mMyAudioSubjectBeanList);
        mRecyclerView.setAdapter(mMySubscriptionAdapter);
        mMySubscriptionAdapter.setOnChildrenItemClickListener(this);
        voice.setOnClickListener(this);
        mMySubscriptionAdapter.openLoadAnimation(0);
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        ((TextView) viewNull.findViewById(R.id.tv_text)).setText("暂无订阅数据");

        // The preference holds one string of the form name,,url,,length. For example, "Lesson
        // 1,,u,,03:20" gives the name "Lesson 1", the url "u" and the length "03:20". Any stored
        // value other than the default must split into at least three parts.
        String ms = sp.getValue("musicName", "暂无曲目");
        if(!ms.equals("暂无曲目")) {
            String[] split = ms.split(",,");
            name.setText(split[0]);
            url = split[1];
            timelenth.setText(split[2]);
        }
        // The bar appears only when both a name and a url are present. With the default value, url
        // stays null and the bar is hidden.
        if (!StringUtils.isEmpty(name.getText().toString().trim())&& !StringUtils.isEmpty(url)) {
            mRecyclerPlay.setVisibility(View.VISIBLE);
            mediaPlayerUtils = MpListUtils.getInstance().getMediaPlayerUtilds();
            // The voice view is given the url before its player state is read below.
            voice.setData(url);

            // While playing, the bar shows the playing icon, a theme-colored name and visible
            // progress.
            if (voice.mediaPlayer.isPlayer()) {
                LogUtils.i("isPlayer------adapter----c_zhuti");
                voice.mPlay.setImageResource(R.mipmap.bfz);
                voice.mName.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                voice.mProgress.setVisibility(View.VISIBLE);
            } else {
                LogUtils.i("isPlayer------adapter----black");
                // The paused flag is kept, and the "暂停" label keeps the paused state for the click
                // handler.
                if (voice.mediaPlayer.isPause) {
                    voice.mPlay.setImageResource(R.mipmap.bf);
                    voice.mName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    voice.mProgress.setText("暂停");
                } else {
                    // Neither playing nor paused: progress is hidden and the pause flag is
                    // cleared, so the next click starts a fresh playback.
                    voice.mPlay.setImageResource(R.mipmap.bf);
                    voice.mName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    voice.mProgress.setVisibility(View.GONE);
                    voice.mediaPlayer.isPause = false;
                }
            }
        }else{
            mRecyclerPlay.setVisibility(View.GONE);
        }
        LogUtils.i(sp.getValue("musicName", "暂无曲目"));
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        HttpUtilsV213.getCollegeGetMyAudioSubjectList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<MyAudioSubjectBean.DataBean> mBean = (List<MyAudioSubjectBean.DataBean>) msg.obj;
                // Clearing and adding happen on every response. A null list shows the footer
                // placeholder, a non-null one removes it, and exceptions from footer changes are
                // printed and ignored.
                mMyAudioSubjectBeanList.clear();
                mMySubscriptionAdapter.addData(mBean);

                try {
                    if (mBean == null) {
                        mMySubscriptionAdapter.addFooterView(viewNull);	//添加站位图
                    } else {
                        mMySubscriptionAdapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onChildrenItemClick(MyAudioSubjectBean.DataBean categoryBean) {
        // The detail screen receives the subject id under threads_details_id and a fixed sort
        // value of "1".
        Intent intent = new Intent(mContext, SubjectDetailsActivity.class);
        intent.putExtra("threads_details_id", categoryBean.getAudioSubjectId());
        intent.putExtra("sort", "1");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Three cases. If playing, it pauses and sets the label to "暂停". If the label already
        // reads "暂停", it resumes through mpListUtils. Otherwise playback starts fresh, directly on
        // Wi-Fi or after the user confirms in a dialog on other networks.
        if (voice.mediaPlayer.isPlayer()) {
            voice.mediaPlayer.pause();
            // The next click reads this label to choose resume over a fresh start.
            voice.mProgress.setText("暂停");
            name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (voice.mProgress.getText().equals("暂停")) {
            voice.mpListUtils.start(voice.mediaPlayer);
        } else {
            if (voice.isWIFI()) {
                voice.playMusic();
            } else {
                // Choosing "否" leaves playback stopped.
                new AlertDialog(mContext).builder().setTitle("提示").setMsg("当前非WIFI网络,是否播放?").setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voice.playMusic();

                    }
                }).setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        }


    }
}
