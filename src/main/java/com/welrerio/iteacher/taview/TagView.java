package com.welrerio.iteacher.taview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

/**
 * The view of one Tag inside a TagListView.
 */
public class TagView extends AppCompatTextView {

    public TagView(Context context) {
        super(context);
    }
}
