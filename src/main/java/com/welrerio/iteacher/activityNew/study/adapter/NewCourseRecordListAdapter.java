/*
 * Binds reward records as rows that show the giver's name, how many flowers they sent, the time,
 * and a circular avatar loaded with Glide. Tapping the avatar starts DiaryDetailActivityV5 through
 * the adapter's context, passing the giver's user id as the "user_id" extra. There is no listener
 * interface: navigation happens inside the adapter.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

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
import com.welrerio.iteacher.activityNew.study.bean.NewCourseRecordListBean;

import java.util.List;

public class NewCourseRecordListAdapter extends BaseQuickAdapter<NewCourseRecordListBean.DataBean,
        BaseViewHolder> {

    public NewCourseRecordListAdapter(int layoutResId, List<NewCourseRecordListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewCourseRecordListBean.DataBean
            item) {

        // Keeps this holder out of RecyclerView's recycle pool. Its views are then never rebound
        // to another record, at the cost of inflating a fresh row each time.
        helper.setIsRecyclable(false);

        helper.setText(R.id.nick_name, item.getUserDiyName());
        // The amount is concatenated into fixed Chinese text. For example, an amount of 3 gives
        // "送了 3朵小红花", meaning "sent 3 little red flowers".
        helper.setText(R.id.reward_count, "送了 " + item.getAmount() + "朵小红花");
        helper.setText(R.id.time, item.getCreateTime());

        final ImageView imageView = helper.getView(R.id.head_portrait);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,DiaryDetailActivityV5.class);
                // The activity gets the giver's id, not the current user's. The extra key must
                // match what DiaryDetailActivityV5 reads.
                intent.putExtra("user_id",item.getUserId());
                mContext.startActivity(intent);
            }
        });

        // centerCrop fills the view's bounds first, so the circular mask below cuts a full circle
        // rather than a letterboxed image.
        Glide.with(mContext)
                .load(item.getUserImageUrl())
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                        resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });


    }
}
