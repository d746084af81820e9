/*
 * Buy-again result with only a return code and message.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

/**
 * 再次购买的结果
 */
public class BuyAgainBean {

    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
