/*
 * Holds a picture-change response: return code, message and the new picture address in picUrl.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 修改头像的结果，picUrl 为新头像地址
 */
public class ChangePicBean {
    private int errorCode;
    private String message;
    private String picUrl;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
