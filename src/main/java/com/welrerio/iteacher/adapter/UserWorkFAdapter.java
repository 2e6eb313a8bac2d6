/*
 * Binds one work-history entry per UserWorkFBean.ListBean. The description texts go to a
 * LayoutTextView, and each workInfo string becomes a tag in a TagListView. Company, salary, date,
 * position and logo fill the remaining views.
 */
package com.welrerio.iteacher.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.UserWorkFBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.view.LayoutTextView;

import java.util.List;

public class UserWorkFAdapter extends BaseQuickAdapter<UserWorkFBean.ListBean, BaseViewHolder> {



    public UserWorkFAdapter(int layoutResId, List<UserWorkFBean.ListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, UserWorkFBean.ListBean item) {

        LayoutTextView view= (LayoutTextView) helper.getView(R.id.layouttext);
        view.setFlag(false);

        view.setDesc(item.getPositionDescription(),item.getGradeDescription(),item.getPositionDescriptionLabel(),item.getGradeDescriptionLabel(), TextView.BufferType.SPANNABLE);

        ((TagListView)helper.getView(R.id.taglistview)).removeAllViews();
        // The tag list is cleared just before this loop because a recycled row still holds the
        // previous item's tags. Each name then adds one unchecked tag with the tag0_view
        // background, and an empty workInfo leaves the list empty.
        for (String name : item.getWorkInfo()) {
            Tag tag = new Tag();
            tag.setTitle(name);
            tag.setChecked(false);
            tag.setBackgroundResId(R.drawable.tag0_view);
            ((TagListView)helper.getView(R.id.taglistview)).addTag(tag);
        }
        ((TagListView)helper.getView(R.id.taglistview)).setOnClickListener(null);

                // Null is set as the tag list's click listener just above, so the tag list view
                // carries no click handler after binding.
                helper.setText(R.id.txt_gongsiname,item.getCompanyName());
                helper.setText(R.id.txt_money,item.getSalaryStr());
                helper.setText(R.id.txt_time,item.getWorkDate());
                helper.setText(R.id.txt_job,item.getPositionName());
                ((SimpleDraweeView)helper.getView(R.id.img_icon)).setImageURI(Uri.parse(item.getCompanyLogo()));


    }
}
