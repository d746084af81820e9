/*
 * Holds one after-sale logistics record filled from JSON and passes it between Android components
 * as a Parcelable. Gson reads the parsed express object from the key "expressInfoObject" and a raw
 * string from the key "expressInfo". writeToParcel and the Parcel constructor move the other
 * fields in one fixed order. expressInfoStr is not part of that order, so it comes back null after
 * a parcel round trip.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class YgfAfterSaleLogisticsEntityBean implements Parcelable {

    /**
     * The JSON key for the parsed object is "expressInfoObject", while the plain key "expressInfo"
     * goes to the String field below, so the key names and field names are crossed.
     */
    @SerializedName(value = "expressInfoObject")
    private ExpressInfo expressInfo;
    @SerializedName(value = "expressInfo")
    private String expressInfoStr;


    private int logisticsStatus;
    /**
     * Boxed Long so that a missing time stays null instead of becoming 0.
     */
    private Long logisticsTime;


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

    public Long getLogisticsTime() {
        return logisticsTime;
    }

    public void setLogisticsTime(Long logisticsTime) {
        this.logisticsTime = logisticsTime;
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

    public YgfAfterSaleLogisticsEntityBean() {
    }





    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly, because
     * Parcel stores values by position with no field names. expressInfoStr is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.expressInfo, flags);
        dest.writeInt(this.logisticsStatus);
        // logisticsTime may be null, so it is written as a nullable value
        dest.writeValue(this.logisticsTime);
        dest.writeInt(this.ygfAfterSaleId);
        dest.writeInt(this.ygfAfterSaleLogisticsId);
        dest.writeInt(this.ygfExpressId);
        dest.writeInt(this.ygfManagerId);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them. Moving one read shifts every
     * later value, for example putting ygfExpressId into ygfAfterSaleId.
     */
    protected YgfAfterSaleLogisticsEntityBean(Parcel in) {
        // The ExpressInfo class loader lets readParcelable resolve the class name that
        // writeParcelable recorded; a null written there reads back as null.
        this.expressInfo = in.readParcelable(ExpressInfo.class.getClassLoader());
        this.logisticsStatus = in.readInt();
        this.logisticsTime = (Long) in.readValue(Long.class.getClassLoader());
        this.ygfAfterSaleId = in.readInt();
        this.ygfAfterSaleLogisticsId = in.readInt();
        this.ygfExpressId = in.readInt();
        this.ygfManagerId = in.readInt();
    }

    /**
     * Android calls this to rebuild instances through the protected Parcel constructor, and to
     * size arrays for typed lists.
     */
    public static final Parcelable.Creator<YgfAfterSaleLogisticsEntityBean> CREATOR = new Parcelable.Creator<YgfAfterSaleLogisticsEntityBean>() {
        @Override
        public YgfAfterSaleLogisticsEntityBean createFromParcel(Parcel source) {
            return new YgfAfterSaleLogisticsEntityBean(source);
        }

        @Override
        public YgfAfterSaleLogisticsEntityBean[] newArray(int size) {
            return new YgfAfterSaleLogisticsEntityBean[size];
        }
    };

    public static class LogisticsTimeBean {
    }
}
