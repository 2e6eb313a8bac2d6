/*
 * Edits the introduction text, sends it to the server, and then returns it to the caller. The
 * field is prefilled from the "text" extra. The check icon validates the text, then posts token,
 * companyId and introduction through HttpUtils.geteditCompanyInfo together with handler, so that a
 * later message can close the screen.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class EditIntroductionActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_name)
    EditText editName;

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * the activity. Every message it receives calls jumpBack, whatever the message holds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            jumpBack();
        }
    };
    /**
     * Reads the field again at close time and returns its trimmed text under "text" with result
     * code 30.
     */
    private void jumpBack() {
        Intent intent = new Intent();
        intent.putExtra("text", editName.getText().toString().trim());
        setResult(30, intent);
        finish();
    }
    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_introduction);
        ButterKnife.bind(this);
        txtTitle.setText("机构介绍");
        imgRight.setImageResource(R.mipmap.duigou3x);
        editName.setText(getIntent().getStringExtra("text"));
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
        // Input made only of whitespace counts as empty and is rejected before any request is
        // built.
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            OtherUtils.showToast("机构介绍内容不能为空");
            return;
        }
        RequestParams params1 = new RequestParams();
        // When no token is stored, the preference lookup falls back to "".
        params1.put("token", PreferencesUtil.getPreferences("token", ""));
        params1.put("companyId", getIntent().getStringExtra("companyId"));
        params1.put("introduction", editName.getText().toString().trim());
        HttpUtils.geteditCompanyInfo(this, params1, handler);
    }
}
