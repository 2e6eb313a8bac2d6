/*
 * Lets the user pick one of five option codes ("1", "3", "6", "12", "0"), shown as rows of an icon
 * and a label, and starts from the bean's expireDate. initData restyles all five rows at once: the
 * chosen row gets icon_yuanquan with white text and the others get icon_sxyuan with c_666 text,
 * and it records the choice in str. Submitting returns only str, as "text", with result code 11;
 * the back row finishes without setting a result.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.PubishBean;

public class PublishTimeActivity extends BaseActivityNew {
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.txt_3)
    TextView txt3;
    @BindView(R.id.image_6)
    ImageView image6;
    @BindView(R.id.txt_6)
    TextView txt6;
    @BindView(R.id.image_12)
    ImageView image12;
    @BindView(R.id.txt_12)
    TextView txt12;
    @BindView(R.id.image_c)
    ImageView imageC;
    @BindView(R.id.txt_c)
    TextView txtC;
    /**
     * Current choice code; starts as "1" and changes only through initData, which both the initial
     * load and the row clicks go through.
     */
    String str = "1";

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_time);
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() {
        // expireDate must be non-null, since switching on a null String throws a
        // NullPointerException.
        PubishBean bean = (PubishBean) getIntent().getSerializableExtra("bean");
        initData(bean.getExpireDate());
    }

    private void initData(String s) {
        // default sits just above case "1" and falls through into it, so any unknown code, e.g.
        // "24", shows the first row as chosen and sets str to "1".
        switch (s) {
            default:
            case "1":
                image1.setImageResource(R.mipmap.icon_yuanquan);
                image3.setImageResource(R.mipmap.icon_sxyuan);
                image6.setImageResource(R.mipmap.icon_sxyuan);
                image12.setImageResource(R.mipmap.icon_sxyuan);
                imageC.setImageResource(R.mipmap.icon_sxyuan);
                txt1.setTextColor(getResources().getColor(R.color.white));
                txt3.setTextColor(getResources().getColor(R.color.c_666));
                txt6.setTextColor(getResources().getColor(R.color.c_666));
                txt12.setTextColor(getResources().getColor(R.color.c_666));
                txtC.setTextColor(getResources().getColor(R.color.c_666));
                str = "1";
                break;
            case "3":
                image1.setImageResource(R.mipmap.icon_sxyuan);
                image3.setImageResource(R.mipmap.icon_yuanquan);
                image6.setImageResource(R.mipmap.icon_sxyuan);
                image12.setImageResource(R.mipmap.icon_sxyuan);
                imageC.setImageResource(R.mipmap.icon_sxyuan);
                txt1.setTextColor(getResources().getColor(R.color.c_666));
                txt3.setTextColor(getResources().getColor(R.color.white));
                txt6.setTextColor(getResources().getColor(R.color.c_666));
                txt12.setTextColor(getResources().getColor(R.color.c_666));
                txtC.setTextColor(getResources().getColor(R.color.c_666));
                str = "3";
                break;
            case "6":
                image1.setImageResource(R.mipmap.icon_sxyuan);
                image3.setImageResource(R.mipmap.icon_sxyuan);
                image6.setImageResource(R.mipmap.icon_yuanquan);
                image12.setImageResource(R.mipmap.icon_sxyuan);
                imageC.setImageResource(R.mipmap.icon_sxyuan);
                txt1.setTextColor(getResources().getColor(R.color.c_666));
                txt3.setTextColor(getResources().getColor(R.color.c_666));
                txt6.setTextColor(getResources().getColor(R.color.white));
                txt12.setTextColor(getResources().getColor(R.color.c_666));
                txtC.setTextColor(getResources().getColor(R.color.c_666));
                str = "6";
                break;
            case "12":
                image1.setImageResource(R.mipmap.icon_sxyuan);
                image3.setImageResource(R.mipmap.icon_sxyuan);
                image6.setImageResource(R.mipmap.icon_sxyuan);
                image12.setImageResource(R.mipmap.icon_yuanquan);
                imageC.setImageResource(R.mipmap.icon_sxyuan);
                txt1.setTextColor(getResources().getColor(R.color.c_666));
                txt3.setTextColor(getResources().getColor(R.color.c_666));
                txt6.setTextColor(getResources().getColor(R.color.c_666));
                txt12.setTextColor(getResources().getColor(R.color.white));
                txtC.setTextColor(getResources().getColor(R.color.c_666));
                str = "12";
                break;
            case "0":
                image1.setImageResource(R.mipmap.icon_sxyuan);
                image3.setImageResource(R.mipmap.icon_sxyuan);
                image6.setImageResource(R.mipmap.icon_sxyuan);
                image12.setImageResource(R.mipmap.icon_sxyuan);
                imageC.setImageResource(R.mipmap.icon_yuanquan);
                txt1.setTextColor(getResources().getColor(R.color.c_666));
                txt3.setTextColor(getResources().getColor(R.color.c_666));
                txt6.setTextColor(getResources().getColor(R.color.c_666));
                txt12.setTextColor(getResources().getColor(R.color.c_666));
                txtC.setTextColor(getResources().getColor(R.color.white));
                str = "0";
                break;
        }
    }

    /**
     * layout_1 to layout_5 map to codes "1", "3", "6", "12" and "0" in that order; tapping the row
     * already chosen skips the restyle.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5, R.id.button_comit, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_1:
                if (!str.equals("1")) {
                    initData("1");
                }
                break;
            case R.id.layout_2:
                if (!str.equals("3")) {
                    initData("3");
                }
                break;
            case R.id.layout_3:
                if (!str.equals("6")) {
                    initData("6");
                }
                break;
            case R.id.layout_4:
                if (!str.equals("12")) {
                    initData("12");
                }
                break;
            case R.id.layout_5:
                if (!str.equals("0")) {
                    initData("0");
                }
                break;
            case R.id.button_comit:
                backHome();
                break;
            case R.id.layout_back:
                // Finishes without calling setResult, so the caller gets Android's default
                // canceled result and no code.
                finish();
                break;
        }
    }

    /**
     * Only the code is returned, not the bean, so the caller must read the "text" extra to apply
     * the choice.
     */
    private void backHome() {
        Intent intent = new Intent(this, PublishJobHomeActivity.class);
        intent.putExtra("text", str);
        setResult(11, intent);
        finish();
    }
}
