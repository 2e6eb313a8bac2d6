package com.welrerio.iteacher.activityNew.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.utils.ScreenUtil;

import java.util.List;

/**
 * Shows one answer's pictures, using a default image as both placeholder and error image. Each
 * image's height is set to a third of the screen width minus 35. A click reports the picture
 * together with the answer row given at construction.
 */
public class AnswerAdaptertwo extends BaseQuickAdapter<ListAnswerbean.DataBean.RowsBean.PictureArrayBean, BaseViewHolder> {


    /**
     * The owning answer row is fixed at construction and is sent with every picture click.
     */
    private ListAnswerbean.DataBean.RowsBean rowsBean;
    /**
     * This field is overwritten on each bind, so it refers only to the image bound last.
     */
    private ImageView imageView;
    private OnChildrenItemClickListener mOnChildrenItemClickListener;

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener mOnChildrenItemClickListener) {
        this.mOnChildrenItemClickListener = mOnChildrenItemClickListener;
    }

    public AnswerAdaptertwo(int layoutResId, List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> data, ListAnswerbean.DataBean.RowsBean rowsbean) {
        super(layoutResId, data);
        this.rowsBean = rowsbean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListAnswerbean.DataBean.RowsBean.PictureArrayBean item) {

        imageView = (ImageView) helper.getView(R.id.image);
        // dontAnimate shows the loaded image without a transition.
        Glide.with(mContext).load(item.getValue())
                .dontAnimate()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(imageView);
        // The cast requires the image's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The height is computed with integer division. For example, a width of 1080 gives
        // (1080-35)/3 = 1045/3 = 348.
        layoutParams.height = (ScreenUtil.getScreenWidth(mContext)-35)/3;
        imageView.setLayoutParams(layoutParams);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored until setOnChildrenItemClickListener has supplied a
                // listener.
                if (mOnChildrenItemClickListener != null) {
                    mOnChildrenItemClickListener.onChildrenItemClick(item, rowsBean);
                }
            }
        });
    }
    public interface OnChildrenItemClickListener {
        void onChildrenItemClick(ListAnswerbean.DataBean.RowsBean.PictureArrayBean pictureBean, ListAnswerbean.DataBean.RowsBean rowsBean);
    }
}
