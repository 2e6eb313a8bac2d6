package com.welrerio.iteacher.view.tag;

import java.util.List;

/**
 * FlowTagLayout select (single select and multi select.) listener
 */

public interface OnTagSelectListener {

    /**
     * Receives the positions selected at that moment, as a list of indexes.
     */
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
