/*
 * Binds each diary row to a list item that shows a banner of the row's pictures, its day and
 * month, view and praise counts, praise state, and a delete icon for rows the user owns. Taps on
 * the banner, the item and the like area go to the one ItemCallback set through setOnItemCallback,
 * and they do nothing while none is set. Delete first opens a confirmation dialog, then sends a
 * server request whose Handler removes the matching row from the adapter's data by id. Positions
 * given to callbacks are read from getAdapterPosition when the tap happens, not when the row is
 * bound.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.GlideImageBanderLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class SlideAdapter extends BaseQuickAdapter<DiaryBeanV5.DataBean.RowsBean, BaseViewHolder> {
    private Activity mActivity;
    public  SlideAdapter(int layoutId, Activity mActivity, List<DiaryBeanV5.DataBean.RowsBean> datas) {
        super(layoutId, datas);
        this.mActivity = mActivity;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final DiaryBeanV5.DataBean.RowsBean item) {
        // The height comes from DataUtil.getScreenWidth(mActivity) and is set again on every bind,
        // because a recycled holder keeps whatever params it had before.
        Banner banner = (Banner)helper.getView(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        banner.getLayoutParams();
        layoutParams.height = DataUtil.getScreenWidth(mActivity);
        banner.setLayoutParams(layoutParams);
        helper.setText(R.id.txt_znum, item.getPraiseCount());
        List<String> picList = DataUtil.getDiaryBeanV5ToStringList(item.getPictures());
        // Each bind hides the banner first, so a recycled holder that showed pictures doesn't show
        // stale ones when this row's list is null or empty; INVISIBLE keeps the banner's height in
        // the layout, where GONE would collapse it.
        banner.setVisibility(View.INVISIBLE);
        if (picList!=null){
            if (picList.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                ((Banner) helper.getView(R.id.banner))

                        .setImages(picList)
                        .setBannerTitles(DataUtil.getDiaryBeanV5ToStringListTitle(item.getPictures()))
                        .setBannerStyle(4)
                        .setImageLoader(new GlideImageBanderLoader(mActivity))
                        .isAutoPlay(true)
                        .start();
            }
        }
        helper.setText(R.id.txt_number, item.getDay());
        helper.setText(R.id.txt_months, item.getMonth());
        // The view count is joined directly with the suffix text, so a count of 12 is shown as
        // "12" followed by that suffix.
        helper.setText(R.id.txt_see, item.getViewCount() + "人阅读");
        ((Banner) helper.getView(R.id.banner)).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (onItemCallback != null) {
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });
        helper.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemCallback != null) {
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });
        final ImageView ImgDelete =(ImageView)helper.getView(R.id.img_delete);
        // Only "0" hides the icon; any other value shows it, and the click listener is attached
        // only in that case.
        if(item.getIsMyself().equals("0")){
            ImgDelete.setVisibility(View.GONE);
        }else {
            ImgDelete.setVisibility(View.VISIBLE);
            ImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(mContext).builder().setMsg("是否删除?")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The request is sent only from the positive button; the
                                    // negative button's handler does nothing.
                                    deleteData(item.getId());
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });
        }

        // Only "0" and "1" set the color and icon; any other value leaves both as the recycled
        // holder last had them.
        if (item.getIsPraise().equals("0")) {
            ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan_z);
        } else if (item.getIsPraise().equals("1")) {
            ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_sezan_z);
        }
        ((LinearLayout) helper.getView(R.id.layout_like)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemCallback != null) {
                    // The icon and count views are passed so the callback can update the praise
                    // display in place without rebinding the row.
                    onItemCallback.onItemZanClicked(item, helper.getAdapterPosition(), (ImageView) helper.getView(R.id.img_zan), (TextView) helper.getView(R.id.txt_znum));
                }
            }
        });
    }


    /**
     * Sends the delete request. The row with the given weiboId is removed when the Handler receives
     * a message; msg is not read. A Handler created inside a click runs handleMessage on the main
     * thread.
     */
    private void deleteData(final String weiboId) {
        RequestParams params = new RequestParams();
        params.put("weiboId",weiboId);

        HttpUtils.getdeleteWeibo(mActivity, params, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The row is looked up by id at response time rather than by its bind position,
                // because rows may have moved since the dialog opened; the break means only the
                // first row with that id is removed.
                for (int i = 0; i < getData().size(); i++) {
                    if (TextUtils.equals(weiboId, getData().get(i).getId())) {
                        remove(i);
                        break;
                    }
                }
            }
        });

    }

    /**
     * Null until setOnItemCallback is called; each listener checks it at tap time, so a callback
     * set after binding still receives taps.
     */
    private ItemCallback onItemCallback;

    public void setOnItemCallback(ItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    public interface ItemCallback {
        void onItemClicked(int position, DiaryBeanV5.DataBean.RowsBean item);

        void onItemPingLunClicked(DiaryBeanV5.DataBean.RowsBean item, int position);

        void onItemZanClicked(DiaryBeanV5.DataBean.RowsBean item, int position, ImageView img_Zan, TextView txt_Znum);
    }

}
