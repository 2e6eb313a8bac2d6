/*
 * Binds company rows with a logo, name, publisher and job count, a certification badge and a VR
 * marker, and one tag per company nature. An empty nature list shows placeholder text instead.
 */
package com.welrerio.iteacher.adapter;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.CompayListBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;

import java.util.List;

public class CompayListAdapter extends BaseQuickAdapter<CompayListBean.RowsBean, BaseViewHolder> {
    public CompayListAdapter(int layoutResId, List<CompayListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, CompayListBean.RowsBean item) {
        ((SimpleDraweeView) helper.getView(R.id.image_head)).setImageURI(Uri.parse(item.getCompanyLogoPicture()));
        helper.setText(R.id.txt_compayName, item.getCompanyName());
        helper.setText(R.id.txt_userName, item.getPromulGator());
        helper.setText(R.id.txt_jobnum, item.getPositionCountStr());
        // Comparing from the literal keeps a null value from failing; only "1" shows the badge,
        // and anything else hides it.
        if ("1".equals(item.getIsCertification())) {
            helper.getView(R.id.img_isrenzheng).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.img_isrenzheng).setVisibility(View.GONE);
        }
        // The same rule applies to the VR marker: only "1" shows it.
        if ("1".equals(item.getIsVR())) {
            helper.getView(R.id.imageView6).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.imageView6).setVisibility(View.GONE);
        }
        ((TagListView) helper.getView(R.id.taglist)).removeAllViews();
        // The tag list is cleared just before this loop because rows are recycled; without that, a
        // reused row would keep the previous company's tags. Each nature string becomes an
        // unchecked tag with the same background.
        for (String s:item.getCompanyNature()){
            Tag tag = new Tag();
            tag.setTitle(s);
            tag.setChecked(false);
            tag.setBackgroundResId(R.drawable.tag0_view);
            ((TagListView) helper.getView(R.id.taglist)).addTag(tag);
        }
        // With no natures the placeholder text shows; otherwise it is hidden.
        if (item.getCompanyNature().size()==0){
            helper.getView(R.id.txt_kong).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.txt_kong).setVisibility(View.GONE);
        }
    }

}
