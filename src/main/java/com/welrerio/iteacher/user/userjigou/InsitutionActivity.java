/*
 * Collects an institution's certification details and submits them to the server. The logo comes
 * from the image picker: it is cropped to a square, uploaded at once, and the id returned for it
 * is stored in the form. Other fields are filled by child screens started for a result, and each
 * reports back through onActivityResult. All values gather in one InsitutionBean, which is checked
 * and then posted. The upload and submit calls share one Handler, which stores an uploaded
 * picture's id on message 100 and shows the final dialog on message 2.
 */
package com.welrerio.iteacher.user.userjigou;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.bean.InsitutionBean;
import com.welrerio.iteacher.bean.PicPicBean;
import com.welrerio.iteacher.user.useraddwork.EditPropertiesActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class InsitutionActivity extends BaseActivityNew {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.simpledraweeview)
    SimpleDraweeView simpledraweeview;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.layout_logo)
    RelativeLayout layoutLogo;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.layout_name)
    RelativeLayout layoutName;
    @BindView(R.id.txt_jcname)
    TextView txtJcname;
    @BindView(R.id.layout_jcname)
    RelativeLayout layoutJcname;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.txt_xingzhi)
    TextView txtXingzhi;
    @BindView(R.id.layout_nxingzhi)
    RelativeLayout layoutNxingzhi;
    @BindView(R.id.txt_adds)
    TextView txtAdds;
    @BindView(R.id.layout_adds)
    RelativeLayout layoutAdds;
    @BindView(R.id.txt_yingye)
    TextView txtYingye;
    @BindView(R.id.layout_yingye)
    RelativeLayout layoutYingye;
    @BindView(R.id.txt_xuke)
    TextView txtXuke;
    @BindView(R.id.layout_xuke)
    RelativeLayout layoutXuke;

    /**
     * Tells handler case 100 which id field of bean gets the returned upload id. It must be set
     * before the picker is opened.
     */
    private int pictype = 1; //1logo  2 营业执照  3;办学许可证

    /**
     * Single store for every form value; getdataFlag checks it and conmitData reads from it, so
     * every result branch below writes into it.
     */
    private InsitutionBean bean;
    /**
     * Passed to the permit picture screen so it opens with the last choice, and replaced by the
     * bean that screen returns.
     */
    private PicPicBean permitBean;
    private PicPicBean busineBean;

    /**
     * Reads the caller's layoutBack extra; it defaults to false, so the back arrow is shown unless
     * the starter sets it to true.
     */
    private boolean isBackGone() {
        Intent intent = getIntent();
        return intent.getBooleanExtra("layoutBack", false);
    }

    @Override
    protected void settingInfo() {
    isWindowStatusBarTransparent=true;
    supportFullScreen=true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_insitution);
        // ButterKnife looks up the @BindView ids in the activity's view, so binding has to follow
        // setXsContentView or the fields would stay unset.
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() {
        if (isBackGone()) {
            imgBack.setVisibility(View.GONE);
        } else {
            imgBack.setVisibility(View.VISIBLE);
        }
        txtTitle.setText("认证机构");

        // The three beans are first created here, so the click handlers and onActivityResult rely
        // on initCustomData having run before them.
        bean = new InsitutionBean();
        permitBean = new PicPicBean();
        busineBean = new PicPicBean();

    }

    /**
     * Sets up the shared ImagePicker singleton for one picture, cropped to a square: focus box and
     * output are both screen width on each side, so a 1080-pixel-wide screen gives a 1080x1080
     * file. Request code 100 matches the first branch of onActivityResult.
     */
    private void initImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(MyApplicaton.screenWidth);                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(MyApplicaton.screenWidth);                           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(MyApplicaton.screenWidth);                              //保存文件的宽度。单位像素
        imagePicker.setOutPutY(MyApplicaton.screenWidth);                             //保存文件的高度。单位像素

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Created on the activity's thread and passed to HttpUtils by upimg and conmitData, so the
     * bean and view updates below run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The cast assumes msg.obj carries the uploaded picture's id as a String. Here
                    // pictype picks the field it fills; for the two licence kinds the row label
                    // also shows an uploaded state in grey.
                    if (pictype == 1) {
                        bean.setLogoPictureId((String) msg.obj);
                    } else if (pictype == 2) {
                        bean.setLicPictureId((String) msg.obj);
                        txtYingye.setText("已上传");
                        txtYingye.setTextColor(getResources().getColor(R.color.c_999));
                    } else if (pictype == 3) {
                        bean.setSchoolLicPictureId((String) msg.obj);
                        txtXuke.setText("已上传");
                        txtXuke.setTextColor(getResources().getColor(R.color.c_999));
                    }
                    OtherUtils.showToast("图片上传成功");
                    break;
                // The dialog can't be cancelled, so confirm is the only way out. It opens the main
                // screen and finishes this one, which keeps back navigation from returning to the
                // form.
                case 2:
                    new AlertDialog(mContext).builder()
                            .setMsg("我们会在1-2个工作日审核完毕,请耐心等待")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent mIntent = new Intent(mContext, MainActivityNew.class);
                                    startActivity(mIntent);
                                    finish();
                                }
                            }).setCancelable(false).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Text rows open editor screens, using the row's code as both the type extra and the request
     * code. The logo row opens the picker, the two licence rows open picture screens with codes 21
     * and 20, and the commit text submits.
     */
    @OnClick({R.id.img_back, R.id.layout_name, R.id.layout_jcname, R.id.layout_logo, R.id.layout_adds, R.id.layout_nxingzhi, R.id.layout_yingye, R.id.layout_xuke, R.id.txt_comit, R.id.layout_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.layout_name:
                jump(1, EditMsgActivity.class);
                break;
            case R.id.layout_jcname:
                jump(2, EditMsgActivity.class);
                break;
            case R.id.layout_logo:
                // Set before initImg so the id from the upload that follows goes into the logo
                // field.
                pictype = 1;
                initImg();
                break;
            case R.id.layout_adds:
                jump(3, EditAddesINActivity.class);
                break;
            case R.id.layout_type:
                jump(8, EditTypeINActivity.class);
                break;
            case R.id.layout_nxingzhi:
                jump(5, EditPropertiesActivity.class);
                break;
            case R.id.layout_yingye:
                jumpPic(21, busineBean, EditPicBusinessLicenseActivity.class);
                break;
            case R.id.layout_xuke:
                jumpPic(20, permitBean, EditPicPermitActivity.class);
                break;
            case R.id.txt_comit:
                conmitData();
                break;
        }
    }

    /**
     * Sends the current PicPicBean so the screen can show the earlier choice; ac becomes the
     * request code that onActivityResult matches on (20 permit, 21 business licence).
     */
    private void jumpPic(int ac, PicPicBean bean, Class aclass) {
        Intent intent = new Intent(this, aclass);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, ac);
    }

    /**
     * Does nothing but show a toast when validation fails; otherwise the result of the post comes
     * back through handler.
     */
    private void conmitData() {
        if (getdataFlag()) {
            RequestParams params = new RequestParams();
            // Token saved in preferences, sent as an empty string if none is stored.
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("name", bean.getName()); //公司全称
            params.put("shortName", bean.getShortName()); //公司简称
            params.put("companyTypeFirst", bean.getCompanyTypeFirst());
            params.put("companyType", bean.getCompanyType());
            params.put("companyNature", bean.getCompanyNature()); //公司性质
            params.put("licPictureId", bean.getLicPictureId());
            params.put("schoolLicPictureId", bean.getSchoolLicPictureId());
            params.put("logoPictureId", bean.getLogoPictureId()); //公司LOGO

            // The province and city ids and the address all come from the address screen's result
            // (request code 3).
            params.put("provinceId", bean.getProvinceId());
            params.put("cityId", bean.getCityId());
            params.put("address", bean.getAddress());

            HttpUtils.getcompanyAuthentication(this, params, handler);
        }

    }

    /**
     * Checks fields in a fixed order and toasts only the first empty one. For example, with logo
     * and name set but short name empty, it shows the short-name message and returns false. Only
     * these checks block submission; companyType and schoolLicPictureId are sent without being
     * checked here.
     */
    private boolean getdataFlag() {
        boolean flag = false;
        if (TextUtils.isEmpty(bean.getLogoPictureId())) {
            OtherUtils.showToast("机构LOGO不能为空");
        } else if (TextUtils.isEmpty(bean.getName())) {
            OtherUtils.showToast("机构名称不能为空");
        } else if (TextUtils.isEmpty(bean.getShortName())) {
            OtherUtils.showToast("机构简称不能为空");
        } else if (TextUtils.isEmpty(bean.getCompanyTypeFirst())) {
            OtherUtils.showToast("机构类型不能为空");
        } else if (TextUtils.isEmpty(bean.getCompanyNature())) {
            OtherUtils.showToast("机构性质不能为空");
        } else if (TextUtils.isEmpty(bean.getProvinceId())) {
            OtherUtils.showToast("机构地址不能为空");
        } else if (TextUtils.isEmpty(bean.getCityId())) {
            OtherUtils.showToast("机构地址不能为空");
        } else if (TextUtils.isEmpty(bean.getAddress())) {
            OtherUtils.showToast("机构地址不能为空");
        } else if (TextUtils.isEmpty(bean.getName())) {
            OtherUtils.showToast("机构名称不能为空");
        } else if (TextUtils.isEmpty(bean.getLicPictureId())) {
            OtherUtils.showToast("请上传营业执照");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Uses p as both the type extra and the request code, so each editor is expected to answer
     * with a result code equal to p.
     */
    private void jump(int p, Class aclass) {
        Intent intent = new Intent(this, aclass);
        intent.putExtra("type", p);
        // Type (8), nature (5) and address (3) screens get the current values so they can open on
        // what was already chosen.
        if (p == 8) {
            intent.putExtra("positionTypeFirst", bean.getCompanyTypeFirst());
            intent.putExtra("positionType", bean.getCompanyType());
        }
        if (p == 5) {
            intent.putExtra("companyNature", bean.getCompanyNature());
            intent.putExtra("ac", p);
        }
        if (p == 3) {
            intent.putExtra("address", bean.getAddress());
        }

        startActivityForResult(intent, p);
    }

    /**
     * Posts the file under key pic with the stored token. The returned picture id reaches handler
     * as message 100.
     */
    private void upimg(String path) {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        try {
            // If the file is missing the exception is only logged, and the request below is still
            // sent.
            params.put("pic", ".png", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtils.getuploadImage(InsitutionActivity.this, params, handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.i("path", images.size() + images.get(0).path);
                String pic = images.get(0).path;
                simpledraweeview.setImageURI(Uri.parse("file://" + pic));


                upimg(images.get(0).path);
            }
        } else if (requestCode == 1) {
            if (data != null && resultCode == 1) {
                bean.setName(data.getStringExtra("text"));
                txtName.setText(data.getStringExtra("text"));
                txtName.setTextColor(getResources().getColor(R.color.c_999));
            }
        } else if (requestCode == 2) {
            if (data != null && resultCode == 2) {
                bean.setShortName(data.getStringExtra("text"));
                txtJcname.setText(data.getStringExtra("text"));
                txtJcname.setTextColor(getResources().getColor(R.color.c_999));
            }
        } else if (requestCode == 3) {
            if (data != null && resultCode == 3) {
                bean.setAddress(data.getStringExtra("text"));
                bean.setProvinceId(data.getStringExtra("provinceId"));
                bean.setCityId(data.getStringExtra("cityId"));
                // The label joins the province and city names with no separator, so names "A" and
                // "B" show "AB". The street text is kept only in bean.
                txtAdds.setText(data.getStringExtra("provinceName") + data.getStringExtra("cityName"));
                txtAdds.setTextColor(getResources().getColor(R.color.c_999));
            }
        } else if (requestCode == 8) {
            if (data != null && resultCode == 8) {
                bean.setCompanyTypeFirst(data.getStringExtra("positionTypeFirst"));
                bean.setCompanyType(data.getStringExtra("positionType"));
                // The label shows the returned num extra, which falls back to -1 when it is
                // absent, so the text would then read "-1".
                txtType.setText(data.getIntExtra("num", -1) + "");
                txtType.setTextColor(getResources().getColor(R.color.c_999));
            }
        } else if (requestCode == 5) {
            if (resultCode == 5 && data != null) {
                // The stored value comes from the text extra and the displayed one from textname,
                // so bean and label can differ. The label colour is not changed here.
                bean.setCompanyNature(data.getStringExtra("text"));
                txtXingzhi.setText(data.getStringExtra("textname"));
            }
        } else if (requestCode == 20) {
            if (resultCode == 20 && data != null) {
                // The returned bean replaces the old one so the next jumpPic opens with it, and
                // its id becomes the school licence id that is submitted.
                permitBean = (PicPicBean) data.getSerializableExtra("bean");
                bean.setSchoolLicPictureId(permitBean.getId());

                txtXuke.setText("已上传");
                txtXuke.setTextColor(getResources().getColor(R.color.c_999));
            }
        } else if (requestCode == 21) {
            if (resultCode == 21 && data != null) {
                // Same as the permit branch, but this id fills licPictureId, which getdataFlag
                // requires before it allows a submit.
                busineBean = (PicPicBean) data.getSerializableExtra("bean");

                bean.setLicPictureId(busineBean.getId());
                txtYingye.setText("已上传");
                txtYingye.setTextColor(getResources().getColor(R.color.c_999));
            }
        }
    }
}
