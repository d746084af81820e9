/*
 * Callback with one method, which PayBaseCountDownTimerView calls when its countdown timer
 * finishes.
 */
package com.dravozo.ygapp.yugongfang.view.countdownview;

public interface OnCountDownTimerListener {

    void onFinish();
}
