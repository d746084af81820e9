/*
 * Holds an integer code, a message string and one nested YgfAfterSaleLogisticsEntityBean, and lets
 * Android copy them through a Parcel. writeToParcel and the Parcel constructor handle the same
 * three values in the same order. CREATOR is what the framework calls to rebuild an instance from
 * that data.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyLogisticsBean implements Parcelable {

    private int errorCode;
    private String message;
    private YgfAfterSaleLogisticsEntityBean ygfAfterSaleLogisticsEntity;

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

    public YgfAfterSaleLogisticsEntityBean getYgfAfterSaleLogisticsEntity() {
        return ygfAfterSaleLogisticsEntity;
    }

    public void setYgfAfterSaleLogisticsEntity(YgfAfterSaleLogisticsEntityBean ygfAfterSaleLogisticsEntity) {
        this.ygfAfterSaleLogisticsEntity = ygfAfterSaleLogisticsEntity;
    }

    /**
     * Returns 0 because none of the three fields holds a file descriptor, which is the only
     * content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        // writeParcelable also records the nested object's class name, which is how readParcelable
        // later finds its CREATOR; a null entity is written as null and read back as null.
        dest.writeParcelable(this.ygfAfterSaleLogisticsEntity, flags);
    }

    public ApplyLogisticsBean() {
    }

    protected ApplyLogisticsBean(Parcel in) {
        this.errorCode = in.readInt();
        this.message = in.readString();
        // Must stay third, matching the write order; Parcel data carries no field names, so
        // reading out of order would shift every later value onto the wrong field.
        this.ygfAfterSaleLogisticsEntity = in.readParcelable(YgfAfterSaleLogisticsEntityBean.class.getClassLoader());
    }

    public static final Creator<ApplyLogisticsBean> CREATOR = new Creator<ApplyLogisticsBean>() {
        @Override
        public ApplyLogisticsBean createFromParcel(Parcel source) {
            return new ApplyLogisticsBean(source);
        }

        @Override
        public ApplyLogisticsBean[] newArray(int size) {
            return new ApplyLogisticsBean[size];
        }
    };
}
