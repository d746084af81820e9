/*
 * Parcelable placeholder with no state: writeToParcel and the parcel constructor are both empty,
 * so a round trip yields a fresh instance carrying nothing and leaves the parcel position
 * untouched.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加入购物车和立即购买界面的商品属性
 */
public class GoodsPropertyBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public GoodsPropertyBean() {
    }

    protected GoodsPropertyBean(Parcel in) {
    }

    /**
     * Required by Parcelable; newArray only allocates, leaving every slot null.
     */
    public static final Creator<GoodsPropertyBean> CREATOR = new Creator<GoodsPropertyBean>() {
        @Override
        public GoodsPropertyBean createFromParcel(Parcel source) {
            return new GoodsPropertyBean(source);
        }

        @Override
        public GoodsPropertyBean[] newArray(int size) {
            return new GoodsPropertyBean[size];
        }
    };
}
