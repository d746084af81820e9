/*
 * Describes one goods line of an after-sale order as plain fields for JSON mapping, with getters
 * and setters and no other logic. With Gson's default naming, each field reads the key of the same
 * name. itemCutInfo is transient, so it is left out of parsing and Java serialization and holds
 * only what its setter stores. Unlike ReasonBean, this class is not Parcelable, so it cannot be
 * put into an Android bundle as it stands.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import com.dravozo.ygapp.yugongfang.bean.order.ItemCutInfo;

public class SaleGoodsBean {
    private String specValue;
    /**
     * Several prices live side by side as doubles, each from its own key; none is computed from
     * another here, so choosing which one to show is up to the caller.
     */
    private double goodsSellPrice;
    /**
     * This is null after parsing under Gson's default settings, so set it explicitly before any
     * code reads getItemCutInfo.
     */
    private transient ItemCutInfo itemCutInfo;
    private int afterSaleStatus;
    private double itemYgfPay;
    /**
     * orderGoodsName and goodsName come from separate keys, and neither getter falls back to the
     * other when its own value is null.
     */
    private String orderGoodsName;
    private int commentPicStatus;
    private String subhead;
    private double goodsAppPrice;
    /**
     * orderGoodsImg and goodsSkuImage are likewise independent strings, and each is null if its
     * key is absent.
     */
    private String orderGoodsImg;
    private int ygfGoodsSkuId;
    private int commentStatus;
    private String goodsSkuImage;
    /**
     * sendNum is an int but orderGoodsNum is a String, so comparing them needs parsing, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private int sendNum;
    private double itemCashPay;
    private String goodsName;
    private double orderGoodsPrice;
    private int ygfOrderId;
    private double goodsWxPrice;
    private int ygfGoodsSpuId;
    /**
     * Ids are primitive ints, so an absent id reads as 0 and cannot be told apart from a sent 0.
     */
    private int ygfOrderRefGoodsId;
    private String orderGoodsNum;
    private double itemPayMoney;


    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public double getItemPayMoney() {
        return itemPayMoney;
    }

    public void setItemPayMoney(double itemPayMoney) {
        this.itemPayMoney = itemPayMoney;
    }

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public ItemCutInfo getItemCutInfo() {
        return itemCutInfo;
    }

    public void setItemCutInfo(ItemCutInfo itemCutInfo) {
        this.itemCutInfo = itemCutInfo;
    }

    /**
     * This is the raw int from the response; the class defines no named values for it.
     */
    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public double getItemYgfPay() {
        return itemYgfPay;
    }

    public void setItemYgfPay(double itemYgfPay) {
        this.itemYgfPay = itemYgfPay;
    }

    public String getOrderGoodsName() {
        return orderGoodsName;
    }

    public void setOrderGoodsName(String orderGoodsName) {
        this.orderGoodsName = orderGoodsName;
    }

    public int getCommentPicStatus() {
        return commentPicStatus;
    }

    public void setCommentPicStatus(int commentPicStatus) {
        this.commentPicStatus = commentPicStatus;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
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

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public double getItemCashPay() {
        return itemCashPay;
    }

    public void setItemCashPay(double itemCashPay) {
        this.itemCashPay = itemCashPay;
    }

    public double getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public void setOrderGoodsPrice(double orderGoodsPrice) {
        this.orderGoodsPrice = orderGoodsPrice;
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

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(double goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
    }

    /**
     * The count is returned exactly as text, so for "3" a caller that wants arithmetic must parse
     * it first.
     */
    public String getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(String orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }
}
