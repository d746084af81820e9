/*
 * Holds one goods entry that appears in an ActivityMsTimesBean goods list: SKU and SPU ids, name,
 * subhead, image, a market price and an ms price, counts and int flags. It has only plain getters
 * and setters. Unlike SecKillGoodsBean it is not Parcelable, so it cannot be written to a Parcel
 * as it is.
 */
package com.dravozo.ygapp.yugongfang.bean.seckill;

public class ActivityMsGoodsBean {

    private int buyNum;
    private int msNum;
    private String goodsSkuImage;
    /**
     * Prices are double, so arithmetic on them can carry binary rounding error.
     */
    private double goodsMarketPrice;
    private double msPrice;
    /**
     * Ids are int here, while ActivityMsTimesBean keeps its ygfMsTimeId as a long.
     */
    private int ygfGoodsSkuId;
    private int ygfGoodsSpuId;
    private String subhead;
    private String goodsName;
    /**
     * isWarn, storeNum and isCollect are plain ints with no range checks, and their setters store
     * any value given.
     */
    private int isWarn;
    private int storeNum;
    private int isCollect;

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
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

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getMsNum() {
        return msNum;
    }

    public void setMsNum(int msNum) {
        this.msNum = msNum;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(double goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsWarn() {
        return isWarn;
    }

    public void setIsWarn(int isWarn) {
        this.isWarn = isWarn;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
