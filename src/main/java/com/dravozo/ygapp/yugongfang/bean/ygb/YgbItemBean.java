/*
 * Plain data holder for one record with seven fields. Each field is read and written by its own
 * getter and setter, with no checks, so nulls, negative numbers and any text format pass through
 * unchanged.
 */
package com.dravozo.ygapp.yugongfang.bean.ygb;

public class YgbItemBean {

    private int opState;
    private String orderCode;
    /**
     * Kept as a double, so sums can pick up binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double dealMoney;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String dealDate;
    private int dealStatus;
    private int ygfMoneyDataId;
    private String dealDesc;

    public int getOpState() {
        return opState;
    }

    public void setOpState(int opState) {
        this.opState = opState;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public double getDealMoney() {
        return dealMoney;
    }

    public void setDealMoney(double dealMoney) {
        this.dealMoney = dealMoney;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getYgfMoneyDataId() {
        return ygfMoneyDataId;
    }

    public void setYgfMoneyDataId(int ygfMoneyDataId) {
        this.ygfMoneyDataId = ygfMoneyDataId;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }
}
