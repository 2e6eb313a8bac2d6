/*
 * Fills question-and-answer rows from the role list in VipCenterBean. Each bound row shows the
 * question as set and the answer after it passes through DataUtil.fromHtml. The adapter adds no
 * click handling to the rows.
 */
package com.welrerio.iteacher.activityNew.users.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.bean.VipCenterBean;
import com.welrerio.iteacher.utils.DataUtil;

import java.util.List;

public class VipCenterAdapter extends BaseQuickAdapter<VipCenterBean.DataBean.RoleListBean, BaseViewHolder> {

    private OnItemBtClickListener mOnItemBtClickListener;

    /**
     * The layout given by layoutResId must contain txt_question and txt_answer, because convert
     * looks both up by id on every bind.
     */
    public VipCenterAdapter(int layoutResId, List<VipCenterBean.DataBean.RoleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterBean.DataBean.RoleListBean item) {
        TextView txtQuestion = helper.getView(R.id.txt_question);
        TextView txtAnswer = helper.getView(R.id.txt_answer);
        txtQuestion.setText(item.getQuestion());
        // Only the answer goes through DataUtil.fromHtml; the question text is set unchanged.
        txtAnswer.setText(DataUtil.fromHtml(item.getAnswer()));
    }

    public interface OnItemBtClickListener{
        public void onItemBtClick(VipCenterBean.DataBean.RoleListBean item, int i);
    }

    public void setOnItemBtClickListener(OnItemBtClickListener mOnItemBtClickListener){
        this.mOnItemBtClickListener = mOnItemBtClickListener;
    }
}
