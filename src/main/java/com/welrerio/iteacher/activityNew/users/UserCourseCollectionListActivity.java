/*
 * Shows a paginated two-column grid of course rows, either the user's collected courses or their
 * study records, chosen by the "study_flag" extra ("1" means collection). Each page request sends
 * the current page index, and the server's reply supplies the next index, with "-1" marking the
 * last page. Load-more and retry both re-run the same request. A long press opens a share dialog
 * that toggles collection or files a report. A WXPayEvent marks matching rows as playable, and a
 * tip banner hides itself after a timer that touching it restarts.
 */
package com.welrerio.iteacher.activityNew.users;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.bean.UserCourseCollectionBean;
import com.welrerio.iteacher.messageEvent.WXPayEvent;
import com.welrerio.iteacher.user.adapter.UserCourseCollectionAdapter;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCourseCollectionListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener, LoadingView.OnRetryListener, UserCourseCollectionAdapter.ItemClick {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_gone)
    ImageView ivGone;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    @BindView(R.id.txt_tips)
    TextView txt_tips;
    /**
     * Index of the next page to request; starts at "1" and is replaced by the server's next index
     * after each response, with "-1" meaning no pages remain.
     */
    private String page = "1";
    private UserCourseCollectionAdapter mAdapter;
    private List<UserCourseCollectionBean.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * "1" selects collection mode, and any other value selects study-record mode; it also goes to
     * the list request as the mode argument.
     */
    private String studyflag;

    @Override
    protected void settingInfo() {
        studyflag = getIntent().getStringExtra("study_flag");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.user_course_collection_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        if (studyflag.equals("1")) {
            txtTitle.setText("我的收藏");
            txt_tips.setText("温馨提示 : 长按课程可取消收藏哦~");
        } else {
            txtTitle.setText("学习记录");
            txt_tips.setText("温馨提示 : 长按可收藏课程哦~");
        }

        // Two cards per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new UserCourseCollectionAdapter(R.layout.user_course_collection, mList, this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mAdapter);

        mLoadingView = LoadingViewOverwrite.loadingMyCollection(mLoadingView, this);

        mAdapter.setonItemClickListenter(this);

        // Empty-state footer is inflated once so the same instance can be added and removed on
        // later responses.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        TextView tvLoadingMessage = (TextView) viewNull.findViewById(R.id.tv_text);
        tvLoadingMessage.setText("暂无收藏数据");

        // Touching the tips restarts the hide timer; returning true consumes every touch on it.
        txt_tips.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        resetTime(); //手动点击, 重新开始
                        break;
                }
                return true;
            }
        });
        // First hide is scheduled 10 seconds after the view is built; later touches reschedule it
        // at 4 seconds through resetTime.
        mtimeHandler = new EffectInVisiableHandler();
        Message msg = mtimeHandler.obtainMessage(MOBILE_QUERY);
        mtimeHandler.sendMessageDelayed(msg, 10 * 1000);
    }

    /**
     * Message code shared by scheduling, rescheduling and removal of the banner hide.
     */
    private final int MOBILE_QUERY = 0x01;

    /**
     * Created on the main thread in initCustomView, so the no-argument Handler uses that thread's
     * looper and the view change runs on the UI thread.
     */
    private class EffectInVisiableHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MOBILE_QUERY:
                    llGone.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private EffectInVisiableHandler mtimeHandler;

    /**
     * Clearing pending messages first keeps only one hide queued; e.g. a touch at 3 s cancels the
     * 10 s hide and hides the banner at 7 s.
     */
    public void resetTime() {
        mtimeHandler.removeMessages(MOBILE_QUERY);    //去掉以前的queue
        Message msg = mtimeHandler.obtainMessage(MOBILE_QUERY);
        mtimeHandler.sendMessageDelayed(msg, 4 * 1000);
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Captures the index that was sent, because the callback overwrites page before it checks
        // whether this was the first page.
        final String requestPage = page;
        HttpUtilsV213.getCourseCollectionNewList(studyflag, mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UserCourseCollectionBean.DataBean bean = (UserCourseCollectionBean.DataBean) msg.obj;
                // E.g. requesting "1" returns "2", so the next load-more asks for "2"; a reply of
                // "-1" then ends loading.
                page = bean.getNextPageIndex();
                // Only a first-page response clears the list, so retrying page "1" replaces rows
                // instead of appending duplicates.
                if (mList != null && "1".equals(requestPage)) {
                    mList.clear();
                }
                mAdapter.addData(bean.getRows());
                mAdapter.notifyDataSetChanged();
                mAdapter.setEnableLoadMore(true);
                if (page.equals("-1")) {
                    //如果page=-1即为最后一页
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                try {
                    // An empty row list shows the empty-state footer; a null list counts as
                    // non-empty and removes it.
                    if (bean.getRows() != null && bean.getRows().size() <= 0) {
                        mAdapter.addFooterView(viewNull);
                    } else {
                        mAdapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mLoadingView);
    }


    private View viewNull;


    @OnClick({R.id.img_back, R.id.iv_gone,R.id.txt_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_gone:
                llGone.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever index page currently holds, which the last response set.
        initCustomData();
    }

    @Override
    public void onRetry() {
        // Repeats the request for the current page index.
        initCustomData();
    }


    @Override
    public void onItemClickListenter(UserCourseCollectionBean.DataBean.RowsBean item) {
        if (item != null) {
            //课程详情
            StudyData.startStudyDetails(this, item.getIsPlay(), item.getChargeType(), item.getId(), "");
        }
    }


    @Override
    public void onLongItemClick(final UserCourseCollectionBean.DataBean.RowsBean bean, final int position) {
        // The dialog's first listener sends the row's current collection status and stores the
        // server's returned status on the row. The second opens the report screen with the course
        // id under "weiboId" and objType "4".
        final ShareDialog shareDialog = new ShareDialog(this, ShareBean.getUserCourseCollection(this, bean.getShareInfo()));
        ShareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestParams params = new RequestParams();
                params.put("courseId", bean.getId());
                params.put("status", bean.getIsCollection());
                HttpUtils.getAddUserCourseCollection(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        bean.setIsCollection((String) msg.obj);
                        // Only the collection list loses the row it uncollected; a study record
                        // stays listed. Removes by the position captured when the long press
                        // happened.
                        if (studyflag.equals("1")) {
                            mAdapter.remove(position);
                        }
                    }
                });
                // Dismisses as soon as the request is sent, without waiting for its response.
                ShareDialog.dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, TipOffActivity.class);
                mIntent.putExtra("weiboId", bean.getId());
                mIntent.putExtra("objType", "4");
                startActivity(mIntent);
                ShareDialog.dismissDialog();
            }
        });
    }

    // 在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEvent event) {
        // Only a non-blank id is matched; the loop does not stop at the first hit, so every row
        // with that id is set playable.
        if (event != null && StringUtil.isNotBlankAndEmpty(event.getId())) {
            List<UserCourseCollectionBean.DataBean.RowsBean> mStudyDetailsList = mAdapter.getData();
            for (int i = 0; i < mStudyDetailsList.size(); i++) {
                if (mStudyDetailsList.get(i).getId().equals(event.getId())) {
                    LogUtils.i("----" + event.getId());
                    mStudyDetailsList.get(i).setIsPlay("1");
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any queued hide so the handler does not touch llGone after the activity is
        // destroyed.
        mtimeHandler.removeMessages(MOBILE_QUERY);
    }
}
