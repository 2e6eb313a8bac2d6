/*
 * Shows a paged two-column grid of courses, filtered by the grade and subject passed in the
 * launching intent, by a content-type tab, by a charge type picked from a popup list and by an
 * optional search term. initCustomData fetches the tab and charge-type options, fills the tab
 * slots and calls showFragment(0). That call sets contentTypeId and then calls onRefresh. Both
 * onRefresh and onLoadMoreRequested go through getListData, and they share the page and
 * refrashType fields, which decide whether a response replaces the grid or is appended to it. Item
 * taps open course details, a long press opens a share dialog with collect and report actions, and
 * a payment event marks matching courses as playable. A covering overlay hides after ten seconds
 * or when tapped.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activityNew.study.adapter.AllPopAdapter;
import com.welrerio.iteacher.activityNew.study.adapter.StudyClassificationListAdapter;
import com.welrerio.iteacher.activityNew.study.bean.StudyClassificationListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.activityNew.study.bean.TabBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.messageEvent.WXPayEvent;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.ScreenUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版课程列表
 */
public class StudyClassificationListActivity extends BaseActivityNew implements LoadingView.OnRetryListener,
        TextWatcher, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        StudyClassificationListAdapter.OnItemClickListener {

    @BindView(R.id.txt_seach)
    TextView txtSeach;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.txt_knowledge_key)
    TextView txtKnowledgeKey;
    @BindView(R.id.line_knowledge_key)
    View lineKnowledgeKey;
    @BindView(R.id.txt_anatomy_sample)
    TextView txtAnatomySample;
    @BindView(R.id.line_anatomy_sample)
    View lineAnatomySample;
    @BindView(R.id.txt_classic_topic)
    TextView txtClassicTopic;
    @BindView(R.id.line_classic_topic)
    View lineClassicTopic;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.study_tab_layout)
    LinearLayout studyTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mStudyDetailsRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private StudyClassificationListAdapter mStudyDetailsAdapter;
    /**
     * Handed to the adapter at construction; on a refresh getListData clears this list before
     * adding the new rows.
     */
    private List<StudyClassificationListBean.DataBean.RowsBean> mStudyDetailsList = new ArrayList<>();
    /**
     * Sent to the server as pageIndex. It is reset to "1" on refresh and replaced after each
     * response by the server's next page index, where "-1" means there are no further pages.
     */
    private String page = "1";
    /**
     * Decides what getListData does with a response: 0 (set by onRefresh) replaces the grid, any
     * other value (1, set by onLoadMoreRequested) appends to it.
     */
    private int refrashType = 1;
    private List<TabBean.DataBean.ContentsTypeBean> contentsList;
    /**
     * Set from the selected tab's entry in contentsList by showFragment, and sent with every list
     * request.
     */
    private String contentTypeId;
    /**
     * Set from the first charge type when the options load, then from the popup choice.
     */
    private String chargeTypeId;
    /**
     * Null until a search result comes back or the clear icon is tapped. It is sent as
     * courseSearch with every list request.
     */
    private String seachContent;
    private AllPopAdapter mAllPopAdapter;
    /**
     * Backing list of the popup adapter; it is cleared before fresh charge types are added each
     * time the popup opens.
     */
    private List<TabBean.DataBean.NewChargeTypeBean> mTabPopBeanList = new ArrayList<>();
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.rl_knowledge_key)
    RelativeLayout rlKnowledgeKey;
    @BindView(R.id.rl_anatomy_sample)
    RelativeLayout rlAnatomySample;
    @BindView(R.id.rl_classic_topic)
    RelativeLayout rlClassicTopic;
    @BindView(R.id.iv_section_subject)
    ImageView ivSectionSubject;
    private Intent mIntent;
    private CustomPopWindow mPopWindow;
    private StudyClassificationListBean.DataBean mStudyClassificationListBean;
    /**
     * 遮盖层的的布局
     */
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    /**
     * 遮盖层消失的handler
     */
    private EffectInVisiableHandler mtimeHandler;

    /**
     * Read from the intent on every request, so each page uses the same subject; null if the extra
     * was not supplied.
     */
    private String getSubjectId() {
        return getIntent().getStringExtra("subjectId");
    }

    private String getGradeId() {
        return getIntent().getStringExtra("gradeId");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_study_classification_list);
        ButterKnife.bind(this);
        // The returned view replaces the bound one and is the one passed to getListData for its
        // loading states.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        EventBus.getDefault().register(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Two items per row.
        mStudyDetailsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mStudyDetailsAdapter = new StudyClassificationListAdapter(R.layout.study_classification_list_item_v213, mStudyDetailsList);
        mStudyDetailsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mStudyDetailsAdapter.openLoadAnimation(0);
        mStudyDetailsRecyclerView.setAdapter(mStudyDetailsAdapter);
        // The adapter calls onLoadMoreRequested when the grid is scrolled to its end while
        // load-more is enabled.
        mStudyDetailsAdapter.setOnLoadMoreListener(this, mStudyDetailsRecyclerView);
        mStudyDetailsAdapter.setOnItemClickListener(this);
        txtSeach.addTextChangedListener(this);

        // The popup is built once here; tapping rl_all later fills it and shows it.
        showPopWindow();

        //1.实例化
        mtimeHandler = new EffectInVisiableHandler();
        //2.发送消息
        Message msg = mtimeHandler.obtainMessage(1);
        // 10000 ms is ten seconds. The what value 1 matches the case handled in
        // EffectInVisiableHandler and the message removed in onDestroy.
        mtimeHandler.sendMessageDelayed(msg, 10000);
    }

    @Override
    protected void initCustomData() {
        // Loads the tab and charge-type options. It runs at startup and again when a request-1001
        // activity returns result 1001.
        RequestParams params = new RequestParams();
        HttpUtils.getBaseList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                studyTabLayout.setVisibility(View.VISIBLE);
                TabBean.DataBean bean = (TabBean.DataBean) msg.obj;
                contentsList = bean.getContentsType();
                // If the charge-type or contents list is empty, get(0) throws and is caught here.
                // Any id not reached keeps its previous value.
                try {
                    chargeTypeId = bean.getChargeType().get(0).getValue();
                    txtAll.setText(bean.getChargeType().get(0).getText());
                    contentTypeId = contentsList.get(0).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Each entry is matched to one of three fixed tab slots by id "1", "2" or "3", and
                // only matched slots are shown. showFragment picks the id by list position
                // instead, so a slot and its id coincide only when the list holds ids 1, 2, 3 in
                // that order.
                for (int i = 0; i < contentsList.size(); i++) {
                    if (contentsList.get(i).getId().equals("1")) {
                        txtKnowledgeKey.setText(contentsList.get(i).getName());
                        rlKnowledgeKey.setVisibility(View.VISIBLE);
                    } else if (contentsList.get(i).getId().equals("2")) {
                        txtAnatomySample.setText(contentsList.get(i).getName());
                        rlAnatomySample.setVisibility(View.VISIBLE);
                    } else if (contentsList.get(i).getId().equals("3")) {
                        txtClassicTopic.setText(contentsList.get(i).getName());
                        rlClassicTopic.setVisibility(View.VISIBLE);
                    }
                }

                // Highlights the first tab and triggers the first list load through onRefresh.
                showFragment(0);
            }
        });
    }

    /**
     * Builds one page request from page, both filter ids, the intent's grade and subject, and the
     * search term. For example, a refresh sends page "1"; if the server answers with next index
     * "2", the grid is refilled and the next load-more sends "2". A later answer of "-1" calls
     * loadMoreEnd, which stops further load-more requests.
     */
    private void getListData(String contentTypeId, String chargeType) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("contentTypeId", contentTypeId);
        params.put("chargeType", chargeType);

        params.put("gradeId", getGradeId());
        params.put("subjectId", getSubjectId());
        params.put("courseSearch", seachContent);
        HttpUtils.getNewCourseList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mStudyClassificationListBean = (StudyClassificationListBean.DataBean) msg.obj;
                // Updated before the branch so the next load-more asks for the page the server
                // named.
                page = mStudyClassificationListBean.getNextPageIndex();
                if (refrashType == 0) {
                    mStudyDetailsList.clear();
                    mStudyDetailsAdapter.addData(mStudyClassificationListBean.getRows());
                    mStudyDetailsAdapter.notifyDataSetChanged();
                    // Re-enables load-more, which onRefresh disabled, and stops the pull-down
                    // spinner.
                    mStudyDetailsAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    mStudyDetailsAdapter.addData(mStudyClassificationListBean.getRows());
                }

                // "-1" is the server's marker for the last page; any other value leaves load-more
                // available.
                if (page.equals("-1")) {
                    mStudyDetailsAdapter.loadMoreEnd();
                } else {
                    mStudyDetailsAdapter.loadMoreComplete();
                }

            }
        }, mLoadingView);
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Switches to replace mode. Load-more is disabled while the refresh is in flight, so a
        // scroll-triggered page cannot append to the list about to be replaced. The page index
        // restarts at 1.
        if (refrashType != 0) {
            refrashType = 0;
        }
        mStudyDetailsAdapter.setEnableLoadMore(false);
        page = "1";
        getListData(contentTypeId, chargeTypeId);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Append mode; it uses whatever page index the last response left.
        if (refrashType != 1) {
            refrashType = 1;
        }
        getListData(contentTypeId, chargeTypeId);
    }

    /**
     * Dispatches the clicks of the tabs, the charge-type button, search, back, overlay dismiss and
     * search clear.
     */
    @OnClick({R.id.rl_knowledge_key, R.id.rl_anatomy_sample, R.id.rl_classic_topic, R.id.rl_all, R.id.seach_ll, R.id.img_back, R.id.iv_gone, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_knowledge_key:
                showFragment(0);
                break;
            case R.id.rl_anatomy_sample:
                showFragment(1);
                break;
            case R.id.rl_classic_topic:
                showFragment(2);
                break;
            case R.id.rl_all:
                // Fetches the charge-type options again on every tap. It clears the popup list,
                // adds the newChargeType entries and shows the popup under the tapped view.
                RequestParams params = new RequestParams();
                HttpUtils.getBaseList(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        TabBean.DataBean bean = (TabBean.DataBean) msg.obj;
                        if (mTabPopBeanList != null) {
                            mTabPopBeanList.clear();
                        }
                        mAllPopAdapter.addData(bean.getNewChargeType());
                        mPopWindow.showAsDropDown(view, 0, 0);
                    }
                });

                break;
            case R.id.seach_ll:
                // Request code 10 is matched in onActivityResult; the current search text is
                // passed so the search screen can start from it.
                mIntent = new Intent(mContext, StudySeachActivity.class);
                mIntent.putExtra("seachContent", txtSeach.getText().toString());
                startActivityForResult(mIntent, 10);
                break;
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.iv_clear:
                // Sets the search term to an empty string and reloads the list; setting the text
                // also makes afterTextChanged hide the clear icon.
                txtSeach.setText("");
                seachContent = "";
                onRefresh();
                break;

            case R.id.iv_gone:
                //遮盖层消失
                llGone.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10 for request 10 carries a new search term. Result 1001 for request 1001
        // reloads the options, and that also reselects the first tab.
        if (requestCode == 10) {
            if (resultCode == 10) {
                seachContent = data.getStringExtra("seachContent");
                txtSeach.setText(seachContent);
                onRefresh();
            }
        } else if (requestCode == 1001) {
            if (resultCode == 1001) {
                initCustomData();
            }
        }

    }

    /**
     * Resets all three tab labels to the unselected color and hides their underlines, then
     * highlights the tab at index. It takes contentTypeId from contentsList at that position and
     * refreshes. If contentsList is null or shorter than index+1, the exception is caught: the
     * highlight still moves, but the list is not reloaded and contentTypeId keeps its old value.
     */
    public void showFragment(int index) {
        txtKnowledgeKey.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
        lineKnowledgeKey.setVisibility(View.GONE);
        txtAnatomySample.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
        lineAnatomySample.setVisibility(View.GONE);
        txtClassicTopic.setTextColor(ContextCompat.getColor(mContext, R.color.c_7b));
        lineClassicTopic.setVisibility(View.GONE);
        switch (index) {
            case 0:
                txtKnowledgeKey.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                lineKnowledgeKey.setVisibility(View.VISIBLE);
                try {
                    contentTypeId = contentsList.get(0).getId();
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                txtAnatomySample.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                lineAnatomySample.setVisibility(View.VISIBLE);
                try {
                    contentTypeId = contentsList.get(1).getId();
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                txtClassicTopic.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                lineClassicTopic.setVisibility(View.VISIBLE);
                try {
                    contentTypeId = contentsList.get(2).getId();
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showPopWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.study_all_pop_layout_, null);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The cast requires the RecyclerView's parent in this layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // The popup list is a quarter of the screen width, so a 1080-pixel-wide screen gives 270
        // pixels.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) / 4;
        recyclerView.setLayoutParams(layoutParams);
        mAllPopAdapter = new AllPopAdapter(R.layout.layout_study_pop_item, mTabPopBeanList);
        recyclerView.setAdapter(mAllPopAdapter);
        mAllPopAdapter.setOnItemClickListener(new mAllPopAdapterOnItemClick());
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .create();
    }

    /**
     * Stores the picked charge type, shows its text on the button, reloads from page 1 and closes
     * the popup.
     */
    class mAllPopAdapterOnItemClick implements AllPopAdapter.OnItemClickListener {

        @Override
        public void onItemClick(TabBean.DataBean.NewChargeTypeBean bean, int position) {
            chargeTypeId = bean.getValue();
            txtAll.setText(bean.getText());
            onRefresh();
            mPopWindow.dissmiss();
        }
    }

    /**
     * Opens the course details, passing the play flag, charge type, id and ownership flag of the
     * tapped row.
     */
    @Override
    public void onItemClick(StudyClassificationListBean.DataBean.RowsBean bean, int position) {
        //跳转详情
        if (bean != null) {
            StudyData.startStudyDetails(this, bean.getIsPlay(), bean.getChargeType(), bean.getId(), bean.getIsMySelf());
        }
    }

    /**
     * Opens a share dialog built from the row's share info. The first listener toggles the
     * collection and the second opens the report screen; each one dismisses the dialog
     * immediately.
     */
    @Override
    public void onItemLongClick(final StudyClassificationListBean.DataBean.RowsBean bean, int position) {
        //长按分享
        if (bean != null) {
            final ShareDialog shareDialog = new ShareDialog(this, ShareBean.getStudyClassificationInstance(this, bean.getShareInfo()));
            shareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestParams params = new RequestParams();
                    // The current status is sent, and the value in the response becomes the row's
                    // new status; the collect request does not wait for the dialog.
                    params.put("courseId", bean.getId());
                    params.put("status", bean.getIsCollection());
                    //收藏
                    HttpUtils.getAddUserCourseCollection(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            bean.setIsCollection((String) msg.obj);
                        }
                    });
                    shareDialog.dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //举报
                    Intent mIntent = new Intent(mContext, TipOffActivity.class);
                    // The course id is passed under "weiboId" with objType "4".
                    mIntent.putExtra("weiboId", bean.getId());
                    mIntent.putExtra("objType", "4");
                    startActivity(mIntent);
                    shareDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public void onItemCommentClicked(StudyClassificationListBean.DataBean.RowsBean bean, int position) {
        if (bean != null) {
            StudyData.startStudyDetails(this, bean.getIsPlay(), bean.getChargeType(), bean.getId(), bean.getIsMySelf());
        }
    }

    /**
     * Sends the row's current collection status. On reply, the zan animation plays only if the
     * status was "0" before the request. Both branches store the returned status and redraw just
     * that row.
     */
    @Override
    public void onItemCollectClicked(final StudyClassificationListBean.DataBean.RowsBean item, final int position, final ImageView collectImg, TextView collectText) {
        RequestParams params = new RequestParams();
        params.put("courseId", item.getId());
        params.put("status", item.getIsCollection());
        //收藏
        HttpUtils.getAddUserCourseCollection(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (item.getIsCollection().equals("0")) {
                    AnimUtils.showImageZan(mContext, collectImg, R.mipmap.zan_small_icon);

                    item.setIsCollection((String) msg.obj);
                    mStudyDetailsAdapter.notifyItemChanged(position);
                } else {
                    item.setIsCollection((String) msg.obj);
                    mStudyDetailsAdapter.notifyItemChanged(position);
                }
            }
        });

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear icon is shown only while the search text is not blank.
        if (StringUtil.isNotBlankAndEmpty(editable.toString())) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
    }

    /**
     * 微信支付成功后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEvent event) {
        // Every row whose id equals the paid course id gets isPlay "1". The loop does not stop at
        // the first match, and the grid is redrawn once per match.
        if (event != null && StringUtil.isNotBlankAndEmpty(event.getId())) {
            final List<StudyClassificationListBean.DataBean.RowsBean> mStudyDetailsList = mStudyDetailsAdapter.getData();
            for (int i = 0; i < mStudyDetailsList.size(); i++) {
                if (mStudyDetailsList.get(i).getId().equals(event.getId())) {
                    LogUtils.i("----" + event.getId());
                    mStudyDetailsList.get(i).setIsPlay("1");
                    mStudyDetailsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus and drops a pending overlay-hide message, so neither
        // arrives after destroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mtimeHandler != null) {
            mtimeHandler.removeMessages(1);
        }
    }

    /**
     * 10秒后隐藏遮盖层
     */
    private class EffectInVisiableHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only what=1 hides the overlay; other messages are ignored.
            switch (msg.what) {
                case 1:
                    llGone.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
