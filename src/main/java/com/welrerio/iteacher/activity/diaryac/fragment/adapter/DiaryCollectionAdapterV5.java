/*
 * Binds a multi-type list of collected diary rows, choosing one of four layouts by item type:
 * plain text (3), picture-and-text (0), video (1) and a full-width picture carousel (2). convert
 * first fills the header fields every layout shares, then the type branch fills the text, banner
 * or video player, and last it wires the clicks that forward to the ItemCallback given through
 * setOnItemCallback. A long press opens one shared confirmation dialog. Confirming sends a
 * collection request with status "1", and the row leaves the adapter data once the request's
 * Handler receives a message.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.video.JCFullScreenActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageBanderLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DiaryCollectionAdapterV5 extends BaseMultiItemQuickAdapter<DiaryCollectionBeanV5.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Kept so the banner image loader, the screen-width lookup and the HTTP request can use the
     * hosting Activity.
     */
    private Activity mActivity;
    private ItemCallback onItemCallback;
    /**
     * Null until the first long press; after that the same dialog instance is shown again for
     * every row.
     */
    UniversalDialog dialog;
    /**
     * Adapter position of the row whose long press opened the dialog most recently; the dialog's
     * confirm button reads it.
     */
    private int cancelPosition;
    /**
     * Alpha for the like button's background on Drawable's 0–255 scale, so 145/255 is about 57%
     * opaque.
     */
    private final int alpha=145;
    public DiaryCollectionAdapterV5(List<DiaryCollectionBeanV5.DataBean.RowsBean> mList, Activity mActivity) {
        super(mList);
        this.mActivity = mActivity;
        // Each type number is tied to a layout here, and convert switches on the same numbers, so
        // a new type needs both an addItemType call and a matching case.
        addItemType(3, R.layout.item_diary_text);
        addItemType(0, R.layout.item_diary_image_text);
        addItemType(1, R.layout.item_diary_video);
        addItemType(2, R.layout.item_diary_magic_f);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiaryCollectionBeanV5.DataBean.RowsBean item) {
        // Header fields come first because every one of the four layouts has these views.
        helper.setText(R.id.txt_name, item.getDiyName());
        // The prefix reads "updated at"; the read and comment counts get suffixes meaning "people
        // read" and "comments".
        helper.setText(R.id.txt_time, "更新于" + item.getFormatTime());
        helper.setText(R.id.txt_znum, item.getPraiseCount());
        helper.setText(R.id.txt_read_num, item.getViewCount() + "人阅读");
        helper.setText(R.id.txt_comment_num, item.getCommentCount() + "评论");
        // Sex "1" shows the boy icon and any other value shows the woman icon; getSex must not
        // return null, since equals is called on it.
        if (item.getSex().equals("1")) {
            ((ImageView) helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_boy3x);
        } else {
            ((ImageView) helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_woman3x);
        }
        // Only "0" and "1" set the like icon; any other value leaves whatever icon the recycled
        // view last showed.
        if (item.getIsPraise().equals("0")) {
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.zan_unselector_icon);
        } else if (item.getIsPraise().equals("1")) {
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.zan_selector_icon);
        }

        // The avatar loads only when a URL is present, so with a blank URL a recycled view keeps
        // its earlier image.
        if (StringUtil.isNotBlankAndEmpty(item.getUserImgUrl()))
            ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI(Uri.parse(item.getUserImgUrl()));

        ((LinearLayout) helper.getView(R.id.layout_like)).getBackground().setAlpha(alpha);
        switch (helper.getItemViewType()) {
            case 0://图文
                ((TextView) helper.getView(R.id.txt_tag)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.txt_headings)).setVisibility(View.VISIBLE);
                // Tag, title and content each show only when their field is non-blank; see
                // setTextHead.
                setTextHead((TextView) helper.getView(R.id.txt_tag), (TextView) helper.getView(R.id.txt_headings)
                        , (TextView) helper.getView(R.id.txt_content), item);

                // Passing false means this banner does not auto-play, and a tap reports the
                // picture index and URL list through onItemBannerClicked.
                setBannerData((Banner) helper.getView(R.id.banner), false, helper, item.getPictures(), item);

                // Returning false leaves the long press unconsumed, as in the other long-click
                // listeners in convert.
                helper.getView(R.id.view_onlong).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // getAdapterPosition is read when the press happens, so removals made
                        // after binding are reflected in the position.
                        cancelCollection(helper.getAdapterPosition(), item.getId(), item.getType());
                        return false;
                    }
                });
                break;
            case 1://视频
                //设置播放加载图片
                final JCVideoPlayerStandard mVideoPlayer = (JCVideoPlayerStandard) helper.getView(R.id.video_player);
                mVideoPlayer.isVolume = true;
                //设置视频地址
                mVideoPlayer.setUp(item.getVideoUrl(), "");
                // The cover image goes into the player's thumbnail view, so the row shows a
                // picture before playback starts.
                Glide.with(mContext)
                        .load(item.getCoverImgUrl())
                        .crossFade()
                        .into(mVideoPlayer.thumbImageView);
                //设置是否循环播放
                mVideoPlayer.setLoop(true);
                mVideoPlayer.setOnItemFullscreenCallback(new JCVideoPlayerStandard.ItemFullscreenCallback() {
                    @Override
                    public void onItemFullscreenClicked() {

                        // Fullscreen needs both dimensions; if either is blank, nothing opens, and
                        // a non-numeric value makes parseInt throw NumberFormatException.
                        if (StringUtil.isNotBlankAndEmpty(item.getVideoHeight()) && StringUtil.isNotBlankAndEmpty(item.getVideoWidth())) {
                            // For example, height 720 and width 1280 opens JCFullScreenActivity,
                            // while 1920 by 1080 or a square video opens VideoFullscreenActivity
                            // with the URL under "url".
                            if (Integer.parseInt(item.getVideoHeight()) < Integer.parseInt(item.getVideoWidth())) {
                                JCFullScreenActivity.startActivity(mContext, item.getVideoUrl(),
                                        JCVideoPlayerStandard.class,
                                        "");
                            } else {
                                Intent mIntent = new Intent(mContext, VideoFullscreenActivity.class);
                                mIntent.putExtra("url", item.getVideoUrl());
                                mContext.startActivity(mIntent);
                            }
                        }


                    }
                });
                setTextHead((TextView) helper.getView(R.id.txt_tag), (TextView) helper.getView(R.id.txt_headings)
                        , (TextView) helper.getView(R.id.txt_content), item);
                // This layout has no banner, so the row click is wired here and not through
                // setBannerData.
                setOnclickItem(helper, item);
                helper.getView(R.id.view_onlong).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        cancelCollection(helper.getAdapterPosition(), item.getId(), item.getType());
                        return false;
                    }
                });
                break;
            case 2://魔法页
                // The carousel layout hides the content text and keeps only tag and title, each
                // hidden when blank.
                TextView txtHeadingsM = (TextView) helper.getView(R.id.txt_headings);
                TextView txtTagM = (TextView) helper.getView(R.id.txt_tag);
                ((TextView) helper.getView(R.id.txt_content)).setVisibility(View.GONE);
                if (StringUtil.isNotBlankAndEmpty(item.getTopicName())) {
                    txtTagM.setVisibility(View.VISIBLE);
                    txtTagM.setText(item.getTopicName());
                } else {
                    txtTagM.setVisibility(View.GONE);
                }
                if (StringUtil.isNotBlankAndEmpty(item.getTitle())) {
                    txtHeadingsM.setVisibility(View.VISIBLE);
                    txtHeadingsM.setText(item.getTitle());
                } else {
                    txtHeadingsM.setVisibility(View.GONE);
                }
               final Banner banner = (Banner) helper.getView(R.id.banner);
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();

                banner.getLayoutParams();
                // The banner's height is set to the screen width on every bind, because a recycled
                // view may carry another row's layout params.
                layoutParams.height = DataUtil.getScreenWidth(mActivity);
                banner.setLayoutParams(layoutParams);
                // Passing true makes this banner auto-play with style 4, and a tap opens details,
                // not the picture viewer.
                setBannerData(banner, true, helper, item.getPictures(), item);
                helper.getView(R.id.view_onlong).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        cancelCollection(helper.getAdapterPosition(), item.getId(), item.getType());
                        return false;
                    }
                });
                break;
            case  3://文字
                // This branch sets no view_onlong listener; the itemView long-click set after the
                // switch still covers text rows.
                setTextHead((TextView) helper.getView(R.id.txt_tag), (TextView) helper.getView(R.id.txt_headings)
                        , (TextView) helper.getView(R.id.txt_content), item);
                setOnclickItem(helper, item);
                break;

        }
        ((LinearLayout) helper.getView(R.id.layout_like)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and count views are handed to the callback so it can update the like
                // state in place.
                if (null != onItemCallback)
                    onItemCallback.onItemZanClicked(item, helper.getAdapterPosition()
                            , (ImageView) helper.getView(R.id.img_zan), (TextView) helper.getView(R.id.txt_znum));
            }
        });
        ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemCallback) {
                    onItemCallback.onItemHeadClicked(item, helper.getAdapterPosition());
                }
            }
        });
        // Set for every type, including the text rows, on top of any view_onlong listener set
        // above.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                cancelCollection(helper.getAdapterPosition(), item.getId(), item.getType());

                return false;
            }
        });
        ((ImageView) helper.getView(R.id.iv_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemCallback) {
                    onItemCallback.onItemShareClicked(item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 设置标签、标题和内容文字
     *
     * @param txtTag
     * @param txtHeading
     * @param txtContent
     * @param item
     */
    private void setTextHead(TextView txtTag, TextView txtHeading, TextView txtContent, DiaryCollectionBeanV5.DataBean.RowsBean item) {
        // Each text view is shown only when its field is non-blank and hidden otherwise, so a
        // recycled view never keeps stale text visible.
        if (StringUtil.isNotBlankAndEmpty(item.getTopicName())) {
            txtTag.setVisibility(View.VISIBLE);
            txtTag.setText(item.getTopicName());
        } else {
            txtTag.setVisibility(View.GONE);
        }
        // Line limits are applied on every bind: the title gets up to 2 lines and the content up
        // to 4.
        txtHeading.setMaxLines(2);
        txtContent.setMaxLines(4);
        if (StringUtil.isNotBlankAndEmpty(item.getTitle())) {
            txtHeading.setVisibility(View.VISIBLE);
            txtHeading.setText(item.getTitle());
        } else {
            txtHeading.setVisibility(View.GONE);
        }
        if (StringUtil.isNotBlankAndEmpty(item.getContents())) {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(item.getContents());
        } else {
            txtContent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片数据
     *
     * @param isPlaying
     */
    private void setBannerData(final Banner banner, boolean isPlaying, final BaseViewHolder helper
            , final List<DiaryCollectionBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList, final DiaryCollectionBeanV5.DataBean.RowsBean bean) {
        // The banner appears only when there is at least one picture; a null or empty list hides
        // it.
        if (null != picturesBeanList && picturesBeanList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            List<String> picList = DataUtil.getDiaryCollectionBeanV5ToStringList(picturesBeanList);
            // If DataUtil's list comes back empty, the banner stays visible but is not reloaded.
            if (null != picList && picList.size() > 0) {
                if (isPlaying) {

                    // Images are the pictures' URLs in list order, built by getToStringList.
                    banner.setImages(getToStringList(helper.getAdapterPosition(), picturesBeanList))
                            .setBannerStyle(4)
                            .setImageLoader(new GlideImageBanderLoader(mActivity))
                            .isAutoPlay(isPlaying)
                            .start();

                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            if (null != onItemCallback) {
                                onItemCallback.onItemDetailsClicked(bean, helper.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    banner.setImages(getToStringList(helper.getAdapterPosition(), picturesBeanList))
                            .setImageLoader(new GlideImageBanderLoader(mActivity))
                            .isAutoPlay(isPlaying)
                            .start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            if (null != onItemCallback) {
                                // A new URL list is built on each tap and passed with the tapped
                                // index i.
                                onItemCallback.onItemBannerClicked(i, banner, DataUtil.getDiaryCollectionBeanV5ToStringList(picturesBeanList));
                            }
                        }
                    });
                }
            }
        } else {
            banner.setVisibility(View.GONE);
        }
        //进详情
        setOnclickItem(helper, bean);
    }


    /**
     * 列表跳转
     *
     * @param helper
     * @param bean
     */
    private void setOnclickItem(final BaseViewHolder helper, final DiaryCollectionBeanV5.DataBean.RowsBean bean) {
        ((LinearLayout) helper.getView(R.id.list_item)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemCallback) {
                    onItemCallback.onItemDetailsClicked(bean, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param position
     * @param id
     * @param type
     */
    private void cancelCollection(final int position, final String id, final String type) {
        // The dialog is built once per adapter and only shown again on later calls, so the button
        // handler reads the row of the latest call from this field.
        cancelPosition = position;
        // Button texts and heading are set only when the dialog is first built; the message is
        // reset on every call.
        if (null == dialog) {
            dialog = new UniversalDialog(mContext, new CallBackDetailListener() {
                @Override
                public void onclick(View v) {
                    // The cancel button only dismisses, while the confirm button sends the request
                    // and then dismisses.
                    switch (v.getId()) {
                        case R.id.txt_canle_dilogSearch:
                            dialog.dismiss();
                            break;
                        case R.id.txt_supei_dilogSearch:
                            // The row is taken from cancelPosition at confirm time, so it is the
                            // row of the most recent long press.
                            final DiaryCollectionBeanV5.DataBean.RowsBean row = getData().get(cancelPosition);
                            RequestParams params = new RequestParams();
                            params.put("weiboId", row.getId());
                            params.put("objType", row.getType());
                            // The request carries the row's id as weiboId and its type as objType,
                            // with status "1".
                            params.put("status", "1");
                            HttpUtils.getaddCollection(mActivity, params, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // The row is looked up again because other removals may have
                                    // shifted it while the request was pending; index -1 means it
                                    // is already gone.
                                    int index = getData().indexOf(row);
                                    if (index >= 0) {
                                        remove(index);
                                    }
                                }
                            });
                            // The dialog closes at once, without waiting for the Handler.
                            dialog.dismiss();
                            break;
                    }

                }
            });
            dialog.show();
            dialog.setLeft("取消");
            dialog.setRight("确定");
            dialog.setBiaoti("提示");
        } else {
            dialog.show();
        }
        dialog.setTitle("确定取消当前日记收藏吗？");
    }

    /**
     * 条目各点击条目
     */
    public interface ItemCallback {
        //banner点击
        void onItemBannerClicked(int position, Banner banner, ArrayList<String> pictures);

        //头像点击
        void onItemHeadClicked(DiaryCollectionBeanV5.DataBean.RowsBean item, int position);

        //进详情
        void onItemDetailsClicked(DiaryCollectionBeanV5.DataBean.RowsBean item, int position);

        //点赞
        void onItemZanClicked(DiaryCollectionBeanV5.DataBean.RowsBean item, int position, ImageView imgZan, TextView txtZnum);
        //分享
        void onItemShareClicked(DiaryCollectionBeanV5.DataBean.RowsBean item, int position);
    }

    /**
     * 让activity实现监听
     *
     * @param itemCallback
     */
    public void setOnItemCallback(ItemCallback itemCallback) {
        // Replaces any earlier callback; while it is null, every forwarded click does nothing.
        onItemCallback = itemCallback;
    }

    /**
     * @param position
     * @param picturesBeanList
     * @return 获得bannerURL
     */
    public static ArrayList<String> getToStringList(int position, List<DiaryCollectionBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        // Returns a new list on each call, with one image URL per picture in the same order; an
        // empty input gives an empty list.
        ArrayList<String> mToList = new ArrayList<>();
        if (null != mToList) {
            mToList.clear();
        }
        for (int i = 0; i < picturesBeanList.size(); i++) {
            mToList.add(picturesBeanList.get(i).getImgUrl());
        }
        return mToList;
    }

    /**
     * @param position
     * @param picturesBeanList
     * @return 获得Banner描述
     */
    public static ArrayList<String> getToStringListTitle(int position, List<DiaryCollectionBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        // Same walk as getToStringList, but it collects each picture's description.
        ArrayList<String> mToList = new ArrayList<>();
        if (null != mToList) {
            mToList.clear();
        }
        for (int i = 0; i < picturesBeanList.size(); i++) {
            mToList.add(picturesBeanList.get(i).getDescription());
        }
        return mToList;
    }


}
