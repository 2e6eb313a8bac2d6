/*
 * Backs a list-style view with an in-memory list of items of any type, each shown as text. The
 * list starts empty and changes only through onlyAddAll and clearAndAddAll, and both end with
 * notifyDataSetChanged so the host view redraws. getItemId reuses the position as the id.
 */
package com.welrerio.iteacher.activityNew.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrerio.iteacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags for a FlowTagLayout, each drawn from the given layout, whose TextView tag_name shows the
 * item's text.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView, so no row view is reused.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.tag_name);
        // String.valueOf writes the text "null" for a null item instead of throwing.
        textView.setText(String.valueOf(mDataList.get(position)));
        return view;
    }

    /**
     * Appends after the current items. If datas is null, addAll throws NullPointerException before
     * any notify is sent.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only one change notice goes out, the one inside onlyAddAll, after both the clear and the add
     * have run.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }
}
