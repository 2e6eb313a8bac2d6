/*
 * Pages through a list of images passed in by the caller and lets the user remove them one at a
 * time. The list from the Intent is the same list that deletions shrink and that the result
 * returns. After a deletion, every page is made again and the counter is redrawn. Back, the back
 * button and deleting the last image all leave through onBackPressed, so the caller always gets
 * the remaining list.
 */
package com.evvenia.imagepicker.ui.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.R;
import com.evvenia.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Pages through the images passed under EXTRA_IMAGE_ITEMS, from EXTRA_SELECTED_IMAGE_POSITION,
 * and deletes the ones the user asks to. Leaving answers RESULT_CODE_BACK with the images left
 * under EXTRA_IMAGE_ITEMS.
 */
public class ImagePreviewDelActivity extends Activity implements View.OnClickListener {

    /**
     * Taken from the Intent, shrunk by each deletion, and returned as it stands when the screen
     * closes.
     */
    private ArrayList<ImageItem> mImageItems;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_preview);
        // The list must be present; the pager and counter read its size at once.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        mTitle = (TextView) findViewById(R.id.tv_des);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_del).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page and sized to the pager container.
                ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this,
                        mImageItems.get(position).path, imageView, container.getWidth(), container.getHeight());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes the pager drop every page on notifyDataSetChanged and ask for
            // them again, so pages after a removed image show their new items.
            @Override
            public int getItemPosition(Object object) {
                // pages are made again after a delete
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Opens at the passed index, 0 when none is given, without a page animation.
        mViewPager.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        // Called directly as well, so the counter shows when the start page causes no page-change
        // call, as with index 0.
        showTitle();
    }

    private void showTitle() {
        // One-based counter, for example "3/5" on the third of five images.
        mTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + mImageItems.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Goes through onBackPressed so the remaining list is returned, not just a finish.
            onBackPressed();
        } else if (v.getId() == R.id.btn_del) {
            new AlertDialog.Builder(this)
                    .setMessage("要删除这张照片吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the image on the current page after the user confirms.
                            mImageItems.remove(mViewPager.getCurrentItem());
                            // Deleting the last image closes the screen and returns an empty list.
                            if (mImageItems.size() == 0) {
                                onBackPressed();
                            } else {
                                // Pages are rebuilt and the counter is recomputed from the current
                                // item and the new size.
                                mAdapter.notifyDataSetChanged();
                                showTitle();
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        // Answered with RESULT_CODE_BACK even when nothing was deleted.
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }
}
