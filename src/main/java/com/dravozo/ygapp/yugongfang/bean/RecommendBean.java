/*
 * Holds one recommended product's listing data (its spu id, current price, image, specification
 * label, name and five int flags) and lets it pass between Android components as a Parcelable.
 * writeToParcel flattens the ten fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order; that shared order is the only contract
 * between the two. Plain getters and setters sit on top, with no validation or derived values.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendBean implements Parcelable {
    private int ygfGoodsSpuId;//    商品spuid
    private int isFullCut;//    是否满减
    private double goodsAppPrice;//    商品现价
    private String goodsSpuImage;//    商品图片
    private String specificationLabel;//    规格
    private int isNew;//    是否新产品
    private int isHot;//    是否热销
    private int isExclusiveCoupons;    //是否有专享优惠券
    private int isMs;//    是否秒杀
    private String goodsName;//商品名称;

    /**
     * The public no-argument constructor leaves every int at 0, the price at 0.0 and the strings
     * null until setters fill them.
     */
    public RecommendBean() {
    }

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public int getIsFullCut() {
        return isFullCut;
    }

    public void setIsFullCut(int isFullCut) {
        this.isFullCut = isFullCut;
    }

    public double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(double goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    public String getGoodsSpuImage() {
        return goodsSpuImage;
    }

    public void setGoodsSpuImage(String goodsSpuImage) {
        this.goodsSpuImage = goodsSpuImage;
    }

    public String getSpecificationLabel() {
        return specificationLabel;
    }

    public void setSpecificationLabel(String specificationLabel) {
        this.specificationLabel = specificationLabel;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsExclusiveCoupons() {
        return isExclusiveCoupons;
    }

    public void setIsExclusiveCoupons(int isExclusiveCoupons) {
        this.isExclusiveCoupons = isExclusiveCoupons;
    }

    public int getIsMs() {
        return isMs;
    }

    public void setIsMs(int isMs) {
        this.isMs = isMs;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only case this Parcelable
        // flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is fixed: int, int, double, string, string, then four ints and a final
        // string. Adding or moving a field here without the same change in the Parcel constructor
        // shifts every later read onto the wrong bytes.
        dest.writeInt(this.ygfGoodsSpuId);
        dest.writeInt(this.isFullCut);
        dest.writeDouble(this.goodsAppPrice);
        dest.writeString(this.goodsSpuImage);
        dest.writeString(this.specificationLabel);
        dest.writeInt(this.isNew);
        dest.writeInt(this.isHot);
        dest.writeInt(this.isExclusiveCoupons);
        dest.writeInt(this.isMs);
        dest.writeString(this.goodsName);
    }

    /**
     * Mirrors writeToParcel step for step; a string written as null reads back as null.
     */
    protected RecommendBean(Parcel in) {
        this.ygfGoodsSpuId = in.readInt();
        this.isFullCut = in.readInt();
        this.goodsAppPrice = in.readDouble();
        this.goodsSpuImage = in.readString();
        this.specificationLabel = in.readString();
        this.isNew = in.readInt();
        this.isHot = in.readInt();
        this.isExclusiveCoupons = in.readInt();
        this.isMs = in.readInt();
        this.goodsName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates, so
     * its slots start null.
     */
    public static final Parcelable.Creator<RecommendBean> CREATOR = new Parcelable.Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel source) {
            return new RecommendBean(source);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };
}
