/*
 * Builds and publishes an image-text post made of a title, body text, up to six images, an
 * optional topic label and an anonymity flag. Image selection goes through ImagePicker: the add
 * tile opens the grid picker, any other tile opens the preview, and onActivityResult merges the
 * results into selImageList, which the grid adapter also holds. Tapping send with images starts a
 * background thread that packs the files into RequestParams and posts them to the shared handler
 * with what 1. The handler uploads them using itself as the callback. A what 22 message carries
 * the picture string into sendData, and a what 3 message returns result 1 and closes the screen.
 * Without images, sendData runs at once with an empty string.
 */
package com.welrerio.iteacher.activity.posted;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.welrerio.iteacher.activity.posted.adapter.LabellingAdapter;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.adapter.picadapter.ImagePickerAdapter;
import com.welrerio.iteacher.bean.LabellingBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageLoader;
import com.welrerio.iteacher.view.XsEditTextWithCount;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布图文信息
 */

public class PostedImageTextActivity extends BaseActivityNew implements CompoundButton.OnCheckedChangeListener, LabellingAdapter.OnItemClickLitener, TextWatcher, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value for the add tile. onItemClick opens the picker for it and the preview for any
     * other position.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes are checked in onActivityResult together with the picker's result code, so
     * selection results and preview results are handled separately.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit)
    XsEditTextWithCount edit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.anim_layout)
    LinearLayout animLayout;
    @BindView(R.id.text_send)
    TextView textSend;
    @BindView(R.id.labelling_recyclerView)
    RecyclerView labellingRecyclerView; //标签
    @BindView(R.id.anonymity_cb)
    CheckBox anonymityCb; //匿名CheckBox
    @BindView(R.id.headings_et)
    EditText headingsEt; //标题 EditText

    private ImagePickerAdapter adapter;

    /**
     * The grid adapter is constructed with this list. Picker results are appended to it, preview
     * results replace its contents, and sendPic reads it from a worker thread.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    /**
     * Index of the checked label as a string from DataUtil. It is parsed to an int only when it is
     * not blank.
     */
    private String positionChecked;//单击的索引

    private List<LabellingBean.DataBean> mLabellingBeanList;
    private LabellingAdapter mLabellingAdapter;
    /**
     * Stays null until a label is tapped. Each tap resets it to "" before looking up the checked
     * label, and sendData sends it as topicId.
     */
    private String topicId; // 话题ID


    /**
     * Caps the grid adapter and sets how many more images the picker may return. With 2 already
     * selected, the limit is 6 − 2 = 4.
     */
    private int maxImgCount = 6;   //允许选择图片最大数
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there even for messages posted by the upload thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Passing this same handler means the upload's reply comes back through this
                    // switch.
                    HttpUtils.getmultUploadImage(PostedImageTextActivity.this, (RequestParams) msg.obj, handler);
                    break;
                case 22:
                    sendData((String) msg.obj);
                    break;
                case 3:
                    // Result code 1 tells the calling screen that the post was published.
                    Intent intent = new Intent(PostedImageTextActivity.this, MainActivityNew.class);
                    setResult(1, intent);
                    finish();
                    break;
            }
        }
    };
    /**
     * True while the anonymity box is checked. sendData turns true into isRealname "0" and false
     * into "1".
     */
    private boolean isRealname = false;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_posted_image_text);
        ButterKnife.bind(this);
        edit.setHint("请输入内容...");
        txtTitle.setText("图文");

        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Six columns per row for the image tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Typing in the title shows or hides animLayout in afterTextChanged.
        headingsEt.addTextChangedListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Topic labels scroll as one horizontal strip.
        labellingRecyclerView.setLayoutManager(linearLayoutManager);
        mLabellingAdapter = new LabellingAdapter(this);
        mLabellingAdapter.setOnItemClickLitener(this);
        labellingRecyclerView.setAdapter(mLabellingAdapter);

        anonymityCb.setOnCheckedChangeListener(this);


    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        HttpUtils.getTopicList(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mLabellingBeanList = (List<LabellingBean.DataBean>) msg.obj;
                // A null or empty topic list leaves the label adapter as it was.
                if (mLabellingBeanList != null && mLabellingBeanList.size() > 0) {
                    mLabellingAdapter.setList(mLabellingBeanList);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Cleared first, so when DataUtil reports no checked label the post goes out without a
        // topic.
        topicId = "";
        if (mLabellingBeanList != null && mLabellingBeanList.size() > 0) {
            positionChecked = DataUtil.getCheckPosition(mLabellingBeanList, position, mLabellingAdapter);
            if (StringUtil.isNotBlankAndEmpty(positionChecked)) {
                topicId = mLabellingBeanList.get(Integer.parseInt(positionChecked)).getId();
            }

        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.text_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                onBackPressed();
                break;
            case R.id.text_send: // 发布
                sendPic();
                break;
        }
    }

    /**
     * 上传图片 首先判断是否有图片
     */
    private void sendPic() {
        //首先判断有没有图片
        if (selImageList != null && selImageList.size() > 0) {
            // The files are packed on a worker thread, and its results go back to the main thread
            // only through handler messages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RequestParams params = new RequestParams();
                        // Keys run pic[0], pic[1] and so on in list order. The second argument to
                        // put is used as the file name: ".gif" for GIF paths and ".png" for
                        // everything else.
                        for (int i = 0; i < selImageList.size(); i++) {
                            File newFile = new File(selImageList.get(i).path);
                            if (StringUtil.isGif(selImageList.get(i).path)) {   // 显示是否是gif 返回bool值
                                if (newFile.exists()) {
                                    params.put("pic[" + i + "]", ".gif", newFile);    //pic 参数key
                                } else {
                                    params.put("pic[" + i + "]", ".gif", new File(selImageList.get(i).path));
                                }
                            } else {
                                if (newFile.exists()) {
                                    params.put("pic[" + i + "]", ".png", newFile);    //pic 参数key
                                } else {
                                    params.put("pic[" + i + "]", ".png", new File(selImageList.get(i).path));
                                }
                            }
                        }
                        // Lands in case 1 on the main thread, which starts the multipart upload.
                        handler.sendMessage(handler.obtainMessage(1, params));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // The toast is posted through the handler because this code is still on
                        // the worker thread when a file cannot be opened.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                OtherUtils.showToast("图片不存在，请重新选择");
                            }
                        });
                    }
                }
            }).start();

        } else { // 没有
            // With no images the post is sent straight away, and the empty string keeps the
            // pictures key out of the request.
            sendData("");
        }

    }

    /**
     * 发布
     *
     * @param pictures 上传图片成功 返回URL 拿到数据进行保存发送
     */
    private void sendData(String pictures) {

        RequestParams params = new RequestParams();
        // Body text comes from the counting edit view rather than from a plain EditText.
        params.put("contents", edit.getInputContent());
        if (isRealname) { // 匿名 0  非匿名 1
            params.put("isRealname", "0");
        } else {
            params.put("isRealname", "1");
        }
        params.put("title", headingsEt.getText().toString());// 标题
        params.put("topicId", topicId); //话题ID
        // Latitude and longitude are read from preferences and are empty strings when none are
        // stored.
        params.put("lat", PreferencesUtil.getPreferences("lat", ""));  // 纬度
        params.put("lng", PreferencesUtil.getPreferences("lng", "")); // 经度
        // TextUtils.isEmpty is true for both null and "", so pictures is only sent after a
        // successful upload.
        if (!TextUtils.isEmpty(pictures)) { // 如果有图片
            params.put("pictures", pictures);
        }
        // The reply comes back through the shared handler, where what 3 closes the screen.
        HttpUtils.getaddNewImageText(this, params, handler);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);                      //显示拍照按钮
                imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
                // Multi-select mode is on, so crop, focus and output settings only matter if
                // single-select is used.
                imagePicker.setMultiMode(true);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(1000);
                imagePicker.setOutPutY(1000);
                imagePicker.setSelectLimit(maxImgCount - selImageList.size());

                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's current images and the tapped position, and
                // it returns the edited list with RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Grid selections arrive with RESULT_CODE_ITEMS and are appended to the current images.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Preview results replace the whole list, so images deleted in the preview are
                    // also dropped here.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // animLayout is shown while the title holds non-blank text and hidden otherwise.
        if (StringUtil.isNotBlankAndEmpty(s.toString())) {
            DataUtil.getIsVisGoneAnim(animLayout, View.VISIBLE);
        } else {
            DataUtil.getIsVisGoneAnim(animLayout, View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isRealname = isChecked;
        if (isChecked) { // 匿名
            edit.setHint("请输入内容... 已匿名");
        } else {
            edit.setHint("请输入内容... ");
        }
    }

    @Override
    public void onBackPressed() {
        //判断是否弹出Dialog
        if (selImageList != null && selImageList.size() > 0) {
            new AlertDialog(PostedImageTextActivity.this).builder()
                    .setMsg("是否放弃本次发布?")
                    .setPositiveButton("确认", new View.OnClickListener() {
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


    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus from the edit view each time the screen resumes.
        edit.clearFocus();
    }


}
