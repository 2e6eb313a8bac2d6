/*
 * Keeps one process-wide set of image picker settings, along with the request codes, result codes
 * and Intent extra keys that the picker screens and their caller share. The grid, crop and preview
 * code read the settings through getInstance whenever they need them, so a change takes effect in
 * the next screen that reads it. An ImageLoader must be set before any grid or preview opens,
 * because thumbnails and preview pages are drawn through it directly.
 */
package com.evvenia.imagepicker;

import com.evvenia.imagepicker.loader.ImageLoader;
import com.evvenia.imagepicker.view.CropImageView;

/**
 * Settings of the image picker, set by the caller before it starts ImageGridActivity.
 * The picker answers RESULT_CODE_ITEMS with the new picks under EXTRA_RESULT_ITEMS; the preview
 * (ImagePreviewDelActivity) answers RESULT_CODE_BACK with the images left under EXTRA_IMAGE_ITEMS.
 */
public class ImagePicker {

    /**
     * Request code that ImageGridActivity uses when it starts the camera app for a photo.
     */
    public static final int REQUEST_CODE_TAKE = 1001;
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static ImagePicker mInstance;

    private ImageLoader imageLoader;
    /**
     * By default: multi mode, up to nine picks, cropping on, and a camera cell at the head of the
     * grid.
     */
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle = false;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * Only the focusWidth : focusHeight ratio matters to cropping; 280 by 280 gives 1 : 1, a
     * centred square.
     */
    private int focusWidth = 280;
    private int focusHeight = 280;
    /**
     * Exact pixel size of a cropped result, whatever the source size.
     */
    private int outPutX = 800;
    private int outPutY = 800;

    /**
     * The method is synchronized, so two threads calling it at once still get one shared instance.
     */
    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * Cropping applies only to a single pick.
     */
    public boolean isCrop() {
        // Example: crop true with multiMode true gives false, so a multi-mode pick is never
        // cropped; setMultiMode(false) is needed as well as setCrop(true).
        return crop && !multiMode;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
