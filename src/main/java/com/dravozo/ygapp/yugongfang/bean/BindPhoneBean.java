/*
 * Holds the bind-phone response: return code, message, sid, the top-level UserMessageBean and an
 * optional gift. No field has a setter, and an absent registGiftData stays null.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 绑定手机的结果，registGiftData 为空时没有红包
 */
public class BindPhoneBean {
    private int errorCode;
    private String message;
    private String sid;
    private UserMessageBean userMessage;
    private RegistGiftData registGiftData;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getSid() {
        return sid;
    }

    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    public RegistGiftData getRegistGiftData() {
        return registGiftData;
    }
}
