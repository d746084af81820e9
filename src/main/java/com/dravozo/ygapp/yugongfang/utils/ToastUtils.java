/*
 * Shows a short toast from any caller without a Context of its own, using the static
 * DravozoApp.appContext.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.widget.Toast;

import com.dravozo.ygapp.yugongfang.DravozoApp;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(DravozoApp.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
