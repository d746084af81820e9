/*
 * Formats a millisecond timestamp for display relative to now. formatTimestamp checks the same day
 * with isSameDay and the previous day with isYesterday, then formats through formatDate with one
 * of the DateType patterns, prefixing "昨天" for yesterday.
 */
package com.dravozo.ygapp.yugongfang.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * A new SimpleDateFormat is built on every call from the pattern string that format.getType()
     * returns, using the default locale and time zone.
     */
    public static String formatDate(Date date, DateType format)  {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format.getType());
        return dateFormat.format(date);
    }

    /**
     * Compares calendar year, month and day of month in the default time zone; the time of day is
     * ignored.
     */
    public static boolean isSameDay(Date day1, Date day2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(day1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(day2);
        boolean isSameYear = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
        boolean isSameMonth  = isSameYear && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
        boolean isSameDay = isSameMonth && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
        return  isSameDay;
    }

    /**
     * Compares against the device clock at call time, e.g. a timestamp at 23:59 on the previous
     * day returns true, while one from earlier today returns false.
     */
    public static boolean isYesterday(long timestamp){
        Calendar today = Calendar.getInstance();
        Date now = new Date(System.currentTimeMillis());
        today.setTime(now);
        Calendar yesterday= Calendar.getInstance();
        Date y = new Date(timestamp);
        yesterday.setTime(y);
        // one day later than the timestamp must be today, also across a year boundary
        yesterday.add(Calendar.DAY_OF_YEAR, 1);
        boolean isSameYear = yesterday.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        boolean isYesterday = isSameYear && yesterday.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);

        return  isYesterday;
    }


    /**
     * Today shows only DateType.N_Hm, yesterday shows "昨天" followed by DateType.N_Hm, and any
     * other day, including later days, uses DateType.N_YMdHm.
     */
    public static String formatTimestamp(long timestamp){
        Date date = new Date();
        Date datePublic = new Date(timestamp);


        String displayFormat = "";
        // 今天
        if(isSameDay(date, datePublic )){
            displayFormat  = formatDate(datePublic, DateType.N_Hm);
        }
        else{
            // yesterday
            if(isYesterday(timestamp)) {
                String publicTime = formatDate(datePublic, DateType.N_Hm);
                 displayFormat =  "昨天" + publicTime;
            }
            else{
                displayFormat  = formatDate(datePublic,DateType.N_YMdHm);
            }
        }

        return  displayFormat;
    }
}
