/*
 * Screen that shows the activity_my_upload_courses layout under a fixed title, with the back icon
 * leaving through onBackPressed; it loads no data.
 */
package com.welrerio.iteacher.activityNew.users;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;

public class MyUploadCoursesActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void settingInfo() {
        // Inherited flags that ask for a transparent status bar and full-screen layout.
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_my_upload_courses);
        // Binding must follow setXsContentView so the txt_title and img_back views can be found in
        // the content.
        ButterKnife.bind(this);
        txtTitle.setText("我的传课");
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
