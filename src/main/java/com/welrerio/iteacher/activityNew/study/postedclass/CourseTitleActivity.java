/*
 * Lets the user edit a course title and send it back to the calling screen. The current title
 * arrives in the "course_title" extra and pre-fills the text field. Tapping the check icon sends
 * the trimmed text back under the same key and closes the screen, while a blank entry keeps the
 * screen open and shows a toast.
 */
package com.welrerio.iteacher.activityNew.study.postedclass;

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
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

public class CourseTitleActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.et_course_title)
    EditText etCourseTitle;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_course_title);
        ButterKnife.bind(this);
        txtTitle.setText("课程标题");
        imgRight.setImageResource(R.mipmap.duigou3x);
        // If the caller passed no title, getStringExtra returns null and the field starts empty.
        etCourseTitle.setText(getIntent().getStringExtra("course_title"));
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                //通知修改课程标题的页面
                String mEtCourseTitle = etCourseTitle.getText().toString().trim();
                if (StringUtil.isNotBlankAndEmpty(mEtCourseTitle)) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("course_title", mEtCourseTitle);
                    // The result code is the custom STUDY_COURSE_TITLE_CODE rather than RESULT_OK,
                    // so the caller must match on that value to read the new title.
                    setResult(ConfigUtils.Code.STUDY_COURSE_TITLE_CODE, mIntent);
                    finish();
                } else {
                    OtherUtils.showToast("请输入课程标题");
                }
                break;
            default:
                break;
        }
    }
}
