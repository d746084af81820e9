/*
 * Carries one picture record of a goods item, five int fields and a URL, and lets it travel inside
 * a Bundle or Intent through Android's Parcelable mechanism. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, five ints then one string, because a
 * Parcel stores no field names.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsPicBean implements Parcelable {
    private int ygfGoodsSpuId;
    private int isDefault;
    private int specColorId;
    private int picSort;
    private int ygfGoodsPictureId;
    private String goodsPicUrl;

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSpecColorId() {
        return specColorId;
    }

    public void setSpecColorId(int specColorId) {
        this.specColorId = specColorId;
    }

    public int getPicSort() {
        return picSort;
    }

    public void setPicSort(int picSort) {
        this.picSort = picSort;
    }

    public int getYgfGoodsPictureId() {
        return ygfGoodsPictureId;
    }

    public void setYgfGoodsPictureId(int ygfGoodsPictureId) {
        this.ygfGoodsPictureId = ygfGoodsPictureId;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only case this flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, so changing or adding a field needs the same change at
        // the matching place in the Parcel constructor.
        dest.writeInt(this.ygfGoodsSpuId);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.specColorId);
        dest.writeInt(this.picSort);
        dest.writeInt(this.ygfGoodsPictureId);
        dest.writeString(this.goodsPicUrl);
    }

    public GoodsPicBean() {
    }

    protected GoodsPicBean(Parcel in) {
        this.ygfGoodsSpuId = in.readInt();
        this.isDefault = in.readInt();
        this.specColorId = in.readInt();
        this.picSort = in.readInt();
        this.ygfGoodsPictureId = in.readInt();
        this.goodsPicUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances, and newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<GoodsPicBean> CREATOR = new Creator<GoodsPicBean>() {
        @Override
        public GoodsPicBean createFromParcel(Parcel source) {
            return new GoodsPicBean(source);
        }

        @Override
        public GoodsPicBean[] newArray(int size) {
            return new GoodsPicBean[size];
        }
    };
}
