/*
 * Lists categories, each with a title and a four-column grid of its children served by a
 * ChooseGroupAdapterTwo. This adapter is the click listener of every inner grid. Picking a child
 * returns the category and the child to the calling screen and closes the activity.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.ReleasequestionsActivity;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;
import com.welrerio.iteacher.utils.LogUtils;

import java.util.List;

/**
 * 选择分组
 */

public class ChooseGroupAdapter extends BaseQuickAdapter<AddStudyGroupBean.DataBean.CategoryListBean, BaseViewHolder>
        implements ChooseGroupAdapterTwo.ItemClick {
    private Activity activity;
    /**
     * Replaced on each convert, so it refers only to the last bound row's grid adapter; each grid
     * keeps its own adapter through setAdapter.
     */
    private ChooseGroupAdapterTwo mAdapter;

    public ChooseGroupAdapter(Activity activity, int layoutResId, List<AddStudyGroupBean.DataBean.CategoryListBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AddStudyGroupBean.DataBean.CategoryListBean item) {
        helper.setText(R.id.choose_title, item.getName());
        LogUtils.i(item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The category name is handed to the inner adapter so that a click can report it back with
        // the child.
        mAdapter = new ChooseGroupAdapterTwo(item.getName(), mContext);
        mAdapter.setonItemClickListenter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setList(item.getChildren());

    }

    @Override
    public void onItemClickListenter(final String name, final AddStudyGroupBean.DataBean.CategoryListBean.ChildrenBean childrenItem) {
        Intent intent = new Intent(mContext, ReleasequestionsActivity.class);
        // For a category "A" and a child "B", the extra is "A·B".
        intent.putExtra("categoryName", name + "·" + childrenItem.getName());
        intent.putExtra("categoryId", childrenItem.getId());
        LogUtils.i(name + "." + childrenItem.getName() + "\n" + childrenItem.getId());
        // The intent only carries data: setResult hands it to the caller's onActivityResult with
        // result code 2, and it does not start ReleasequestionsActivity.
        activity.setResult(2, intent);
        activity.finish();
    }
}
