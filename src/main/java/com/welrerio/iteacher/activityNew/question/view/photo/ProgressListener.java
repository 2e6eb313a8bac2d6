package com.welrerio.iteacher.activityNew.question.view.photo;

/**
 * The callback interface for progress changes.
 */
public interface ProgressListener {
    /**
     * Called with the current progress as an integer percent.
     */
    void onProgress(int percent);
}
