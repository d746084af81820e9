/*
 * General operation result. Besides code and message it may carry a userToken and an isReceive
 * int, which stay null and 0 when absent.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 通用的操作结果：返回码和提示信息
 */
public class MessageBean {
    private int errorCode;
    private String message;
    private String userToken;
    private int isReceive;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getIsReceive() {
        return isReceive;
    }
}
