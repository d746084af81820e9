/*
 * Styles a BaseCountDownTimerView with white text on the major background color, radius 1, a
 * "333333" stroke string and size 14. The text color comes from this module's view R class, while
 * the background id comes from the app-level R class.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.R;

/**
 * 倒计时
 */

public class CountDownView extends BaseCountDownTimerView {

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTextColor() {
        return AppUtils.getColorById(R.color.white);
    }

    @Override
    protected int getBackgroundColor() {
        return com.dravozo.ygapp.yugongfang.R.color.major;
    }

    @Override
    protected int getCornerRadius() {
        return 1;
    }

    @Override
    protected String getStrokeColor() {
        // The only style in this package that returns a non-null stroke string.
        return "333333";
    }

    @Override
    protected int getTextSize() {
        return 14;
    }
}
