/*
 * Describes one cash-back or gift rule for a goods item: the rule id and name, the sku it targets,
 * a type, a met flag, amounts and counts. The object is a plain holder: no method compares cut
 * with max or checks isMeet, and all values come in through setters or the Parcel constructor.
 * writeToParcel and that constructor use the same interleaved sequence of ints, doubles and one
 * string. GoodsDetailBean carries a list of these.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：接收商品详情返现列表
 */

public class CutListBean implements Parcelable {
    private int skuNum;//sku数量
    private int isMeet;//是否满足
    /**
     * max and cut are doubles parcelled with writeDouble, so fractional amounts are kept; the
     * other numeric fields are ints.
     */
    private double max;//或许最大返现金额
    private int type;//类型
    private int ygfCutId;//返现Id
    private String cutName;//返现名
    private int ygfGoodsSkuId;//商品skuId
    private double cut;//返现金额
    private int giftNum;//赠品数量

    public int getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public int getIsMeet() {
        return isMeet;
    }

    public void setIsMeet(int isMeet) {
        this.isMeet = isMeet;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYgfCutId() {
        return ygfCutId;
    }

    public void setYgfCutId(int ygfCutId) {
        this.ygfCutId = ygfCutId;
    }

    public String getCutName() {
        return cutName;
    }

    public void setCutName(String cutName) {
        this.cutName = cutName;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public double getCut() {
        return cut;
    }

    public void setCut(double cut) {
        this.cut = cut;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.skuNum);
        dest.writeInt(this.isMeet);
        dest.writeDouble(this.max);
        dest.writeInt(this.type);
        dest.writeInt(this.ygfCutId);
        dest.writeString(this.cutName);
        dest.writeInt(this.ygfGoodsSkuId);
        dest.writeDouble(this.cut);
        dest.writeInt(this.giftNum);
    }

    public CutListBean() {
    }

    /**
     * Mirrors writeToParcel field by field; CREATOR calls this when a list of these is rebuilt
     * with createTypedArrayList.
     */
    protected CutListBean(Parcel in) {
        this.skuNum = in.readInt();
        this.isMeet = in.readInt();
        this.max = in.readDouble();
        this.type = in.readInt();
        this.ygfCutId = in.readInt();
        this.cutName = in.readString();
        this.ygfGoodsSkuId = in.readInt();
        this.cut = in.readDouble();
        this.giftNum = in.readInt();
    }

    public static final Parcelable.Creator<CutListBean> CREATOR = new Parcelable.Creator<CutListBean>() {
        @Override
        public CutListBean createFromParcel(Parcel source) {
            return new CutListBean(source);
        }

        @Override
        public CutListBean[] newArray(int size) {
            return new CutListBean[size];
        }
    };
}
