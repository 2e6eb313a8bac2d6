/*
 * Lists course rows grouped by date, with one outer row per group that shows the date and holds a
 * nested two-column grid driven by TeacherModelCoureListAdapter2. Each inner grid reports clicks
 * back to this adapter, which it registers as its listener. Short and long presses are passed on
 * to the outer OnItemClickListener. Delete presses are handled here: a confirmation dialog, then
 * an HTTP delete request, then removal of the row from the group's list and a rebind of that
 * group. The list given to the constructor is shared with the base adapter and changed in place.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCoureListBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtils;

import java.util.List;

public class TeacherModelCoureListAdapter1 extends BaseQuickAdapter<TeacherModelCoureListBean.DataBean.ResultBean, BaseViewHolder>
        implements TeacherModelCoureListAdapter2.OnChildrenItemClickListener {
    private Activity mActivity;
    private boolean isActivityType;
    private List<TeacherModelCoureListBean.DataBean.ResultBean> data;
    /**
     * Reassigned on every bind, so it only ever points at the child adapter of the most recently
     * bound group.
     */
    private TeacherModelCoureListAdapter2 answerAdapterChild;

    public TeacherModelCoureListAdapter1(int layoutResId, List<TeacherModelCoureListBean.DataBean.ResultBean> data, Activity mActivity, boolean isActivityType) {
        super(layoutResId, data);
        // Keeps its own reference to the same list as the base adapter, so the delete callback can
        // reach a group by its outer index.
        this.data = data;
        this.mActivity = mActivity;
        this.isActivityType = isActivityType;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherModelCoureListBean.DataBean.ResultBean item) {
        helper.setText(R.id.txt_date, item.getDate());
        // The date text is set before the nested grid is rebuilt for this group's rows.
        addImageItem(helper, item);
    }

    private void addImageItem(BaseViewHolder helper, TeacherModelCoureListBean.DataBean.ResultBean item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // A new layout manager and child adapter are made on every bind, so a recycled outer row
        // never keeps the grid of the group it showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The outer position at bind time becomes the child's fuPosition and is echoed back on
        // delete; for example, the third date group gets 2.
        answerAdapterChild = new TeacherModelCoureListAdapter2(mActivity, isActivityType, helper.getAdapterPosition());
        recyclerView.setAdapter(answerAdapterChild);
        // The rows list is handed over by reference, so a later removal from
        // data.get(fuPosition).getRows() changes the same list the child reads.
        answerAdapterChild.setList(item.getRows());
        answerAdapterChild.setOnChildrenItemClickListener(this);

    }

    @Override
    public void onItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position) {
        // With no outer listener set, presses are silently dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemChildrenClick(item, position);
        }
    }

    @Override
    public void onLongItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onLongItemChildrenClick(item, position);
        }
    }


    @Override
    public void onItemDeleteClicked(final TeacherModelCoureListBean.DataBean.ResultBean.RowsBean bean, final int fuPosition, final int position) {
        new AlertDialog(mActivity).builder().setMsg("是否删除该课程?").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                // The server is told which course to delete by the row bean's id.
                params.put("courseId", bean.getId());
                // The list is only changed inside this handler, after HttpUtils delivers a
                // message, so the card stays visible until the request answers.
                HttpUtils.getDelCourse(mActivity, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Removes by the indexes captured at bind time; for example, fuPosition 1
                        // and position 3 remove the fourth card of the second group.
                        // notifyItemChanged then rebinds that group with a fresh child adapter, so
                        // the captured child positions are renewed.
                        data.get(fuPosition).getRows().remove(position);
                        notifyItemChanged(fuPosition);
                    }
                });
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            // The cancel listener is empty, so choosing it performs no request.
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Holds a single listener; each call to the setter replaces the previous one.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position);

        void onLongItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position);

        void onItemDeleteClicked(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean bean, int position);
    }
}
