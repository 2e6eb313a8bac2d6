/*
 * Callback for a tap on one FlowTagLayout item, with its position.
 */
package com.welrerio.iteacher.view.tag;

import android.view.View;

/**
 * FlowTagLayout item click listener
 */

public interface OnTagClickListener {

    public void onItemClick(FlowTagLayout parent, View view, int position);
}
