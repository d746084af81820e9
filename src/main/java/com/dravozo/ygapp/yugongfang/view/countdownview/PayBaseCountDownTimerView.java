/*
 * A horizontal LinearLayout shows a remaining time as HH:MM:SS in three TextViews separated by two
 * colon TextViews, all built in the constructor from the style hooks that subclasses implement.
 * Callers set the duration with setDownTime, may set a listener, then call startDownTimer, which
 * builds a fresh CountDownTimer ticking every second. Each tick reformats the remaining
 * milliseconds into the labels, and the finish notifies the listener. isStart records whether a
 * countdown is running for getStart, and cancelDownTimer stops it.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付倒计时Base
 */

public abstract class PayBaseCountDownTimerView extends LinearLayout {
    private Context mContext;
    /**
     * Static, so one duration is shared by every instance of every subclass; it is read only when
     * startDownTimer creates the timer, so the latest setDownTime call before that start wins.
     */
    private static long mMillis;

    private OnCountDownTimerListener OnCountDownTimerListener;
    private CountDownTimer mCountDownTimer;
    private TextView mHourTextView;
    private TextView mMinTextView;
    private TextView mSecondTextView;
    private boolean isStart = false;

    public PayBaseCountDownTimerView(Context context) {
        this(context, null);
    }

    public PayBaseCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs from here and calls the abstract hooks through createLabel, so subclass overrides
     * execute before the subclass's own fields are initialized and must not rely on them.
     */
    public PayBaseCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        createView();
        addLabelView();
    }

    private void createView() {
        mHourTextView = createLabel();
        mMinTextView = createLabel();
        mSecondTextView = createLabel();
    }

    private void addLabelView() {
        // Clears any existing children so that hour, colon, minute, colon, second in this order is
        // the only content.
        removeAllViews();
        this.addView(mHourTextView);
        this.addView(createColon());
        this.addView(mMinTextView);
        this.addView(createColon());
        this.addView(mSecondTextView);
    }

    /**
     * 文本颜色
     *
     * @return
     */
    protected abstract int getTextColor();

    /**
     * 背景色
     *
     * @return
     */
    protected abstract int getBackgroundColor();

    /**
     * 圆角大小
     *
     * @return
     */
    protected abstract int getCornerRadius();

    /**
     * 边框颜色,传null代表不需要边框
     *
     * @return
     */
    protected abstract String getStrokeColor();

    /**
     * 文字大小，单位sp
     *
     * @return
     */
    protected abstract int getTextSize();


    private TextView createColon() {
        TextView colon = new TextView(mContext);
        colon.setTextColor(Color.BLACK);
        colon.setText(":");
        return colon;
    }

    private TextView createLabel() {
        TextView label = new TextView(mContext);
        label.setTextColor(getTextColor());
        label.setBackgroundResource(getBackgroundColor());
        label.setTextSize(getTextSize());

        return label;
    }

    private void createCountDownTimer() {
        mCountDownTimer = new CountDownTimer(mMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setSecond(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (OnCountDownTimerListener != null) {
                    OnCountDownTimerListener.onFinish();
                    isStart = false;
                }
            }
        };
    }

    private void setSecond(long millisUntilFinished) {
        // Example: 3,725,000 ms gives 3725 s, so seconds 05, then 62 minutes giving minutes 02 and
        // hours 01, shown as 01:02:05; hours wrap modulo 24, so whole days are dropped.
        long second = millisUntilFinished / 1000;
        String hourStr = "";
        String minStr = "";
        String secondStr = "";

        secondStr = "" + (int) (second % 60);

        second = second / 60;
        minStr = "" + (int) (second % 60);
        hourStr = "" + (int) ((second / 60) % 24);

        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        if (minStr.length() == 1) {
            minStr = "0" + minStr;
        }
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }

        mHourTextView.setText(hourStr);
        mMinTextView.setText(minStr);
        mSecondTextView.setText(secondStr);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        OnCountDownTimerListener = listener;
    }

    public void setDownTime(long millis) {
        mMillis = millis;
    }

    public void startDownTimer() {
        createCountDownTimer();
        mCountDownTimer.start();
        isStart = true;
    }


    public boolean getStart() {
        return isStart;
    }

    public void cancelDownTimer() {
        // The timer exists only after startDownTimer, so this check lets the method be called
        // before any start.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        isStart = false;
    }
}
