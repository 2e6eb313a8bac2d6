/*
 * Lets the user choose up to six study-group subcategories and save them. A header grid
 * (mHeaderList) holds the chosen entries, each named parent·child and carrying the child's
 * category id. The list below it (mFooterList) holds parent categories with their remaining
 * children. Tapping a child moves it up into the grid, and tapping a grid entry moves it back
 * under the parent whose name matches. Saving joins the chosen ids with commas, asks for a
 * verification code in a dialog, posts the ids, then reloads and closes.
 */
package com.welrerio.iteacher.activityNew.question;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.question.adapter.AddStudyGroupAdapter;
import com.welrerio.iteacher.activityNew.question.adapter.MyGroupAdapter;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组分组设置管理
 */

public class ManagementActivity extends BaseActivityNew implements MyGroupAdapter.OnMyCategoryItemClickListener, AddStudyGroupAdapter.OnChildrenItemClickListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txttitle;
    @BindView(R.id.addRecyclerView)
    RecyclerView addRecyclerView;

    private List<AddStudyGroupBean.DataBean.CategoryListBean> mFooterList = new ArrayList<>(); //底部
    private List<AddStudyGroupBean.DataBean.MycategoryListBean> mHeaderList = new ArrayList<>(); //顶部
    private AddStudyGroupAdapter mFooterAddStudyGroupAdapter;
    private MyGroupAdapter mHeaderMyGroupAdapter;
    private RecyclerView headerRecyclerView;
    private TextView txtTitle;
    private TextView txtPreservation;
    private Unbinder unbinder;
    @BindView(R.id.txt_right)
    TextView txtRight;
    /**
     * Separator used both to build grid entry names and to split them back into parent and child.
     */
    private final String dian = "·";
    /**
     * Static, so one value is shared by all instances; the save click resets it before rebuilding
     * it.
     */
    private static String categoryId = "";
    private DialogUtil dialogUtil;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.list_managent_group);
        unbinder = ButterKnife.bind(this, contentLayout);
        txttitle.setText("我的教研小组");
        addRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFooterAddStudyGroupAdapter = new AddStudyGroupAdapter(R.layout.addstudygroup_item, mFooterList);
        mFooterAddStudyGroupAdapter.openLoadAnimation(0);
        addRecyclerView.setAdapter(mFooterAddStudyGroupAdapter);
        mFooterAddStudyGroupAdapter.setOnChildrenItemClickListener(this);
        //recyclerView 添加头部
        View viewhead = getLayoutInflater().inflate(R.layout.mygroup, null);

        // The header view holds the chosen-groups grid, its title and the cancel and save
        // controls. It is added above the category list, so both scroll as one.
        headerRecyclerView = viewhead.findViewById(R.id.recyclerView);
        txtTitle = viewhead.findViewById(R.id.my_txt_title);
        txtPreservation = viewhead.findViewById(R.id.txt_preservation);
        txtPreservation.setVisibility(View.VISIBLE);
        ImageView ivColse = viewhead.findViewById(R.id.iv_colse);
        ivColse.setVisibility(View.VISIBLE);
        //取消
        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without saving anything.
                finish();
            }
        });
        //保存
        txtPreservation.setOnClickListener(new txtPreservationClick());
        mHeaderMyGroupAdapter = new MyGroupAdapter(R.layout.item_mygroup, mHeaderList);
        // Chosen groups are laid out three per row.
        headerRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        headerRecyclerView.setAdapter(mHeaderMyGroupAdapter);
        mHeaderMyGroupAdapter.setOnMyCategoryItemClickListener(this);
        mFooterAddStudyGroupAdapter.addHeaderView(viewhead);

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // No parameters are sent; the response carries both the chosen groups and the full
        // category list.
        HttpUtils.postaddStudyGroup(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AddStudyGroupBean.DataBean bean = (AddStudyGroupBean.DataBean) msg.obj;
                // Both lists are cleared before adding, so a reload replaces their contents
                // instead of duplicating them.
                mHeaderList.clear();
                mHeaderMyGroupAdapter.addData(bean.getMycategoryList());
                // The grid title is hidden while no group is chosen.
                if (mHeaderList != null && mHeaderList.size() <= 0) {
                    txtTitle.setVisibility(View.GONE);
                } else {
                    txtTitle.setVisibility(View.VISIBLE);
                }

                mFooterList.clear();
                mFooterAddStudyGroupAdapter.addData(bean.getCategoryList());
            }
        });
    }

    @Override
    public void onMyCategoryItemClick(AddStudyGroupBean.DataBean.MycategoryListBean headerItemBean, int position) {
        // The tapped entry leaves the grid first, then its name is split on the separator:
        // "Math·Algebra" gives parent "Math" and child "Algebra". The name must contain the
        // separator, because index 1 is read.
        mHeaderMyGroupAdapter.remove(position);
        String[] name = headerItemBean.getName().split(dian);
        String fuNameStr = name[0];
        String ziNameStr = name[1];
        if (mHeaderList != null && mHeaderList.size() <= 0) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (mFooterList != null && mFooterList.size() > 0) {
            // The child is rebuilt with the entry's category id and appended to each parent whose
            // name equals the parent part. If no parent matches, the entry is gone from both
            // lists.
            for (int i = 0; i < mFooterList.size(); i++) {
                if (mFooterList.get(i).getName().equals(fuNameStr)) {
                    AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean ziBean = new AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean();
                    ziBean.setName(ziNameStr);
                    ziBean.setId(headerItemBean.getCategoryId());
                    mFooterList.get(i).getChildren().add(ziBean);
                }
            }
            mFooterAddStudyGroupAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onChildrenItemClick(AddStudyGroupBean.DataBean.CategoryListBean fuBean, AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean ziBean, int fuPosition, int ziPosition) {

        if (mHeaderList != null) {
            // With six groups already chosen, a toast is shown and nothing moves, so the child
            // stays in the lower list.
            if (mHeaderList.size() == 6) {
                OtherUtils.showToast("只能添加6个分组");
                return;
            }
            AddStudyGroupBean.DataBean.MycategoryListBean headerBean = new AddStudyGroupBean.DataBean.MycategoryListBean();
            // The grid entry keeps the child's id as its category id and shows the parent and
            // child names joined by the separator.
            headerBean.setName(fuBean.getName() + dian + ziBean.getName());
            headerBean.setCategoryId(ziBean.getId());
            mHeaderList.add(headerBean);
            mHeaderMyGroupAdapter.notifyDataSetChanged();
            if (mHeaderList != null && mHeaderList.size() <= 0) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setVisibility(View.VISIBLE);
            }
        }

        if (mFooterList != null && mFooterList.size() > 0) {
            // Once copied up, the child is removed from its parent, using the positions the
            // adapter callback passed in.
            mFooterList.get(fuPosition).getChildren().remove(ziPosition);
            mFooterAddStudyGroupAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Save handler: it builds the id list, then defers the request until the confirmation dialog
     * returns a code.
     */
    class txtPreservationClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (mHeaderList != null) {
                categoryId = "";
                // Each id gets a trailing comma and the last comma is dropped afterwards: ids 12
                // and 15 give "12,15". With no chosen groups the string stays empty and is sent
                // empty.
                for (int i = 0; i < mHeaderList.size(); i++) {
                    categoryId = categoryId + mHeaderList.get(i).getCategoryId() + ",";
                }
                if (StringUtil.isNotBlankAndEmpty(categoryId)) {
                    categoryId = categoryId.substring(0, categoryId.length() - 1);
                }
            }
            // The save request goes out from the dialog's sure callback, with the code typed there
            // sent as verifyCode.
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
                            // On success the dialog closes, the data is reloaded and the screen
                            // finishes.
                            dialogUtil.dismiss();
                            initCustomData();
                            finish();
                        }
                    });
                }
            });


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initCustomView.
        unbinder.unbind();
    }
}
