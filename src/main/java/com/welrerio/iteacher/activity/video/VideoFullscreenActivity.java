package com.welrerio.iteacher.activity.video;

import android.content.pm.ActivityInfo;

/**
 * Plays the video under "url" on the whole screen in portrait, for videos taller than wide.
 */
public class VideoFullscreenActivity extends JCFullScreenActivity {

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
