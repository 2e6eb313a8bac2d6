/*
 * Shows the college home screen: an image banner, a gardener-life course header, a paged list of
 * subscription columns and a small playback bar. initCustomView inflates the layout, binds views
 * and builds the subscription adapter, then adds the gardener header to it. initCustomData fetches
 * the index data and fills the banner, the header and the first subscription page. It stores the
 * server's next page index in page. Pull-down refresh sets refrashType to 0 and repeats the index
 * request, which clears and refills the lists; load-more sets it to 1 and appends rows from the
 * paging request. onResume and onHiddenChanged sync the playback bar with the shared media player.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.college.CacheListActivity;
import com.welrerio.iteacher.activityNew.college.MySubscriptionActivity;
import com.welrerio.iteacher.activityNew.college.SubjectDetailsActivity;
import com.welrerio.iteacher.activityNew.college.adapter.GardenerChildrenAdapter;
import com.welrerio.iteacher.activityNew.college.adapter.LectureroomAdapter;
import com.welrerio.iteacher.activityNew.college.adapter.SubscriptionAdapter;
import com.welrerio.iteacher.activityNew.college.bean.CollegeSubjectBean;
import com.welrerio.iteacher.bean.CollegeChangeAudioSubjectBean;
import com.welrerio.iteacher.bean.SubjectPagingListBean;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.view.GlideImageBanderLoader;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.SharePreUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.utils.StringUtils;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.ScrollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import win.zwping.mediaplayer_lib.MediaPlayerUtils;
import win.zwping.mediaplayer_lib.MpListUtils;

/**
 * Handles load-more, refresh and app-bar offset callbacks itself, and implements three
 * onChildrenItemClick overloads, one for each adapter's bean type.
 */
public class CollegeFragment extends BaseFragmentNew implements BaseQuickAdapter.RequestLoadMoreListener, SubscriptionAdapter.OnChildrenItemClickListener, GardenerChildrenAdapter.OnChildrenItemClickListener, LectureroomAdapter.OnChildrenItemClickListener, AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.name)
    TextView mNameItem;
    @BindView(R.id.my_subscription)
    LinearLayout mySubscription;
    @BindView(R.id.cache_record)
    LinearLayout cacheRecord;
    @BindView(R.id.interviewSkill)
    LinearLayout interviewSkill;
    @BindView(R.id.jobTrain)
    LinearLayout jobTrain;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.searchBarLayout)
    RelativeLayout mSearchBar;
    @BindView(R.id.lecture_hall)
    LinearLayout lectureHall;
    @BindView(R.id.recyclerView_subscription)
    ScrollRecyclerView recyclerViewSubscription;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.subscribe_column)
    LinearLayout subscribeColumn;
    @BindView(R.id.zhuanti)
    LinearLayout zhuanti;
    @BindView(R.id.playitemview)
    RelativeLayout playitemview;
    /**
     * Holds the ButterKnife binding made in initCustomView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.syplay)
    ImageView syplay;
    private GardenerChildrenAdapter mGrdenerAdapter;
    private LectureroomAdapter mLectureroomAdapter;
    private SubscriptionAdapter mSubscriptionAdapter;
    /**
     * Backing lists are passed to the adapters, so clearing or adding to them changes what the
     * adapters show once they are notified.
     */
    private List<CollegeSubjectBean.DataBean> mCollegeSubjectBeanBeanList = new ArrayList<>();
    private List<CollegeSubjectBean.DataBean.GardenerLifeBean.CourseListBean> mGardenerLifeBeanList = new ArrayList<>();
    private List<CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean> mLectureRoomBeanList = new ArrayList<>();
    private List<CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX> mSubscriptionBeanList = new ArrayList<>();
    /**
     * Gets each response's slides appended to it; onRefresh clears it before a new index request.
     */
    private List<CollegeSubjectBean.DataBean.SlideListBean> slideList = new ArrayList<>();


    /**
     * One Intent field is reused by every navigation handler; each handler builds a new instance
     * before it starts an activity.
     */
    private Intent intent;
    private TextView mGoAll;// 园丁生活
    private TextView mCollegetype;// 园丁类型
    private TextView mName;// 园丁名字
    private TextView mLectureroom;
    /**
     * Reads the "musicName" entry whose text before the first ",," is shown in the playback bar.
     */
    private SharePreUtil sp;// 存储播放的歌名


    private RecyclerView mFindHomeRecy;


    private CollegeSubjectBean.DataBean.SlideListBean slideListBean;
    private CollegeSubjectBean.DataBean dataBean;
    /**
     * Next page index taken from the server; "1" after a refresh and "-1" once no pages remain,
     * which ends load-more.
     */
    private String page = "1";//加载时的下标
    /**
     * 0 makes the index response replace the lists; any other value makes it append. It starts at
     * 1, so the first load appends to the empty lists.
     */
    private int refrashType = 1;//"0"下拉"1"上拉，初始上拉
    private LinearLayoutManager linearLayoutManager;
    private View viewHeader;
    private View viewHeaderGardener;
    /**
     * Scratch references reused while response rows are converted into adapter beans.
     */
    private CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX mUpadateSubscriptionBean;
    private CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean mUpadateLectureRoomBean;
    private int distance, height;
    /**
     * Fetched again from MpListUtils in onResume and onMyShow; while it is null the play/pause
     * click does nothing.
     */
    public MediaPlayerUtils mediaPlayerUtils;

    @Override
    protected void initInfo() {
        // Sets the full-screen flag inherited from the base fragment.
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_college);
        // Binding must follow setXsContentView because the @BindView targets are looked up inside
        // contentLayout.
        unbinder = ButterKnife.bind(this, contentLayout);
        txtTitle.setText("园丁学院");
        // 设置下拉刷新头的位置
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Lets onOffsetChanged turn swipe-refresh on only while the app bar is fully expanded.
        mAppBarLayout.addOnOffsetChangedListener(this);
        //存储播放的歌名
        sp = new SharePreUtil(mContext);

        // 订阅专栏
        recyclerViewSubscription.setLayoutManager(new LinearLayoutManager(mContext));
        // Uses mSubscriptionBeanList as its data, so loadMoreData can add to that list directly
        // and then notify.
        mSubscriptionAdapter = new SubscriptionAdapter(R.layout.list_item, mSubscriptionBeanList);
        recyclerViewSubscription.setAdapter(mSubscriptionAdapter);
        mSubscriptionAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSubscriptionAdapter.setOnChildrenItemClickListener(this);
        mSubscriptionAdapter.openLoadAnimation(0);
        // When the list is scrolled to its end, the adapter calls onLoadMoreRequested on this
        // fragment.
        mSubscriptionAdapter.setOnLoadMoreListener(this, recyclerViewSubscription);


        /**
         * 园丁生活--头部
         */
        addHead();

        // Converts 180 dp to pixels with the screen density; at density 2.0 it gives 360.
        height = (int) (180 * getResources().getDisplayMetrics().density);
        // The listener only forwards to the superclass and adds no behaviour.
        recyclerViewSubscription.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }

    /**
     * fragment隐藏显示生命周期函数
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing with the fragment manager does not trigger onResume, so the playback
        // bar is refreshed here on show.
        if (hidden) {
            onMyHide();
        } else {
            onMyShow();
        }
    }

    /**
     * fragment重新显示时刷新播放条
     */
    protected void onMyShow() {
        // Reads the shared player each time, so the bar shows only while audio is actually
        // playing.
        mediaPlayerUtils = MpListUtils.getInstance().getMediaPlayerUtilds();
        if (mediaPlayerUtils != null) {
            if (mediaPlayerUtils.isPlayer()) {
                LogUtils.i(String.valueOf(mediaPlayerUtils.isPlayer()));
                playitemview.setVisibility(View.VISIBLE);
                syplay.setImageResource(R.mipmap.zbf);
                // "暂无曲目" is the default when nothing is stored. No name is set in that case, and
                // the label keeps its earlier text.
                String lastMusic = sp.getValue("musicName", "暂无曲目");
                if (!lastMusic.equals("暂无曲目")) {
                    // Keeps only the part before the first ",,"; "Song A,,x" shows "Song A", and
                    // text without ",," is shown whole.
                    String lastMusice[] = lastMusic.split(",,");
                    mNameItem.setText(lastMusice[0]);
                }
            } else {
                playitemview.setVisibility(View.GONE);
            }
        } else {
            playitemview.setVisibility(View.GONE);
        }
    }

    /**
     * fragment隐藏时的处理
     */
    protected void onMyHide() {

    }

    /**
     * 用于返回刷新处理
     */
    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onMyShow check so the bar is correct when the user returns from another
        // activity.
        mediaPlayerUtils = MpListUtils.getInstance().getMediaPlayerUtilds();
        if (mediaPlayerUtils != null) {
            if (mediaPlayerUtils.isPlayer()) {
                LogUtils.i(String.valueOf(mediaPlayerUtils.isPlayer()));
                playitemview.setVisibility(View.VISIBLE);
                syplay.setImageResource(R.mipmap.zbf);
                String lastMusic = sp.getValue("musicName", "暂无曲目");
                if (!lastMusic.equals("暂无曲目")) {
                    String lastMusice[] = lastMusic.split(",,");
                    mNameItem.setText(lastMusice[0]);
                }
            } else {
                playitemview.setVisibility(View.GONE);
            }
        } else {
            playitemview.setVisibility(View.GONE);
        }

    }

    /**
     * 添加头部
     */
    private void addHead() {
        /**
         * 园丁生活--头部
         */
        viewHeaderGardener = LayoutInflater.from(mContext).inflate(R.layout.gardener_head, null);
        ScrollRecyclerView mGardenerRecy = viewHeaderGardener.findViewById(R.id.recyclerView_gardener);
        // Turns off nested scrolling so the header's inner list does not take scroll gestures from
        // the outer subscription list.
        mGardenerRecy.setNestedScrollingEnabled(false);
        // 园丁类型
        mCollegetype = viewHeaderGardener.findViewById(R.id.collegetype);
        // 园丁--查看全部
        mGoAll = viewHeaderGardener.findViewById(R.id.go_all);
        // 园丁--姓名类型
        mName = viewHeaderGardener.findViewById(R.id.name);
        // The inner list gets its own layout manager, and this field keeps a reference to it.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mGardenerRecy.setLayoutManager(linearLayoutManager);
        mGrdenerAdapter = new GardenerChildrenAdapter(R.layout.gardener_item, mGardenerLifeBeanList);
        mGardenerRecy.setAdapter(mGrdenerAdapter);
        mGrdenerAdapter.setOnChildrenItemClickListener(this);
        // 查看全部点击事件
        mGoAll.setOnClickListener(new goAllListener());
        mGrdenerAdapter.openLoadAnimation(0);

        // The header becomes adapter position 0, so the first subscription row sits at position 1.
        mSubscriptionAdapter.addHeaderView(viewHeaderGardener);
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        //首页
        RequestParams params = new RequestParams();
        // Handles the index response on the Handler's thread and expects msg.obj to hold the index
        // DataBean.
        HttpUtilsV213.getCollegeCollegeIndex(getActivity(), params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dataBean = (CollegeSubjectBean.DataBean) msg.obj;
                // Saved before the lists change so that the page check at the end and later
                // load-more requests use the new index.
                page = dataBean.getSubscription().getNextPageIndex();

                List<String> list = new ArrayList<>();
                // Image URLs are copied in slide order, so banner position n matches slide n when
                // a click is handled.
                slideList.addAll(dataBean.getSlideList());
                for (int i = 0; i < slideList.size(); i++) {
                    slideListBean = slideList.get(i);
                    list.add(slideListBean.getImgUrl());
                }
                banner.setImageLoader(new GlideImageBanderLoader(getActivity()));
                banner.isAutoPlay(true);
                // Banner moves on every 2000 ms without an indicator.
                banner.setDelayTime(2000);
                // 设置图片网址或地址的集合
                banner.setImages(list);
                // 设置轮播样式
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                banner.start();
                // 设置轮播图的点击事件
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Looks up the clicked slide in the latest response by position.
                        CollegeSubjectBean.DataBean.SlideListBean slideListBean = dataBean.getSlideList().get(position);
                        // Type "2" opens its URL or shows a toast when the URL is blank. Type "1"
                        // opens a non-blank URL and otherwise does nothing, and other types are
                        // ignored.
                        if (slideListBean.getType().equals("2")) {
                            if (StringUtil.isNotBlankAndEmpty(slideListBean.getUrl())) {
                                WebURLUtils.openUrl(slideListBean.getUrl(), mContext);
                            } else {
                                OtherUtils.showToast("敬请期待");
                            }
                        } else if (slideListBean.getType().equals("1")) {
                            if (StringUtil.isNotBlankAndEmpty(slideListBean.getUrl())) {
                                WebURLUtils.openUrl(slideListBean.getUrl(), mContext);
                                LogUtils.i("waimian-----------" + slideListBean.getUrl());
                            }
                        }
                    }
                });

                // 园丁生活类型
                mCollegetype.setText(dataBean.getGardenerLife().getCollegeType());
                // 园丁生活姓名
                mName.setText(" | " + dataBean.getGardenerLife().getName());
                //园丁头部赋值
                mSubscriptionAdapter.setHeaderText(dataBean.getSubscription().getCollegeType());
                // Refresh path: empties the backing lists, including slideList, before adding the
                // new course and subscription rows.
                if (refrashType == 0) {
                    mCollegeSubjectBeanBeanList.clear();
                    mGardenerLifeBeanList.clear();
                    mSubscriptionBeanList.clear();
                    slideList.clear();
                    mGrdenerAdapter.addData(dataBean.getGardenerLife().getCourseList());
                    mSubscriptionAdapter.addData(dataBean.getSubscription().getRows());
                    // Notifies the adapter again after the direct clears, so it redraws from the
                    // refilled list.
                    mSubscriptionAdapter.notifyDataSetChanged();
                    // Re-enables load-more, which onRefresh disabled, and stops the refresh
                    // spinner.
                    mSubscriptionAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // First-load or load-more path: appends without clearing.
                    mGrdenerAdapter.addData(dataBean.getGardenerLife().getCourseList());
                    mSubscriptionAdapter.addData(dataBean.getSubscription().getRows());

                }
                // "-1" means the server has no more pages, so load-more shows its end state rather
                // than waiting for another page.
                if (page.equals("-1")) {
                    mSubscriptionAdapter.loadMoreEnd();//完成
                } else {
                    mSubscriptionAdapter.loadMoreComplete();
                }
            }
        });
    }


    /**
     * 重写订阅专栏Adapter的点击事件
     *
     * @param categoryBean
     */
    @Override
    public void onChildrenItemClick(CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX categoryBean) {
        // A row with an empty id only shows a toast. Otherwise the row id and object type are
        // passed to SubjectDetailsActivity together with the subscription section's college type.
        if (StringUtils.isEmpty(categoryBean.getId())) {
            OtherUtils.showToast("暂无课程");
        } else {
            intent = new Intent(mContext, SubjectDetailsActivity.class);
            intent.putExtra("threads_details_id", categoryBean.getId());
            intent.putExtra("subjectObjtype", dataBean.getSubscription().getCollegeType());
            intent.putExtra("subject_objtype_id", categoryBean.getObjType());

            startActivity(intent);
        }
    }

    /**
     * 重写园丁生活Adapter的点击事件
     *
     * @param categoryBean
     */
    @Override
    public void onChildrenItemClick(CollegeSubjectBean.DataBean.GardenerLifeBean.CourseListBean categoryBean) {
        // Ignores the clicked course and opens the gardener-life section as a whole, using its id,
        // college type and object type.
        String id = dataBean.getGardenerLife().getId();
        if (StringUtils.isEmpty(id)) {
            OtherUtils.showToast("暂无课程");
        } else {
            intent = new Intent(mContext, SubjectDetailsActivity.class);
            intent.putExtra("threads_details_id", dataBean.getGardenerLife().getId());
            intent.putExtra("subjectObjtype", dataBean.getGardenerLife().getCollegeType());
            intent.putExtra("subject_objtype_id", dataBean.getGardenerLife().getObjType());
            startActivity(intent);
        }
    }

    /**
     * 重写音频课堂Adapter的点击事件
     *
     * @param categoryBean
     */
    @Override
    public void onChildrenItemClick(CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean categoryBean) {
        // Same pattern as the subscription click, but the college type comes from the lecture-room
        // section of the last index response.
        if (StringUtils.isEmpty(categoryBean.getId())) {
            OtherUtils.showToast("暂无课程");
        } else {
            intent = new Intent(mContext, SubjectDetailsActivity.class);
            intent.putExtra("threads_details_id", categoryBean.getId());
            intent.putExtra("subjectObjtype", dataBean.getLectureRoom().getCollegeType());
            intent.putExtra("subject_objtype_id", categoryBean.getObjType());

            startActivity(intent);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets the paging state to page "1" and replace mode before the index request is issued
        // again.
        slideList.clear();
        if (refrashType != 0) {
            refrashType = 0;
        }
        CollegeFragment.this.page = "1";

        // Load-more is off while the refresh runs, so a paging request cannot run alongside the
        // index reload; the refresh branch turns it back on.
        mSubscriptionAdapter.setEnableLoadMore(false);
        CollegeFragment.this.initCustomData();
    }

    /**
     * 上啦加载更多数据
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode so a later index response will not clear the lists.
        if (refrashType != 1) {
            refrashType = 1;
        }
        loadMoreData();
    }

    /**
     * 上期加载更多方法
     */
    @SuppressLint("HandlerLeak")
    private void loadMoreData() {
        RequestParams params = new RequestParams();
        // Requests the stored next page with a fixed collegeType value.
        params.put("pageIndex", page);
        params.put("collegeType", "3");
        HttpUtilsV213.getCollegeSubjectPagingList(getActivity(), params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                SubjectPagingListBean.DataBean mSubjectPage = (SubjectPagingListBean.DataBean) msg.obj;
                // Stored first, so the end check below and the next request both use the new
                // index.
                page = mSubjectPage.getNextPageIndex();
                List<SubjectPagingListBean.DataBean.RowsBean> rows = mSubjectPage.getRows();
                // Each paging row becomes a RowsBeanX with eight copied fields; fields not copied
                // keep the new bean's defaults.
                for (int i = 0; i < rows.size(); i++) {
                    mUpadateSubscriptionBean = new CollegeSubjectBean.DataBean.SubscriptionBean.RowsBeanX();
                    mUpadateSubscriptionBean.setCoverPicture(rows.get(i).getCoverPicture());
                    mUpadateSubscriptionBean.setName(rows.get(i).getName());
                    mUpadateSubscriptionBean.setTeacher(rows.get(i).getTeacher());
                    mUpadateSubscriptionBean.setTime(rows.get(i).getTime());
                    mUpadateSubscriptionBean.setHasCount(rows.get(i).getHasCount());
                    mUpadateSubscriptionBean.setLastName(rows.get(i).getLastName());
                    mUpadateSubscriptionBean.setPrice(rows.get(i).getPrice());
                    mUpadateSubscriptionBean.setId(rows.get(i).getId());
                    mSubscriptionBeanList.add(mUpadateSubscriptionBean);
                }
                // Rows went into the backing list directly and not through addData, so a full
                // notify is needed to show them.
                mSubscriptionAdapter.notifyDataSetChanged();

                // Ends or completes the load-more state the same way as the index response does.
                if (page.equals("-1")) {
                    mSubscriptionAdapter.loadMoreEnd();//完成
                } else {
                    mSubscriptionAdapter.loadMoreComplete();
                }
            }
        });
    }


    /**
     * 点击事件的相应
     */
    @OnClick({R.id.cache_record,
            R.id.subscribe_column,
            R.id.my_subscription,
            R.id.jobTrain,               //求职培训
            R.id.syplay,
            R.id.interviewSkill,
            R.id.playitemview,//播放
            R.id.search,
    })
    public void onViewClicked(View view) {
        // Views not listed in the @OnClick set never reach this method.
        switch (view.getId()) {
            //搜索
            case R.id.search:
                // The search click is accepted but takes no action.
                break;
            case R.id.cache_record:// 缓存记录
                // Guests go to LoginActivity and do not see the cache list.
                if (MyApplicaton.getInstance().isLogin()) {
                    intent = new Intent(mContext, CacheListActivity.class);
                    startActivity(intent);
                } else {
                    OtherUtils.Tiaozhuang(mContext, LoginActivity.class);
                }

                break;
            case R.id.subscribe_column:// 订阅专栏
                // Position 1 skips the gardener header at position 0 and scrolls to the first
                // subscription row.
                recyclerViewSubscription.smoothScrollToPosition(1);

                break;
            case R.id.my_subscription:// 我的订阅
                if (MyApplicaton.getInstance().isLogin()) {
                    intent = new Intent(mContext, MySubscriptionActivity.class);
                    startActivity(intent);
                } else {
                    OtherUtils.Tiaozhuang(mContext, LoginActivity.class);
                }

                break;
            case R.id.interviewSkill:// 面试技巧
                // Clicks before the index data arrives are ignored.
                if (dataBean == null) break;
                if (StringUtil.isNotBlankAndEmpty(dataBean.getInterviewSkill().getUrl())) {
                    WebURLUtils.openUrl(dataBean.getInterviewSkill().getUrl(), mContext);
                } else {
                    OtherUtils.showToast("敬请期待");
                }

                break;
            case R.id.jobTrain:// 求职培训
                // Opens the job-training URL when it is present and otherwise shows a toast, like
                // the interview-skill case.
                if (dataBean == null) break;
                if (StringUtil.isNotBlankAndEmpty(dataBean.getJobTrain().getUrl())) {
                    WebURLUtils.openUrl(dataBean.getJobTrain().getUrl(), mContext);
                } else {
                    OtherUtils.showToast("敬请期待");
                }
                break;
            case R.id.syplay:
            case R.id.playitemview:
                // Toggles the shared player and swaps the icon to show the new state; the icon and
                // the player state change together.
                if (mediaPlayerUtils != null) {
                    if (mediaPlayerUtils.isPlayer()) {
                        mediaPlayerUtils.pause();
                        syplay.setImageResource(R.mipmap.ztsy);
                    } else {
                        mediaPlayerUtils.start();
                        syplay.setImageResource(R.mipmap.zbf);
                    }
                }
                break;
        }
    }

    /**
     * 音频课堂切换的内部监听器
     */
    @SuppressLint("HandlerLeak")
    class lectureroomListner implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            RequestParams params = new RequestParams();
            HttpUtilsV213.getCollegeChangeAudioSubject(getActivity(), params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    List<CollegeChangeAudioSubjectBean.DataBean> mSubject = (List<CollegeChangeAudioSubjectBean.DataBean>) msg.obj;
                    // Clears before refilling, so the new response replaces the old entries and is
                    // not added after them.
                    mLectureRoomBeanList.clear();
                    for (int i = 0; i < mSubject.size(); i++) {
                        // Copies seven fields from each CollegeChangeAudioSubjectBean row into a
                        // new lecture-room bean.
                        mUpadateLectureRoomBean = new CollegeSubjectBean.DataBean.LectureRoomBean.RowsBean();
                        mUpadateLectureRoomBean.setCoverPicture(mSubject.get(i).getCoverPicture());
                        mUpadateLectureRoomBean.setLastName(mSubject.get(i).getLastName());
                        mUpadateLectureRoomBean.setTeacher(mSubject.get(i).getTeacher());
                        mUpadateLectureRoomBean.setTime(mSubject.get(i).getTime());
                        mUpadateLectureRoomBean.setAudioTotalCount(mSubject.get(i).getAudioTotalCount());
                        mUpadateLectureRoomBean.setPrice(mSubject.get(i).getPrice());
                        mUpadateLectureRoomBean.setId(mSubject.get(i).getId());
                        mLectureRoomBeanList.add(mUpadateLectureRoomBean);
                    }
                    // The list was changed directly, so the adapter is notified to redraw it in
                    // full.
                    mLectureroomAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * 园丁生活查看全部内部事件处理
     */
    class goAllListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (StringUtils.isEmpty(dataBean.getGardenerLife().getId())) {
                OtherUtils.showToast("暂无课程");
            } else {
                intent = new Intent(mContext, SubjectDetailsActivity.class);
                intent.putExtra("threads_details_id", dataBean.getGardenerLife().getId());
                intent.putExtra("subjectObjtype", dataBean.getGardenerLife().getCollegeType());
                intent.putExtra("subject_objtype_id", dataBean.getGardenerLife().getObjType());
                startActivity(intent);
            }

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the app bar is fully expanded. Any negative offset means it is partly
        // collapsed, and swipe-refresh is blocked so that scrolling back up does not start a
        // refresh.
        if (verticalOffset >= 0) {
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initCustomView once the view hierarchy is destroyed.
        unbinder.unbind();
    }
}
