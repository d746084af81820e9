/*
 * A district with a numeric value and display text. It is the leaf of the province, city and area
 * tree, and CityBean writes and reads lists of it through CREATOR.
 */
package com.dravozo.ygapp.yugongfang.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区/县
 */
public class AreaBean implements Parcelable {

    private int value;
    private String text;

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes value, then text. The Parcel constructor reads them in the same order, so changing
     * only one side would corrupt the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
        dest.writeString(this.text);
    }

    public AreaBean() {
    }

    protected AreaBean(Parcel in) {
        this.value = in.readInt();
        this.text = in.readString();
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel source) {
            return new AreaBean(source);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
