/*
 * Sets up an animated number display: give a target value, a duration and an end callback, then
 * call start.
 */
package com.welrerio.iteacher.utils;

public interface IRiseNumber {
    void withNumber(float number);

    void withNumber(int number);

    void setDuration(long duration);

    void setOnEndListener(RiseNumberTextView.EndListener callback);

    void start();
}
