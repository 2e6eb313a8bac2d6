/*
 * Hosts the home screen, where a four-item bottom bar swaps fragments inside R.id.layout_framnet
 * and IdentityUtils.getIdentitys() picks the starting tab and the first tab's fragment. On
 * creation it may route a MsgJumpBean extra to a detail screen, starts a version check, asks for
 * location and storage permissions and starts a Baidu location client whose first fix is saved to
 * preferences. The update flow runs through the shared handler: the version reply arrives as
 * message 1, the dialog's confirm button leads to showProgressBar, and the download thread then
 * reports progress as message 3 and completion as message 2. Results from screens launched here
 * are forwarded to at most one registered callback per kind.
 */
package com.welrerio.iteacher.activityNew;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.lzy.okserver.OkDownload;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.video.VideoGridActivity;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.message.MessageDetailActivity;
import com.welrerio.iteacher.activity.message.MessagePhoneDetailActivity;
import com.welrerio.iteacher.activity.posted.PostedSlideActivity;
import com.welrerio.iteacher.activity.posted.PostedVideoActivity;
import com.welrerio.iteacher.activityNew.community.CommunityTextImageActivity;
import com.welrerio.iteacher.activityNew.fragment.CollegeFragment;
import com.welrerio.iteacher.activityNew.fragment.CommunityFragment;
import com.welrerio.iteacher.activityNew.fragment.FindOutFragment;
import com.welrerio.iteacher.activityNew.fragment.MyFragmentNew;
import com.welrerio.iteacher.activityNew.fragment.PostListFragment;
import com.welrerio.iteacher.activityNew.fragment.RecruitersFragment;
import com.welrerio.iteacher.activityNew.fragment.StudyFragmentV210;
import com.welrerio.iteacher.activityNew.study.TeacherAttentionActivity;
import com.welrerio.iteacher.activityNew.study.postedclass.PostedClassActivity;
import com.welrerio.iteacher.activityNew.web.WebViewActivity;
import com.welrerio.iteacher.bean.MsgJumpBean;
import com.welrerio.iteacher.bean.VersionBean;
import com.welrerio.iteacher.callback.CallMsgDetailListener;
import com.welrerio.iteacher.dialog.MessageDialog;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.IdentityUtils;
import com.welrerio.iteacher.utils.NetUtil;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class MainActivityNew extends BaseActivityNew {
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.txt_2)
    TextView txt2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.txt_3)
    TextView txt3;
    @BindView(R.id.image_4)
    ImageView image4;
    @BindView(R.id.txt_4)
    TextView txt4;
    private CommunityFragment communityFragment = null;//社区
    private PostListFragment postListFragment = null;//岗位列表
    private RecruitersFragment recruitersFragment = null;//招聘者
    private StudyFragmentV210 studyFragment = null;//学习 改版
    private FindOutFragment findOutFragment = null;//发现
    private MyFragmentNew myFragmentNew = null;//我的
    /**
     * manager is set in initCustomView before the first showFragment call; transaction is replaced
     * on every showFragment call and shared with initializationHide, which adds its hide steps to
     * it.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private VideoPicker videoPicker;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private long exitTime = 0;
    private Dialog downloadDialog = null;
    /**
     * Update dialog, built on the first showVersionDialog call and reused afterwards;
     * onRequestPermissionsResult also dismisses it once request 100 is granted.
     */
    private MessageDialog dialog;
    /**
     * Set by the handler's message 1 and handed to the download runnable in showProgressBar, so a
     * download needs that message to have arrived first.
     */
    private VersionBean bean;
    private Thread thread = null;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = null;
    private Intent mIntent;
    private CollegeFragment collegeFragment = null;//学院
    /**
     * Assigned only when downloadDialog is first built; message 3 writes progress values into it.
     */
    private ProgressBar mProgress;//进度条

    /**
     * Reads the startFragment2 extra, returning true when the intent does not carry it.
     */
    private boolean isFragment2() {
        return getIntent().getBooleanExtra("startFragment2", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sets the shared picker instance to show the camera entry and allow a single
        // selection.
        videoPicker = VideoPicker.getInstance();
        videoPicker.setShowCamera(true);
        videoPicker.setMultiMode(false);
        // Downloads follow NetUtil.netType: -1 and 1 pause every job, 0 starts every job only when
        // the isWifi preference is true, and any other value leaves the jobs as they are.
        if (NetUtil.netType(mContext) == -1) {
            OkDownload.getInstance().pauseAll();
        } else if (NetUtil.netType(mContext) == 1) {
            OkDownload.getInstance().pauseAll();
        } else if (NetUtil.netType(mContext) == 0) {
            // When isWifi was never stored, the default false keeps downloads paused.
            boolean isWifi = PreferencesUtil.getPreferences("isWifi", false);
            if (isWifi) {
                OkDownload.getInstance().startAll();
            } else {
                OkDownload.getInstance().pauseAll();
            }
        }
    }

    @Override
    protected void settingInfo() {
        // Sets the inherited window flags for a transparent status bar and full-screen support.
        this.isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_main_new);
        // Binding must follow setXsContentView so the @BindView fields find their views;
        // showFragment below already relies on them.
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        // The stored mobile number becomes this device's JPush alias.
        JPushInterface.setAlias(MainActivityNew.this, PreferencesUtil.getPreferences("mobile", ""), null);
        manager = getSupportFragmentManager();
        // Starting tab by identity: "1" or "2" opens tab 2, "3" opens tab 3, and anything else
        // opens tab 1, so identity "3" starts on the college tab.
        if (IdentityUtils.getIdentitys().equals("1") || IdentityUtils.getIdentitys().equals("2")) {
            showFragment(2);
        } else if (IdentityUtils.getIdentitys().equals("3")) {
            showFragment(3);
        } else {
            showFragment(1);
        }
        // When getUserTypeInformation() returns 1 the user is sent to startInformation and any msg
        // extra is ignored; otherwise a msg extra is routed by its objType.
        if (PreferencesUtil.getUserTypeInformation() == 1) {
            OtherUtils.showToast("您的信息未完善，请先完善信息");
            PreferencesUtil.startInformation(MainActivityNew.this);
        } else if (getIntent().getSerializableExtra("msg") != null) {
            //从消息列表进
            MsgJumpBean bean = (MsgJumpBean) getIntent().getSerializableExtra("msg");
            // This return also skips upApp and every permission and location step below, so a msg
            // with an empty objType gets no version check or location fix.
            if (TextUtils.isEmpty(bean.getObjType())) return;
            // Types 2 to 4 share jump type 4 and types 5 to 7 share jump type 3; any other type
            // opens nothing and setup carries on.
            switch (bean.getObjType()) {
                case "1"://全平台消息
                    Jump(1, bean, WebViewActivity.class);
                    break;
                case "2"://单人消息
                case "3"://多人消息
                case "4"://系统消息
                    Jump(4, bean, MessagePhoneDetailActivity.class);
                    break;
                case "5"://学员
                case "6"://职业经纪人
                case "7"://老板招聘者
                    Jump(3, bean, MessageDetailActivity.class);
                    break;
            }
        }
        // Starts the version check whose reply the handler takes as message 1.
        upApp();
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            // Only warns with a toast; nothing is requested here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                OtherUtils.showToast("开通定位权限，就可以查看同城哦！");
            }
        }
        // When OtherUtils.getSDK_INT() is true, location starts only after MPermissions answers
        // request 15, and both grant and denial call initBDLocation; otherwise it starts at once.
        if (OtherUtils.getSDK_INT()) {
            MPermissions.requestPermissions(this, 15, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            initBDLocation();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Collects only the storage permissions not yet granted and asks for them together
            // with request code 127; when both are held nothing is requested.
            ArrayList<String> permissions = new ArrayList<>();
            //读写权限
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //读写权限
            if (this.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            }
        }
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4})
    public void onViewClicked(View view) {
        // Each bottom-bar item opens the tab with the same number.
        switch (view.getId()) {
            case R.id.layout_1:
                showFragment(1);
                break;
            case R.id.layout_2:
                showFragment(2);
                break;
            case R.id.layout_3:
                showFragment(3);
                break;
            case R.id.layout_4:
                showFragment(4);
                break;
        }
    }

    /**
     * 切换界面
     *
     * @param index
     */
    public void showFragment(int index) {
        // A new transaction per call; it must exist before initializationHide, which adds hide
        // steps to it.
        this.transaction = manager.beginTransaction();
        // When a field is null but the manager still holds a fragment under that tag, the fragment
        // is recovered here, so the add below does not create a second instance.
        if (postListFragment == null) {
            postListFragment = (PostListFragment) manager.findFragmentByTag("post_list");
        }
        if (recruitersFragment == null) {
            recruitersFragment = (RecruitersFragment) manager.findFragmentByTag("recruiters");
        }
        if (studyFragment == null) {
            studyFragment = (StudyFragmentV210) manager.findFragmentByTag("study");
        }
        if (collegeFragment == null) {
            collegeFragment = (CollegeFragment) manager.findFragmentByTag("college");
        }
        if (myFragmentNew == null) {
            myFragmentNew = (MyFragmentNew) manager.findFragmentByTag("my");
        }
        // Resets every icon and label to the inactive look and hides every known fragment, so only
        // the fragment chosen below is visible after the commit.
        initializationHide();
        // An index outside 1 to 4 leaves every tab inactive and every fragment hidden.
        switch (index) {
            case 1://社区
                image1.setImageResource(R.mipmap.shequ_true3x);
                txt1.setTextColor(getResources().getColor(R.color.c_zhuti));
                // Tab 1 holds a different fragment per identity: "3" gets RecruitersFragment and
                // any other identity gets PostListFragment, both in the same container and both
                // hidden by initializationHide.
                if (!IdentityUtils.getIdentitys().equals("3")) {
                    if (postListFragment != null) {
                        this.transaction.show(postListFragment);
                    } else {
                        postListFragment = new PostListFragment();
                        this.transaction.add(R.id.layout_framnet, postListFragment, "post_list");
                    }
                } else if (IdentityUtils.getIdentitys().equals("3")) {
                    if (recruitersFragment != null) {
                        this.transaction.show(recruitersFragment);
                    } else {
                        recruitersFragment = new RecruitersFragment();
                        this.transaction.add(R.id.layout_framnet, recruitersFragment, "recruiters");
                    }
                }
                break;
            case 2://学习
                image2.setImageResource(R.mipmap.xuexi_true3x);
                txt2.setTextColor(getResources().getColor(R.color.c_zhuti));
                if (studyFragment != null) {
                    this.transaction.show(studyFragment);
                } else {
                    studyFragment = new StudyFragmentV210();
                    this.transaction.add(R.id.layout_framnet, studyFragment, "study");
                }
                break;
            case 3://学院
                image3.setImageResource(R.mipmap.find_true3x);
                txt3.setTextColor(getResources().getColor(R.color.c_zhuti));
                image3.setImageResource(R.mipmap.find_true3x);
                txt3.setTextColor(getResources().getColor(R.color.c_zhuti));
                if (collegeFragment != null) {
                    this.transaction.show(collegeFragment);
                } else {
                    collegeFragment = new CollegeFragment();
                    this.transaction.add(R.id.layout_framnet, collegeFragment, "college");
                }
                break;
            case 4://我的
                image4.setImageResource(R.mipmap.my_true3x);
                txt4.setTextColor(getResources().getColor(R.color.c_zhuti));
                if (myFragmentNew != null) {
                    this.transaction.show(myFragmentNew);
                } else {
                    myFragmentNew = new MyFragmentNew();
                    this.transaction.add(R.id.layout_framnet, myFragmentNew, "my");
                }
                break;
        }
        // commitAllowingStateLoss lets a tab switch made after the state is saved go through
        // without an exception, though that switch may be missing when the state is restored.
        this.transaction.commitAllowingStateLoss();
    }

    private void initializationHide() {
        // Must run only after showFragment has created transaction, because the hide calls below
        // are added to it.
        image1.setImageResource(R.mipmap.shequ_false3x);
        image2.setImageResource(R.mipmap.xuexi_false3x);
        image3.setImageResource(R.mipmap.find_false3x);
        image4.setImageResource(R.mipmap.my_false3x);
        txt1.setTextColor(getResources().getColor(R.color.c_8f));
        txt2.setTextColor(getResources().getColor(R.color.c_8f));
        txt3.setTextColor(getResources().getColor(R.color.c_8f));
        txt4.setTextColor(getResources().getColor(R.color.c_8f));
        if (communityFragment != null) {
            this.transaction.hide(communityFragment);
        }
        if (postListFragment != null) {
            this.transaction.hide(postListFragment);
        }
        if (recruitersFragment != null) {
            this.transaction.hide(recruitersFragment);
        }
        if (studyFragment != null) {
            this.transaction.hide(studyFragment);
        }
        if (findOutFragment != null) {
            this.transaction.hide(findOutFragment);
        }
        if (collegeFragment != null) {
            this.transaction.hide(collegeFragment);
        }
        if (myFragmentNew != null) {
            this.transaction.hide(myFragmentNew);
        }
    }

    /**
     * @param isStartActivity 1.帖子,2岗位,3视频
     */
    public void startPostedActivitys(int isStartActivity) {
        // Request code 1 is used for the post and slide screens and 300 for the video grid, which
        // onActivityResult checks before reading picked videos; values other than 1 to 3 start
        // nothing.
        if (isStartActivity == 1) {
            mIntent = new Intent(this, CommunityTextImageActivity.class);
            startActivityForResult(mIntent, 1);
        } else if (isStartActivity == 2) {
            mIntent = new Intent(this, PostedSlideActivity.class);
            startActivityForResult(mIntent, 1);
        } else if (isStartActivity == 3) {
            mIntent = new Intent(this, VideoGridActivity.class);
            startActivityForResult(mIntent, 300);
        }
    }

    /**
     * 社区 企业大咖  跳转到 企业大咖
     */
    public void startTeacherAttentionActivitys() {
        mIntent = new Intent(mContext, TeacherAttentionActivity.class);
        // Request code 15 pairs with a result code of 15 in onActivityResult to reach
        // onAttentionActivityResultCallBack.
        startActivityForResult(mIntent, 15);
    }

    /**
     * 学习 点课程发布课程  跳转到 发布课程
     */
    public void startStudyPostedActivitys() {
        mIntent = new Intent(mContext, PostedClassActivity.class);
        // The result reaches onActivityResultCallBack only when both codes equal
        // STUDY_POSTED_CLASS_CODE.
        startActivityForResult(mIntent, ConfigUtils.Code.STUDY_POSTED_CLASS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first and then checks requestCode, so a result is forwarded only
        // when both match; only the first matching resultCode branch runs.
        if (resultCode == 1) {
        } else if (resultCode == VideoPicker.RESULT_CODE_ITEMS) {
            // From the gallery only the first item is used, and its size must be below 10 * 1024 *
            // 1024 = 10,485,760, so a size of exactly 10,485,760 gets the toast; null data or
            // another request code shows the no-data toast.
            if (data != null && requestCode == 300) {
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                final VideoItem videoItem = videos.get(0);
                if (videoItem.size < 10 * 1024 * 1024) {
                    Intent intent = new Intent(this, PostedVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("videos", videoItem);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(this, "该视频大于10MB", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == VideoPicker.RESULT_CODE_TAKE) {
            // For a camera recording timeLong is checked instead of size: 10999 passes while 11000
            // is refused.
            if (data != null && requestCode == 300) {
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                final VideoItem videoItem = videos.get(0);
                if (videoItem.timeLong < 11000) {
                    Intent intent = new Intent(this, PostedVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("videos", videoItem);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(this, "视频时间过长,请限制在10秒内哦!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == ConfigUtils.Code.STUDY_POSTED_CLASS_CODE) {
            if (requestCode == ConfigUtils.Code.STUDY_POSTED_CLASS_CODE && onActivityResultCallBack != null) {
                onActivityResultCallBack.onActivityResultCallBack(requestCode, resultCode, data);
            }
        } else if (resultCode == ConfigUtils.Code.LOGIN_UP_DATA_CODE) {
            if (requestCode == ConfigUtils.Code.LOGIN_UP_DATA_CODE && onActivityResultLoginCallBack != null) {
                onActivityResultLoginCallBack.onActivityResultLoginCallBack(requestCode, resultCode, data);
            }
        } else if (resultCode == 15) {
            if (requestCode == 15 && onAttentionActivityResultCallBack != null) {
                onAttentionActivityResultCallBack.onAttentionActivityResultCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Each callback kind holds one listener; a new registration replaces the old one, and a null
     * listener stops that kind of result from being forwarded.
     */
    private OnAttentionActivityResultCallBack onAttentionActivityResultCallBack;

    public interface OnAttentionActivityResultCallBack {
        void onAttentionActivityResultCallBack(int requestCode, int resultCode, Intent data);
    }

    /**
     * Stores the listener for results where both the request and result code are 15.
     */
    public void onAttentionActivityResult(OnAttentionActivityResultCallBack onAttentionActivityResultCallBack) {
        this.onAttentionActivityResultCallBack = onAttentionActivityResultCallBack;
    }

    private OnActivityResultCallBack onActivityResultCallBack;

    public interface OnActivityResultCallBack {
        void onActivityResultCallBack(int requestCode, int resultCode, Intent data);
    }

    /**
     * This overload shares the framework method's name but only stores the listener; the single
     * parameter tells them apart.
     */
    public void onActivityResult(OnActivityResultCallBack onActivityResultCallBack) {
        this.onActivityResultCallBack = onActivityResultCallBack;
    }

    private OnActivityResultLoginCallBack onActivityResultLoginCallBack;

    public interface OnActivityResultLoginCallBack {
        void onActivityResultLoginCallBack(int requestCode, int resultCode, Intent data);
    }

    /**
     * Stores the listener for results where both codes equal LOGIN_UP_DATA_CODE.
     */
    public void onActivityLoginResult(OnActivityResultLoginCallBack onActivityResultLoginCallBack) {
        this.onActivityResultLoginCallBack = onActivityResultLoginCallBack;
    }

    private void showVersionDialog(final VersionBean bean) {
        // The dialog and its listener are built once, so later calls reshow it with the text and
        // the bean captured on the first call.
        if (dialog == null) {
            dialog = new MessageDialog(MainActivityNew.this, new CallMsgDetailListener(bean) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    switch (v.getId()) {
                        case R.id.txt_comit:
                            // When write permission is missing, request 100 is made and the dialog
                            // stays open; onRequestPermissionsResult starts the download once it
                            // is granted.
                            boolean f = initcheckSelfPermission();
                            if (f) {
                                dialog.dismiss();
                                showProgressBar();
                            }
                            break;
                        case R.id.txt_quxiao:
                            // A result of "2" makes cancel finish the activity after a toast; any
                            // other result just closes the dialog.
                            if (!bean.getResult().equals("2")) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                OtherUtils.showToast("程序已退出,请下载最新版");
                                finish();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog.show();
            dialog.setNeirong(bean.getContents());
        } else {
            dialog.show();
        }
    }

    private boolean initcheckSelfPermission() {
        // Returns true only when write storage is already granted; otherwise it sends request 100
        // and returns false at once, before the user answers.
        boolean f = true;
        int hasCameraWritePermission = ContextCompat.checkSelfPermission(MainActivityNew.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCameraWritePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivityNew.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            f = false;
        }
        return f;
    }

    private void showProgressBar() {
        // The dialog view is inflated once, and later calls only reshow it and reuse mProgress.
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.loadDate_dialog);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.notification_item, null);
            mProgress = view.findViewById(R.id.progress);
            downloadDialog.setContentView(view);
            downloadDialog.setCanceledOnTouchOutside(true);
            downloadDialog.setCancelable(false);
            downloadDialog.show();
        } else {
            downloadDialog.show();
        }
        // Each call starts a new thread from the current bean; the handler expects its progress as
        // message 3 with an Integer and its completion as message 2.
        thread = new Thread(DataUtil.runnable(bean, handler));
        thread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Storing the bean here is what showProgressBar later downloads; result "0"
                    // shows no dialog and any other result shows it.
                    bean = (VersionBean) msg.obj;
                    if (bean.getResult().equals("0")) {
                        //不需要存在
                    } else {
                        showVersionDialog(bean);
                    }
                    break;
                case 2:
                    // Installs the downloaded package and then closes the download dialog that
                    // showProgressBar opened.
                    DataUtil.installApk(MainActivityNew.this);
                    downloadDialog.dismiss();
                    break;
                case 3:
                    // msg.obj must be an Integer here, or the cast throws.
                    mProgress.setProgress((Integer) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void initBDLocation() {
        // Each call creates and starts a new client with a new listener.
        mLocationClient = new LocationClient(this);
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        ///可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        ///可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd0911：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        ///可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1000);
        ///可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        ///可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        ///可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        ///可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        ///可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        // Address data is requested because the listener stores the address string, city and
        // province.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 检查是否有新版本
     */
    private void upApp() {
        RequestParams params = new RequestParams();
        // Sends the stored token and the installed version code; the handler is passed along, and
        // its message 1 case expects a VersionBean.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("curentVersionCode", OtherUtils.getlocalVersion(MainActivityNew.this));
        HttpUtils.getgetVersionAndroid(this, params, handler);
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Coordinates are saved as strings built by concatenation, so a longitude of 116.4 is
            // stored as "116.4".
            PreferencesUtil.putPreferences("lng", "" + location.getLongitude());
            PreferencesUtil.putPreferences("lat", "" + location.getLatitude());

            //获取结构化地址信息
            if (!TextUtils.isEmpty(location.getAddrStr())) {
                PreferencesUtil.putPreferences("adderss", location.getAddrStr());
            }

            if (TextUtils.isEmpty(location.getCity())) {
                PreferencesUtil.putPreferences("cityName", "");
                PreferencesUtil.putPreferences("provinceName", "");
            } else {
                PreferencesUtil.putPreferences("cityName", location.getCity());
                PreferencesUtil.putPreferences("provinceName", location.getProvince());
            }
            // Stopping after the first fix means each start stores one location.
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @PermissionGrant(15)
    public void requestSdcardSuccess() {
        // Location starts whether request 15 is granted or denied; after a denial the client runs
        // without that permission.
        initBDLocation();
    }

    @PermissionDenied(15)
    public void requestSdcardFailed() {
        initBDLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // MPermissions sees the result first so request 15 reaches the proxy's grant or denied
        // method; request 100 is the update's storage request from initcheckSelfPermission.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first entry is read because request 100 asks for a single permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialog.dismiss();
                showProgressBar();
            } else {
                OtherUtils.showToast("请打开设置允许读写权限才能更新");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK，两秒内再按一次才退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses more than 2000 ms apart only show a toast and reset exitTime, while a press
            // within 2000 ms finishes: presses at t and t+1500 exit, presses at t and t+2500 toast
            // twice.
            if (System.currentTimeMillis() - exitTime > 2000) {
                OtherUtils.showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back always returns false without calling super.onKeyDown, so the default back
            // action does not run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void Jump(int jumpType, MsgJumpBean bean, Class aCallClass) {
        // objValue goes out twice, as messageId and as jumpValue, and jumpType is sent as a string
        // such as "4"; aCallClass decides which screen opens.
        Intent intent = new Intent(this, aCallClass);
        intent.putExtra("messageId", bean.getObjValue());
        intent.putExtra("jumpType", jumpType + "");//跳转类型
        intent.putExtra("jumpValue", bean.getObjValue());//跳转的值
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
