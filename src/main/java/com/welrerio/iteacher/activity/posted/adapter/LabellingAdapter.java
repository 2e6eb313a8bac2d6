/*
 * Lists label names from LabellingBean.DataBean items as tappable text, colouring each by its
 * checked flag, and reports taps by adapter position to a listener. setList swaps the whole list
 * and refreshes every row. Because the adapter keeps the caller's list itself, a listener that
 * toggles a bean's checked flag must notify the adapter for the colour to change.
 */
package com.welrerio.iteacher.activity.posted.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.LabellingBean;

import java.util.List;

public class LabellingAdapter extends RecyclerView.Adapter<LabellingAdapter.ViewHolder> {


    private Context mContext;

    private List<LabellingBean.DataBean> mList;

    private OnItemClickLitener mOnItemClickLitener;


    public LabellingAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setList(List<LabellingBean.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setList is called the list is null, so the adapter shows zero rows instead of
        // failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.posted_image_text_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The text view is looked up here, not in the holder constructor, so holders created
        // elsewhere would have no mTxt.
        viewHolder.mTxt = view.findViewById(R.id.txt_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.mTxt.setText(mList.get(i).getName());
        // Both branches set a colour, so a recycled row never carries over the previous item's
        // checked colour.
        if (mList.get(i).isChecked()) {
            viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
        } else {
            viewHolder.mTxt.setTextColor(mContext.getResources().getColor(R.color.c_aa));
        }


        viewHolder.mTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getAdapterPosition is read at click time, so it reflects the row's current
                    // position; RecyclerView returns NO_POSITION (-1) while the row is being
                    // removed.
                    mOnItemClickLitener.onItemClick(viewHolder.getAdapterPosition());
                }
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxt;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }


    //点击事件
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);

    }

}
