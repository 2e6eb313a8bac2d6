/*
 * Lists the user's answers with day and month, praise count, question title, content, an accepted
 * badge and a delete button. Each row hosts a three-column picture grid driven by its own
 * AnswerAdaptertwo. This adapter registers itself as that grid's child listener and forwards a
 * picture tap, with the row it belongs to, to ItemClick.onItemClickListenter, while taps on the
 * row go to onClickListenter. Deletion is confirmed in a dialog, then deleteData sends the answer
 * id and removes the row with that id.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonaAnswerAdapter extends BaseQuickAdapter<ListAnswerbean.DataBean.RowsBean, BaseViewHolder> implements AnswerAdaptertwo.OnChildrenItemClickListener {
    private List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> pictureArrayBeen = new ArrayList<>();

    private ItemClick itemClick;
    /**
     * Replaced on every bind, so it points to the grid adapter of the most recently bound row;
     * each row's RecyclerView keeps its own instance.
     */
    private AnswerAdaptertwo answerAdaptertwo;

    /**
     * Called by a row's grid adapter with the tapped picture and the row item that adapter was
     * created with, so the correct row reaches the listener whichever row was bound last.
     */
    @Override
    public void onChildrenItemClick(ListAnswerbean.DataBean.RowsBean.PictureArrayBean pictureArrayBean,
                                    ListAnswerbean.DataBean.RowsBean item) {
        if (itemClick != null) {
            itemClick.onItemClickListenter(item, pictureArrayBean);
        }
    }

    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public PersonaAnswerAdapter(int layoutResId, List<ListAnswerbean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ListAnswerbean.DataBean.RowsBean item) {

        helper.setText(R.id.time_day, item.getDay());
        helper.setText(R.id.time_month, item.getMonth() + "月");
        // A praise count of 7 renders as "7人赞过".
        helper.setText(R.id.zan, item.getPraiseCount() + "人赞过");
        helper.setText(R.id.headings, item.getQuestionTitle());
        helper.setText(R.id.contents, item.getContents());
        ImageView imagaccept = helper.getView(R.id.accept);
        // "1" shows the accepted icon and "0" hides it; any other value leaves the badge as an
        // earlier binding set it, and getIsAccept must not be null.
        if (item.getIsAccept().equals("1")) {
            imagaccept.setImageResource(R.mipmap.icon_ycs);
            imagaccept.setVisibility(View.VISIBLE);
        } else if (item.getIsAccept().equals("0")) {
            imagaccept.setVisibility(View.GONE);
        }

        TextView dian = helper.getView(R.id.dian);
        TextView contents = helper.getView(R.id.contents);
        // contents holds the text just set, so content of 21 or more characters shows the dian
        // view and 20 or fewer hide it.
        if (contents.length() > 20) {
            dian.setVisibility(View.VISIBLE);
        } else {
            dian.setVisibility(View.GONE);

        }

        ImageView imagdelete = helper.getView(R.id.delete);

        // The hide test runs first, so an own answer ("1") that was accepted ("1") is hidden; only
        // an own, unaccepted answer reaches the second branch and is shown.
        if (item.getIsMyself().equals("0") || (item.getIsAccept().equals("1"))) {//非本人或已采纳的回答不能删除
            imagdelete.setVisibility(View.GONE);
        } else if (item.getIsMyself().equals("1") || (item.getIsAccept().equals("0"))) {
            imagdelete.setVisibility(View.VISIBLE);

        }

        imagdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog(mContext).builder().setMsg("是否删除?").
                        setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is taken from the item captured at bind time, so the
                                // confirmed delete targets the row whose button was tapped.
                                deleteData(item.getId());
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

            }
        });

        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Span count 3 lays the pictures out three per line.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new adapter with an empty list and the row's item is built on every bind, so one row's
        // grid never keeps pictures from a row that used this holder before.
        answerAdaptertwo = new AnswerAdaptertwo(R.layout.item_answer_two, new ArrayList<ListAnswerbean.DataBean.RowsBean.PictureArrayBean>(), item);
        recyclerView.setAdapter(answerAdaptertwo);
        answerAdaptertwo.setOnChildrenItemClickListener(this);
        recyclerView.setAdapter(answerAdaptertwo);

        pictureArrayBeen.clear();
        // addData appends this row's pictures to the empty list of the new grid adapter and
        // refreshes the grid.
        answerAdaptertwo.addData(item.getPictureArray());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    // The row click uses the second callback, so listeners can tell it apart from
                    // a picture tap, which carries a picture.
                    itemClick.onClickListenter(item);
                }
            }
        });
    }

    /**
     * Sends answerId for deletion and removes the row with that id when the handler gets a message.
     * mContext must be an Activity.
     */
    private void deleteData(final String answerId) {

        RequestParams params = new RequestParams();
        params.put("answerId", answerId);
        // The Handler is created on the clicking thread, the main thread, so the removal below
        // runs where the list may be changed.
        HttpUtils.getdeleteanswer((Activity) mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The answer is matched by id rather than by the position at tap time, and only
                // the first match is removed.
                List<ListAnswerbean.DataBean.RowsBean> rows = getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (answerId.equals(rows.get(i).getId())) {
                        remove(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * onItemClickListenter receives picture taps together with their row; onClickListenter
     * receives taps on the row itself.
     */
    public interface ItemClick {
        void onItemClickListenter(ListAnswerbean.DataBean.RowsBean item, ListAnswerbean.DataBean.RowsBean.PictureArrayBean picturearraybean);

        void onClickListenter(ListAnswerbean.DataBean.RowsBean item);
    }
}
