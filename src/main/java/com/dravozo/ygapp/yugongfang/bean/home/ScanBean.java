/*
 * Plain read-only holder for the fields of a scanned code. Every field, type and spu included, is
 * a String, so any check of type is a string comparison, not an int one.
 */
package com.dravozo.ygapp.yugongfang.bean.home;

/**
 * 扫码得到的内容：type 为 1 时是扫码登录参数，为 2 时 spu 是商品 id
 */
public class ScanBean {
    private String code;
    private String type;
    private String timestamp;
    private String noncestr;
    private String sign;
    private String spu;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getSign() {
        return sign;
    }

    public String getSpu() {
        return spu;
    }
}
