package com.welrerio.iteacher.Weelviewutils;

/**
 * Implemented in MyDatePickerTime to copy the new hour or minute into its calendar.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
