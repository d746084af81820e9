/*
 * Account-security page data: return code, message, and the phone, pay password, email and email
 * status from its own nested UserMessageBean.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 账户安全页的用户信息
 */
public class ToSafeCenterBean {
    private int errorCode;
    private String message;
    /**
     * Resolves to the nested class below, which shadows the top-level UserMessageBean in this
     * package.
     */
    private UserMessageBean userMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    /**
     * payPassword 为空表示未设置支付密码；emailStatus：0 未激活，1 已激活
     */
    public static class UserMessageBean {
        private String phoneNo;
        private String payPassword;
        private String email;
        private int emailStatus;

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getEmail() {
            return email;
        }

        public int getEmailStatus() {
            return emailStatus;
        }
    }
}
