/*
 * Displays one page of a media pager: either a zoomable image with a circular progress indicator
 * while it downloads, or a video cover with a play button. The lazy-load base calls
 * onFragmentFirstVisible the first time the page is shown. That method reads the URL, size and
 * type from the arguments, picks the scale type, registers a progress listener for the URL and
 * starts the Glide load, whose target hides the progress view once the image is ready. Tapping the
 * image closes the host activity, and the play button opens a full-screen player chosen by the
 * video's orientation.
 */
package com.welrerio.iteacher.activityNew.question.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.video.JCFullScreenActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activity.video.VideoFullscreenActivity;
import com.welrerio.iteacher.activityNew.question.view.photo.CircleProgressView;
import com.welrerio.iteacher.activityNew.question.view.photo.LazyLoadFragment;
import com.welrerio.iteacher.activityNew.question.view.photo.PhotoViewCustom;
import com.welrerio.iteacher.activityNew.question.view.photo.ProgressInterceptor;
import com.welrerio.iteacher.activityNew.question.view.photo.ProgressListener;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.ScreenUtil;
import com.welrerio.iteacher.utils.StringUtil;

public class PhotoFragment extends LazyLoadFragment {
    /**
     * Argument keys; width and height are read as strings holding whole numbers.
     */
    public static final String VIDEO_URL="videoUrl";
    public static final String IMG_URL="imgUrl";
    public static final String WIDTH="width";
    public static final String HEIGHT="height";
    public static final String IMG_TYPE="imgType";
    private String url;
    private String videoUrl;
    private String height;
    private String width;
    private String imgType;
    private View rootView;
    @BindView(R.id.photoview)
    PhotoViewCustom mPhotoViewCustom;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.progressView)
    CircleProgressView mCircleProgressView;
    Unbinder unbinder;
    /**
     * Only inflates and binds here; reading the arguments and loading the image wait for
     * onFragmentFirstVisible.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pager_photo_item,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent!=null)
        {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The arguments must be set before the page is first shown.
        url = getArguments().getString(IMG_URL);
        videoUrl = getArguments().getString(VIDEO_URL);
        height = getArguments().getString(HEIGHT);
        width = getArguments().getString(WIDTH);
        imgType = getArguments().getString(IMG_TYPE);
        // images taller than the screen are aligned to the top
        if (StringUtil.isNotBlankAndEmpty(imgType)){
            // A "long" type aligns the image to the top without checking its height. Otherwise a
            // height above the screen height aligns it to the top: with a 1920 pixel screen, a
            // height of 3000 gives FIT_START and 1000 gives FIT_CENTER.
            if (imgType.equals("long")){
                mPhotoViewCustom.setScaleType(ImageView.ScaleType.FIT_START);
            }else {
                if (StringUtil.isNotBlankAndEmpty(height)){
                    int h = Integer.parseInt(height);
                    if (h> ScreenUtil.getScreenHight(getActivity())){
                        mPhotoViewCustom.setScaleType(ImageView.ScaleType.FIT_START);
                    }else {
                        mPhotoViewCustom.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }else {
                    mPhotoViewCustom.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }else {
            // With no type at all, the image is centered.
            mPhotoViewCustom.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // enable() is called only for non-video items, so a video cover gets just the play button.
        if ("video".equals(imgType)) {
            btnPlay.setVisibility(View.VISIBLE);
        } else{
            btnPlay.setVisibility(View.GONE);
            mPhotoViewCustom.enable();
        }
        // The listener is keyed by url and removed once the full image is ready, the load fails
        // or the view is destroyed.
        ProgressInterceptor.addListener(url, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                LogUtils.i("onProgress: -----------"+progress);
                mCircleProgressView.setProgress(progress);
            }
        });
        // SOURCE caches the original download, and thumbnail(0.1f) shows a tenth-size version of
        // the same image while the full one loads.
        Glide.with(getActivity())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .into(new GlideDrawableImageViewTarget(mPhotoViewCustom){
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ProgressInterceptor.removeListener(url);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        ProgressInterceptor.removeListener(url);
                        // The progress view is hidden only on success.
                        mCircleProgressView.setVisibility(View.GONE);
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // url is null if the page was never shown, since it is only read in
        // onFragmentFirstVisible.
        if (url != null) {
            ProgressInterceptor.removeListener(url);
        }
        unbinder.unbind();
    }

    @OnClick({R.id.photoview, R.id.btn_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photoview:
                // Tapping the image closes the whole viewer activity, not just this page.
                getActivity().finish();
                break;
            case R.id.btn_play:
                // landscape videos use the standard full screen player
                if (imgType.equals("video")&&StringUtil.isNotBlankAndEmpty(height)&&StringUtil.isNotBlankAndEmpty(width)){
                    if (Integer.parseInt(height)<Integer.parseInt(width)){
                        JCFullScreenActivity.startActivity(getActivity(), videoUrl, JCVideoPlayerStandard.class,"");
                    }else {
                        Intent mIntent = new Intent(getActivity(), VideoFullscreenActivity.class);
                        mIntent.putExtra("url", videoUrl);
                        startActivity(mIntent);
                    }
                }
                break;
        }
    }
}
