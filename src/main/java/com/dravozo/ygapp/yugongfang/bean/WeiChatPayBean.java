/*
 * Prepay parameters for WeChat Pay, all kept as strings, including the timestamp.
 */
package com.dravozo.ygapp.yugongfang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付的预支付参数；package 是 Java 关键字，字段名为 packageX
 */
public class WeiChatPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson maps the JSON key package to packageX because package is a reserved word and cannot be
     * a field name.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
