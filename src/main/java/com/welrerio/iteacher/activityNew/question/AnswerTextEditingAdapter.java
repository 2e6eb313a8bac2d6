/*
 * Binds each text, image or video block to one row layout and reports delete taps to a single
 * registered callback. convert shows only the section matching the item's type string and fills
 * it: text goes into a TextView, and image and video values are loaded as bitmaps with Glide. Rows
 * can be dragged because the class extends a draggable adapter. Positions sent to the callback are
 * read at click time, so they follow any moves made after the row was bound.
 */
package com.welrerio.iteacher.activityNew.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;

import java.util.List;

/**
 * 答疑时间：文本编辑适配器
 */

public class AnswerTextEditingAdapter extends BaseItemDraggableAdapter<CompanyTextEditingBean, BaseViewHolder> {

    /**
     * Runs on every bind of a recycled row, so each case sets the visibility of all three sections
     * to clear what the previous item left. A type string matching no case leaves visibility and
     * content unchanged.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CompanyTextEditingBean item) {
        RelativeLayout txtTextRl = helper.getView(R.id.txt_text_rl);
        TextView txtText = helper.getView(R.id.txt_text);
        ImageView ivTextDelete = helper.getView(R.id.iv_text_delete);

        RelativeLayout txtImgRl = helper.getView(R.id.txt_img_rl);
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageView ivImgDelete = helper.getView(R.id.iv_img_delete);

        RelativeLayout txtVideoRl = helper.getView(R.id.txt_video_rl);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        ImageView ivVideoDelete = helper.getView(R.id.iv_video_delete);

        // For text items this is the body text. For image and video items it is the source handed
        // to Glide.
        String value = item.getValue();
        switch (item.getType()) {
            case "text":
                //是文本类型
                txtTextRl.setVisibility(View.VISIBLE);
                txtImgRl.setVisibility(View.GONE);
                txtVideoRl.setVisibility(View.GONE);
                txtText.setText(value);
                break;
            case "image":
                //是图片类型
                txtTextRl.setVisibility(View.GONE);
                txtImgRl.setVisibility(View.VISIBLE);
                txtVideoRl.setVisibility(View.GONE);
                //加载图片
                ivImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // asBitmap makes Glide decode a single still bitmap, scaled with fitCenter to
                // match the scale type set just above.
                Glide.with(mContext).load(value).asBitmap().fitCenter().into(ivImg);
                break;
            case "video":
                //是视频类型
                txtTextRl.setVisibility(View.GONE);
                txtImgRl.setVisibility(View.GONE);
                txtVideoRl.setVisibility(View.VISIBLE);
                ivVideo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Video rows show only the bitmap Glide decodes from the value; nothing here
                // starts playback.
                Glide.with(mContext).load(value).asBitmap().fitCenter().into(ivVideo);
                break;
        }

        // Listeners are set again on each bind, replacing the previous item's listener so a tap
        // always refers to the item currently bound.
        ivTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteCallback != null) {
                    // getAdapterPosition is read at tap time, so it reflects drags. It returns
                    // RecyclerView.NO_POSITION (-1) while the row has no valid adapter position.
                    onItemDeleteCallback.onItemIvTextDeleteClicked(helper.getAdapterPosition(), item);
                }
            }
        });

        ivImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteCallback != null) {
                    onItemDeleteCallback.onItemIvImgDeleteClicked(helper.getAdapterPosition(), item);
                }
            }
        });
        // Video deletes go through onItemIvImgDeleteClicked, the same method as images, so a
        // receiver can tell them apart only by item.getType().
        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteCallback != null) {
                    onItemDeleteCallback.onItemIvImgDeleteClicked(helper.getAdapterPosition(), item);

                }
            }
        });

    }

    /**
     * Only one callback is held; while it is null, delete taps do nothing.
     */
    private ItemDeleteCallback onItemDeleteCallback;

    public void setOnItemDeleteCallback(ItemDeleteCallback onItemDeleteCallback) {
        this.onItemDeleteCallback = onItemDeleteCallback;
    }

    public interface ItemDeleteCallback {
        void onItemIvTextDeleteClicked(int position, CompanyTextEditingBean item);

        void onItemIvImgDeleteClicked(int position, CompanyTextEditingBean item);
    }


    /**
     * Every item uses the single answer_text_editing_item layout; convert switches sections within
     * it.
     */
    public AnswerTextEditingAdapter(List<CompanyTextEditingBean> data) {
        super(R.layout.answer_text_editing_item, data);
    }


}
