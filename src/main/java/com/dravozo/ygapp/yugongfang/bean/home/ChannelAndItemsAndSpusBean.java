/*
 * Describes one home-screen channel: its name, images and id, two nested lists (items of ItemBean
 * and spus of GoodsBean), and a few sku fields. The Gson annotation maps the JSON key appPicUrl
 * onto iconUrl. Parceling recurses: writeTypedList calls each ItemBean's and GoodsBean's own
 * writeToParcel, and the Parcel constructor rebuilds them through their CREATOR fields. Those
 * classes must therefore keep their own write and read orders in step as well.
 */
package com.dravozo.ygapp.yugongfang.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;

import java.util.List;

/**
 * 首页分类Bean
 */
public class ChannelAndItemsAndSpusBean implements Parcelable {

    private String channelName;
    private String picUrl;
    private int ygfChannelId;
    private List<ItemBean> items;
    private List<GoodsBean> spus;
    private String channelIcon;

    private String goodsSkuImage;
    private int ygfGoodsSkuId;
    private int isShow;

    /**
     * Without this annotation the JSON key would have to be iconUrl; with it, Gson reads and
     * writes the value under appPicUrl.
     */
    @SerializedName(value = "appPicUrl")
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getYgfChannelId() {
        return ygfChannelId;
    }

    public void setYgfChannelId(int ygfChannelId) {
        this.ygfChannelId = ygfChannelId;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public List<GoodsBean> getSpus() {
        return spus;
    }

    public void setSpus(List<GoodsBean> spus) {
        this.spus = spus;
    }

    public ChannelAndItemsAndSpusBean() {

    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order, with channelIcon and
        // goodsSkuImage before the lists and iconUrl last. The constructor below reads in exactly
        // this order, and both must change together.
        dest.writeString(this.channelName);
        dest.writeString(this.picUrl);
        dest.writeInt(this.ygfChannelId);
        dest.writeString(this.channelIcon);
        dest.writeString(this.goodsSkuImage);
        // A null list is written as a -1 length marker and comes back as null, while an empty list
        // comes back as an empty ArrayList, so readers cannot assume the lists are non-null.
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.spus);
        dest.writeInt(this.ygfGoodsSkuId);
        dest.writeInt(this.isShow);
        dest.writeString(this.iconUrl);
    }

    protected ChannelAndItemsAndSpusBean(Parcel in) {
        this.channelName = in.readString();
        this.picUrl = in.readString();
        this.ygfChannelId = in.readInt();
        this.channelIcon = in.readString();
        this.goodsSkuImage = in.readString();
        this.items = in.createTypedArrayList(ItemBean.CREATOR);
        this.spus = in.createTypedArrayList(GoodsBean.CREATOR);
        this.ygfGoodsSkuId = in.readInt();
        this.isShow = in.readInt();
        this.iconUrl = in.readString();
    }

    public static final Creator<ChannelAndItemsAndSpusBean> CREATOR = new Creator<ChannelAndItemsAndSpusBean>() {
        @Override
        public ChannelAndItemsAndSpusBean createFromParcel(Parcel source) {
            return new ChannelAndItemsAndSpusBean(source);
        }

        @Override
        public ChannelAndItemsAndSpusBean[] newArray(int size) {
            return new ChannelAndItemsAndSpusBean[size];
        }
    };
}
