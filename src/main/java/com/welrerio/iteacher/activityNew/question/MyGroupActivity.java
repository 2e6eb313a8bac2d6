/*
 * Lets the user pick a teaching-research group (教研小组) and returns it to the caller with result
 * code 2. The list shows the "my groups" items as a three-column grid inside a header view, above
 * the category list. initCustomView builds both adapters, and addhead creates the header adapter.
 * initCustomData then fills both lists from one server response, so it needs the header adapter
 * and txttitle that addhead sets up. Either click callback puts categoryName and categoryId into
 * the result Intent and finishes the activity.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.question.adapter.AddStudyGroupAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.MyChooseGroupAdapter;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/*
选择教研小组activity
 */
public class MyGroupActivity extends BaseActivityNew implements AddStudyGroupAdapter.OnChildrenItemClickListener, MyChooseGroupAdapter.OnMyCategoryItemClickListener {

    /**
     * Bound from contentLayout by ButterKnife. This is the page title, which is a different view
     * from txttitle in the header.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.studygrouprecy)
    RecyclerView studygrouprecy;
    /**
     * Shows the user's own groups in the grid that addhead builds. It is null until addhead runs.
     */
    private MyChooseGroupAdapter mHeaderMyGroupAdapter;//我的示圈adapter
    private AddStudyGroupAdapter mFooterAddStudyGroupAdapter;//底部分类adapter
    private List<AddStudyGroupBean.DataBean.MycategoryListBean> mHeaderList = new ArrayList<>();//我的示圈数据集合
    private List<AddStudyGroupBean.DataBean.CategoryListBean> mFooterList = new ArrayList<>();//底部分类数据集合
    /**
     * Section title inside the header view. It is hidden when the header list is empty.
     */
    private TextView txttitle;
    private RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * Separator placed between the parent and child names in the returned categoryName.
     */
    private final String dian = "·";

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_popup_columns);
        // Binding against contentLayout instead of the activity root, because setXsContentView
        // puts the layout into that container.
        unbinder = ButterKnife.bind(this, contentLayout);
        txtTitle.setText("教研小组");
        //底部适配器
        studygrouprecy.setLayoutManager(new LinearLayoutManager(mContext));
        // The footer adapter has to exist before addhead runs, because addhead attaches its header
        // view to this adapter.
        mFooterAddStudyGroupAdapter = new AddStudyGroupAdapter(R.layout.addstudygroup_item, mFooterList);
        mFooterAddStudyGroupAdapter.openLoadAnimation(0);
        studygrouprecy.setAdapter(mFooterAddStudyGroupAdapter);
        mFooterAddStudyGroupAdapter.setOnChildrenItemClickListener(this);

        // Passing the parent with attachToRoot false gives the empty view proper layout params
        // without adding it to the RecyclerView.
        View view = getLayoutInflater().inflate(R.layout.layout_kong_dongtai, (ViewGroup) studygrouprecy.getParent(),false);
        mFooterAddStudyGroupAdapter.setEmptyView(view);
        addhead();


    }

    @Override
    protected void initCustomData() {
        RequestParams param = new RequestParams();
        // The request carries no parameters. The handler gets the response as an
        // AddStudyGroupBean.DataBean in msg.obj and fills the header list first, then the footer
        // list.
        HttpUtils.postaddStudyGroup(mContext, param, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AddStudyGroupBean.DataBean datas = (AddStudyGroupBean.DataBean) msg.obj;
                //头部布局数据
                mHeaderList.clear();
                mHeaderMyGroupAdapter.addData(datas.getMycategoryList());
                // The header title is hidden when there are no "my group" items; the header grid
                // itself stays in place.
                if (mHeaderList != null && mHeaderList.size() <= 0) {
                    txttitle.setVisibility(View.GONE);
                } else {
                    txttitle.setVisibility(View.VISIBLE);
                }
                //底部布局数据
                mFooterList.clear();
                mFooterAddStudyGroupAdapter.addData(datas.getCategoryList());
            }
        });
    }

    //添加头部
    private void addhead() {
        // Inflated without a parent because the adapter takes ownership of the view through
        // addHeaderView.
        View viewhead = getLayoutInflater().inflate(R.layout.mygroup, null);
        recyclerView = (RecyclerView) viewhead.findViewById(R.id.recyclerView);
        txttitle = (TextView) viewhead.findViewById(R.id.my_txt_title);
        mHeaderMyGroupAdapter = new MyChooseGroupAdapter(R.layout.item_choosemygroup, mHeaderList);
        // Three columns, so for example seven groups fill three rows (3 + 3 + 1).
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mHeaderMyGroupAdapter);
        mHeaderMyGroupAdapter.setOnMyCategoryItemClickListener(this);
        mFooterAddStudyGroupAdapter.addHeaderView(viewhead);
    }

    //头部item点击事件
    @Override
    public void onMyCategoryItemClick(AddStudyGroupBean.DataBean.MycategoryListBean headerItemBean, int position) {
        if (mHeaderList != null && mHeaderList.size() <= 0) {
            txttitle.setVisibility(View.GONE);
        } else {
            txttitle.setVisibility(View.VISIBLE);
        }
        Intent intent = new Intent();
        intent.putExtra("categoryName", headerItemBean.getName());
        intent.putExtra("categoryId", headerItemBean.getCategoryId());
        LogUtils.i(headerItemBean.getName() + "选择教研小组\n" + headerItemBean.getId() + "选择教研小组id");
        // Result code 2 with categoryName and categoryId. This is the same contract that
        // onChildrenItemClick uses.
        setResult(2, intent);
        finish();
    }

    //底部子子目录item点击事件
    @Override
    public void onChildrenItemClick(AddStudyGroupBean.DataBean.CategoryListBean fuBean, AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean ziBean, int fuPosition, int ziPosition) {
        txttitle.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        // For example, parent "数学" and child "代数" give "数学·代数". The id comes from the child only.
        intent.putExtra("categoryName", fuBean.getName() + dian + ziBean.getName());
        intent.putExtra("categoryId", ziBean.getId());
        LogUtils.i(fuBean.getName() + "." + ziBean.getName() + "\n" + ziBean.getId());
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made against contentLayout in initCustomView.
        unbinder.unbind();
    }

    @OnClick(R.id.img_back)

    public void onViewClicked() {
      onBackPressed();
    }
}
