/*
 * Fills each question row of a search result list: title, reward, cover text, category, answer
 * count and time are set as text, and Glide loads the poster's avatar as a circle with a 1000 ms
 * crossfade.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SearchAdapter extends BaseQuickAdapter<MyCommenBean.DataBean.RowsBean,BaseViewHolder> {
    public SearchAdapter(int layoutResId, List<MyCommenBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommenBean.DataBean.RowsBean item) {
        helper.setText(R.id.title_search,item.getTitle());
        // Reward and answer count are joined with unit suffixes, so a reward of 5 shows as "5元"
        // and 3 answers as "3人".
        helper.setText(R.id.rewardAmount_search,item.getRewardAmount()+"元");
        helper.setText(R.id.content_search,item.getCoverContents());
        helper.setText(R.id.tag_search,item.getCategoryName());
        helper.setText(R.id.answerCount_search,item.getAnswerCount()+"人");
        helper.setText(R.id.time_search,item.getFormatTime());
        ImageView imageView = helper.getView(R.id.head_portrait_search);
        Glide.with(mContext)
                .load(item.getUserImgUrl())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .crossFade(1000)
                .into(imageView);
    }
}
