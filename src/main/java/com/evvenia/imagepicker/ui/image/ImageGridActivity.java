/*
 * Image flavour of the media grid: reads ImagePicker for its mode, limit and camera cell, lists
 * the media store's images, and draws thumbnails through the configured ImageLoader. A camera shot
 * first gets an empty media store row, which the camera fills; the row is then read back as the
 * pick, or deleted if the shot is cancelled. Every pick goes through onPicked, which crops the one
 * image when cropping is on, then returns the list and closes.
 */
package com.evvenia.imagepicker.ui.image;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.R;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.MediaGridActivity;
import com.evvenia.imagepicker.utils.To;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Picks images as ImagePicker is set, and answers RESULT_CODE_ITEMS with the picks under
 * EXTRA_RESULT_ITEMS. A photo taken with the camera is the only pick. A single pick is cropped
 * when crop is set.
 */
public class ImageGridActivity extends MediaGridActivity<ImageItem> {

    /**
     * Must be set before super.onCreate, which already calls isMultiMode and getSelectLimit.
     */
    private ImagePicker imagePicker;
    /** The media store row the camera writes its photo into. */
    private Uri mTakeUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, because the base onCreate calls isMultiMode and
        // getSelectLimit, which read this field.
        imagePicker = ImagePicker.getInstance();
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera is open, and mTakeUri is restored so
        // onActivityResult can still find the photo row.
        if (savedInstanceState != null) {
            mTakeUri = savedInstanceState.getParcelable("takeUri");
        }
        ((TextView) findViewById(R.id.tv_des)).setText("选择图片");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so a recreated activity can find the photo row when the camera returns.
        outState.putParcelable("takeUri", mTakeUri);
    }

    @Override
    protected boolean isMultiMode() {
        return imagePicker.isMultiMode();
    }

    @Override
    protected int getSelectLimit() {
        return imagePicker.getSelectLimit();
    }

    @Override
    protected boolean isShowCamera() {
        return imagePicker.isShowCamera();
    }

    @Override
    protected Uri getContentUri() {
        // Images on external storage, as listed by the media store.
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected ImageItem readItem(Cursor cursor) {
        ImageItem item = new ImageItem();
        // Columns are looked up by name on every row, so they need not be in any fixed order.
        item.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
        item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
        item.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
        item.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        // DATE_ADDED counts seconds, and crop stores addTime in seconds too.
        item.addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
        return item;
    }

    /**
     * Thumbnails are requested at cell size, square.
     */
    @Override
    protected void showThumb(ImageItem item, ImageView imageView, int size) {
        imagePicker.getImageLoader().displayImage(this, item.path, imageView, size, size);
    }

    @Override
    protected String getLabel(ImageItem item) {
        // Image cells show no text over the thumbnail.
        return null;
    }

    @Override
    protected String getCameraLabel() {
        return "拍摄照片";
    }

    @Override
    protected void takeNew() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take a photo, only a toast is shown and no row is made.
        if (intent.resolveActivity(getPackageManager()) == null) {
            To.showToastShort(this, "没有可用的相机");
            return;
        }
        ContentValues values = new ContentValues();
        // A new media store row named after the current time in milliseconds is made first, and
        // the camera writes its JPEG into that row through EXTRA_OUTPUT.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mTakeUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakeUri);
        startActivityForResult(intent, ImagePicker.REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a result with no photo row known, is ignored.
        if (requestCode != ImagePicker.REQUEST_CODE_TAKE || mTakeUri == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Querying the row's own URI yields at most that one row, read as an ImageItem.
            ArrayList<ImageItem> taken = query(mTakeUri);
            if (taken.size() > 0) {
                // A photo taken with the camera is picked on its own and goes through the same
                // crop and result path.
                onPicked(taken);
            }
        } else {
            // the row made for the photo stays empty
            getContentResolver().delete(mTakeUri, null, null);
        }
    }

    @Override
    protected void onPicked(ArrayList<ImageItem> items) {
        // Only the first item is replaced; isCrop is false in multi mode, so here the list holds a
        // single item.
        if (imagePicker.isCrop()) {
            items.set(0, crop(items.get(0)));
        }
        Intent intent = new Intent();
        // Sent as a Serializable ArrayList, so the caller reads it back with getSerializableExtra.
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }

    /**
     * Cuts the largest centred area in the crop frame's proportions (focusWidth : focusHeight),
     * scales it to outPutX × outPutY and writes it as a JPEG file in the cache folder. An image
     * that does not decode is returned as it is.
     */
    private ImageItem crop(ImageItem item) {
        // First pass reads only the size, without decoding pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        // decode no larger than needed, but never below the output size
        options.inSampleSize = 1;
        // Sample size doubles while the halved image still covers the output in both directions.
        // Example: 4000x3000 with an 800x800 output passes at 1 (2000 and 1500), then stops at 2
        // (1000 and 750, under 800), so decoding is at half scale, 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= imagePicker.getOutPutX()
                && options.outHeight / (options.inSampleSize * 2) >= imagePicker.getOutPutY()) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(item.path, options);
        // A file that does not decode as an image is returned uncropped.
        if (source == null) {
            return item;
        }
        // With a ratio of 1, a 2000x1500 bitmap keeps height 1500 and width drops to 1500.
        float ratio = (float) imagePicker.getFocusWidth() / imagePicker.getFocusHeight();
        int width = source.getWidth();
        int height = source.getHeight();
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        // The area is centred: in the example it starts at x (2000 - 1500) / 2 = 250 and y 0.
        Bitmap area = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // Scaled to exactly outPutX by outPutY, for example 1500x1500 down to 800x800.
        Bitmap output = Bitmap.createScaledBitmap(area, imagePicker.getOutPutX(), imagePicker.getOutPutY(), true);
        // Named after the current millisecond, in the app's cache folder.
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90.
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            // When the file cannot be written, the uncropped item is returned.
            e.printStackTrace();
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.name = file.getName();
        cropped.path = file.getAbsolutePath();
        cropped.size = file.length();
        cropped.width = output.getWidth();
        cropped.height = output.getHeight();
        cropped.mimeType = "image/jpeg";
        // In seconds, like the media store's DATE_ADDED read in readItem.
        cropped.addTime = System.currentTimeMillis() / 1000;
        return cropped;
    }
}
