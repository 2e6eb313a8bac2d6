/*
 * Runs the real-name verification screen. The user supplies a real name and an ID number through
 * ModifyParameterActivity, using request codes 1 and 2, and picks one ID photo through the image
 * picker, using request code 100. The photo is uploaded first. The picture id delivered back
 * through the shared handler is stored in picId. Submit sends name, number and picId together with
 * the saved token. A handler message with code 2 then returns result code 1 to the caller and
 * closes the screen.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class RealNameActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.layout_name)
    RelativeLayout layoutName;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.layout_num)
    RelativeLayout layoutNum;
    @BindView(R.id.txt_pic)
    TextView txtPic;
    @BindView(R.id.layout_pic)
    RelativeLayout layoutPic;
    @BindView(R.id.txt_comit)
    TextView txtComit;

    /**
     * Each of these three values stays null until its step completes. Submit checks only for null,
     * so an empty string returned by the editor counts as filled in.
     */
    private String name;
    private String num;
    private String picId;

    /**
     * Runs on the main thread. Both network helpers are given this handler, so both upload replies
     * and submit replies arrive here, told apart by msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 100 carries the uploaded picture id as a String in msg.obj. It is stored
                // for the later submit, and the photo row is marked as uploaded.
                case 100:
                    picId = ((String) msg.obj);
                    OtherUtils.showToast("图片上传成功");
                    txtPic.setText("已上传");
                    break;

                // Code 2 leaves the screen through backTop rather than a plain finish, so the
                // caller gets a result.
                case 2:
                    backTop();
                    break;
                default:
            }
        }
    };

    /**
     * Sets result code 1 with an intent aimed at UserMsgActivity, then finishes, so the opener can
     * react in its own onActivityResult.
     */
    private void backTop(){
        Intent intent = new Intent(RealNameActivity.this,UserMsgActivity.class);
        setResult(1,intent);
        finish();
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        txtTitle.setText("实名认证");
    }

    @Override
    protected void initCustomData() {

    }


    @OnClick({R.id.img_back,R.id.layout_name,R.id.layout_num,R.id.layout_pic,R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.layout_name:
                jump(1);
                break;
            case R.id.layout_num:
                jump(2);
                break;
            case R.id.layout_pic:
                initImg();
                break;
            case R.id.txt_comit:
                conmit();
                break;
            default:
        }
    }

    /**
     * The same number is used as the "type" extra and as the request code. For example, jump(2)
     * opens the editor in type 2 and expects its reply under requestCode 2 in onActivityResult.
     */
    private void jump(int requestType){
        Intent intent = new Intent(RealNameActivity.this, ModifyParameterActivity.class);
        intent.putExtra("type", requestType);
        startActivityForResult(intent, requestType);
    }

    /**
     * Checks run in a fixed order: name, then number, then picture. Only the first missing item is
     * reported, and nothing is sent until all three are non-null.
     */
    private void conmit(){
        if(name==null){
            OtherUtils.showToast("真实姓名不能为空");
        }else if(num==null){
            OtherUtils.showToast("身份证不能为空");
        }else if(picId==null){
            OtherUtils.showToast("身份证未上传");
        }else{
            // The token is read from preferences, defaulting to an empty string when none is
            // stored.
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("realname", name);
            params.put("cardNum", num);
            params.put("cardFrontpictureId", picId);

            HttpUtils.getuserCertification(RealNameActivity.this, params, handler);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's own result code is tested first. Any other result code falls through to the
        // editor branches below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // Multi-select is turned off in initImg, so only the first item is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.i("path", images.size() + images.get(0).path);
                upimg(images.get(0).path);
            } else {
                OtherUtils.showToast("没有数据");
            }
        } else {
            // The editor's result code must match the request code. Name needs resultCode 1 with
            // requestCode 1, and number needs resultCode 2 with requestCode 2. The edited value
            // comes back in the "text" extra.
            if(resultCode==1){
                if (data != null && requestCode == 1) {
                    name = data.getStringExtra("text");
                    txtName.setText(name);
                }
            }else if(resultCode==2){
                if (data != null && requestCode == 2) {
                    num = data.getStringExtra("text");
                    txtNum.setText(num);
                }
            }
        }
    }

    //上传
    private void upimg(String path) {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        try {
            // If the file cannot be found, the exception is only logged and the upload request
            // below is still sent.
            params.put("pic", ".png", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtils.getuploadImage(RealNameActivity.this, params, handler);
    }

    //相册
    private void initImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // Single selection with the camera shortcut and no cropping, so the result holds one
        // untouched image path.
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true);
        Intent intent = new Intent(RealNameActivity.this, ImageGridActivity.class);
        // Request code 100 is what onActivityResult checks to treat the reply as a picked image.
        startActivityForResult(intent, 100);
    }

}
