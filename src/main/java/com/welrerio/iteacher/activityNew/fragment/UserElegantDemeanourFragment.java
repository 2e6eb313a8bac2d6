/*
 * Manages the user's showcase page: a grid of up to three pictures and one video with a cover
 * image, each uploaded to the server. Picture flow: the picker result fills imageItemList, a
 * background thread packs the files into RequestParams, and pictureHandler then drives the
 * multi-upload, the picture-id request and the reload through initCustomData. Video flow: the
 * picker result saves a thumbnail to picPath and uploads the file while a progress dialog shows,
 * and videoHandler then uploads the cover, sends the video id with its size, and displays the
 * returned cover URL. Both handlers hold fields shared across steps (videoId, picPath, videoWidth,
 * videoHeight), so each step relies on the one before having stored its value.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.nanchen.compresshelper.CompressHelper;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.ui.video.VideoGridActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.fragment.adapter.ImagePickerFCAdapter;
import com.welrerio.iteacher.bean.FCImgBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.FileUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.ImgeUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageLoader;
import com.welrerio.iteacher.view.NumberProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心——风采
 */
public class UserElegantDemeanourFragment extends BaseFragmentNew implements ImagePickerFCAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position value the adapter reports for the add slot; onItemClick treats any other value as
     * the index of an existing picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;//如果为-1代表是添加
    /**
     * Request code for the image picker; the video picker uses the literal 300.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_show_player)
    ImageView imgShowPlayer;
    @BindView(R.id.nothing_rl)
    RelativeLayout nothingRl;
    @BindView(R.id.img_show_video)
    ImageView imgShowVideo;
    private ImagePickerFCAdapter adapter;
    /**
     * Pictures picked for upload in the latest picker round; read by the upload thread and checked
     * again on message 2.
     */
    private ArrayList<ImageItem> imageItemList;//上传图片集合
    private Intent mIntent;
    /**
     * Backs the grid adapter; rebuilt from the server's thumbnails in initCustomData and shortened
     * on delete.
     */
    private ArrayList<ImageItem> selImageList;//从服务器拉取的图片列表
    /**
     * Caps the grid and the picker; with one picture already shown the picker allows 3 - 1 = 2
     * more.
     */
    private int maxImgCount = 3;//允许选择图片最大数
    /**
     * Server picture records in the same order as selImageList, so a grid position doubles as the
     * index for the picture id to delete.
     */
    private List<FCImgBean.DataBean.PicturesBean> picList;
    private ImageItem imageItemBean;
    /**
     * Set when the video upload answers (videoHandler case 1) and read later by sendVideoId.
     */
    private String videoId;//视频id
    /**
     * Local path of the thumbnail saved from the picked video; when it is null the video id is
     * sent without a cover.
     */
    private String picPath;//封面路径
    private String videoWidth;
    private String videoHeight;
    /**
     * Upload progress dialog, built once in showDownloadDialog and reused; bnp is its progress
     * bar.
     */
    private Dialog postDialog;
    private NumberProgressBar bnp;
    /**
     * Drives the picture chain on the main thread. Code 1 carries the RequestParams built
     * off-thread and starts the multi-upload with this same handler as callback; code 22 carries a
     * picture id to register; code 2 reloads the page when the last round actually picked
     * pictures.
     */
    private Handler pictureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    HttpUtils.getmultUploadImage(mContext, (RequestParams) msg.obj, pictureHandler);
                    break;
                case 2:
                    if (imageItemList != null && imageItemList.size() > 0){
                        initCustomData();
                    }
                    break;
                case 22:
                    //发送图片ID
                    String picId = (String) msg.obj;
                    sendPicture(picId);
                    break;
            }
        }
    };
    /**
     * Drives the video chain. Code 1 carries the uploaded video id, 5 an int progress value, 100
     * the cover picture id to send with the video id, and 15 the cover URL to display.
     */
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Stored before the next step because both upVideoImg's follow-up and
                    // sendVideoId read videoId from this field.
                    videoId = (String) msg.obj;
                    if (picPath != null) {
                        upVideoImg(picPath);
                    } else {
                        sendVideoId("");//没有截图时不带封面
                    }
                    // The dialog is dismissed once the file upload answers; the cover and id
                    // requests that follow run without it.
                    postDialog.dismiss();
                    break;
                case 5:
                    //更新进度
                    int progress = (int) msg.obj;
                    bnp.setProgress(progress);
                    break;
                case 100:
                    //发送视频ID
                    String picId = (String) msg.obj;
                    sendVideoId(picId);
                    break;
                case 15:
                    //视频封面
                    if (imgShowPlayer == null) {
                        break;
                    }
                    imgShowPlayer.setVisibility(View.VISIBLE);
                    nothingRl.setVisibility(View.GONE);
                    String imgUrl = (String) msg.obj;
                    // The placeholder stays visible until Glide has loaded the URL.
                    Glide.with(mContext).load(imgUrl).placeholder(R.mipmap.fengcai_shipin3x).into(imgShowVideo);
                    break;
            }
        }
    };


    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        // The layout must be set before binding so ButterKnife can find the views in
        // contentLayout.
        setXsContentView(R.layout.fragment_user_elegant_demeanour);
        unbinder = ButterKnife.bind(this, contentLayout);

        selImageList = new ArrayList<>();
        // The adapter starts on an empty list and is filled when initCustomData answers.
        adapter = new ImagePickerFCAdapter(mContext, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns, so the at most three pictures plus the add slot fit two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initCustomData() {
        // Fetches the current showcase; also used as the refresh after uploads and deletes.
        RequestParams requestParams = new RequestParams();
        HttpUtils.getuserStyle(mContext, requestParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply object is cast to FCImgBean.DataBean.
                FCImgBean.DataBean user = (FCImgBean.DataBean) msg.obj;
                // Returns early if the view was destroyed while the request was running.
                if (nothingRl == null) {
                    return;
                }



                // A non-blank video value switches from the empty placeholder to the cover image.
                if (StringUtil.isNotBlankAndEmpty(user.getVideo())) {
                    nothingRl.setVisibility(View.GONE);
                    imgShowPlayer.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(user.getVideoCoverImgUrl()).asBitmap().placeholder(R.mipmap.fengcai_shipin3x).into(imgShowVideo);
                } else {
                    nothingRl.setVisibility(View.VISIBLE);
                    imgShowPlayer.setVisibility(View.GONE);
                }

                // When the server returns no pictures the list is left as it was rather than
                // cleared.
                if (selImageList!=null){
                    picList = user.getPictures();
                    if (picList!=null && picList.size() >0){
                        selImageList.clear();
                        for (int i=0; i < picList.size(); i++){
                            imageItemBean = new ImageItem();
                            // Only the thumbnail URL is kept; the picture id stays in picList
                            // under the same index.
                            imageItemBean.path = picList.get(i).getThumbImgUrl();
                            selImageList.add(imageItemBean);
                        }
                        adapter.setImages(selImageList);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //*******************************点击事件*********************************************

    /**
     * 随机上传视频画面
     */
    @OnClick(R.id.img_show_video)
    public void onViewClicked() {
        // Opens the video picker; the result comes back in onActivityResult with request code 300.
        mIntent = new Intent(mContext, VideoGridActivity.class);
        mIntent.putExtra("videoSize",2);//视频大小兼容
        startActivityForResult(mIntent, 300);
    }


    /**
     * 点击选择或者删除图片
     */
    @Override
    public void onItemClick(View view, final int position) {
        // The picker is a shared singleton, so every option is set again before each launch.
        switch (position) {
            case IMAGE_ITEM_ADD:
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);                      //显示拍照按钮
                imagePicker.setCrop(false);                            //允许裁剪（单选才有效）
                imagePicker.setMultiMode(true);                    //选择模式
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素s
                imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
                // Limits the picker to the slots still free, so the grid never goes past
                // maxImgCount.
                imagePicker.setSelectLimit(maxImgCount - selImageList.size());              //选中数量限制
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            // Any real position asks for confirmation, then deletes that picture on the server by
            // its id.
            default:
                new AlertDialog(mContext).builder().setMsg("是否删除?")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RequestParams requestParams = new RequestParams();
                                // position indexes picList, which holds the same order as the
                                // grid.
                                requestParams.put("pictureId",picList.get(position).getId());
                                HttpUtils.getDeleteUserStyle(mContext, requestParams, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        // After the server answers, the page is reloaded and the
                                        // tapped entry is also removed locally so the grid changes
                                        // at once.
                                        initCustomData();

                                        selImageList.remove(position);
                                        adapter.setImages(selImageList);
                                        adapter.notifyDataSetChanged();

                                    }
                                });
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    /**
     * 上传图片
     */
    private void upPictureimg() {
        // Building the file params runs on a worker thread; the result is handed to pictureHandler
        // so the request starts on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestParams requestParams = new RequestParams();
                    for (int i = 0; i < imageItemList.size(); i++) {
                        File newFile = new File(imageItemList.get(i).path);
                        if (newFile.exists()) {
                            // Each file gets its own indexed key, e.g. two pictures become pic[0]
                            // and pic[1].
                            requestParams.put("pic[" + i + "]", ".png", newFile);
                        } else {
                            requestParams.put("pic[" + i + "]", ".png", new File(imageItemList.get(i).path));
                        }
                    }
                    // Message 1 carries the finished params; a FileNotFoundException below skips
                    // the upload without a message.
                    pictureHandler.sendMessage(pictureHandler.obtainMessage(1, requestParams));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 发送更新图片接口
     */
    private void sendPicture(String picId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("picId", picId);
        // The answer goes to pictureHandler, the same handler that started the upload chain.
        HttpUtils.getupVideoPictureIde(mContext, requestParams, pictureHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three result kinds are handled: a video picked from the gallery, a video just recorded,
        // and picked images.
        if (resultCode == VideoPicker.RESULT_CODE_ITEMS) {
            // Without data or with another request code the user only sees a "no data" toast.
            if (data != null && requestCode == 300) {
                ArrayList<VideoItem> list = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first returned video is used.
                VideoItem imageItem = list.get(0);
                // Gallery videos must be under 1024 * 1024 * 30 = 31,457,280 bytes.
                if (imageItem.size < 1024 * 1024 * 30) {
                    videoWidth = String.valueOf(imageItem.height);//这里进行宽高倒转
                    videoHeight = String.valueOf(imageItem.width);
                    Bitmap bitmap = ImgeUtils.getBitmap(mContext, imageItem.path);
                    // The frame taken from the video is saved as a file so it can be uploaded as
                    // the cover after the video.
                    picPath = FileUtils.saveFile(bitmap, "thumenail");
                    // Called after the thumbnail is saved, because the upload answer in
                    // videoHandler reads picPath to decide whether to send a cover.
                    postedVideo(imageItem.path);
                } else {
                    OtherUtils.showToast("该视频大于10MB");
                }
            } else {
                OtherUtils.showToast("没有数据");
            }
        } else if (resultCode == VideoPicker.RESULT_CODE_TAKE) {
            if (data != null && requestCode == 300) {
                ArrayList<VideoItem> list = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                VideoItem imageItem = list.get(0);
                if (imageItem.timeLong < 31000) {
                    videoWidth = String.valueOf(imageItem.height);//这里进行宽高倒转
                    videoHeight = String.valueOf(imageItem.width);
                    Bitmap bitmap = ImgeUtils.getBitmap(mContext, imageItem.path);
                    picPath = FileUtils.saveFile(bitmap, "thumenail");
                    postedVideo(imageItem.path);
                } else {
                    OtherUtils.showToast("视频时间过长,请限制在10秒内哦!");
                }
            } else {
                OtherUtils.showToast("没有数据");
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The selection is kept in a field so the worker thread and message 2 can read it.
                imageItemList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItemList != null && imageItemList.size() > 0){
                    //上传图片
                    upPictureimg();
                }
            }
        }
    }


    /**
     * 执行发布视频
     */
    private void postedVideo(String img) {
        RequestParams requestParams = new RequestParams();
        try {
            // On FileNotFoundException the request still goes out without the file part.
            requestParams.put("file", new File(img));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the request so its progress bar can take code 5 updates.
        showDownloadDialog();
        HttpUtils.getuploadFile(mContext, requestParams, videoHandler);
    }

    /**
     * 视频上传完成后上传视频画面
     */
    private void upVideoImg(String path) {
        // Runs only after the video upload answered; its reply continues in videoHandler.
        RequestParams requestParams = new RequestParams();
        File files = new File(path);
        //压缩一下图片
        File newFile = CompressHelper.getDefault(mContext).compressToFile(files);
        try {
            requestParams.put("pic", ".png", newFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtils.getuploadImage(mContext, requestParams, videoHandler);
    }

    /**
     * 发送视频ID
     */
    private void sendVideoId(String picId) {
        // Sends the video id together with the swapped width and height; an empty picId is sent
        // when there was no cover.
        RequestParams requestParams = new RequestParams();
        requestParams.put("picId", picId);
        requestParams.put("videoId", videoId);
        requestParams.put("videoWidth", videoWidth);
        requestParams.put("videoHeight", videoHeight);
        HttpUtils.getupVideoId(mContext, requestParams, videoHandler);
    }

    private void showDownloadDialog() {
        // The dialog and its views are built only once; later calls just show it again.
        if (postDialog == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.numberprogressbar, null);
            bnp = (NumberProgressBar) v.findViewById(R.id.numberbar);
            LinearLayout quxiao = (LinearLayout) v.findViewById(R.id.quxiao);
            TextView titlePro = (TextView) v.findViewById(R.id.title_pro);
            titlePro.setText("上传中...");
            postDialog = new Dialog(mContext, R.style.loadDate_dialog);
            postDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕不消失
            postDialog.setCancelable(false);// 设置点击返回键不消失
            postDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancels every request on the shared HTTP client, not only this upload, then
                    // closes the dialog.
                    HttpUtils.client.cancelAllRequests(true);
                    postDialog.dismiss();
                }
            });
            postDialog.show();
        } else {
            postDialog.show();
        }
    }
}
