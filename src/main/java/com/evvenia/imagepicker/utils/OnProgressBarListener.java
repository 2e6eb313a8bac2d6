/*
 * Callback contract that reports progress as a current value out of a maximum.
 */
package com.evvenia.imagepicker.utils;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);

}
