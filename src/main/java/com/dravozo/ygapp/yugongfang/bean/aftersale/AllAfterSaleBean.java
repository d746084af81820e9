/*
 * Return code plus the orders eligible for after-sale, as SaleOrderListBean entries.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import java.util.List;

/**
 * 可申请售后的订单列表
 */
public class AllAfterSaleBean {

    private int errorCode;
    private List<SaleOrderListBean> orderList;

    public int getErrorCode() {
        return errorCode;
    }

    public List<SaleOrderListBean> getOrderList() {
        return orderList;
    }
}
