/*
 * Shows SecondBean avatars from a list the screen owns. setList keeps that reference and redraws
 * all rows. Each bind passes the avatar url to the round-image loader, shows the tick only for a
 * checked bean, and sets a click that reports the row position to the optional listener. The
 * adapter never changes checked itself, so a tick moves only after the screen updates its beans
 * and notifies again.
 */
package com.welrerio.iteacher.activityNew.register.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.register.bean.SelectiveSexBean;
import com.welrerio.iteacher.utils.ImagGildeUtils;

import java.util.List;

/**
 * description 男生头像列表: the checked avatar carries a tick; taps go to the listener, which
 * moves the check.
 */
public class SelectiveSexAdapterBoy extends RecyclerView.Adapter<SelectiveSexAdapterBoy.ViewHolder> {
    private Activity activity;
    private List<SelectiveSexBean.DataBean.SecondBean.AvatarBeanX> list;
    private OnRecyclerViewListener onRecyclerViewListener;

    public SelectiveSexAdapterBoy(Activity activity) {
        this.activity = activity;
    }

    /**
     * Held by reference; the screen flips isChecked on its beans and then notifies.
     */
    public void setList(List<SelectiveSexBean.DataBean.SecondBean.AvatarBeanX> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty, so the adapter can be attached before the data arrives,
        // and onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached; RecyclerView adds
        // the view itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_selective_sex, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SelectiveSexBean.DataBean.SecondBean.AvatarBeanX bean = list.get(position);
        ImagGildeUtils.loadImageViewCropCircleTransformation(activity, bean.getImgUrl(), holder.imgAvatar);
        // Set on every bind, both ways, because a recycled holder may still show the tick of
        // another row.
        holder.imgCheck.setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
        // A new listener on each bind holds that bind's position, so a reused holder reports its
        // current row. A tap with no listener set does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemBoyClick(position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        ImageView imgCheck;

        ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            imgCheck = itemView.findViewById(R.id.img_check);
        }
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onItemBoyClick(int position);
    }
}
