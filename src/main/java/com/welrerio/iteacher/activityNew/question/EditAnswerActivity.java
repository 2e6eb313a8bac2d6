/*
 * Answer editor screen that prefills its field with the incoming content and returns the edited
 * text as an activity result. settingInfo reads the content, position and flag extras.
 * initCustomView binds views, registers the screen with ActivityCollector and fills the field.
 * Tapping txt_right with non-blank text returns result code 21 with content and position when flag
 * is true, otherwise code 20. The Unbinder kept from binding releases the views in onDestroy.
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
import butterknife.Unbinder;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

/**
 * 编辑答疑
 */

public class EditAnswerActivity extends BaseActivityNew {


    @BindView(R.id.text_back)
    TextView textBack;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.text_answer)
    EditText textanswer;


    private Intent mIntent;
    private String mContent;
    private int position;
    private boolean flag;
    /**
     * Holds the Unbinder returned by ButterKnife.bind, which onDestroy uses to clear the bound
     * fields and click listeners.
     */
    private Unbinder unbinder;

    @Override
    protected void settingInfo() {
      mContent=getIntent().getStringExtra("content");
      position=getIntent().getIntExtra("position",0);
      flag=getIntent().getBooleanExtra("flag",false);
      isWindowStatusBarTransparent = true;
      supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.text_answer);
        unbinder = ButterKnife.bind(this, contentLayout);
        ActivityCollector.addAnswerActivity(this);
        // Prefills only non-blank content; a null or blank extra leaves the field empty.
        if (StringUtil.isNotBlankAndEmpty(mContent)){
            textanswer.setText(mContent);
        }
    }

    @Override
    protected void initCustomData() {
    }

    @OnClick({R.id.text_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                onBackPressed();
                break;
            case R.id.txt_right:
                // This local shadows the mContent field, so the result carries the edited text,
                // not the prefilled extra.
                String mContent=textanswer.getText().toString();
                if (StringUtil.isNotBlankAndEmpty(mContent)){
                    if (flag){
                        mIntent = new Intent();
                        mIntent.putExtra("content",mContent);
                        mIntent.putExtra("position",position);
                        // Code 21 adds the position so the caller can put the text back in the
                        // same slot; code 20 carries content only.
                        setResult(21, mIntent);
                    }else {
                        mIntent = new Intent();
                        mIntent.putExtra("content",mContent);
                        setResult(20, mIntent);
                    }
                    finish();
                }else {
                // Blank input shows a toast and leaves the screen open without setting a result.
                OtherUtils.showToast("请输入内容");
                }

                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind can run only once; the binding throws IllegalStateException on a second call.
        unbinder.unbind();
    }
}
