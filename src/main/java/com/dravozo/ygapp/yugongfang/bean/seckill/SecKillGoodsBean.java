/*
 * Describes one goods item in the flash-sale list and makes it Parcelable so that ActivityMsData
 * can carry a list of them. writeToParcel writes the eight fields in declaration order, and the
 * Parcel constructor reads them in that same order. CREATOR is what ActivityMsData's
 * createTypedArrayList uses to rebuild each element.
 */
package com.dravozo.ygapp.yugongfang.bean.seckill;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秒杀列表商品信息
 */

public class SecKillGoodsBean implements Parcelable {

    private double goodsMarketPrice;
    private String goodsName;
    private String goodsSkuImage;
    /**
     * isExclusiveCoupons and isFullCut are int flags written with writeInt, so any int value
     * survives a Parcel round trip unchanged.
     */
    private int isExclusiveCoupons;
    private int isFullCut;
    private double msPrice;
    private String subhead;
    private int ygfGoodsSkuId;

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(double goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public int getIsExclusiveCoupons() {
        return isExclusiveCoupons;
    }

    public void setIsExclusiveCoupons(int isExclusiveCoupons) {
        this.isExclusiveCoupons = isExclusiveCoupons;
    }

    public int getIsFullCut() {
        return isFullCut;
    }

    public void setIsFullCut(int isFullCut) {
        this.isFullCut = isFullCut;
    }

    public double getMsPrice() {
        return msPrice;
    }

    public void setMsPrice(double msPrice) {
        this.msPrice = msPrice;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    /**
     * The order here must match the Parcel constructor exactly; a change shifts every later read
     * there and also every later element inside an ActivityMsData goods list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.goodsMarketPrice);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSkuImage);
        dest.writeInt(this.isExclusiveCoupons);
        dest.writeInt(this.isFullCut);
        dest.writeDouble(this.msPrice);
        dest.writeString(this.subhead);
        dest.writeInt(this.ygfGoodsSkuId);
    }

    /**
     * Public no-arg constructor for filling through setters; fields start as null or zero.
     */
    public SecKillGoodsBean() {
    }

    /**
     * Reads the doubles, strings and ints back in the order they were written.
     */
    protected SecKillGoodsBean(Parcel in) {
        this.goodsMarketPrice = in.readDouble();
        this.goodsName = in.readString();
        this.goodsSkuImage = in.readString();
        this.isExclusiveCoupons = in.readInt();
        this.isFullCut = in.readInt();
        this.msPrice = in.readDouble();
        this.subhead = in.readString();
        this.ygfGoodsSkuId = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name; ActivityMsData passes it to createTypedArrayList to
     * rebuild its goods list.
     */
    public static final Parcelable.Creator<SecKillGoodsBean> CREATOR = new Parcelable.Creator<SecKillGoodsBean>() {
        @Override
        public SecKillGoodsBean createFromParcel(Parcel source) {
            return new SecKillGoodsBean(source);
        }

        @Override
        public SecKillGoodsBean[] newArray(int size) {
            return new SecKillGoodsBean[size];
        }
    };
}
