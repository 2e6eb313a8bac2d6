/*
 * Base screen for picking media: subclasses say what to query and how to read, draw, label and
 * return items, and this class runs the grid. On creation it lays out square cells, then reads the
 * media store on a worker thread and posts the rows back to the main thread. The adapter and the
 * click handler map grid positions to mItems the same way, skipping the camera cell when there is
 * one. Ticked items live in mSelected, which the done counter and the checkboxes both read.
 */
package com.evvenia.imagepicker.ui;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenia.imagepicker.R;
import com.evvenia.imagepicker.utils.To;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The grid both pickers show: a camera cell first when asked, then the media store's items,
 * newest first. In single mode a tap picks; in multi mode taps tick items up to the limit and
 * the done button picks them.
 */
public abstract class MediaGridActivity<T extends Serializable> extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * The grid's column count, also used to divide the screen width into cell sizes.
     */
    private static final int COLUMNS = 3;

    /**
     * Filled once after the background query, and only on the main thread.
     */
    protected final ArrayList<T> mItems = new ArrayList<>();
    protected final ArrayList<T> mSelected = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so work posted through it runs where views and
     * mItems may be touched.
     */
    private final Handler mHandler = new Handler();
    private GridAdapter mAdapter;
    private TextView mBtnOk;
    private int mCellSize;

    protected abstract boolean isMultiMode();

    protected abstract int getSelectLimit();

    protected abstract boolean isShowCamera();

    protected abstract Uri getContentUri();

    /** One item from the current row of a media store cursor. */
    protected abstract T readItem(Cursor cursor);

    protected abstract void showThumb(T item, ImageView imageView, int size);

    /** The text over an item's thumbnail, or null for none. */
    protected abstract String getLabel(T item);

    protected abstract String getCameraLabel();

    protected abstract void takeNew();

    /** Hands the picked items back to the caller. */
    protected abstract void onPicked(ArrayList<T> items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_grid);
        // Square cells split the screen width evenly; for example 1080 pixels gives 360-pixel
        // cells.
        mCellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        findViewById(R.id.btn_back).setOnClickListener(this);
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        // The done button is only useful in multi mode; in single mode a tap picks at once.
        mBtnOk.setVisibility(isMultiMode() ? View.VISIBLE : View.GONE);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setNumColumns(COLUMNS);
        mAdapter = new GridAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // Sets the counter to zero picks before any item loads, for example "完成(0/9)".
        refreshOk();
        // The media store query can be slow, so it runs off the main thread; the result is added
        // on the main thread through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<T> items = query(getContentUri());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mItems.addAll(items);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * The rows under uri, newest first; none when the media store cannot be read.
     */
    protected ArrayList<T> query(Uri uri) {
        ArrayList<T> items = new ArrayList<>();
        // Rows are sorted by DATE_ADDED descending, so the newest item comes first; readItem maps
        // each row.
        Cursor cursor = getContentResolver().query(uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, and the grid then shows only the camera cell, if
        // that cell is on.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                items.add(readItem(cursor));
            }
            cursor.close();
        }
        return items;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_ok && mSelected.size() > 0) {
            onPicked(mSelected);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the camera cell on, position 0 starts a capture and every other position is one
        // past its item; for example position 4 is mItems.get(3).
        if (isShowCamera()) {
            if (position == 0) {
                takeNew();
                return;
            }
            position--;
        }
        T item = mItems.get(position);
        // In single mode the tapped item alone is picked, in a new one-item list.
        if (!isMultiMode()) {
            ArrayList<T> items = new ArrayList<>();
            items.add(item);
            onPicked(items);
            return;
        }
        // Tapping a ticked item unticks it; matching relies on the item type's equals.
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() >= getSelectLimit()) {
            To.showToastShort(this, "最多选择" + getSelectLimit() + "个");
            return;
        } else {
            mSelected.add(item);
        }
        // Updates the counter and redraws the grid so the checkboxes follow mSelected.
        refreshOk();
        mAdapter.notifyDataSetChanged();
    }

    private void refreshOk() {
        // Shows picked count over limit, for example "完成(2/9)" for two picks with the default
        // limit.
        mBtnOk.setText("完成(" + mSelected.size() + "/" + getSelectLimit() + ")");
    }

    /**
     * Draws the camera cell, when shown, then one cell per item in mItems, in the same order
     * onItemClick uses.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell is counted for the camera when it is shown.
            return mItems.size() + (isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the item; onItemClick reads mItems itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.imagepicker_grid_item, parent, false);
                // Size is set only when a cell is inflated; recycled cells keep their square
                // layout.
                convertView.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
            }
            ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
            TextView label = (TextView) convertView.findViewById(R.id.tv_label);
            ImageView check = (ImageView) convertView.findViewById(R.id.iv_check);
            // Cells are recycled, so each branch resets scale type, label and checkbox for its own
            // content.
            if (isShowCamera() && position == 0) {
                thumb.setScaleType(ImageView.ScaleType.CENTER);
                thumb.setImageResource(android.R.drawable.ic_menu_camera);
                label.setText(getCameraLabel());
                label.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
                return convertView;
            }
            // The same one-cell shift as in onItemClick maps the position to its item.
            T item = mItems.get(isShowCamera() ? position - 1 : position);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            showThumb(item, thumb, mCellSize);
            String text = getLabel(item);
            label.setText(text);
            label.setVisibility(text == null ? View.GONE : View.VISIBLE);
            check.setVisibility(isMultiMode() ? View.VISIBLE : View.GONE);
            // The checkbox reflects whether mSelected holds the item at draw time.
            check.setImageResource(mSelected.contains(item) ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            return convertView;
        }
    }
}
