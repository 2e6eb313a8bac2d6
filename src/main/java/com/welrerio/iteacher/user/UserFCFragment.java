/*
 * Lets the user upload a cover picture and a short video with a thumbnail, and shows the current
 * ones. Every network reply and every dialog choice arrives at one Handler, which dispatches on
 * msg.what. A picture goes from picker result to upload, and then to sendpic with the returned id.
 * A video goes through permission code 4, the source dialog, a duration check and a thumbnail
 * save, then a file upload with a progress dialog, a thumbnail upload, and finally sendVideo with
 * both ids and the video size. Both image uploads answer with what=100, so the pictype field
 * records which flow is running and is set before each upimg call.
 */
package com.welrerio.iteacher.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.FCImgBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.ImgeUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.GlideImageLoader;
import com.welrerio.iteacher.view.NumberProgressBar;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UserFCFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_show)
    ImageView imgShow;
    Unbinder unbinder;
    @BindView(R.id.txt_pic)
    TextView txtPic;
    @BindView(R.id.txt_video)
    TextView txt_video;
    @BindView(R.id.img_showvideo)
    ImageView img_showvideo;
    private int pictype;//1 代表图片，2 代表视频


    /**
     * Opens the camera to record a video; 768 * 1000L caps the file at 768000 bytes. Request code
     * 0x0a is shared with jumpVideo, so both sources end in the same onActivityResult branch.
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 768 * 1000L);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 4 * 1000);
        startActivityForResult(intent, 0x0a);
    }

    /**
     * Final step of the video flow. picId is the thumbnail's id from the what=100 reply, videoid
     * is the id from the what=1 reply, and the size strings come from onActivityResult.
     */
    private void sendVideo(String obj) {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("picId", obj);
        params.put("videoId", videoid);
        params.put("videoWidth", videoWidth);
        params.put("videoHeight", videoHeight);

        HttpUtils.getupVideoId(getActivity(), params, hanlder);
    }

    private void jumpVideo() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 0x0a);
    }

    /**
     * Uploads the file at v_path, which onActivityResult sets. If the file can't be opened, the
     * method returns before the progress dialog appears.
     */
    private void senddata() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        try {

            params.put("file", new File(v_path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        OtherUtils.showToast("视频上传中请耐心等候...");
        showDownloadDialog();
        HttpUtils.getuploadFile(getActivity(), params, hanlder);
    }

    String videoHeight, videoWidth;
    private Dialog postDialog;
    private NumberProgressBar numberProgressBar;
    String v_path;

    /**
     * Builds the progress dialog once and reuses it on later calls. numberProgressBar exists only
     * after the first call, and the what=5 progress case relies on it. The dialog can't be
     * dismissed by touch or by the back key, only through its cancel row, which leads to onClick.
     */
    private void showDownloadDialog() {
        if (postDialog == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.numberprogressbar, null);
            numberProgressBar = (NumberProgressBar) v.findViewById(R.id.numberbar);
            LinearLayout quxiao = (LinearLayout) v.findViewById(R.id.quxiao);
            TextView title = (TextView) v.findViewById(R.id.title_pro);
            title.setText("上传中...");
            postDialog = new Dialog(mContext, R.style.loadDate_dialog);
            //设置点击外部不可取消
            postDialog.setCanceledOnTouchOutside(false);
            postDialog.setCancelable(false);
            postDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            quxiao.setOnClickListener(this);
            postDialog.show();
        } else {
            postDialog.show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            // Inflation, binding and the cover request run only while mContainer is null, so later
            // calls reuse the first view. With a null container the method returns null.
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_userfc, null);
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
                initView();

            }
            view = super.onCreateView(inflater, container, savedInstanceState);

        }

        return view;
    }

    /**
     * Asks the server for the user's current covers; the reply comes back as what=3.
     */
    private void initView() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getuserStyle(getActivity(), params, hanlder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.txt_pic, R.id.txt_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_pic:
                initImg();
                break;
            case R.id.txt_video:
                // Only video needs permissions. Code 4 must match the @PermissionGrant and
                // @PermissionDenied values and the proxy's switch.
                MPermissions.requestPermissions(this, 4, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions uses the proxy class to call the annotated method for this request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * requestCode必须要与上面的一致
     */
    @PermissionGrant(4)
    public void requestContactSuccess() {
        OtherUtils.showToast("提示：视频时间请限制在10秒内!");
        // The handler's cases 11 and 12 open the two sources named in this dialog.
        OtherUtils.showCameraDialog((Activity) mContext, hanlder, "本地视频", "视频拍摄");
    }

    @PermissionDenied(4)
    public void requestContactFailed() {
        OtherUtils.showToast("请到设置中打开相机和读写权限");
    }

    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1://视频上传完成，再上传封面图
                    videoid = (String) msg.obj;
                    pictype = 2;
                    // picPath is the thumbnail saved by saveFile; upimg returns at once when it is
                    // null.
                    upimg(picPath);
                    postDialog.dismiss();
                    break;
                case 3:
                    FCImgBean.DataBean bean = (FCImgBean.DataBean) msg.obj;
                    Glide.with(mContext).load(bean.getUserCoverImgUrl()).placeholder(R.mipmap.fengcai_pictu3x).into(imgShow);
                    Glide.with(mContext).load(bean.getVideoCoverImgUrl()).placeholder(R.mipmap.fengcai_shipin3x).into(img_showvideo);
                    break;
                case 5://上传进度
                    int val = (Integer) msg.obj;
                    numberProgressBar.setProgress(val);
                    break;
                case 11://本地视频
                    jumpVideo();
                    break;
                case 12://视频拍摄
                    recordVideo();
                    break;
                case 13:
                    senddata();
                    break;
                case 100://图片上传有结果
                    // pictype tells which flow the uploaded image belongs to; any other value
                    // drops the returned id.
                    if (pictype == 1) {
                        sendpic((String) msg.obj);
                    } else if (pictype == 2) {
                        sendVideo((String) msg.obj);
                    }
                    break;
            }
        }
    };
    String videoid;


    private void initImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // The picker asks for one picture, cropped to a rectangle of screen width by
        // screenHeight9, which is used for both the crop frame and the saved output.
        imagePicker.setMultiMode(false);//false 单选 true多选
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);//是否显示截图框
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//选Style.RECTANGLE表示截图矩形框
        imagePicker.setFocusWidth(MyApplicaton.screenWidth);
        imagePicker.setFocusHeight(MyApplicaton.screenHeight9);
        imagePicker.setOutPutX(MyApplicaton.screenWidth);
        imagePicker.setOutPutY(MyApplicaton.screenHeight9);
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Result", requestCode + "---" + resultCode);
        // RESULT_CODE_ITEMS is the picker's own result code; only the first chosen image is shown
        // and uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.i("path", images.size() + images.get(0).path);

                Glide.with(mContext).load(images.get(0).path).placeholder(R.mipmap.fengcai_shipin3x).into(imgShow);
                pictype = 1;
                upimg(images.get(0).path);

            } else {
                Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Both the recorder and the gallery return here, and the video's row is read from the
        // media store through the returned URI.
        if (requestCode == 0x0a && resultCode == Activity.RESULT_OK) {

            Uri uri = data.getData();
            String[] filePathColumns = {MediaStore.Video.VideoColumns.DATA};
            Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            long comprtime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
            // By the toast, the duration is taken as milliseconds, so 10000 means 10 s.
            if (comprtime > 10000) {
                OtherUtils.showToast("视频时间过长,请限制在10秒内!");
                cursor.close();
                return;
            }
            // Columns 1 to 3 are read by position in the provider's default column order, because
            // the query asks for no projection.
            v_path = cursor.getString(1);

            String time = cursor.getString(2);
            String size = cursor.getString(3);
            for (int i = 0; i < 9; i++) {
                Log.i("----->" + i, String.valueOf(cursor.getString(i)));
            }

            // The thumbnail is shown and saved as thumenail.png, so it can be uploaded after the
            // video.
            Bitmap bitmap = ImgeUtils.getBitmap(mContext, v_path);
            img_showvideo.setImageBitmap(bitmap);
            saveFile(bitmap, "thumenail");
            String resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
            // The first number goes to videoHeight and the second to videoWidth; for example,
            // "1280x720" gives a height of "1280" and a width of "720".
            String newresolution[] = resolution.split("x");
            Log.i("---", v_path);
            videoHeight = newresolution[0];
            videoWidth = newresolution[1];
            cursor.close();
            // The upload starts in the handler as what=13, after this method has returned.
            hanlder.sendEmptyMessage(13);

        }
    }

    String bitmapPath = null;
    String picPath;

    /**
     * Writes bm as a PNG into a bitmap folder at the root of external storage and stores the path
     * in picPath. Without mounted storage, picPath becomes null, which makes upimg skip the
     * upload.
     */
    public void saveFile(Bitmap bm, String fileName) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            // 保存到sd卡的根目录中
            bitmapPath = Environment.getExternalStorageDirectory() + "/bitmap/";
        } else if (!sdCardExist) {
            OtherUtils.showToast("SD卡不存在");
            picPath = null;
            return;
        }
        File dirFile = new File(bitmapPath);
        if (!dirFile.exists()) {
            // mkdir creates only this last folder; the storage root already exists when storage is
            // mounted.
            dirFile.mkdir();
        }
        picPath = bitmapPath + fileName + ".png";
        File myCaptureFile = new File(picPath);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            // PNG is lossless, so the quality value of 80 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one image file with the token. The reply arrives as what=100 with the new picture
     * id, and pictype decides where it goes.
     */
    private void upimg(String photoPath) {
        if (photoPath == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        try {
            params.put("pic", ".png", new File(photoPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        HttpUtils.getuploadImage(getActivity(), params, hanlder);
    }

    /**
     * Sends the picture id from the what=100 reply to the server together with the token.
     */
    private void sendpic(String obj) {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("picId", obj);
        HttpUtils.getupVideoPictureIde(getActivity(), params, hanlder);
    }

    /**
     * Cancel row of the progress dialog. It cancels every request on the shared HttpUtils client,
     * interrupting any that are running, and then closes the dialog.
     */
    @Override
    public void onClick(View v) {
        HttpUtils.client.cancelAllRequests(true);
        postDialog.dismiss();
    }
}
