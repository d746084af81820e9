/*
 * Reads only errorCode and message, which stay 0 and null when absent.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 任一接口返回的返回码和提示信息
 */
public class ErrorCodeBean {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
