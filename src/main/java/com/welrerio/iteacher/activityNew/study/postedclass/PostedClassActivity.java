/*
 * Collects a course's details through a form whose rows each open a picker screen for result, then
 * publishes the course in a fixed chain of uploads. On start it loads a default grade, subject and
 * textbook from the server. Each choice is kept as a label in a TextView plus an id field, and
 * choosing a grade, subject or textbook clears the choices that depend on it. Publishing first
 * uploads the chosen video, then the video's saved first frame (or skips it), then sends the
 * course record. One Handler drives these steps by message code, and one reusable dialog shows the
 * upload progress.
 */
package com.welrerio.iteacher.activityNew.study.postedclass;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.nanchen.compresshelper.CompressHelper;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.video.VideoGridActivity;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.AmountSelectBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.ConfigurationBean;
import com.welrerio.iteacher.bean.UpListParamBean;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.FileUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.ImgeUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PermissionManager;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.ButtonState;
import com.welrerio.iteacher.view.NumberProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 描述: 我要上传课程
 * <p>
 */
public class PostedClassActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_course_title)
    TextView txtCourseTitle;
    @BindView(R.id.txt_course_description)
    TextView txtCourseDescription;
    @BindView(R.id.txt_learning_period)
    TextView txtLearningPeriod;
    @BindView(R.id.txt_disciplines)
    TextView txtDisciplines;
    @BindView(R.id.txt_teaching_material)
    TextView txtTeachingMaterial;
    @BindView(R.id.txt_chapters)
    TextView txtChapters;
    @BindView(R.id.txt_content_type)
    TextView txtContentType;
    @BindView(R.id.txt_charging_set)
    TextView txtChargingSet;
    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.btn_posted)
    ButtonState btnPosted;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    /**
     * The id fields mirror the labels in the matching TextViews; postedClassData sends these ids,
     * while isPostedNull checks only the labels and videoPath.
     */
    private String disciplinesId;//学科id
    private String learningPeriodId;//学段id
    /**
     * Starts as "1" rather than null, so isSelecteChapters sees a textbook as chosen before the
     * server default or a picker result replaces it.
     */
    private String teachingMaterialId = "1";//教材类型id
    private String chaptersId;//章节id
    private String contentTypeId;//内容类型类型id

    /**
     * Reused for every picker launch and only needed until startActivityForResult returns.
     */
    private Intent mIntent;
    /**
     * Set only by the video picker result; a non-blank value is the last condition isPostedNull
     * requires before any upload starts.
     */
    private String videoPath;//视频原文件路径
    private String videoId;//视频id
    private String videoWidth;//视频的宽
    private String videoHeight;//视频的高
    /**
     * Whole seconds, from the picker's millisecond length divided by 1000 with truncation, e.g.
     * 12345 ms becomes "12".
     */
    private String videoTimeLong;//视频的时长
    private ConfigurationBean configuration;
    private VideoPicker videoPicker;
    private VideoItem videoItem;
    /**
     * Path of the saved first frame, written on the main thread after a background decode; while
     * it is null, sendpic publishes without a cover.
     */
    private String picPath;
    private Bitmap bitmapImg;

    /**
     * Created lazily by showDownloadDialog and reused for later uploads; mNumberProgressBar
     * belongs to its layout, so progress updates assume the dialog has been shown once.
     */
    private Dialog postDialog;//上传进度条
    private NumberProgressBar mNumberProgressBar;//进度条
    /**
     * Null until the charging screen returns a bean; postedClassData reads the password, charge
     * type and amount from it.
     */
    private AmountSelectBean mAmountSelectBean;//收费设置数据

    private String outputPath;
    @Override
    protected void settingInfo() {
        //设置透明状态栏
        isWindowStatusBarTransparent = true;
        //设置全屏
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_posted_class);
        // Binding must follow setXsContentView so the @BindView fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        videoPicker = VideoPicker.getInstance();
        videoPicker.setShowCamera(false);//禁用了拍照功能
        txtTitle.setText("我要传课");
        PermissionManager.getInstance().getStartPermission(PostedClassActivity.this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        HttpUtilsV213.getUpListParam(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply gives the grade, subject and textbook each as a text and an id; the
                // label and the id are written together so the two stay in step.
                UpListParamBean.DataBean upListParamBean = (UpListParamBean.DataBean) msg.obj;
                txtLearningPeriod.setText(upListParamBean.getGradeid().getText());//学段
                learningPeriodId = upListParamBean.getGradeid().getId();
                txtDisciplines.setText(upListParamBean.getSubjectid().getText());//学科
                disciplinesId = upListParamBean.getSubjectid().getId();
                txtTeachingMaterial.setText(upListParamBean.getPublishing().getText());//教材
                teachingMaterialId = upListParamBean.getPublishing().getId();
            }
        });
    }

    @OnClick({R.id.rl_course_title, R.id.img_back, R.id.rl_course_description, R.id.rl_learning_period, R.id.rl_disciplines
            , R.id.rl_teaching_material, R.id.rl_chapters, R.id.rl_content_type, R.id.rl_charging_set, R.id.video_img, R.id.btn_posted})
    public void onViewClicked(View view) {
        // Each row passes the current id so the picker can pre-check it, and the result returns to
        // onActivityResult under the same request code.
        switch (view.getId()) {
            case R.id.img_back://返回键
                onBackPressed();
                break;
            case R.id.rl_course_title://课程标题
                mIntent = new Intent(PostedClassActivity.this, CourseTitleActivity.class);
                mIntent.putExtra("course_title", txtCourseTitle.getText().toString());
                startActivityForResult(mIntent, ConfigUtils.Code.STUDY_COURSE_TITLE_CODE);
                break;
            case R.id.rl_course_description://课程简述
                mIntent = new Intent(PostedClassActivity.this, CourseDescriptionActivity.class);
                mIntent.putExtra("course_description", txtCourseDescription.getText().toString());
                startActivityForResult(mIntent, ConfigUtils.Code.STUDY_COURSE_DESCRIPTION_CODE);
                break;
            case R.id.rl_learning_period://学段
                mIntent = new Intent(PostedClassActivity.this, LearningPeriodActivity.class);
                mIntent.putExtra("id", learningPeriodId);
                startActivityForResult(mIntent, ConfigUtils.Code.STUDY_LEARNING_PERIOD_CODE);
                break;
            case R.id.rl_disciplines://学科
                if (StringUtil.isNotBlankAndEmpty(learningPeriodId)) {
                    // Subjects reuse LearningPeriodActivity with isLearningOrDisciplines set and
                    // the grade id passed, so they can only be chosen once a grade id exists.
                    mIntent = new Intent(PostedClassActivity.this, LearningPeriodActivity.class);
                    mIntent.putExtra("id", disciplinesId);
                    mIntent.putExtra("isLearningOrDisciplines", true);
                    mIntent.putExtra("learning_period_id", learningPeriodId);
                    startActivityForResult(mIntent, ConfigUtils.Code.STUDY_DISCIPLINES_CODE);
                } else {
                    OtherUtils.showToast("请先选择学段");
                }
                break;
            case R.id.rl_teaching_material://教材
                mIntent = new Intent(PostedClassActivity.this, TeachingMaterialActivity.class);
                mIntent.putExtra("teaching_material_id", teachingMaterialId);
                startActivityForResult(mIntent, ConfigUtils.Code.STUDY_TEACHING_MATERIAL_CODE);
                break;
            case R.id.rl_chapters://章节
                // Chapters depend on grade, subject and textbook together, so all three ids go to
                // the chapter screen; isSelecteChapters toasts the first one missing.
                if (isSelecteChapters()) {
                    mIntent = new Intent(PostedClassActivity.this, ChaptersActivity.class);
                    mIntent.putExtra("chapters_id", chaptersId);
                    mIntent.putExtra("gradeId", learningPeriodId);
                    mIntent.putExtra("subjectId", disciplinesId);
                    mIntent.putExtra("publishingId", teachingMaterialId);
                    startActivityForResult(mIntent, ConfigUtils.Code.STUDY_CHAPTERS_CODE);
                }
                break;
            case R.id.rl_content_type://内容类型
                mIntent = new Intent(PostedClassActivity.this, ContentTypeActivity.class);
                mIntent.putExtra("content_type_id", contentTypeId);
                startActivityForResult(mIntent, ConfigUtils.Code.STUDY_CONTENT_TYPE_CODE);
                break;
            case R.id.rl_charging_set://收费设置
                mIntent = new Intent(PostedClassActivity.this, ChargingSetActivity.class);
                // The bean, null on the first visit, is passed so the charging screen can restore
                // earlier settings.
                mIntent.putExtra("mAmountSelectBean", mAmountSelectBean);
                startActivityForResult(mIntent, ConfigUtils.Code.STUDY_CHARGING_SET_CODE);
                break;
            case R.id.video_img://选择视频
                mIntent = new Intent(PostedClassActivity.this, VideoGridActivity.class);
                // Asks for a single video; 300 is the request code that onActivityResult matches
                // for this picker.
                mIntent.putExtra("videoSize", 1);
                startActivityForResult(mIntent, 300);
                break;
            case R.id.btn_posted://提交
                // Only when every label and the video path are non-blank does the publish chain
                // start; its later steps run from handler.
                if (isPostedNull()) {
                    senddata(videoPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     *  上传视频到oss
     */

    private void senddata(String videoPath) {
        // First step of publishing: the video is attached as "file", the progress dialog is shown,
        // and handler is given the request so its progress and result messages are handled there.
        LogUtils.i("压缩路径-----" + videoPath);
        RequestParams params = new RequestParams();
        try {
            params.put("file", new File(videoPath));//oss上传视频
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The dialog must exist before the upload starts because the progress branch writes into
        // its bar.
        showDownloadDialog();
        HttpUtils.getUploadFileOss(PostedClassActivity.this, params, handler);
    }

    /**
     * 上传视频第一帧
     */
    private void sendpic() {
        // Called from handler once the video ID is known; handler is passed to the image request,
        // and its what 100 branch is where a cover ID reaches postedClassData.
        if (picPath != null) {
            RequestParams params = new RequestParams();
            try {
                // The frame is compressed before upload to shrink the request.
                File newFile = CompressHelper.getDefault(mContext).compressToFile(new File(picPath));//压缩图片
                params.put("pic", newFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            HttpUtils.getuploadImage(PostedClassActivity.this, params, handler);
        } else {
            postedClassData("");//没有截图时不带封面发布
        }
    }

    /**
     * 根据视频上传的返回值ID请求后台上传视频信息
     *
     * @param coverPictureId 封面ID
     */
    private void postedClassData(String coverPictureId) {
        // Final step: all ids, the video ID from the first upload and the charge settings go out
        // in one request. chaptersId and contentTypeId may be empty here, because isPostedNull
        // checks the content-type label but never the chapter.
        RequestParams params = new RequestParams();
        params.put("name", txtCourseTitle.getText().toString());//课程标题
        params.put("contents", txtCourseDescription.getText().toString());//简述
        // mAmountSelectBean must be non-null by now.
        params.put("commandCode", mAmountSelectBean.getPassword());//密码
        params.put("gradeid", learningPeriodId);//学段
        params.put("subjectid", disciplinesId);//学科
        params.put("publishing", teachingMaterialId);//教材
        params.put("chapterid", chaptersId);//章节
        params.put("type", contentTypeId);//内容类型
        params.put("chargetype", mAmountSelectBean.getIsAmount());//收费类型
        params.put("videoid", videoId);//视频ID
        params.put("amount", mAmountSelectBean.getMoney());//收费金额
        params.put("coverpictureid", coverPictureId);//封面ID

        // Seconds string computed when the video was picked.
        params.put("timelength", videoTimeLong);//时长
        params.put("videowidth", videoHeight);//宽高互换传递
        params.put("videoheight", videoWidth);

        // No handler is passed, so this screen gets no callback from the final request.
        HttpUtils.getaddCourse(PostedClassActivity.this, params);
    }

    /**
     * Created on the main thread, so messages are handled there. what 1 stores the video ID and
     * starts the cover step, what 5 moves the progress bar, and what 100 posts the course.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://视频添加获取后台的返回Id
                    // videoId must be set before sendpic, because sendpic can call postedClassData
                    // at once when there is no frame, and that reads it.
                    videoId = (String) msg.obj;
                    sendpic();
                    // The dialog closes once the cover step has started, not when the course post
                    // finishes.
                    postDialog.dismiss();//上传完毕取消进度条
                    break;
                case 5://进度条进度
                    // msg.obj carries the progress as a boxed Integer.
                    mNumberProgressBar.setProgress((int)msg.obj);
                    break;
                case 100://请求后台上传视频信息
                    postedClassData((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300://获取视频的信息
                // Only the picker's own result code is accepted, and a cancel leaves the fields
                // unchanged; only the first item is used, matching the single video requested.
                if (resultCode == VideoPicker.RESULT_CODE_ITEMS) {
                    ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    videoItem = videos.get(0);
                    videoPath = videoItem.path;
                    videoWidth = String.valueOf(videoItem.width);
                    videoHeight = String.valueOf(videoItem.height);
                    videoTimeLong = String.valueOf(videoItem.timeLong / 1000);
                    // Glide loads a frame from the video path both for the preview and for the
                    // blurred backdrop.
                    Glide.with(PostedClassActivity.this).load(videoItem.path).into(videoImg);

                    Glide.with(PostedClassActivity.this).load(videoItem.path).placeholder(R.mipmap.gw_mr3x).crossFade(1000)
                            .bitmapTransform(new BlurTransformation(this, 23,4))
                            .into(ivBackground);

                    //保存视频截图
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding the frame runs on a worker thread; saving is posted back to
                            // the main thread through videoImg.post, so picPath is only written
                            // there.
                            bitmapImg = ImgeUtils.getBitmap(PostedClassActivity.this, videoItem.path);
                            videoImg.post(new Runnable() {
                                @Override
                                public void run() {
                                    picPath = FileUtils.saveFile(bitmapImg, "thumenail");
                                }
                            });
                        }
                    }).start();
                }
                break;
            case ConfigUtils.Code.STUDY_COURSE_TITLE_CODE://课程标题
                // Each picker returns its request code as the result code, so both must match; any
                // other result is ignored.
                if (resultCode == ConfigUtils.Code.STUDY_COURSE_TITLE_CODE) {
                    txtCourseTitle.setText(data.getStringExtra("course_title"));
                    LogUtils.i(data.getStringExtra("course_title"));
                }
                break;
            case ConfigUtils.Code.STUDY_COURSE_DESCRIPTION_CODE://课程简述
                if (resultCode == ConfigUtils.Code.STUDY_COURSE_DESCRIPTION_CODE) {
                    txtCourseDescription.setText(data.getStringExtra("course_description"));
                    LogUtils.i(data.getStringExtra("course_description"));
                }
                break;
            case ConfigUtils.Code.STUDY_LEARNING_PERIOD_CODE://选择的学段
                if (resultCode == ConfigUtils.Code.STUDY_LEARNING_PERIOD_CODE) {
                    txtDisciplines.setText("");//选择新学段，学科、章节随之清空
                    disciplinesId = "";
                    txtChapters.setText("");
                    chaptersId = "";//设置选择的默认id为空
                    txtLearningPeriod.setText(data.getStringExtra("name"));
                    learningPeriodId = data.getStringExtra("id");
                    LogUtils.i(data.getStringExtra("name"));
                    LogUtils.i(data.getStringExtra("id"));
                }
                break;
            case ConfigUtils.Code.STUDY_DISCIPLINES_CODE://学科
                if (resultCode == ConfigUtils.Code.STUDY_DISCIPLINES_CODE) {
                    // Chapters hang on the subject, so a new subject clears the chapter label and
                    // id.
                    txtChapters.setText("");
                    chaptersId = "";//设置选择的默认id为空
                    txtDisciplines.setText(data.getStringExtra("name"));
                    disciplinesId = data.getStringExtra("id");
                    LogUtils.i(data.getStringExtra("name"));
                    LogUtils.i(data.getStringExtra("id"));
                }
                break;
            case ConfigUtils.Code.STUDY_TEACHING_MATERIAL_CODE://选择的教材
                if (resultCode == ConfigUtils.Code.STUDY_TEACHING_MATERIAL_CODE) {
                    // Chapters also hang on the textbook, so they are cleared here too.
                    txtChapters.setText("");
                    chaptersId = "";//设置选择的默认id为空
                    txtTeachingMaterial.setText(data.getStringExtra("teaching_material_name"));
                    teachingMaterialId = data.getStringExtra("teaching_material_id");
                    LogUtils.i(data.getStringExtra("teaching_material_name"));
                    LogUtils.i(data.getStringExtra("teaching_material_id"));
                }
                break;
            case ConfigUtils.Code.STUDY_CHAPTERS_CODE://选择的章节
                if (resultCode == ConfigUtils.Code.STUDY_CHAPTERS_CODE) {
                    txtChapters.setText(data.getStringExtra("chapters_name"));
                    chaptersId = data.getStringExtra("chapters_id");
                }
                break;
            case ConfigUtils.Code.STUDY_CONTENT_TYPE_CODE://选择的内容类型
                if (resultCode == ConfigUtils.Code.STUDY_CONTENT_TYPE_CODE) {
                    txtContentType.setText(data.getStringExtra("content_type_name"));
                    contentTypeId = data.getStringExtra("content_type_id");
                    LogUtils.i(data.getStringExtra("content_type_name"));
                    LogUtils.i(data.getStringExtra("content_type_id"));
                }
                break;
            case ConfigUtils.Code.STUDY_CHARGING_SET_CODE://选择的收费类型
                if (resultCode == ConfigUtils.Code.STUDY_CHARGING_SET_CODE) {
                    mAmountSelectBean = (AmountSelectBean) data.getSerializableExtra("mAmountSelectBean");
                    if(mAmountSelectBean!=null){
                        // An IsAmount of "1" shows free; otherwise the price is shown, e.g. money
                        // "9.9" becomes "付费:¥9.9". The label is only set when a non-null bean
                        // comes back.
                        if (mAmountSelectBean.getIsAmount().equals("1")) {
                            txtChargingSet.setText("免费");
                        } else {
                            txtChargingSet.setText("付费:¥" + mAmountSelectBean.getMoney());
                        }
                        LogUtils.i(mAmountSelectBean.getIsAmount() + "\n" + mAmountSelectBean.getMoney() + "\n" + mAmountSelectBean.getPosition());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断选择章节的条件是否全部选择了
     */
    private boolean isSelecteChapters() {
        // Checks in order of dependency and stops at the first gap, so only one toast shows.
        boolean isTrue = false;
        if (!StringUtil.isNotBlankAndEmpty(learningPeriodId)) {
            OtherUtils.showToast("请先选择学段");
        } else if (!StringUtil.isNotBlankAndEmpty(disciplinesId)) {
            OtherUtils.showToast("请先选择学科");
        } else if (!StringUtil.isNotBlankAndEmpty(teachingMaterialId)) {
            OtherUtils.showToast("请先选择教材");
        } else {
            isTrue = true;
        }
        return isTrue;
    }

    /**
     * 判断上传数据是否为空
     */

    private boolean isPostedNull() {
        // Checks in form order and toasts only the first empty field; it reads labels, so a label
        // filled by the server default counts as chosen.
        boolean isTrue = false;
        if (!StringUtil.isNotBlankAndEmpty(txtCourseTitle.getText().toString())) {
            OtherUtils.showToast("请选择课程标题");
        } else if (!StringUtil.isNotBlankAndEmpty(txtCourseDescription.getText().toString())) {
            OtherUtils.showToast("请选择课程简述");
        } else if (!StringUtil.isNotBlankAndEmpty(txtLearningPeriod.getText().toString())) {
            OtherUtils.showToast("请选择学段");
        } else if (!StringUtil.isNotBlankAndEmpty(txtDisciplines.getText().toString())) {
            OtherUtils.showToast("请选择学科");
        } else if (!StringUtil.isNotBlankAndEmpty(txtTeachingMaterial.getText().toString())) {
            OtherUtils.showToast("请选择教材");
        } else if (!StringUtil.isNotBlankAndEmpty(txtContentType.getText().toString())) {
            OtherUtils.showToast("请选择内容类型");
        } else if (!StringUtil.isNotBlankAndEmpty(txtChargingSet.getText().toString())) {
            OtherUtils.showToast("请选择收费设置");
        } else if (!StringUtil.isNotBlankAndEmpty(videoPath)) {
            OtherUtils.showToast("请选择视频");
        } else {
            isTrue = true;
        }
        return isTrue;
    }

    /**
     * 上传视频进度条对话框
     */
    private void showDownloadDialog() {
        // Built once; later calls only show it again, reusing the same progress bar.
        if (postDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.numberprogressbar, null);
            mNumberProgressBar = (NumberProgressBar) v.findViewById(R.id.numberbar);
            LinearLayout quxiao = (LinearLayout) v.findViewById(R.id.quxiao);
            TextView title_pro = (TextView) v.findViewById(R.id.title_pro);
            title_pro.setText("上传中...");
            postDialog = new Dialog(this, R.style.loadDate_dialog);
            postDialog.setCanceledOnTouchOutside(false);
            // Outside touches and back are both disabled, so only the cancel row closes it.
            postDialog.setCancelable(false);
            postDialog.setContentView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancels every request on the shared client, not only this upload.
                    HttpUtils.client.cancelAllRequests(true);//取消上传请求
                    postDialog.dismiss();//关闭进度条
                }
            });
            postDialog.show();
        } else {
            postDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes everything under FileUtils.saveDir, recursively, when the screen is destroyed.
        FileUtils.recursionDeleteFile(new File(FileUtils.saveDir));
    }
}
