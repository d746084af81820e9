/*
 * Carries a shopping count, a success string and an error code, and can be written to an Android
 * Parcel and rebuilt from one.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCartBean implements Parcelable {

    private int shoppingCount;
    private String success;
    private int errorCode;

    public int getShoppingCount() {
        return shoppingCount;
    }

    public void setShoppingCount(int shoppingCount) {
        this.shoppingCount = shoppingCount;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes int, String, int; the Parcel constructor must read the same fields in the same order,
     * or values land in the wrong fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shoppingCount);
        dest.writeString(this.success);
        dest.writeInt(this.errorCode);
    }

    public AddCartBean() {
    }

    protected AddCartBean(Parcel in) {
        this.shoppingCount = in.readInt();
        this.success = in.readString();
        this.errorCode = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<AddCartBean> CREATOR = new Parcelable.Creator<AddCartBean>() {
        @Override public AddCartBean createFromParcel(Parcel source) {
            return new AddCartBean(source);
        }

        @Override public AddCartBean[] newArray(int size) {
            return new AddCartBean[size];
        }
    };
}
