/*
 * Reads device facts: language and locales from the default Locale, OS version, model and brand
 * from android.os.Build, and the telephony device id through TelephonyManager.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * 设备工具类
 */
public class DeviceUtils {

    /**
     * @return 系统当前的语言
     */
    public static String getLanguage() {
        // Returns the language code only, such as "zh" or "en", without the country.
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * 获取可用的语言
     */
    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * @return 设备当前系统版本
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * HUAWEI NEM-UL10    -->      NEM-UL10
     *
     * @return 设备型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * HUAWEI                 -->       HUAWEI
     *
     * @return 设备品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * @return 设备id
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // Lint's missing-permission check is suppressed, so the caller has to make sure the
        // phone-state permission is granted; a null TelephonyManager yields null.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getDeviceId();
        } else {
            return null;
        }
    }
}
