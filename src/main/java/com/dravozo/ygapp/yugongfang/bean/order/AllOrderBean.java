/*
 * Read-only server reply for the order list: an error code, the orders of one page as
 * OrderItemBean items, and a page object.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import java.util.List;

/**
 * 订单列表：订单与分页信息
 */
public class AllOrderBean {

    private int errorCode;
    private List<OrderItemBean> orderList;
    private OrderPageBean page;

    public int getErrorCode() {
        return errorCode;
    }

    public List<OrderItemBean> getOrderList() {
        return orderList;
    }

    public OrderPageBean getPage() {
        return page;
    }
}
