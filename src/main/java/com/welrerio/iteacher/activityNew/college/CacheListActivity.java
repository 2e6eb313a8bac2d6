/*
 * Shows a summary of offline downloads: how many tasks are in progress, how many finished tasks
 * have object type "1" and "3", a live speed readout, and a switch that starts or pauses every
 * download. Both onResume and a DownloadingEvent with id "100" run getUpdateSize and then
 * getDownLoadIng, which show or hide the group rows; after that the empty-state view is shown only
 * when the in-progress, "1" and "3" rows are all gone. The switch state is stored under the
 * preference key "isWifi" and is read again when the in-progress row is tapped. Views and
 * listeners are set up in initCustomView and released in onDestroy.
 */
package com.welrerio.iteacher.activityNew.college;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.messageEvent.DownloadingEvent;
import com.welrerio.iteacher.utils.NetWorkSpeedUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnAllTaskEndListener so that OkDownload can call onAllTaskEnd once all of its tasks
 * have ended, which resets the speed readout.
 */
public class CacheListActivity extends BaseActivityNew implements XExecutor.OnAllTaskEndListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.s_v)
    Switch aSwitch;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.cacheingsize)
    TextView cacheingsize;
    @BindView(R.id.dahi_size)
    TextView dahiSize;
    @BindView(R.id.dingyue_size)
    TextView dingyueSize;
    @BindView(R.id.yuanding_size)
    TextView yuandingSize;
    @BindView(R.id.cacheing_rela)
    RelativeLayout cacheingRela;
    @BindView(R.id.yuanding_rela)
    RelativeLayout yuandingRela;
    @BindView(R.id.dashi_rela)
    RelativeLayout dashiRela;
    @BindView(R.id.dingyue_rela)
    RelativeLayout dingyueRela;
    /**
     * Kept from ButterKnife.bind so that onDestroy can release the view bindings.
     */
    private Unbinder unbinder;
    /**
     * Reused for each screen opened from onViewClicked.
     */
    private Intent intent;
    private OkDownload okDownload;
    @BindView(R.id.viewnull)
    LinearLayout viewnull;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * This handler is passed to NetWorkSpeedUtils in onResume; a message with what 100 carries the
     * speed text shown in cacheSize, and any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // A null obj, or a view already cleared by unbind, throws here; the exception
                    // is only printed, so the handler keeps running.
                    try {
                        cacheSize.setText(msg.obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_cachelist);
        // Must run before any use of the @BindView fields below, or txtTitle, tvText and aSwitch
        // are still null.
        unbinder = ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, this activity receives
        // DownloadingEvent posts on the main thread.
        EventBus.getDefault().register(this);
        txtTitle.setText("缓存列表");
        tvText.setText("暂无缓存数据");


        //实例化下载器管理类
        okDownload = OkDownload.getInstance();
        //添加所有任务停止的回调
        okDownload.addOnAllTaskEndListener(this);

        // The listener is attached before the stored state is applied below. If the switch starts
        // unchecked, restoring a stored true fires this listener once, which rewrites the
        // preference and calls startAll. Restoring false changes nothing, so the listener does not
        // fire.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked means the preference is saved as true and all downloads resume;
                // unchecked saves false and pauses them all.
                if (isChecked) {//说明打开了
                    PreferencesUtil.putPreferences("isWifi", true);
                    aSwitch.setSwitchTextAppearance(CacheListActivity.this, R.style.s_true);
                    okDownload.startAll();
                } else {
                    PreferencesUtil.putPreferences("isWifi", false);
                    aSwitch.setSwitchTextAppearance(CacheListActivity.this, R.style.s_false);
                    okDownload.pauseAll();
                }
            }
        });
        // When the key has never been written, the default is false, so the switch starts off.
        if (PreferencesUtil.getPreferences("isWifi", false)) {
            aSwitch.setChecked(true);
            aSwitch.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            aSwitch.setChecked(false);
            aSwitch.setSwitchTextAppearance(this, R.style.s_false);
        }
    }


    @Override
    protected void initCustomData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadingEvent event) {
        if (event != null) {
            // Only the event id "100" triggers a refresh; events with any other id are ignored.
            if (event.getId().equals("100")) {
                getUpdateSize();
                getDownLoadIng();
                if (cacheingRela.getVisibility() == View.GONE
                        && yuandingRela.getVisibility() == View.GONE
                        && dingyueRela.getVisibility() == View.GONE) {
                    viewnull.setVisibility(View.VISIBLE);
                } else {
                    viewnull.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUpdateSize();
        // A new NetWorkSpeedUtils is made on every resume, and its speed text reaches cacheSize
        // through mHandler.
        NetWorkSpeedUtils netWorkSpeedUtils = new NetWorkSpeedUtils(this, mHandler);
        netWorkSpeedUtils.startShowNetSpeed();


        //获取所有缓存中任务
        getDownLoadIng();

        // Same empty-state rule as in onEventMainThread; the rows must already be updated by the
        // two calls above.
        if (cacheingRela.getVisibility() == View.GONE
                && yuandingRela.getVisibility() == View.GONE
                && dingyueRela.getVisibility() == View.GONE) {
            viewnull.setVisibility(View.VISIBLE);
        } else {
            viewnull.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the tasks that DownloadManager records as still downloading. If there is at least
     * one, the in-progress row is shown with the count; for example, 3 tasks show "3". An empty or
     * null result hides the row.
     */
    private void getDownLoadIng() {
        //获取所有缓存中任务
        List<DownloadTask> downloadingTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        if (downloadingTasks != null) {
            if (downloadingTasks.size() > 0) {
                List<DownloadTask> loadingList = new ArrayList<>();
                for (int i = 0; i < downloadingTasks.size(); i++) {
                    loadingList.add(downloadingTasks.get(i));
                    if (downloadingTasks.size() > 0) {
                        cacheingRela.setVisibility(View.VISIBLE);
                    } else {
                        cacheingRela.setVisibility(View.GONE);
                    }
                }
                cacheingsize.setText(String.valueOf(loadingList.size()));
            } else {
                cacheingRela.setVisibility(View.GONE);
            }
        } else {
            cacheingRela.setVisibility(View.GONE);
        }
    }

    private void getUpdateSize() {
        // Every finished task must carry a SubjectCourseDetailBean.DataBean with a non-null
        // objType in progress.extra1, or the cast or the equals call below throws.
        List<DownloadTask> finishedTasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (finishedTasks != null) {
            if (finishedTasks.size() > 0) {
                List<DownloadTask> courseList = new ArrayList<>();
                List<DownloadTask> dahiList = new ArrayList<>();
                List<DownloadTask> subscribeList = new ArrayList<>();
                // Sorts tasks by type: "1" goes to courseList and "3" goes to subscribeList, and
                // other types are counted in neither. For example, the types [1, 1, 3, 2] give
                // counts of 2 and 1.
                for (int i = 0; i < finishedTasks.size(); i++) {
                    SubjectCourseDetailBean.DataBean data = (SubjectCourseDetailBean.DataBean) finishedTasks.get(i).progress.extra1;
                    if (data.getObjType().equals("1")) {
                        courseList.add(finishedTasks.get(i));
                    }
                    if (data.getObjType().equals("3")) {
                        subscribeList.add(finishedTasks.get(i));
                    }
                }
                if (courseList.size() > 0) {
                    yuandingRela.setVisibility(View.VISIBLE);
                } else {
                    yuandingRela.setVisibility(View.GONE);
                }
                if (subscribeList.size() > 0) {
                    dingyueRela.setVisibility(View.VISIBLE);
                } else {
                    dingyueRela.setVisibility(View.GONE);
                }
                // The count texts are set even when a count is zero; in that case the row is
                // already hidden.
                yuandingSize.setText("共缓存" + courseList.size() + "个课程");
                dingyueSize.setText("共缓存" + subscribeList.size() + "个课程");
            } else {
                yuandingRela.setVisibility(View.GONE);
                dingyueRela.setVisibility(View.GONE);
            }
        } else {
            yuandingRela.setVisibility(View.GONE);
            dingyueRela.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_back, R.id.cacheing_rela, R.id.yuanding_rela, R.id.dashi_rela, R.id.dingyue_rela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Applies the stored switch state to all tasks, starting or pausing them, and then
            // opens DownloadingActivity. In the off branch the pause comes after startActivity.
            case R.id.cacheing_rela:
                if (PreferencesUtil.getPreferences("isWifi", false)) {
                    okDownload.startAll();
                    intent = new Intent(mContext, DownloadingActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, DownloadingActivity.class);
                    startActivity(intent);
                    okDownload.pauseAll();
                }
                break;
            // Each finished row opens CacheRecordsActivity with the same objType used to fill that
            // row in getUpdateSize, so the record list covers the same type.
            case R.id.yuanding_rela:
                intent = new Intent(mContext, CacheRecordsActivity.class);
                intent.putExtra("objType", "1");
                startActivity(intent);
                break;
            case R.id.dingyue_rela:
                intent = new Intent(mContext, CacheRecordsActivity.class);
                intent.putExtra("objType", "3");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAllTaskEnd() {
        // Runs when OkDownload reports that all tasks have ended, so the speed readout drops to
        // zero.
        cacheSize.setText("0KB/S");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initCustomView; unbind comes last, and after it the
        // bound view fields are null.
        EventBus.getDefault().unregister(this);
        okDownload.removeOnAllTaskEndListener(this);
        unbinder.unbind();
    }


}
