/*
 * Builds a post from up to six images shown in a two-column grid, where each image can be
 * replaced, captioned or removed, and then sends the post to the server. `position` and
 * `isAddOrSing` record the user's choice in `onItemClick`, because the picker's answer only comes
 * back later in `onActivityResult`. On send, a background thread packs the image files into
 * request params and hands them to the handler as message 1, which starts the upload with the same
 * handler. A message 22 carries a string to `sendData`, and a message 3 ends the activity with
 * result 1.
 */
package com.welrerio.iteacher.activity.posted;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.ui.image.ImagePreviewDelActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.posted.adapter.ImageSlidePickerAdapter;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.utils.ActionSheetDialog;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class PostedSlideActivity extends BaseActivityNew implements ImageSlidePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * 图片最大数量限制
     */
    private int maxImgCount = 6;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * recyclerView  添加图标
     */
    public static final int IMAGE_ITEM_ADD = -1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is built on this list, so every change here is followed by `setImages` or a
     * notify call to refresh the grid.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImageSlidePickerAdapter adapter;
    /**
     * Index of the last tapped image, read again by the replace, caption and delete callbacks and
     * by `onActivityResult`.
     */
    private int position;
    /**
     * True means picked images are appended; false means the first picked image replaces the one
     * at `position`.
     */
    private boolean isAddOrSing = true;

    /**
     * Runs on the thread that created it, so message 1 starts the upload from here even though its
     * params were built on a worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    /**上传图片*/
                    HttpUtils.getmultSlideUploadImage(selImageList, PostedSlideActivity.this, (RequestParams) msg.obj, handler);
                    break;
                case 22:
                    /**发送数据*/
                    sendData((String) msg.obj);
                    break;
                case 3:
                    /**发布成功*/
                    Intent intent = new Intent(PostedSlideActivity.this, MainActivityNew.class);
                    // Hands result code 1, with an intent naming `MainActivityNew`, back to the
                    // activity that started this one before closing.
                    setResult(1, intent);
                    finish();
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true; //状态栏透明
        supportFullScreen = true; //全屏显示
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_posted_slide);
        ButterKnife.bind(this);

        // Created before the adapter because the adapter is built around this list instance.
        selImageList= new ArrayList<>();
        adapter=new ImageSlidePickerAdapter(this,selImageList,maxImgCount);
        adapter.setOnItemClickListener(this);

        // Two columns; fixed size is set because item changes do not resize the view itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initCustomData() {
    }


    @Override
    public void onItemClick(View view, final int position, final TextView itemTv) {
        // Stored before branching so that both the add path and the action-sheet callbacks see the
        // tapped index.
        this.position = position;
        switch (position) {
            case IMAGE_ITEM_ADD:
                isAddOrSing = true;
                // Passing true turns on multi-select, so several new images can be appended in one
                // pick.
                startImageGridActivity(true);
                break;
            default:
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("重新上传", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Replace path: multi-select is off and the single result
                                        // overwrites the image at `position`.
                                        isAddOrSing = false;
                                        startImageGridActivity(false);
                                    }
                                })
                        .addSheetItem("添加描述", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        new DialogUtil(PostedSlideActivity.this);
                                        DialogUtil.showEditDialog(PostedSlideActivity.this,itemTv.getText()
                                                .toString());
                                        DialogUtil.setOKCallback(new DialogUtil.OKCallback() {
                                            @Override
                                            public void onOKClicked(String textContent) {
                                                // A blank or empty caption is ignored, so the
                                                // existing text stays and the item is not redrawn.
                                                if (StringUtil.isNotBlankAndEmpty(textContent)) {
                                                    selImageList.get(position).setContents(textContent);
                                                    adapter.notifyItemChanged(position);
                                                }
                                            }
                                        });
                                    }
                                })
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // 打开删除图片界面
                                        Intent intentPreview = new Intent(PostedSlideActivity.this, ImagePreviewDelActivity.class);
                                        // The preview screen receives the whole list plus the
                                        // tapped index; its edited list comes back with
                                        // `RESULT_CODE_BACK` under `REQUEST_CODE_PREVIEW`.
                                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                                    }

                                }).show();
                break;
        }
    }

    /**
     * 显示选择图片的界面
     */
    private void startImageGridActivity(boolean isSingMode) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setCrop(false);                        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(isSingMode);    //是否是多选模式
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        // Computed from the current count each time, so repeated adds can never push the total
        // past `maxImgCount`.
        imagePicker.setSelectLimit(maxImgCount - selImageList.size()); //选中数量限制
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images =(ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if(isAddOrSing) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }else{
                        // Only the first returned item is used, because replace mode is
                        // single-select.
                        selImageList.set(position,images.get(0));
                        adapter.setImages(selImageList);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images =(ArrayList<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                        // Clearing before `addAll` makes the returned list the whole truth, so
                        // images deleted in the preview disappear here too.
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.text_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                /**返回动作 判断是否 放弃 编辑*/
                onBackPressed();
                break;
            case R.id.text_send:
                /**发送图文*/
                sendPic();
                break;
        }
    }

    private void sendPic() {
        /**调用 上传图片 的接口*/
        if (selImageList != null && selImageList.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RequestParams params = new RequestParams();
                        // Params are keyed `pic[0]`, `pic[1]` and so on, in list order, which
                        // keeps the server-side order the same as the grid order.
                        for (int i = 0; i < selImageList.size(); i++) {
                            File newFile = new File(selImageList.get(i).path);
                            if (newFile.exists()) {
                                params.put("pic[" + i + "]", ".png", newFile);
                            } else {
                                params.put("pic[" + i + "]", ".png", new File(selImageList.get(i).path));
                            }

                        }
                        handler.sendMessage(handler.obtainMessage(1, params));

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                OtherUtils.showToast("图片不存在，请重新选择");
                            }
                        });
                    }
                }
            }).start();
        } else {
            sendData("");
        }
    }

    /**
     * 给服务器发送图文消息
     */
    private void sendData(String obj) {

        RequestParams params = new RequestParams();
        params.put("type", "2");
        // The pictures field is sent only when the upload returned a non-empty string.
        if (!TextUtils.isEmpty(obj)) {
            params.put("pictures", obj);
        }
        // Coordinates come from stored preferences and default to empty strings when none were
        // saved.
        params.put("lat", PreferencesUtil.getPreferences("lat", ""));
        params.put("lng", PreferencesUtil.getPreferences("lng", ""));

        HttpUtils.getaddNewImageText(this, params, handler);


    }


    @Override
    public void onBackPressed() {
        /**如果已选择图片 是否放弃发布信息*/
        if (selImageList != null && selImageList.size() > 0) {
            new AlertDialog(this).builder()
                    .setMsg("是否放弃本次发布?").setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }
}
