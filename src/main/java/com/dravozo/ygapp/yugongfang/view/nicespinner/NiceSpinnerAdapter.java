/*
 * Feeds a list to the spinner's dropdown with the selected item hidden: positions at or past
 * selectedIndex read one entry ahead, while getItemInDataset reads the list unshifted.
 */
package com.dravozo.ygapp.yugongfang.view.nicespinner;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        this.items = items;
    }

    @Override public int getCount() {
        return items.size() - 1;
    }

    @Override public T getItem(int position) {
        // E.g. items A, B, C, D with selectedIndex 1: the count is 3 and positions 0, 1, 2 return
        // A, C, D.
        if (position >= selectedIndex) {
            return items.get(position + 1);
        } else {
            return items.get(position);
        }
    }

    @Override public T getItemInDataset(int position) {
        return items.get(position);
    }
}
