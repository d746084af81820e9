/*
 * Snapshot of one ordered product kept entirely as strings, price and quantity included, and made
 * Parcelable so it survives a round trip unchanged. writeToParcel and the parcel constructor use
 * the same four-string order.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单商品的快照信息
 */
public class GoodsInfo implements Parcelable {

    private String goodsName;
    private String goodsImg;
    /**
     * Price and quantity stay text; parse them before doing arithmetic, and note that
     * Double.parseDouble throws on null or non-numeric input.
     */
    private String goodsPrice;
    private String goodsNum;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImg);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.goodsNum);
    }

    public GoodsInfo() {
    }

    protected GoodsInfo(Parcel in) {
        this.goodsName = in.readString();
        this.goodsImg = in.readString();
        this.goodsPrice = in.readString();
        this.goodsNum = in.readString();
    }

    /**
     * Lets Android rebuild GoodsInfo objects and arrays from a Parcel.
     */
    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}
