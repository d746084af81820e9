/*
 * Supplies the pay countdown style to PayBaseCountDownTimerView: b4 text color, a transparent
 * label background, and size 14, which TextView.setTextSize treats as sp.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

/**
 * 支付倒计时
 */

public class PayCountDownView extends PayBaseCountDownTimerView {


    public PayCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PayCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCountDownView(Context context) {
        this(context, null);
    }

    @Override
    protected int getTextColor() {
        return AppUtils.getColorById(R.color.b4);
    }

    @Override
    protected int getBackgroundColor() {
        // The base passes this id straight to setBackgroundResource on each digit label, so it
        // must be a drawable or color resource id, not a resolved color.
        return R.color.transparent;
    }

    @Override
    protected int getCornerRadius() {
        return 0;
    }

    @Override
    protected String getStrokeColor() {
        return null;
    }

    @Override
    protected int getTextSize() {
        return 14;
    }
}
