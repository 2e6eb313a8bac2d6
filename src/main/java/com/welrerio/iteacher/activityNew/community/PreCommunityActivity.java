/*
 * Shows a preview of a titled post made of text, image and video items passed in the Intent, then
 * uploads its media and publishes it. The items are shown under a header holding the title.
 * Tapping the right-hand title-bar text uploads the video files first, if there are any. The
 * upload result comes back to the handler as message 2, which then uploads the images. The image
 * callback writes the returned ids into mCompanyList and sends message 1. Message 1 posts the list
 * as JSON with the title, deletes the local bitmap folder, closes the answer screens and posts a
 * refresh event.
 */
package com.welrerio.iteacher.activityNew.community;

import android.annotation.SuppressLint;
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
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.NumberProgressBar;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PreCommunityActivity extends BaseActivityNew {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView textRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //存图文数据集合
    private List<CompanyTextEditingBean> mList = new ArrayList<>();
    /**
     * Items taken from the Intent. They are shown in the preview and later overwritten in place
     * with copies that carry the uploaded ids. The publish request sends this list, so every id
     * must be set before message 1 runs.
     */
    private List<CompanyTextEditingBean> mCompanyList;
    //上传文件
    private NumberProgressBar videoProgressBar;
    /**
     * Both progress bars are only assigned when their dialog is first built. The show method must
     * therefore run before the upload call that receives the bar.
     */
    private NumberProgressBar picProgressBar;
    /**
     * Each dialog is created once and shown again on later uploads. Both are dismissed from the
     * upload callbacks or from their cancel button.
     */
    private Dialog downloadDialog;
    private Dialog picDialog;
    private PreQuestionAdapter preViewAdapter;
    private String title;
    private TextView headings;


    /**
     * Runs on the thread that created the activity. It also serves as the callback for the video
     * upload, which is why message 2 arrives here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Final step, reached either directly when there is no media or after the image
                // ids have been filled in.
                case 1:
                    //发布图文
                    RequestParams params = new RequestParams();
                    Gson g1 = new Gson();
                    LogUtils.i("发布------" + g1.toJson(mCompanyList));
                    params.put("pictures", g1.toJson(mCompanyList));
                    params.put("title", title);
                    // The response is not inspected. Any reply deletes the cached bitmaps under
                    // FileUtils.bitmapPath, finishes the activities registered through
                    // addAnswerActivity and posts the "PreAnswerRefreshData" string event.
                    HttpUtilsV213.addNewImageText(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            FileUtils.recursionDeleteFile(new File(FileUtils.bitmapPath));
                            ActivityCollector.finishAnswer();
                            EventBus.getDefault().post("PreAnswerRefreshData");
                        }
                    });

                    break;
                // msg.obj is cast to the list of uploaded file entries. getPicRetureId later pairs
                // those entries, in order, with the video items.
                case 2:
                    //获取文件id
                    downloadDialog.dismiss();
                    getPicRetureId((List<MultUploadFileBean.DataBean>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs before initCustomView, which iterates mCompanyList, so the extra must be present. If it
     * is missing, the list is null and that loop throws.
     */
    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
        mCompanyList = (List<CompanyTextEditingBean>) getIntent().getSerializableExtra("mCompanyTextEditingBean");
        title = getIntent().getStringExtra("title");
    }


    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        // Registering here is what lets ActivityCollector.finishAnswer close this screen after
        // publishing.
        ActivityCollector.addAnswerActivity(this);
        setXsContentView(R.layout.preanswer);
        ButterKnife.bind(this);
        textRight.setText("发布");
        txtTitle.setText("预览");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on the empty mList. The items are appended later in initCustomData,
        // after the header has been added.
        preViewAdapter = new PreQuestionAdapter(this, R.layout.item_preview, mList);
        recyclerView.setAdapter(preViewAdapter);
        preViewAdapter.openLoadAnimation(0);

        // Each text item is rebuilt with a new no-argument ExtBean, so any ext data it arrived
        // with is discarded before upload.
        for (int i = 0; i < mCompanyList.size(); i++) {
            if (mCompanyList.get(i).getType().equals("text")) {
                mCompanyList.set(i, new CompanyTextEditingBean("text", mCompanyList.get(i).getValue(), mCompanyList.get(i).getOriginalValue(), new CompanyTextEditingBean.ExtBean()));
            }

        }

        addhead();

    }

    private void addhead() {
        View view = getLayoutInflater().inflate(R.layout.head_community_preview, null);
        headings = (TextView) view.findViewById(R.id.title);
        headings.setText(title);
        preViewAdapter.addHeaderView(view);
    }

    /**
     * Appends the Intent items to the adapter once the view and header already exist.
     */
    @Override
    protected void initCustomData() {
        preViewAdapter.addData(mCompanyList);

    }

    @OnClick({ R.id.img_back,  R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_right:
                posteData();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses one of three paths: publish straight away, upload videos first, or upload images
     * only. If either helper returns null, the first test fails and the code falls through to the
     * upload branches.
     */
    private void posteData() {
        //获得图文得到集合
        //见过所有视频文件路径的集合
        List<String> videoList = DataToolsUtils.getListVideoSize(mCompanyList);
        List<String> picList = DataToolsUtils.getPicSize(mCompanyList);

        // Publishing without uploads needs both lists to be non-null and empty.
        if ((videoList != null) && (videoList.size() <= 0) && (picList != null) && (picList.size() <= 0)) {
            LogUtils.i("没有图片和视频");
            handler.sendEmptyMessage(1);
        } else if ((mCompanyList != null) && (mCompanyList.size() > 0)) {

            if ((videoList != null) && (videoList.size() > 0)) {
                RequestParams params = new RequestParams();

                for (int i = 0; i < videoList.size(); i++) {

                    // RequestParams.put throws FileNotFoundException for a missing path. The catch
                    // closes any dialog, shows a toast and abandons the whole upload, with no
                    // request sent.
                    try {
                        params.put("file" + "[" + i + "]", new File(videoList.get(i)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        OtherUtils.showToast("文件不存在");
                        return;
                    }
                    // Called on each iteration, but the dialog is only built on the first call.
                    // That must happen before the upload call below, so that videoProgressBar is
                    // set.
                    showDownloadDialog();
                }
                // Files go up as file[0], file[1], … in the order of videoList, and the handler
                // later receives message 2.
                HttpUtils.getMultUploadFile(this, params, handler, videoProgressBar);
            } else if ((picList != null) && (picList.size() > 0)) {
                //上传图片
                getPicRetureId(null);
            }
        }
    }

    /**
     * Uploads every image path and then assigns the returned ids to the items. mMultUploadFileList
     * is null when called from the images-only path. It is only read for video items, whose ids
     * come from the video upload.
     */
    private void getPicRetureId(final List<MultUploadFileBean.DataBean> mMultUploadFileList) {

        final List<String> picList = DataToolsUtils.getPicSize(mCompanyList);

        if (picList != null && picList.size() > 0) {

            RequestParams params = new RequestParams();
            for (int i = 0; i < picList.size(); i++) {

                try {
                    // The second argument passed to put is ".gif" for GIF paths and ".png" for
                    // everything else.
                    if (StringUtil.isGif(picList.get(i))) {
                        params.put("pic" + "[" + i + "]", ".gif", new File(picList.get(i)));
                    } else {
                        params.put("pic" + "[" + i + "]", ".png", new File(picList.get(i)));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    OtherUtils.showToast("文件不存在");
                    return;
                }
            }
            // The dialog has to be built before the upload so that picProgressBar is not null.
            showPicDialog();
            HttpUtils.getMultUploadImages(mContext, params, picProgressBar, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    List<MultUploadImagesBean.DataBean> mMultUploadImagesList = (List<MultUploadImagesBean.DataBean>) msg.obj;

                    // Image and video items each consume the next image id, and videos also
                    // consume the next file id. For [text, image, video, image], the image at
                    // position 1 gets image id 0. The video gets image id 1 and file id 0, and the
                    // image at position 3 gets image id 2.
                    int picIndex = 0;
                    int videoIndex = 0;
                    for (int i = 0; i < mCompanyList.size(); i++) {
                        if (mCompanyList.get(i).getType().equals("video") || (mCompanyList.get(i).getType().equals("image"))) {
                            if (mCompanyList.get(i).getType().equals("video")) {

                                // Only guards video items. Image items index mMultUploadImagesList
                                // without a check.
                                if ((mMultUploadImagesList != null) && (mMultUploadImagesList.size() > 0)) {
                                    mCompanyList.set(i, new CompanyTextEditingBean("video", mCompanyList.get(i).getValue(), mCompanyList.get(i).getOriginalValue(), new CompanyTextEditingBean.ExtBean(mMultUploadImagesList.get(picIndex).getId(), mMultUploadFileList.get(videoIndex).getId())));
                                    videoIndex++;
                                }
                            } else {

                                mCompanyList.set(i, new CompanyTextEditingBean(mCompanyList.get(i).getType(), mCompanyList.get(i).getValue(), mCompanyList.get(i).getOriginalValue(), new CompanyTextEditingBean.ExtBean(mMultUploadImagesList.get(picIndex).getId())));

                            }


                            picIndex++;
                        }
                    }
                    Gson g1 = new Gson();
                    LogUtils.i("图片------" + g1.toJson(mCompanyList));
                    picDialog.dismiss();

                    // Publishing starts only after all ids have been written into mCompanyList.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }


    /**
     * The dialog cannot be closed by an outside touch or the back key. Its cancel control is the
     * only way the user can dismiss it.
     */
    private void showDownloadDialog() {
        if (downloadDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.numberprogressbar, null);
            videoProgressBar = (NumberProgressBar) v.findViewById(R.id.numberbar);
            LinearLayout quxiao = (LinearLayout) v.findViewById(R.id.quxiao);
            TextView titlepro = (TextView) v.findViewById(R.id.title_pro);
            titlepro.setText("视频上传中...");
            downloadDialog = new Dialog(this, R.style.loadDate_dialog);
            // 设置点击屏幕Dialog不消失
            downloadDialog.setCanceledOnTouchOutside(false);
            // 设置点击返回键Dialog不消失
            downloadDialog.setCancelable(false);
            downloadDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This cancels every request on the shared HttpUtils client, not just this
                    // upload. No publish message is sent afterwards.
                    HttpUtils.client.cancelAllRequests(true);
                    downloadDialog.dismiss();

                }
            });

            downloadDialog.show();
        } else {
            downloadDialog.show();
        }

    }

    /**
     * Same construction as showDownloadDialog, but with the image-upload title and its own
     * progress bar.
     */
    private void showPicDialog() {
        if (picDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.numberprogressbar, null);
            picProgressBar = (NumberProgressBar) v.findViewById(R.id.numberbar);
            LinearLayout quxiao = (LinearLayout) v.findViewById(R.id.quxiao);
            TextView titlepro = (TextView) v.findViewById(R.id.title_pro);
            titlepro.setText("图文上传中...");
            picDialog = new Dialog(this, R.style.loadDate_dialog);
            // 设置点击屏幕Dialog不消失
            picDialog.setCanceledOnTouchOutside(false);
            // 设置点击返回键Dialog不消失
            picDialog.setCancelable(false);
            picDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
