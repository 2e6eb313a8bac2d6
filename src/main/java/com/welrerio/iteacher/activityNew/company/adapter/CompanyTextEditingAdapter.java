/*
 * Binds each block of edited content in a draggable list to one row layout, showing either a text
 * block or an image block depending on the block's type. Drag support comes from the base adapter,
 * and this class only fills views in convert. Taps on the two delete icons go to a single callback
 * set through setOnItemDeleteCallback. That callback receives the row position read at tap time
 * plus the bound block, so the host decides how to remove it.
 */
package com.welrerio.iteacher.activityNew.company.adapter;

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

public class CompanyTextEditingAdapter extends BaseItemDraggableAdapter<CompanyTextEditingBean, BaseViewHolder> {


    public CompanyTextEditingAdapter(List data) {
        super(R.layout.company_text_editing_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CompanyTextEditingBean item) {
        final RelativeLayout txtTextRl = (RelativeLayout) helper.getView(R.id.txt_text_rl);
        final TextView txtText = (TextView) helper.getView(R.id.txt_text);
        final ImageView ivTextDelete = (ImageView) helper.getView(R.id.iv_text_delete);

        final RelativeLayout txtImgRl = (RelativeLayout) helper.getView(R.id.txt_img_rl);
        final ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        final ImageView ivImgBackground = (ImageView) helper.getView(R.id.iv_img_background);
        final ImageView ivImgDelete = (ImageView) helper.getView(R.id.iv_img_delete);

        // Only TEXT and IMAGE are handled here; for any other type, neither block's visibility is
        // changed, so a recycled row keeps whatever the previously bound block left visible.
        switch (item.getType()) {
            case CompanyTextEditingBean.TEXT:
                txtTextRl.setVisibility(View.VISIBLE);
                txtImgRl.setVisibility(View.GONE);
                txtText.setText(item.getValue());
                break;
            case CompanyTextEditingBean.IMAGE:
                txtTextRl.setVisibility(View.GONE);
                txtImgRl.setVisibility(View.VISIBLE);
                ivImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The block's value is used as the image source, decoded as a bitmap and
                // fit-centered, matching the scale type set just above.
                Glide.with(mContext).load(item.getValue()).asBitmap().fitCenter().into(ivImg);
                break;
        }

        // Listeners are rebound on every convert so they capture the current block; the position
        // is read when the tap happens, not at bind time, so it reflects moves made by dragging
        // since the row was bound.
        ivTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are silently ignored until a callback has been registered.
                if (onItemDeleteCallback != null) {
                    onItemDeleteCallback.onItemIvTextDeleteClicked(helper.getAdapterPosition(), item);
                }
            }
        });

        ivImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemDeleteCallback != null) {
                    onItemDeleteCallback.onItemIvImgDeleteClicked(helper.getAdapterPosition(), item);
                }
            }
        });

    }

    /**
     * Single receiver for both delete icons; null until setOnItemDeleteCallback is called.
     */
    private ItemDeleteCallback onItemDeleteCallback;//监听

    public void setOnItemDeleteCallback(ItemDeleteCallback onItemDeleteCallback) {
        this.onItemDeleteCallback = onItemDeleteCallback;
    }

    /**
     * Separate methods let the host tell a text-block delete from an image-block delete without
     * inspecting the block's type.
     */
    public interface ItemDeleteCallback {
        void onItemIvTextDeleteClicked(int position, CompanyTextEditingBean item);

        void onItemIvImgDeleteClicked(int position, CompanyTextEditingBean item);
    }

}
