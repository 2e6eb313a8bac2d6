package com.welrerio.iteacher.view.tag;

/**
 * FlowTagLayout select the item at the init time (single select and multi select.) listener
 */

public interface OnInitSelectedPosition {

    /**
     * Returns true when the item at this position should start out selected.
     */
    public boolean isSelectedPosition(int position);
}
