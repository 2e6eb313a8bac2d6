/*
 * Video flavour of the media grid: reads VideoPicker for mode, fixed limit and camera cell, lists
 * the media store's videos, and labels each cell with its length. List picks and camera recordings
 * return under the same extra key but with different result codes, so the caller can tell which it
 * received. A recording is found from the content URI the camera app returns, and is read back
 * through the shared query.
 */
package com.evvenia.imagepicker.ui.video;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.R;
import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.MediaGridActivity;
import com.evvenia.imagepicker.utils.To;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Picks videos as VideoPicker is set. A video from the list comes back with RESULT_CODE_ITEMS,
 * one recorded with the camera with RESULT_CODE_TAKE, under EXTRA_RESULT_ITEMS. The recording
 * stops at 10 seconds, or at 30 when the caller passes "videoSize" 2.
 */
public class VideoGridActivity extends MediaGridActivity<VideoItem> {

    private VideoPicker videoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because the base onCreate calls isMultiMode and the other
        // overrides that read this field.
        videoPicker = VideoPicker.getInstance();
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_des)).setText("选择视频");
    }

    @Override
    protected boolean isMultiMode() {
        return videoPicker.isMultiMode();
    }

    @Override
    protected int getSelectLimit() {
        return videoPicker.getSelectLimit();
    }

    @Override
    protected boolean isShowCamera() {
        return videoPicker.isShowCamera();
    }

    @Override
    protected Uri getContentUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected VideoItem readItem(Cursor cursor) {
        VideoItem item = new VideoItem();
        item.name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
        item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
        item.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
        item.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        // The media store gives DURATION in milliseconds, and getLabel converts it.
        item.timeLong = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        item.addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
        return item;
    }

    @Override
    protected void showThumb(VideoItem item, ImageView imageView, int size) {
        // Glide takes a frame of a local video
        Glide.with(this).load(Uri.fromFile(new File(item.path))).override(size, size).centerCrop().into(imageView);
    }

    @Override
    protected String getLabel(VideoItem item) {
        // Minutes and seconds from milliseconds; for example 75500 gives 75 seconds and "01:15".
        // Minutes are not wrapped into hours, so 3700 seconds shows "61:40".
        long second = item.timeLong / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    @Override
    protected String getCameraLabel() {
        return "拍摄视频";
    }

    @Override
    protected void takeNew() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            To.showToastShort(this, "没有可用的相机");
            return;
        }
        // The limit is in seconds: "videoSize" 2 gives 30, and any other value, or none (read as
        // 0), gives 10.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra("videoSize", 0) == 2 ? 30 : 10);
        startActivityForResult(intent, VideoPicker.REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful recording whose result carries a content URI is handled.
        if (requestCode == VideoPicker.REQUEST_CODE_TAKE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Reads the recorded video's own media store row as a VideoItem.
            ArrayList<VideoItem> taken = query(data.getData());
            // If the row cannot be read, the grid stays open.
            if (taken.size() > 0) {
                // RESULT_CODE_TAKE marks a fresh recording, unlike RESULT_CODE_ITEMS from the
                // list.
                setResult(VideoPicker.RESULT_CODE_TAKE, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, taken));
                finish();
            }
        }
    }

    @Override
    protected void onPicked(ArrayList<VideoItem> items) {
        // Both single and multi picks return through here with RESULT_CODE_ITEMS.
        setResult(VideoPicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
