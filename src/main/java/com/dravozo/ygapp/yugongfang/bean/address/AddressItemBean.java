/*
 * Carries one delivery address record: the receiver's name and phone, a free-text address,
 * province, city and county ids, two flag ints and several ygf ids. The fields are plain values
 * with getters and setters, and the class implements Parcelable so a record can be handed between
 * Android components. writeToParcel writes the twelve fields in one fixed order and the Parcel
 * constructor reads them back in exactly that order. A new field has to be added at the same
 * position in both.
 */
package com.dravozo.ygapp.yugongfang.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressItemBean implements Parcelable {

    private String address;
    private String anotherName;
    private int cityId;
    private int countyId;
    /**
     * isCustom and isDefault are ints, not booleans, so any value, not only 0 or 1, is stored and
     * carried through the parcel unchanged.
     */
    private int isCustom;
    private int isDefault;
    /**
     * A bean made with the no-argument constructor has 0 in every id field, so 0 cannot be told
     * apart from an id that was never set.
     */
    private int provinceId;
    private String receiverName;
    private String receiverPhone;
    private int ygfAddressId;
    private int ygfAddressSetId;
    private int ygfUserId;


    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAnotherName() {
        return this.anotherName;
    }

    public void setAnotherName(String anotherName) {
        this.anotherName = anotherName;
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountyId() {
        return this.countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public int getIsCustom() {
        return this.isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public int getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getReceiverName() {
        return this.receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return this.receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getYgfAddressId() {
        return this.ygfAddressId;
    }

    public void setYgfAddressId(int ygfAddressId) {
        this.ygfAddressId = ygfAddressId;
    }

    public int getYgfAddressSetId() {
        return this.ygfAddressSetId;
    }

    public void setYgfAddressSetId(int ygfAddressSetId) {
        this.ygfAddressSetId = ygfAddressSetId;
    }

    public int getYgfUserId() {
        return this.ygfUserId;
    }

    public void setYgfUserId(int ygfUserId) {
        this.ygfUserId = ygfUserId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.anotherName);
        dest.writeInt(this.cityId);
        dest.writeInt(this.countyId);
        dest.writeInt(this.isCustom);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.provinceId);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeInt(this.ygfAddressId);
        dest.writeInt(this.ygfAddressSetId);
        dest.writeInt(this.ygfUserId);
    }

    public AddressItemBean() {
    }

    /**
     * Called through CREATOR; it reads the fields in writeToParcel order. A null string is written
     * by writeString and read back by readString as null.
     */
    protected AddressItemBean(Parcel in) {
        this.address = in.readString();
        this.anotherName = in.readString();
        this.cityId = in.readInt();
        this.countyId = in.readInt();
        this.isCustom = in.readInt();
        this.isDefault = in.readInt();
        this.provinceId = in.readInt();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.ygfAddressId = in.readInt();
        this.ygfAddressSetId = in.readInt();
        this.ygfUserId = in.readInt();
    }

    /**
     * Static factory that the Android framework looks up by name to rebuild AddressItemBean
     * objects from a Parcel, and arrays of them through newArray.
     */
    public static final Parcelable.Creator<AddressItemBean> CREATOR = new Parcelable.Creator<AddressItemBean>() {
        @Override
        public AddressItemBean createFromParcel(Parcel source) {
            return new AddressItemBean(source);
        }

        @Override
        public AddressItemBean[] newArray(int size) {
            return new AddressItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
