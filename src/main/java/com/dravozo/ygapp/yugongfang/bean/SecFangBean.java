/*
 * Holds a goods class id and its class name and makes the pair Parcelable so it can be passed
 * between Android components. writeToParcel writes the int and then the string, and the Parcel
 * constructor behind CREATOR reads them back in that order.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SecFangBean implements Parcelable {
    private int ygfGoodsClassId;
    private String className;

    public SecFangBean() {
    }

    public int getYgfGoodsClassId() {
        return ygfGoodsClassId;
    }

    public void setYgfGoodsClassId(int ygfGoodsClassId) {
        this.ygfGoodsClassId = ygfGoodsClassId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads in the Parcel constructor would
        // read the string's bytes as the id.
        dest.writeInt(this.ygfGoodsClassId);
        dest.writeString(this.className);
    }

    protected SecFangBean(Parcel in) {
        this.ygfGoodsClassId = in.readInt();
        this.className = in.readString();
    }

    public static final Creator<SecFangBean> CREATOR = new Creator<SecFangBean>() {
        @Override
        public SecFangBean createFromParcel(Parcel source) {
            return new SecFangBean(source);
        }

        @Override
        public SecFangBean[] newArray(int size) {
            return new SecFangBean[size];
        }
    };
}
