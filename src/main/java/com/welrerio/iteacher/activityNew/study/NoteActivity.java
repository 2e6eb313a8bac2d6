/*
 * Edits a note for the user whose id arrives in the "noteId" extra. On confirm it returns the text
 * with result code 1 and echoes "noteId" and "position" back, so the caller can save it and update
 * the matching row.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

//修改备注
public class NoteActivity extends BaseActivityNew {

    @BindView(R.id.edit_note)
    EditText editNote;
    private String noteId;
    private int position;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;

    @Override
    protected void settingInfo() {
        // Read here, before the view is built, so the values are ready when confirm is tapped.
        // Position defaults to 0.
        noteId = getIntent().getStringExtra("noteId");
        position = getIntent().getIntExtra("position", 0);
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_note);
        ButterKnife.bind(this);
        txtTitle.setText("备注信息");
        imgRight.setImageResource(R.mipmap.duigou3x);
    }

    @Override
    protected void initCustomData() {
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                // Closing without setResult leaves result code 1 unset, so the caller saves
                // nothing.
                finish();
                break;
            case R.id.img_right://确定完成
                // The text is not trimmed, so the note is returned as typed once it passes the
                // blank check.
                String note = editNote.getText().toString();
                if (StringUtil.isNotBlankAndEmpty(note)) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("note", note);
                    mIntent.putExtra("noteId", noteId);
                    mIntent.putExtra("position", position);
                    // Result code 1 is the value the caller tests before saving the note.
                    setResult(1, mIntent);
                    finish();
                } else {
                    OtherUtils.showToast("请输入备注");
                }
                break;
        }
    }
}
