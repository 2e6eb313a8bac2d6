/*
 * Binds diary article rows into list items: an optional picture banner, title, topic tag, body
 * text, day and month, a view count, and a delete icon for the viewer's own rows. Row and banner
 * clicks are forwarded to the one ItemCallback set through setOnItemCallback; while none is set
 * they do nothing. Deleting goes through a confirmation dialog. deleteData then sends the row id
 * to the server, and when its Handler receives a message it removes the matching row from the
 * adapter's own data list.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageBanderLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章适配器
 */
public class ArticlesAdapter extends BaseQuickAdapter<DiaryBeanV5.DataBean.RowsBean, BaseViewHolder> {

    /**
     * Host activity, given to the banner image loader and to the delete request; the confirmation
     * dialog uses the base adapter's mContext instead.
     */
    private Activity mActivity;

    public ArticlesAdapter(Activity activity, int layoutResId, List<DiaryBeanV5.DataBean.RowsBean> data) {
        super(layoutResId, data);
        mActivity = activity;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final DiaryBeanV5.DataBean.RowsBean item) {

        //获取并设置图片集合
        List<String> mCommnetDataArrayList = DataUtil.getDiaryBeanV5ToStringList(item.getPictures());
        // Rows are recycled, so the banner is made visible here explicitly after an earlier bind
        // may have hidden it; a null or empty picture list hides it so the item collapses.
        if (mCommnetDataArrayList != null && mCommnetDataArrayList.size() > 0) {
            ((Banner) (helper.getView(R.id.banner))).setVisibility(View.VISIBLE);
            //设置banner图片
            ((Banner) (helper.getView(R.id.banner))).
                            setImages(mCommnetDataArrayList).setBannerStyle(4).
                            setImageLoader(new GlideImageBanderLoader(mActivity)).isAutoPlay(false).start();

        } else {
            ((Banner) (helper.getView(R.id.banner))).setVisibility(View.GONE);
        }

        //内容为空时隐藏控件
        TextView txtContent = (TextView) helper.getView(R.id.txt_content);

        TextView txtTag = (TextView) helper.getView(R.id.txt_tag);

        TextView txtHeadings = (TextView) helper.getView(R.id.txt_headings);

        // Each text view is set visible in one branch and hidden in the other for the same reuse
        // reason: a row whose string fails StringUtil.isNotBlankAndEmpty must not keep showing the
        // text filled in for an earlier row.
        if (StringUtil.isNotBlankAndEmpty(item.getContents())) {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(item.getContents());
        } else {
            txtContent.setVisibility(View.GONE);
        }

        if (StringUtil.isNotBlankAndEmpty(item.getTopicName())) {
            txtTag.setVisibility(View.VISIBLE);
            txtTag.setText(item.getTopicName());

        } else {
            txtTag.setVisibility(View.GONE);
        }


        if (StringUtil.isNotBlankAndEmpty(item.getTitle())) {
            txtHeadings.setVisibility(View.VISIBLE);
            txtHeadings.setText(item.getTitle());
        } else {
            txtHeadings.setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_number, item.getDay());//日
        helper.setText(R.id.txt_months, item.getMonth());//月

        // The count is joined with a fixed suffix, so a view count of 12 shows as "12人阅读".
        helper.setText(R.id.txt_see, item.getViewCount() + "人阅读");//阅读人数

        //banner图点击跳转到大图
        ((Banner) helper.getView(R.id.banner)).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The picture list is rebuilt from item.getPictures() when the click happens and
                // handed over with the banner view and the clicked page index.
                if (onItemCallback != null) {
                    onItemCallback.onItemBannerClicked(position, ((Banner) helper.getView(R.id.banner)), DataUtil.getDiaryBeanV5ToStringList(item.getPictures()));
                }
            }
        });

        //item点击
        helper.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallback != null) {
                    // getAdapterPosition is read when the click happens, not at bind time, so the
                    // reported position follows rows removed above this one.
                    onItemCallback.onItemClicked(helper.getAdapterPosition(), item);
                }
            }
        });

        //是否是本人
        final ImageView ImgDelete = (ImageView) helper.getView(R.id.img_delete);
        // Only the exact string "0" hides the delete icon; any other value shows it and attaches
        // the confirm-then-delete listener.
        if (item.getIsMyself().equals("0")) {
            ImgDelete.setVisibility(View.GONE);
        } else {
            ImgDelete.setVisibility(View.VISIBLE);
            ImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(mContext).builder().setMsg("是否删除?").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming sends the delete for this row's id; the negative button's
                            // listener has an empty body.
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
    }

    /**
     * 删除周记本
     */
    private void deleteData(final String weiboId) {
        RequestParams params = new RequestParams();
        params.put("weiboId", weiboId);
        HttpUtils.getdeleteWeibo(mActivity, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message content is never inspected: any message from the request removes the
                // row with this weiboId.
                List<DiaryBeanV5.DataBean.RowsBean> rows = getData();
                // The row is looked up by id rather than by its bind position, because positions
                // may have moved while the request was in flight; only the first match is removed,
                // and if no row matches nothing changes.
                for (int i = 0; i < rows.size(); i++) {
                    if (weiboId.equals(rows.get(i).getId())) {
                        remove(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and passing null stops click
     * forwarding.
     */
    public void setOnItemCallback(ItemCallback itemCallback) {
        onItemCallback = itemCallback;
    }

    private ItemCallback onItemCallback;

    public interface ItemCallback {
        void onItemClicked(int position, DiaryBeanV5.DataBean.RowsBean item);

        void onItemBannerClicked(int postion, Banner banner, ArrayList<String> urlList);
    }
}
