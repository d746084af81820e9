/*
 * Holds one order's detail with its goods list, read from JSON by Gson. The receiver block arrives
 * as embedded JSON text, so Gson stores it in receiverInfoStr and leaves receiverInfo alone.
 * Something must parse that text and call setReceiverInfo before getReceiverInfo returns anything
 * other than null.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单详情中的订单与商品
 */
public class OrderAndGoodsBean {

    private String orderCode;
    /**
     * A long here, whereas OrderItemBean keeps orderTime as a string.
     */
    private long orderTime;
    private int state;
    private int isSend;
    private int payStatus;
    private int ygfOrderId;
    private int ygfAfterSaleId;
    private double payTotalMoney;
    private double goodsTotalMoney;
    private double goodsCutMoney;
    private double goodsFreight;
    private List<OrderGoodsBean> goodsList;
    // JSON 中 "receiverInfo" 是收货人信息的 json 文本
    @SerializedName("receiverInfo")
    private String receiverInfoStr;
    // 由 receiverInfoStr 解析后设置
    private transient ReceiverInfo receiverInfo;

    public String getOrderCode() {
        return orderCode;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getState() {
        return state;
    }

    public int getIsSend() {
        return isSend;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getYgfOrderId() {
        return ygfOrderId;
    }

    public int getYgfAfterSaleId() {
        return ygfAfterSaleId;
    }

    public double getPayTotalMoney() {
        return payTotalMoney;
    }

    public double getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public double getGoodsCutMoney() {
        return goodsCutMoney;
    }

    public double getGoodsFreight() {
        return goodsFreight;
    }

    public List<OrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getReceiverInfoStr() {
        return receiverInfoStr;
    }

    public ReceiverInfo getReceiverInfo() {
        return receiverInfo;
    }

    /**
     * Fills the transient field; Gson skips transient fields, so serializing this bean again
     * writes only receiverInfoStr.
     */
    public void setReceiverInfo(ReceiverInfo receiverInfo) {
        this.receiverInfo = receiverInfo;
    }
}
