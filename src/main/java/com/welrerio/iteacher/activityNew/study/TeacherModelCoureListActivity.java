package com.welrerio.iteacher.activityNew.study;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherModelCoureListAdapter1;
import com.welrerio.iteacher.activityNew.study.adapter.TeacherModelCourselListAdapter;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCoureListBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCourselListPopBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.messageEvent.WXPayEvent;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one user's courses in two modes chosen by isActivityType. When true it is the viewer's own
 * course list: the chat icon is hidden and a long press opens record details. When false it is
 * another teacher's page: it has a follow button and a chat icon, and a long press opens a share
 * dialog with collect and report actions.
 */
public class TeacherModelCoureListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener, LoadingView.OnRetryListener, TeacherModelCoureListAdapter1.OnItemClickListener {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TeacherModelCoureListAdapter1 mAdapter;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private List<TeacherModelCoureListBean.DataBean.ResultBean> mList = new ArrayList<>();
    private List<TeacherModelCourselListPopBean.DataBean> mMTList = new ArrayList<>();
    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    /**
     * Paging token sent as pageIndex. It starts at "1" and is replaced by the server's
     * nextPageIndex after each response. "-1" means there are no more pages.
     */
    private String page = "1";
    private boolean isActivityType;
    @BindView(R.id.ll_right_layout)
    LinearLayout llRightLayout;
    private TeacherModelCoureListBean.DataBean bean;
    @BindView(R.id.ll_right_bottom)
    LinearLayout rightPopBottom;
    @BindView(R.id.teaching_material_rv)
    RecyclerView mMTRv;
    private TeacherModelCourselListAdapter mMTAdapter;
    @BindView(R.id.simpledraweeview)
    ImageView mSimpledraweeview;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.bt_attention)
    Button mBtAttention;
    @BindView(R.id.txt_fans_attentionCount)
    TextView mTxtFansAttentionCount;
    @BindView(R.id.layout_all)
    RelativeLayout mLayoutAll;
    @BindView(R.id.img_sex)
    ImageView mImgSex;
    private String userId;
    private String headUrl;
    private String titleName;
    private DialogUtil dialogUtil;
    private EffectInVisiableHandler mtimeHandler;
    private ObjectAnimator objectAnimator;


    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume. Each incoming message adds 1 to the stored counter
        // "key_key" and shakes the chat icon.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                PreferencesUtil.putPreferences("key_key", PreferencesUtil.getChatRecverMessager("key_key") + 1);
                // handlerDouDong is created with the activity, so the shake always runs on the
                // main looper, whatever thread delivers the message.
                handlerDouDong.sendEmptyMessage(101);
                LogUtils.i("6666666666666666");
                return false;
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handlerDouDong = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    LogUtils.i("55555555555555555");
                    // Shake lasts 1000 ms with factor 5. The reference is kept so a click on
                    // img_right can cancel it, and each new message replaces it.
                    objectAnimator = AnimUtils.shakeFactorRestartAnim(imgRight, 1000, 5);
                    break;
            }
        }
    };


    @Override
    protected void settingInfo() {
        // initCustomView reads isActivityType to pick the mode, so the extras must be read here
        // first.
        isActivityType = getIntent().getBooleanExtra("isActivityType", false);
        userId = getIntent().getStringExtra("userId");
        headUrl = getIntent().getStringExtra("headUrl");
        titleName = getIntent().getStringExtra("titleName");

        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_teacher_model_coure_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Alpha 120 of 255, roughly 47% opacity, for the bottom overlay.
        rightPopBottom.getBackground().setAlpha(120);
        if (isActivityType) {
            // The returned view replaces the bound one and is the one passed to the list request.
            mLoadingView = LoadingViewOverwrite.loadingMyClass(mLoadingView, TeacherModelCoureListActivity.this);
            txtTitle.setText("我的传课");
            imgRight.setVisibility(View.GONE);
            txt_tips.setText("温馨提示 : 长按课程可查看课程明细哦~");
        } else {
            mBtAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendGuanzhu();//点击关注
                }
            });
            mLoadingView = LoadingViewOverwrite.loadingTeacherModelCourse(mLoadingView, TeacherModelCoureListActivity.this);
            txtTitle.setText("");
            imgRight.setImageResource(R.mipmap.teacher_chat_icon2);
            txt_tips.setText("温馨提示 : 长按课程可收藏课程哦~");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on mList, so addData appends to the same list.
        mAdapter = new TeacherModelCoureListAdapter1(R.layout.teacher_model_coure_list1, mList, TeacherModelCoureListActivity.this, isActivityType);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //开启handle,10s后隐藏提示
        mtimeHandler = new EffectInVisiableHandler();
        // Message 1 hides the tip bar after 10 * 1000 = 10000 ms. iv_gone can hide it sooner, and
        // hiding it twice has no extra effect.
        Message msg = mtimeHandler.obtainMessage(1);
        mtimeHandler.sendMessageDelayed(msg, 10 * 1000);
    }


    @Override
    protected void initCustomData() {
        getNewMyCourseList();
    }

    //获取课程列表
    private void getNewMyCourseList() {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("pageIndex", page);
        // msg.obj carries the DataBean for one page. The handler is created on the main thread, so
        // the view updates run there.
        HttpUtilsV213.getNewMyCourseList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (TeacherModelCoureListBean.DataBean) msg.obj;
                mTxtName.setText(bean.getUserDiyName());
                mTxtFansAttentionCount.setText(bean.getSubjectsText());
                mSimpledraweeview.setImageURI(Uri.parse(bean.getImgurl()));
                if (bean.getSex().equals("1")) {
                    mImgSex.setImageResource(R.mipmap.icon_boy3x);
                } else {
                    mImgSex.setImageResource(R.mipmap.icon_woman3x);
                }
                if (bean.getIsAttention().equals("0")) {
                    mBtAttention.setText("+关注");
                    mBtAttention.setTextColor(getResources().getColor(R.color.c_zhuti));
                } else {
                    mBtAttention.setText("已关注");
                    mBtAttention.setTextColor(getResources().getColor(R.color.c_zhuti));

                }
                // Only on the viewer's own page: hide the follow button and shake the icon if
                // unread messages counted earlier are still stored.
                if (bean.getIsMyself().equals("1")) {
                    mBtAttention.setVisibility(View.GONE);
                    if (PreferencesUtil.getChatRecverMessager("key_key") > 0) {
                        handlerDouDong.sendEmptyMessage(101);
                    }
                } else {
                    mBtAttention.setVisibility(View.VISIBLE);
                }
                // Store the server's token before the check below, so the next load-more request
                // sends it. "-1" ends load-more, and any other value re-arms it.
                page = bean.getNextPageIndex();
                mAdapter.addData(bean.getResult());
                if (page.equals("-1")) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, isActivityType, mLoadingView);

    }

    @OnClick({R.id.img_back, R.id.img_right, R.id.iv_gone, R.id.ll_right_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                MyApplicaton.getInstance();
                if (!MyApplicaton.isLogins(mContext)) {
                    return;
                }
                // bean is only set once the first page has loaded, so clicks before then do
                // nothing.
                if (bean == null) {
                    return;
                }
                // Own page: reset the icon, clear the unread counter and stop the shake, then open
                // the contact list. Both roles go to the same screen.
                if (bean.getIsMyself().equals("1")) {
                    imgRight.setImageResource(R.mipmap.unmessage_icon);
                    PreferencesUtil.removeKey("key_key");
                    if (objectAnimator!=null){
                        objectAnimator.cancel();
                    }
                    if (DataUtil.isJobseeker()) {
                        OtherUtils.Tiaozhuang(TeacherModelCoureListActivity.this, ContactListActivity.class);
                    } else {
                        OtherUtils.Tiaozhuang(TeacherModelCoureListActivity.this, ContactListActivity.class);

                    }


                } else {
                    // On another user's page, open a private chat with the course owner's chat id
                    // and display name.
                    RongIM.getInstance().startPrivateChat(TeacherModelCoureListActivity.this, bean.getChatUserId(), bean.getUserDiyName());
                }
                break;
            case R.id.iv_gone:
                llGone.setVisibility(View.GONE);
                break;
            case R.id.ll_right_bottom:
                llRightLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean bean, int position) {
        if (bean != null) {
            StudyData.startStudyDetails(this, bean.getIsPlay(), bean.getChargeType(), bean.getId(), bean.getIsMySelf());
        }
    }

    @Override
    public void onLongItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position) {
        if (item != null) {
            // In own-courses mode, a long press loads the course's record list and shows it in a
            // detail dialog.
            if (isActivityType) {
                RequestParams params = new RequestParams();
                params.put("courseId", item.getId());
                HttpUtilsV213.getNewCourseRecordList(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        DialogUtil.subjectsDetail(mContext, (List) msg.obj, item.getId());
                    }
                });
            } else {
                final ShareDialog shareDialog = new ShareDialog(TeacherModelCoureListActivity.this, ShareBean.getTeacherModelCourseListInstance(TeacherModelCoureListActivity.this, item.getShareInfo()));
                // The first listener sends the current collection status. The server's reply is
                // stored as the item's new status, and the dialog closes without waiting for the
                // reply.
                shareDialog.showShareDialog(item.getIsCollection(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.put("courseId", item.getId());
                        params.put("status", item.getIsCollection());
                        HttpUtils.getAddUserCourseCollection(mContext, params, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                item.setIsCollection((String) msg.obj);
                            }
                        });
                        shareDialog.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // objType "4" tags the report as being about a course, whose id is sent in
                        // the weiboId extra.
                        Intent mIntent = new Intent(mContext, TipOffActivity.class);
                        mIntent.putExtra("weiboId", item.getId());
                        mIntent.putExtra("objType", "4");
                        startActivity(mIntent);
                        shareDialog.dismissDialog();
                    }
                });
            }
        }
    }

    @Override
    public void onItemDeleteClicked(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position) {
        new AlertDialog(mContext).builder().setMsg("是否删除该课程?").setPositiveButton("确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams params = new RequestParams();
                        params.put("courseId", item.getId());
                        HttpUtils.getDelCourse(mContext, params, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // The row is removed only after the server answers, using the
                                // position captured at click time.
                                mAdapter.remove(position);
                            }
                        });

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        }).show();
    }

    @Override
    public void onRetry() {
        // Retries with the current page token, which stays "1" if the first page never loaded.
        initCustomData();
    }

    @Override
    public void onLoadMoreRequested() {
        getNewMyCourseList();
    }

    /**
     * After a payment event, every row whose id matches is marked playable ("1") in all groups,
     * and the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEvent event) {
        if (event != null && StringUtil.isNotBlankAndEmpty(event.getId())) {
            List<TeacherModelCoureListBean.DataBean.ResultBean> mStudyDetailsList;
            mStudyDetailsList = mAdapter.getData();
            for (int i = 0; i < mStudyDetailsList.size(); i++) {
                for (int j = 0; j < mStudyDetailsList.get(i).getRows().size(); j++) {
                    if (mStudyDetailsList.get(i).getRows().get(j).getId().equals(event.getId())) {
                        LogUtils.i("----" + event.getId());
                        mStudyDetailsList.get(i).getRows().get(j).setIsPlay("1");
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }


        }
    }


    //关注
    private void sendGuanzhu() {
        // Sends the opposite of the current follow state. The button label then follows the state
        // the server returns, not the one that was sent.
        if (null != bean) {
            RequestParams params = new RequestParams();
            //status 0是取消关注  1是关注
            if (bean.getIsAttention().equals("1")) {
                params.put("status", "0");
            } else {
                params.put("status", "1");
            }
            params.put("beuserId", userId);
            HttpUtils.getchangeAttention(this, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    bean.setIsAttention((String) msg.obj);
                    if (bean.getIsAttention().equals("1")) {
                        mBtAttention.setText("已关注");
                        mBtAttention.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                    } else {
                        mBtAttention.setText("+关注");
                        mBtAttention.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                    }

                }
            });
        }
    }


    /**
     * Handles the delayed message 1 that hides the tip bar. It is an inner class, so it holds the
     * activity until the message is handled.
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    llGone.setVisibility(View.GONE);//隐藏提示
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set again in onResume; cleared here so the listener never outlives this screen.
        RongIM.setOnReceiveMessageListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handlerDouDong.removeCallbacksAndMessages(null);
        mtimeHandler.removeMessages(1);
    }
}
