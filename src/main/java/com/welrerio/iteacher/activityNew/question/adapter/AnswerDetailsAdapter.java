/*
 * Draws each content block of an answer's details as one row. Text fills the text view, and video
 * shows a still in the video frame. Every other type shows an image, and "long" images are given a
 * screen-based height and center crop. For video and image rows, a click calls the ItemCallback,
 * if set, with the row's current adapter position, the clicked view and the item.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.AnswerDetailsBean;
import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.welrerio.iteacher.utils.ScreenUtil;

import java.util.List;

public class AnswerDetailsAdapter extends BaseQuickAdapter<AnswerDetailsBean.DataBean.ContentsBean, BaseViewHolder> {
    /**
     * These four fields are overwritten on every convert call, so they hold the most recently
     * bound row's views. The click handlers look their view up again through helper instead.
     */
    private RelativeLayout videoRl;
    private ImageView ivVideo;
    private TextView txtText;
    private Activity mActivity;
    private ImageView ivImage;


    /**
     * The layout must contain video_rl, iv_video, txt_text and iv_image, since convert calls
     * methods on each of them.
     */
    public AnswerDetailsAdapter(Activity activity, int layoutResId, List<AnswerDetailsBean.DataBean.ContentsBean> data) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AnswerDetailsBean.DataBean.ContentsBean item) {
        videoRl = helper.getView(R.id.video_rl);
        ivVideo = helper.getView(R.id.iv_video);
        txtText = helper.getView(R.id.txt_text);
        ivImage = helper.getView(R.id.iv_image);

        // A switch on a String throws NullPointerException when the type is null, so every item
        // needs a type.
        switch (item.getType()) {
            case "text":
                txtText.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                videoRl.setVisibility(View.GONE);
                txtText.setText(item.getValue());
                break;
            case "video":
                txtText.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                videoRl.setVisibility(View.VISIBLE);
                // Only a still from the value is shown here. Clicks pass this row's still and the
                // item to onItemCallback.
                ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivVideo);
                videoRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at click time, so it reflects moves since
                        // binding and is -1 (NO_POSITION) while the row is being removed.
                        if (onItemCallback != null)
                            onItemCallback.onItemImageClicked(helper.getAdapterPosition(), (ImageView) helper.getView(R.id.iv_video), item);

                    }
                });
                break;
            case "long":
                txtText.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                videoRl.setVisibility(View.GONE);
                // Long images get a height from ScreenUtil and center crop. The default case
                // puts back the layout's height and scale type.
                ScreenUtil.setImageViewHeight(mActivity, ivImage);
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivImage);

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCallback != null)
                            onItemCallback.onItemImageClicked(helper.getAdapterPosition(), (ImageView) helper.getView(R.id.iv_image), item);
                    }
                });
                break;

            // Any type other than text, video and long, including an empty string, takes this
            // branch as an ordinary image.
            default:
                txtText.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                videoRl.setVisibility(View.GONE);
                // A recycled row may still have a long image's height and crop.
                ScreenUtil.resetImageViewHeight(ivImage);
                ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext, item.getValue(), ivImage);

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCallback != null)
                            onItemCallback.onItemImageClicked(helper.getAdapterPosition(), (ImageView) helper.getView(R.id.iv_image), item);
                    }
                });
                break;
        }
    }

    /**
     * Read when a click happens; while it is null, clicks on images and videos are ignored.
     */
    private ItemCallback onItemCallback;

    public void setOnItemCallback(ItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    public interface ItemCallback {
        void onItemImageClicked(int position, ImageView view, AnswerDetailsBean.DataBean.ContentsBean bean);
    }
}
