/*
 * Parcelable shell with no state: writeToParcel writes nothing and the parcel constructor reads
 * nothing. Any field added must be written and read in the same order in both places, or the
 * parcel goes out of step.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品的返现信息
 */
public class CutBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public CutBean() {
    }

    protected CutBean(Parcel in) {
    }

    public static final Creator<CutBean> CREATOR = new Creator<CutBean>() {
        @Override
        public CutBean createFromParcel(Parcel source) {
            return new CutBean(source);
        }

        @Override
        public CutBean[] newArray(int size) {
            return new CutBean[size];
        }
    };
}
