/*
 * Shows a web page in a full-screen WebView, with a back button and a share button. The page
 * address and the optional share data both come from the launching Intent's extras, "url" and
 * "shareInfo".
 */
package com.welrerio.iteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.student.bean.PostDetailsBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.view.ShareDialogOnly;

public class WorkAnalysisActivity extends BaseActivityNew {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fx)
    ImageView imgFx;
    @BindView(R.id.webview)
    WebView webview;
    PostDetailsBean.DataBean.ShareInfoBean bean;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_work_analysis);
        ButterKnife.bind(this);
        // Null when the caller passed no "shareInfo" extra; the share click then does nothing.
        bean = (PostDetailsBean.DataBean.ShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        // JavaScript is enabled before loading so scripted pages run; the URL is loaded as given,
        // without checks.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.img_fx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_fx:
                // Sharing needs the data read in initCustomView. The dialog is built from it, with
                // an empty string as the last argument, and then shown through the static call.
                if (bean != null) {
                    new ShareDialogOnly(this, ShareBean.getPostDetailsInstance(this, bean, ""));
                    ShareDialogOnly.showShareDialog();
                }
                break;
        }
    }
}
