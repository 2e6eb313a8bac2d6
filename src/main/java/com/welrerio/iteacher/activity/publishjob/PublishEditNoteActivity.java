/*
 * Edits the job description, prefilled from the introduction of the PubishBean passed under
 * "bean", and returns the trimmed text under "text" with result code 3. Its flow matches the
 * position-name editor; only the layout, title, source field and result code differ.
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

public class PublishEditNoteActivity extends BaseActivityNew {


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

        setXsContentView(R.layout.activity_publish_edit_note);
        // Binding must follow setXsContentView, since the bound views live in that layout.
        ButterKnife.bind(this);

        imgRight.setImageResource(R.mipmap.duigou3x);
        txtTitle.setText("职位描述");
        // Requires a "bean" extra; without it the cast yields null and the getter call throws.
        if(!TextUtils.isEmpty(((PubishBean)getIntent().getSerializableExtra("bean")).getIntroduction())){
            editName.setText(((PubishBean)getIntent().getSerializableExtra("bean")).getIntroduction());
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
        // Text that is blank after trimming is rejected with a toast and nothing is returned.
        if(editName.getText().toString().trim().length()==0){
            OtherUtils.showToast("内容不能为空");
            return;
        }
        Intent intent=new Intent(PublishEditNoteActivity.this,PublishJobHomeActivity.class);
        intent.putExtra("text",editName.getText().toString().trim());
        // Result code 3 is what distinguishes a description result from the other editors' codes.
        setResult(3,intent);
        finish();
    }
}
