/*
 * Shows a full-screen, swipeable gallery of images from a list of URL strings, opening at a chosen
 * index. startImagePagerActivity packs the URLs and start index into the Intent, and settingInfo
 * reads them back into fields. imgUrls must be set before the pager adapter's getCount is first
 * called. Each page inflates a zoomable photo view over a circular progress view, and a per-URL
 * progress listener feeds download percentages to the circle until Glide reports the load ready,
 * failed or cleared. The page indicator follows the pager, and onPageSelected keeps mpo on the
 * selected page.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.view.photo.CircleProgressView;
import com.welrerio.iteacher.activityNew.question.view.photo.PhotoViewCustom;
import com.welrerio.iteacher.activityNew.question.view.photo.ProgressInterceptor;
import com.welrerio.iteacher.activityNew.question.view.photo.ProgressListener;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.LogUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerShowcasingActivity extends BaseActivityNew implements ViewPager.OnPageChangeListener {

    /**
     * These extra keys are written by startImagePagerActivity and read by settingInfo, so both
     * sides must keep using the same constants.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.pageIndicator)
    CirclePageIndicator mCirclePageIndicator;
    /**
     * startPos is the page shown first, while mpo starts equal to it and then tracks whichever
     * page onPageSelected reports.
     */
    private int startPos;
    private int mpo;
    private List<String> imgUrls;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        Intent intent = new Intent(context, ViewPagerShowcasingActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the caller's list of any List type is
        // copied into one.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void settingInfo() {
        // If no position extra is present, the gallery opens at page 0.
        startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        mpo = startPos;
        // getCount reads imgUrls with no null check, so the URL list extra is required for the
        // pager to work.
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }
    @Override
    protected void initCustomData() {
    }
    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_viewpager_showcasing);
        ButterKnife.bind(this);
        // This puts a 15 dp gap between pages, converted to pixels. For example, at density 3.0
        // the gap is (int) 45.0 = 45 px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.addOnPageChangeListener(this);

        // The ViewPager asks this adapter for pages on demand and calls destroyItem for pages that
        // move out of its kept range.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removes the same view that instantiateItem added to the container.
                container.removeView((View) object);
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated with no parent and is attached by container.addView below.
                View view = View.inflate(ViewPagerShowcasingActivity.this, R.layout.pager_photo_item, null);
                final CircleProgressView mCircleProgressView = (CircleProgressView) view.findViewById(R.id.progressView);
                PhotoViewCustom mPhotoViewCustom = (PhotoViewCustom) view.findViewById(R.id.photoview);
                mPhotoViewCustom.enable();
                mPhotoViewCustom.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String imgUrl =imgUrls.get(position);
                // The Glide callbacks below capture this copy so they can remove the listener
                // registered under the same URL.
                final String imgUrl1 = imgUrl;
                // The progress listener is keyed by URL and is removed once the load ends or is
                // cleared.
                ProgressInterceptor.addListener(imgUrl, new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        LogUtils.i("onProgress: -----------"+progress);
                        mCircleProgressView.setProgress(progress);
                    }
                });
                // thumbnail(0.1f) shows a one-tenth-size version while the full image loads.
                // DiskCacheStrategy.SOURCE caches the downloaded source data, so revisiting a page
                // can reuse it.
                Glide.with(ViewPagerShowcasingActivity.this)
                        .load(imgUrl)
                        .thumbnail(0.1f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(mPhotoViewCustom) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                    LogUtils.i("onLoadStarted: -----------");
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                LogUtils.i("onResourceReady: --------------");
                                // 图片加载完成，移除进度监听
                                ProgressInterceptor.removeListener(imgUrl1);
                                // 加载图片成功后隐藏进度圈
                                mCircleProgressView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // A failed load hides the circle just as a successful one does, so
                                // the spinner does not stay up once the load has ended.
                                super.onLoadFailed(e, errorDrawable);
                                ProgressInterceptor.removeListener(imgUrl1);
                                mCircleProgressView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                ProgressInterceptor.removeListener(imgUrl1);
                            }
                        });
                container.addView(view);
                return view;
            }
        });
        // This is called after setAdapter, and ViewPager clamps the index to the page range. A
        // start of 7 with 3 URLs opens page 2.
        mPager.setCurrentItem(startPos);

        // The indicator is bound after the adapter is set, because CirclePageIndicator needs the
        // pager to have an adapter already.
        mCirclePageIndicator.setViewPager(mPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the only page callback that does work; it keeps mpo equal to the visible page.
        mpo = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
