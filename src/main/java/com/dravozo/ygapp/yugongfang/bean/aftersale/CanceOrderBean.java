/*
 * Data for a cancel-order refund request: return code, message, the order and its goods in
 * OrderAndGoodsBean, and the selectable ReasonBean refund reasons.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import java.util.List;

/**
 * 申请取消订单（退款）时的订单信息与退款原因
 */
public class CanceOrderBean {

    private int errorCode;
    private String message;
    private OrderAndGoodsBean orderAndGoods;
    private List<ReasonBean> reasonList;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public OrderAndGoodsBean getOrderAndGoods() {
        return orderAndGoods;
    }

    public List<ReasonBean> getReasonList() {
        return reasonList;
    }
}
