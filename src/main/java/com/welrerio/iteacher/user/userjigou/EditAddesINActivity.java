/*
 * Lets the user pick a province and city through AreaActivity, type a detailed address, and hand
 * all of it back to the calling activity. Tapping the area row starts AreaActivity with request
 * code 9. onActivityResult fills the four province and city fields when the reply also carries
 * result code 9. The check icon runs backData, which needs both ids and non-blank text before it
 * returns five extras with result code 3. Those four fields are the state shared between the
 * picker reply and the return step.
 */
package com.welrerio.iteacher.user.userjigou;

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
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.utils.OtherUtils;

//完善信息地址
public class EditAddesINActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.layout_jcname)
    RelativeLayout layoutJcname;
    @BindView(R.id.txt_jcname)
    TextView txtJcname;
    @BindView(R.id.edit_name)
    EditText editName;

    /**
     * Stay null until the area picker replies, and backData refuses to return while either id is
     * empty.
     */
    private String  provinceId;
    private String  provinceName;
    private String cityId;
    private String cityName;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_addes_in);
        ButterKnife.bind(this);
        txtTitle.setText("机构地址");
        // The right-hand check icon acts as the save button; onViewClicked routes it to backData.
        imgRight.setImageResource(R.mipmap.duigou3x);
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
                // 9 is the request code that onActivityResult matches before reading the area
                // extras.
                jump(9, AreaActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * 返回数据
     */
    private void backData() {
        // Province and city are checked separately but show the same "please select area" toast.
        if (TextUtils.isEmpty(provinceId)){
            OtherUtils.showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(cityId)){
            OtherUtils.showToast("请选择地区");
            return;
        }
        // The text is trimmed, so whitespace-only input counts as empty; the same trimmed text is
        // what goes out as "text".
        if (TextUtils.isEmpty(editName.getText().toString().trim())){
            OtherUtils.showToast("请填写详细地址");
            return;
        }
        // The intent only carries data for setResult and is never started, so its target class
        // does not decide where the result goes.
        Intent intent=new Intent(this, InsitutionActivity.class);
        intent.putExtra("provinceId",provinceId);
        intent.putExtra("provinceName",provinceName);
        intent.putExtra("cityId",cityId);
        intent.putExtra("cityName",cityName);
        intent.putExtra("text",editName.getText().toString().trim());
        // Result code 3 tells the caller that this address editor answered.
        setResult(3,intent);
        finish();
    }


    /**
     * 跳转到地区选择
     */
    private void jump(int code,Class mclass) {
        Intent intent = new Intent(this, mclass);
        // "type" is sent as the string "1", not as an int.
        intent.putExtra("type","1");
        startActivityForResult(intent, code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled picker or a null intent leaves the stored area untouched.
        if (requestCode==9&&resultCode==9&&data!=null){
            provinceId=data.getStringExtra("provinceId");
            provinceName=data.getStringExtra("provinceName");
            cityId=data.getStringExtra("cityId");
            cityName=data.getStringExtra("cityName");
            // Names are joined with no separator: province "A" and city "B" show as "AB".
            txtJcname.setText(provinceName+cityName);
            txtJcname.setTextColor(getResources().getColor(R.color.c_999));
        }
    }
}
