/*
 * Callback that the dialogs forward their button clicks to, passing the clicked view.
 */
package com.welrerio.iteacher.callback;

import android.view.View;

public interface CallBackDetailListener {
    public void onclick(View v);
}
