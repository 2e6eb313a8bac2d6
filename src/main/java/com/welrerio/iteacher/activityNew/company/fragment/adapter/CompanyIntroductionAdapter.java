/*
 * Shows company introduction items as rows that hold either a text block or an image, chosen by
 * each item's type string. A "text" item shows its value as text and hides the image. Any other
 * type hides the text and loads the value into the image, with extra sizing and cropping for
 * "long". Image clicks go to the optional callback set through setOnItemImageCallback, together
 * with the row's position.
 */
package com.welrerio.iteacher.activityNew.company.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.company.fragment.bean.CompanyIntroductionBean;
import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.welrerio.iteacher.utils.ScreenUtil;

import java.util.List;

public class CompanyIntroductionAdapter extends BaseQuickAdapter<CompanyIntroductionBean.DataBean.IntroductionBean, BaseViewHolder> {
    /**
     * Needed only by the "long" case to size the image from the screen; image loading uses the
     * adapter's own mContext.
     */
    private Activity mActivity;
    /**
     * Null until setOnItemImageCallback is called; image clicks do nothing while it is null.
     */
    private ItemImageCallback onItemImageCallback;

    public CompanyIntroductionAdapter(List<CompanyIntroductionBean.DataBean.IntroductionBean> data, final Activity mActivity) {
        super(R.layout.layout_text_image_item, data);
        this.mActivity=mActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CompanyIntroductionBean.DataBean.IntroductionBean item) {
        TextView txtText=helper.getView(R.id.txt_text);
        final ImageView ivImage=helper.getView(R.id.img_image);
        // The type must not be null, since switching on a null String throws NullPointerException;
        // any type other than "text" or "long", including an empty one, ends up in the default
        // image case.
        switch (item.getType()){
            case "text":
                txtText.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                txtText.setText(item.getValue());
                break;
            case "long":
                txtText.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                // Only "long" items get the screen-based height and center crop; other images get
                // the layout's sizing back.
                ScreenUtil.setImageViewHeight(mActivity,ivImage);
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext,item.getValue(),ivImage);
                // The listener is set again on every bind because rows are recycled, and
                // getAdapterPosition is read at click time rather than bind time, so a row that
                // has moved reports its current index.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemImageCallback!=null){
                            onItemImageCallback.onItemImageClicked(helper.getAdapterPosition(),ivImage,item);
                        }
                    }
                });
                break;
            default:
                txtText.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                // A recycled row may still have a long image's height and crop.
                ScreenUtil.resetImageViewHeight(ivImage);
                ImagGildeUtils.loadImageViewDiskCacheNoTh(mContext,item.getValue(),ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemImageCallback!=null){
                            onItemImageCallback.onItemImageClicked(helper.getAdapterPosition(),ivImage,item);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Can be set before or after binding, because the click listeners read this field when the
     * click happens, not when the row is bound.
     */
    public void setOnItemImageCallback(ItemImageCallback onItemImageCallback) {
        this.onItemImageCallback = onItemImageCallback;
    }

    public interface ItemImageCallback{
        void onItemImageClicked(int position,ImageView imageView,CompanyIntroductionBean.DataBean.IntroductionBean data);
    }
}
