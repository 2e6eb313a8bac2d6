/*
 * Shows the avatar of each user who praised a diary entry by loading that praise item's thumbnail
 * URL into a Fresco drawee in its row.
 */
package com.welrerio.iteacher.adapter.picadapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.DiaryBean;

import java.util.List;

public class DiaryPraiseAdapter extends BaseQuickAdapter<DiaryBean.RowsBean.PraiseListBean,BaseViewHolder>{

    public DiaryPraiseAdapter(int layoutResId, List<DiaryBean.RowsBean.PraiseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DiaryBean.RowsBean.PraiseListBean item) {
        SimpleDraweeView sdv =  helper.getView(R.id.imageView);
        // Rows are reused, so setting the URI on every bind replaces the avatar from the previous
        // item.
        sdv.setImageURI(Uri.parse(item.getThumbUserImgUrl()));
    }
}
