package com.welrerio.iteacher.activityNew.college;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.NetUtil;
import com.welrerio.iteacher.utils.SharePreUtil;

import java.util.Locale;

import win.zwping.mediaplayer_lib.MediaPlayerUtils;
import win.zwping.mediaplayer_lib.MpListUtils;

/**
 * One audio lesson: play icon, name, progress and length in a row, with its own player. Screens
 * read the player and the views directly to draw the playing, paused and idle states; the progress
 * text "暂停" marks a paused lesson.
 */
public class VoiceView extends LinearLayout implements Runnable {
    public MediaPlayerUtils mediaPlayer = new MediaPlayerUtils();
    public MpListUtils mpListUtils = MpListUtils.getInstance();
    public ImageView mPlay;
    public TextView mName;
    public TextView mProgress;
    private TextView mTimeLength;
    private String url;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mPlay = new ImageView(context);
        mPlay.setImageResource(R.mipmap.bf);
        addView(mPlay);
        mName = new TextView(context);
        mName.setSingleLine();
        mName.setPadding(padding, 0, padding, 0);
        mName.setTextColor(ContextCompat.getColor(context, R.color.black));
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mProgress = new TextView(context);
        mProgress.setTextColor(ContextCompat.getColor(context, R.color.c_zhuti));
        mProgress.setPadding(0, 0, padding, 0);
        mProgress.setVisibility(GONE);
        addView(mProgress);
        mTimeLength = new TextView(context);
        mTimeLength.setTextColor(ContextCompat.getColor(context, R.color.c_999));
        addView(mTimeLength);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlay.setImageResource(R.mipmap.bf);
                mName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                mProgress.setVisibility(GONE);
            }
        });
    }

    /**
     * @param url the lesson's web address or downloaded file
     */
    public void setData(String url) {
        this.url = url;
        mediaPlayer.setUrl(url);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setTimeLength(String timeLength) {
        mTimeLength.setText(timeLength);
    }

    public boolean isWIFI() {
        return NetUtil.netType(getContext()) == 0;
    }

    /**
     * Plays from the start, stopping whatever lesson played before, and keeps it as the last
     * track ("name,,url,,length") for the play bars.
     */
    public void playMusic() {
        mpListUtils.start(mediaPlayer);
        mPlay.setImageResource(R.mipmap.bfz);
        mName.setTextColor(ContextCompat.getColor(getContext(), R.color.c_zhuti));
        mProgress.setText("");
        mProgress.setVisibility(VISIBLE);
        new SharePreUtil(getContext()).setValue("musicName", mName.getText() + ",," + url + ",," + mTimeLength.getText());
        removeCallbacks(this);
        post(this);
    }

    /**
     * Shows the time played once a second while playing; a resume through mpListUtils picks it up
     * again.
     */
    @Override
    public void run() {
        if (mediaPlayer.isPlayer() && mediaPlayer.getDuration() > 0) {
            mProgress.setText(time(mediaPlayer.getCurrentPosition()) + "/" + time(mediaPlayer.getDuration()));
        }
        postDelayed(this, 1000);
    }

    private static String time(int millis) {
        int second = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mediaPlayer.isPlayer()) {
            removeCallbacks(this);
            post(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }
}
