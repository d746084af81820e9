/*
 * Describes one logistics entry of an after-sale case: a parsed ExpressInfo object, express data
 * as a raw string, a status int, a name and several ygf ids. Gson @SerializedName annotations map
 * JSON keys onto fields. Parcelable support lets an entry travel inside AfterSaleLogBean, which
 * rebuilds lists of entries with this class's CREATOR. The field order in writeToParcel and in the
 * Parcel constructor must match.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AfterLogistics implements Parcelable {
    /**
     * The JSON key "expressInfoObject" fills this ExpressInfo field, while the JSON key
     * "expressInfo" fills expressInfoStr below. The Java and JSON names are crossed, so changing
     * either annotation changes which field receives which data.
     */
    @SerializedName(value = "expressInfoObject")
    private ExpressInfo expressInfo;
    @SerializedName(value = "expressInfo")
    private String expressInfoStr;
    /**
     * This class stores logisticsStatus as given and does not check its range.
     */
    private int logisticsStatus;
    private String name;
    private int ygfAfterSaleId;
    private int ygfAfterSaleLogisticsId;
    private int ygfExpressId;
    private int ygfManagerId;

    public ExpressInfo getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(ExpressInfo expressInfo) {
        this.expressInfo = expressInfo;
    }

    public String getExpressInfoStr() {
        return expressInfoStr;
    }

    public void setExpressInfoStr(String expressInfoStr) {
        this.expressInfoStr = expressInfoStr;
    }

    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(int logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYgfAfterSaleId() {
        return ygfAfterSaleId;
    }

    public void setYgfAfterSaleId(int ygfAfterSaleId) {
        this.ygfAfterSaleId = ygfAfterSaleId;
    }

    public int getYgfAfterSaleLogisticsId() {
        return ygfAfterSaleLogisticsId;
    }

    public void setYgfAfterSaleLogisticsId(int ygfAfterSaleLogisticsId) {
        this.ygfAfterSaleLogisticsId = ygfAfterSaleLogisticsId;
    }

    public int getYgfExpressId() {
        return ygfExpressId;
    }

    public void setYgfExpressId(int ygfExpressId) {
        this.ygfExpressId = ygfExpressId;
    }

    public int getYgfManagerId() {
        return ygfManagerId;
    }

    public void setYgfManagerId(int ygfManagerId) {
        this.ygfManagerId = ygfManagerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object and writes a null marker when
        // expressInfo is null, so a missing object comes back as null. flags is passed on to the
        // nested object.
        dest.writeParcelable(this.expressInfo, flags);
        dest.writeString(this.expressInfoStr);
        dest.writeInt(this.logisticsStatus);
        dest.writeString(this.name);
        dest.writeInt(this.ygfAfterSaleId);
        dest.writeInt(this.ygfAfterSaleLogisticsId);
        dest.writeInt(this.ygfExpressId);
        dest.writeInt(this.ygfManagerId);
    }

    public AfterLogistics() {
    }

    protected AfterLogistics(Parcel in) {
        // The ExpressInfo class loader is passed so that the nested object's class can be resolved
        // while unparcelling.
        this.expressInfo = in.readParcelable(ExpressInfo.class.getClassLoader());
        this.expressInfoStr = in.readString();
        this.logisticsStatus = in.readInt();
        this.name = in.readString();
        this.ygfAfterSaleId = in.readInt();
        this.ygfAfterSaleLogisticsId = in.readInt();
        this.ygfExpressId = in.readInt();
        this.ygfManagerId = in.readInt();
    }

    public static final Parcelable.Creator<AfterLogistics> CREATOR = new Parcelable.Creator<AfterLogistics>() {
        @Override
        public AfterLogistics createFromParcel(Parcel source) {
            return new AfterLogistics(source);
        }

        @Override
        public AfterLogistics[] newArray(int size) {
            return new AfterLogistics[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
