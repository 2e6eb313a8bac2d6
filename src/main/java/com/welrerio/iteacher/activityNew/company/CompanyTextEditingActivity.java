/*
 * Lets the user build an ordered list of text and image blocks for a company introduction, reorder
 * or delete them, and submit the list. initCustomView wires a drag-enabled RecyclerView adapter
 * over mList, and initCustomData seeds it from the serialized "bean" extra. New blocks come back
 * through onActivityResult, from the image picker (request 100) or TextEditingActivity (request
 * 10). On save, sendPic uploads each image still lacking a picture id and writes the returned ids
 * into those same items. Once every reply of the current round has arrived, handler posts the
 * whole list as JSON and finishes with result 1.
 */
package com.welrerio.iteacher.activityNew.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.company.adapter.CompanyTextEditingAdapter;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.activityNew.company.fragment.bean.CompanyIntroductionBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司介绍编辑页面
 */
public class CompanyTextEditingActivity extends BaseActivityNew implements CompanyTextEditingAdapter.ItemDeleteCallback, OnItemDragListener {
    /**
     * Its data list, as left after drags and deletes, is the exact list that gets uploaded and
     * submitted on save.
     */
    private CompanyTextEditingAdapter mAdapter;
    private Intent mIntent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Handed to the adapter as its data, so it starts empty and only fills through adapter.addData
     * in initCustomData and onActivityResult.
     */
    private List<CompanyTextEditingBean> mList = new ArrayList<>();
    /**
     * Introduction passed in by the caller; when the extra is absent this is null and the list
     * simply starts empty.
     */
    private CompanyIntroductionBean.DataBean bean;
    @BindView(R.id.txt_right)
    TextView txtRight;

    @Override
    protected void settingInfo() {
        supportFullScreen = true;
        isWindowStatusBarTransparent = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_company_text_editing);
        ButterKnife.bind(this);
        bean = (CompanyIntroductionBean.DataBean) getIntent().getSerializableExtra("bean");
        txtTitle.setText("公司介绍");
        txtRight.setText("保存");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyTextEditingAdapter(mList);
        // The swipe/drag callback is built on the adapter and the helper attached to the list
        // before enableDragItem, which needs that helper to start item drags.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemDeleteCallback(this);//图片，文字删除
        //添加数据为空显示的布局
        View view = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(view);
        //添加表尾
        View viewFooter = LayoutInflater.from(mContext)
                .inflate(R.layout.activity_company_text_editing_footer, null);
        mAdapter.addFooterView(viewFooter);
    }

    @Override
    protected void initCustomData() {
        if (bean != null) {
            List<CompanyIntroductionBean.DataBean.IntroductionBean> introductionList = bean.getIntroduction();
            if (introductionList != null && introductionList.size() > 0) {
                List<CompanyTextEditingBean> CompanyTextEditingList = new ArrayList<>();
                for (int i = 0; i < introductionList.size(); i++) {
                    // Image entries keep their server picture id, so sendPic counts them as
                    // already uploaded; entries whose type is neither image nor text are dropped.
                    if (introductionList.get(i).getType().equals("image")) {
                        CompanyTextEditingList.add(new CompanyTextEditingBean("image", introductionList.get(i).getValue(), new CompanyTextEditingBean.ExtBean(introductionList.get(i).getExt().getPictureId())));
                    } else if (introductionList.get(i).getType().equals("text")) {
                        CompanyTextEditingList.add(new CompanyTextEditingBean("text", introductionList.get(i).getValue(), new CompanyTextEditingBean.ExtBean("")));
                    }
                }
                // Added in one call after the loop, so the converted entries keep their original
                // order.
                mAdapter.addData(CompanyTextEditingList);
            }
        }
    }


    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        mAdapter.getData();
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @OnClick({R.id.img_back, R.id.txt_right, R.id.iv_image, R.id.iv_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_right:
                // Stores the adapter's own list in the field, so the ids that upload callbacks
                // write into its items are what handler later serializes.
                dataList = mAdapter.getData();
                sendPic(dataList);
                break;
            case R.id.iv_image:
                // The shared picker is reconfigured on every tap: multi-select up to 6 with
                // cropping off; the chosen items return under request code 100.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                imagePicker.setCrop(false);        //不进行裁剪
                imagePicker.setMultiMode(true);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
                imagePicker.setSelectLimit(6);
                //打开选择,本次允许选择的数量
                Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent1, 100);
                break;
            case R.id.iv_text:
                // Request code 10 is matched in onActivityResult; TextEditingActivity answers with
                // result code 10 and a "content" extra.
                mIntent = new Intent(mContext, TextEditingActivity.class);
                startActivityForResult(mIntent, 10);
                break;
        }
    }

    /**
     * The list being saved; read by handler when it builds the JSON after the uploads finish.
     */
    List<CompanyTextEditingBean> dataList;
    /**
     * Number of uploads the current save round waits for, taken from DataUtil.getPicSize.
     */
    private int noIdSize = 0;

    /**
     * @action 上传还没有图片id的图片，全部完成后提交列表
     */
    private void sendPic(final List<CompanyTextEditingBean> dataList) {
        // Both counters are reset on every save. Completion is reached only when forISize climbs
        // to noIdSize; replies to an earlier save carry an older round and are ignored.
        for (CompanyTextEditingBean item : dataList) {
            // Every pending image is checked before anything is sent, so one unreadable file
            // aborts with a toast before any request starts and before saveRound changes.
            if ((item.getType().equals("image") || item.getType().equals("gif"))
                    && !StringUtil.isNotBlankAndEmpty(item.getExt().getPictureId())
                    && !new File(item.getValue()).canRead()) {
                OtherUtils.showToast("图片文件无法读取");
                return;
            }
        }
        noIdSize = 0;
        forISize = 0;
        // Example: tapping save twice gives rounds 1 and 2; a late reply from round 1 then sees 1
        // != 2 and returns without touching forISize.
        final int round = ++saveRound;
        noIdSize = DataUtil.getPicSize(dataList);
        // With nothing to upload, the list is submitted at once through the same message the last
        // upload reply would send.
        if (noIdSize == 0) {
            handler.sendEmptyMessage(1);
        } else {
            // Starts one upload per image or gif item with no picture id, so completion relies on
            // getPicSize returning that same count.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getType().equals("image") || dataList.get(i).getType().equals("gif")) {
                    if (!StringUtil.isNotBlankAndEmpty(dataList.get(i).getExt().getPictureId())) {
                        RequestParams params = new RequestParams();
                        try {
                            // The second argument is the part's file name, so gifs go up as ".gif"
                            // and every other image as ".png".
                            if (StringUtil.isGif(dataList.get(i).getValue())) {
                                params.put("pic", ".gif", new File(dataList.get(i).getValue()));
                            } else {
                                params.put("pic", ".png", new File(dataList.get(i).getValue()));
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Captured index so each reply writes its id into the item it uploaded,
                        // whatever order the replies arrive in.
                        int finalI = i;
                        HttpUtils.getuploadImage(mContext, params, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (round != saveRound) {
                                    return;
                                }
                                String pictureId = (String) msg.obj;
                                // A blank reply leaves the item's id empty but still counts below,
                                // so the list is submitted even then.
                                if (StringUtil.isNotBlankAndEmpty(pictureId)) {
                                    dataList.get(finalI).getExt().setPictureId(pictureId);
                                }
                                forISize++;
                                try {
                                    // Example: two pending images give noIdSize 2; the first reply
                                    // moves forISize to 1, the second to 2, and only then message
                                    // 1 is sent.
                                    if (noIdSize == forISize) {
                                        handler.sendEmptyMessage(1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Replies received so far in the current round; compared against noIdSize.
     */
    private int forISize = 0;
    /**
     * Incremented on each save that passes the readability check; replies carrying a different
     * round are ignored.
     */
    private int saveRound = 0;
    //编辑界面返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<CompanyTextEditingBean> mListBack = new ArrayList<>();
        if (requestCode == 100 ) {
            // Only a picker result carrying items is used; each path is added as an image with an
            // empty id, so it is uploaded on the next save.
            if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {//返回的图片集合
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    mListBack.add(new CompanyTextEditingBean("image", images.get(i).path, new CompanyTextEditingBean.ExtBean("")));
                }
                mAdapter.addData(mListBack);
            }
        } else if (requestCode == 10 ) {
            //文字编辑后返回的内容
            try {
                // resultCode is not checked here: when the editor closes by back, data is null,
                // the NullPointerException is caught, and nothing is added.
                mListBack.add(new CompanyTextEditingBean("text", data.getStringExtra("content"), new CompanyTextEditingBean.ExtBean("")));
                mAdapter.addData(mListBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @action 提交公司介绍列表
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled; both the direct path and the last upload reply send it.
            switch (msg.what) {
                case 1:
                    Gson mGson = new Gson();
                    LogUtils.i(mGson.toJson(dataList));
                    RequestParams params = new RequestParams();
                    params.put("pictures", mGson.toJson(dataList));
                    HttpUtils.getUploadCompanyStyleList(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // The reply's content is not inspected; any reply ends the screen with
                            // result 1.
                            setResult(1);
                            finish();
                        }
                    });
                    break;
            }
        }
    };

    //删除回调
    @Override
    public void onItemIvTextDeleteClicked(int position, CompanyTextEditingBean item) {
        // Removal is by adapter position alone; the item argument is not used.
        mAdapter.remove(position);
    }


    @Override
    public void onItemIvImgDeleteClicked(int position, CompanyTextEditingBean item) {
        // Same handling as text: the image block is dropped by position, and an id it may carry is
        // simply not included in the next save.
        mAdapter.remove(position);
    }


}
