/*
 * Binds each menu entry to a row showing its title, description and an image loaded through Glide,
 * and gives the first two rows their own title and description colors. Each row's click listener
 * captures the entry bound in convert, so a tap hands that entry to the ItemClick set through
 * setonClickListenter. Until a listener is set, taps do nothing.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.FindTeacherStudyBean;
import com.welrerio.iteacher.utils.LogUtils;

import java.util.List;

public class FindTeacherStudyAdapter extends BaseQuickAdapter<FindTeacherStudyBean.DataBean.MenuListBean, BaseViewHolder> {
    private ItemClick itemClick;

    public FindTeacherStudyAdapter(int layoutResId, List<FindTeacherStudyBean.DataBean.MenuListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final FindTeacherStudyBean.DataBean.MenuListBean item) {
        // Keeps this holder out of the RecyclerView pool, so its views are not reused for another
        // position and the per-position colors below stay with the row they were set for.
        helper.setIsRecyclable(false);
        TextView textTitle = helper.getView(R.id.find_home_item_teacher);   //标题
        TextView textContent = helper.getView(R.id.find_home_item_description);  //简介
        textTitle.setText(item.getTitle());
        textContent.setText(item.getContents());

        final ImageView imagView = helper.getView(R.id.imageView4);
        // asBitmap makes Glide decode the image URL as a still bitmap before placing it in
        // imageView4.
        Glide.with(mContext).load(item.getImage()).asBitmap().into(imagView);
        LogUtils.i("发现首页两个菜单栏" + item.getImage());

        // Only positions 0 and 1 are tinted; rows from position 2 on keep the text colors the
        // layout defines.
        if (helper.getAdapterPosition() == 0) {
            textTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c_553));    //标题
            textContent.setTextColor(ContextCompat.getColor(mContext, R.color.c_795)); //简介
        } else if (helper.getAdapterPosition() == 1) {
            textTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c_2d2));    //标题
            textContent.setTextColor(ContextCompat.getColor(mContext, R.color.c_596)); //简介
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive before setonClickListenter is called are dropped rather than
                // failing.
                if (itemClick != null) {
                    itemClick.onItemClickListenter(item);
                }
            }
        });
    }

    public void setonClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void onItemClickListenter(FindTeacherStudyBean.DataBean.MenuListBean listBean);
    }
}
