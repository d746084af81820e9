/*
 * Static helpers used across the app: regex checks for phone numbers and email addresses, display
 * masking of phone and email, pay-password rule checks, MD5 hex digests, random-padded Base64,
 * two-decimal rounding, and a small key-value store. The store methods all open the same private
 * SharedPreferences file named "config" through DravozoApp.appContext, so a value written by
 * saveString or putLong under a key is read back by getString or getLong under that key. Writes
 * use commit, which blocks until the value is written. Every method that reads DravozoApp needs
 * its appContext or mainHandler set before the call.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dravozo.ygapp.yugongfang.DravozoApp;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Needs the whole input to match: eleven characters, a leading '1', one character from the
     * bracket class, then nine digits; a null argument makes matcher throw NullPointerException.
     */
    public static boolean isMobileNumber(String mobiles){
        Pattern p = Pattern.compile("^(^[1][3,4,5,7,8])\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isEmail(String email){
        final Pattern email_pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher matcher = email_pattern.matcher(email);
        return matcher.matches();
    }

    public static void postToMainThread(Runnable runnable) {
        DravozoApp.mainHandler.post(runnable);
    }
    public static Resources getResources(){
        return DravozoApp.appContext.getResources();
    }

    public static int getColorById(int resId){
        return getResources().getColor(resId);
    }

    public static void saveString(String key, String val) {
        SharedPreferences preferences = DravozoApp.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its boolean success result is
        // ignored.
        preferences.edit().putString(key, val).commit();
    }

    public static String getString(String key, String defVal) {
        SharedPreferences preferences = DravozoApp.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString(key, defVal);
    }

    public static long getLong(String key, long defVal) {
        // getLong or getInt on a key that holds a value of another type, such as one written by
        // saveString, throws ClassCastException.
        SharedPreferences preferences = DravozoApp.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getLong(key, defVal);
    }

    public static void putLong(String key, long val) {
        SharedPreferences preferences = DravozoApp.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().putLong(key, val).commit();
    }

    public static void removeConfig(String key) {
        SharedPreferences preferences = DravozoApp.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }

    public static int getInt(String key, int defVal) {
        SharedPreferences preferences = DravozoApp.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getInt(key, defVal);
    }

    /**
     * md5加密
     */
    public static String md5(String sourceStr) {
        String result = "";
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte source[];
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that encoding.
            source = md.digest(sourceStr.getBytes());
            int i = 0;
            for (i = 0; i < source.length; i++) {
                int tmpInt = source[i] & 0xff; // 负数转换为正数
                String tmpStr = Integer.toHexString(tmpInt);
                // Pads single hex digits so each byte yields two characters, e.g. byte 10 gives
                // "0a" and byte -1 gives "ff"; the result is 32 lowercase hex characters, or "" if
                // MD5 is not available.
                if (tmpStr.length() == 1) {
                    buf.append("0" + tmpStr);
                } else {
                    buf.append(tmpStr);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        result = buf.toString();
        return result;
    }

    /**
     * 前后各加一个4位随机数后做Base64编码
     */
    public static String encodeWithRandomPadding(String source) {
        // Decoding the result gives the source between a four-digit prefix and a four-digit
        // suffix, e.g. "1234abc5678"; a null source becomes the text "null" inside the padding.
        String padded = randomFourDigits() + source + randomFourDigits();
        String result = "";
        try {
            if (padded != null)
                result = new String(Base64.encode(padded.getBytes("utf-8"),
                        Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成一个4位的随机数<br/>
     * 数字在1000 -- 9999之间
     */
    public static String randomFourDigits() {
        // Math.random is in [0,1), so the product runs from 0 to just under 9000, the cast gives
        // 0..8999 and adding 1000 gives 1000..9999.
        int num = (int) (Math.random() * 9000) + 1000;
        return String.valueOf(num);
    }

    //电话 隐藏
    public static String maskPhone(String phone) {
        // Strings of six or fewer characters give "" rather than a partly masked value.
        if (TextUtils.isEmpty(phone) || phone.length() <= 6)
            return "";
        StringBuilder temp = new StringBuilder();

        for (int i = 0; i < phone.length(); i++) {
            char charAt = phone.charAt(i);
            // Positions 3 to 6 are starred and the rest kept, e.g. "13812345678" becomes
            // "138****5678" and the seven-character "1234567" becomes "123****".
            if (i >= 3 && i <= 6)
                temp.append('*');
            else
                temp.append(charAt);
        }
        return temp.toString();
    }

    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email))
            return "";
        StringBuilder str = new StringBuilder();
        Log.d("replaceEmail", email);
        // lastIndexOf splits at the final '@', and domain keeps the '@' itself; input without '@'
        // is returned unchanged.
        int at_index = email.lastIndexOf("@");
        if (at_index == -1)
            return email;
        String domain = email.substring(at_index);
        if (at_index > 1){
            for (int i = 0; i < at_index; i++) {
                char charAt = email.charAt(i);
                if (i >= 1 && i < at_index - 1)
                    str.append('*');
                else
                    str.append(charAt);
            }
        }
        str.append(domain);
        return str.toString();
    }

    /**
     * Returns an error message for a rejected password and "" for an accepted one; the length test
     * counts characters only, and a null argument throws NullPointerException.
     */
    public static String validatePayPassword(String pwd){
        char[] chars = pwd.toCharArray();
        if (chars.length != 6) {
            return "密码必须为6位数字";
        }
        //1相同判断
        if (chars[0] == chars[1] && chars[0] == chars[2] && chars[0] == chars[3] && chars[0] == chars[4] && chars[0] == chars[5])
            return "支付密码不可以为相同数字";

        //2连续判断
        int first = chars[0] - chars[1];
        int second = chars[1] - chars[2];
        int third = chars[2] - chars[3];
        int forth = chars[3] - chars[4];
        int five = chars[4] - chars[5];

        // Equal neighbour differences reject any arithmetic run: "123456" has all differences -1
        // and "654321" all +1, while "123457" ends with -2 and passes; all-equal digits give 0
        // everywhere but were already caught above.
        if (first == second && second == third && third == forth && forth == five){
            return "支付密码不可以为连续数字";
        }
        return "";
    }
    /**
     * 判断值是否有效
     */
    public static  boolean isValidValue(String str){
        // Only the literal texts "null" and "undefined" are invalid; a null reference and "" both
        // return true, since TextUtils.equals(null, "null") is false.
        if (TextUtils.equals(str, "null")) {
            return false;
        } else if (TextUtils.equals(str, "undefined")) {
            return false;
        } else {
            return true;
        }
    }

    //四舍五入保留两位小数
    public static double roundToTwoDecimals(double originDouble) {
        // Adding 0.0001 lifts values whose binary form sits just under a half: 2.675 is stored as
        // about 2.67499999 and alone would round to 2.67, but 2.6751 rounds to 2.68; it also moves
        // 1.00496 to 1.00506, which gives 1.01 rather than 1.00.
        BigDecimal b = new BigDecimal(originDouble + 0.0001);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
