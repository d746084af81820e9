/*
 * PlatformActionListener whose three methods only write a debug log line each; they do not report
 * the result anywhere else.
 */
package com.dravozo.ygapp.yugongfang.listener;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ShareListener implements PlatformActionListener {

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.d("onComplete", "onComplete");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.d("onError", "onError");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d("onCancel", "onCancel");
    }

}
