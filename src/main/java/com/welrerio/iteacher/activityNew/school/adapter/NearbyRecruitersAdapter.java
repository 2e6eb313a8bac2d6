/*
 * Binds each recruiter row to a list item: Glide loads the cover image and a circle-cropped head
 * image, three text views are filled, and then the cover view is given a height. The height logic
 * keeps per-view state in a view tag, so that a recycled item view can go back to its layout
 * height. The activity passed to the constructor is used only to read the display width for that
 * sizing.
 */
package com.welrerio.iteacher.activityNew.school.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.school.bean.NearbyRecruitersBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class NearbyRecruitersAdapter extends BaseQuickAdapter<NearbyRecruitersBean.DataBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public NearbyRecruitersAdapter(Activity activity, int layoutResId, List<NearbyRecruitersBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyRecruitersBean.DataBean.RowsBean item) {
        ImageView img = helper.getView(R.id.img);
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
        // Records the layout height the first time this view is bound, before any resize, so that
        // a recycled view stretched for an earlier row can be restored in the else branch.
        if (img.getTag(R.id.img) == null) {
            img.setTag(R.id.img, img.getLayoutParams().height);
        }
        if (StringUtil.isNotBlankAndEmpty(item.getCoverHeight()) && StringUtil.isNotBlankAndEmpty(item.getCoverWidth())) {
            // Scales half the display width by the cover's height/width ratio, using integer
            // division. With a width of 1080 and a cover 300 wide and 400 high, this gives 540 *
            // 400 / 300 = 720. Non-numeric strings make parseInt throw NumberFormatException, and
            // a cover width of "0" throws ArithmeticException.
            int height = ((DataUtil.getDisplayWidth(activity) / 2) * Integer.parseInt(item.getCoverHeight())) / Integer.parseInt(item.getCoverWidth());
            // This cast needs the cover view's parent in the item layout to be a RelativeLayout;
            // any other parent throws ClassCastException.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img.getLayoutParams();//取控件img当前的布局参数
            linearParams.height = height;// 按封面宽高比设置控件的高
            img.setLayoutParams(linearParams);//使设置好的布局参数应用到控件img
        } else {
            // Rows without cover dimensions get back the height saved in the tag, and
            // requestLayout makes the change take effect.
            img.getLayoutParams().height = (Integer) img.getTag(R.id.img);
            img.requestLayout();
        }
    }
}
