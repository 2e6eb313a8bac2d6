/*
 * Shows one course video's detail screen. Each resume re-reads the courseId extra, fetches the
 * details over HTTP and fills the player, author, praise, follow and reward marquee from the
 * returned bean. Praise, follow and collection clicks call the server, then update the bean and
 * views from the reply. When the viewer is not the author, two background threads post timed
 * messages to a main-thread handler that shake the flower icon and show a toast; stopFlowerThreads
 * runs before restarting them and on pause and destroy. Incoming chat messages raise a stored
 * counter and shake the chat icon, and opening chat clears both.
 */
package com.welrerio.iteacher.activityNew.study;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activity.video.JCFullScreenActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.study.bean.StudyDetailsBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomToast;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.UPMarqueeView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

import win.zwping.mediaplayer_lib.MediaPlayerUtils;
import win.zwping.mediaplayer_lib.MpListUtils;

/**
 * Receives fullscreen taps from the video player and item taps from the reward marquee, both
 * registered on this instance.
 */
public class StudyDetailsActivityV213 extends BaseActivityNew implements JCVideoPlayerStandard.ItemFullscreenCallback, UPMarqueeView.OnItemClickListener {
    @BindView(R.id.video_player)
    JCVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_headings)
    TextView txtHeadings;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.img_sex)
    ImageView mImgSex;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_watch_number)
    TextView txtWatchNumber;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_attention)
    TextView txtAttention;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.txt_zan_num)
    TextView txtZanNum;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.communicate_img)
    ImageView communicateImg;
    @BindView(R.id.fl_red_flower_anim)
    FrameLayout flRedFlowerAnim;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.upview)
    UPMarqueeView upview;
    /**
     * Null until the first details reply arrives; most click branches check it first, and the
     * reply handlers read and update it in place.
     */
    private StudyDetailsBean.DataBean bean;
    /**
     * Static so getCourseId() can read it without an instance; each settingInfo() and onResume() overwrites it
     * with the latest intent's "courseId" extra.
     */
    private static String courseId;
    /**
     * Shared by the avatar click and the portrait fullscreen branch, each of which overwrites it
     * before starting its activity.
     */
    private Intent mIntent;

    /**
     * Returns the id from the most recently set-up or resumed screen, or null if none has run yet or the
     * extra was absent.
     */
    public static String getCourseId() {
        return courseId;
    }

    @Override
    protected void settingInfo() {
        // The two flags are base-activity fields and are set here alongside the id.
        courseId = getIntent().getStringExtra("courseId");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        // The content view must be set and ButterKnife bound before any bound view is touched. The
        // player's own back button is hidden because the screen has img_back.
        setXsContentView(R.layout.activity_study_details_v213);
        ButterKnife.bind(this);
        mVideoPlayer.backButton.setVisibility(View.GONE);
        mVideoPlayer.setOnItemFullscreenCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the id and calling initCustomData here makes every return to the screen
        // reload the details from the server.
        courseId = getIntent().getStringExtra("courseId");
        initCustomData();
        // On each incoming message the listener adds one to the stored "key_key" counter and posts
        // 101 so the chat icon shakes. It returns false.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {            //设置群服监听   每次进入页面都重新进行监听
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                PreferencesUtil.putPreferences("key_key", PreferencesUtil.getChatRecverMessager("key_key") + 1);
                handlerDouDong.sendEmptyMessage(101);
                LogUtils.i("6666666666666666");
                return false;
            }
        });
        // Pauses audio still playing in the shared list player so it does not overlap this
        // screen's video.
        mediaPlayerUtils = MpListUtils.getInstance().getMediaPlayerUtilds();
        if (mediaPlayerUtils != null && mediaPlayerUtils.isPlayer()) {
            mediaPlayerUtils.pause();
            LogUtils.i("........");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopFlowerThreads();
        // Set again in onResume; cleared here so the listener never outlives this screen.
        RongIM.setOnReceiveMessageListener(null);
    }

    public MediaPlayerUtils mediaPlayerUtils;

    @SuppressLint("HandlerLeak")
    private Handler handlerDouDong = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    LogUtils.i("55555555555555555");
                    // The animator is kept so a chat click can cancel the shake.
                    objectAnimator = AnimUtils.shakeFactorRestartAnim(communicateImg, 1000, 5);
                    break;
            }

        }
    };
    private ObjectAnimator objectAnimator;

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        // Requests the details for the current static courseId. The reply's msg.obj is cast to
        // DataBean, and a null result leaves the views unchanged and rlLayout as it was.
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        HttpUtils.getCourseDetails(StudyDetailsActivityV213.this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (StudyDetailsBean.DataBean) msg.obj;
                if (bean != null) {
                    rlLayout.setVisibility(View.VISIBLE);
                    // An expiry of "0" shows the free label. Any other value shows the countdown
                    // icon and the value after a full-width space.
                    if (bean.getExpiredate().equals("0")) {
                        txtRight.setText("免费");
                    } else {
                        image.setImageResource(R.mipmap.daojishi);
                        txtRight.setText("　" + bean.getExpiredate());
                    }
                    // "1" picks the boy icon; every other value, including an empty string, picks
                    // the woman icon.
                    if (bean.getSex().equals("1")) {
                        mImgSex.setImageResource(R.mipmap.icon_boy3x);
                    } else {
                        mImgSex.setImageResource(R.mipmap.icon_woman3x);
                    }
                    txtHeadings.setText(bean.getCourseName());
                    txtContent.setText(bean.getContents());
                    txtName.setText(bean.getNickName());
                    txtTime.setText(bean.getCreateTime());
                    txtWatchNumber.setText(bean.getViewCount() + "次播放");
                    // The file URL becomes the video source with an empty title, and the cover
                    // image loads into the player's thumbnail.
                    mVideoPlayer.setUp(bean.getFileUrl(), "");
                    Glide.with(mContext).load(bean.getImgUrl()).asBitmap().into(mVideoPlayer.thumbImageView);
                    Glide.with(mContext).load(bean.getUserImgUrl())
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .crossFade(1000)
                            .into(ivHead);
                    // Praise flag "0" shows the unselected icon and any other value the selected
                    // one. Both pass the server's praise count.
                    if (bean.getIsPraise().equals("0")) {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZanNum, R.mipmap.comment_zan_unselected_icon, 0, bean.getPraiseCount());
                    } else {
                        DataUtil.isCollectOrPraise(mContext, zanImg, txtZanNum, R.mipmap.comment_zan_selected_icon, 0, bean.getPraiseCount());
                    }
                    // Follow state "1" shows the followed label and icon; any other value shows
                    // the follow prompt.
                    if (bean.getAttention().equals("1")) {
                        txtAttention.setText("已关注");
                        ivAttention.setImageResource(R.mipmap.study_details_yes_attention);
                    } else {
                        txtAttention.setText("加入关注");
                        ivAttention.setImageResource(R.mipmap.study_details_no_attention);
                    }
                    // For the author's own course the flower is hidden, and the chat icon shakes
                    // only if the stored unread counter is above zero. Otherwise the flower is
                    // shown and both flower threads restart. Calling stopFlowerThreads first
                    // interrupts threads from an earlier load, so repeated resumes do not stack
                    // them.
                    if (bean.getIsMySelf().equals("1")) {
                        flRedFlower.setVisibility(View.GONE);
                        if (PreferencesUtil.getChatRecverMessager("key_key") > 0) {
                            handlerDouDong.sendEmptyMessage(101);
                        }
                    } else {
                        flRedFlower.setVisibility(View.VISIBLE);
                        stopFlowerThreads();
                        mImageThread = new Thread(mImageRunnable);
                        mImageThread.start();
                        mToastThread = new Thread(mToastRunnable);
                        mToastThread.start();
                    }

                    // The marquee is shown only when there is at least one reward record.
                    List<StudyDetailsBean.DataBean.RewardRecordBean> rewardRecordList = bean.getRewardRecord();
                    if (rewardRecordList != null && rewardRecordList.size() > 0) {
                        upview.setVisibility(View.VISIBLE);
                        setView(rewardRecordList);
                    } else {
                        upview.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    List<View> views = new ArrayList<>();

    /**
     * Clears the shared list first so each reload replaces the rows instead of appending to them.
     * Each record becomes one inflated row with a round avatar and the text "name: 送了N朵". For
     * example, two records give two rows handed to upview.
     */
    private void setView(List<StudyDetailsBean.DataBean.RewardRecordBean> rewardRecordList) {
        views.clear();
        //设置循环的内容
        for (int i = 0; i < rewardRecordList.size(); i++) {
            final int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.advertising_layout, null);
            TextView txtExceptionalPrompt = (TextView) moreView.findViewById(R.id.txt_exceptional_prompt);
            ImageView ivMessageHead = (ImageView) moreView.findViewById(R.id.iv_message_head);
            Glide.with(mContext).load(rewardRecordList.get(i).getUserImageUrl())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .crossFade(1000)
                    .into(ivMessageHead);
            txtExceptionalPrompt.setText(rewardRecordList.get(position).getUserDiyName() + ": 送了" +rewardRecordList.get(position).getAmount() + "朵");
            views.add(moreView);   //设置滚动的单个布局
        }
        upview.setViews(views);
        upview.setOnItemClickListener(this);
        //设置监听
    }

    @Override
    public void onItemClick(int position, View view) {

    }


    /**
     * Runs on the main thread and receives posts from the background threads. what 1 shakes the
     * flower frame, what 2 shows the bottom toast, and any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AnimUtils.shakeFactorAnim(flRedFlowerAnim, 1, 5);
            } else if (msg.what == 2) {
                CustomToast.customBottomToastShort(mContext, "讲的好,送朵小红花");
            }
        }
    };

    /**
     * Fires once. It sleeps 15 seconds, then posts what 2. An interrupt during the sleep lands in
     * the generic catch, so no toast is posted.
     */
    private Runnable mToastRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                Thread.sleep(15 * 1000); // 休眠15秒
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);      // 发送消息
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Loops until interrupted and posts what 1 every 15 seconds. For example, left running for 45
     * seconds it produces three shakes.
     */
    private Runnable mImageRunnable = new Runnable() {

        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(15 * 1000); // 休眠15秒
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);      // 发送消息
                } catch (InterruptedException e) {
                    // The interrupt from stopFlowerThreads is the only way out of the loop.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    @BindView(R.id.fl_red_flower)
    FrameLayout flRedFlower;
    private Thread mImageThread;
    private Thread mToastThread;

    /**
     * Interrupts both threads and drops already-queued 1 and 2 messages, so a message posted just
     * before the interrupt does not fire after the screen pauses. The thread fields keep their old
     * references.
     */
    private void stopFlowerThreads() {
        if (mImageThread != null) mImageThread.interrupt();
        if (mToastThread != null) mToastThread.interrupt();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @SuppressLint("HandlerLeak")
    @OnClick({R.id.img_back, R.id.zan_ll, R.id.img_more, R.id.iv_head, R.id.attention_ll, R.id.iv_red_flower, R.id.communication_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.communication_ll:
                // Removing the key resets the unread counter, and cancelling stops any running
                // chat-icon shake.
                PreferencesUtil.removeKey("key_key");
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                // The author goes to the contact list, and either result of DataUtil.isJobseeker()
                // opens ContactListActivity. Any other viewer opens a private chat with the bean's
                // chat user.
                if (bean != null) {
                    if (bean.getIsMySelf().equals("1")) {
                        if (DataUtil.isJobseeker()) {
                            OtherUtils.Tiaozhuang(StudyDetailsActivityV213.this, ContactListActivity.class);
                        } else {
                            OtherUtils.Tiaozhuang(StudyDetailsActivityV213.this, ContactListActivity.class);

                        }
                    } else {
                        RongIM.getInstance().startPrivateChat(StudyDetailsActivityV213.this, bean.getChatUserId(), bean.getChatUserDiyName());
                    }
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_red_flower:
                // Opens the payment screen for this course id, with the labels and the value "10"
                // passed as given.
                if (bean != null)
                    PayData.startPayActivity(StudyDetailsActivityV213.this, "打赏", "送花数量", bean.getId(), "10");
                break;
            case R.id.zan_ll:
                if (bean == null) break;
                RequestParams paramsZan = new RequestParams();
                paramsZan.put("praiseId", bean.getId());
                paramsZan.put("objType", "1");
                // The reply handler never reads msg. It marks praise as selected and adds one to
                // the local count, so "12" becomes "13". The count must be a numeric string for
                // parseInt.
                HttpUtils.getPraiseInterfaceZan(mContext, paramsZan, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        zanImg.setImageResource(R.mipmap.comment_zan_selected_icon);
                        AnimUtils.showImageZan(mContext, zanImg, R.mipmap.comment_zan_selected_icon);
                        AnimUtils.showTextZan(mContext, txtZanNum, 13);
                        int i = Integer.parseInt(bean.getPraiseCount());
                        i++;
                        bean.setPraiseCount("" + i);
                        txtZanNum.setText(bean.getPraiseCount());
                    }
                });
                break;
            case R.id.img_more:
                if (bean == null) break;
                // The dialog is built from the bean's share info. showShareDialog is static and
                // takes the current collection flag and two listeners.
                final ShareDialog shareDialog = new ShareDialog(this, ShareBean.getStudyDetailsInstance(this, bean.getShareInfo(), ""));
                ShareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the current collection status and stores whatever status the
                        // server returns as the new flag. The dialog closes at once without
                        // waiting for that reply.
                        RequestParams params = new RequestParams();
                        params.put("courseId", bean.getId());
                        params.put("status", bean.getIsCollection());
                        HttpUtils.getAddUserCourseCollection(mContext, params, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                bean.setIsCollection((String) msg.obj);
                            }
                        });
                        ShareDialog.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the report screen for this course with objType "4", then closes
                        // the dialog.
                        Intent mIntent = new Intent(mContext, TipOffActivity.class);
                        mIntent.putExtra("weiboId", bean.getId());
                        mIntent.putExtra("objType", "4");
                        startActivity(mIntent);
                        ShareDialog.dismissDialog();
                    }
                });
                break;
            case R.id.iv_head:
                if (bean == null) break;
                // Opens the course list for the course's author.
                mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
                mIntent.putExtra("userId", bean.getUserId());
                startActivity(mIntent);
                break;
            case R.id.attention_ll:
                if (bean == null) break;
                RequestParams paramsAttention = new RequestParams();
                // Requests the opposite of the current state: "1" sends "0", anything else sends
                // "1".
                if (bean.getAttention().equals("1")) {
                    paramsAttention.put("status", "0");
                } else {
                    paramsAttention.put("status", "1");
                }
                paramsAttention.put("beuserId", bean.getUserId());
                HttpUtils.getchangeAttentionNew(StudyDetailsActivityV213.this, paramsAttention, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The views show the state the server returns rather than assuming the
                        // toggle succeeded.
                        bean.setAttention((String) msg.obj);
                        if (bean.getAttention().equals("1")) {
                            txtAttention.setText("已关注");
                            ivAttention.setImageResource(R.mipmap.study_details_yes_attention);
                        } else {
                            txtAttention.setText("加入关注");
                            ivAttention.setImageResource(R.mipmap.study_details_no_attention);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onItemFullscreenClicked() {
        // Acts only when both dimensions are non-blank. Width greater than height uses the
        // landscape JCFullScreenActivity; anything else, including equal sizes, uses
        // VideoFullscreenActivity. For example, height 720 and width 1280 opens the landscape
        // player.
        if (StringUtil.isNotBlankAndEmpty(bean.getHeight()) && StringUtil.isNotBlankAndEmpty(bean.getWidth()))
            if (Integer.parseInt(bean.getHeight()) < Integer.parseInt(bean.getWidth())) {  //横屏
                JCFullScreenActivity.startActivity(mContext, bean.getFileUrl(), JCVideoPlayerStandard.class, "");
            } else {
                mIntent = new Intent(mContext, VideoFullscreenActivity.class);
                mIntent.putExtra("url", bean.getFileUrl());
                startActivity(mIntent);
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the flower threads and drops their queued messages so nothing reaches the
        // destroyed views.
        stopFlowerThreads();
        handler.removeCallbacks(mToastRunnable);
        handler.removeCallbacks(mImageRunnable);

        // Guarded by isRegistered so the call does nothing when this screen was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
