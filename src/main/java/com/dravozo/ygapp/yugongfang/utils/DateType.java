/*
 * Lists SimpleDateFormat patterns by name; getType returns the pattern, e.g. N_Hm gives "HH:mm",
 * printing a time as 09:05.
 */
package com.dravozo.ygapp.yugongfang.utils;

/**
 * 日期格式：N_ 为数字分隔，C_ 为中文年月日
 */
public enum DateType {
    N_YMD("yyyy-MM-dd"),
    N_YMdHm("yyyy-MM-dd HH:mm"),
    N_Hm("HH:mm"),
    C_YMd("yyyy年MM月dd日");

    private final String type;

    DateType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
