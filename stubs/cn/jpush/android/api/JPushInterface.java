/* Plain stand-in for JPush (a push service that cannot be had here): only the members this app calls; they do nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private JPushInterface() {
    }

    /**
     * Does nothing here; JPush would register the alias for this device.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
