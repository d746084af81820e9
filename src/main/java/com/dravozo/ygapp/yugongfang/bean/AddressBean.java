/*
 * Holds a chosen province, city and county with their ids, and is Parcelable so it can be passed
 * between screens. Callers fill it through the setters. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择的省市区及其 id
 */
public class AddressBean implements Parcelable {
    private String province;
    private String city;
    private String county;
    /**
     * Ids default to 0 until their setters are called.
     */
    private int provinceId;
    private int cityId;
    private int countyId;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    /**
     * Creates an empty address; names stay null and ids 0 until set.
     */
    public AddressBean() {
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three Strings, then three ints. The Parcel constructor below must read them
        // in the same order, or the values shift into the wrong fields.
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.countyId);
    }

    protected AddressBean(Parcel in) {
        // Reads mirror the write order exactly; Parcel stores no field names.
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.countyId = in.readInt();
    }

    /**
     * Android finds this field by name when it rebuilds an AddressBean from a Parcel.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            // The array holds nulls until the caller fills it.
            return new AddressBean[size];
        }
    };
}
