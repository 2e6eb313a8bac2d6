/*
 * Shows one line per group giving its researcher count, from getCategoryUserCount, wrapped in a
 * fixed prefix and suffix.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.ResearchBean;

import java.util.List;

public class GroupCountAdapter extends BaseQuickAdapter<ResearchBean.DataBean, BaseViewHolder> {

    public GroupCountAdapter(int layoutResId, List<ResearchBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResearchBean.DataBean item) {
        // A count of 12 renders as "教研员12人".
        helper.setText(R.id.research_count, "教研员" + item.getCategoryUserCount() + "人");

    }

}
