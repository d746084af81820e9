/*
 * Top of the address tree: a province with value, text and CityBean children. Parceling a province
 * also parcels every city and, through each city, every area.
 */
package com.dravozo.ygapp.yugongfang.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省
 */
public class ProvinceBean implements Parcelable {

    private int value;
    private String text;
    private List<CityBean> children;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. A null children list is written as -1 and
     * comes back as null, while an empty one comes back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeString(this.text);
        dest.writeTypedList(this.children);
    }

    public ProvinceBean() {
    }

    /**
     * Uses CityBean.CREATOR, which in turn reads each city's AreaBean list.
     */
    protected ProvinceBean(Parcel in) {
        this.value = in.readInt();
        this.text = in.readString();
        this.children = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
