/*
 * Binds search-result recruiter rows: it loads the cover and a circle-cropped head image, fills
 * three text views and sizes the cover view from the row's cover dimensions. Unlike a per-view
 * tag, a single adapter-wide field holds the default cover height, taken from the first view ever
 * bound. The activity is needed only to read the display width for the height calculation.
 */
package com.welrerio.iteacher.activityNew.school.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.school.bean.SearchRecruitersBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SearchRecruitersAdapter extends BaseQuickAdapter<SearchRecruitersBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Stays null until the first convert call, and from then on serves as the fallback height for
     * every row.
     */
    private Integer defaultCoverHeight;

    public SearchRecruitersAdapter(Activity activity, int layoutResId, List<SearchRecruitersBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecruitersBean.DataBean.RowsBean item) {
        ImageView img = helper.getView(R.id.img);
        // Taken before the resize below, so it holds the inflated layout's height. The code relies
        // on every item view starting with that same height.
        if (defaultCoverHeight == null) {
            defaultCoverHeight = img.getLayoutParams().height;
        }
        Glide.with(mContext).load(item.getCoverPicture())
                .placeholder(R.mipmap.qiuzhiliebiao_tu3x)
                .crossFade(1000).crossFade()
                .into(img);
        Glide.with(mContext).load(item.getImgUrl())
                .placeholder(R.mipmap.geren_moren)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .crossFade(1000).crossFade()
                .into((ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.txt_post_type_name, item.getPositionTypeName() + "\t\t" + item.getPositionName());
        // The head name here comes from getUserName, where the other recruiter adapters use
        // getDiyName.
        helper.setText(R.id.txt_head_name, item.getUserName());
        helper.setText(R.id.txt_specialty, item.getSchoolType());
        if (StringUtil.isNotBlankAndEmpty(item.getCoverHeight()) && StringUtil.isNotBlankAndEmpty(item.getCoverWidth())) {
            // For example, a display width of 1080 and a cover 600 wide and 900 high give 540 *
            // 900 / 600 = 810. Integer division drops fractions. A non-numeric string or a width
            // of "0" throws.
            int height = ((DataUtil.getDisplayWidth(activity) / 2) * Integer.parseInt(item.getCoverHeight())) / Integer.parseInt(item.getCoverWidth());
            // The cover view's parent must be a RelativeLayout for this cast to succeed.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img.getLayoutParams(); //取控件img当前的布局参数
            linearParams.height = height;// 按封面宽高比设置控件的高
            img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件img
        } else {
            // Restores the shared default so that a recycled view stretched for an earlier row
            // does not keep that height. Calling setLayoutParams again makes the view lay out
            // anew.
            img.getLayoutParams().height = defaultCoverHeight;
            img.setLayoutParams(img.getLayoutParams());
        }
    }

}
