/*
 * Static helpers pack the list, the start index and the save flag into the Intent. settingInfo
 * reads the list back, and initCustomView turns each item into a PhotoFragment page whose
 * arguments are its picture address, original or video address, size and type. The pager opens at
 * the given index under a circle indicator. Saving loads the current page's picture with Glide as
 * a bitmap and inserts it into the device's image store, then shows a toast.
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.viewpagerindicator.CirclePageIndicator;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.adapter.ViewPagerAdapter;
import com.welrerio.iteacher.activityNew.question.bean.PhotoCoBean;
import com.welrerio.iteacher.activityNew.question.fragment.PhotoFragment;
import com.welrerio.iteacher.activityNew.question.utils.PhotoCUtils;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of pictures and videos (PhotoCoBean: the picture, the original or video,
 * its type and size), one PhotoFragment a page, from the given index. The save button, shown
 * unless the caller turns it off, puts the page's picture in the gallery.
 */
public class ViewPagerShowcasingsActivity extends BaseActivityNew {

    public static final String INTENT_PHOTOS = "photos";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_SAVE = "isShowSave";
    @BindView(R.id.vp_pics)
    ViewPager mViewPager;
    @BindView(R.id.pageIndicator)
    CirclePageIndicator mCirclePageIndicator;
    private ArrayList<PhotoCoBean> mPhotos;

    /**
     * Same as the details variant, with the save button shown.
     */
    public static void startImagePagerActivity(Activity activity, ArrayList<PhotoCoBean> photos, int position) {
        startImagePagerDetailsActivity(activity, photos, position, true);
    }

    public static void startImagePagerDetailsActivity(Activity activity, ArrayList<PhotoCoBean> photos, int position, boolean isShowSave) {
        Intent intent = new Intent(activity, ViewPagerShowcasingsActivity.class);
        // Sent as a Serializable ArrayList, so its items must be serializable too.
        intent.putExtra(INTENT_PHOTOS, photos);
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_SAVE, isShowSave);
        activity.startActivity(intent);
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
        // The loop in initCustomView iterates this list, so it must be set before that and must
        // not be null.
        mPhotos = (ArrayList<PhotoCoBean>) getIntent().getSerializableExtra(INTENT_PHOTOS);
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_viewpager_showcasings);
        ButterKnife.bind(this);
        // When the extra is absent the button shows, because the default is true.
        findViewById(R.id.img_save).setVisibility(getIntent().getBooleanExtra(INTENT_SAVE, true) ? View.VISIBLE : View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (PhotoCoBean photo : mPhotos) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            // For a video this is the cover picture, so the page still has an image to show; see
            // imageOf.
            bundle.putString(PhotoFragment.IMG_URL, imageOf(photo));
            bundle.putString(PhotoFragment.VIDEO_URL, photo.getOriginalValue());
            bundle.putString(PhotoFragment.WIDTH, photo.getWidth());
            bundle.putString(PhotoFragment.HEIGHT, photo.getHeight());
            bundle.putString(PhotoFragment.IMG_TYPE, photo.getType());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // One empty title per page keeps the titles list as long as the fragments list, as the
            // adapter's getPageTitle needs.
            titles.add("");
        }
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, this, fragments));
        // Page to open, or 0 when the extra is absent.
        mViewPager.setCurrentItem(getIntent().getIntExtra(INTENT_POSITION, 0));
        mCirclePageIndicator.setViewPager(mViewPager);
    }

    @Override
    protected void initCustomData() {
    }

    /**
     * A video shows its cover picture (value); a picture shows its original.
     */
    private static String imageOf(PhotoCoBean photo) {
        // Comparing from the constant's side means a null type counts as a picture instead of
        // throwing.
        return PhotoCUtils.VIDEO.equals(photo.getType()) ? photo.getValue() : photo.getOriginalValue();
    }

    @OnClick(R.id.img_save)
    public void onViewClicked() {
        // The current page index picks the photo, so the saved picture matches the page on screen;
        // for a video, that is its cover.
        Glide.with(this).load(imageOf(mPhotos.get(mViewPager.getCurrentItem()))).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // insertImage returns null when storing fails, which selects the failure toast.
                // The title is iteacher_ followed by the current time in milliseconds.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), resource, "iteacher_" + System.currentTimeMillis(), "");
                OtherUtils.showToast(uri != null ? "图片已保存到相册" : "图片保存失败");
            }
        });
    }
}
