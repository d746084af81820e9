/*
 * Holds one entry of a home-screen channel as ten string and int fields with getters and setters,
 * and implements Parcelable. ChannelAndItemsAndSpusBean parcels its items list of this type
 * through writeTypedList and createTypedArrayList, which call these methods. writeToParcel and the
 * Parcel constructor walk the fields in declaration order, four strings mixed with six ints, and
 * the two sequences must stay identical.
 */
package com.dravozo.ygapp.yugongfang.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemBean implements Parcelable {
    /**
     * channelItemUrl : 链接
     * goodsSellPrice : 商品现价
     * itemSortCode : 1
     * itemIsUse : 1
     * ygfChannelItemId : 8
     * ygfChannelId : 1
     * showType : 1
     * reason : 介绍
     * itemPicUrl : 图片地址
     * goodsName : 商品名字
     */

    private String channelItemUrl;
    /**
     * The price stays a String exactly as received, and this class neither parses nor formats it,
     * so callers must parse it before doing any arithmetic.
     */
    private String goodsSellPrice;
    /**
     * itemSortCode, itemIsUse, ygfChannelItemId, ygfChannelId and showType are primitive ints, so
     * a field that is never set stays 0, not null.
     */
    private int itemSortCode;
    private int itemIsUse;
    private int ygfChannelItemId;
    private int ygfChannelId;
    private String reason;
    private int showType;
    private String itemPicUrl;
    private String goodsName;

    public String getChannelItemUrl() {
        return channelItemUrl;
    }

    public void setChannelItemUrl(String channelItemUrl) {
        this.channelItemUrl = channelItemUrl;
    }

    public String getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(String goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public int getItemSortCode() {
        return itemSortCode;
    }

    public void setItemSortCode(int itemSortCode) {
        this.itemSortCode = itemSortCode;
    }

    public int getItemIsUse() {
        return itemIsUse;
    }

    public void setItemIsUse(int itemIsUse) {
        this.itemIsUse = itemIsUse;
    }

    public int getYgfChannelItemId() {
        return ygfChannelItemId;
    }

    public void setYgfChannelItemId(int ygfChannelItemId) {
        this.ygfChannelItemId = ygfChannelItemId;
    }

    public int getYgfChannelId() {
        return ygfChannelId;
    }

    public void setYgfChannelId(int ygfChannelId) {
        this.ygfChannelId = ygfChannelId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getItemPicUrl() {
        return itemPicUrl;
    }

    public void setItemPicUrl(String itemPicUrl) {
        this.itemPicUrl = itemPicUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because writeString and writeInt are mixed, reading any field with the wrong method
        // shifts every later field, so keep this order matched line for line with the constructor.
        dest.writeString(this.channelItemUrl);
        dest.writeString(this.goodsSellPrice);
        dest.writeInt(this.itemSortCode);
        dest.writeInt(this.itemIsUse);
        dest.writeInt(this.ygfChannelItemId);
        dest.writeInt(this.ygfChannelId);
        dest.writeString(this.reason);
        dest.writeInt(this.showType);
        dest.writeString(this.itemPicUrl);
        dest.writeString(this.goodsName);
    }

    public ItemBean() {
    }

    protected ItemBean(Parcel in) {
        this.channelItemUrl = in.readString();
        this.goodsSellPrice = in.readString();
        this.itemSortCode = in.readInt();
        this.itemIsUse = in.readInt();
        this.ygfChannelItemId = in.readInt();
        this.ygfChannelId = in.readInt();
        this.reason = in.readString();
        this.showType = in.readInt();
        this.itemPicUrl = in.readString();
        this.goodsName = in.readString();
    }

    /**
     * createTypedArrayList in ChannelAndItemsAndSpusBean uses this CREATOR to rebuild each
     * element, and newArray only allocates.
     */
    public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
        @Override
        public ItemBean createFromParcel(Parcel source) {
            return new ItemBean(source);
        }

        @Override
        public ItemBean[] newArray(int size) {
            return new ItemBean[size];
        }
    };
}
