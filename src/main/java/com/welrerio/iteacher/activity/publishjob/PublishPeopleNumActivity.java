/*
 * Head-count screen with two modes held in page. Mode 1, chosen by button_1, shows an input field
 * for a number; mode 2, chosen by button_2, hides the field and stands for the string "-1".
 * initData sets the buttons' look, the field's visibility and page together. backhome returns the
 * chosen value with result code 4.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.utils.OtherUtils;

public class PublishPeopleNumActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.button_1)
    Button button1;
    @BindView(R.id.button_2)
    Button button2;
    @BindView(R.id.edit_name)
    EditText editName;

    /**
     * 1 means the typed count is used and 2 means "-1" is returned; initData is the only method
     * that changes it.
     */
    private int page=1;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_people_num);
        ButterKnife.bind(this);
        txtTitle.setText("招聘人数");
        imgRight.setImageResource(R.mipmap.duigou3x);
    }

    @Override
    protected void initCustomData() {
        PubishBean bean= (PubishBean) getIntent().getSerializableExtra("bean");
        // The starting mode comes from the bean's jobCount: "-1" opens mode 2, and any other value
        // opens mode 1 with that value in the field.
        initData(bean.getJobCount());
    }

    private void initData(String jobCount) {
        // Mode 2 hides the field and highlights button_2; the field keeps its text but backhome
        // ignores it in this mode.
        if (jobCount.equals("-1")) {
            editName.setVisibility(View.GONE);
            button2.setBackgroundResource(R.drawable.tag_view);
            button2.setTextColor(getResources().getColor(R.color.white));
            button1.setBackgroundResource(R.drawable.hui_view);
            button1.setTextColor(getResources().getColor(R.color.c_999));
            page = 2;
        }else{
            editName.setVisibility(View.VISIBLE);

            button1.setBackgroundResource(R.drawable.tag_view);
            button1.setTextColor(getResources().getColor(R.color.white));
            button2.setBackgroundResource(R.drawable.hui_view);
            button2.setTextColor(getResources().getColor(R.color.c_999));
            page = 1;
            // Switching to mode 1 with button_1 passes "", which clears the field, so an earlier
            // count is not kept.
            editName.setText(jobCount);
        }
    }

    @OnClick({R.id.img_back, R.id.img_right,R.id.button_1,R.id.button_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                backhome();
                break;
            // The mode changes only when the other button is tapped, so tapping the active button
            // keeps any typed text.
            case R.id.button_1:if (page != 1) {
                    initData("");
                }
                break;
            case R.id.button_2:if (page!=2){
                    initData("-1");
                }
                break;
        }
    }

    private void backhome() {
        Intent i=new Intent(this,PublishJobHomeActivity.class);
        // Mode 2 returns "-1" without reading the field; mode 1 requires a non-empty entry and
        // otherwise stays open with a toast.
        if (page==2){
            i.putExtra("text","-1");
        }else{
            if (TextUtils.isEmpty(editName.getText().toString())) {
                OtherUtils.showToast("请输入招聘人数");
                return ;
            }
            i.putExtra("text",editName.getText().toString());
        }
        // Result code 4 returns only the "text" extra; unlike the other picker screens, no bean is
        // sent back.
        setResult(4,i);
        finish();
    }
}
