/*
 * One goods line in an after-sale order: name, price as a double and image address, with Parcel
 * support so it can be written to and rebuilt from a Parcel.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 售后订单中的一件商品
 */
public class SaleOrderGoodsBean implements Parcelable {

    private String orderGoodsName;
    private double orderGoodsPrice;
    private String orderGoodsImg;

    public String getOrderGoodsName() {
        return orderGoodsName;
    }

    public double getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public String getOrderGoodsImg() {
        return orderGoodsImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a string, a double, then a string. The Parcel constructor must read the same types in
     * the same order, since a Parcel stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderGoodsName);
        dest.writeDouble(this.orderGoodsPrice);
        dest.writeString(this.orderGoodsImg);
    }

    /**
     * Declared explicitly because the protected Parcel constructor would otherwise remove the
     * default one.
     */
    public SaleOrderGoodsBean() {
    }

    protected SaleOrderGoodsBean(Parcel in) {
        this.orderGoodsName = in.readString();
        this.orderGoodsPrice = in.readDouble();
        this.orderGoodsImg = in.readString();
    }

    public static final Creator<SaleOrderGoodsBean> CREATOR = new Creator<SaleOrderGoodsBean>() {
        @Override
        public SaleOrderGoodsBean createFromParcel(Parcel source) {
            return new SaleOrderGoodsBean(source);
        }

        @Override
        public SaleOrderGoodsBean[] newArray(int size) {
            return new SaleOrderGoodsBean[size];
        }
    };
}
