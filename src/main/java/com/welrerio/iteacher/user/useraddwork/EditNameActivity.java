/*
 * Edits one name for a work-experience entry, where the launching type extra picks the title and
 * hint: 1 for the institution name, 2 for the position name. Confirming with the tick image
 * returns the trimmed text under "text", using the type itself as the result code, and an empty
 * entry is refused with a toast.
 */
package com.welrerio.iteacher.user.useraddwork;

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
import com.welrerio.iteacher.user.WorkExperienceActivity;
import com.welrerio.iteacher.utils.OtherUtils;

/**
 * 设置名称
 */

public class EditNameActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_name)
    EditText editName;
    private int type=-1;
    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent=true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        imgRight.setImageResource(R.mipmap.duigou3x);
        // Any other value, including the -1 default when the extra is absent, leaves the layout's
        // own title and hint in place.
        type = getIntent().getIntExtra("type",-1);
        if (type==1){
            txtTitle.setText("机构名称");
            editName.setHint("您曾就职的机构全称");
        }else  if (type==2){
            txtTitle.setText("岗位名称");
            editName.setHint("您就职的岗位名称");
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

    private void senddata(){
        // Trimming first means input of only spaces counts as empty; the returned text is trimmed
        // the same way.
        if (editName.getText().toString().trim().length()==0){
            OtherUtils.showToast("内容不能为空");
            return;
        }
        Intent intent=new Intent(EditNameActivity.this, WorkExperienceActivity.class);
        intent.putExtra("text",editName.getText().toString().trim());
        // With no type extra this is -1, the same value as Activity.RESULT_OK.
        EditNameActivity.this.setResult(type,intent);
        finish();
    }
}
