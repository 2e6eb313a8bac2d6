/*
 * Hour-and-minute picker made of two cyclic wheels between two empty spacer wheels. The wheel
 * change listeners write the chosen index into a shared Calendar and then pass the calendar's hour
 * and minute to the optional listener. The getters read that Calendar, not the wheels. On every
 * measure pass the wheels are reset to the calendar's values, so at first they show the time the
 * view was created.
 */
package com.welrerio.iteacher.Weelviewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import java.util.Calendar;

public class MyDatePickerTime extends LinearLayout {


    private WheelView hour;
    private WheelView minute;


    /**
     * Holds the selected time. Only HOUR_OF_DAY and MINUTE ever change, so the date stays the one
     * set at construction.
     */
    private Calendar calendar = Calendar.getInstance();

    private OnChangeListener onChangeListener;


    public MyDatePickerTime(Context context) {
        super(context);
        init(context);
    }

    public MyDatePickerTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The index equals the hour because the adapter starts at 0, e.g. index 9 shows "09" and
     * stores 9.
     */
    private OnWheelChangedListener onYearsChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
            calendar.set(Calendar.HOUR_OF_DAY, newIndex);
            Log.e("小时", newIndex+"");
            if (onChangeListener != null) {
                onChangeListener.onChange(getHour(), getMin());
            }

        }
    };

    private OnWheelChangedListener onMonthsChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldIndex, int newIndex) {

            Log.e("分钟", newIndex+"");
            calendar.set(Calendar.MINUTE, newIndex);
            if (onChangeListener != null) {
                onChangeListener.onChange(getHour(), getMin());
            }
        }
    };


    /**
     * Children are added as spacer, hour, minute, spacer. With weights 1, 2, 3 and 1, the minute
     * wheel gets the widest share of any extra width.
     */
    private void init(Context context) {
        WheelView yearView = new WheelView(context);
        LinearLayout.LayoutParams yearParamsw = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        yearParamsw.weight = 1;


        yearView.setLayoutParams(yearParamsw);
        WheelView yearView2 = new WheelView(context);
        LinearLayout.LayoutParams yearParamsw2 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        yearParamsw2.weight = 1;


        yearView2.setLayoutParams(yearParamsw);
        hour = new WheelView(context);
        LinearLayout.LayoutParams yearParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        yearParams.weight = 2;


        hour.setLayoutParams(yearParams);

        minute = new WheelView(context);
        LinearLayout.LayoutParams monthParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        monthParams.weight = 3;
        minute.setLayoutParams(monthParams);

        // The range 0..23 matches HOUR_OF_DAY, and cyclic scrolling lets 23 wrap to 00.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(0, 23, "%02d");
        hour.setAdapter(yearAdapter);
        hour.setLabel("时");
        hour.setCurrentItem(0);
        hour.setCyclic(true);

        NumericWheelAdapter dayOfMonthAdapter = new NumericWheelAdapter(0, 59, "%02d");
        minute.setAdapter(dayOfMonthAdapter);
        minute.setLabel("分");
        minute.setCyclic(true);

        hour.addChangingListener(onYearsChangedListener);
        minute.addChangingListener(onMonthsChangedListener);


        addView(yearView);
        addView(hour);
        addView(minute);
        addView(yearView2);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }




    /**
     * Only moves the wheel. The calendar changes only through the wheel listeners.
     */
    public void setHour(int hs) {
        hour.setCurrentItem(hs);
    }


    /**
     * 返回小时
     */
    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 设置分钟
     */
    public void setMin(int m) {
        minute.setCurrentItem(m);
    }



    public int getMin() {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 返回日期
     *
     * @return 1:星期日，2：星期一...
     */
    public int getDayOfWeek() {
        // The date is never changed here, so this is the weekday of the creation date.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将getDayOfWeek中返回的数字转换为中文表示
     * 例如输入1，则返回“日”
     */
    public static String getDayOfWeekCN(int day_of_week) {
        // Values outside 1..7 return null.
        String result = null;
        switch (day_of_week) {
            case 1:
                result = "日";
                break;
            case 2:
                result = "一";
                break;
            case 3:
                result = "二";
                break;
            case 4:
                result = "三";
                break;
            case 5:
                result = "四";
                break;
            case 6:
                result = "五";
                break;
            case 7:
                result = "六";
                break;
        }
        return result;
    }

    /**
     * Resyncs both wheels to the stored hour and minute on every layout measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setHour(getHour());
        setMin(getMin());

    }


    /**
     * Both callers pass the hour first and the minute second.
     */
    public interface OnChangeListener {
        void onChange(int dayOfMonth, int words);
    }
}
