/*
 * Holds a reply listing every sign-in reward, each with its day, time, type and amount.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * 全部签到奖励记录
 */
public class AllSignLogBean {
    /**
     * Read directly from the reply; nothing in this class checks it.
     */
    private int errorCode;
    private List<SignLogBean> signLog;

    public int getErrorCode() {
        return errorCode;
    }

    public List<SignLogBean> getSignLog() {
        return signLog;
    }

    /**
     * awardType：1 愚公币，2 成长值，3 优惠券
     */
    public static class SignLogBean {
        private String awardDay;
        private String awardTime;
        private int awardType;
        /**
         * A double, so fractional reward amounts are kept.
         */
        private double awardNum;

        public String getAwardDay() {
            return awardDay;
        }

        public String getAwardTime() {
            return awardTime;
        }

        public int getAwardType() {
            return awardType;
        }

        public double getAwardNum() {
            return awardNum;
        }
    }
}
