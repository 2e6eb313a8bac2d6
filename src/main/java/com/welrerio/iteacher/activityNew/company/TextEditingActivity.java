/*
 * Single-field text editor opened by CompanyTextEditingActivity with request code 10. Saving
 * returns the typed text as the "content" extra with result code 10 and finishes. Blank input only
 * shows a toast and keeps the screen open.
 */
package com.welrerio.iteacher.activityNew.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

public class TextEditingActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.conEt)
    EditText conEt;
    private Intent mIntent;
    @BindView(R.id.txt_right)
    TextView txtRight;

    @Override
    protected void settingInfo() {
        supportFullScreen = true;
        isWindowStatusBarTransparent = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_text_editing);
        ButterKnife.bind(this);
        txtTitle.setText("编辑");
        txtRight.setText("保存");
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Leaves without setting a result, so the caller receives null data and adds no
                // text block.
                onBackPressed();
                break;
            case R.id.txt_right:
                String content = conEt.getText().toString();
                // Text that StringUtil.isNotBlankAndEmpty rejects never reaches the caller, so no
                // empty text blocks are added.
                if (StringUtil.isNotBlankAndEmpty(content)) {
                    mIntent = new Intent();
                    mIntent.putExtra("content", content);
                    // The caller checks only the request code, but the "content" key here must
                    // match the one it reads.
                    setResult(10, mIntent);
                    finish();
                } else {
                    OtherUtils.showToast("请输入内容");
                }
                break;
        }
    }
}
