package com.welrerio.iteacher.view;

/**
 * Callback that reports progress as a current value against its maximum.
 */
public interface OnProgressBarListener {

    /**
     * @param progress       当前的进度
     * @param progressMax    总的进度
     */
    void onProgressChange(int progress, int progressMax);
}
