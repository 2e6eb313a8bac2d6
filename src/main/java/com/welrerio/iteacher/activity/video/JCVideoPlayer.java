/*
 * Wraps a MediaPlayer that renders into a TextureView centred in the subclass layout's surface
 * container. A caller gives the source with setUp and begins with startVideo. startVideo first
 * releases whichever player the static sCurrentPlayer holds, then prepares asynchronously.
 * MediaPlayer callbacks move mCurrentState through setState, so each change calls the subclass's
 * onStateChanged to redraw. The surface and the MediaPlayer may appear in either order, and
 * whichever comes second attaches the surface to the player.
 */
package com.welrerio.iteacher.activity.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.welrerio.iteacher.R;

import java.io.IOException;

/**
 * Plays one video through Android's MediaPlayer onto a TextureView. Only one player plays at a
 * time: starting one releases the one before. Subclasses draw the controls from the state.
 */
public abstract class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Playback states; pause, resume and seekTo check them, and release keeps ERROR and
     * AUTO_COMPLETE.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /**
     * Shared by every player; this class reports only onAutoComplete.
     */
    public static JCBuriedPoint JC_BURIED_POINT;
    /**
     * The player that currently owns a MediaPlayer, or null.
     */
    private static JCVideoPlayer sCurrentPlayer;

    /** Plays without sound when set. */
    public boolean isVolume;
    protected String mUrl;
    protected Object[] mObjects;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLoop;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected FrameLayout surfaceContainer;
    private TextureView mTextureView;
    /**
     * A Surface over the TextureView's SurfaceTexture, kept so that a player started later can
     * still be attached.
     */
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs here, before the subclass's field initializers, so it should return a
        // constant; that layout must contain jc_surface_container.
        View.inflate(context, getLayoutId(), this);
        surfaceContainer = (FrameLayout) findViewById(R.id.jc_surface_container);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        surfaceContainer.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected abstract int getLayoutId();

    /** Draws the controls for mCurrentState. */
    protected abstract void onStateChanged();

    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.release();
        }
    }

    /**
     * Takes the video to play; objects[0], if any, is its title. An empty url is refused.
     */
    public boolean setUp(String url, Object... objects) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Setting up the current player again frees its MediaPlayer first.
        if (sCurrentPlayer == this) {
            release();
        }
        mUrl = url;
        mObjects = objects;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        // Applied now if a player exists; startVideo applies mLoop to any new one.
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(loop);
        }
    }

    protected void setState(int state) {
        mCurrentState = state;
        onStateChanged();
    }

    protected void startVideo() {
        releaseAllVideos();
        // Claimed only after the release above, so the old player is cleared before this one takes
        // its place.
        sCurrentPlayer = this;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setLooping(mLoop);
        // isVolume mutes playback by setting both channels to 0.
        if (isVolume) {
            mMediaPlayer.setVolume(0, 0);
        }
        if (mSurface != null) {
            // If the surface is not ready yet, onSurfaceTextureAvailable attaches it later.
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
            // PREPARING shows until onPrepared starts playback and sets PLAYING.
            setState(CURRENT_STATE_PREPARING);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // release sets NORMAL first, and ERROR then overrides it.
            release();
            setState(CURRENT_STATE_ERROR);
        }
    }

    protected void pause() {
        if (mMediaPlayer != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    protected void resume() {
        if (mMediaPlayer != null && mCurrentState == CURRENT_STATE_PAUSE) {
            mMediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    protected void seekTo(int position) {
        // Only a prepared player can seek; in other states the call is ignored.
        if (mMediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mMediaPlayer.seekTo(position);
        }
    }

    protected int getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    protected int getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    /** Stops and frees the player; the view goes back to its thumbnail. */
    protected void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (sCurrentPlayer == this) {
            sCurrentPlayer = null;
        }
        // These end states are kept so the controls can show the error or the finished video.
        if (mCurrentState != CURRENT_STATE_ERROR && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setState(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reported before the state changes, with the url and objects from setUp.
        if (JC_BURIED_POINT != null) {
            JC_BURIED_POINT.onAutoComplete(mUrl, mObjects);
        }
        // AUTO_COMPLETE is set before release so that release keeps it.
        setState(CURRENT_STATE_AUTO_COMPLETE);
        release();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(CURRENT_STATE_ERROR);
        release();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Fits the picture inside the view, keeping its proportions.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width == 0 || height == 0 || surfaceContainer.getWidth() == 0 || surfaceContainer.getHeight() == 0) {
            return;
        }
        // The smaller ratio makes both sides fit. A 1920x1080 video in a 1080x600 container gives
        // min(0.5625, 0.556), so about 1066x600, centred by the layout gravity.
        float scale = Math.min((float) surfaceContainer.getWidth() / width, (float) surfaceContainer.getHeight() / height);
        LayoutParams params = (LayoutParams) mTextureView.getLayoutParams();
        params.width = (int) (width * scale);
        params.height = (int) (height * scale);
        mTextureView.setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        // Covers a player started before the surface existed.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * A player whose view leaves the screen (a row scrolled away, a screen closed) stops.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // A player that lost its place was already released when the next one started.
        if (sCurrentPlayer == this) {
            release();
        }
        mSurface.release();
        mSurface = null;
        // Returning true lets the TextureView free the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
