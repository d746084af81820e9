/*
 * A city with value, text and its AreaBean children, forming the middle level of the province,
 * city and area tree. It parcels itself and its children in one pass.
 */
package com.dravozo.ygapp.yugongfang.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 市
 */
public class CityBean implements Parcelable {

    private int value;
    private String text;
    private List<AreaBean> children;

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

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes value, text, then children. writeTypedList writes the list size and then each
     * AreaBean, and a null list is written as -1 so it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeString(this.text);
        dest.writeTypedList(this.children);
    }

    public CityBean() {
    }

    /**
     * Reads in the write order; createTypedArrayList uses AreaBean.CREATOR to rebuild each child.
     */
    protected CityBean(Parcel in) {
        this.value = in.readInt();
        this.text = in.readString();
        this.children = in.createTypedArrayList(AreaBean.CREATOR);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
