/* Stand-in for the ScreenUtils of the Baidu panorama SDK (not served by Maven): a small working replacement with only the members this app calls. */
package com.baidu.panosdk.plugin.indoor.util;

import android.content.Context;

public class ScreenUtils {
    private ScreenUtils() {
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dip2px(float dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
