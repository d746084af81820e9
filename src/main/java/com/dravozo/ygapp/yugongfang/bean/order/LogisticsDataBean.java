/*
 * One tracking entry: a time string and its context text, both read-only.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 一条物流记录
 */
public class LogisticsDataBean {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
