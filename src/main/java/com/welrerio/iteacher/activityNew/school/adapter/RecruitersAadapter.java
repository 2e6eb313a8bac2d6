/*
 * Fills each RecruitersBean row into an item view: it loads the cover and a circle-cropped head
 * picture, sets the position, name and school-type texts, and sizes the cover view. The cover
 * view's first-seen layout height is kept in a tag on that view, because item views are recycled
 * between rows. Rows that give both cover dimensions get a height proportional to the display
 * width, and the other rows get the saved height back.
 */
package com.welrerio.iteacher.activityNew.school.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RecruitersAadapter extends BaseQuickAdapter<RecruitersBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public RecruitersAadapter(Activity activity, int layoutResId, List<RecruitersBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitersBean.DataBean.RowsBean item) {
        ImageView img =  helper.getView(R.id.img);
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
        helper.setText(R.id.txt_head_name, item.getDiyName());
        helper.setText(R.id.txt_specialty, item.getSchoolType());
        // The tag is written only once per view and before any resize, so it always holds the
        // height from the inflated layout rather than a computed one.
        if (img.getTag(R.id.img) == null) {
            img.setTag(R.id.img, img.getLayoutParams().height);
        }
        if (StringUtil.isNotBlankAndEmpty(item.getCoverHeight()) && StringUtil.isNotBlankAndEmpty(item.getCoverWidth())) {
            // Worked case: a display width of 720 and a cover 400 wide and 300 high give 360 * 300
            // / 400 = 270. Division is integer, so fractions are dropped. Blank strings skip this
            // branch, but non-numeric strings or a width of "0" throw.
            int height = ((DataUtil.getDisplayWidth(activity) / 2) * Integer.parseInt(item.getCoverHeight())) / Integer.parseInt(item.getCoverWidth());
            // The parent of the cover view in the item layout must be a RelativeLayout, or this
            // cast fails.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img.getLayoutParams(); //取控件img当前的布局参数
            linearParams.height = height;// 按封面宽高比设置控件的高
            img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件img
        } else {
            // Restores the stored height, so a recycled view that was resized for an earlier row
            // does not keep that height.
            img.getLayoutParams().height = (Integer) img.getTag(R.id.img);
            img.requestLayout();
        }
    }

}
