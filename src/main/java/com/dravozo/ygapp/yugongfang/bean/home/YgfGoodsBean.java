/*
 * Holds one home-screen goods entry with the same ten fields, types and parcel order as ItemBean,
 * but as a separate class that HomeDataBean lists as ygfGoodsList. It is a Parcelable data holder
 * with getters and setters and no logic. writeToParcel and the Parcel constructor must list the
 * fields in the same order, four strings interleaved with six ints.
 */
package com.dravozo.ygapp.yugongfang.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class YgfGoodsBean implements Parcelable {

    private String channelItemUrl;
    /**
     * goodsSellPrice is a String taken as is, and nothing here checks that it is numeric.
     */
    private String goodsSellPrice;
    /**
     * These int fields default to 0 when never set, so a value of 0 cannot be told apart from an
     * absent one.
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is the same as in ItemBean, but a change to one class's layout does not
        // carry over to the other. Each class must be edited on its own, together with its own
        // Parcel constructor.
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

    public YgfGoodsBean() {
    }

    protected YgfGoodsBean(Parcel in) {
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
     * HomeDataBean passes this CREATOR to createTypedArrayList to rebuild ygfGoodsList element by
     * element.
     */
    public static final Creator<YgfGoodsBean> CREATOR = new Creator<YgfGoodsBean>() {
        @Override
        public YgfGoodsBean createFromParcel(Parcel source) {
            return new YgfGoodsBean(source);
        }

        @Override
        public YgfGoodsBean[] newArray(int size) {
            return new YgfGoodsBean[size];
        }
    };
}
