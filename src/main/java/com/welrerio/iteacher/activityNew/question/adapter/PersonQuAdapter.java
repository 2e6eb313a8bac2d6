/*
 * Lists the user's questions with month and day, answer count, title, category tag, a status icon
 * chosen by isLate and a delete button. The delete button shows only for the user's own questions
 * that carry no reward. Deleting opens a confirmation dialog; confirming calls deleteData, which
 * sends the question id and removes the row with that id once the response handler runs. Row taps
 * go to the ItemClick set through setonItemClickListenter.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.fragment.AnswerFragment;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtils;

import java.util.List;

public class PersonQuAdapter extends BaseQuickAdapter<MyCommenBean.DataBean.RowsBean, BaseViewHolder> {

    private ItemClick itemClick;

    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public PersonQuAdapter(int layoutResId, List<MyCommenBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCommenBean.DataBean.RowsBean item) {

        final String id = item.getId();
        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("str", id);
        answerFragment.setArguments(bundle);

        TextView contents = helper.getView(R.id.contents);
        TextView dots = helper.getView(R.id.dot);

        // Month "3" and answer count 4 render as "3月" and "4人回答".
        helper.setText(R.id.time_month, item.getMonth() + "月");
        helper.setText(R.id.time_day, item.getDay());
        helper.setText(R.id.answerCount, item.getAnswerCount() + "人回答");
        helper.setText(R.id.contents, item.getTitle());

        // contents now holds the title just set, so a title shorter than 2 characters hides the
        // dot view and any longer one shows it.
        if (contents.length() < 2) {
            dots.setVisibility(View.GONE);
        } else
            dots.setVisibility(View.VISIBLE);
        helper.setText(R.id.tag_mycommen, item.getCategoryName());
        final ImageView statusImage = helper.getView(R.id.ing);
        // "1" shows jxz and "0" shows yjsx; any other value leaves the image as the layout or an
        // earlier binding set it, and getIsLate must not be null.
        if (item.getIsLate().equals("1")) {
            statusImage.setImageResource(R.mipmap.jxz);
        } else if (item.getIsLate().equals("0")) {
            statusImage.setImageResource(R.mipmap.yjsx);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onItemClickListenter(item);
                }
            }
        });


        ImageView imagdelete = helper.getView(R.id.delete);
        imagdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the confirm button triggers deletion; the cancel handler does nothing
                // itself.
                new AlertDialog(mContext).builder().setMsg("是否删除?").
                        setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteData(item.getId());
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

            }
        });

        // The hide test runs first, so an own question ("1") that also has a reward ("1") is
        // hidden; an own question without a reward reaches the second branch and is shown. Values
        // outside "0" and "1" leave visibility unchanged.
        if (item.getIsMyself().equals("0") || (item.getIsReward().equals("1"))) {
            //非本人或已悬赏的问题不能删除
            imagdelete.setVisibility(View.GONE);
        } else if (item.getIsMyself().equals("1") || (item.getIsReward().equals("0"))) {
            imagdelete.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Sends questionId for deletion and removes the row with that id when the handler gets a
     * message. mContext must be an Activity or the cast throws.
     */
    private void deleteData(final String answerId) {

        RequestParams params = new RequestParams();
        params.put("questionId", answerId);
        // The no-argument Handler binds to the calling thread's Looper; deleteData is reached from
        // a click on the main thread, so handleMessage also runs there and may change the list.
        HttpUtils.getdeletequ((Activity) mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The row is found by id, not by its position at tap time, because rows may have
                // moved while the request was pending; only the first matching row is removed, and
                // remove updates both the data and the view.
                List<MyCommenBean.DataBean.RowsBean> rows = getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (answerId.equals(rows.get(i).getId())) {
                        remove(i);
                        break;
                    }
                }

            }
        });
    }


    public interface ItemClick {
        void onItemClickListenter(MyCommenBean.DataBean.RowsBean item);
    }
}
