package com.evvenia.imagepicker;

/**
 * Settings of the video picker, set by the caller before it starts VideoGridActivity.
 * A video picked from the list comes back with RESULT_CODE_ITEMS, one just recorded with
 * RESULT_CODE_TAKE; both under ImagePicker.EXTRA_RESULT_ITEMS.
 */
public class VideoPicker {

    public static final int REQUEST_CODE_TAKE = 1002;
    public static final int RESULT_CODE_ITEMS = 1003;
    public static final int RESULT_CODE_TAKE = 1005;

    private static VideoPicker mInstance;

    private static final int SELECT_LIMIT = 9;

    private boolean multiMode = false;
    private boolean showCamera = true;

    public static synchronized VideoPicker getInstance() {
        if (mInstance == null) {
            mInstance = new VideoPicker();
        }
        return mInstance;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return SELECT_LIMIT;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }
}
