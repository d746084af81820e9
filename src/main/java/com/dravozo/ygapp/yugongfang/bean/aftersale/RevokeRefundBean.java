/*
 * Holds an error code, a message, one after-sale entity and a list of date entries, and makes them
 * Parcelable so they can be passed in Android bundles. writeToParcel and the Parcel constructor
 * must keep the same field order and types, or values land in the wrong fields.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RevokeRefundBean implements Parcelable {

    private YgfAfterSaleEntityBean ygfAfterSaleEntity;
    private int errorCode;
    private String message;

    private List<AfterSaleDateBean> afterSaleDate;

    public YgfAfterSaleEntityBean getYgfAfterSaleEntity() {
        return ygfAfterSaleEntity;
    }

    public void setYgfAfterSaleEntity(YgfAfterSaleEntityBean ygfAfterSaleEntity) {
        this.ygfAfterSaleEntity = ygfAfterSaleEntity;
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

    public List<AfterSaleDateBean> getAfterSaleDate() {
        return afterSaleDate;
    }

    public void setAfterSaleDate(List<AfterSaleDateBean> afterSaleDate) {
        this.afterSaleDate = afterSaleDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its data, so the read side must
        // pass a class loader that can find YgfAfterSaleEntityBean; a null entity is written and
        // read back as null.
        dest.writeParcelable(this.ygfAfterSaleEntity, flags);
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null, while an empty list comes back empty.
        dest.writeTypedList(this.afterSaleDate);
    }

    public RevokeRefundBean() {
    }

    protected RevokeRefundBean(Parcel in) {
        this.ygfAfterSaleEntity = in.readParcelable(YgfAfterSaleEntityBean.class.getClassLoader());
        this.errorCode = in.readInt();
        this.message = in.readString();
        this.afterSaleDate = in.createTypedArrayList(AfterSaleDateBean.CREATOR);
    }

    public static final Parcelable.Creator<RevokeRefundBean> CREATOR = new Parcelable.Creator<RevokeRefundBean>() {
        @Override
        public RevokeRefundBean createFromParcel(Parcel source) {
            return new RevokeRefundBean(source);
        }

        @Override
        public RevokeRefundBean[] newArray(int size) {
            return new RevokeRefundBean[size];
        }
    };
}
