/*
 * Lets the user browse question categories as tabs and edit which categories make up their own
 * groups. Each recommended category returned by postaddStudyGroup becomes one tab with its own
 * MyFragment in the ViewPager. The addTab panel holds a three-column grid of the user's groups
 * (mHeaderList) above a list of every category and its children (mFooterList). Tapping a child
 * moves it up as "parent·child", and tapping a grid entry moves it back. Saving joins the grid's
 * ids into categoryId, asks for a code in a dialog, posts both, then hides the panel and reloads
 * the tabs.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.question.adapter.AddStudyGroupAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.MyGroupAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.ViewPagerAdapter;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;
import com.welrerio.iteacher.activityNew.question.fragment.MyFragment;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for retries, grid taps and child taps; the last two are
 * wired in initCustomView.
 */
public class AddActivity extends BaseActivityNew implements LoadingView.OnRetryListener, MyGroupAdapter.OnMyCategoryItemClickListener, AddStudyGroupAdapter.OnChildrenItemClickListener {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.add_tab)
    RelativeLayout addTab;

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    /**
     * Rebuilt together with mTitles on each load, so index i in both lists belongs to the same
     * tab.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private MyFragment myFragment;

    @BindView(R.id.addRecyclerView)
    RecyclerView addRecyclerView;

    /**
     * Backs mHeaderMyGroupAdapter directly, so edits here followed by notifyDataSetChanged show in
     * the grid. The child-tap handler caps it at six entries.
     */
    private List<AddStudyGroupBean.DataBean.MycategoryListBean> mHeaderList = new ArrayList<>();

    /**
     * Backs mFooterAddStudyGroupAdapter the same way. Each entry carries its own children list,
     * which the tap handlers edit in place.
     */
    private List<AddStudyGroupBean.DataBean.CategoryListBean> mFooterList = new ArrayList<>();

    private MyGroupAdapter mHeaderMyGroupAdapter;
    private AddStudyGroupAdapter mFooterAddStudyGroupAdapter;

    private RecyclerView headerRecyclerView;
    private TextView txttitle;
    /**
     * Separator placed between parent and child names in a grid entry, and split on again when
     * that entry is removed.
     */
    private final String dian = "·";
    /**
     * Static, so the last saved id string outlives this activity and can be read through
     * getCategoryId without an instance.
     */
    private static String categoryId = "";

    private TextView txtPreservation;
    private DialogUtil dialogUtil;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.add);
        ActivityCollector.addQuestionActivity(this);
        // Binding after setXsContentView, against contentLayout, is what fills the @BindView
        // fields; they are null before this call.
        ButterKnife.bind(this, contentLayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mLoadingView = LoadingViewOverwrite.loadingMyAttention(mLoadingView, this);

        addRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Built over mFooterList itself, so clearing or editing that list changes what the adapter
        // shows.
        mFooterAddStudyGroupAdapter = new AddStudyGroupAdapter(R.layout.addstudygroup_item, mFooterList);
        mFooterAddStudyGroupAdapter.openLoadAnimation(0);
        addRecyclerView.setAdapter(mFooterAddStudyGroupAdapter);

        mFooterAddStudyGroupAdapter.setOnChildrenItemClickListener(this);

        // Inflated with no parent and added as a header of the category list, so the grid scrolls
        // together with the categories.
        View viewhead = getLayoutInflater().inflate(R.layout.mygroup, null);
        headerRecyclerView = viewhead.findViewById(R.id.recyclerView);
        txttitle = viewhead.findViewById(R.id.my_txt_title);

        txtPreservation = viewhead.findViewById(R.id.txt_preservation);
        txtPreservation.setVisibility(View.VISIBLE);
        ImageView ivColse = viewhead.findViewById(R.id.iv_colse);
        ivColse.setVisibility(View.VISIBLE);

        ivColse.setOnClickListener(new ivColseClick());
        txtPreservation.setOnClickListener(new txtPreservationClick());

        mHeaderMyGroupAdapter = new MyGroupAdapter(R.layout.item_mygroup, mHeaderList);
        headerRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        headerRecyclerView.setAdapter(mHeaderMyGroupAdapter);
        mHeaderMyGroupAdapter.setOnMyCategoryItemClickListener(this);
        mFooterAddStudyGroupAdapter.addHeaderView(viewhead);

        // Posted so it runs after the current layout pass rather than during view setup.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 50, 50);
            }
        });//设置标签底部指示线的长度
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // Each response first wipes titles, fragments and tabs, so the reload after saving does
        // not duplicate tabs. Every recommended category then yields one title and one MyFragment
        // with its categoryId as an argument; three categories give three tabs in server order. An
        // empty or null list leaves the cleared lists and removed tabs as they are.
        HttpUtils.postaddStudyGroup(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mTitles.clear();
                mFragmentList.clear();
                tabLayout.removeAllTabs();
                mViewPager.removeAllViewsInLayout();
                AddStudyGroupBean.DataBean bean = (AddStudyGroupBean.DataBean) msg.obj;
                List<AddStudyGroupBean.DataBean.RecommendCategoryListBean> mList = bean.getRecommendCategoryList();
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        mTitles.add(mList.get(i).getName());
                        myFragment = new MyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", mList.get(i).getCategoryId());
                        myFragment.setArguments(bundle);
                        mFragmentList.add(myFragment);
                    }
                    ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mTitles, mContext, mFragmentList);
                    mViewPager.setAdapter(mAdapter);
                    tabLayout.setupWithViewPager(mViewPager);
                }
            }
        }, mLoadingView);
    }

    /**
     * The add button toggles the panel. When the panel is hidden, it fetches fresh data, and the
     * panel appears only once the response arrives. When the panel is shown, the button simply
     * hides it.
     */
    @OnClick({R.id.add_btn, R.id.img_back,R.id.seach_ll, R.id.iv_posted_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                if (addTab.getVisibility() == View.GONE) {
                    getAddData();
                } else {
                    addTab.setVisibility(View.GONE);
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_posted_question:
                Intent intent = new Intent(this, ReleasequestionsActivity.class);
                startActivity(intent);
                break;
            case R.id.seach_ll:
                Intent in = new Intent(this, SearchActivity.class);
                startActivity(in);
                break;
        }
    }

    /**
     * Reaches TabLayout's private tab strip (slidingTabIndicator in design 28) by reflection. Each tab gets equal weight plus
     * side margins, which shortens the indicator under it. At density 2.0, 50dip becomes 100px on
     * each side.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The conversion uses system display metrics, and the int cast truncates: 50dip at density
        // 1.5 gives exactly 75px, while at 1.33 it gives 66.5, which is cut to 66.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so the margins alone set how far each tab's indicator is inset.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly, so tabs are equal in width regardless
            // of title length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Loads the same data as initCustomData but fills the panel instead of the tabs, and runs
     * without the loading view. Both adapters wrap mHeaderList and mFooterList, so clearing each
     * list and then calling addData replaces its contents instead of appending to the old items.
     */
    protected void getAddData() {
        RequestParams params = new RequestParams();
        HttpUtils.postaddStudyGroup(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                addTab.setVisibility(View.VISIBLE);
                AddStudyGroupBean.DataBean bean = (AddStudyGroupBean.DataBean) msg.obj;
                mHeaderList.clear();
                mHeaderMyGroupAdapter.addData(bean.getMycategoryList());
                // The grid's title is hidden while the user has no groups and shown otherwise. The
                // tap handlers repeat this check after each change.
                if (mHeaderList != null && mHeaderList.size() <= 0) {
                    txttitle.setVisibility(View.GONE);
                } else {
                    txttitle.setVisibility(View.VISIBLE);
                }
                mFooterList.clear();
                mFooterAddStudyGroupAdapter.addData(bean.getCategoryList());
            }
        });
    }


    /**
     * Moves a grid entry back to the category list. The entry is removed from the grid, and its
     * name is split on "·". A child named with the second part, and carrying the entry's
     * categoryId as its id, is then appended to every footer category whose name equals the first
     * part. For example, "Math·Algebra" adds a child "Algebra" under the category named "Math".
     */
    @Override
    public void onMyCategoryItemClick(AddStudyGroupBean.DataBean.MycategoryListBean headerItemBean, int position) {
        mHeaderMyGroupAdapter.remove(position);
        String[] name = headerItemBean.getName().split(dian);
        String fuNameStr = name[0];
        String ziNameStr = name[1];

        if (mFooterList != null && mFooterList.size() > 0) {
            for (int i = 0; i < mFooterList.size(); i++) {
                if (mFooterList.get(i).getName().equals(fuNameStr)) {
                    AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean ziBean = new AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean();
                    ziBean.setName(ziNameStr);
                    ziBean.setId(headerItemBean.getCategoryId());
                    mFooterList.get(i).getChildren().add(ziBean);
                }
            }
            mFooterAddStudyGroupAdapter.notifyDataSetChanged();
            if (mHeaderList != null && mHeaderList.size() <= 0) {
                txttitle.setVisibility(View.GONE);
            } else {
                txttitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Moves a child into the grid, with six entries as the cap. At six entries, the toast is shown
     * and the method returns before either list changes. Otherwise the grid gains "parent·child"
     * with the child's id, and the child is removed from its parent at ziPosition, so the item
     * leaves the list it came from.
     */
    @Override
    public void onChildrenItemClick(AddStudyGroupBean.DataBean.CategoryListBean fuBean, AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean ziBean, int fuPosition, int ziPosition) {
        if (mHeaderList != null) {
            if (mHeaderList.size() == 6) {
                OtherUtils.showToast("只能添加6个分组");
                return;
            }
            AddStudyGroupBean.DataBean.MycategoryListBean headerBean = new AddStudyGroupBean.DataBean.MycategoryListBean();
            headerBean.setName(fuBean.getName() + dian + ziBean.getName());
            headerBean.setCategoryId(ziBean.getId());
            mHeaderList.add(headerBean);
            mHeaderMyGroupAdapter.notifyDataSetChanged();
            if (mHeaderList != null && mHeaderList.size() <= 0) {
                txttitle.setVisibility(View.GONE);
            } else {
                txttitle.setVisibility(View.VISIBLE);
            }
        }

        if (mFooterList != null && mFooterList.size() > 0) {
            mFooterList.get(fuPosition).getChildren().remove(ziPosition);
            mFooterAddStudyGroupAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Saves the grid. Ids are joined with a trailing comma that is then cut off, so ids 12 and 34
     * become "12,34", while an empty grid leaves "". The dialog's callback sends that string, with
     * the code the dialog returns as verifyCode. When the response arrives, the dialog closes, the
     * panel hides, and initCustomData reloads the tabs.
     */
    class txtPreservationClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (mHeaderList != null) {
                categoryId = "";
                for (int i = 0; i < mHeaderList.size(); i++) {
                    categoryId = categoryId + mHeaderList.get(i).getCategoryId() + ",";
                }
                if (StringUtil.isNotBlankAndEmpty(categoryId)) {
                    categoryId = categoryId.substring(0, categoryId.length() - 1);
                }
            }

            dialogUtil.deleteGroupDialog(mContext);
            dialogUtil.setSureCallback(new DialogUtil.SureCallback() {
                @Override
                public void sureListener(String sms) {
                    RequestParams params = new RequestParams();
                    params.put("objType", "questioncategory");
                    params.put("questionCategoryId", categoryId);
                    params.put("verifyCode", sms);
                    HttpUtils.getSaveGroup(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            DialogUtil.dismiss();
                            addTab.setVisibility(View.GONE);
                            initCustomData();

                        }
                    });
                }
            });
        }
    }

    /**
     * Hides the panel without saving. Edits stay in the lists until the next getAddData clears
     * them.
     */
    class ivColseClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            addTab.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors for the shared id string; setCategoryId overwrites whatever the save
     * handler last built.
     */
    public static String getCategoryId() {
        return categoryId;
    }

    public static void setCategoryId(String categoryId) {
        AddActivity.categoryId = categoryId;
    }

    @Override
    public void onRetry() {

    }
}
