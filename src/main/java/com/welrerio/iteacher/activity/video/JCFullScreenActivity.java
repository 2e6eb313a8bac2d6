/*
 * Opens a full-screen, title-less landscape screen. It builds a player of the class given to
 * startActivity, sets it up with the url and extra objects from the intent, and starts playback at
 * once. Pausing the screen releases whichever player is current.
 */
package com.welrerio.iteacher.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Plays a video on the whole screen, in landscape, with the player class the caller names, and
 * starts it at once. Leaving the screen stops it.
 */
public class JCFullScreenActivity extends Activity {

    private static final String URL = "url";
    private static final String PLAYER_CLASS = "videoPlayerClass";
    private static final String OBJECTS = "objects";

    private JCVideoPlayerStandard mPlayer;

    public static void startActivity(Context context, String url, Class<? extends JCVideoPlayerStandard> videoPlayerClass, Object... objects) {
        Intent intent = new Intent(context, JCFullScreenActivity.class);
        intent.putExtra(URL, url);
        // The Class and the Object[] travel as Serializable extras, so each object given must be
        // serializable.
        intent.putExtra(PLAYER_CLASS, videoPlayerClass);
        intent.putExtra(OBJECTS, objects);
        context.startActivity(intent);
    }

    /**
     * Protected so a subclass can pick another orientation.
     */
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(getOrientation());
        Class<?> playerClass = (Class<?>) getIntent().getSerializableExtra(PLAYER_CLASS);
        Object[] objects = (Object[]) getIntent().getSerializableExtra(OBJECTS);
        try {
            // The named class needs a public constructor taking a Context; if reflection fails,
            // the error is rethrown and onCreate fails. Without a class, the standard player is
            // used.
            mPlayer = playerClass == null ? new JCVideoPlayerStandard(this)
                    : (JCVideoPlayerStandard) playerClass.getConstructor(Context.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        // Set before setUp so the player knows it is in full screen.
        mPlayer.mIfCurrentIsFullscreen = true;
        setContentView(mPlayer);
        // A missing objects extra becomes an empty array for setUp.
        mPlayer.setUp(getIntent().getStringExtra(URL), objects == null ? new Object[0] : objects);
        mPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
