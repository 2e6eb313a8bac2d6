/*
 * Renders question rows with the asker's name, reward, title, category tag, answer count, time, a
 * sex icon and a circular avatar. A tap on the avatar opens DiaryDetailActivityV5 for that row's
 * user. A tap anywhere else on the row goes to the ItemClick set through setonItemClickListenter;
 * without one, it is ignored.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;

import java.util.List;

public class MyCommenAdapter extends BaseQuickAdapter<MyCommenBean.DataBean.RowsBean, BaseViewHolder> {
    private ItemClick itemClick;
    /**
     * Overwritten on every bind, so it holds the category id of the most recently bound row rather
     * than of any fixed position.
     */
    private String id;

    public MyCommenAdapter(int layoutResId, List<MyCommenBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommenBean.DataBean.RowsBean item) {
        helper.setText(R.id.title_mycommen, item.getDiyName());
        // A reward of "5" shows as "5元".
        helper.setText(R.id.rewardAmount_mycommen, item.getRewardAmount() + "元");
        helper.setText(R.id.content_mycommen, item.getTitle());
        helper.setText(R.id.tag_mycommen, item.getCategoryName());
        helper.setText(R.id.answerCount_mycommen, item.getAnswerCount());
        helper.setText(R.id.time_mycommen, item.getFormatTime());
        ImageView img_sex = (ImageView) helper.getView(R.id.img_sex);
        // Only "1" picks the boy icon; any other value picks the woman icon, and getSex must not
        // be null because equals is called on it.
        if (item.getSex().equals("1")){
            img_sex.setImageResource(R.mipmap.icon_boy3x);
        }else img_sex.setImageResource(R.mipmap.icon_woman3x);
        id = item.getCategoryId();
        final ImageView imageView = (ImageView) helper.getView(R.id.head_portrait_mycommen);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries the row's user id under "user_id" and is started from
                // mContext.
                Intent intent = new Intent(mContext, DiaryDetailActivityV5.class);
                intent.putExtra("user_id",item.getUserId());
                mContext.startActivity(intent);
            }
        });
        // centerCrop fills the avatar view; overriding setResource wraps the loaded bitmap in a
        // RoundedBitmapDrawable set to circular, so the avatar shows as a circle instead of the
        // plain bitmap.
        Glide.with(mContext).load(item.getUserImgUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (itemClick != null) {
                    itemClick.onItemClickListenter(item);
                }
            }
        });

    }

    public interface ItemClick {
        void onItemClickListenter(MyCommenBean.DataBean.RowsBean item);
    }

    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
