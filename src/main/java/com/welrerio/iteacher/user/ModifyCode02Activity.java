/*
 * Shows the activity_modify_code02 layout with old and new password fields, and leaves through the
 * back image, which calls onBackPressed.
 */
package com.welrerio.iteacher.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;

public class ModifyCode02Activity  extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.edt_oldcode)
    EditText edtOldcode;
    @BindView(R.id.edt_newcode)
    EditText edtNewcode;

    @BindView(R.id.txt_next)
    TextView txtNext;
    /**
     * Sets the two base-class flags for a transparent status bar and full-screen support, the same
     * way the other screens here do.
     */
    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_modify_code02);
        // Binding must come after setXsContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_next:
                break;
        }
    }
}
