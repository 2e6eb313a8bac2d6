/*
 * Publishes one picked video with a required title and an optional topic tag. On create it reads
 * the video from the "videos" extra, shows it both plain and blurred, loads the topic list for the
 * tag row, and starts `run()` to make a thumbnail file whose path goes into `picPath`. Sending
 * validates the title and path, shows a progress dialog and uploads the video file with the shared
 * handler. The handler's message 1 stores `videoId` and uploads the thumbnail, message 100 passes
 * its string to `sendData`, message 5 moves the progress bar, and message 4 finishes with result
 * 1.
 */
package com.welrerio.iteacher.activity.posted;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.evvenia.imagepicker.bean.VideoItem;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.posted.adapter.LabellingAdapter;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.bean.LabellingBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.FileUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.ImgeUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.NumberProgressBar;
import com.welrerio.iteacher.view.XsEditTextWithCount;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PostedVideoActivity extends BaseActivityNew implements Runnable, LabellingAdapter.OnItemClickLitener {
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.labelling_recyclerView)
    RecyclerView labellingRecyclerView;
    @BindView(R.id.contentEt)
    XsEditTextWithCount contentEt;
    private VideoItem videoItem;
    private Bitmap bitmapImg;
    private Dialog postDialog;
    private NumberProgressBar bnp;
    private String picPath;
    private LabellingAdapter mLabellingAdapter;
    private List<LabellingBean.DataBean> mLabellingBeanList;
    /**
     * Index of the chosen tag as a string, as returned by `DataUtil.getCheckPosition`; blank means
     * no tag is chosen.
     */
    private String positionChecked;
    /**
     * Stays null until a tag is first tapped; after that it is "" whenever no tag is chosen.
     */
    private String topicId;
    /**
     * Width and height are kept as strings because they are sent as request params in `sendData`.
     */
    private String videoWidth;
    private String videoHeight;
    private String videoPath;
    private String videoId;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    videoId = (String) msg.obj;
                    sendpic();
                    // The dialog closes once the video id arrives; `sendpic` makes no request
                    // while `picPath` is still null, so message 100 then never follows.
                    postDialog.dismiss();
                    break;
                case 100:
                    sendData((String) msg.obj);
                    break;
                case 5:
                    // The progress message carries an `Integer` that is cast directly, so its
                    // `obj` must not be null.
                    bnp.setProgress((Integer) msg.obj);
                    break;
                case 4:
                    Intent intent = new Intent(PostedVideoActivity.this, MainActivityNew.class);
                    setResult(1, intent);
                    finish();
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
        setXsContentView(R.layout.activity_posted_video);
        ButterKnife.bind(this);

        // The launching intent must carry a `VideoItem` under "videos"; without one, the reads of
        // `videoItem.path` below throw.
        videoItem = (VideoItem) getIntent().getSerializableExtra("videos");
        contentEt.setHint("请输入标题...");

        videoPath = videoItem.path;
        videoWidth = String.valueOf(videoItem.width);
        videoHeight = String.valueOf(videoItem.height);


        //标签
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labellingRecyclerView.setLayoutManager(linearLayoutManager);
        mLabellingAdapter = new LabellingAdapter(this);
        mLabellingAdapter.setOnItemClickLitener(this);
        labellingRecyclerView.setAdapter(mLabellingAdapter);


        //图片
        Glide.with(this).load(videoItem.path).into(videoImg);
        // Blurred copy for the background, with blur radius 23 and sampling 4, fading in over 1000
        // ms after the placeholder.
        Glide.with(this).load(videoItem.path).placeholder(R.mipmap.gw_mr3x)
                .crossFade(1000).bitmapTransform(new BlurTransformation(this, 23, 4))
                .into(ivBackground);
        // Makes the thumbnail off the main thread via this class's `run()`.
        new Thread(this).start();
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // A null or empty topic list leaves the adapter as it was.
        HttpUtils.getTopicList(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mLabellingBeanList = (List<LabellingBean.DataBean>) msg.obj;
                if (mLabellingBeanList != null && mLabellingBeanList.size() > 0) {
                    mLabellingAdapter.setList(mLabellingBeanList);
                }
            }
        });
    }

    @Override
    public void run() {
        // The bitmap is decoded on the worker thread, while saving it and setting `picPath` are
        // posted to the UI thread through the view.
        bitmapImg = ImgeUtils.getBitmap(this, videoItem.path);
        videoImg.post(new Runnable() {
            @Override
            public void run() {
                picPath = FileUtils.saveFile(bitmapImg, "thumenail");
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.text_send, R.id.video_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.text_send:
                senddata();
                break;
            case R.id.video_img:
                Uri uri = Uri.parse(videoItem.path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Hands the video to any app that can play `video/mp4`.
                intent.setDataAndType(uri, "video/mp4");
                startActivity(intent);
                break;
        }
    }


    private void sendpic() {
        if (picPath != null) {
            RequestParams params = new RequestParams();
            // The stored token is sent with the thumbnail; an empty string is used when none was
            // saved.
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            try {
                params.put("pic", new File(picPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The same handler receives the upload result, whose string then reaches `sendData` as
            // message 100.
            HttpUtils.getuploadImage(this, params, handler);
        }
    }

    private void sendData(String obj) {
        RequestParams params = new RequestParams();
        params.put("topicId", topicId);
        params.put("title", contentEt.getInputContent());
        params.put("pictures", obj);
        params.put("videoId", videoId);
        params.put("videoWidth", videoWidth);
        params.put("videoHeight", videoHeight);
        params.put("lat", PreferencesUtil.getPreferences("lat", ""));
        params.put("lng", PreferencesUtil.getPreferences("lng", ""));
        HttpUtils.getaddVideo(this, params, handler);
    }

    private void senddata() {
        // The title is trimmed first, so input made only of spaces counts as empty; the video path
        // is checked after the title.
        if (TextUtils.isEmpty(contentEt.getInputContent().trim())) {
            OtherUtils.showToast("内容不能为空");
        } else if (TextUtils.isEmpty(videoPath)) {
            OtherUtils.showToast("请添加视频文件");
        } else {
            RequestParams params = new RequestParams();
            try {
                params.put("file", new File(videoPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            OtherUtils.showToast("视频上传中请耐心等候...");
            showDownloadDialog();
            HttpUtils.getuploadFile(this, params, handler);
        }
    }

    /**
     * The dialog is built once and reused on later sends. Its cancel button stops every request on
     * the shared client, not just this upload.
     */
    private void showDownloadDialog() {
        if (postDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.numberprogressbar, null);
            bnp = v.findViewById(R.id.numberbar);
            LinearLayout quxiao = v.findViewById(R.id.quxiao);
            TextView title_pro = v.findViewById(R.id.title_pro);
            title_pro.setText("上传中...");
            postDialog = new Dialog(this, R.style.loadDate_dialog);
            postDialog.setCanceledOnTouchOutside(false);
            postDialog.setCancelable(false);
            postDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpUtils.client.cancelAllRequests(true);
                    postDialog.dismiss();
                }
            });
            postDialog.show();
        } else {
            postDialog.show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Cleared first, so a tap that leaves no tag selected results in an empty topic.
        topicId = "";
        if (mLabellingBeanList != null && mLabellingBeanList.size() > 0) {
            positionChecked = DataUtil.getCheckPosition(mLabellingBeanList, position,
                    mLabellingAdapter);
            if (StringUtil.isNotBlankAndEmpty(positionChecked)) {
                // The returned string is parsed as an index into the same list that the adapter
                // shows.
                topicId = mLabellingBeanList.get(Integer.parseInt(positionChecked)).getId();
            }
        }
    }

    @Override
    public void onBackPressed() {
        /**如果已选择视频 是否放弃发布信息*/
        if (videoItem != null) {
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
