/*
 * Renders a post's content blocks one per row, choosing by type: a video block shows its cover
 * image in the video frame, a text block shows its text, and every other type is treated as an
 * image. Images are first fetched as a bitmap through Glide so the row can pick a layout from the
 * picture's proportions before loading it into the ImageView. Taps on video covers and images go
 * to the registered ItemCallback with the adapter position at tap time.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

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
import com.welrerio.iteacher.bean.CommunityTuWenBean;
import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.welrerio.iteacher.utils.ScreenUtil;

import java.util.List;

public class CommunitydetailsAdapter extends BaseQuickAdapter<CommunityTuWenBean.DataBean.ContentsArrayBean, BaseViewHolder> {
    private ItemCallback onItemCallback;
    private Activity mActivity;

    public CommunitydetailsAdapter(Activity mActivity, int layoutResId, List<CommunityTuWenBean.DataBean.ContentsArrayBean> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommunityTuWenBean.DataBean.ContentsArrayBean item) {

        RelativeLayout videoRl = helper.getView(R.id.video_rl);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        TextView txtText = helper.getView(R.id.txt_text);
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Tags the image view with the item bound now, so a bitmap that arrives later for an older
        // item can be recognised and dropped.
        ivImage.setTag(R.id.iv_image, item);

        // Type strings are matched exactly; anything other than "video" or "text" goes down the
        // image path.
        switch (item.getType()) {
            case "video":

                videoRl.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                txtText.setVisibility(View.GONE);

                // The block's value is loaded as the cover image inside the video frame; this
                // adapter starts no playback.
                ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivVideo);
                videoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCallback != null) {
                            onItemCallback.onItemImageClicked(helper.getAdapterPosition(), ivVideo, item);
                        }
                    }
                });


                break;

            case "text":
                txtText.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                videoRl.setVisibility(View.GONE);

                txtText.setText(item.getValue());
                break;

            // Until the bitmap arrives, this branch leaves the three views' visibility as the
            // recycled row last had it.
            default:
                Glide.with(mActivity).load(item.getValue()).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The row was bound to another item while this load ran, so this
                                // bitmap belongs elsewhere and is ignored.
                                if (ivImage.getTag(R.id.iv_image) != item) {
                                    return;
                                }
                                // Integer division: a bitmap 100 wide and 950 high gives 9 and
                                // takes the tall branch, while 100 by 899 gives 8 and takes the
                                // other one, so only images at least nine times taller than wide
                                // qualify.
                                if (bitmap.getHeight() / bitmap.getWidth() >= 9) {
                                    ivImage.setVisibility(View.VISIBLE);
                                    txtText.setVisibility(View.GONE);
                                    videoRl.setVisibility(View.GONE);
                                    // Applies ScreenUtil's height to the view and then crops the
                                    // picture to its centre.
                                    ScreenUtil.setImageViewHeight(mActivity, ivImage);
                                    ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    // The image is loaded again by URL through ImagGildeUtils; the
                                    // bitmap above is used only for its size.
                                    ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivImage);
                                    ivImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (onItemCallback != null) {
                                                onItemCallback.onItemImageClicked(helper.getAdapterPosition(), ivImage, item);
                                            }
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
                                        public void onClick(View v) {
                                            if (onItemCallback != null) {
                                                onItemCallback.onItemImageClicked(helper.getAdapterPosition(), ivImage, item);
                                            }
                                        }
                                    });
                                }
                            }
                        });

                break;
        }

    }

    public interface ItemCallback {

        void onItemImageClicked(int position, ImageView view, CommunityTuWenBean.DataBean.ContentsArrayBean item);
    }

    public void setOnItemCallback(ItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

}
