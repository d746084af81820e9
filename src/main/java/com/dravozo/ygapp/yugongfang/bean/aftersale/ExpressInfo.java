/*
 * Holds an int id and three strings (name, code, shipperCode) and copies them through an Android
 * Parcel. writeToParcel and the protected constructor must keep the same order, with the id first.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressInfo implements Parcelable {

    private int ygfExpressId;
    private String name;
    private String code;
    private String shipperCode;

    public int getYgfExpressId() {
        return ygfExpressId;
    }

    public void setYgfExpressId(int ygfExpressId) {
        this.ygfExpressId = ygfExpressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first so the constructor's readInt lines up with it. The three strings
        // follow in declaration order, and any of them may be null.
        dest.writeInt(this.ygfExpressId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.shipperCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExpressInfo() {
    }

    protected ExpressInfo(Parcel in) {
        this.ygfExpressId = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.shipperCode = in.readString();
    }

    /**
     * CREATOR must keep this exact public static name so the framework can rebuild ExpressInfo
     * instances from a Parcel or allocate arrays of them.
     */
    public static final Creator<ExpressInfo> CREATOR = new Creator<ExpressInfo>() {
        @Override
        public ExpressInfo createFromParcel(Parcel source) {
            return new ExpressInfo(source);
        }

        @Override
        public ExpressInfo[] newArray(int size) {
            return new ExpressInfo[size];
        }
    };
}
