/*
 * Formats millisecond timestamps with a pattern in the China locale and turns time parts into
 * millisecond counts; blank parts count as 0, while any other non-numeric part throws
 * NumberFormatException.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String formatDate(long millis, String pattern) {
        // A new SimpleDateFormat on each call keeps the formatter unshared between threads; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时间戳（十进制字符串）格式化为 yyyy.MM.dd
     */
    public static String formatTimestamp(String millis) {
        return formatDate(Long.parseLong(millis), "yyyy.MM.dd");
    }

    /**
     * "HH:mm:ss" 这样的时刻换算成当天零点起的毫秒数
     */
    public static long parseDuration(String time, String separator) {
        // Each part multiplies the running total by 60 before adding, e.g. "01:02:03" gives 3723
        // s, returned as 3723000 ms; the separator is a regex for split.
        long seconds = 0;
        for (String part : time.split(separator)) {
            seconds = seconds * 60 + parseNumber(part);
        }
        return seconds * 1000;
    }

    /**
     * 天、时、分、秒（空串为 0）合计为毫秒数
     */
    public static long toMillis(String day, String hour, String min, String sec) {
        // Days, hours and minutes are carried up into seconds, e.g. day "1" and hour "2" with the
        // rest empty give 93600 s, returned as 93600000 ms.
        long seconds = ((parseNumber(day) * 24 + parseNumber(hour)) * 60 + parseNumber(min)) * 60 + parseNumber(sec);
        return seconds * 1000;
    }

    private static long parseNumber(String value) {
        return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
    }
}
