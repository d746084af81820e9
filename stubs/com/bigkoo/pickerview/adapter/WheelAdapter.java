/* Stand-in for the Android-PickerView library (not served by Maven): the items a WheelView shows. */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
