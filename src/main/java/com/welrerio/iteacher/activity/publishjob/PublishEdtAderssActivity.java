/*
 * Edits the job address: a region (province and city) chosen through AreaActivity plus a free-text
 * detail line, prefilled from the PubishBean passed under "bean". The four region fields start
 * from the bean and are overwritten when AreaActivity returns with code 9. The check icon
 * validates all three parts and returns them with result code 6.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.OtherUtils;

public class PublishEdtAderssActivity extends BaseActivityNew {

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_jcname)
    TextView txtJcname;
    @BindView(R.id.layout_jcname)
    RelativeLayout layoutJcname;
    @BindView(R.id.edit_name)
    EditText editName;
    /**
     * Current region selection: taken from the bean at start and replaced only by a matching
     * AreaActivity result.
     */
    private String provinceId, provinceName; //省
    private String cityId, cityName; //市
    PubishBean bean;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;


    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_publish_edt_aderss);
        ButterKnife.bind(this);

        txtTitle.setText("机构地址");
        imgRight.setImageResource(R.mipmap.duigou3x);

        // Requires a "bean" extra; if it is absent, bean is null and the next line throws.
        bean = ((PubishBean) getIntent().getSerializableExtra("bean"));
        provinceId = bean.getProvinceId();
        provinceName = bean.getProvinceName();
        cityId = bean.getCityId();
        cityName = bean.getCityName();

        // Region and detail address are shown only when a city name is present, so a stored
        // address without a city is not prefilled.
        if (!TextUtils.isEmpty(cityName)) {
            // Province and city names are joined without a separator.
            txtJcname.setText(provinceName + cityName);

            editName.setText(bean.getAddress());
        }


    }

    @Override
    protected void initCustomData() {

    }


    @OnClick({R.id.img_back, R.id.img_right, R.id.layout_jcname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                backData();
                break;
            case R.id.layout_jcname:
                jump(9, AreaActivity.class);
                break;
        }
    }

    private void backData() {
        // Province and city are checked separately but give the same message, so either one
        // missing blocks the return.
        if (TextUtils.isEmpty(provinceId)) {
            OtherUtils.showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            OtherUtils.showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            OtherUtils.showToast("请填写详细地址");
            return;
        }

        Intent intent = new Intent(PublishEdtAderssActivity.this, PublishJobHomeActivity.class);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        // The detail address uses the same "text" key the other editors use for their single
        // value.
        intent.putExtra("text", editName.getText().toString().trim());
        setResult(6, intent);
        finish();

    }

    /**
     * The request code is reused as the result code that onActivityResult expects; "type" is
     * passed as the string "1".
     */
    private void jump(int idCode, Class activity) {
        Intent intent = new Intent(PublishEdtAderssActivity.this, activity);
        intent.putExtra("type", "1");
        startActivityForResult(intent, idCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code, result code and data must all match, so backing out of AreaActivity keeps
        // the previous selection.
        if (requestCode == 9 && resultCode == 9 && data != null) {
            provinceId = data.getStringExtra("provinceId");
            provinceName = data.getStringExtra("provinceName");
            cityId = data.getStringExtra("cityId");
            cityName = data.getStringExtra("cityName");

            txtJcname.setText(provinceName + cityName);
            // The region text is recoloured once a region has been picked.
            txtJcname.setTextColor(getResources().getColor(R.color.c_999));
        }

    }


}
