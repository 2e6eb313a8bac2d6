/*
 * Lets the user edit a job's position name, prefilled from the PubishBean passed under "bean", and
 * returns the trimmed text to the caller. The check icon validates the text and finishes with
 * result code 1 and the text under "text"; settingInfo only sets two base-class display flags.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class PublishEditJobNameActivity extends BaseActivityNew {


    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_name)
    EditText editName;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent=true;
        supportFullScreen=true;

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_publish_edit_job_name);
        // Binding must follow setXsContentView, because the bound views come from that layout.
        ButterKnife.bind(this);

        imgRight.setImageResource(R.mipmap.duigou3x);
        txtTitle.setText("岗位名称");
        // The screen must be started with a "bean" extra; a missing one makes getSerializableExtra
        // return null and this line throw. An empty name leaves the field blank.
        if(!TextUtils.isEmpty(((PubishBean)getIntent().getSerializableExtra("bean")).getPositionName())){
            editName.setText(((PubishBean)getIntent().getSerializableExtra("bean")).getPositionName());
        }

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
                senddata();
                break;
        }
    }

    private void senddata() {
        // Whitespace-only input counts as empty: a toast is shown and the screen stays open.
        if(editName.getText().toString().trim().length()==0){
            OtherUtils.showToast("岗位名称不能为空");
            return;
        }
        Intent intent=new Intent(PublishEditJobNameActivity.this, PublishJobHomeActivity.class);
        intent.putExtra("text",editName.getText().toString().trim());
        // Result code 1 lets a caller tell this screen's result apart from the description
        // screen's 3 and the address screen's 6.
        setResult(1,intent);
        finish();
    }
}
