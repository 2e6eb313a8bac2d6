/*
 * Click listener created from a VersionBean; MessageDialog attaches it to both its confirm and
 * cancel buttons.
 */
package com.welrerio.iteacher.callback;

import android.view.View;

import com.welrerio.iteacher.bean.VersionBean;

public class CallMsgDetailListener implements View.OnClickListener {
    public CallMsgDetailListener(VersionBean data) {

    }

    @Override
    public void onClick(View view) {
    }
}
