/*
 * Builds a horizontal row of three labels for hours, minutes and seconds, with colon labels
 * between them, all styled once in the constructor from the subclass getters. setDownTime stores a
 * duration and shows it while no countdown is running. startDownTimer runs a CountDownTimer that
 * ticks every second and rewrites the three labels through showTime. When it finishes it resets
 * the display to zero and notifies the listener. isStart stops a new duration from overwriting the
 * display while a countdown is running.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 倒计时Base: 时、分、秒三个方块, 以冒号分隔, 每秒刷新一次.
 * 子类给出文字颜色(颜色值)、背景色(颜色资源id)、圆角(dp)、边框颜色(十六进制, null 无边框)和字号(sp).
 */
public abstract class BaseCountDownTimerView extends LinearLayout {

    /**
     * Duration in milliseconds for the next start, never negative.
     */
    private long millis;
    private OnCountDownTimerListener onCountDownTimerListener;
    private CountDownTimer countDownTimer;
    private final TextView hourTextView;
    private final TextView minTextView;
    private final TextView secondTextView;
    /**
     * True from startDownTimer until the timer finishes or is cancelled.
     */
    private boolean isStart;

    public BaseCountDownTimerView(Context context) {
        this(context, null);
    }

    public BaseCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from this constructor, so the subclass getters must return constants.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourTextView = createLabel();
        minTextView = createLabel();
        secondTextView = createLabel();
        addView(hourTextView);
        addView(createColon());
        addView(minTextView);
        addView(createColon());
        addView(secondTextView);
        // The labels show 00 from the start instead of empty text.
        showTime(0);
    }

    /**
     * 文本颜色(颜色值)
     */
    protected abstract int getTextColor();

    /**
     * 背景色(颜色资源id)
     */
    protected abstract int getBackgroundColor();

    /**
     * 圆角大小, 单位dp
     */
    protected abstract int getCornerRadius();

    /**
     * 边框颜色, 传null代表不需要边框
     */
    protected abstract String getStrokeColor();

    /**
     * 文字大小，单位sp
     */
    protected abstract int getTextSize();

    private TextView createLabel() {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setTextColor(getTextColor());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());
        label.setGravity(Gravity.CENTER);
        label.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
        GradientDrawable background = new GradientDrawable();
        // This getter returns a colour resource id, resolved here, while the text colour getter
        // returns the colour itself.
        background.setColor(ContextCompat.getColor(getContext(), getBackgroundColor()));
        background.setCornerRadius(getCornerRadius() * density);
        String strokeColor = getStrokeColor();
        if (strokeColor != null) {
            // The stroke is 1dp wide and never less than 1px, and a colour given without a leading
            // hash gets one added before parsing.
            background.setStroke(Math.max(1, (int) density),
                    Color.parseColor(strokeColor.startsWith("#") ? strokeColor : "#" + strokeColor));
        }
        label.setBackground(background);
        return label;
    }

    private TextView createColon() {
        float density = getResources().getDisplayMetrics().density;
        TextView colon = new TextView(getContext());
        colon.setText(":");
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());
        // On coloured blocks the colon takes the block colour; on clear blocks, the digit colour.
        int blockColor = ContextCompat.getColor(getContext(), getBackgroundColor());
        colon.setTextColor(Color.alpha(blockColor) == 0 ? getTextColor() : blockColor);
        colon.setPadding((int) (2 * density), 0, (int) (2 * density), 0);
        return colon;
    }

    /**
     * Example: 3,725,000 ms shows 01:02:05; hours are not wrapped at a day, 90 hours show as 90.
     */
    private void showTime(long millisUntilFinished) {
        // Integer division drops the partial second, so 1,999 ms shows 00:00:01.
        long second = millisUntilFinished / 1000;
        hourTextView.setText(twoDigits(second / 3600));
        minTextView.setText(twoDigits(second / 60 % 60));
        secondTextView.setText(twoDigits(second % 60));
    }

    private static String twoDigits(long value) {
        // Values of 100 or more print in full, so the hour label can grow wider.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        onCountDownTimerListener = listener;
    }

    /**
     * 设置倒计时时长(毫秒), startDownTimer 之前调用
     */
    public void setDownTime(long millis) {
        this.millis = Math.max(0, millis);
        // While a countdown runs, only the stored value changes; the labels keep the live count
        // until the next start.
        if (!isStart) {
            showTime(this.millis);
        }
    }

    /**
     * Starts counting down from the time last set; a countdown already running is replaced.
     */
    public void startDownTimer() {
        // Cancelling the old timer first keeps two timers from writing to the labels at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        showTime(millis);
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Clearing isStart lets setDownTime update the display again.
                isStart = false;
                showTime(0);
                if (onCountDownTimerListener != null) {
                    onCountDownTimerListener.onFinish();
                }
            }
        };
        isStart = true;
        countDownTimer.start();
    }

    /**
     * Stops the ticks without calling onFinish, so the listener is not told and the labels keep
     * the last time shown.
     */
    public void cancelDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isStart = false;
    }
}
