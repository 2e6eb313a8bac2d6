/*
 * Binds a list of diary rows to one layout, showing date, title, counts, content and an optional
 * cover image for each. convert fills each row and wires taps on the row, the like button and the
 * comment icon to the ItemCallback set through setOnItemCallback, and these taps do nothing while
 * no callback is set. Rows marked as the viewer's own show a delete icon. Confirming its dialog
 * calls deleteData, which sends the delete request and removes the matching row when the Handler
 * receives a message.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

/**
 * Description: 空间中的日记的adapter
 */
public class DynamicsAdapter extends BaseQuickAdapter<DiaryBeanV5.DataBean.RowsBean,BaseViewHolder> {

    /**
     * The layout passed in must contain every view id that convert looks up.
     */
    public DynamicsAdapter(int layoutResId, List<DiaryBeanV5.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    private Activity mActivity;

    /**
     * Null until setOnItemCallback is called; each click handler checks it before forwarding.
     */
    private ItemCallback onItemCallback;

    @Override
    protected void convert(final BaseViewHolder helper, final DiaryBeanV5.DataBean.RowsBean item) {

        ((TextView) helper.getView(R.id.txt_see)).setText(item.getViewCount()+"人阅读");

        ImageView ImgDelete = helper.getView(R.id.img_delete);
        // Day and month are shown as separate fields, each taken as the row supplies it.
        helper.setText(R.id.txt_number, item.getDay());
        helper.setText(R.id.txt_months, item.getMonth());
        helper.setText(R.id.txt_znum, item.getPraiseCount());//点赞
        helper.setText(R.id.title, item.getTitle());

        // isMyself "0" hides the delete icon and any other value shows it; getIsMyself must not
        // return null, since equals is called on it.
        if (item.getIsMyself().equals("0")) {
            ImgDelete.setVisibility(View.GONE);
        } else {
            ImgDelete.setVisibility(View.VISIBLE);
            ImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog(mContext).builder()
                            .setMsg("是否删除?")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the id is captured, so the deletion does not depend on
                                    // where the row sits when the user confirms.
                                    deleteData(item.getId());
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
            });
        }
        // Like state "0" gives a white count and the plain icon, and "1" gives the theme colour
        // and the filled icon; other values keep the recycled styling.
        if (item.getIsPraise().equals("0")) {
            ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan_z);
        } else if (item.getIsPraise().equals("1")) {
            ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_sezan_z);
        }

        TextView txtContent = (TextView) helper.getView(R.id.txt_content);
        if (StringUtil.isNotBlankAndEmpty(item.getContents())) {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(item.getContents());
        } else {
            txtContent.setVisibility(View.GONE);
        }

        final ImageView bannerimage = (ImageView) helper.getView(R.id.imag);
        // A blank cover URL hides the image view instead of leaving a recycled picture visible.
        if (StringUtil.isNotBlankAndEmpty(item.getCoverImgUrl())){
            bannerimage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getCoverImgUrl())
                    .crossFade()
                    .into(bannerimage);
        }else {
            bannerimage.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != onItemCallback) {
                    // getAdapterPosition is read at tap time, so the position reflects removals
                    // made after binding.
                    onItemCallback.onItemDetailsClicked(item, helper.getAdapterPosition());
                }
            }
        });

        ((LinearLayout) helper.getView(R.id.layout_like)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and count views are passed along so the callback can restyle the like
                // state in place.
                if (null != onItemCallback)
                    onItemCallback.onItemZanClicked(item, helper.getAdapterPosition()
                            , (ImageView) helper.getView(R.id.img_zan), (TextView) helper.getView(R.id.txt_znum));
            }
        });
        ((ImageView) helper.getView(R.id.pinglunn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemCallback) {
                    onItemCallback.onItemPingLunClicked(item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 服务器删除该日记
     *
     * @param weiboId
     */
    private void deleteData(final String weiboId) {
        RequestParams params = new RequestParams();
        params.put("weiboId", weiboId);
        // The row is removed only when the Handler receives a message after the delete request. It
        // is found by weiboId, since the list may have shifted since confirmation.
        HttpUtils.getdeleteWeibo(mActivity, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<DiaryBeanV5.DataBean.RowsBean> rows = getData();
                for (int i = 0; i < rows.size(); i++) {
                    // equals is called on weiboId, so a row with a null id never matches; only the
                    // first matching row is removed.
                    if (weiboId.equals(rows.get(i).getId())) {
                        remove(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 条目各点击条目
     */
    public interface ItemCallback {

        //进详情
        void onItemDetailsClicked(DiaryBeanV5.DataBean.RowsBean item, int position);

        //点赞
        void onItemZanClicked(DiaryBeanV5.DataBean.RowsBean item, int position, ImageView imgZan, TextView txtZnum);

        //评论
        void onItemPingLunClicked(DiaryBeanV5.DataBean.RowsBean item, int position);

    }

    /**
     * 让activity实现监听
     *
     * @param itemCallback
     */
    public void setOnItemCallback(ItemCallback itemCallback) {
        // Replaces any earlier callback; passing null turns the row, like and comment taps into
        // no-ops.
        onItemCallback = itemCallback;
    }


}
