/*
 * Sign-in result: return code, message and the rewards earned this time as SignLogBean entries,
 * each an award type code and an amount.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * 签到结果，signLog 为本次获得的奖励
 */
public class UserSignBean {
    private int errorCode;
    private String message;
    private List<SignLogBean> signLog;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SignLogBean> getSignLog() {
        return signLog;
    }

    /**
     * awardType：1 愚公币，2 成长值，3 优惠券
     */
    public static class SignLogBean {
        /**
         * awardType decides what awardNum counts. For example, type 2 with awardNum 10 means 10
         * growth points.
         */
        private int awardType;
        private int awardNum;

        public int getAwardType() {
            return awardType;
        }

        public int getAwardNum() {
            return awardNum;
        }
    }
}
