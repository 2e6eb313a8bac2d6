/*
 * Binds audio course rows of a subject page to VoiceView widgets and handles taps on them. Each
 * bind reads the row's player state to pick one of three looks (playing, paused, idle). A tap
 * either starts payment or login when the course has no file URL, or pauses, resumes or starts
 * playback. Fresh playback first checks for Wi-Fi and asks for confirmation on other networks.
 * After every tap the URL is saved to preferences and the whole list is rebound so every row
 * redraws from its player state.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.SubjectDetailsActivity;
import com.welrerio.iteacher.activityNew.college.VoiceView;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjetsAdapter extends BaseQuickAdapter<SubjectCourseDetailBean.DataBean.AudioCourseListBean, BaseViewHolder> {

    /**
     * VoiceViews that have been started from this adapter; the contains check keeps each one in
     * the list at most once.
     */
    List<VoiceView> listVoiceView = new ArrayList<>();

    public SubjetsAdapter(List<SubjectCourseDetailBean.DataBean.AudioCourseListBean> data) {
        super(R.layout.subjects_item, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubjectCourseDetailBean.DataBean.AudioCourseListBean item) {

        // Row views are recycled, so the VoiceView and its mediaPlayer belong to the reused row;
        // the state checks below read that player's current state.
        final VoiceView voiceView = helper.getView(R.id.voice);
        voiceView.setData(item.getFileUrl());
        voiceView.setName(item.getName());
        voiceView.setTimeLength(item.getTimeLength());

        // Playing shows the playing icon, theme-colored name and visible progress. Paused keeps
        // progress visible with the paused text. Anything else hides progress and clears isPause.
        if (voiceView.mediaPlayer.isPlayer()) {
            LogUtils.i("isPlayer------adapter----c_zhuti");
            voiceView.mPlay.setImageResource(R.mipmap.bfz);
            voiceView.mName.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
            voiceView.mProgress.setVisibility(View.VISIBLE);
        } else if (voiceView.mediaPlayer.isPause) {
            LogUtils.i("isPlayer------adapter----black");
            voiceView.mPlay.setImageResource(R.mipmap.bf);
            voiceView.mName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            // The click handler compares mProgress against this exact text to decide that a tap
            // should resume rather than restart.
            voiceView.mProgress.setText("暂停");
        } else {
            LogUtils.i("isPlayer------adapter----black++++++++++++++");
            voiceView.mPlay.setImageResource(R.mipmap.bf);
            voiceView.mName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            voiceView.mProgress.setVisibility(View.GONE);
            // Clears a stale pause flag so an idle row is not treated as paused on the next bind.
            voiceView.mediaPlayer.isPause = false;
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty file URL sends the tap to payment when the user is logged in, or to
                // LoginActivity otherwise; no playback happens in that case.
                if (StringUtils.isEmpty(item.getFileUrl())) {
                    if (MyApplicaton.getInstance().isLogin()) {
                        PayData.startPayActivity((Activity) mContext, "专题支付", "专题金额", SubjectDetailsActivity.getAudiosubjectid(), "17");
                    } else {
                        OtherUtils.Tiaozhuang((Activity) mContext, LoginActivity.class);
                    }
                } else {
                    // Playback toggle. A playing row pauses. A row showing the paused text resumes
                    // through mpListUtils. Any other row starts fresh playback.
                    if (voiceView.mediaPlayer.isPlayer()) {
                        voiceView.mediaPlayer.pause();

                    } else if (voiceView.mProgress.getText().equals("暂停")) {
                        voiceView.mpListUtils.start(voiceView.mediaPlayer);

                    } else {
                        if (voiceView.isWIFI()) {
                            if (!listVoiceView.contains(voiceView)) {
                                listVoiceView.add(voiceView);
                            }
                            voiceView.playMusic();

                        } else {
                            // On a non-Wi-Fi connection playback waits for the positive button;
                            // the negative button only closes the dialog.
                            new AlertDialog(mContext).builder().setTitle("提示").setMsg("当前非WIFI网络,是否播放?")
                                    .setPositiveButton("是", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (!listVoiceView.contains(voiceView)) {
                                                listVoiceView.add(voiceView);
                                            }
                                            voiceView.playMusic();
                                        }
                                    }).setNegativeButton("否", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        }
                    }
                }
                // Runs on every tap, including the payment path, so "ispa" then holds an empty
                // URL.
                PreferencesUtil.putPreferences("ispa", item.getFileUrl());

                // Rebinds every row so the state block in convert refreshes icons and colors after
                // the play state changed.
                notifyDataSetChanged();
            }
        });
    }

    private ItemClick itemClick;
    /**
     * Callback carrying the tapped item and its position, registered through
     * setonItemClickListenter.
     */
    public interface ItemClick{
        void onItemClickListenter(SubjectCourseDetailBean.DataBean.AudioCourseListBean item,int position);
    }
    public void setonItemClickListenter(ItemClick itemClick){
        this.itemClick = itemClick;

    }

}
