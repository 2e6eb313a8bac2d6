/*
 * Shows an answer's pictures as rows of a RecyclerView. setList swaps in the caller's list and
 * redraws. onBindViewHolder loads each item's value into the main image and shows at most one
 * badge, picked by the item's type. A row click hands the item, the whole list and the row's index
 * to the listener set with setOnChildrenItemClickListener, if one is set.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.utils.ImagGildeUtils;

import java.util.List;

/**
 * 回答"..." 展开adapter
 */

public class AnswerChildAdapter extends RecyclerView.Adapter {

    /**
     * Null until setList is called. getItemCount then returns 0, so onBindViewHolder is not
     * reached for an empty adapter.
     */
    private List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> mList;
    private Activity mActivity;

    public AnswerChildAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    public void setList(List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's own layout_width and layout_height attributes are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_pic_item, null);

        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ListAnswerbean.DataBean.RowsBean.PictureArrayBean bean = mList.get(position);
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;

        ImagGildeUtils.loadImageViewDiskCacheBitmap(mActivity, bean.getValue(), personViewHolder.imageView);
        // The type must be non-null. Every branch sets all three badges, so a recycled row loses
        // the badge of its last item. For example, "gif" shows only imgGif, and a type such as
        // "image" shows none.
        if (bean.getType().equals("video")) {
            ((PersonViewHolder) holder).ivPlayer.setVisibility(View.VISIBLE);
            ((PersonViewHolder) holder).imgGif.setVisibility(View.GONE);
            ((PersonViewHolder) holder).ivLong.setVisibility(View.GONE);

        } else if (bean.getType().equals("gif")) {
            ((PersonViewHolder) holder).imgGif.setVisibility(View.VISIBLE);
            ((PersonViewHolder) holder).ivPlayer.setVisibility(View.GONE);
            ((PersonViewHolder) holder).ivLong.setVisibility(View.GONE);
        } else if (bean.getType().equals("long")) {//长图
            ((PersonViewHolder) holder).ivLong.setVisibility(View.VISIBLE);
            ((PersonViewHolder) holder).imgGif.setVisibility(View.GONE);
            ((PersonViewHolder) holder).ivPlayer.setVisibility(View.GONE);
        } else {
            ((PersonViewHolder) holder).imgGif.setVisibility(View.GONE);
            ((PersonViewHolder) holder).ivPlayer.setVisibility(View.GONE);
            ((PersonViewHolder) holder).ivLong.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind. It reads the listener field at click time, so a
        // listener set after binding still gets the click, and the position passed is the one from
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//展开的item的点击事件
            @Override
            public void onClick(View view) {
                if (mOnChildrenItemClickListener != null) {
                    mOnChildrenItemClickListener.onChildrenItemClick(bean, mList, position);
                }
            }
        });

    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageView;
        @BindView(R.id.img_gif)
        ImageView imgGif;
        @BindView(R.id.iv_player)
        ImageView ivPlayer;
        @BindView(R.id.iv_long)
        ImageView ivLong;


        public PersonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 子的项目点击事件
     */
    private OnChildrenItemClickListener mOnChildrenItemClickListener;

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener onChildrenItemClickListener) {
        mOnChildrenItemClickListener = onChildrenItemClickListener;
    }

    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(ListAnswerbean.DataBean.RowsBean.PictureArrayBean childrenBean, List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> childrenList, int pos);
    }


}
