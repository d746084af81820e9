/*
 * Holds review summary figures for one goods item: an id, a picture flag, good, middle and bad
 * counts, a total and a praise text. writeToParcel and the protected Parcel constructor move the
 * fields in the same order, ints around one string. GoodsDetailBean nests this object with
 * writeParcelable.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：商品信息详情中的评论信息
 */

public class CommetData implements Parcelable{
private int ygfGoodsSpuId;
    private int showPic;
    private int middleNum;
    private int badNum;
    private int goodNum;
    /**
     * Kept as text, unlike the counts around it, so it is parcelled with writeString and may be
     * null.
     */
    private String praise;
    /**
     * Stored as given; no code here derives it from goodNum, middleNum and badNum.
     */
    private int allNum;

    public CommetData(){

    }

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public int getShowPic() {
        return showPic;
    }

    public void setShowPic(int showPic) {
        this.showPic = showPic;
    }

    public int getMiddleNum() {
        return middleNum;
    }

    public void setMiddleNum(int middleNum) {
        this.middleNum = middleNum;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ygfGoodsSpuId);
        dest.writeInt(this.showPic);
        dest.writeInt(this.middleNum);
        dest.writeInt(this.badNum);
        dest.writeInt(this.goodNum);
        dest.writeString(this.praise);
        dest.writeInt(this.allNum);
    }

    protected CommetData(Parcel in) {
        this.ygfGoodsSpuId = in.readInt();
        this.showPic = in.readInt();
        this.middleNum = in.readInt();
        this.badNum = in.readInt();
        this.goodNum = in.readInt();
        this.praise = in.readString();
        this.allNum = in.readInt();
    }

    public static final Parcelable.Creator<CommetData> CREATOR = new Parcelable.Creator<CommetData>() {
        @Override
        public CommetData createFromParcel(Parcel source) {
            return new CommetData(source);
        }

        @Override
        public CommetData[] newArray(int size) {
            return new CommetData[size];
        }
    };
}
