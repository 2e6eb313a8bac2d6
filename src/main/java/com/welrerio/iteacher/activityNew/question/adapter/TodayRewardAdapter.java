/*
 * Binds today's reward questions to rows and routes taps on them. A tap on the avatar opens
 * DiaryDetailActivityV5 for the poster's user id. A tap anywhere else on the row goes to the
 * ItemClick listener, which the owner registers with setonItemClickListenter. Each row shows name,
 * reward, title, category, answer count, time and a sex icon, and the avatar is decoded as a
 * bitmap and drawn as a circle.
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
import com.welrerio.iteacher.activityNew.question.bean.TodayRewardBean;

import java.util.List;

public class TodayRewardAdapter extends BaseQuickAdapter<TodayRewardBean.DataBean.RowsBean,BaseViewHolder>{
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClick itemClick;
    public void setonItemClickListenter(ItemClick itemClick){
        this.itemClick = itemClick;
    }
    public TodayRewardAdapter(int layoutResId, List<TodayRewardBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TodayRewardBean.DataBean.RowsBean item) {
        // Marks this holder as not recyclable, so RecyclerView keeps it out of the recycled pool.
        helper.setIsRecyclable(false);
        helper.setText(R.id.title,item.getDiyName());

        helper.setText(R.id.rewardAmount,item.getRewardAmount()+"元");
        helper.setText(R.id.content,item.getTitle());
        helper.setText(R.id.toward_tag,item.getCategoryName());
        helper.setText(R.id.answerCount,item.getAnswerCount());
        helper.setText(R.id.time,item.getFormatTime());
        ImageView imgSex = helper.getView(R.id.img_sex);
        // Only the value "1" picks the boy icon; any other value shows the woman icon.
        if (item.getSex().equals("1")){
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        }else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);

        }
        final ImageView imageView = helper.getView(R.id.head_portrait);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(mContext, DiaryDetailActivityV5.class);
                intent.putExtra("user_id",item.getUserId());
                mContext.startActivity(intent);
            }
        });
        // Loads the avatar as a bitmap and center-crops it; setResource below then wraps it in a
        // RoundedBitmapDrawable set to circular before showing it.
        Glide.with(mContext)
                .load(item.getUserImgUrl())
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The listener is read at click time, so one registered after binding still receives taps.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick!=null){
                    itemClick.onItemClickListenter(item);
                }
            }
        });
    }
    /**
     * Callback for row taps; it receives the bound row item.
     */
    public interface ItemClick{
        void onItemClickListenter(TodayRewardBean.DataBean.RowsBean item);
    }
    /**
     * Shared by every avatar click handler; each click builds a fresh Intent into it before
     * starting the activity.
     */
    private Intent intent;
}
