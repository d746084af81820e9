/*
 * Holds one goods entry as a flat data bean: prices, a display name, image and subtitle strings,
 * two integer flags and two integer ids. Every accessor is a plain field read or write except the
 * three recommendation-reason getters. Those turn a missing value into an empty string, so callers
 * can put it straight into text without a null check.
 */
package com.dravozo.ygapp.api.responseVo.like;

import android.text.TextUtils;

public class SpuBean {

    /**
     * Prices are doubles, so sums carry binary rounding: in Java 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double goodsAppPrice;
    private double goodsMarketPrice;
    private String goodsName;
    private double goodsSellPrice;
    private String goodsSpuImage;
    private double goodsWxPrice;
    /**
     * These two flags are ints, not booleans; an unset flag reads as 0.
     */
    private int isExclusiveCoupons;
    private int isFullCut;
    private String keyWord;
    private String recommendReason1;
    private String recommendReason2;
    private String recommendReason3;
    private String specificationLabel;
    private String subhead;
    /**
     * An id missing from the data reads as 0, since int fields cannot be null.
     */
    private int ygfGoodsSkuId;
    private int ygfGoodsSpuId;

    public double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(double goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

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

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public String getGoodsSpuImage() {
        return goodsSpuImage;
    }

    public void setGoodsSpuImage(String goodsSpuImage) {
        this.goodsSpuImage = goodsSpuImage;
    }

    public double getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(double goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so a null reason comes
     * back as an empty string while "abc" comes back unchanged.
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

    /**
     * Same null-to-empty rule as the other reason getters; the setters store the raw value, so the
     * field itself may still hold null.
     */
    public String getRecommendReason3() {
        return TextUtils.isEmpty(recommendReason3) ? "" : recommendReason3;
    }

    public void setRecommendReason3(String recommendReason3) {
        this.recommendReason3 = recommendReason3;
    }

    /**
     * Unlike the reason getters, this and the other string getters return null when the field was
     * never set.
     */
    public String getSpecificationLabel() {
        return specificationLabel;
    }

    public void setSpecificationLabel(String specificationLabel) {
        this.specificationLabel = specificationLabel;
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

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }
}
