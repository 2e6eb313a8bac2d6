/*
 * Shows a message list in which each row's layout is picked from the bean's item type code. The
 * constructor maps seven codes to layouts, and convert fills the matching fields for that code. A
 * tap anywhere on a row is passed to an optional ItemClick callback registered through
 * setonItemClickListenter.
 */
package com.welrerio.iteacher.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.MyMessageListBean;

import java.util.List;

public class MyMessageListAdapter extends BaseMultiItemQuickAdapter<MyMessageListBean.DataBean.RowsBean,BaseViewHolder> {

    /**
     * Stays null until setonItemClickListenter is called; taps are ignored while it is null.
     */
    private ItemClick itemClick;

    public void setonItemClickListenter(ItemClick itemClick){
        this.itemClick = itemClick;
    }

    /**
     * The multi-item base class chooses the layout from each bean's item type, so every row bean
     * must report one of the codes registered here.
     */
    public MyMessageListAdapter(List<MyMessageListBean.DataBean.RowsBean> data) {
        super(data);
        addItemType(4, R.layout.item_mymessage_phone);//拨打电话
        addItemType(3, R.layout.item_mymessage);//面试邀请
        addItemType(12, R.layout.item_mymessage_resume);//简历状态改变
        addItemType(13, R.layout.item_mymessage_course_expires);//课程到期
        addItemType(14, R.layout.item_mymessage_subscription_expires);//订阅到期
        addItemType(15, R.layout.item_mymessage_withdrawal_notice);//提现通知
        addItemType(16, R.layout.item_mymessage_payment_notice);//付款通知
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyMessageListBean.DataBean.RowsBean item) {

        // The cases match the codes registered in the constructor. Code 4 fills date, title,
        // custom name and status, and code 3 fills the interview fields. Codes 12 to 16 bind
        // identically, putting the summary into the interviewUser view, so each of those five
        // layouts must contain views with ids datastr, name and interviewUser.
        switch (helper.getItemViewType()) {

            case 4:

                helper.setText(R.id.datastr,item.getDateStr());
                helper.setText(R.id.name,item.getTitle());
                helper.setText(R.id.nickname,item.getDiyName());
                helper.setText(R.id.status,item.getStatusStr());

                break;

            case 3:

                helper.setText(R.id.datastr,item.getDateStr());
                helper.setText(R.id.name,item.getTitle());
                helper.setText(R.id.interviewUser,item.getInterviewUser());
                helper.setText(R.id.jobpositionName,item.getJobpositionName());
                helper.setText(R.id.interViewDateStr,item.getInterViewDateStr());
                helper.setText(R.id.interviewAddress,item.getInterviewAddress());
                helper.setText(R.id.note,item.getNote());
                helper.setText(R.id.statusStr,item.getStatusStr());

                break;

            case 12:

                helper.setText(R.id.datastr,item.getDateStr());
                helper.setText(R.id.name,item.getTitle());
                helper.setText(R.id.interviewUser,item.getSummary());

                break;

            case 13:

                helper.setText(R.id.datastr,item.getDateStr());
                helper.setText(R.id.name,item.getTitle());
                helper.setText(R.id.interviewUser,item.getSummary());
                break;

            case 14:

                helper.setText(R.id.datastr,item.getDateStr());
                helper.setText(R.id.name,item.getTitle());
                helper.setText(R.id.interviewUser,item.getSummary());
                break;

            case 15:

                helper.setText(R.id.datastr,item.getDateStr());
                helper.setText(R.id.name,item.getTitle());
                helper.setText(R.id.interviewUser,item.getSummary());
                break;

            case 16:

                helper.setText(R.id.datastr,item.getDateStr());
                helper.setText(R.id.name,item.getTitle());
                helper.setText(R.id.interviewUser,item.getSummary());
                break;
        }

        // A new listener is set on each bind and replaces the one from the item this recycled view
        // showed before, so a tap always reports the item currently displayed. The item parameter
        // is final so the anonymous class can capture it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so one registered after the rows were bound
                // still receives taps.
                if (itemClick!= null){
                    itemClick.onItemClickListenter(item);
                }
            }
        });

    }
    /**
     * Callback for whole-row taps; it receives the bean of the tapped row.
     */
    public interface ItemClick{
        void onItemClickListenter(MyMessageListBean.DataBean.RowsBean item);
    }
}
