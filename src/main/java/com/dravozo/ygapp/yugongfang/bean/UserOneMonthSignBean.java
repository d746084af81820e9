/*
 * One month of sign-in records: a return code plus a list in which each entry gives year, month
 * and day as strings and the sign time in milliseconds.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * 某月的签到记录
 */
public class UserOneMonthSignBean {
    private int errorCode;
    private List<YgfSignRecordExEntityListBean> ygfSignRecordExEntityList;

    public int getErrorCode() {
        return errorCode;
    }

    public List<YgfSignRecordExEntityListBean> getYgfSignRecordExEntityList() {
        return ygfSignRecordExEntityList;
    }

    /**
     * signTime 为签到时刻的毫秒数
     */
    public static class YgfSignRecordExEntityListBean {
        private String signYear;
        private String signMonth;
        private String signday;
        /**
         * Held as a long because millisecond timestamps exceed the int range.
         */
        private long signTime;

        public String getSignYear() {
            return signYear;
        }

        public String getSignMonth() {
            return signMonth;
        }

        public String getSignday() {
            return signday;
        }

        public long getSignTime() {
            return signTime;
        }
    }
}
