/*
 * Groups one month's coin entries: a month label string and the list of YgbItemBean for that
 * month.
 */
package com.dravozo.ygapp.yugongfang.bean.ygb;

import java.util.List;

/**
 * 一个月的愚公币明细
 */
public class YgbListBean {

    private String monthDate;
    private List<YgbItemBean> list;

    public String getMonthDate() {
        return monthDate;
    }

    public List<YgbItemBean> getList() {
        return list;
    }
}
