/* Stand-in for the Android-PickerView library (not served by Maven): a bottom dialog of wheels (year to second) for choosing a date within a range, with only the members this app calls. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean cyclic;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Calendar start;
    private final Calendar end;
    private final int[] values = new int[6];
    private final int[] lows = new int[6];
    private final WheelView[] wheels = new WheelView[6];
    private final RangeAdapter[] adapters = new RangeAdapter[6];
    private final Dialog dialog;

    private TimePickerView(final Builder builder) {
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : new GregorianCalendar(1900, 0, 1, 0, 0, 0);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Context context = builder.context;
        int pad = dp(context, 12);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        final TextView cancel = button(context, "取消", builder.cancelColor, pad);
        final TextView submit = button(context, "确定", builder.submitColor, pad);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, 0, pad, 0);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            adapters[i] = new RangeAdapter(i);
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(builder.cyclic);
            wheels[i].setAdapter(adapters[i]);
            wheels[i].setOnItemSelectedListener(index -> {
                values[field] = lows[field] + index;
                refresh();
            });
            if (builder.type == null || (i < builder.type.length && builder.type[i])) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always a bottom Dialog here; Android-PickerView by default lays the picker over the
        // activity's content and uses a dialog only when set to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // v is the submit button here; Android-PickerView passes the view that was given to
            // show(View) instead.
            if (builder.listener != null) builder.listener.onTimeSelect(getTime(), v);
            dialog.dismiss();
        });
        setDate(Calendar.getInstance());
    }

    /** Turns the wheels to this date (fitted into the range). */
    public void setDate(Calendar date) {
        Calendar source = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) values[i] = source.get(FIELDS[i]);
        refresh();
    }

    public void show() {
        dialog.show();
    }

    private Date getTime() {
        return new GregorianCalendar(values[0], values[1], values[2], values[3], values[4], values[5]).getTime();
    }

    /** Fits each field, from the year down, into what the range and the fields above it allow. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = i == 2 ? 1 : 0;
            int high = i == 0 ? 9999 : i == 1 ? 11 : i == 2 ? new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            if (atStart) low = Math.max(low, start.get(FIELDS[i]));
            if (atEnd) high = Math.min(high, end.get(FIELDS[i]));
            high = Math.max(low, high);
            values[i] = Math.max(low, Math.min(values[i], high));
            atStart &= values[i] == start.get(FIELDS[i]);
            atEnd &= values[i] == end.get(FIELDS[i]);
            lows[i] = low;
            adapters[i].low = low;
            adapters[i].high = high;
            wheels[i].setCurrentItem(values[i] - low);
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The numbers low..high of one field, shown with its label (months counted from 1). */
    private static class RangeAdapter implements WheelAdapter<String> {
        private final int field;
        int low;
        int high;

        RangeAdapter(int field) {
            this.field = field;
        }

        @Override
        public int getItemsCount() {
            return high - low + 1;
        }

        @Override
        public String getItem(int index) {
            int value = low + index + (field == 1 ? 1 : 0);
            return String.format(Locale.ROOT, field == 0 ? "%d" : "%02d", value) + LABELS[field];
        }

        @Override
        public int indexOf(String o) {
            for (int i = 0; i < getItemsCount(); i++) if (getItem(i).equals(o)) return i;
            return -1;
        }
    }
}
