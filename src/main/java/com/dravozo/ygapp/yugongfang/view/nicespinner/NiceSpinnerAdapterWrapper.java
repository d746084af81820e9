/*
 * Does the same job as NiceSpinnerAdapter for an existing ListAdapter. The item at selectedIndex
 * is hidden from the dropdown, so the count is one less and later positions read one ahead, while
 * getItemInDataset bypasses the shift.
 */
package com.dravozo.ygapp.yugongfang.view.nicespinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter baseAdapter, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);

        this.baseAdapter = baseAdapter;
    }

    @Override public int getCount() {
        // Assumes the wrapped adapter holds at least one item; for n items the dropdown shows n-1.
        return baseAdapter.getCount() - 1;
    }

    @Override public Object getItem(int position) {
        if (position >= selectedIndex) {
            return baseAdapter.getItem(position + 1);
        } else {
            return baseAdapter.getItem(position);
        }
    }

    @Override public Object getItemInDataset(int position) {
        return baseAdapter.getItem(position);
    }
}
