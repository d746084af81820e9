/*
 * Styles a BaseCountDownTimerView for the detail page with white text on the seckillred
 * background, no stroke string and size 12.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import com.dravozo.ygapp.yugongfang.utils.AppUtils;
import com.dravozo.ygapp.yugongfang.view.R;

/**
 * 详情倒计时
 */

public class DetailCountDownView extends BaseCountDownTimerView {

    public DetailCountDownView(Context context) {
        this(context, null);
    }

    public DetailCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTextColor() {
        return AppUtils.getColorById(R.color.white);
    }

    @Override
    protected int getBackgroundColor() {
        // Taken from the app-level R class, while the text color uses the view module's R class.
        return com.dravozo.ygapp.yugongfang.R.color.seckillred;
    }

    @Override
    protected int getCornerRadius() {
        // Radius 3 is the largest corner radius among these styles; the others return 1, and the
        // pay style returns 0.
        return 3;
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
