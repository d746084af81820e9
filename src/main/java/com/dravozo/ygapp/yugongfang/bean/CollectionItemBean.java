/*
 * Carries one item's ids, int flags, three double prices and text fields, and makes them
 * Parcelable so the object can be passed between Android components. writeToParcel emits all
 * sixteen fields in declaration order, using writeInt, writeDouble or writeString to match each
 * field's type. The Parcel constructor reads them back in the same order with the matching reader,
 * and CREATOR rebuilds instances through that constructor. Any change to the field list has to be
 * made in both sequences at once.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionItemBean implements Parcelable{
    private int ygfGoodsSpuId;
    /**
     * The prices are doubles, so a value such as 0.1 is stored as the nearest binary fraction, and
     * adding several prices can show small rounding drift.
     */
    private double goodsSellPrice;
    private int ygfAttentionId;
    private String goodsSkuImage;
    private int storeNum;
    /**
     * The is-prefixed fields are plain ints, not booleans. They go through writeInt and readInt,
     * so they keep whatever integer the setter was given.
     */
    private int isExclusiveCoupons;
    private int isGift;
    private int isDel;
    private int isFullCut;
    private int attentionPersonId;
    private String subhead;
    private int ygfGoodsSkuId;
    private int goodsStatus;
    private double goodsAppPrice;
    private String goodsName;
    private double goodsWxPrice;

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public int getYgfAttentionId() {
        return ygfAttentionId;
    }

    public void setYgfAttentionId(int ygfAttentionId) {
        this.ygfAttentionId = ygfAttentionId;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public int getIsExclusiveCoupons() {
        return isExclusiveCoupons;
    }

    public void setIsExclusiveCoupons(int isExclusiveCoupons) {
        this.isExclusiveCoupons = isExclusiveCoupons;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsFullCut() {
        return isFullCut;
    }

    public void setIsFullCut(int isFullCut) {
        this.isFullCut = isFullCut;
    }

    public int getAttentionPersonId() {
        return attentionPersonId;
    }

    public void setAttentionPersonId(int attentionPersonId) {
        this.attentionPersonId = attentionPersonId;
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

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(double goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(double goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value uses the writer that matches its declared type. In a Parcel a double takes 8
     * bytes and an int 4, so reading a double slot with readInt would shift every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ygfGoodsSpuId);
        dest.writeDouble(this.goodsSellPrice);
        dest.writeInt(this.ygfAttentionId);
        dest.writeString(this.goodsSkuImage);
        dest.writeInt(this.storeNum);
        dest.writeInt(this.isExclusiveCoupons);
        dest.writeInt(this.isGift);
        dest.writeInt(this.isDel);
        dest.writeInt(this.isFullCut);
        dest.writeInt(this.attentionPersonId);
        dest.writeString(this.subhead);
        dest.writeInt(this.ygfGoodsSkuId);
        dest.writeInt(this.goodsStatus);
        dest.writeDouble(this.goodsAppPrice);
        dest.writeString(this.goodsName);
        dest.writeDouble(this.goodsWxPrice);
    }

    /**
     * Leaves every field at 0, 0.0 or null, for code that fills the object through the setters.
     */
    public CollectionItemBean() {
    }

    /**
     * Mirrors writeToParcel step for step. goodsSellPrice is read second with readDouble because
     * it was written second with writeDouble. Adding a field to only one of the two methods
     * corrupts every field after that point.
     */
    protected CollectionItemBean(Parcel in) {
        this.ygfGoodsSpuId = in.readInt();
        this.goodsSellPrice = in.readDouble();
        this.ygfAttentionId = in.readInt();
        this.goodsSkuImage = in.readString();
        this.storeNum = in.readInt();
        this.isExclusiveCoupons = in.readInt();
        this.isGift = in.readInt();
        this.isDel = in.readInt();
        this.isFullCut = in.readInt();
        this.attentionPersonId = in.readInt();
        this.subhead = in.readString();
        this.ygfGoodsSkuId = in.readInt();
        this.goodsStatus = in.readInt();
        this.goodsAppPrice = in.readDouble();
        this.goodsName = in.readString();
        this.goodsWxPrice = in.readDouble();
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<CollectionItemBean> CREATOR = new Creator<CollectionItemBean>() {
        @Override
        public CollectionItemBean createFromParcel(Parcel source) {
            return new CollectionItemBean(source);
        }

        // Allocates an array whose slots all start as null.
        @Override
        public CollectionItemBean[] newArray(int size) {
            return new CollectionItemBean[size];
        }
    };
}
