/*
 * Opens the URL that the starting intent carries under "jumpValue", with all of the parent's page
 * and link handling.
 */
package com.welrerio.iteacher.activityNew.web;

import com.welrerio.iteacher.utils.LogUtils;

public class WebViewActivity extends BaseWebActivity {

    @Override
    public String getUrl() {
       LogUtils.i(getIntent().getStringExtra("jumpValue"));
        return getIntent().getStringExtra("jumpValue");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
