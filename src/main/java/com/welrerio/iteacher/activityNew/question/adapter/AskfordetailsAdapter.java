/*
 * Draws each content block of a question's details as one row. Text and video rows are set up at
 * once. Any other type is first fetched as a bitmap through Glide, and when it arrives, its
 * height-to-width ratio decides between a tall, center-cropped image and an ordinary one. Because
 * that answer comes later, the row carries its item as a tag, and a result for a row that has
 * since been rebound is dropped. Image and video clicks go to the ItemCallback, if set.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.AskFordetailsBean;
import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.welrerio.iteacher.utils.ScreenUtil;

import java.util.List;

/**
 * 提问详情 adapter
 */

public class AskfordetailsAdapter extends BaseQuickAdapter<AskFordetailsBean.DataBean.ContentsBean, BaseViewHolder> {
    /**
     * Used as the Glide context, which ties the bitmap request to this activity's lifecycle, and
     * by ScreenUtil to set the image height.
     */
    private Activity mActivity;


    public AskfordetailsAdapter(Activity activity, int layoutResId, List<AskFordetailsBean.DataBean.ContentsBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;

    }

    /**
     * Read when a click happens; while it is null, clicks are ignored.
     */
    private ItemCallback onItemCallback;

    @Override
    protected void convert(final BaseViewHolder helper, final AskFordetailsBean.DataBean.ContentsBean item) {
        final RelativeLayout videoRl = helper.getView(R.id.video_rl);
        final ImageView ivVideo = helper.getView(R.id.iv_video);
        final TextView txtText = helper.getView(R.id.txt_text);
        final ImageView ivImage = helper.getView(R.id.iv_image);
        // Marks which item this row shows now, and the bitmap callback below compares against it.
        // The ID is used here only as a tag key.
        helper.itemView.setTag(R.id.iv_image, item);
        switch (item.getType()) {
            case "text":
                txtText.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                videoRl.setVisibility(View.GONE);
                txtText.setText(item.getValue());
                break;
            case "video":
                videoRl.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                txtText.setVisibility(View.GONE);
                ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivVideo);
                videoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view passed is the final local from this bind, so it belongs to the
                        // clicked row.
                        if (onItemCallback != null)
                            onItemCallback.onItemImageClicked(helper.getAdapterPosition(), ivVideo, item);

                    }
                });
                break;
            default:
                // Until this callback runs, this branch leaves the row's visibility and image as
                // the last bind set them.
                Glide.with(mActivity).load(item.getValue()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Reference comparison: if the row was rebound to another item while the
                        // bitmap loaded, this result belongs to the old item and is ignored.
                        if (helper.itemView.getTag(R.id.iv_image) != item) {
                            return;
                        }
                        // Integer division truncates. A 1000 by 9500 bitmap gives 9 and counts as
                        // long, while 1000 by 8999 gives 8 and is shown as an ordinary image.
                        if (resource.getHeight() / resource.getWidth() >= 9) {
                            ivImage.setVisibility(View.VISIBLE);
                            txtText.setVisibility(View.GONE);
                            videoRl.setVisibility(View.GONE);

                            ScreenUtil.setImageViewHeight(mActivity, ivImage);
                            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The bitmap above only decides the layout; the visible image is
                            // loaded separately into ivImage.
                            ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivImage);
                            ivImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (onItemCallback != null)
                                        onItemCallback.onItemImageClicked(helper.getAdapterPosition(), ivImage, item);
                                }
                            });

                        } else {
                            ivImage.setVisibility(View.VISIBLE);
                            txtText.setVisibility(View.GONE);
                            videoRl.setVisibility(View.GONE);
                            // A recycled row may still have a long image's height and crop.
                            ScreenUtil.resetImageViewHeight(ivImage);
                            ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivImage);
                            ivImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (onItemCallback != null)
                                        onItemCallback.onItemImageClicked(helper.getAdapterPosition(), ivImage, item);
                                }
                            });
                        }
                    }

                });
                break;
        }


    }

    public void setOnItemCallback(ItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    public interface ItemCallback {
        void onItemImageClicked(int position, ImageView view, AskFordetailsBean.DataBean.ContentsBean bean);
    }

}
