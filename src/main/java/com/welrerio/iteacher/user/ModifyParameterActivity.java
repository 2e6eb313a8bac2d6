/*
 * Edits one profile value chosen by the integer "type" extra: 1 for real name, 2 for ID-card
 * number, 6 for job title. Each type has its own title, hint and length limit. Confirming
 * validates the text. Name and ID are returned to the caller straight away, while the job title is
 * first saved to the server and returned only when the handler gets message 1. The result code is
 * the type itself, with the trimmed text in the "text" extra.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;

public class ModifyParameterActivity extends BaseActivityNew {

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_name)
    EditText editName;

    /**
     * Stays -1 when the extra is missing, which leaves the title and hint unset and makes sendData
     * show an error toast.
     */
    private int type = -1;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_modify_parameter);
        ButterKnife.bind(this);
        imgRight.setImageResource(R.mipmap.duigou3x);
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            txtTitle.setText("姓名");
            editName.setHint("请输入真实姓名");
            // LengthFilter stops input at 10 characters; the ID and job title fields allow 18.
            editName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (type == 2) {
            txtTitle.setText("身份证号");
            editName.setHint("请输18位身份号码");
            editName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
//                六岗位名称
        else if(type==6){
            txtTitle.setText("岗位名称");
            editName.setHint("如,小学语文老师,雅思老师");
            // Only the job title is prefilled from the caller's "text" extra.
            editName.setText(getIntent().getStringExtra("text"));
            editName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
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
                sendData();
                break;
        }
    }

    private void sendData() {
        // Types 1 and 2 fall through to jump() once validation passes, while type 6 and unknown
        // types return inside their own branches.
        if (type == 1) {
            if (editName.getText().toString().trim().length() == 0) {
                OtherUtils.showToast("真实姓名不能为空");
                return;
            }
        } else if (type == 2) {
            // A failing ID check returns without a result, leaving the screen open.
            if (!StringUtil.IDCardValidate(editName.getText().toString().trim())) {
                return;
            }
        }
//                六岗位名称
            else if(type==6){
                if (editName.getText().toString().trim().length() == 0) {
                    OtherUtils.showToast("岗位名称不能为空");
                    return;
                }
                // The job title goes to the server with the token, and the result waits for the
                // reply in handler.
                RequestParams params = new RequestParams();
                params.put("token", PreferencesUtil.getPreferences("token", ""));
                params.put("expectPosition", editName.getText().toString().trim());
                HttpUtils.geteditExpectposition(this, params, handler);
                return;

        } else {
            OtherUtils.showToast("数据异常");
            return;
        }
        jump();
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    jump();

                    break;
            }


        }
    };

    /**
     * setResult(type) lets the caller tell the fields apart by result code, such as 6 for job
     * title. The intent only carries the trimmed text.
     */
    private void jump() {
        Intent intent = new Intent(this, ModifyParameterActivity.class);
        intent.putExtra("text", editName.getText().toString().trim());
        setResult(type, intent);
        finish();
    }
}
