/*
 * Renders work entries from a JobDetailBean. Each row gets a description block, one tag per
 * work-info string, company, salary, date and position texts, and a logo. It also gets a marker
 * icon whose visibility depends on which activity hosts the adapter.
 */
package com.welrerio.iteacher.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.bean.JobDetailBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.view.LayoutTextView;

import java.util.List;

public class JobDetailAcFAdapter extends BaseQuickAdapter<JobDetailBean.WorkListBean,BaseViewHolder> {
    public JobDetailAcFAdapter(@LayoutRes int layoutResId, @Nullable List<JobDetailBean.WorkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobDetailBean.WorkListBean item) {

        ((LayoutTextView)helper.getView(R.id.layouttext)).setFlag(false);
        ((LayoutTextView)helper.getView(R.id.layouttext)).setDesc(item.getPositionDescription(), item.getGradeDescription(),
                item.getPositionDescriptionLabel(), item.getGradeDescriptionLabel(), TextView.BufferType.SPANNABLE);
        ((TagListView)helper.getView(R.id.taglistview)).removeAllViews();
        // The tag container is emptied just above, because rows are recycled and addTag would
        // otherwise pile the new item's tags onto the old ones. Every tag uses the tag0_view
        // background, and an empty workInfo list leaves the container empty.
        for (String it : item.getWorkInfo()) {
            Tag tag = new Tag();
            tag.setTitle(it);
            tag.setBackgroundResId(R.drawable.tag0_view);
            ((TagListView)helper.getView(R.id.taglistview)).addTag(tag);
        }


        // Plain texts are copied straight from the bean. The logo is then loaded by Fresco's
        // SimpleDraweeView from the parsed URI string.
        helper.setText(R.id.txt_gongsiname,item.getCompanyName());
        helper.setText(R.id.txt_money,item.getSalaryStr());
        helper.setText(R.id.txt_time,item.getWorkDate());
        helper.setText(R.id.txt_job,item.getPositionName());
        ((SimpleDraweeView)helper.getView(R.id.img_icon)).setImageURI(Uri.parse(item.getCompanyLogo()));

        // The host is checked through the adapter's context. Under RecruitersDetailsActivity the
        // img_bi icon is INVISIBLE, so it still takes its space; under any other host it is
        // VISIBLE. Both branches set the state so recycled rows stay correct.
        if (mContext instanceof RecruitersDetailsActivity){
            //招聘者 不可见
          helper.getView(R.id.img_bi).setVisibility(View.INVISIBLE);
        }else {
            //求职者 可见
            helper.getView(R.id.img_bi).setVisibility(View.VISIBLE);
        }
    }
}
