/*
 * Holds one order detail response: an error code and message, a Long current time, and two nested
 * beans, SendOrderListBean and OrderAndGoodsBean, each stored and returned as is.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

public class OrderDetailBean {

    /**
     * This boxed Long stays null if never set, while errorCode is a primitive int that reads 0
     * when absent.
     */
    private Long currentTime;

    private int errorCode;
    private String message;

    private SendOrderListBean sendOrderList;
    private OrderAndGoodsBean orderAndGoods;

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public SendOrderListBean getSendOrderList() {
        return sendOrderList;
    }

    public void setSendOrderList(SendOrderListBean sendOrderList) {
        this.sendOrderList = sendOrderList;
    }

    public OrderAndGoodsBean getOrderAndGoods() {
        return orderAndGoods;
    }

    public void setOrderAndGoods(OrderAndGoodsBean orderAndGoods) {
        this.orderAndGoods = orderAndGoods;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
