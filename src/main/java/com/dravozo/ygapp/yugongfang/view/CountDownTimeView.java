/*
 * Drives a TextView from a CountDownTimer, so calling start() on it begins the countdown: while
 * ticking, the view is disabled and shows the whole seconds left, and on finish it is re-enabled
 * with a retry label.
 */
package com.dravozo.ygapp.yugongfang.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: 计时中按钮不可点并显示剩余秒数, 结束后恢复
 */
public class CountDownTimeView extends CountDownTimer {

    private final TextView textView;

    public CountDownTimeView(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setClickable(false);
        // Rounded up, so a fresh 60 s timer shows "60s" rather than "59s".
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Callers also call this on a failed send, so the running timer is stopped first.
        cancel();
        // Both enabled and clickable are reset because onTick cleared both.
        textView.setEnabled(true);
        textView.setClickable(true);
        textView.setText("重新获取");
    }
}
