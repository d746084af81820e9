/* Stand-in for the Android-PickerView library (not served by Maven): told the index a WheelView settles on. */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
