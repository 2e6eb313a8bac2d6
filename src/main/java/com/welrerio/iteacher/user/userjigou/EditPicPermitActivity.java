/*
 * Shows the school-running permit image and lets the user replace it by uploading a new one. The
 * screen begins with the PicPicBean passed as "bean" and displays it if its id is set. Tapping the
 * image opens a single-select picker with request 200. The picked file is compressed, falling back
 * to the original when no compressed file exists, and uploaded with the stored token. The handler
 * swaps in the reply bean and shows it. Submit needs a bean id and returns the bean with result
 * code 20.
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

//编辑办学许可
public class EditPicPermitActivity extends BaseActivityNew {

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
     * The record being edited: it starts as the caller's bean and is overwritten by each upload
     * reply, and its id decides whether submit is allowed.
     */
    private PicPicBean bean;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_pic_permit);
        ButterKnife.bind(this);
        // "bean" must be supplied by the caller; the picture loads only when the bean's id is
        // non-empty.
        bean = (PicPicBean) getIntent().getSerializableExtra("bean");
        if (!TextUtils.isEmpty(bean.getId())) {
            Glide.with(this).load(bean.getAllPath()).crossFade().into(img);
        }
        txtTitle.setText("办学许可");
    }

    @Override
    protected void initCustomData() {

    }

    /**
     * The options are set on the shared ImagePicker instance each time, just before the grid
     * activity is started.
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
        // Request code 200 is what onActivityResult matches.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_CODE_ITEMS is ignored; with multi-mode off, index 0 holds the
        // single picked image.
        if (requestCode == 200 && data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.i("path", images.size() + images.get(0).path);
                String pic = images.get(0).path;
                File file = new File(pic);
                // Compression writes a new file, and its existence decides whether that file or
                // the original path is uploaded.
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
     * Each message's obj is cast to PicPicBean and replaces bean, then its image is loaded, so the
     * picture and the id match the latest upload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bean = (PicPicBean) msg.obj;
            Glide.with(EditPicPermitActivity.this).load(bean.getAllPath()).crossFade().into(img);
        }
    };

    private void upimg(String imgpath) {
        RequestParams params = new RequestParams();
        // Uses the saved token, or an empty string when none is stored.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        try {
            params.put("pic", ".png", new File(imgpath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The upload reply arrives later through handler.
        HttpUtils.getuploadImagePicPermit(this, params, handler);
    }

    @OnClick({R.id.img, R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                initImgyinygye();
                break;
            case R.id.img_back:
                // Back finishes directly with no result set, leaving the caller's permit image as
                // it was.
                finish();
                break;
            case R.id.txt_comit:
                jumpBack();
                break;
            default:
                break;
        }
    }

    private void jumpBack() {
        // Until some image record carries an id, the user is told to add a picture and stays on
        // the screen.
        if (TextUtils.isEmpty(bean.getId())) {
            OtherUtils.showToast("请添加图片");
            return;
        }
        Intent intent = new Intent(this, InsitutionActivity.class);
        intent.putExtra("bean", bean);
        // Result code 20 marks the permit image for the caller, and the licence screen returns 21.
        setResult(20, intent);
        finish();
    }
}
