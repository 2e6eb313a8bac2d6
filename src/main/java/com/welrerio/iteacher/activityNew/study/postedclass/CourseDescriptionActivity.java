/*
 * Edits a free-text course description. The text passed in under course_description prefills the
 * field, and the tick button returns the trimmed text under the same key with the description
 * result code. No data is loaded, so initCustomData is empty.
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

public class CourseDescriptionActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.et_course_description)
    EditText etCourseDescription;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        //是否支持全屏模式 不带状态栏的
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_course_description);
        ButterKnife.bind(this);
        txtTitle.setText("课程描述");
        imgRight.setImageResource(R.mipmap.duigou3x);

        // A missing extra gives null, which leaves the field empty.
        etCourseDescription.setText(getIntent().getStringExtra("course_description"));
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

                // Trimming first means input made only of whitespace counts as empty and shows the
                // prompt toast instead of returning.
                String mEtCourseDescription = etCourseDescription.getText().toString().trim();
                if (StringUtil.isNotBlankAndEmpty(mEtCourseDescription)) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("course_description", mEtCourseDescription);
                    // The result code tells the caller which of its pickers this result came from.
                    setResult(ConfigUtils.Code.STUDY_COURSE_DESCRIPTION_CODE, mIntent);
                    finish();
                } else {
                    OtherUtils.showToast("请输入课程简述");
                }
                break;
        }
    }
}
