/*
 * Holds user helpers: a click debounce whose timer is a static field shared by all callers, and a
 * login check over stored session values.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.text.TextUtils;

/**
 * 用户工具类
 */

public class UserUtils {

    private static long lastClickTime;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Calls within 10 ms of the last accepted call return true and leave lastClickTime
        // unchanged; e.g. calls at 0, 5 and 12 ms give false, true, false.
        if (0 < timeD && timeD < 10) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isLoggedIn(){
        String sid = AppUtils.getString("sid", "");
        String userToken = AppUtils.getString("userToken", "");
        String oid = AppUtils.getString("oid", "");
        // Logged in means both sid and userToken are non-empty; oid alone never makes this true.
        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(userToken)) {
            return true;
        }else if (!TextUtils.isEmpty(oid)) {
            return false;
        }
        return false;
    }
}
