/*
 * Builds a row of three bordered text cells in code: minus, count and plus. Clicks move the count
 * by one inside the range 1 to getMax(), and each button is greyed and disabled at its end of that
 * range. setBuyMax, setInventory and setCurrentNumber clamp the count silently through setNumber,
 * so only clicks reach the listener.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件: "-" 数量 "+", 数量保持在 1 与 min(限购数, 库存) 之间,
 * 点击加减改变数量时回调 OnNumberChangeListener
 */
public class NumberBtn extends LinearLayout implements View.OnClickListener {

    private static final int MIN = 1;

    private final TextView subButton;
    private final TextView countText;
    private final TextView addButton;
    /**
     * Kept within MIN and getMax() after every public call.
     */
    private int number = MIN;
    /**
     * Both limits start unbounded, so until one is set only the lower bound applies.
     */
    private int buyMax = Integer.MAX_VALUE;
    private int inventory = Integer.MAX_VALUE;
    private OnNumberChangeListener onNumberChangeListener;

    public interface OnNumberChangeListener {
        void onNumberChange(int number);
    }

    public NumberBtn(Context context) {
        this(context, null);
    }

    public NumberBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subButton = createCell("-", dp(28));
        countText = createCell(String.valueOf(number), dp(40));
        addButton = createCell("+", dp(28));
        addView(subButton);
        addView(countText);
        addView(addButton);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        updateViews();
    }

    private TextView createCell(String text, int width) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setTextColor(Color.parseColor("#333333"));
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // The border is at least 1px wide even where 0.5dp rounds down to 0.
        border.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#DDDDDD"));
        cell.setBackground(border);
        cell.setLayoutParams(new LayoutParams(width, dp(28)));
        return cell;
    }

    @Override
    public void onClick(View v) {
        int target = v == addButton ? number + 1 : number - 1;
        // Out-of-range targets are ignored here as well as by the disabled buttons, so no listener
        // call happens at the limits.
        if (target < MIN || target > getMax()) {
            return;
        }
        number = target;
        updateViews();
        if (onNumberChangeListener != null) {
            onNumberChangeListener.onNumberChange(number);
        }
    }

    /**
     * 限购数量
     */
    public void setBuyMax(double buyMax) {
        // The fraction is dropped, so 3.9 becomes 3; re-clamping the current count then brings a
        // count of 5 down to 3.
        this.buyMax = (int) buyMax;
        setNumber(number);
    }

    /**
     * 库存
     */
    public void setInventory(double inventory) {
        this.inventory = (int) inventory;
        setNumber(number);
    }

    /**
     * Shows the given count (kept within the bounds) without reporting it to the listener.
     */
    public void setCurrentNumber(String currentNumber) {
        // Accepts a decimal string such as "2.0"; a non-numeric string throws
        // NumberFormatException.
        setNumber((int) Double.parseDouble(currentNumber.trim()));
    }

    public int getNumber() {
        return number;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.onNumberChangeListener = listener;
    }

    private int getMax() {
        // A limit of 0 or less still gives 1, so the count stays at 1 with both buttons disabled.
        // Example: buyMax 5 and inventory 3 give 3.
        return Math.max(MIN, Math.min(buyMax, inventory));
    }

    private void setNumber(int value) {
        number = Math.max(MIN, Math.min(value, getMax()));
        updateViews();
    }

    private void updateViews() {
        countText.setText(String.valueOf(number));
        subButton.setEnabled(number > MIN);
        addButton.setEnabled(number < getMax());
        subButton.setTextColor(number > MIN ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        addButton.setTextColor(number < getMax() ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
