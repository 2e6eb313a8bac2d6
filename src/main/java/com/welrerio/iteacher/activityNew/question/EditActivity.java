/*
 * Single-field text editor screen that sends the typed text back to its caller as an activity
 * result. settingInfo reads the content, position and flag extras. Tapping "完成" with non-blank
 * text returns result code 21 with content and position when flag is true, otherwise code 20 with
 * content only. Blank text shows a toast and keeps the screen open.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

public class EditActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.text_question)
    EditText textQuestion;

    private String mContent;
    private Intent mIntent;
    private int position;
    private boolean flag;

    @Override
    protected void settingInfo() {
        // Missing extras default to null content, position 0 and flag false.
        mContent=getIntent().getStringExtra("content");
        position=getIntent().getIntExtra("position",0);
        flag=getIntent().getBooleanExtra("flag",false);
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.text_question);
        // Binds against contentLayout, which holds the layout set just above, so it must come
        // after setXsContentView.
        ButterKnife.bind(this, contentLayout);
        txtTitle.setText("文字");
        txtRight.setText("完成");
    }

    @Override
    protected void initCustomData() {

    }
    @OnClick({R.id.img_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_right:
                // This local shadows the mContent field, so the returned text is always what is in
                // the field now, not the incoming extra.
                String mContent=textQuestion.getText().toString();
                if (StringUtil.isNotBlankAndEmpty(mContent)){
                    if (flag){
                        mIntent = new Intent();
                        mIntent.putExtra("content",mContent);
                        mIntent.putExtra("position",position);
                        // With flag true and position 3, the caller gets code 21 with extras
                        // content and position 3. With flag false, it gets code 20 with content
                        // only.
                        setResult(21, mIntent);
                    }else {
                        mIntent = new Intent();
                        mIntent.putExtra("content",mContent);
                        setResult(20, mIntent);
                    }
                    // finish runs only after a result is set, so blank input never closes the
                    // screen.
                    finish();
                }else {
                    OtherUtils.showToast("请输入内容");
                }

                break;
        }
    }

}
