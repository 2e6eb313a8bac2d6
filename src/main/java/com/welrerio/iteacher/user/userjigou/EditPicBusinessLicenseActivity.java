/*
 * Shows the business licence image and lets the user replace it by uploading a new one. The screen
 * starts from a PicPicBean passed as the "bean" extra and loads its picture when the bean has an
 * id. Tapping the image opens a single-select picker with request code 200. The chosen file is
 * compressed when possible and uploaded with the stored token. The handler then replaces the bean
 * with the reply and shows the new picture. Submit needs the bean to have an id, and returns it
 * with result code 21.
 */
package com.welrerio.iteacher.user.userjigou;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.nanchen.compresshelper.CompressHelper;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.PicPicBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

//编辑营业执照
public class EditPicBusinessLicenseActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.txt_comit)
    TextView txtComit;

    /**
     * Current image record: it starts as the caller's extra and is replaced by each upload reply,
     * and a non-empty id is what marks an image as present.
     */
    private PicPicBean bean;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_pic_business_license);
        ButterKnife.bind(this);
        // The caller is expected to pass "bean"; an empty id means there is no existing picture to
        // load.
        bean = (PicPicBean) getIntent().getSerializableExtra("bean");
        if (!TextUtils.isEmpty(bean.getId())) {
            Glide.with(this).load(bean.getAllPath()).crossFade().into(img);
        }
        txtTitle.setText("营业执照");
    }

    @Override
    protected void initCustomData() {

    }

    /**
     * These settings go on the shared instance returned by getInstance, so they are applied again
     * before every launch of the grid.
     */
    private void initImgyinygye() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);                      //设置是否多选
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存

        imagePicker.setOutPutX(420);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);                          //保存文件的高度。单位像素
        Intent intent = new Intent(this, ImageGridActivity.class);
        // 200 is the request code that onActivityResult checks.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with any other result code are ignored; multi-select is off, so the first item
        // is the picked image.
        if (requestCode == 200 && data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.i("path", images.size() + images.get(0).path);
                String pic = images.get(0).path;
                File file = new File(pic);
                // If the compressed file does not exist, the original path is uploaded instead.
                File file1 = CompressHelper.getDefault(this).compressToFile(file);
                if (file1.exists()) {
                    upimg(file1.getAbsolutePath());
                } else {
                    upimg(images.get(0).path);
                }
            }
        }
    }


    /**
     * Every message is taken as an upload reply. Its obj replaces bean, so the id that jumpBack
     * checks comes from the server's answer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bean = (PicPicBean) msg.obj;
            Glide.with(EditPicBusinessLicenseActivity.this).load(bean.getAllPath()).crossFade().into(img);
        }
    };

    private void upimg(String imgpath) {
        RequestParams params = new RequestParams();
        // The token comes from preferences and defaults to an empty string.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        try {
            params.put("pic", ".png", new File(imgpath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The result comes back asynchronously through handler and not as a return value.
        HttpUtils.getuploadImagePicPermit(this, params, handler);
    }

    @OnClick({R.id.img, R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                initImgyinygye();
                break;
            case R.id.img_back:
                // Back leaves through onBackPressed without setting a result, so the caller's
                // image stays unchanged.
                onBackPressed();
                break;
            case R.id.txt_comit:
                jumpBack();
                break;
            default:
                break;
        }
    }

    private void jumpBack() {
        // Submit is blocked until the bean has an id, either from the caller or from a finished
        // upload.
        if (TextUtils.isEmpty(bean.getId())) {
            OtherUtils.showToast("请添加图片");
            return;
        }
        Intent intent = new Intent(this, InsitutionActivity.class);
        intent.putExtra("bean", bean);
        // Result code 21 lets the caller tell the licence apart from the school-permit image,
        // which uses 20.
        setResult(21, intent);
        finish();
    }
}
