/*
 * Describes one gift item given with a spend-threshold promotion and makes it Parcelable. In the
 * shown code its values are set only by the parcel constructor, and writeToParcel and that
 * constructor share one fixed field order.
 */
package com.dravozo.ygapp.yugongfang.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 满赠活动的赠品
 */
public class ShopGiftBean implements Parcelable {

    private int ygfGoodsSkuId;
    private String goodsName;
    private String subhead;
    private String goodsSkuImage;
    private double goodsCostPrice;
    private double goodsMarketPrice;
    private int storeNum;

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public double getGoodsCostPrice() {
        return goodsCostPrice;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public int getStoreNum() {
        return storeNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int, three strings, two doubles and an int; the constructor below reads the
        // same sequence, so a new field must go at the same position in both.
        dest.writeInt(this.ygfGoodsSkuId);
        dest.writeString(this.goodsName);
        dest.writeString(this.subhead);
        dest.writeString(this.goodsSkuImage);
        dest.writeDouble(this.goodsCostPrice);
        dest.writeDouble(this.goodsMarketPrice);
        dest.writeInt(this.storeNum);
    }

    public ShopGiftBean() {
    }

    protected ShopGiftBean(Parcel in) {
        this.ygfGoodsSkuId = in.readInt();
        this.goodsName = in.readString();
        this.subhead = in.readString();
        this.goodsSkuImage = in.readString();
        this.goodsCostPrice = in.readDouble();
        this.goodsMarketPrice = in.readDouble();
        this.storeNum = in.readInt();
    }

    /**
     * Lets Android rebuild a ShopGiftBean, or an array of them, from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ShopGiftBean> CREATOR = new Creator<ShopGiftBean>() {
        @Override
        public ShopGiftBean createFromParcel(Parcel source) {
            return new ShopGiftBean(source);
        }

        @Override
        public ShopGiftBean[] newArray(int size) {
            return new ShopGiftBean[size];
        }
    };
}
