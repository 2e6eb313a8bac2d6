/*
 * RecyclerView adapter that shows a grid of picked images from its own copy of the given list.
 * setImages copies the list and checks for room, and when there is room it appends an empty
 * ImageItem as the add-button slot, then refreshes the view. Each holder's bind shows either the
 * add icon or the item's path, loaded through ImagGildeUtils, and records the position that
 * onClick later passes to the listener.
 */
package com.welrerio.iteacher.activityNew.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvenia.imagepicker.bean.ImageItem;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.ImagGildeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's style photos (web addresses of the saved ones). While there are fewer than
 * maxImgCount, an add button ends the grid; a tap on it reports position -1.
 */
public class ImagePickerFCAdapter extends RecyclerView.Adapter<ImagePickerFCAdapter.SelectedPicViewHolder> {
    private Context mContext;
    private List<ImageItem> mData;
    private int maxImgCount;
    /**
     * True when the copied list had fewer real images than maxImgCount, which means the last entry
     * of mData is the placeholder and not an image.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerFCAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // The copy keeps the placeholder out of the caller's list; later changes to the caller's
        // list show only after setImages runs again.
        mData = new ArrayList<>(data);
        // getItemCount reads mData, so mData must be assigned first, and at this point the size
        // still counts only real images: with maxImgCount 9, three images give true and four rows,
        // while nine give false and nine rows.
        isAdded = getItemCount() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        /**
         * Captured at bind time, so a click reports the position the row had when it was last
         * bound.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // The holder is its own click handler, and it is attached on each bind because
            // recycled holders reuse the same itemView.
            itemView.setOnClickListener(this);
            // Only the last row can be the placeholder, and only when isAdded is set: with three
            // images and room for more, position 3 shows the add icon and reports -1.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.mipmap.hd_tianjia3x);
                clickPosition = -1;
            } else {
                ImagGildeUtils.loadImageViewDiskCache(mContext, mData.get(position).path, iv_img);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
