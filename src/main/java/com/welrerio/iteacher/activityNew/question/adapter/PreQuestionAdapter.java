/*
 * Previews a sequence of content blocks, each typed "text", "image" or "video", one block per row.
 * For every row exactly one of three views is made visible and the other two are hidden. Text is
 * set directly, while image and video values are both passed to ImagGildeUtils with the Activity
 * given to the constructor.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.utils.ImagGildeUtils;

import java.util.List;

public class PreQuestionAdapter extends BaseQuickAdapter<CompanyTextEditingBean, BaseViewHolder> {

    /**
     * Kept only to give the image loader a context for loading previews.
     */
    private Activity mActivity;

    public PreQuestionAdapter(Activity activity, int layoutResId, List<CompanyTextEditingBean> data) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyTextEditingBean item) {

        TextView textPre = helper.getView(R.id.text_pre);
        ImageView imagPre = helper.getView(R.id.imag_pre);
        RelativeLayout videoPreRl = helper.getView(R.id.video_pre_rl);
        ImageView videoPre = helper.getView(R.id.video_pre);

        // getType must not be null; a type other than the three leaves the views as the layout or
        // an earlier binding set them.
        if (item.getType().equals("text")) {
            textPre.setVisibility(View.VISIBLE);
            imagPre.setVisibility(View.GONE);
            videoPreRl.setVisibility(View.GONE);
            helper.setText(R.id.text_pre, item.getValue());
        } else if (item.getType().equals("image")) {
            imagPre.setVisibility(View.VISIBLE);
            textPre.setVisibility(View.GONE);
            videoPreRl.setVisibility(View.GONE);
            ImagGildeUtils.loadImageViewDiskCacheNoTh(mActivity, item.getValue(), imagPre);
            ImagGildeUtils.loadImageViewDiskCacheNoTh(mActivity, item.getValue(), imagPre);
        } else if (item.getType().equals("video")) {
            videoPreRl.setVisibility(View.VISIBLE);
            imagPre.setVisibility(View.GONE);
            textPre.setVisibility(View.GONE);
            // The video block's value goes through the same image loader and is shown in videoPre,
            // inside the video container made visible above.
            ImagGildeUtils.loadImageViewDiskCacheNoTh(mActivity, item.getValue(), videoPre);
        }

    }
}
