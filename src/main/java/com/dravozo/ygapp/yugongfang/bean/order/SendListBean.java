/*
 * Carries one shipment record, with sender, carrier and freight details plus the list of goods it
 * contains, and lets Android pass it between components through Parcelable. The protected Parcel
 * constructor and writeToParcel form a pair: they read and write the same fourteen strings and
 * then the goods list, in exactly the same order. CREATOR is how the platform reaches that
 * constructor. The public no-arg constructor leaves every field null for callers that fill it
 * through setters.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 物流发货列表
 */
public class SendListBean implements Parcelable {

    private String sendCode;
    private String sendTime;
    private String ztState;//快递单是否已至改物流单 0 未至改物流单 1 已至改物流单
    private String code;//0-失败 非0成功
    private String url;//电子面单
    private String ygfOrderId;
    private String ygfExpressId;//快递单编号
    private String senderName;//发货人姓名
    private String ygfSendOrderId;//物流单Id
    private String name;
    /**
     * Freight is stored as text, not a number, so it must be parsed before any sum or comparison.
     */
    private String freight; //运费
    private String shipperCode;//快递公司编码
    private String isSend;//是否是同一批次
    private String senderPhone;//发货人电话
    /**
     * May be null. A null list survives parceling as null because writeTypedList records a
     * negative length, and createTypedArrayList turns that back into null.
     */
    private List<LogisticsGoodsBean> skuList;//物流单内的商品

    /**
     * Reads must mirror writeToParcel field for field. A Parcel carries no names, so swapping two
     * readString calls here without the matching swap there silently puts each value into the
     * other field.
     */
    protected SendListBean(Parcel in) {
        sendCode = in.readString();
        sendTime = in.readString();
        ztState = in.readString();
        code = in.readString();
        url = in.readString();
        ygfOrderId = in.readString();
        ygfExpressId = in.readString();
        senderName = in.readString();
        ygfSendOrderId = in.readString();
        name = in.readString();
        freight = in.readString();
        shipperCode = in.readString();
        isSend = in.readString();
        senderPhone = in.readString();
        // Each element is rebuilt through LogisticsGoodsBean.CREATOR, so that class must also
        // write and read its own fields in matching order.
        skuList = in.createTypedArrayList(LogisticsGoodsBean.CREATOR);
    }

    public SendListBean () {}

    /**
     * Required by the Parcelable contract; the platform looks up this public static field by the
     * name CREATOR when unparceling.
     */
    public static final Creator<SendListBean> CREATOR = new Creator<SendListBean>() {
        @Override
        public SendListBean createFromParcel(Parcel in) {
            return new SendListBean(in);
        }

        @Override
        public SendListBean[] newArray(int size) {
            // Only allocates the array; each slot starts null.
            return new SendListBean[size];
        }
    };

    public String getSendCode() {
        return sendCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getZtState() {
        return ztState;
    }

    public void setZtState(String ztState) {
        this.ztState = ztState;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getYgfOrderId() {
        return ygfOrderId;
    }

    public void setYgfOrderId(String ygfOrderId) {
        this.ygfOrderId = ygfOrderId;
    }

    public String getYgfExpressId() {
        return ygfExpressId;
    }

    public void setYgfExpressId(String ygfExpressId) {
        this.ygfExpressId = ygfExpressId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getYgfSendOrderId() {
        return ygfSendOrderId;
    }

    public void setYgfSendOrderId(String ygfSendOrderId) {
        this.ygfSendOrderId = ygfSendOrderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public List<LogisticsGoodsBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<LogisticsGoodsBean> skuList) {
        this.skuList = skuList;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout that the Parcel constructor reads back. Any new
        // field must be added at the same position in both methods.
        dest.writeString(sendCode);
        dest.writeString(sendTime);
        dest.writeString(ztState);
        dest.writeString(code);
        dest.writeString(url);
        dest.writeString(ygfOrderId);
        dest.writeString(ygfExpressId);
        dest.writeString(senderName);
        dest.writeString(ygfSendOrderId);
        dest.writeString(name);
        dest.writeString(freight);
        dest.writeString(shipperCode);
        dest.writeString(isSend);
        dest.writeString(senderPhone);
        // Written last, so it must also be read last, after the fourteen strings.
        dest.writeTypedList(skuList);
    }
}
