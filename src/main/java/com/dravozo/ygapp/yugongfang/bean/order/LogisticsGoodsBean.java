/*
 * Holds one shipped goods line as twelve string fields and lets it travel through an Android
 * Parcel. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods must change
 * together. A public no-argument constructor also exists for building instances directly and
 * filling them with the setters.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsGoodsBean implements Parcelable{
    /**
     * This is needed because the only other constructor takes a Parcel. It leaves all twelve
     * fields null.
     */
    public LogisticsGoodsBean() {

    }

    /**
     * Prices, counts and ids are all kept as text, so callers must parse them and cope with null
     * or non-numeric values.
     */
    private String goodsAppPrice;
    private String goodsName;
    private String goodsSellPrice;
    private String goodsSkuImage;
    private String goodsWxPrice;
    private String sendAddr;
    private String skuNum;
    private String subhead;
    private String ygfGoodsSkuId;
    private String ygfGoodsSpuId;
    private String ygfSendOrderId;
    private String ygfSendRefGoodsId;

    /**
     * readString returns null for a field that was written as null, so unset fields survive the
     * round trip as null.
     */
    protected LogisticsGoodsBean(Parcel in) {
        goodsAppPrice = in.readString();
        goodsName = in.readString();
        goodsSellPrice = in.readString();
        goodsSkuImage = in.readString();
        goodsWxPrice = in.readString();
        sendAddr = in.readString();
        skuNum = in.readString();
        subhead = in.readString();
        ygfGoodsSkuId = in.readString();
        ygfGoodsSpuId = in.readString();
        ygfSendOrderId = in.readString();
        ygfSendRefGoodsId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsAppPrice);
        dest.writeString(goodsName);
        dest.writeString(goodsSellPrice);
        dest.writeString(goodsSkuImage);
        dest.writeString(goodsWxPrice);
        dest.writeString(sendAddr);
        dest.writeString(skuNum);
        dest.writeString(subhead);
        dest.writeString(ygfGoodsSkuId);
        dest.writeString(ygfGoodsSpuId);
        dest.writeString(ygfSendOrderId);
        dest.writeString(ygfSendRefGoodsId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray only allocates an
     * array whose slots are all null.
     */
    public static final Creator<LogisticsGoodsBean> CREATOR = new Creator<LogisticsGoodsBean>() {
        @Override
        public LogisticsGoodsBean createFromParcel(Parcel in) {
            return new LogisticsGoodsBean(in);
        }

        @Override
        public LogisticsGoodsBean[] newArray(int size) {
            return new LogisticsGoodsBean[size];
        }
    };
//    ----------------------gettersAndSetters-------------------------
    public String getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(String goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(String goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public String getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(String goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(String ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public String getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(String ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public String getYgfSendOrderId() {
        return ygfSendOrderId;
    }

    public void setYgfSendOrderId(String ygfSendOrderId) {
        this.ygfSendOrderId = ygfSendOrderId;
    }

    public String getYgfSendRefGoodsId() {
        return ygfSendRefGoodsId;
    }

    public void setYgfSendRefGoodsId(String ygfSendRefGoodsId) {
        this.ygfSendRefGoodsId = ygfSendRefGoodsId;
    }
}
