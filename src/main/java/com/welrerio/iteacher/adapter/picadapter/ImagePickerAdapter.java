/*
 * Renders ImageItem entries in list_image_item cells from an internal copy, mData, which may end
 * with an empty placeholder item. setImages copies the input and decides whether to add the
 * placeholder, and getItemCount, bind and getImages all rely on isAdded to tell it apart from real
 * images. Each holder keeps its own clickPosition and passes it to the one listener.
 */
package com.welrerio.iteacher.adapter.picadapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.welrerio.iteacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked images. While there are fewer than maxImgCount, one extra empty item is added
 * at the end and drawn as the add button; a tap on it reports position -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    private int maxImgCount;
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Activity context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        // maxImgCount must be set before setImages runs, because setImages compares against it; in
        // the other order it would still be 0 and no add button would appear.
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // The placeholder is not yet added here, so getItemCount counts only the copied images.
        // With a maximum of 9, three images give isAdded true and 4 items, and nine images give
        // false and 9 items. data must not be null, or the copy throws NullPointerException.
        isAdded = getItemCount() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());   //最后添加一个默认图片用来点击显示图片
        }
        notifyDataSetChanged();
    }

    /**
     * The images without the add button, always an ArrayList.
     */
    public List<ImageItem> getImages() {
        // Without the placeholder this returns mData itself, so edits to the returned list change
        // what the adapter holds.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_image_item, parent, false));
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
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // Holders are reused, so clickPosition is reset on every bind. The placeholder gets
            // -1, and each real image keeps its index, which equals its index in getImages because
            // the placeholder is always last.
            if (isAdded && position == getItemCount() - 1) {  //最后一项显示为添加按钮
                iv_img.setImageResource(R.mipmap.hd_tianjia3x);
                clickPosition = -1;
            } else {
                ImagePicker.getInstance().getImageLoader().displayImage(mContext, mData.get(position).path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
