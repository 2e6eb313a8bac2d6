/*
 * A video player whose title is shown only in fullscreen: after the parent setUp succeeds, the
 * title view's visibility follows mIfCurrentIsFullscreen.
 */
package com.welrerio.iteacher.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标题只在全屏时显示
 */
public class JCVideoPlayerFullscreen extends JCVideoPlayerStandard {
    public JCVideoPlayerFullscreen(Context context) {
        super(context);
    }

    public JCVideoPlayerFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setUp(String url, Object... objects) {
        if (super.setUp(url, objects)) {
            if (mIfCurrentIsFullscreen) {
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's layout space.
                titleTextView.setVisibility(View.INVISIBLE);
            }
            return true;
        } else {
            // When the parent setUp fails, the title visibility is left as it was.
            return false;
        }
    }
}
