/*
 * Holds one after-sale record and lets it be written into and rebuilt from an Android Parcel.
 * Fields have only getters, and in the shown code only the parcel constructor assigns them,
 * reading back exactly what writeToParcel wrote.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条售后（退款/退货）记录
 */
public class YgfAfterSaleEntityBean implements Parcelable {

    private int ygfAfterSaleId;
    private String serviceCode;
    private int serviceStatus;
    private String backReason;
    private int returnType;
    private double returnMoney;
    /**
     * Boxed rather than long, so a missing apply time stays null instead of becoming 0; writeValue
     * and readValue carry that null through the parcel.
     */
    private Long applyTime;

    public int getYgfAfterSaleId() {
        return ygfAfterSaleId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getBackReason() {
        return backReason;
    }

    public int getReturnType() {
        return returnType;
    }

    public double getReturnMoney() {
        return returnMoney;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read by position, so the order and types here must match the parcel
        // constructor one for one; swapping two writes silently shifts every later value.
        dest.writeInt(this.ygfAfterSaleId);
        dest.writeString(this.serviceCode);
        dest.writeInt(this.serviceStatus);
        dest.writeString(this.backReason);
        dest.writeInt(this.returnType);
        dest.writeDouble(this.returnMoney);
        dest.writeValue(this.applyTime);
    }

    public YgfAfterSaleEntityBean() {
    }

    protected YgfAfterSaleEntityBean(Parcel in) {
        this.ygfAfterSaleId = in.readInt();
        this.serviceCode = in.readString();
        this.serviceStatus = in.readInt();
        this.backReason = in.readString();
        this.returnType = in.readInt();
        this.returnMoney = in.readDouble();
        this.applyTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it is required by
     * Parcelable and must keep exactly this name and type.
     */
    public static final Creator<YgfAfterSaleEntityBean> CREATOR = new Creator<YgfAfterSaleEntityBean>() {
        @Override
        public YgfAfterSaleEntityBean createFromParcel(Parcel source) {
            return new YgfAfterSaleEntityBean(source);
        }

        @Override
        public YgfAfterSaleEntityBean[] newArray(int size) {
            return new YgfAfterSaleEntityBean[size];
        }
    };
}
