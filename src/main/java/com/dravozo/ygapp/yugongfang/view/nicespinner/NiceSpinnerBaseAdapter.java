package com.dravozo.ygapp.yugongfang.view.nicespinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Dropdown rows of a NiceSpinner. The selected item is left out of the dropdown, so subclasses
 * map a dropdown position past selectedIndex to the next item of their data set.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {

    private final Context context;
    private final int textColor;
    private final int backgroundSelector;
    private final SpinnerTextFormatter spinnerTextFormatter;
    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.spinnerTextFormatter = spinnerTextFormatter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (backgroundSelector != 0) {
                textView.setBackgroundResource(backgroundSelector);
            }
        }
        textView.setText(spinnerTextFormatter.format(String.valueOf(getItem(position))));
        textView.setTextColor(textColor);
        return textView;
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public abstract Object getItemInDataset(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract Object getItem(int position);

    @Override
    public abstract int getCount();
}
