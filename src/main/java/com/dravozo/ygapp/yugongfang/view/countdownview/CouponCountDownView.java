/*
 * Styles a BaseCountDownTimerView for coupons with dark yellow text on white, radius 1, no stroke
 * string and size 10, the smallest text size in this package.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

/**
 * 优惠券倒计时
 */

public class CouponCountDownView extends BaseCountDownTimerView {

    public CouponCountDownView(Context context) {
        this(context, null);
    }

    public CouponCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTextColor() {
        return AppUtils.getColorById(R.color.dark_yellow);
    }

    @Override
    protected int getBackgroundColor() {
        // A color resource id from the view module's R class, returned unresolved, whereas
        // getTextColor resolves its color through AppUtils.getColorById.
        return com.dravozo.ygapp.yugongfang.view.R.color.white;
    }

    @Override
    protected int getCornerRadius() {
        return 1;
    }

    @Override
    protected String getStrokeColor() {
        return null;
    }

    @Override
    protected int getTextSize() {
        return 10;
    }
}
