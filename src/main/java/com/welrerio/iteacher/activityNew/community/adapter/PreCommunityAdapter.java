/*
 * Renders each text, image or video item into one shared row layout. Only the view that matches
 * the item's type is shown, and the value is bound as text or loaded as an image.
 */
package com.welrerio.iteacher.activityNew.community.adapter;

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

public class PreCommunityAdapter extends BaseQuickAdapter<CompanyTextEditingBean, BaseViewHolder> {

    private Activity mActivity;

    public PreCommunityAdapter(Activity activity, int layoutResId, List<CompanyTextEditingBean> data) {
        super(layoutResId, data);
        mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyTextEditingBean item) {
        TextView textPre = (TextView) helper.getView(R.id.text_pre);
        ImageView imagPre = (ImageView) helper.getView(R.id.imag_pre);
        RelativeLayout videoPreRl = (RelativeLayout) helper.getView(R.id.video_pre_rl);
        ImageView videoPre = (ImageView) helper.getView(R.id.video_pre);
        // Every branch sets all three visibilities because recycled rows keep the previous item's
        // state. An item of any other type leaves the row exactly as it was last bound.
        if (item.getType().equals("text")) {
            textPre.setVisibility(View.VISIBLE);
            imagPre.setVisibility(View.GONE);
            videoPreRl.setVisibility(View.GONE);
            helper.setText(R.id.text_pre,item.getValue());
        } else if (item.getType().equals("image")) {
            imagPre.setVisibility(View.VISIBLE);
            textPre.setVisibility(View.GONE);
            videoPreRl.setVisibility(View.GONE);
            // For image items, the value is treated as an image location and loaded through
            // ImagGildeUtils.
            ImagGildeUtils.loadImageViewDiskCacheNoTh(mActivity,item.getValue(),imagPre);
            ImagGildeUtils.loadImageViewDiskCacheNoTh(mActivity,item.getValue(),imagPre);
        } else if (item.getType().equals("video")) {
            videoPreRl.setVisibility(View.VISIBLE);
            imagPre.setVisibility(View.GONE);
            textPre.setVisibility(View.GONE);
            // A video row shows its value as a still image inside the video container.
            ImagGildeUtils.loadImageViewDiskCacheNoTh(mActivity,item.getValue(),videoPre);
        }

    }
}
