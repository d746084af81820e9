/*
 * Builds a toast centred on the screen rather than at the default position; it is returned
 * unshown, so callers still call show().
 */
package com.dravozo.ygapp.yugongfang.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中显示的Toast
 */
public class MyToast {

    private MyToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
