/*
 * Previews an edited answer and publishes it. Before publishing it uploads any local videos, then
 * the images, and rewrites each item's ext with the ids the server returns. settingInfo reads the
 * content list, question id, source and onlooker option from the Intent. The shared handler ties
 * the steps together: message 2 carries the video upload result on to the image upload, and
 * message 1 sends the final answer. Success deletes the photo cache, closes the activities
 * registered through ActivityCollector and posts "PreAnswerRefreshData" on EventBus.
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.activityNew.company.bean.MultUploadImagesBean;
import com.welrerio.iteacher.activityNew.question.adapter.PreQuestionAdapter;
import com.welrerio.iteacher.activityNew.question.utils.DataToolsUtils;
import com.welrerio.iteacher.bean.MultUploadFileBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.FileUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.NumberProgressBar;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/*
答题预览页面
 */
public class PreAnswerActivity extends BaseActivityNew {
    /**
     * The adapter's backing list. It is filled in initCustomData from mCompanyList.
     */
    private List<CompanyTextEditingBean> mList = new ArrayList<>();//预览列表数据
    private PreQuestionAdapter preViewAdapter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView textRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The content passed in by the editor. Its items are rewritten in place with upload ids, and
     * it is serialized as the "contents" parameter.
     */
    private List<CompanyTextEditingBean> mCompanyList;
    private String deatilsId;
    private NumberProgressBar videoProgressBar;
    private Dialog videoDialog;

    private Dialog picDialog;
    private NumberProgressBar picProgressBar;
    private String source;
    private String isonlooker;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
        // Every extra read here is used later without a null check: the list in initCustomView,
        // source in addFooter and when publishing, and isonlooker when publishing.
        mCompanyList = (List<CompanyTextEditingBean>) this.getIntent().getSerializableExtra("mAnswerTextEditingBean");
        deatilsId = this.getIntent().getStringExtra("threads_details_id");
        source = this.getIntent().getStringExtra("original");
        isonlooker = this.getIntent().getStringExtra("aftertheadoption");
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        //加入管理队列
        ActivityCollector.addAnswerActivity(this);
        // Registering this activity lets ActivityCollector.finishAnswer close it together with the
        // other answer screens after publishing.
        setXsContentView(R.layout.preanswer);
        ButterKnife.bind(this);
        textRight.setText("发布");
        txtTitle.setText("预览");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        preViewAdapter = new PreQuestionAdapter(this, R.layout.item_preview, mList);
        recyclerView.setAdapter(preViewAdapter);
        preViewAdapter.openLoadAnimation(0);

        addFooter();
        //文本项重建为空扩展信息
        for (int i = 0; i < mCompanyList.size(); i++) {
            // Text items get a fresh empty ExtBean, so any ext data they carried from the editor
            // is dropped before the list is shown and serialized.
            if (mCompanyList.get(i).getType().equals("text")) {
                mCompanyList.set(i, new CompanyTextEditingBean("text", mCompanyList.get(i).getValue(), mCompanyList.get(i).getOriginalValue(), new CompanyTextEditingBean.ExtBean()));
            }
        }
    }

    //添加尾部
    private void addFooter() {
        View view = getLayoutInflater().inflate(R.layout.preview_answer_footer, null);
        TextView originality = (TextView) view.findViewById(R.id.originality);
        originality.setText("原创编辑，转载请注明: " + PreferencesUtil.getPreferences("nickname", ""));
        // The attribution line is shown for "原创" and hidden for "转载". Any other value keeps the
        // layout's default visibility.
        if (source.equals("原创")) {
            originality.setVisibility(View.VISIBLE);
        } else if (source.equals("转载")) {
            originality.setVisibility(View.GONE);
        }
        preViewAdapter.addFooterView(view);
    }

    @Override
    protected void initCustomData() {
        // Adds the prepared content to the preview. This runs after initCustomView has rebuilt the
        // text items.
        preViewAdapter.addData(mCompanyList);
    }

    @OnClick({R.id.img_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.txt_right://发布消息
                posteData();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Final publish. "1元围观" maps to isonlooker 1 and "公开" to 0. "原创" maps to source 1
                // and "转载" to 2. Any other value leaves that parameter unset.
                case 1:
                    RequestParams param = new RequestParams();
                    param.put("questionId", deatilsId);
                    if (isonlooker.equals("1元围观")) {
                        param.put("isonlooker", "1");
                    } else if (isonlooker.equals("公开")) {
                        param.put("isonlooker", "0");
                    }
                    if (source.equals("原创")) {
                        param.put("source", "1");
                    } else if (source.equals("转载")) {
                        param.put("source", "2");
                    }
                    Gson mCompanyListGson = new Gson();
                    LogUtils.i("发布------" + mCompanyListGson.toJson(mCompanyList));
                    // By this point mCompanyList holds the uploaded ids in each media item's ext,
                    // so the server receives ids together with the local values.
                    param.put("contents", mCompanyListGson.toJson(mCompanyList));
                    HttpUtils.postAnswerurl(mContext, param, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            //清空拍照的图片文件
                            FileUtils.recursionDeleteFile(new File(FileUtils.bitmapPath));
                            // Closes every activity registered with addAnswerActivity, including
                            // this one.
                            ActivityCollector.finishAnswer();
                            //通知刷新数据
                            EventBus.getDefault().post("PreAnswerRefreshData");

                        }
                    });
                    break;
                case 2://视频回调
                    videoDialog.dismiss();
                    //视频文本
                    List<MultUploadFileBean.DataBean> mMultUploadFileList = (List<MultUploadFileBean.DataBean>) msg.obj;
                    // Passes the uploaded video ids on, so the image step can pair each video item
                    // with its video id.
                    getPicRetureId(mMultUploadFileList);
                    break;


            }
        }
    };

    //发布
    private void posteData() {
        // Collects the local video paths and picture paths from the content, and uses them to
        // choose among the three publish paths.
        List<String> listVideoSize = DataToolsUtils.getListVideoSize(mCompanyList);
        List<String> picSize = DataToolsUtils.getPicSize(mCompanyList);//遍历单图片集合

        // With no videos and no pictures, the answer is published at once with no upload dialog.
        if (listVideoSize != null && listVideoSize.size() <= 0 && picSize != null && picSize.size() <= 0) {
            LogUtils.i("没有图片和视频");
            handler.sendEmptyMessage(1);
        } else {
            if (mCompanyList != null && mCompanyList.size() > 0) {
                if (listVideoSize != null && listVideoSize.size() > 0) {
                    RequestParams params = new RequestParams();
                    for (int i = 0; i < listVideoSize.size(); i++) {
                        try {
                            // Each video is sent as file[0], file[1] and so on. A file that fails
                            // here is logged and skipped.
                            params.put("file[" + i + "]", new File(listVideoSize.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showDownloadDialog();
                    }
                    // The result of this upload is handled by the shared handler as message 2
                    // ("视频回调").
                    HttpUtils.getMultUploadFile(PreAnswerActivity.this, params, handler, videoProgressBar);
                } else if (picSize != null && picSize.size() > 0) {
                    // Pictures without videos: no video ids exist, so null is passed.
                    getPicRetureId(null);
                }
            }
        }
    }
    //    视频上传进度对话框
    private void showDownloadDialog() {
        // The dialog is built once and reused. It cannot be dismissed by touch or back, only by
        // its cancel button.
        if (videoDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.numberprogressbar, null);
            videoProgressBar = (NumberProgressBar) v.findViewById(R.id.numberbar);
            LinearLayout quxiao = (LinearLayout) v.findViewById(R.id.quxiao);
            TextView title = (TextView) v.findViewById(R.id.title_pro);
            title.setText("视频上传中...");
            videoDialog = new Dialog(this, R.style.loadDate_dialog);
            videoDialog.setCanceledOnTouchOutside(false);
            videoDialog.setCancelable(false);
            videoDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling aborts every request on the shared HttpUtils client, not only
                    // this upload.
                    HttpUtils.client.cancelAllRequests(true);
                    videoDialog.dismiss();
                }
            });
            videoDialog.show();
        } else {
            videoDialog.show();
        }
    }

    //图片上传
    private void getPicRetureId(List<MultUploadFileBean.DataBean> mMultUploadFileList) {
        // If this list is empty, no upload starts and message 1 is never sent from here.
        List<String> picSize = DataToolsUtils.getPicSize(mCompanyList);//遍历多个图片集合
        if (picSize != null && picSize.size() > 0) {
            RequestParams params1 = new RequestParams();
            for (int i = 0; i < picSize.size(); i++) {
                try {
                    if (StringUtil.isGif(picSize.get(i))) {
                        // Each picture is sent as pic[i] with ".gif" or ".png", depending on
                        // StringUtil.isGif.
                        params1.put("pic[" + i + "]", ".gif", new File(picSize.get(i)));
                    } else {
                        params1.put("pic[" + i + "]", ".png", new File(picSize.get(i)));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Shown first because it creates picProgressBar, which the next call receives.
            showPicDialog();
            HttpUtils.getMultUploadImages(PreAnswerActivity.this, params1, picProgressBar, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    List<MultUploadImagesBean.DataBean> mMultUploadImagesList = (List<MultUploadImagesBean.DataBean>) msg.obj;
                    // picIndex moves forward for each image and video item, and videoIndex only
                    // for video items. So the returned image ids must follow the order of those
                    // items. For example, [text, image, video, image] takes image ids 0, 1 and 2,
                    // and the video also takes video id 0.
                    int picIndex = 0;
                    int videoIndex = 0;
                    for (int i = 0; i < mCompanyList.size(); i++) {
                        if (mCompanyList.get(i).getType().equals("video") || mCompanyList.get(i).getType().equals("image")) {
                            if (mCompanyList.get(i).getType().equals("video")) {
                                // A video item is only updated when image ids came back. picIndex
                                // still moves forward even when it is skipped.
                                if (mMultUploadImagesList != null && mMultUploadImagesList.size() > 0) {

                                    mCompanyList.set(i, new CompanyTextEditingBean("video",
                                            mCompanyList.get(i).getValue(),
                                            mCompanyList.get(i).getOriginalValue(),
                                            new CompanyTextEditingBean.ExtBean(
                                                    mMultUploadImagesList.get(picIndex).getId(),
                                                    mMultUploadFileList.get(videoIndex).getId())));
                                    videoIndex++;
                                }
                            } else {
                                // Image items keep their type and values, and their ext gets only
                                // the image id at picIndex.
                                mCompanyList.set(i, new CompanyTextEditingBean(mCompanyList.get(i).getType(),
                                        mCompanyList.get(i).getValue(),
                                        mCompanyList.get(i).getOriginalValue(),
                                        new CompanyTextEditingBean.ExtBean(
                                                mMultUploadImagesList.get(picIndex).getId())));
                            }
                            picIndex++;
                        }
                    }
                    Gson g1 = new Gson();
                    LogUtils.i("图片------" + g1.toJson(mCompanyList));
                    picDialog.dismiss();
                    // The list now carries the server ids, so message 1 publishes it.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }
    //    图片上传进度对话框
    private void showPicDialog() {
        // Built once like the video dialog, with its own title and progress bar.
        if (picDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.numberprogressbar, null);
            picProgressBar = (NumberProgressBar) v.findViewById(R.id.numberbar);
            LinearLayout quxiao = (LinearLayout) v.findViewById(R.id.quxiao);
            TextView title = (TextView) v.findViewById(R.id.title_pro);
            title.setText("图文上传中...");
            picDialog = new Dialog(this, R.style.loadDate_dialog);
            picDialog.setCanceledOnTouchOutside(false);
            picDialog.setCancelable(false);
            picDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Like the video dialog, this cancels every request on the shared client.
                    HttpUtils.client.cancelAllRequests(true);
                    picDialog.dismiss();
                }
            });
            picDialog.show();
        } else {
            picDialog.show();
        }
    }

}
