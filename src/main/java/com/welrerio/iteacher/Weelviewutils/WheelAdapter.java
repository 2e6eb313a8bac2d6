/*
 * Supplies a wheel with its item count, item labels and maximum label length.
 */
package com.welrerio.iteacher.Weelviewutils;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
