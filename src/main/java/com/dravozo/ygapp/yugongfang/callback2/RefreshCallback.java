/*
 * Single-method callback that signals a refresh has finished.
 */
package com.dravozo.ygapp.yugongfang.callback2;

public interface RefreshCallback {

    void onFinish();

}
