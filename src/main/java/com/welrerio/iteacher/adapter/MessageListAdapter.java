package com.welrerio.iteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.MessageTypeListBean;

import java.util.List;

/**
 * Binds one conversation row: name, latest message, time, unread count, an optional button and a
 * cover image.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageTypeListBean.DataBean,BaseViewHolder> {

    private TextView messcount;
    private LinearLayout buttonll;
    private ItemClick itemClick;

    public void setonItemClickListenter(ItemClick itemClick){
        this.itemClick = itemClick;
    }
    public MessageListAdapter(@LayoutRes int layoutResId, @Nullable List<MessageTypeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageTypeListBean.DataBean item) {
        helper.setText(R.id.name,item.getText());//姓名
        helper.setText(R.id.teacher,item.getStr());//消息
        helper.setText(R.id.time,item.getDateStr());//时间
        messcount = helper.getView(R.id.messageCount);
        buttonll = helper.getView(R.id.button_ll);
        if (item.getMessageCount()!=null){
            // A count of exactly "0" hides the badge; any other string is shown as is.
            if (item.getMessageCount().equals("0")){
                messcount.setVisibility(View.GONE);
            }else {
                messcount.setText(item.getMessageCount());//消息数量
                messcount.setVisibility(View.VISIBLE);
            }
        }
        // An empty or null button text hides the whole button area instead of showing an empty
        // button.
        if (TextUtils.isEmpty(item.getButton())){
            buttonll.setVisibility(View.GONE);
        }else {
            buttonll.setVisibility(View.VISIBLE);
            helper.setText(R.id.button,item.getButton());
        }

        // The listener is set on every bind, so a recycled view always reports its current item.
        // itemClick is read at click time, so a listener set after binding still takes effect.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick!= null){
                    itemClick.onItemClickListenter(item);
                }
            }
        });
        Glide.with(mContext).load(item.getIcon()).crossFade().into((ImageView)helper.getView(R.id.coverPicture));

    }
    public interface ItemClick{
        void onItemClickListenter(MessageTypeListBean.DataBean item);
    }
}
