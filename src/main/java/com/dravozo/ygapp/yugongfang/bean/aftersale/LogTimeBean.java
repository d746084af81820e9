/*
 * Holds text fields, a nullable Long logTime, an orderStatus string and eight int ids and status
 * codes, and copies them through an Android Parcel. It declares the same twelve fields as
 * LogListBean and writes them in the same order. The two are separate types with separate
 * CREATORs, so a change to one layout does not carry over to the other. The protected constructor
 * must read exactly what writeToParcel wrote, in the same sequence.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

public class LogTimeBean implements Parcelable {

    private String logContent;
    private String logDesc;
    /**
     * Boxed Long, written and read as a nullable value below.
     */
    private Long logTime;
    /**
     * This and the other int fields are primitives, so a value never set reads as 0 and survives
     * parceling as 0.
     */
    private int orderSendStatus;
    private int orderServiceStatus;
    /**
     * The only status kept as a String; writeString and readString preserve null.
     */
    private String orderStatus;
    private int personId;
    private int personType;
    private int ygfAfterSaleId;
    private int ygfOrderBaseLogId;
    private int ygfOrderId;
    private int ygfSendOrderId;

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getLogDesc() {
        return logDesc;
    }

    public void setLogDesc(String logDesc) {
        this.logDesc = logDesc;
    }

    /**
     * Returns the boxed value as is. Unboxing a null result into a long throws
     * NullPointerException, so check for null before arithmetic or comparison.
     */
    public Long getLogTime() {
        return logTime;
    }

    public void setLogTime(Long logTime) {
        this.logTime = logTime;
    }

    public int getOrderSendStatus() {
        return orderSendStatus;
    }

    public void setOrderSendStatus(int orderSendStatus) {
        this.orderSendStatus = orderSendStatus;
    }

    public int getOrderServiceStatus() {
        return orderServiceStatus;
    }

    public void setOrderServiceStatus(int orderServiceStatus) {
        this.orderServiceStatus = orderServiceStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public int getYgfAfterSaleId() {
        return ygfAfterSaleId;
    }

    public void setYgfAfterSaleId(int ygfAfterSaleId) {
        this.ygfAfterSaleId = ygfAfterSaleId;
    }

    public int getYgfOrderBaseLogId() {
        return ygfOrderBaseLogId;
    }

    public void setYgfOrderBaseLogId(int ygfOrderBaseLogId) {
        this.ygfOrderBaseLogId = ygfOrderBaseLogId;
    }

    public int getYgfOrderId() {
        return ygfOrderId;
    }

    public void setYgfOrderId(int ygfOrderId) {
        this.ygfOrderId = ygfOrderId;
    }

    public int getYgfSendOrderId() {
        return ygfSendOrderId;
    }

    public void setYgfSendOrderId(int ygfSendOrderId) {
        this.ygfSendOrderId = ygfSendOrderId;
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, which the constructor mirrors: logContent, logDesc, logTime,
        // orderSendStatus, orderServiceStatus, orderStatus, then six ints ending with
        // ygfSendOrderId.
        dest.writeString(this.logContent);
        dest.writeString(this.logDesc);
        // writeValue takes the boxed Long, so a null logTime is written as null.
        dest.writeValue(this.logTime);
        // These ints carry no type tag, unlike the logTime value above, so the reader has to
        // request an int at each of these positions.
        dest.writeInt(this.orderSendStatus);
        dest.writeInt(this.orderServiceStatus);
        dest.writeString(this.orderStatus);
        dest.writeInt(this.personId);
        dest.writeInt(this.personType);
        dest.writeInt(this.ygfAfterSaleId);
        dest.writeInt(this.ygfOrderBaseLogId);
        dest.writeInt(this.ygfOrderId);
        dest.writeInt(this.ygfSendOrderId);
    }

    public LogTimeBean() {
    }

    /**
     * Consumes the parcel in write order. A read added, dropped or swapped here without the same
     * change in writeToParcel makes every following field take a neighbour's value.
     */
    protected LogTimeBean(Parcel in) {
        this.logContent = in.readString();
        this.logDesc = in.readString();
        // readValue yields the boxed Long, so logTime is null after unparceling if it was null.
        this.logTime = (Long) in.readValue(Long.class.getClassLoader());
        this.orderSendStatus = in.readInt();
        this.orderServiceStatus = in.readInt();
        // Reading this string between the two status ints and personId matches its written
        // position; moving it would misread all six ints after it.
        this.orderStatus = in.readString();
        this.personId = in.readInt();
        this.personType = in.readInt();
        this.ygfAfterSaleId = in.readInt();
        this.ygfOrderBaseLogId = in.readInt();
        this.ygfOrderId = in.readInt();
        this.ygfSendOrderId = in.readInt();
    }

    /**
     * The framework looks up this field by the exact name CREATOR to rebuild LogTimeBean
     * instances. It uses newArray for typed arrays.
     */
    public static final Creator<LogTimeBean> CREATOR = new Creator<LogTimeBean>() {
        @Override
        public LogTimeBean createFromParcel(Parcel source) {
            return new LogTimeBean(source);
        }

        @Override
        public LogTimeBean[] newArray(int size) {
            return new LogTimeBean[size];
        }
    };
}
