/*
 * Binds each category-list entry to a row that shows only the user's avatar. Glide loads it from
 * the entry's image URL, crops it to a circle and fades it in over 1000 ms. MyFragment puts this
 * adapter in a horizontal list in its header.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.ResearchBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ResearchAdapter extends BaseQuickAdapter<ResearchBean.DataBean.CategoryListBean,BaseViewHolder> {

    public ResearchAdapter(int layoutResId, List<ResearchBean.DataBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResearchBean.DataBean.CategoryListBean item) {
        // research_image must exist in the row layout passed to the constructor; it is the only
        // view this adapter fills.
        ImageView imageView = helper.getView(R.id.research_image);
        Glide.with(mContext)
                .load(item.getUserImgUrl())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .crossFade(1000)
                .into(imageView);
    }
}
