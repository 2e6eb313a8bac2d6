/*
 * Callbacks for when a wheel starts and stops scrolling.
 */
package com.welrerio.iteacher.Weelviewutils;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
