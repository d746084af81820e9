/* Plain stand-in for the permission helper (t) of the Tencent MTA stat SDK, which the class i calls: only t.a(Context, String), a real permission check. */
package com.tencent.wxop.stat.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class t {
    private t() {
    }

    /** Whether this app holds the permission. */
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
