/*
 * Groups one order's after-sale goods under its code, id, time and status, as plain fields filled
 * by name from JSON.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import java.util.List;

public class SaleOrderListBean {

    private String orderCode;
    private int afterSaleStatus;
    /**
     * The time is boxed, so a missing value stays null instead of 0.
     */
    private Long orderTime;
    /**
     * orderCount and oderCount are two distinct fields read from two distinct keys; getOrderCount
     * never reads oderCount, so callers must pick the one the response fills.
     */
    private int orderCount;
    private int ygfOrderId;
    private int oderCount;
    /**
     * This is null when the key is missing, and getList returns this same reference.
     */
    private List<SaleOrderGoodsBean> list;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getYgfOrderId() {
        return ygfOrderId;
    }

    public void setYgfOrderId(int ygfOrderId) {
        this.ygfOrderId = ygfOrderId;
    }

    public int getOderCount() {
        return oderCount;
    }

    public void setOderCount(int oderCount) {
        this.oderCount = oderCount;
    }

    public List<SaleOrderGoodsBean> getList() {
        return list;
    }

    public void setList(List<SaleOrderGoodsBean> list) {
        this.list = list;
    }
}
