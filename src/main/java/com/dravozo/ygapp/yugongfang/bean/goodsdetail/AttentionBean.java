/*
 * Read-only reply to a favourite toggle: an error code, a message and the resulting attention
 * state held as an int flag.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

/**
 * 收藏/取消收藏的结果
 */
public class AttentionBean {

    private int errorCode;
    private String message;
    private int isAttention;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getIsAttention() {
        return isAttention;
    }
}
