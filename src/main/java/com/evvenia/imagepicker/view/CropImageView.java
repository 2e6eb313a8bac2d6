package com.evvenia.imagepicker.view;

/**
 * The shape of the crop frame. The picker shows no frame: it cuts the centre of the picked image
 * to the frame's proportions (see ImageGridActivity), so only the shape is kept here.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
