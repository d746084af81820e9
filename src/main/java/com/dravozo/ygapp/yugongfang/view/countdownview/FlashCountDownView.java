/*
 * Styles a BaseCountDownTimerView for the flash-sale countdown with black text on a transparent
 * background, radius 1, no stroke string and size 15, the largest text in this package.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.R;

/**
 * 秒杀倒计时
 */

public class FlashCountDownView extends BaseCountDownTimerView {

    public FlashCountDownView(Context context) {
        this(context, null);
    }

    public FlashCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTextColor() {
        // Resolved to a color value via AppUtils.getColorById; getBackgroundColor instead returns
        // the bare resource id from the app-level R class.
        return AppUtils.getColorById(R.color.black);
    }

    @Override
    protected int getBackgroundColor() {
        return com.dravozo.ygapp.yugongfang.R.color.transparent;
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
        return 15;
    }
}
