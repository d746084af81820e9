/*
 * Holds only the return code of a birthday change response.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 修改生日的结果
 */
public class BrithBean {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
