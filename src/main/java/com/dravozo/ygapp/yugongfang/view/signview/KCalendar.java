/*
 * Draws one month as a 7-column grid under a fixed weekday header that starts on Sunday, and lets
 * callers page between months and mark dates. Its state is the shown year, the 1-based month and a
 * map of marked date strings. Every change (construction, paging, addMarks) ends in showMonth,
 * which rewrites all 42 day cells from that state. Paging also notifies
 * OnCalendarDateChangedListener after redrawing; adding marks does not. Marks match only exact
 * zero-padded yyyy-MM-dd strings.
 */
package com.dravozo.ygapp.yugongfang.view.signview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历: 显示一个月的日期(周日开头), 带标记的日期画上圆形背景; 可切换上一月/下一月.
 * 标记日期的格式为 yyyy-MM-dd.
 */
public class KCalendar extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;
    private static final int MARK_COLOR = Color.parseColor("#F2453D");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Six rows cover the longest layout. A 31-day month whose day 1 falls on a Saturday starts in
     * column 6 of row 0 and ends in row 5, using 6 + 31 = 37 of the 42 cells.
     */
    private final TextView[][] dayViews = new TextView[ROWS][7];
    /**
     * Marked dates and the drawable resource shown behind each; 0 means the default red circle.
     */
    private final Map<String, Integer> marks = new HashMap<>();
    /**
     * calendarMonth runs 1..12. showMonth subtracts 1 before passing it to Calendar, whose months
     * start at 0, and adds 1 when comparing with today.
     */
    private int calendarYear;
    private int calendarMonth;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The cells must exist and the year and month must be taken from today before showMonth runs,
     * so the order here is fixed.
     */
    public KCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout weekRow = createRow();
        for (String weekDay : WEEK_DAYS) {
            TextView weekView = addCell(weekRow);
            weekView.setText(weekDay);
            weekView.setTextColor(Color.parseColor("#999999"));
        }
        addView(weekRow);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout dayRow = createRow();
            for (int column = 0; column < 7; column++) {
                dayViews[row][column] = addCell(dayRow);
            }
            addView(dayRow);
        }
        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        calendarMonth = today.get(Calendar.MONTH) + 1;
        showMonth();
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        return row;
    }

    /**
     * Adds an equal-width column to the row, holding a square cell centred in it.
     */
    private TextView addCell(LinearLayout row) {
        // The FrameLayout takes weight 1 of the row, so the seven columns share the width equally.
        // It centres a fixed 32 dp square cell, which keeps the oval mark round whatever the
        // column width.
        FrameLayout column = new FrameLayout(getContext());
        row.addView(column, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        column.addView(cell, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.CENTER));
        return cell;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /**
     * 当前显示的月份, 1~12
     */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }

    /**
     * Stepping back from month 1 wraps to month 12 of the previous year; nextMonth mirrors this
     * from month 12 to month 1.
     */
    public void lastMonth() {
        if (calendarMonth == 1) {
            calendarYear--;
            calendarMonth = 12;
        } else {
            calendarMonth--;
        }
        onMonthChanged();
    }

    public void nextMonth() {
        if (calendarMonth == 12) {
            calendarYear++;
            calendarMonth = 1;
        } else {
            calendarMonth++;
        }
        onMonthChanged();
    }

    /**
     * Marks the given dates (yyyy-MM-dd); id is a drawable resource shown behind them, 0 for the
     * default mark. Earlier marks stay.
     */
    public void addMarks(List<String> dates, int id) {
        // A date that is already marked takes the new id. Marks are never removed.
        for (String date : dates) {
            marks.put(date, id);
        }
        showMonth();
    }

    /**
     * The redraw comes before the callback, so a listener sees the new month already displayed.
     */
    private void onMonthChanged() {
        showMonth();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    private void showMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field before set(), so no time-of-day or other leftover fields from
        // the current moment remain in the instance.
        calendar.clear();
        calendar.set(calendarYear, calendarMonth - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this is the column of day 1: 0 for
        // Sunday, 6 for Saturday.
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == calendarYear && today.get(Calendar.MONTH) + 1 == calendarMonth;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < 7; column++) {
                TextView cell = dayViews[row][column];
                // Maps a grid position to a day number. With day 1 on a Wednesday (firstColumn 3),
                // row 0 column 3 gives 0 + 3 - 3 + 1 = 1, row 0 column 0 gives -2, and row 1
                // column 0 gives 7 + 0 - 3 + 1 = 5.
                int day = row * 7 + column - firstColumn + 1;
                // Cells before day 1 or after the last day are blanked, and their background is
                // cleared so marks from a previously shown month do not linger.
                if (day < 1 || day > daysInMonth) {
                    cell.setText("");
                    cell.setBackground(null);
                    continue;
                }
                cell.setText(String.valueOf(day));
                // Locale.US keeps the digits ASCII so the key matches the strings given to
                // addMarks; month 3, day 7 becomes ...-03-07.
                String date = String.format(Locale.US, "%04d-%02d-%02d", calendarYear, calendarMonth, day);
                Integer markId = marks.get(date);
                // Unmarked days lose any old background and get the normal text colour. The
                // exception is today's date in today's month, which gets the mark colour.
                if (markId == null) {
                    cell.setBackground(null);
                    boolean isToday = thisMonth && today.get(Calendar.DAY_OF_MONTH) == day;
                    cell.setTextColor(isToday ? MARK_COLOR : TEXT_COLOR);
                } else if (markId != 0) {
                    cell.setBackgroundResource(markId);
                    cell.setTextColor(Color.WHITE);
                } else {
                    // Zero draws the default filled oval, which appears as a circle because the
                    // cell is square.
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(MARK_COLOR);
                    cell.setBackground(circle);
                    cell.setTextColor(Color.WHITE);
                }
            }
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
