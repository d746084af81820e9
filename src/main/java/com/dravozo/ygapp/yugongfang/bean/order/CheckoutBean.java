/*
 * Read-only reply to placing an order: an error code, a message, the amount still to pay as a
 * double, and the new order's code.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

/**
 * 提交订单的结果
 */
public class CheckoutBean {

    private int errorCode;
    private String message;
    private double needPay;
    private String orderCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public double getNeedPay() {
        return needPay;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
