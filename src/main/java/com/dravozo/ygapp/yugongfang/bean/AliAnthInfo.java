/*
 * Holds the Alipay auth string returned by the server.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 支付宝授权登录的授权串
 */
public class AliAnthInfo {
    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }
}
