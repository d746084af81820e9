/*
 * Carries the result of a user registration call: a success flag, an error code and a message,
 * alongside the returned user data and gift data, each exposed through plain accessors.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 用户注册
 */

public class RegistBean {
    private int errorCode;
    private UserMessageBean userMessage;
    private RegistGiftData registGiftData;
    /**
     * A primitive boolean, so it reads false whenever it was never set, the same as an explicit
     * failure.
     */
    private boolean success;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessageBean userMessage) {
        this.userMessage = userMessage;
    }

    public RegistGiftData getRegistGiftData() {
        return registGiftData;
    }

    public void setRegistGiftData(RegistGiftData registGiftData) {
        this.registGiftData = registGiftData;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
