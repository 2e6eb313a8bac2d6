/*
 * Wheel adapter that serves the strings of a list by position. Out-of-range positions give null,
 * and no maximum label length is set.
 */
package com.welrerio.iteacher.Weelviewutils;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter {

    private Context context;
    private List<String> items;

    public ArrayWheelAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index).toString();
        }
        // Covers negative and too-large positions alike, so the wheel can ask past either end.
        return null;
    }

    public int getMaximumLength() {
        // -1 reports no fixed maximum label length.
        return -1;
    }

}
