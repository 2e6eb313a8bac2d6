/*
 * One text editor reused for three fields, chosen by the int extra "type": 1 sets the title to
 * institution name, 2 to short name, and 3 to nickname. The check icon trims the input and refuses
 * empty text. Otherwise it returns the text as "text" with a result code equal to the type, so the
 * caller can tell which field was edited.
 */
package com.welrerio.iteacher.user.userjigou;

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
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.OtherUtils;

//完善信息编辑输入信息
public class EditMsgActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_name)
    EditText editName;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_edit_msg);
        ButterKnife.bind(this);
        imgRight.setImageResource(R.mipmap.duigou3x);
        // A missing "type" defaults to -1 and matches no branch, so the layout's own title stays.
        if (getIntent().getIntExtra("type", -1) == 1) {
            txtTitle.setText("机构名称");
        }else if (getIntent().getIntExtra("type", -1) == 2){
            txtTitle.setText("机构简称");
        }else if (getIntent().getIntExtra("type", -1) == 3){
            txtTitle.setText("修改昵称");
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
                sendata();
                break;
            default:
                break;
        }
    }

    private void sendata(){
        // Trimmed before checking, so spaces alone count as empty input.
        String text= editName.getText().toString().trim();
        if (TextUtils.isEmpty(text)){
            OtherUtils.showToast("输入的内容为空");
        }else {
            Intent intent;
            // Only the intent's target class differs by type; setResult returns to the starting
            // activity either way.
            if (getIntent().getIntExtra("type", -1) == 3){
                intent=new Intent(this, MainActivityNew.class);
            }else {
                intent=new Intent(this, InsitutionActivity.class);
            }
            intent.putExtra("text",text);
            // The result code mirrors the type, e.g. 2 for the short name; with no "type" extra it
            // is -1, the same value as Activity.RESULT_OK.
            setResult(getIntent().getIntExtra("type", -1),intent);
            finish();
        }
    }
}
