package com.welrerio.iteacher.activity.video;

/**
 * Tracking callbacks for the player's own actions, set once in JCVideoPlayer.JC_BURIED_POINT.
 * Each one receives the video url and the extra objects given to setUp.
 */
public interface JCBuriedPoint {

    void onClickStartIcon(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
