/*
 * Binds category entries from a study-group response to a list layout; convert sets nothing, so
 * each row shows only what the layout itself defines, with no item data and no click handling
 * attached.
 */
package com.welrerio.iteacher.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;

import java.util.List;

/**
 * 更多科目对应的adapter
 */

public class AddSubjectAdapter extends BaseQuickAdapter<AddStudyGroupBean.DataBean.CategoryListBean, BaseViewHolder> {
    public AddSubjectAdapter(int layoutResId, List<AddStudyGroupBean.DataBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddStudyGroupBean.DataBean.CategoryListBean item) {
    }
}
