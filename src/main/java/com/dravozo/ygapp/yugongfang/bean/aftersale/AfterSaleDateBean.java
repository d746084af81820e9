/*
 * Keeps the details of one after-sale request: reason text and id, service type and status, refund
 * amount and type, apply time, a service code and the goods involved as SaleOrderGoodsBean
 * entries. The class is Parcelable so it can be embedded in AfterSaleLogBean, which writes it with
 * writeParcelable and reads it back with this class's loader. writeToParcel and the Parcel
 * constructor list the thirteen fields in the same order, and that order is the only link between
 * them.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 售后信息
 */

public class AfterSaleDateBean implements Parcelable {

    /**
     * isAbandon and the other int codes are stored exactly as given; this class enforces no range
     * or meaning on them.
     */
    private int isAbandon;
    private String backDesc;
    /**
     * applyTime is a boxed Long so that it can be absent. Callers that unbox it to long must check
     * for null first or they get a NullPointerException.
     */
    private Long applyTime;
    private String backReason;
    private int returnOrExchange;
    private int serviceType;
    private int ygfAfterSaleId;
    /**
     * returnMoney is a double, so an amount such as 0.1 is held as a binary approximation and
     * needs rounding when it is shown.
     */
    private double returnMoney;
    private int returnType;
    private int serviceStatus;
    private int ygfBackReasonId;
    private String serviceCode;
    private List<SaleOrderGoodsBean> afterSaleRef;

    public int getIsAbandon() {
        return isAbandon;
    }

    public void setIsAbandon(int isAbandon) {
        this.isAbandon = isAbandon;
    }

    public String getBackDesc() {
        return backDesc;
    }

    public void setBackDesc(String backDesc) {
        this.backDesc = backDesc;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public int getReturnOrExchange() {
        return returnOrExchange;
    }

    public void setReturnOrExchange(int returnOrExchange) {
        this.returnOrExchange = returnOrExchange;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getYgfAfterSaleId() {
        return ygfAfterSaleId;
    }

    public void setYgfAfterSaleId(int ygfAfterSaleId) {
        this.ygfAfterSaleId = ygfAfterSaleId;
    }

    public double getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(double returnMoney) {
        this.returnMoney = returnMoney;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public int getYgfBackReasonId() {
        return ygfBackReasonId;
    }

    public void setYgfBackReasonId(int ygfBackReasonId) {
        this.ygfBackReasonId = ygfBackReasonId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public List<SaleOrderGoodsBean> getAfterSaleRef() {
        return afterSaleRef;
    }

    public void setAfterSaleRef(List<SaleOrderGoodsBean> afterSaleRef) {
        this.afterSaleRef = afterSaleRef;
    }

    /**
     * The no-argument constructor leaves every int and double at 0 and every object field at null,
     * including afterSaleRef.
     */
    public AfterSaleDateBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isAbandon);
        dest.writeString(this.backDesc);
        // writeValue carries a null applyTime through the parcel.
        dest.writeValue(this.applyTime);
        dest.writeString(this.backReason);
        dest.writeInt(this.returnOrExchange);
        dest.writeInt(this.serviceType);
        dest.writeInt(this.ygfAfterSaleId);
        // writeDouble and readDouble carry all 64 bits, so returnMoney round-trips exactly.
        dest.writeDouble(this.returnMoney);
        dest.writeInt(this.returnType);
        dest.writeInt(this.serviceStatus);
        dest.writeInt(this.ygfBackReasonId);
        dest.writeString(this.serviceCode);
        // writeTypedList writes a count followed by each SaleOrderGoodsBean. The constructor
        // rebuilds the list with SaleOrderGoodsBean.CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.afterSaleRef);
    }

    /**
     * Mirror of writeToParcel. readValue yields null when applyTime was null, so applyTime may be
     * null on a bean built from a Parcel.
     */
    protected AfterSaleDateBean(Parcel in) {
        this.isAbandon = in.readInt();
        this.backDesc = in.readString();
        this.applyTime = (Long) in.readValue(Long.class.getClassLoader());
        this.backReason = in.readString();
        this.returnOrExchange = in.readInt();
        this.serviceType = in.readInt();
        this.ygfAfterSaleId = in.readInt();
        this.returnMoney = in.readDouble();
        this.returnType = in.readInt();
        this.serviceStatus = in.readInt();
        this.ygfBackReasonId = in.readInt();
        this.serviceCode = in.readString();
        this.afterSaleRef = in.createTypedArrayList(SaleOrderGoodsBean.CREATOR);
    }

    /**
     * Static factory the framework reaches by reflection to recreate the bean, for example when
     * AfterSaleLogBean calls readParcelable on it.
     */
    public static final Creator<AfterSaleDateBean> CREATOR = new Creator<AfterSaleDateBean>() {
        @Override
        public AfterSaleDateBean createFromParcel(Parcel source) {
            return new AfterSaleDateBean(source);
        }

        @Override
        public AfterSaleDateBean[] newArray(int size) {
            return new AfterSaleDateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
