/*
 * Adds three click callbacks to JCBuriedPoint, each given the video url and extra arguments.
 */
package com.welrerio.iteacher.activity.video;

public interface JCBuriedPointStandard extends JCBuriedPoint {

    void onClickStartThumb(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
