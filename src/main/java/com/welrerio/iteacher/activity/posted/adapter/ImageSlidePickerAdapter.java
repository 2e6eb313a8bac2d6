/*
 * Shows the chosen images as a RecyclerView strip, each with an optional caption overlay, plus a
 * trailing add tile while fewer than maxImgCount images are held. setImages copies the incoming
 * list and decides whether to append a blank ImageItem as that tile, recording the choice in
 * isAdded. getImages strips the tile back off, and bind uses isAdded with the last position to
 * draw it. Each holder routes clicks to the registered listener with the item position, or -1 for
 * the add tile, plus its caption view.
 */
package com.welrerio.iteacher.activity.posted.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageSlidePickerAdapter extends RecyclerView.Adapter<ImageSlidePickerAdapter.SelectedPicViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    private int maxImgCount;
    /**
     * True only while the last element of mData is the blank placeholder rather than a real image;
     * getImages and bind both rely on it staying in step with mData.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copying means later changes to the caller's list do not reach this adapter's list.
        // getItemCount below therefore counts real images only: with maxImgCount 9, three images
        // give four rows (the tile appended), nine give nine rows and no tile.
        mData = new ArrayList<>(data);
            if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());   //最后添加一个默认图片用来点击显示图片
                isAdded = true;
            } else {
                isAdded = false;
            }
            notifyDataSetChanged();

    }

    public List<ImageItem> getImages() {
        // Returns a fresh copy without the placeholder when one was added; otherwise it hands back
        // mData itself, so changes the caller makes to that list also change what the adapter
        // shows.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }

    public ImageSlidePickerAdapter(Activity context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        // maxImgCount has to be assigned before setImages runs, because setImages compares the
        // image count against it.
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.list_slide_item, parent, false);//传一个布局，返回View
        return new SelectedPicViewHolder(itemView);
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
        private TextView itemTv;
        private RelativeLayout rlLayout;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);//实例化控件
            itemTv = itemView.findViewById(R.id.edit);
            rlLayout = itemView.findViewById(R.id.rl_layout);

        }

        public void bind(int position) {
            DataUtil.setScreenHeight(mContext, rlLayout);
            itemView.setOnClickListener(this);//设置点击事件
            ImageItem item = mData.get(position);
            // The placeholder is recognised by its position and the flag, not by its content,
            // since it is an empty ImageItem.
            if (isAdded && position == getItemCount() - 1) {  //最后一项显示为添加按钮
                itemTv.setVisibility(View.GONE);
                iv_img.setImageResource(R.mipmap.hd_tianjia3x);
                // -1 tells the listener that the add tile was tapped rather than an image.
                clickPosition = -1;
            } else {
                // Both branches set text and background, so a recycled holder never keeps the
                // previous item's caption or overlay.
                if (StringUtil.isNotBlankAndEmpty(item.getContents())) {
                    itemTv.setText(item.getContents());
                    itemTv.setBackgroundColor(Color.parseColor("#99000000"));

                } else {
                    itemTv.setText("");
                    itemTv.setBackgroundColor(Color.parseColor("#00000000"));
                }


                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemTv.setVisibility(View.VISIBLE);
                ImagePicker.getInstance().getImageLoader().displayImage(mContext, item.path, iv_img, 0, 0);
                // Stored at bind time, so a click reports the position from the holder's most
                // recent bind.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // With no listener registered, the click is silently ignored.
                listener.onItemClick(v, clickPosition, itemTv);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * position is -1 for the add tile; textView is the tapped row's caption view.
         */
        void onItemClick(View view, int position, TextView textView);
    }

}
