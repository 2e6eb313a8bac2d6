/*
 * Binds entries to an icon and a name and forwards taps with the item and its current position.
 * The listener also serves a second purpose: when the row at position 4 binds while the stored
 * message count is above zero, that row's icon is handed to onAnimMessage.
 */
package com.welrerio.iteacher.activityNew.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.fragment.bean.MyFragmentTopBean;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.List;

public class MyFragmentTopsAdapter extends BaseQuickAdapter<MyFragmentTopBean, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public MyFragmentTopsAdapter(int layoutResId, List<MyFragmentTopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyFragmentTopBean item) {
        TextView view1 = helper.getView(R.id.text_name);
        ImageView imageView = helper.getView(R.id.image_icon);
        helper.setText(R.id.txt_name, item.getName());
        // The value from getPic is converted to Integer so that Glide treats it as a drawable
        // resource id rather than a URL.
        Glide.with(mContext)
                .load(Integer.valueOf(item.getPic()))
                .into((ImageView) helper.getView(R.id.image_icon));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
        // Checked on every bind of position 4, so the request repeats whenever that row rebinds
        // while the count stays positive; with no listener set, nothing happens.
        if(helper.getAdapterPosition()==4) {
            if (PreferencesUtil.getChatRecverMessager("key_key") > 0) {
                if (mOnItemClickListener != null) {
                    LogUtils.i("111111111");
                    mOnItemClickListener.onAnimMessage(imageView);
                }
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MyFragmentTopBean item, int postion);
        void onAnimMessage(ImageView img);
    }
}
