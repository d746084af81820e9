/*
 * Holds one product's id, name, prices, image, recommendation texts and promotion flags, and can
 * pass through an Android Parcel so it can travel between components. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, and CREATOR calls that constructor when Android
 * rebuilds the object. The three recommendation getters turn null or empty text into "", while
 * every other getter returns the stored value, which can be null.
 */
package com.dravozo.ygapp.api.responseVo.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GoodsBean implements Parcelable {

    /**
     * This is a boxed Long rather than a long, so a missing id stays null, and the parcel code
     * uses writeValue and readValue to keep that null.
     */
    private Long ygfGoodsSpuId;
    private String goodsName;
    private String subhead;
    /**
     * All four prices are boxed Doubles and so may be null; callers that unbox them without a
     * check will throw a NullPointerException.
     */
    private Double goodsSellPrice;
    private Double goodsAppPrice;
    private Double goodsWxPrice;
    private Double goodsMarketPrice;
    private String goodsSpuImage;
    private String recommendReason1;//推荐理由1
    private String recommendReason2;//推荐理由2
    private String recommendReason3;//推荐理由3
    private String keyWord;
    private int isFullCut;//是否满减0-否，1-是
    /**
     * An unset value reads 0, which is neither of the two values listed here.
     */
    private int isExclusiveCoupons;//是否享受平台优惠券1-是，2-否
    //是否特例
    private String specificationLabel;




    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Long getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(Long ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public Double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(Double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public Double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(Double goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    public Double getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(Double goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
    }

    public Double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(Double goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getGoodsSpuImage() {
        return goodsSpuImage;
    }

    public void setGoodsSpuImage(String goodsSpuImage) {
        this.goodsSpuImage = goodsSpuImage;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so callers never receive null here, but the
     * raw field, null included, is what gets written to the parcel.
     */
    public String getRecommendReason1() {
        return TextUtils.isEmpty(recommendReason1) ? "" : recommendReason1;
    }

    public void setRecommendReason1(String recommendReason1) {
        this.recommendReason1 = recommendReason1;
    }

    public String getRecommendReason2() {
        return TextUtils.isEmpty(recommendReason2) ? "" : recommendReason2;
    }

    public void setRecommendReason2(String recommendReason2) {
        this.recommendReason2 = recommendReason2;
    }

    public String getRecommendReason3() {
        return TextUtils.isEmpty(recommendReason3) ? "" : recommendReason3;
    }

    public void setRecommendReason3(String recommendReason3) {
        this.recommendReason3 = recommendReason3;
    }

    public int getIsFullCut() {
        return isFullCut;
    }

    public void setIsFullCut(int isFullCut) {
        this.isFullCut = isFullCut;
    }

    public int getIsExclusiveCoupons() {
        return isExclusiveCoupons;
    }

    public void setIsExclusiveCoupons(int isExclusiveCoupons) {
        this.isExclusiveCoupons = isExclusiveCoupons;
    }

    public String getSpecificationLabel() {
        return specificationLabel;
    }

    public void setSpecificationLabel(String specificationLabel) {
        this.specificationLabel = specificationLabel;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null Long or Double survives the
        // round trip, which writeLong or writeDouble could not do.
        dest.writeValue(this.ygfGoodsSpuId);
        dest.writeString(this.goodsName);
        dest.writeString(this.subhead);
        dest.writeValue(this.goodsSellPrice);
        dest.writeValue(this.goodsAppPrice);
        dest.writeValue(this.goodsWxPrice);
        dest.writeValue(this.goodsMarketPrice);
        dest.writeString(this.goodsSpuImage);
        dest.writeString(this.recommendReason1);
        dest.writeString(this.recommendReason2);
        dest.writeString(this.recommendReason3);
        dest.writeString(this.keyWord);
        dest.writeInt(this.isFullCut);
        dest.writeInt(this.isExclusiveCoupons);
        dest.writeString(this.specificationLabel);
    }

    /**
     * Declaring the Parcel constructor removes Java's default one, so this empty constructor is
     * declared to keep a public no-argument way to create the bean.
     */
    public GoodsBean() {
    }

    protected GoodsBean(Parcel in) {
        // readValue gives back null or the boxed value written earlier, and the cast relies on the
        // matching writeValue having written a Long in this position.
        this.ygfGoodsSpuId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsName = in.readString();
        this.subhead = in.readString();
        this.goodsSellPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.goodsAppPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.goodsWxPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.goodsMarketPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.goodsSpuImage = in.readString();
        this.recommendReason1 = in.readString();
        this.recommendReason2 = in.readString();
        this.recommendReason3 = in.readString();
        this.keyWord = in.readString();
        // Reads the two flags as raw ints in the same order they were written, with no check on
        // their range.
        this.isFullCut = in.readInt();
        this.isExclusiveCoupons = in.readInt();
        this.specificationLabel = in.readString();
    }

    /**
     * Android rebuilds a Parcelable through this public static CREATOR field; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
