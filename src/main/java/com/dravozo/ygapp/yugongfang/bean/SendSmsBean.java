/*
 * Result of sending a verification code: return code, message and the code itself as an int.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 发送验证码等操作的结果，code 为下发的验证码
 */
public class SendSmsBean {
    private int errorCode;
    private String message;
    private int code;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
