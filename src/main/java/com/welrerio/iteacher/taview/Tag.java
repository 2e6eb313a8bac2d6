/*
 * Plain mutable holder; TagListView reads title, txtSize, colorResId, backgroundResId,
 * rightDrawableResId and checked only while building the tag's view, so changing them later does
 * not restyle a view already made.
 */
package com.welrerio.iteacher.taview;

/**
 * One tag of a TagListView: its text, the id or value it stands for, a selected flag (type) kept
 * by the screens, and how it looks.
 */
public class Tag {
    /**
     * id, value and type are not read by TagListView, so changing them never affects how the tag
     * looks.
     */
    private int id;
    private String title;
    private String value;
    private boolean type;
    /**
     * checked only sets the view's selected state when the view is built; clicks do not change it.
     */
    private boolean checked;
    /**
     * 0 for backgroundResId or rightDrawableResId means none: TagListView then skips setting a
     * background or right drawable.
     */
    private int backgroundResId;
    /**
     * 0 makes TagListView fall back to R.color.c_666.
     */
    private int colorResId;
    private int rightDrawableResId;
    private int txtSize;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public int getTxtSize() {
        return txtSize;
    }

    /**
     * In sp; 0 keeps the default size.
     */
    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    @Override
    public String toString() {
        // Returns title, so null when none was set.
        return title;
    }
}
