// Stand-in for the mediaplayer_lib library: one audio source played through android.media.MediaPlayer, prepared on first start, with pause and resume.
package win.zwping.mediaplayer_lib;

import android.media.MediaPlayer;

public class MediaPlayerUtils {

    /** Set by pause(); screens read it to show the paused state and clear it themselves. */
    public boolean isPause;

    private MediaPlayer mediaPlayer;
    private String url;
    private String loadedUrl;
    private boolean prepared;
    private boolean playWhenPrepared;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    /** The source for the next start; a different source replaces the loaded one then. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void start() {
        isPause = false;
        if (mediaPlayer != null && url != null && !url.equals(loadedUrl)) {
            stop();
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            loadedUrl = url;
            playWhenPrepared = true;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    if (playWhenPrepared) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playWhenPrepared = false;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    return true;
                }
            });
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                stop();
            }
        } else if (prepared) {
            playWhenPrepared = true;
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPause = true;
    }

    /** Playing, or about to play once the source is prepared. */
    public boolean isPlayer() {
        if (mediaPlayer == null) {
            return false;
        }
        return prepared ? mediaPlayer.isPlaying() : playWhenPrepared;
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        loadedUrl = null;
        prepared = false;
        playWhenPrepared = false;
    }

    /** Milliseconds played, 0 before the source is prepared. */
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Length in milliseconds, 0 before the source is prepared. */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }
}
