/*
 * Styles a BaseCountDownTimerView for the cart flash-sale countdown by overriding its five style
 * hooks with fixed values: pale red text, a transparent background, radius 1, no stroke string and
 * size 12.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.utils.AppUtils;

/**
 * 秒杀倒计时
 */

public class CartFlashCountDownView extends BaseCountDownTimerView {

    public CartFlashCountDownView(Context context) {
        this(context, null);
    }

    public CartFlashCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartFlashCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTextColor() {
        // Resolved through AppUtils.getColorById, so this is a color value, unlike
        // getBackgroundColor, which returns the raw resource id.
        return AppUtils.getColorById(R.color.pale_red);
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.transparent;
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
        return 12;
    }
}
