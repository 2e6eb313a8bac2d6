/*
 * Edits one short text and returns it to the caller. The starting text comes from the "content"
 * string extra, and two watchers limit its length and show how many characters remain. Done puts
 * the trimmed text into a "content" bundle extra with RESULT_OK. Blank text is rejected with a
 * toast and the screen stays open.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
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

/**
 * 个人中心-编辑框
 */
public class EditMyActivity extends BaseActivityNew {
    /**
     * Hard cap on the raw length, checked in afterTextChanged; half of it, 15, is the figure the
     * remaining-characters label counts down from.
     */
    private static final int MAX_MESSAGE_CHAR_LENGTH = 30;
    @BindView(R.id.text_introduction)
    EditText mTextIntroduction;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_left_num)
    TextView tvLeftNum;

    private String mContent;

    @Override
    protected void settingInfo() {
        // Read in settingInfo so it is ready when initCustomView fills the EditText.
        mContent = getIntent().getStringExtra("content");

        isWindowStatusBarTransparent=true;
        supportFullScreen=true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.text_my_edit);
        ButterKnife.bind(this, contentLayout);
        txtTitle.setText("文字");
        txtRight.setText("完成");

        // Set before the watcher is added, so the preset text is neither trimmed nor counted, and
        // the remaining label keeps its layout text until the first edit.
        mTextIntroduction.setText(mContent);
        mTextIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Uses the same weighted count as the nickname field with a limit of 30: ASCII
            // characters count 1 and other characters count 2, so 15 Chinese characters fit. The
            // loop breaks after cutting, so it truncates at most once per call.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /** 得到输入框的内容*/
                final int mTextMaxlenght = 15+15;
                Editable editable = mTextIntroduction.getText();
                String str = editable.toString().trim();
                int selEndIndex = Selection.getSelectionEnd(editable);
                int i;
                int strCount = 0;
                for (i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    if (c < 32 || c > 122) {
                        strCount += 2;
                    } else {
                        strCount += 1;
                    }
                    if (strCount > mTextMaxlenght) {
                        String newStr = str.substring(0, i);
                        mTextIntroduction.setText(newStr);
                        editable = mTextIntroduction.getText();
                        int len = editable.length();
                        if (selEndIndex > len) {
                            selEndIndex = editable.length();
                        }
                        Selection.setSelection(editable, selEndIndex);
                        break;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int nSelStart = mTextIntroduction.getSelectionStart();
                int nSelEnd = mTextIntroduction.getSelectionEnd();
                boolean nOverMaxLength = false;
                // Independent of the weighted count: here every char counts 1, so a 31st character
                // deletes from one before the cursor up to the selection end.
                if (s.length() > MAX_MESSAGE_CHAR_LENGTH) {
                    nOverMaxLength = true;
                }

                // 达到最大输入长度，且后面还有，则做截断
                if (nOverMaxLength) {
                    s.delete(nSelStart - 1, nSelEnd);
                    // setTextKeepState replaces the text while keeping the cursor and scroll
                    // state.
                    mTextIntroduction.setTextKeepState(s);
                }

                // Shows 15 minus the raw length; for example, 10 typed characters show 5.
                tvLeftNum.setText("剩余: " + (MAX_MESSAGE_CHAR_LENGTH / 2- mTextIntroduction.getText().length()) + " 个字");
            }
        });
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
                // Trims before checking, so whitespace-only input counts as blank. The launching
                // intent is reused to carry the result.
                if (StringUtil.isNotBlankAndEmpty(mTextIntroduction.getText().toString().trim())) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("content", mTextIntroduction.getText().toString().trim());
                    intent.putExtras(bundle);
                    this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    OtherUtils.showToast("请输入内容");
                }
                break;
        }
    }
}
