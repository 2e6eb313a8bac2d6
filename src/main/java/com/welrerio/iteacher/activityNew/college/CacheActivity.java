/*
 * Screen that lists the audio courses of one subject and lets the user queue them for download
 * through OkDownload, one at a time or as a checked batch. initCustomView sets up the list and the
 * download settings, and initCustomData fetches the courses into the adapter. The click handlers
 * read each course's checked flag and OkDownload.getInstance().getTask(url) to decide what can be
 * selected or downloaded. The text of the chooseall button doubles as the mode flag: while it
 * reads allStatus a row tap downloads at once, and while it reads cancelStatus taps toggle
 * selection.
 */
package com.welrerio.iteacher.activityNew.college;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.college.adapter.CacheAdapter;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CacheActivity extends BaseActivityNew implements CacheAdapter.ItemClick {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.lookcache)
    TextView lookcache;
    @BindView(R.id.usesize)
    TextView mUsesize;
    @BindView(R.id.chooseall)
    TextView mChooseall;
    @BindView(R.id.cachesize)
    TextView mCachesize;
    @BindView(R.id.choosesize)
    TextView mChoosesize;

    private CacheAdapter mCacheAdapter;
    /**
     * Backing list handed to the adapter. Rows are matched to download tasks through each item's
     * file URL.
     */
    private List<SubjectCourseDetailBean.DataBean.AudioCourseListBean> mSubjectList = new ArrayList<>();
    private View viewNull;
    private SubjectCourseDetailBean.DataBean mBean;
    private final String allStatus = "全选";
    private final String cancelStatus = "取消";
    /**
     * Running total of checked item sizes, shown formatted in mUsesize. It grows on check, shrinks
     * on uncheck and is reset on cancel-all.
     */
    BigDecimal bigDecimal = new BigDecimal("0");
    private static String audiosubjectid;
    private static String flag;
    private static final int REQUEST_PERMISSION_STORAGE = 0x01;

    @Override
    @SuppressLint("HandlerLeak")
    protected void settingInfo() {
        audiosubjectid = getIntent().getStringExtra("threads_details_id");
        flag = getIntent().getStringExtra("flag");
        isWindowStatusBarTransparent = true;
        // Full screen hides the base title bar; this layout supplies its own title views, bound by
        // ButterKnife.
        supportFullScreen = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the activity returns to the foreground once data has loaded.
        if (mSubjectList != null && mSubjectList.size() > 0) {
            mCacheAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        for (SubjectCourseDetailBean.DataBean.AudioCourseListBean bean : mSubjectList) {
            // Tasks are keyed by file URL, and unRegister with that URL drops listeners registered
            // under that tag, such as the one created in onItemClickListenter. This stops finished
            // downloads from touching this activity's adapter after it is gone.
            DownloadTask task = OkDownload.getInstance().getTask(bean.getFileUrl());
            if (task != null) {
                task.unRegister(bean.getFileUrl());
            }
        }
        super.onDestroy();
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_cache);
        // Binding against contentLayout only works after setXsContentView has swapped in
        // activity_cache, so these two lines must stay in this order.
        ButterKnife.bind(this, contentLayout);
        txtTitle.setText("缓存");
        // Sets the download folder and the pool's core size of five on the shared OkDownload
        // instance, so both settings reach beyond this screen.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aaa/");
        OkDownload.getInstance().getThreadPool().setCorePoolSize(5);
        mCacheAdapter = new CacheAdapter(mSubjectList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mCacheAdapter);
        mCacheAdapter.setonItemClickListenter(this);
        mCacheAdapter.openLoadAnimation(0);
        // Only requests the permission. The list still loads if the user declines, and
        // onRequestPermissionsResult just shows a toast.
        checkSDCardPermission();
        // Footer shown when the fetched course list is empty.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        TextView textState = (TextView) viewNull.findViewById(R.id.tv_text);
        textState.setText("暂无更多数据");
    }

    protected void checkSDCardPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty result array counts as denied, which happens when the permission request is
            // interrupted.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                OtherUtils.showToast("权限被禁止，无法下载文件！");
            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("audioSubjectId", SubjectDetailsActivity.getAudiosubjectid());
        // flag, read from the intent in settingInfo, is sent as the sort order.
        params.put("sort", flag);
        // The anonymous Handler is created on the main thread, so handleMessage runs there and can
        // update the adapter directly. msg.obj is cast to SubjectCourseDetailBean.DataBean.
        HttpUtilsV213.getCollegeGetAudioCourseDetail(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mBean = (SubjectCourseDetailBean.DataBean) msg.obj;
                // Clears the list the adapter was built on before the new course list is added, so
                // a repeat fetch does not append duplicates.
                mSubjectList.clear();
                mCacheAdapter.addData(mBean.getAudioCourseList());
                mCacheAdapter.notifyDataSetChanged();
                try {
                    // The footer appears only for a non-null, zero-length list. A null or
                    // non-empty list takes the removal branch.
                    if (null != mBean.getAudioCourseList() && mBean.getAudioCourseList().size() <= 0) {
                        mCacheAdapter.addFooterView(viewNull);
                    } else {
                        mCacheAdapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击监听
     *
     * @param view
     */
    @OnClick({R.id.chooseall, R.id.lookcache, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.chooseall://全选
                if (null != mSubjectList && mSubjectList.size() > 0) {
                    // The button text is the mode: reading allStatus means selection is being
                    // switched on for every row.
                    if (mChooseall.getText().toString().equals(allStatus)) {
                        mChooseall.setText(cancelStatus);
                        for (int i = 0; i < mSubjectList.size(); i++) {
                            // Rows that already have a download task are never checked, so they
                            // neither add to the size nor get queued again. Example: sizes 2, 3
                            // and 4 with the 3 already queued give a total of 6.
                            if (null != OkDownload.getInstance().getTask(mSubjectList.get(i).getFileUrl())) {
                                mSubjectList.get(i).setChecked(false);
                                continue;
                            }
                            mSubjectList.get(i).setChecked(true);
                            bigDecimal = bigDecimal.add(new BigDecimal(mSubjectList.get(i).getSize()));
                            mUsesize.setText(DataUtil.totleSize(bigDecimal));
                        }
                    } else {
                        // Cancel-all unchecks every row and shows a size of 0M.
                        mChooseall.setText(allStatus);
                        for (int i = 0; i < mSubjectList.size(); i++) {
                            mSubjectList.get(i).setChecked(false);
                            bigDecimal = new BigDecimal(0);
                            mUsesize.setText(bigDecimal.toString() + "M");
                        }
                    }
                    mCacheAdapter.notifyDataSetChanged();
                    getSize();

                }
                break;
            case R.id.lookcache://缓存
                for (int i = 0; i < mSubjectList.size(); i++) {
                    // Only rows that are checked and have no task yet start a download; every
                    // other row is skipped.
                    if (!(mSubjectList.get(i).isChecked() && (OkDownload.getInstance().getTask(mSubjectList.get(i).getFileUrl())==null))) {
                        continue;
                    } else {
                        final GetRequest<File> request = OkGo.get(mSubjectList.get(i).getFileUrl());
                        // The file URL serves as both the task tag and the download address, which
                        // is what getTask(url) and onDestroy's unRegister look up. extra1 and
                        // extra2 store the subject and the course with the saved task.
                        OkDownload.request(mSubjectList.get(i).getFileUrl(), request)//
                                .extra1(mBean)
                                .extra2((Serializable) mBean.getAudioCourseList().get(i))
                                .save()
                                .register(new LogDownloadListener())
                                .start();
                        mCacheAdapter.notifyDataSetChanged();
                    }
                }
                // The downloading screen opens even when no new task was started.
                Intent intent2 = new Intent(this, DownloadingActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * 点击item中的view 实现点击事件
     *
     * @param item
     * @param position
     * @param mChooseTrue
     * @param mPlay
     */
    @Override
    public void onItemClickListenter(SubjectCourseDetailBean.DataBean.AudioCourseListBean item, int position, ImageView mChooseTrue, ImageView mPlay) {
        //未处于选择状态时，直接下载该条目
        if (mChooseall.getText().toString().equals(allStatus)) {
            // Selection mode is off here, so a tap downloads this row at once unless a task for
            // its URL already exists.
            if (null != mSubjectList && mSubjectList.size() > 0) {
                if (null != OkDownload.getInstance().getTask(mSubjectList.get(position).getFileUrl())) {
                    OtherUtils.showToast("任务已经在本地缓存列表中");
                } else {
                    GetRequest<File> request = OkGo.get(item.getFileUrl());
                    OkDownload.request(item.getFileUrl(), request)//
                            .extra1(mBean)
                            .extra2((Serializable) mBean.getAudioCourseList().get(position))
                            .save()
                            .register(new DownloadListener(item.getFileUrl()) {
                                @Override
                                public void onStart(Progress progress) {
                                }

                                @Override
                                public void onProgress(Progress progress) {
                                }

                                @Override
                                public void onError(Progress progress) {
                                }

                                @Override
                                public void onFinish(File file, Progress progress) {
                                    mCacheAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onRemove(Progress progress) {
                                }
                            }).start();
                    mCacheAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // 选择状态下切换该条目的选中状态，已在下载任务中的条目不可选
            if (null != OkDownload.getInstance().getTask(mSubjectList.get(position).getFileUrl())) {
            } else {
                // In selection mode, rows with an existing task are ignored; otherwise the tap
                // flips the checked flag.
                if (mSubjectList.get(position).isChecked()) {
                    mSubjectList.get(position).setChecked(false);
                } else {
                    mSubjectList.get(position).setChecked(true);
                }
                // Adjusts the running total by this row's size. Example: a total of 5 with a row
                // of size 2 becomes 7 when the row is checked and returns to 5 when it is
                // unchecked.
                if (mSubjectList.get(position).isChecked()) {
                    bigDecimal = bigDecimal.add(new BigDecimal(mSubjectList.get(position).getSize()));
                    mUsesize.setText(DataUtil.totleSize(bigDecimal));
                } else {
                    bigDecimal = bigDecimal.subtract(new BigDecimal(mSubjectList.get(position).getSize()));
                    mUsesize.setText(DataUtil.totleSize(bigDecimal));
                }
                mCacheAdapter.notifyItemChanged(position);
            }
            // Runs even for an ignored row, so the checked count is refreshed either way.
            getSize();
        }
    }

    /**
     * 统计选中的条目数并更新显示
     */
    private void getSize() {
        // Counts checked items and writes the count to mChoosesize and mCachesize. mCachesize
        // visibility follows the running count. An empty list leaves
        // both views unchanged.
        int s = 0;
        if (null != mSubjectList && mSubjectList.size() > 0) {
            // Example: checked flags true, false, true make s step through 1, 1, 2, so both labels
            // end on 2 and mCachesize is visible. With none checked, both read 0 and mCachesize is
            // hidden.
            for (int i = 0; i < mSubjectList.size(); i++) {
                if (mSubjectList.get(i).isChecked()) {
                    s++;
                    if (s == 0) {
                        mCachesize.setVisibility(View.GONE);
                    } else {
                        mCachesize.setVisibility(View.VISIBLE);
                    }
                    mCachesize.setText(s + "");

                    mChoosesize.setText(s + "");
                } else {
                    if (s == 0) {
                        mCachesize.setVisibility(View.GONE);
                    } else {
                        mCachesize.setVisibility(View.VISIBLE);
                    }

                    mChoosesize.setText(s + "");

                    mCachesize.setText(s + "");
                }
            }
        }
    }

}
