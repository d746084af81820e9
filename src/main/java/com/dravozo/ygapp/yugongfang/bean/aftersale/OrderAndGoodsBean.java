/*
 * Holds one order and its goods in the shape Gson reads from JSON. With Gson's default naming,
 * each field is filled from the key of the same name, the two receiver fields use the keys named
 * in their annotations, and the transient cut info is skipped. Getters return the stored value or
 * reference unchanged and setters overwrite it with no checks, so fields may be set in any order.
 * An absent key leaves object fields null and int or double fields at 0, which reads the same as a
 * zero that was sent.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import com.google.gson.annotations.SerializedName;
import com.dravozo.ygapp.yugongfang.bean.order.ItemCutInfo;
import com.dravozo.ygapp.yugongfang.bean.order.ReceiverInfo;

import java.util.List;

public class OrderAndGoodsBean {

    /**
     * Field names double as JSON keys, so renaming an unannotated field such as orderCode changes
     * which key Gson reads, and the old key is then ignored.
     */
    private String orderCode;
    /**
     * Times are boxed Long, so an absent key stays null, and unboxing it, as in long t =
     * getOrderTime(), then throws NullPointerException.
     */
    private Long orderTime;
    private Long payTime;
    private OrderSendGoodsDataBean orderSendGoodsData;
    /**
     * The is-prefixed values are plain ints rather than booleans; this class gives no meaning to
     * their values, and a missing key reads as 0.
     */
    private int isPack;
    private int isApplyExchange;
    private int isConfirm;
    /**
     * Because the field is transient, Java serialization and Gson with default settings both skip
     * it; it holds only what setCutInfo stores and is null on a freshly parsed order.
     */
    @Deprecated
    private transient ItemCutInfo cutInfo;
    // JSON key "receiverInfo" carries the plain-text form; the structured one arrives as "receiverInfoList"
    @Deprecated
    @SerializedName("receiverInfo")
    private String receiverInfoStr;
    /**
     * This is declared as one ReceiverInfo, so Gson expects a JSON object under
     * "receiverInfoList"; an array there makes parsing fail with a syntax exception.
     */
    @SerializedName("receiverInfoList")
    private ReceiverInfo receiverInfo;
    private String invoiceInfo;
    private int isSend;
    private int isDisabled;
    /**
     * Money is kept as double, so sums round in binary: 0.1 + 0.2 gives 0.30000000000000004, so
     * format or round before showing or comparing totals.
     */
    private double goodsFreight;
    private Long autoConfirmTime;
    private int isApplyReturn;
    private int isSplit;
    /**
     * The numeric order id sits beside the string orderCode; each comes from its own key, and
     * neither is derived from the other.
     */
    private int ygfOrderId;
    private int payStatus;
    private Long confirmTime;
    /**
     * minute, day, second and hour are strings taken as sent and stand apart from the Long
     * timestamps; nothing here computes one from the other.
     */
    private String minute;
    private String day;
    private String address;
    private String second;
    private int isReceive;
    private int orderType;
    private double goodsCutMoney;
    private double ygfMoney;
    private int orderExp;
    private Long receiveTime;
    private double payTotalMoney;
    /**
     * The name stands as the JSON key, so this field fills only when the response spells the key
     * exactly this way.
     */
    private String addressAnthorName;
    private int ygfUserInvoiceId;
    private int isPay;
    private int orderSource;
    private int isFirstShop;
    private int isCancel;
    private String description;
    private int isComment;
    /**
     * goodsNum is read from its own key and is not recomputed from goodsList, so the two can
     * differ once either is changed through a setter.
     */
    private int goodsNum;
    private int extraExp;
    private double goodsTotalMoney;
    private String hour;
    private int ygfAddressId;
    private String receiverName;
    private String receiverPhone;
    private int buyerId;
    private int state;
    /**
     * This is null when the key is absent; with Gson, a present JSON array becomes a
     * java.util.ArrayList.
     */
    private List<GoodsBean> goodsList;

    public int getIsSplit() {
        return isSplit;
    }

    public void setIsSplit(int isSplit) {
        this.isSplit = isSplit;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public double getGoodsFreight() {
        return goodsFreight;
    }

    public void setGoodsFreight(double goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    /**
     * The raw int is returned as sent; no constants or checks in this class limit its range.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAddressAnthorName() {
        return addressAnthorName;
    }

    public void setAddressAnthorName(String addressAnthorName) {
        this.addressAnthorName = addressAnthorName;
    }

    /**
     * The getter name follows the Java field, so this returns the object parsed from
     * "receiverInfoList"; the plain text is reached through getReceiverInfoStr.
     */
    public ReceiverInfo getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(ReceiverInfo receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public String getReceiverInfoStr() {
        return receiverInfoStr;
    }

    public void setReceiverInfoStr(String receiverInfoStr) {
        this.receiverInfoStr = receiverInfoStr;
    }

    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public int getOrderExp() {
        return orderExp;
    }

    public void setOrderExp(int orderExp) {
        this.orderExp = orderExp;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public Long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setAutoConfirmTime(Long autoConfirmTime) {
        this.autoConfirmTime = autoConfirmTime;
    }

    public void setReceiveTime(Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getGoodsCutMoney() {
        return goodsCutMoney;
    }

    public void setGoodsCutMoney(double goodsCutMoney) {
        this.goodsCutMoney = goodsCutMoney;
    }

    /**
     * This returns only what setCutInfo stored earlier, since Gson's default parsing leaves the
     * transient field unset.
     */
    public ItemCutInfo getCutInfo() {
        return cutInfo;
    }

    public void setCutInfo(ItemCutInfo cutInfo) {
        this.cutInfo = cutInfo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public double getPayTotalMoney() {
        return payTotalMoney;
    }

    public void setPayTotalMoney(double payTotalMoney) {
        this.payTotalMoney = payTotalMoney;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public double getYgfMoney() {
        return ygfMoney;
    }

    public void setYgfMoney(double ygfMoney) {
        this.ygfMoney = ygfMoney;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public int getYgfUserInvoiceId() {
        return ygfUserInvoiceId;
    }

    public void setYgfUserInvoiceId(int ygfUserInvoiceId) {
        this.ygfUserInvoiceId = ygfUserInvoiceId;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getIsPack() {
        return isPack;
    }

    public void setIsPack(int isPack) {
        this.isPack = isPack;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getYgfOrderId() {
        return ygfOrderId;
    }

    public void setYgfOrderId(int ygfOrderId) {
        this.ygfOrderId = ygfOrderId;
    }

    public int getIsApplyReturn() {
        return isApplyReturn;
    }

    public void setIsApplyReturn(int isApplyReturn) {
        this.isApplyReturn = isApplyReturn;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    public int getYgfAddressId() {
        return ygfAddressId;
    }

    public void setYgfAddressId(int ygfAddressId) {
        this.ygfAddressId = ygfAddressId;
    }

    public int getIsFirstShop() {
        return isFirstShop;
    }

    public void setIsFirstShop(int isFirstShop) {
        this.isFirstShop = isFirstShop;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getExtraExp() {
        return extraExp;
    }

    public void setExtraExp(int extraExp) {
        this.extraExp = extraExp;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public int getIsApplyExchange() {
        return isApplyExchange;
    }

    public void setIsApplyExchange(int isApplyExchange) {
        this.isApplyExchange = isApplyExchange;
    }

    public double getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public void setGoodsTotalMoney(double goodsTotalMoney) {
        this.goodsTotalMoney = goodsTotalMoney;
    }

    public OrderSendGoodsDataBean getOrderSendGoodsData() {
        return orderSendGoodsData;
    }

    public void setOrderSendGoodsData(OrderSendGoodsDataBean orderSendGoodsData) {
        this.orderSendGoodsData = orderSendGoodsData;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    /**
     * The bean's own list reference is returned, so adding or removing items through it changes
     * this order's goods.
     */
    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    /**
     * The caller's list is kept as is, so later changes the caller makes to that list show through
     * getGoodsList.
     */
    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * With no fields declared, Gson turns the "orderSendGoodsData" object into an empty instance
     * and keeps none of its keys; only whether the value was present or null survives.
     */
    public static class OrderSendGoodsDataBean {
    }
}
