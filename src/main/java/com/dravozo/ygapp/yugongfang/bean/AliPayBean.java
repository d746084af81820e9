/*
 * Holds the Alipay order string returned by the server.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 支付宝支付的订单串
 */
public class AliPayBean {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }
}
