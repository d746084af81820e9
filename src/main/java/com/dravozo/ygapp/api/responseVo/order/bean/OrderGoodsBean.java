/*
 * Describes one goods line inside an order as a flat data bean: what was bought, how each part of
 * its price was paid, and the after-sale, comment and gift states as integer codes. No field
 * carries a key annotation except the two goods-info fields, whose JSON keys are named explicitly.
 * Every accessor is a plain read or write of one field, with no derived values or checks.
 */
package com.dravozo.ygapp.api.responseVo.order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单列表商品
 */
public class OrderGoodsBean {

    /**
     * The status codes here and the gift and card-discount codes below are ints; an absent code
     * reads as 0, so a 0 cannot be told apart from a missing value.
     */
    private int afterSaleStatus;
    private int commentPicStatus;
    private int commentStatus;
    /**
     * The JSON key "goodsInfo" lands in this String field, not in the GoodsInfo field below, which
     * reads the separate key "goodsInfoObject". Swapping either annotation would make Gson try to
     * parse a string as an object, or the reverse, and fail.
     */
    @SerializedName("goodsInfo")
    private String goodsInfoStr;
    @SerializedName("goodsInfoObject")
    private GoodsInfo goodsInfo;
    private String goodsName;
    private String goodsSkuImage;
    /**
     * Money values are doubles, so totals built from them carry binary rounding, e.g. 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double goodsWxPrice;
    private double itemCashPay;
    private double itemPayMoney;
    private double itemYgfPay;
    /**
     * The ordered quantity is a String while sendNum is an int, so arithmetic with it needs
     * parsing first: Integer.parseInt("3") gives 3, and a non-numeric value throws
     * NumberFormatException.
     */
    private String orderGoodsNum;
    private double orderGoodsPrice;
    private int sendNum;
    private String specValue;
    private String subhead;
    /**
     * Ids are ints, so an id absent from the JSON reads as 0 rather than null.
     */
    private int ygfGoodsSkuId;
    private int ygfGoodsSpuId;
    private int ygfOrderId;
    private int ygfOrderRefGoodsId;
    private int isGift;
    private double cardDiscountMoney;
    private int cardDiscOn;
    private double goodsAppPrice;
    private double goodsSellPrice;
    /**
     * orderGoodsImg and orderGoodsName sit beside goodsSkuImage and goodsName as separate fields,
     * each filled from its own JSON key.
     */
    private String orderGoodsImg;
    private String orderGoodsName;

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public double getCardDiscountMoney() {
        return cardDiscountMoney;
    }

    public void setCardDiscountMoney(double cardDiscountMoney) {
        this.cardDiscountMoney = cardDiscountMoney;
    }

    public int getCardDiscOn() {
        return cardDiscOn;
    }

    public void setCardDiscOn(int cardDiscOn) {
        this.cardDiscOn = cardDiscOn;
    }

    /**
     * Returns the raw goodsInfo text exactly as received; nothing here parses it into the
     * GoodsInfo object.
     */
    public String getGoodsInfoStr() {
        return goodsInfoStr;
    }

    public void setGoodsInfoStr(String goodsInfoStr) {
        this.goodsInfoStr = goodsInfoStr;
    }

    /**
     * Filled only from the goodsInfoObject key, so it is null when the response omits that key,
     * even if goodsInfoStr is set.
     */
    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public int getCommentPicStatus() {
        return commentPicStatus;
    }

    public void setCommentPicStatus(int commentPicStatus) {
        this.commentPicStatus = commentPicStatus;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(double goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    public String getOrderGoodsImg() {
        return orderGoodsImg;
    }

    public void setOrderGoodsImg(String orderGoodsImg) {
        this.orderGoodsImg = orderGoodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public double getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(double goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
    }

    public double getItemCashPay() {
        return itemCashPay;
    }

    public void setItemCashPay(double itemCashPay) {
        this.itemCashPay = itemCashPay;
    }

    public double getItemPayMoney() {
        return itemPayMoney;
    }

    public void setItemPayMoney(double itemPayMoney) {
        this.itemPayMoney = itemPayMoney;
    }

    public double getItemYgfPay() {
        return itemYgfPay;
    }

    public void setItemYgfPay(double itemYgfPay) {
        this.itemYgfPay = itemYgfPay;
    }

    public String getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(String orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }

    public String getOrderGoodsName() {
        return orderGoodsName;
    }

    public void setOrderGoodsName(String orderGoodsName) {
        this.orderGoodsName = orderGoodsName;
    }

    public double getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public void setOrderGoodsPrice(double orderGoodsPrice) {
        this.orderGoodsPrice = orderGoodsPrice;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public int getYgfOrderId() {
        return ygfOrderId;
    }

    public void setYgfOrderId(int ygfOrderId) {
        this.ygfOrderId = ygfOrderId;
    }

    public int getYgfOrderRefGoodsId() {
        return ygfOrderRefGoodsId;
    }

    public void setYgfOrderRefGoodsId(int ygfOrderRefGoodsId) {
        this.ygfOrderRefGoodsId = ygfOrderRefGoodsId;
    }
}
