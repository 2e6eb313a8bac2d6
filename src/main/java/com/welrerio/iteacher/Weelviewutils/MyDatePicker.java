/*
 * Builds a date picker from three WheelViews laid side by side in this horizontal layout, all
 * backed by one shared Calendar. Each wheel's change listener writes its new index into the
 * calendar. A year or month change goes through setDate, which clamps the day and rebuilds the day
 * wheel so its length matches the month. After every change the OnChangeListener receives the
 * year, the month counted from 1, the day and Calendar's day-of-week value. init positions the
 * wheels before it attaches the listeners, so moving them to today at start-up fires nothing.
 */
package com.welrerio.iteacher.Weelviewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Year, month and day wheel picker. The chosen date lives in calendar, which starts at today; the
 * years run from 100 before to 100 after this year, and the day wheel always has the days of the
 * chosen month.
 */
public class MyDatePicker extends LinearLayout {
    /**
     * With this year as Y, the year wheel spans Y-100 to Y+100, which is 201 items, and index 100
     * is this year.
     */
    private static final int YEAR_SPAN = 100;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    /**
     * Year at year-wheel index 0; a year index converts back as minYear + index.
     */
    private int minYear;

    /**
     * The one source of the chosen date; the getters and the change listener read from it, not
     * from the wheels.
     */
    private Calendar calendar = Calendar.getInstance();

    private OnChangeListener onChangeListener;

    public MyDatePicker(Context context) {
        super(context);
        init(context);
    }

    public MyDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private OnWheelChangedListener onYearsChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
            // The month is taken from the calendar, so only the year moves.
            setDate(minYear + newIndex, calendar.get(Calendar.MONTH));
        }
    };

    private OnWheelChangedListener onMonthsChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
            // newIndex is already Calendar's 0-based month, since the month wheel's first item,
            // shown as 01, is index 0.
            setDate(calendar.get(Calendar.YEAR), newIndex);
        }
    };

    private OnWheelChangedListener onDaysChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
            // Index 0 is day 1; no clamping is needed because the day wheel only ever holds the
            // days of the current month.
            calendar.set(Calendar.DAY_OF_MONTH, newIndex + 1);
            change();
        }
    };

    private void init(Context context) {
        minYear = calendar.get(Calendar.YEAR) - YEAR_SPAN;
        year = wheel(context, new NumericWheelAdapter(minYear, minYear + 2 * YEAR_SPAN), "年", false);
        month = wheel(context, new NumericWheelAdapter(1, 12, "%02d"), "月", true);
        day = wheel(context, dayAdapter(), "日", true);
        year.setCurrentItem(calendar.get(Calendar.YEAR) - minYear);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        year.addChangingListener(onYearsChangedListener);
        month.addChangingListener(onMonthsChangedListener);
        day.addChangingListener(onDaysChangedListener);
    }

    private WheelView wheel(Context context, WheelAdapter adapter, String label, boolean cyclic) {
        WheelView wheelView = new WheelView(context);
        // Width 0 with weight 1 gives the three wheels equal shares of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        wheelView.setLayoutParams(params);
        wheelView.setAdapter(adapter);
        wheelView.setLabel(label);
        wheelView.setCyclic(cyclic);
        addView(wheelView);
        return wheelView;
    }

    private NumericWheelAdapter dayAdapter() {
        // getActualMaximum reads the calendar's current month, so this must run after year and
        // month are set, and it gives 28 to 31 items.
        return new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
    }

    /**
     * A new year or month keeps the day where the month has it, otherwise the month's last day.
     */
    private void setDate(int newYear, int newMonth) {
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Day 1 comes first so the lenient Calendar cannot roll over: from the 31st, setting
        // February would otherwise land in March. Example: day 31 with a new month of February in
        // a 28-day year gives maxDay 28, so the day becomes 28.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, newYear);
        calendar.set(Calendar.MONTH, newMonth);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, maxDay));
        // A new adapter does not move currentItem, so the index is set afterwards; if that index
        // changes, onDaysChangedListener also runs and writes the same day back.
        day.setAdapter(dayAdapter());
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        change();
    }

    private void change() {
        if (onChangeListener != null) {
            // DAY_OF_WEEK is Calendar's value, from SUNDAY as 1 to SATURDAY as 7.
            onChangeListener.onChange(getYear(), getMonth(), getDay(), calendar.get(Calendar.DAY_OF_WEEK));
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public interface OnChangeListener {
        void onChange(int year, int month, int day, int day_of_week);
    }
}
