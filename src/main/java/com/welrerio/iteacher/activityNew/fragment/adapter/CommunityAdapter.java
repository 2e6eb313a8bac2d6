/*
 * Binds diary rows into a feed list with two row layouts, chosen by each row's item type. Type 3
 * shows a cover image with tag, title and body text, and type 2 shows an auto-playing picture
 * banner whose height is set to the screen width, with tag and title. convert fills the fields
 * both layouts share (name, time, counts, sex icon, avatar, like state), then the type-specific
 * part, using setTextHead for type 3 text and setBannerData for the type 2 banner. Every tap is
 * forwarded to the single ItemCallback set through setOnItemCallback, and taps do nothing until
 * one is set.
 */
package com.welrerio.iteacher.activityNew.fragment.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageBanderLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseMultiItemQuickAdapter<DiaryBeanV5.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Receives every click event from the rows; null until setOnItemCallback is called, and each
     * listener checks it at click time, so a callback set after rows were bound still takes
     * effect.
     */
    private ItemCallback onItemCallback;
    /**
     * Drawable alpha uses a 0–255 scale, so 145 leaves the like-button background partly
     * transparent.
     */
    private final int alpha = 145;


    public CommunityAdapter(List<DiaryBeanV5.DataBean.RowsBean> mList) {
        super(mList);
        // convert switches on these same two numbers, so a new row type needs both a layout
        // registered here and a case added there.
        addItemType(3, R.layout.item_diary_image_text);
        addItemType(2, R.layout.item_diary_magic_f);
    }

    /**
     * Views are recycled, so every bind sets text, icons, visibility and listeners again from the
     * current item. The listeners capture this item but read helper.getAdapterPosition() only when
     * tapped, so the reported position is the row's current one even after rows above it change.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final DiaryBeanV5.DataBean.RowsBean item) {

        // Runs before the switch because both layouts contain footer_line.
        setLineIsVisibieOrGone(helper);
        switch (helper.getItemViewType()) {
            case 3:
                helper.setText(R.id.txt_name, item.getDiyName());
                helper.setText(R.id.txt_time, "更新于" + item.getFormatTime());
                helper.setText(R.id.txt_znum, item.getPraiseCount());
                helper.setText(R.id.txt_read_num, item.getViewCount() + "人阅读");
                helper.setText(R.id.txt_comment_num, item.getCommentCount() + "评论");
                // Sex "1" gets the boy icon; any other value gets the other icon.
                if (item.getSex().equals("1")) {
                    ((ImageView) helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_boy3x);
                } else {
                    ((ImageView) helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_woman3x);
                }
                // A blank avatar URL clears the avatar view, so no earlier row's image stays.
                if (StringUtil.isNotBlankAndEmpty(item.getUserImgUrl())) {
                    ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI(Uri.parse(item.getUserImgUrl()));
                } else {
                    ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI((Uri) null);
                }
                ((LinearLayout) helper.getView(R.id.layout_like)).getBackground().setAlpha(alpha);
                // Like state: "0" shows the count in white with the plain icon, and "1" shows it
                // in the theme color with the filled icon.
                if (item.getIsPraise().equals("0")) {
                    ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.white));
                    ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan_z);
                } else if (item.getIsPraise().equals("1")) {
                    ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
                    ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_sezan_z);
                }
                ((ImageView) helper.getView(R.id.img_zan)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCallback != null) {
                            // The icon and count views are passed along so the callback can update
                            // the like display in place without rebinding the row.
                            onItemCallback.onItemZanClicked(item, helper.getAdapterPosition(), (ImageView) helper.getView(R.id.img_zan), (TextView) helper.getView(R.id.txt_znum));
                        }
                    }
                });

                ImageView bannerimage = helper.getView(R.id.imag);
                RelativeLayout coverImgUrl = helper.getView(R.id.coverImgUrl);
                // A blank cover URL hides the whole cover container, not only the image inside it.
                if (StringUtil.isNotBlankAndEmpty(item.getCoverImgUrl())) {
                    coverImgUrl.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getCoverImgUrl()).crossFade().into(bannerimage);
                } else {
                    coverImgUrl.setVisibility(View.GONE);
                }

                ((TextView) helper.getView(R.id.txt_tag)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.txt_headings)).setVisibility(View.VISIBLE);
                // Both views were just made visible so setTextHead starts from a known state; it
                // then hides each text view whose field is blank.
                setTextHead(((TextView) helper.getView(R.id.txt_tag)),
                        ((TextView) helper.getView(R.id.txt_headings)), ((TextView) helper.getView(R.id.txt_content)), item);
                // A tap anywhere else on the row opens the details.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onItemCallback != null) {
                            onItemCallback.onItemDetailsClicked(item, helper.getAdapterPosition());
                        }
                    }
                });


                ((ImageView) helper.getView(R.id.pinglunn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCallback != null) {
                            onItemCallback.onItemPingLunClicked(item, helper.getAdapterPosition());
                        }
                    }
                });
                break;
            case 2:
                helper.setText(R.id.txt_name, item.getDiyName());
                helper.setText(R.id.txt_time, "更新于" + item.getFormatTime());
                helper.setText(R.id.txt_read_num, item.getViewCount() + "人阅读");
                helper.setText(R.id.txt_comment_num, item.getCommentCount() + "评论");
                helper.setText(R.id.txt_znum, item.getPraiseCount());
                if (item.getSex().equals("1")) {
                    ((ImageView) helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_boy3x);
                } else {
                    ((ImageView) helper.getView(R.id.img_sex)).setImageResource(R.mipmap.icon_woman3x);
                }
                if (StringUtil.isNotBlankAndEmpty(item.getUserImgUrl())) {
                    ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI(Uri.parse(item.getUserImgUrl()));
                } else {
                    ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setImageURI((Uri) null);
                }
                // Type 2 rows never show body text: txt_content is hidden on every bind, while tag
                // and title follow the same blank-means-hidden rule as setTextHead.
                TextView txtHeadingsM = ((TextView) helper.getView(R.id.txt_headings));
                TextView txtTagM = ((TextView) helper.getView(R.id.txt_tag));
                ((TextView) helper.getView(R.id.txt_content)).setVisibility(View.GONE);
                if (StringUtil.isNotBlankAndEmpty(item.getTopicName())) {
                    txtTagM.setVisibility(View.VISIBLE);
                    txtTagM.setText(item.getTopicName());
                } else
                    txtTagM.setVisibility(View.GONE);
                if (StringUtil.isNotBlankAndEmpty(item.getTitle())) {
                    txtHeadingsM.setVisibility(View.VISIBLE);
                    txtHeadingsM.setText(item.getTitle());
                } else
                    txtHeadingsM.setVisibility(View.GONE);
                Banner banner = (Banner) helper.getView(R.id.banner);
                //根据items中信息的不同决定是否加载Banner
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams = banner.getLayoutParams();
                // Height is the screen width in pixels, e.g. 1080 on a screen 1080 pixels wide.
                layoutParams.height = DataUtil.getScreenWidth((Activity) mContext);
                banner.setLayoutParams(layoutParams);
                // Passes true, so type 2 banners auto-play with titles, and tapping a picture
                // opens the row's details.
                setBannerData(banner, true, helper, item.getPictures(), item);
                if (item.getIsPraise().equals("0")) {
                    ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.white));
                    ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan_z);
                } else if (item.getIsPraise().equals("1")) {
                    ((TextView) helper.getView(R.id.txt_znum)).setTextColor(mContext.getResources().getColor(R.color.c_zhuti));
                    ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_sezan_z);
                }
                ((ImageView) helper.getView(R.id.img_zan)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCallback != null) {
                            onItemCallback.onItemZanClicked(item, helper.getAdapterPosition(), (ImageView) helper.getView(R.id.img_zan), (TextView) helper.getView(R.id.txt_znum));
                        }
                    }
                });
                break;
        }

        ((SimpleDraweeView) helper.getView(R.id.simpledraweeview)).setOnClickListener(new View.OnClickListener() {
            // The avatar and share listeners are set after the switch because both layouts contain
            // these views.
            @Override
            public void onClick(View view) {
                if (onItemCallback != null) {
                    onItemCallback.onItemHeadClicked(item, helper.getAdapterPosition());
                }
            }
        });
        ((ImageView) helper.getView(R.id.img_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemCallback != null) {
                    onItemCallback.onItemShareClicked(item, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Applies the type 3 text rules: the tag shows the topic name, the heading is capped at two
     * lines and the content at four, and each view is hidden when its field is blank, so a
     * recycled row never shows an earlier item's text.
     */
    private void setTextHead(TextView txtTag, TextView txtheadng, TextView txtContent, DiaryBeanV5.DataBean.RowsBean item) {
        if (StringUtil.isNotBlankAndEmpty(item.getTopicName())) {
            txtTag.setVisibility(View.VISIBLE);
            txtTag.setText(item.getTopicName());
        } else
            txtTag.setVisibility(View.GONE);
        txtheadng.setMaxLines(2);
        txtContent.setMaxLines(4);
        if (StringUtil.isNotBlankAndEmpty(item.getTitle())) {
            txtheadng.setVisibility(View.VISIBLE);
            txtheadng.setText(item.getTitle());
        } else
            txtheadng.setVisibility(View.GONE);
        if (StringUtil.isNotBlankAndEmpty(item.getContents())) {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(item.getContents());
        } else
            txtContent.setVisibility(View.GONE);
    }

    //添加Banner切换事件
    private void setBannerData(final Banner banner, final boolean isPlaying, final BaseViewHolder helper
            , final List<DiaryBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList, final DiaryBeanV5.DataBean.RowsBean bean) {
        // A null or empty picture list hides the banner. Otherwise the banner is made visible, and
        // it is filled only if DataUtil's conversion of the list also yields at least one entry.
        if (null != picturesBeanList && picturesBeanList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            List<String> PicList = DataUtil.getDiaryBeanV5ToStringList(picturesBeanList);
            if (PicList != null && PicList.size() > 0) {
                if (isPlaying) {
                    // Images and titles are built from the same list in the same order, so title i
                    // belongs to thumbnail i; a new image loader is created on each bind.
                    banner.setImages(getToStringList(picturesBeanList))
                            .setBannerTitles(getToStringListTitle(picturesBeanList))
                            .setBannerStyle(4)
                            .setImageLoader(new GlideImageBanderLoader((Activity) mContext))
                            .isAutoPlay(isPlaying)
                            .start();
                    // In auto-play mode a picture tap opens the row's details, the same as tapping
                    // the row.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (onItemCallback != null) {
                                onItemCallback.onItemDetailsClicked(bean, helper.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    banner.setImages(getToStringList(picturesBeanList))
                            .setImageLoader(new GlideImageBanderLoader((Activity) mContext))
                            .isAutoPlay(isPlaying)
                            .start();
                    // Without auto-play, a tap reports the tapped picture index, the banner and
                    // the list DataUtil builds from the pictures.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (onItemCallback != null) {
                                onItemCallback.onItemBannerClicked(position, banner, DataUtil.getDiaryBeanV5ToStringList(picturesBeanList));
                            }
                        }
                    });
                }
            }
        } else {
            //1个都没有
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier callback; rows already on screen pick up the new one on their next tap.
     */
    public void setOnItemCallback(ItemCallback itemCallback) {
        this.onItemCallback = itemCallback;
    }

    /**
     * Hides the footer line at position 0 and shows it on every other row, setting it both ways so
     * recycled views are reset.
     */
    private void setLineIsVisibieOrGone(BaseViewHolder helper) {
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.footer_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.footer_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns one thumbnail URL per picture, in list order. An empty list gives an empty result,
     * and a null list throws NullPointerException at size().
     */
    public static ArrayList<String> getToStringList(List<DiaryBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        ArrayList<String> mToList = new ArrayList<>();

        if (null != mToList)
            mToList.clear();

        for (int i = 0; i < picturesBeanList.size(); i++) {
            mToList.add(picturesBeanList.get(i).getThumbImgUrl());
        }
        return mToList;
    }

    /**
     * Works like getToStringList but takes each picture's description, giving banner titles that
     * match the thumbnails by index.
     */
    public static ArrayList<String> getToStringListTitle(List<DiaryBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        ArrayList<String> mToList = new ArrayList<>();

        if (null != mToList)
            mToList.clear();

        for (int i = 0; i < picturesBeanList.size(); i++) {
            mToList.add(picturesBeanList.get(i).getDescription());
        }
        return mToList;
    }

    /**
     * Events the host screen handles. Positions are adapter positions read at tap time, so they
     * can be RecyclerView.NO_POSITION (-1) if the row has just been removed.
     */
    public interface ItemCallback {
        void onItemDetailsClicked(DiaryBeanV5.DataBean.RowsBean bean, int position);

        void onItemPingLunClicked(DiaryBeanV5.DataBean.RowsBean bean, int position);

        void onItemHeadClicked(DiaryBeanV5.DataBean.RowsBean bean, int position);

        void onItemBannerClicked(int position, Banner banner, ArrayList<String> picturesBeanList);

        void onItemZanClicked(DiaryBeanV5.DataBean.RowsBean item, int position, ImageView img_zan, TextView txt_znum);

        void onItemShareClicked(DiaryBeanV5.DataBean.RowsBean item, int position);
    }
}
