/*
 * Shows one question thread: the question's header, its rich content, reward, countdown and follow
 * state on top, with a paged list of answers below. addhead builds a nested layout in which the
 * answers adapter's single header holds an inner list of question content, itself wrapped by an
 * asker header and an action footer, then calls addheadData to fetch the question into bean.
 * initCustomData fetches one page of answers using the shared page, commentOrder and refrashType
 * fields, which onRefresh, onLoadMoreRequested and the sort toggle set before each call. Click and
 * event callbacks read bean, so most actions do nothing until the question response has arrived.
 */
package com.welrerio.iteacher.activityNew.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.TipOffActivity;
import com.welrerio.iteacher.activityNew.question.adapter.AnswerAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.AskfordetailsAdapter;
import com.welrerio.iteacher.activityNew.question.bean.AskFordetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.activityNew.question.bean.PhotoCoBean;
import com.welrerio.iteacher.activityNew.question.utils.PhotoCUtils;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ShareDialog;
import com.welrerio.iteacher.view.Tasktimer;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own retry, pull-to-refresh and load-more listener and as the click callback for
 * both the answer rows and the question content items.
 */
public class ThreadsDetailsActivity extends BaseActivityNew implements LoadingView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, AnswerAdapter.ItemClick, AskfordetailsAdapter.ItemCallback {
    private Intent intent;
    /**
     * Question id taken from the launching intent; both the question request and the answer
     * request send it as questionId.
     */
    private String detailsId;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;// 下拉刷新
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;//等待布局
    /**
     * Backing list of the inner question-content adapter; it is cleared before each question load
     * so its indices line up with bean.getContents().
     */
    private List<AskFordetailsBean.DataBean.ContentsBean> askForDetailsList=new ArrayList<>();
    private AnswerAdapter madapter;
    private AskfordetailsAdapter mAskfordetailsAdapter;
    /**
     * Backing list of the answers adapter; a refresh clears it before the new rows are added.
     */
    private List<ListAnswerbean.DataBean.RowsBean> answerList=new ArrayList<>();
    private TextView askerAsk,title,time,tag,answerCountask,latestanswer;
    @BindView(R.id.img_right)
    ImageView imgRight;
    private ImageView ivUserIcon,dianjiimage,imgSex;
    private Button isattention;
    /**
     * Page index sent as pageIndex, kept as a string. It is reset to "1" on refresh or sort change
     * and replaced by the server's nextPageIndex after each response, where "-1" marks the last
     * page.
     */
    private String page = "1";
    /**
     * refrashType 0 means the next answer response replaces the list and 1 means it appends;
     * tagPosition counts the non-text content items while they are indexed.
     */
    private int refrashType = 1,tagPosition=0;
    private Tasktimer txtTaskTimer;
    private LinearLayout linear,llEndTime;
    /**
     * Question data, null until the question response arrives; the share, report, collection,
     * follow and answer actions all read it.
     */
    private AskFordetailsBean.DataBean bean;
    @BindView(R.id.rl_layout_right)
    RelativeLayout rlLayoutRight;
    @BindView(R.id.txt_reward_amount_right)
    TextView txtRewardAmountRight;
    @BindView(R.id.rl_layout_center)
    RelativeLayout rlLayoutCenter;
    /**
     * Holds only the non-text content items, in content order, so an item's 1-based tagPosition
     * minus one is its index here.
     */
    private ArrayList<PhotoCoBean> picUrlList = new ArrayList<>();
    private List<AskFordetailsBean.DataBean.ContentsBean> contentList = new ArrayList<>();
    /**
     * Empty-state view, inflated once and added or removed as a footer of the answers list
     * depending on whether a page had rows.
     */
    private  View viewNull;

    @Override
    protected void settingInfo() {
        // Read here so the id is set before initCustomView builds the header and sends the
        // question request.
        detailsId=getIntent().getStringExtra("threads_details_id");
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

    }
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_thread_details);
        ButterKnife.bind(this);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        // Registered here so onEventMainThread can receive refresh messages; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        imgRight.setImageResource(R.mipmap.icon_baise3x);
        txtTitle.setText("帖子详情");
        swipeRefreshLayout.setColorSchemeResources(R.color.c_zhuti);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The activity is passed both as the row click callback and as the load-more listener, so
        // scrolling to the end calls onLoadMoreRequested.
        madapter = new AnswerAdapter(R.layout.item_answer, answerList,this);
        madapter.setonItemClickListenter(this);
        madapter.setOnLoadMoreListener(this, recyclerView);
        madapter.setLoadMoreView(new CustomLoadMoreView());
        madapter.openLoadAnimation(0);
        recyclerView.setAdapter(madapter);
        // Inflated without a parent so the same instance can be attached to and detached from the
        // adapter's footer.
        viewNull= LayoutInflater.from(mContext).inflate(R.layout.layout_conmment_kong, null);
        // Must run after madapter exists, because addhead adds its header view to madapter and
        // then starts the question request.
        addhead();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        // Each request sends the current commentOrder and page, so callers set those fields first.
        RequestParams params = new RequestParams();
        params.put("questionId", detailsId);
        params.put("order", commentOrder);
        params.put("pageIndex", page);
        HttpUtils.postAnswer(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ListAnswerbean.DataBean bean = (ListAnswerbean.DataBean) msg.obj;
                // The next page index is stored before anything else, so the next load-more asks
                // for the page after this one.
                page = bean.getNextPageIndex();
                // Refresh mode: the old rows are dropped, load-more (disabled by onRefresh or the
                // sort click) is turned back on and the refresh spinner stops.
                if (refrashType == 0) {
                    answerList.clear();
                    madapter.addData(bean.getRows());
                    madapter.notifyDataSetChanged();
                    madapter.setEnableLoadMore(true);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    madapter.addData(bean.getRows());

                }
                // A next index of "-1" tells the adapter there are no more pages, so it stops
                // asking for more.
                if (page.equals("-1")) {
                    madapter.loadMoreEnd();
                } else {
                    madapter.loadMoreComplete();
                }
                try {
                    // Only a non-null, empty row list adds the empty footer; a null list or any
                    // rows remove it, so a later non-empty page clears an earlier empty state.
                    // Failures in adding or removing the footer are only logged.
                    if (bean.getRows() != null && bean.getRows().size() <= 0) {
                        // 显示空布局
                        madapter.addFooterView(viewNull);
                    } else {
                        // 移除空布局
                        madapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Builds the nesting: headerView (asker, title, follow button) and footerView (answer count,
     * timer, share, sort) wrap the inner content list, and that whole block becomes the one header
     * of the answers list.
     */
    private void addhead() {
        View headerView = getLayoutInflater().inflate(R.layout.item_details_ask, null);
        askerAsk = (TextView) headerView.findViewById(R.id.asker_ask);
        ivUserIcon = (ImageView) headerView.findViewById(R.id.iv_user_icon);
        time = (TextView) headerView.findViewById(R.id.time_ask);
        title = (TextView) headerView.findViewById(R.id.title_ask);
        tag = (TextView) headerView.findViewById(R.id.tag_ask_two);
        isattention = (Button) headerView.findViewById(R.id.payattentionto);
        imgSex = (ImageView) headerView.findViewById(R.id.img_sex);
        // The follow button toggles through getAttentionStatus, which does nothing while bean is
        // still null.
        isattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(askForDetailsList!=null) {
                    getAttentionStatus();
                }
            }
        });
        View footerView = getLayoutInflater().inflate(R.layout.item_details_askfooter, null);
        answerCountask = (TextView) footerView.findViewById(R.id.answerCount_ask);
        llEndTime = (LinearLayout) footerView.findViewById(R.id.ll_end_time);
        txtTaskTimer = (Tasktimer) footerView.findViewById(R.id.txt_task_timer);
        // Same dialog as the top-right button. The first listener toggles the collection state by
        // sending the current isCollection and storing the server's reply; the second opens the
        // report screen with objType "5".
        footerView.findViewById(R.id.shareicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    final ShareDialog shareDialog = new ShareDialog(mContext, ShareBean.getFindDetailsInstance(mContext, bean.getShareInfo()));
                    shareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RequestParams params = new RequestParams();
                            params.put("courseId", bean.getId());
                            params.put("status", bean.getIsCollection());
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
                        public void onClick(View view) {
                            Intent mIntent = new Intent(mContext, TipOffActivity.class);
                            mIntent.putExtra("weiboId", bean.getId());
                            mIntent.putExtra("objType", "5");
                            startActivity(mIntent);
                            shareDialog.dismissDialog();
                        }
                    });
                }
            }
        });
        latestanswer = (TextView) footerView.findViewById(R.id.latest_answer);
        linear = (LinearLayout) footerView.findViewById(R.id.linear);
        // Tapping the sort row flips between time and praise order through the inner latestanswer
        // listener.
        linear.setOnClickListener(new latestanswer());
        dianjiimage= (ImageView) footerView.findViewById(R.id.dianji);
        View centerHeader = getLayoutInflater().inflate(R.layout.list_answerdetail, null);
        RecyclerView rvCenterHeader = (RecyclerView) centerHeader.findViewById(R.id.recyclerView_head);
        // Nested scrolling is off so the inner content list moves with the outer answers list
        // rather than scrolling on its own.
        rvCenterHeader.setNestedScrollingEnabled(false);
        rvCenterHeader.setLayoutManager(new LinearLayoutManager(mContext));
        mAskfordetailsAdapter = new AskfordetailsAdapter(this,R.layout.item_details_ask_two, askForDetailsList);
        mAskfordetailsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAskfordetailsAdapter.openLoadAnimation(0);
        rvCenterHeader.setAdapter(mAskfordetailsAdapter);
        mAskfordetailsAdapter.setOnItemCallback(this);
        mAskfordetailsAdapter.addHeaderView(headerView);
        mAskfordetailsAdapter.addFooterView(footerView);
        // Because this block is header position 0 of the answers list, the first answer sits at
        // position 1, which the scroll calls below rely on.
        madapter.addHeaderView(centerHeader);
        addheadData();
    }
    //加载上信息
    private void addheadData() {
        RequestParams params = new RequestParams();
        params.put("questionId",detailsId);
        // mLoadingView is handed to this request; onRetry re-runs this request together with the
        // answer refresh.
        HttpUtils.Askfordetails(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (AskFordetailsBean.DataBean) msg.obj;
                // Cleared before adding so the inner list shows only this response's content and
                // its indices match those used in setImagePhotoViewData.
                askForDetailsList.clear();
                mAskfordetailsAdapter.addData(bean.getContents());
                // Has to run after addData, since it writes tag positions into the adapter's data
                // items by index.
                setImagePhotoViewData();
                setAttentionStatus();
                // The follow button is hidden when the question belongs to the current user and
                // shown otherwise.
                if(bean.getIsMyself().equals("1")){
                    isattention.setVisibility(View.GONE);
                }else{
                    isattention.setVisibility(View.VISIBLE);
                }
                // "0" hides the reward banner and "1" shows it and plays the delayed pop
                // animation; any other value leaves its visibility unchanged.
                if (bean.getIsReward().equals("0")) {
                    rlLayoutCenter.setVisibility(View.GONE);
                } else if (bean.getIsReward().equals("1")) {
                    rlLayoutCenter.setVisibility(View.VISIBLE);
                    showAnim();
                }
                askerAsk.setText(bean.getDiyName());
                time.setText(bean.getFormatTime());
                title.setText(bean.getTitle());
                tag.setText(bean.getCategoryStr());
                Glide.with(mContext).load(bean.getUserImgUrl()).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(ivUserIcon);
                ivUserIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, DiaryDetailActivityV5.class);
                        intent.putExtra("user_id", bean.getUserId());
                        mContext.startActivity(intent);

                    }
                });
                if(bean.getSex().equals("1")){
                    imgSex.setImageResource(R.mipmap.icon_boy3x);
                }else{
                    imgSex.setImageResource(R.mipmap.icon_woman3x);
                }
                // An endTime of "0" shows the ended label; otherwise the value is converted by
                // DataUtil.changeSecond, split on colons, and its first three fields start the
                // countdown.
                if (bean.getEndTime().equals("0")) {

                    llEndTime.setVisibility(View.VISIBLE);
                    txtTaskTimer.setText("已结束");

                } else {
                    llEndTime.setVisibility(View.VISIBLE);
                    String[] str = DataUtil.changeSecond(Integer.parseInt(bean.getEndTime())).split(":");
                    txtTaskTimer.initTime(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]));
                    txtTaskTimer.start();

                }
                answerCountask.setText(bean.getAnswerCount());

                // The reward amount is shown with the 元 suffix appended.
                txtRewardAmountRight.setText(bean.getRewardAmount() + "元");
            }
        }, mLoadingView);
    }
    //提取图片
    private void setImagePhotoViewData() {
        // Indexes the images. Example: contents [text, image, text, image] give the two image
        // items tag positions 1 and 2, and picUrlList gets two entries in that order.
        tagPosition = 0;
        picUrlList.clear();
        contentList.clear();
        // contentList now refers to the response's list, so the loop walks the same items that
        // were just added to the adapter.
        contentList = bean.getContents();
        for (int i = 0; i < contentList.size(); i++) {
            if (!contentList.get(i).getType().equals("text")) {
                tagPosition++;
                mAskfordetailsAdapter.getData().get(i).setTagPosition(tagPosition);
                picUrlList.add(new PhotoCoBean(contentList.get(i).getValue(), contentList.get(i).getValue(), contentList.get(i).getType(), contentList.get(i).getExt().getHeight(), contentList.get(i).getExt().getWidth()));
            }
        }
    }

    //关注
    private void getAttentionStatus() {
        // Sends the opposite of the current state: isAttention "1" sends status "0", anything else
        // sends "1". The server's reply replaces isAttention and the button is redrawn.
        if (bean != null) {
            RequestParams params = new RequestParams();
            if (bean.getIsAttention().equals("1")) {
                params.put("status", "0");
            } else {
                params.put("status", "1");
            }
            params.put("beuserId", bean.getUserId());
            HttpUtils.getchangeAttention(this, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    bean.setIsAttention((String) msg.obj);
                    setAttentionStatus();
                }
            });
        }
    }

    /**
     * Only the label differs between the two states: followed shows 已关注, otherwise +关注, both in
     * the theme colour.
     */
    private void setAttentionStatus() {
        if (bean.getIsAttention().equals("1")) {
            DataUtil.isAttention(mContext,isattention, R.color.c_zhuti,"已关注");
        } else {
            DataUtil.isAttention(mContext,isattention, R.color.c_zhuti,"+关注");
        }
    }
    @Override
    public void onChildrenItemClick(ListAnswerbean.DataBean.RowsBean.PictureArrayBean pictureBean,List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean>picturesBeanList,int position) {
        // Opens the picture viewer on the tapped answer's own picture list, starting at the tapped
        // position.
        PhotoCUtils.startThreadsDetailsSIB(this, position, picturesBeanList);
    }

    @Override
    public void onItemClickListenter(ListAnswerbean.DataBean.RowsBean item) {
//跳转
        intent = new Intent(mContext, AnswerdetailsActivity.class);
        // Opens the answer detail screen for the tapped answer by its id.
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    @Override
    public void onItemZanClicked(final ListAnswerbean.DataBean.RowsBean item, final int position, final ImageView imgZan, final TextView txtZnum) {
        // Sends the item's current isPraise as status with objType "2"; the reply string becomes
        // the new isPraise.
        RequestParams params = new RequestParams();
        params.put("objId", item.getId());
        params.put("objType", "2");
        params.put("status", item.getIsPraise());
        //点赞请求
        HttpUtils.getAnswerZan(mContext,params,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //点赞请求成功之后
                txtZnum.setTextColor(ContextCompat.getColor(mContext,R.color.c_zhuti));
                imgZan.setImageResource(R.mipmap.comment_zan_selected_icon);
                AnimUtils.showImageZan(mContext,imgZan,R.mipmap.comment_zan_selected_icon);
                AnimUtils.showTextZan(mContext,txtZnum,13);
                int i=Integer.parseInt(item.getPraiseCount());
                i++;
                item.setPraiseCount(i+"");
                item.setIsPraise((String) msg.obj);

                madapter.notifyItemChanged(position);//局部刷新
                txtZnum.setText(item.getPraiseCount());
            }
        });
    }

    /**
     * Handles the back arrow, the top-right share button and the bottom bar that starts a new
     * answer.
     */
    @OnClick({R.id.img_back, R.id.img_right, R.id.bottom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                if (bean != null) {
                    final ShareDialog shareDialog = new ShareDialog(mContext, ShareBean.getFindDetailsInstance(mContext, bean.getShareInfo()));
                    shareDialog.showShareDialog(bean.getIsCollection(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RequestParams params = new RequestParams();
                            params.put("courseId", bean.getId());
                            params.put("status", bean.getIsCollection());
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
                        public void onClick(View view) {
                            Intent mIntent = new Intent(mContext, TipOffActivity.class);
                            mIntent.putExtra("weiboId", bean.getId());
                            mIntent.putExtra("objType", "5");
                            startActivity(mIntent);
                            shareDialog.dismissDialog();
                        }
                    });
                }
                break;
            case R.id.bottom_layout:
                if (bean != null) {
                    // The answer screen receives the question id under the same extra key this
                    // screen was opened with.
                    intent=new Intent(mContext,ReleaseAnswerActivity.class);
                    intent.putExtra("threads_details_id",bean.getId());
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * 获取图片 提问的图片
     */
    @Override
    public void onItemImageClicked(int position, ImageView imgImage, AskFordetailsBean.DataBean.ContentsBean item) {

        // tagPosition is 1-based, so the second image item (tag 2) opens the viewer at index 1 of
        // picUrlList.
        if (picUrlList != null && picUrlList.size() > 0) {
            PhotoCUtils.startThreadDetailsSIB(this, item.getTagPosition() - 1, picUrlList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // 在ui线程执行
        if (message != null && message.equals("PreAnswerRefreshData")) {
            onRefresh();
            recyclerView.smoothScrollToPosition(1);
        }
    }

    @Override
    public void onRetry() {
        // Retry reloads both the question header and the first page of answers.
        addheadData();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Switches to replace mode and turns load-more off until the response arrives, so a scroll
        // cannot append to the list during the reload.
        if (refrashType != 0) {
            refrashType = 0;
        }
        madapter.setEnableLoadMore(false);
        page = "1";
        initCustomData();
    }
    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode; page still holds the index returned by the previous response.
        if (refrashType != 1) {
            refrashType = 1;
        }
        //加载更多
        initCustomData();
    }
    /**
     * “++“动画
     */
    private void showAnim() {
        // Waits 500 ms, then makes the reward badge fully opaque before playing the enlarge
        // animation.
        rlLayoutRight.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlLayoutRight.setAlpha(1);
                AnimUtils.amplification(rlLayoutRight);// 动画
            }
        }, 500);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Image loading is paused only when this runs on the main thread and the activity is not
        // finishing.
        if(Util.isOnMainThread()&&!isFinishing()){
            Glide.with(this).pauseRequests();//onDestroy里暂停图片加载
        }
    }

    //点击排序
    class latestanswer implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (refrashType != 0) {
                refrashType = 0;
            }

            madapter.setEnableLoadMore(false);
            page = "1";//记录一个page
            // commentOrder is set before initCustomData so the request carries the new order, and
            // nextCommentOrder is flipped afterwards. Starting from "time" with next "praise", the
            // first tap requests praise order and sets next to "time"; the second tap goes back to
            // time order.
            if (nextCommentOrder.equals("praise")) {
                latestanswer.setText("按点赞排序");
                dianjiimage.setImageResource(R.mipmap.sequencing_right_icon);
                commentOrder = "praise";
                initCustomData();
                nextCommentOrder = "time";
            } else if (nextCommentOrder.equals("time")) {
                latestanswer.setText("按时间排序");
                dianjiimage.setImageResource(R.mipmap.sequencing_icon);
                commentOrder = "time";
                initCustomData();
                nextCommentOrder = "praise";
            }
            // Scrolls to position 1 so the first answer of the reordered list sits just below the
            // question header.
            recyclerView.smoothScrollToPosition(1);// 回到第一条数据
        }
    }
    /**
     * nextCommentOrder holds the order that the next click will apply. commentOrder holds the order currently sent
     * with each request. The two start as opposites.
     */
    private String nextCommentOrder = "praise";
    private String commentOrder = "time";
}
