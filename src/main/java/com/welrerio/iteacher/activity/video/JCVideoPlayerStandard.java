/*
 * Wires the standard player's views to the playback state kept by JCVideoPlayer. The constructor
 * hands every control to this one object, so onClick turns taps into pause, resume, startVideo,
 * bar toggling or fullscreen moves. onStateChanged redraws the controls for the current state and
 * starts or stops the position ticker. The ticker is this object as a Runnable, reposted every 500
 * ms; removeCallbacks in onStateChanged and onDetachedFromWindow ends it, so state changes don't
 * stack chains. Seek bar values are treated as percentages of the duration in both directions.
 */
package com.welrerio.iteacher.activity.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrerio.iteacher.R;

import java.util.Locale;

/**
 * The player with its controls: a thumbnail and start button until it plays, a top bar with back
 * button and title, a bottom bar with time, seek bar and fullscreen button. Tapping the picture
 * while it plays shows or hides the bars. The fullscreen button goes to the callback the screen
 * sets, else to JCFullScreenActivity; in fullscreen it closes that screen.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Runnable {

    /**
     * Public views, looked up once in the constructor; other classes may set their images or
     * visibility directly.
     */
    public ImageView thumbImageView;
    public ImageView backButton;
    public ImageView ivFullscreen;
    public TextView titleTextView;
    /**
     * Redrawn by onStateChanged each time it runs; the two containers and the start button are
     * also toggled together by taps on the picture.
     */
    protected ImageView startButton;
    protected ProgressBar loadingProgressBar;
    protected View topContainer;
    protected View bottomContainer;
    protected SeekBar progressBar;
    protected TextView currentTimeTextView;
    protected TextView totalTimeTextView;
    /**
     * Null until a screen sets it; while null, the fullscreen button opens JCFullScreenActivity
     * instead.
     */
    private ItemFullscreenCallback mItemFullscreenCallback;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = (ImageView) findViewById(R.id.jc_thumb);
        backButton = (ImageView) findViewById(R.id.jc_back);
        ivFullscreen = (ImageView) findViewById(R.id.jc_fullscreen);
        titleTextView = (TextView) findViewById(R.id.jc_title);
        startButton = (ImageView) findViewById(R.id.jc_start);
        loadingProgressBar = (ProgressBar) findViewById(R.id.jc_loading);
        topContainer = findViewById(R.id.jc_layout_top);
        bottomContainer = findViewById(R.id.jc_layout_bottom);
        progressBar = (SeekBar) findViewById(R.id.jc_progress);
        currentTimeTextView = (TextView) findViewById(R.id.jc_current);
        totalTimeTextView = (TextView) findViewById(R.id.jc_total);
        // Every control gets this object as its listener, so all taps funnel into onClick and are
        // told apart there by view id.
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        ivFullscreen.setOnClickListener(this);
        startButton.setOnClickListener(this);
        surfaceContainer.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        // Makes the controls match whatever state the player is in when built.
        onStateChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    @Override
    public boolean setUp(String url, Object... objects) {
        // When super.setUp refuses, false comes back and the title stays as it was; otherwise the
        // first extra, run through String.valueOf, becomes the title, and no extras clears it.
        if (!super.setUp(url, objects)) {
            return false;
        }
        titleTextView.setText(objects.length > 0 ? String.valueOf(objects[0]) : "");
        return true;
    }

    /**
     * Passing null brings back the default of opening JCFullScreenActivity.
     */
    public void setOnItemFullscreenCallback(ItemFullscreenCallback itemFullscreenCallback) {
        mItemFullscreenCallback = itemFullscreenCallback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Start button and thumbnail share one toggle: playing pauses, paused resumes, preparing
        // ignores the tap, and any other state starts the video.
        if (id == R.id.jc_start || id == R.id.jc_thumb) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                if (JC_BURIED_POINT != null) {
                    JC_BURIED_POINT.onClickStop(mUrl, mObjects);
                }
                pause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                if (JC_BURIED_POINT != null) {
                    JC_BURIED_POINT.onClickResume(mUrl, mObjects);
                }
                resume();
            } else if (mCurrentState != CURRENT_STATE_PREPARING) {
                if (JC_BURIED_POINT != null) {
                    // A thumbnail tap is reported on its own only when JC_BURIED_POINT is a
                    // JCBuriedPointStandard; otherwise it is reported as a start icon tap.
                    if (id == R.id.jc_thumb && JC_BURIED_POINT instanceof JCBuriedPointStandard) {
                        ((JCBuriedPointStandard) JC_BURIED_POINT).onClickStartThumb(mUrl, mObjects);
                    } else {
                        JC_BURIED_POINT.onClickStartIcon(mUrl, mObjects);
                    }
                }
                startVideo();
            }
        } else if (id == R.id.jc_surface_container) {
            if (JC_BURIED_POINT instanceof JCBuriedPointStandard) {
                if (mIfCurrentIsFullscreen) {
                    ((JCBuriedPointStandard) JC_BURIED_POINT).onClickBlankFullscreen(mUrl, mObjects);
                } else {
                    ((JCBuriedPointStandard) JC_BURIED_POINT).onClickBlank(mUrl, mObjects);
                }
            }
            // Bars toggle only while playing, and the new visibility is read from the bottom bar,
            // so the top bar and start button follow it: a visible bottom bar makes all three
            // INVISIBLE.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                int visibility = bottomContainer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                topContainer.setVisibility(visibility);
                bottomContainer.setVisibility(visibility);
                startButton.setVisibility(visibility);
            }
        } else if (id == R.id.jc_fullscreen) {
            // In fullscreen the context is cast to an Activity and closed; outside it, the
            // screen's callback takes precedence over the default screen, which gets the url, this
            // player class and the extras.
            if (mIfCurrentIsFullscreen) {
                ((Activity) getContext()).finish();
            } else if (mItemFullscreenCallback != null) {
                mItemFullscreenCallback.onItemFullscreenClicked();
            } else {
                JCFullScreenActivity.startActivity(getContext(), mUrl, getClass(), mObjects);
            }
        } else if (id == R.id.jc_back) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    @Override
    protected void onStateChanged() {
        // Paused counts as playing here, so a paused video keeps its frame instead of the
        // thumbnail and keeps its position shown.
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        thumbImageView.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        // While preparing, the spinner replaces the start button; the icon shows pause only while
        // playing, so a paused video offers play.
        loadingProgressBar.setVisibility(mCurrentState == CURRENT_STATE_PREPARING ? View.VISIBLE : View.INVISIBLE);
        startButton.setVisibility(mCurrentState == CURRENT_STATE_PREPARING ? View.INVISIBLE : View.VISIBLE);
        startButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Each state change shows both bars again, undoing any hiding done by a tap on the
        // picture.
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        // Dropping pending posts first makes run() below start one fresh chain instead of a second
        // one.
        removeCallbacks(this);
        if (playing) {
            run();
        } else {
            // In any state other than playing or paused, the bar and both times reset to 00:00.
            progressBar.setProgress(0);
            currentTimeTextView.setText(time(0));
            totalTimeTextView.setText(time(0));
        }
    }

    /**
     * Shows the time played twice a second while a video is playing or paused.
     */
    @Override
    public void run() {
        // Example: duration 200000 ms and position 50000 ms give progress 25 and texts 00:50 and
        // 03:20. With a duration of 0 or less the bar is left alone, but the times still update.
        int duration = getDuration();
        int position = getCurrentPosition();
        if (duration > 0) {
            progressBar.setProgress(position * 100 / duration);
        }
        currentTimeTextView.setText(time(position));
        totalTimeTextView.setText(time(duration));
        // Reposts itself until onStateChanged or onDetachedFromWindow removes it.
        postDelayed(this, 500);
    }

    /**
     * Cuts to whole seconds, then splits into minutes and seconds: 125999 ms gives 125 s, shown as
     * 02:05. Minutes are not capped, so one hour shows as 60:00.
     */
    private static String time(int millis) {
        int second = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    /**
     * Left empty, so moving the thumb neither seeks nor updates the time texts; only the release
     * acts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Multiplies before dividing, so no precision is lost: progress 40 of a 300000 ms video
        // seeks to 40 * 300000 / 100 = 120000 ms.
        seekTo(seekBar.getProgress() * getDuration() / 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the ticker so it stops reposting once the view leaves its window; within this class
        // only onStateChanged starts it again.
        removeCallbacks(this);
    }

    /**
     * The screen that shows the player chooses how to go fullscreen (landscape or portrait).
     */
    public interface ItemFullscreenCallback {
        /**
         * Called in place of opening JCFullScreenActivity, and only when the player is not already
         * fullscreen.
         */
        void onItemFullscreenClicked();
    }
}
