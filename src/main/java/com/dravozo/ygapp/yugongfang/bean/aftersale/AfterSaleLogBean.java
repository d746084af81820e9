/*
 * Bundles one after-sale case: the request details as an AfterSaleDateBean, an error code and
 * message, a remark, lists of express, log and logistics entries, and a YgfAfterSaleEntityBean.
 * Nested beans are parcelled with writeParcelable and readParcelable, and lists with
 * writeTypedList and createTypedArrayList using each element type's CREATOR. The write and read
 * sequences must stay in the same order. Every nested and element type must implement Parcelable
 * for these calls to compile.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AfterSaleLogBean implements Parcelable {

    private AfterSaleDateBean afterSaleDate;
    private int errorCode;
    private String message;
    private String remark;
    private List<ExpressBean> expressList;
    private List<LogTimeBean> logList;
    private List<AfterLogistics> logistics;
    private YgfAfterSaleEntityBean ygfAfterSaleEntity;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public YgfAfterSaleEntityBean getYgfAfterSaleEntity() {
        return ygfAfterSaleEntity;
    }

    public void setYgfAfterSaleEntity(YgfAfterSaleEntityBean ygfAfterSaleEntity) {
        this.ygfAfterSaleEntity = ygfAfterSaleEntity;
    }

    public List<AfterLogistics> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<AfterLogistics> logistics) {
        this.logistics = logistics;
    }

    public List<LogTimeBean> getLogList() {
        return logList;
    }

    public void setLogList(List<LogTimeBean> logList) {
        this.logList = logList;
    }

    public List<ExpressBean> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<ExpressBean> expressList) {
        this.expressList = expressList;
    }

    public AfterSaleDateBean getAfterSaleDate() {
        return afterSaleDate;
    }

    public void setAfterSaleDate(AfterSaleDateBean afterSaleDate) {
        this.afterSaleDate = afterSaleDate;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AfterSaleLogBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested Parcelable is written together with its class name. A null afterSaleDate or
        // ygfAfterSaleEntity is written as a null marker and read back as null.
        dest.writeParcelable(this.afterSaleDate, flags);
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        dest.writeString(this.remark);
        // The three lists go out in the order express, log, logistics. The constructor must call
        // createTypedArrayList in that same order with the matching CREATOR, because swapping two
        // of them would hand one type's bytes to another type's factory.
        dest.writeTypedList(this.expressList);
        dest.writeTypedList(this.logList);
        dest.writeTypedList(this.logistics);
        dest.writeParcelable(this.ygfAfterSaleEntity, flags);
    }

    protected AfterSaleLogBean(Parcel in) {
        // Each nested type's class loader is passed so that readParcelable can find that class and
        // call its CREATOR.
        this.afterSaleDate = in.readParcelable(AfterSaleDateBean.class.getClassLoader());
        this.errorCode = in.readInt();
        this.message = in.readString();
        this.remark = in.readString();
        this.expressList = in.createTypedArrayList(ExpressBean.CREATOR);
        this.logList = in.createTypedArrayList(LogTimeBean.CREATOR);
        this.logistics = in.createTypedArrayList(AfterLogistics.CREATOR);
        this.ygfAfterSaleEntity = in.readParcelable(YgfAfterSaleEntityBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AfterSaleLogBean> CREATOR = new Parcelable.Creator<AfterSaleLogBean>() {
        @Override
        public AfterSaleLogBean createFromParcel(Parcel source) {
            return new AfterSaleLogBean(source);
        }

        @Override
        public AfterSaleLogBean[] newArray(int size) {
            return new AfterSaleLogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
