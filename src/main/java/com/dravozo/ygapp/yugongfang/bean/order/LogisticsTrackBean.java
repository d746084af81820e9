/*
 * Read-only tracking reply: an error code and a nested DataBeanX holding a string field nu and a
 * list of LogisticsDataBean entries.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import java.util.List;

/**
 * 物流跟踪
 */
public class LogisticsTrackBean {

    private int errorCode;
    private DataBeanX data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Inner object held by the outer data field; it has its own field also named data.
     */
    public static class DataBeanX {

        private String nu;
        private List<LogisticsDataBean> data;

        public String getNu() {
            return nu;
        }

        public List<LogisticsDataBean> getData() {
            return data;
        }
    }
}
