/*
 * A Parcelable sku spec value with no fields: writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so every unparcelled copy is a fresh empty instance.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品 sku 的规格值
 */
public class SkuSpecValue implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public SkuSpecValue() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel; any field added must be written and read in
     * the same order on both sides.
     */
    protected SkuSpecValue(Parcel in) {
    }

    public static final Creator<SkuSpecValue> CREATOR = new Creator<SkuSpecValue>() {
        @Override
        public SkuSpecValue createFromParcel(Parcel source) {
            return new SkuSpecValue(source);
        }

        @Override
        public SkuSpecValue[] newArray(int size) {
            return new SkuSpecValue[size];
        }
    };
}
