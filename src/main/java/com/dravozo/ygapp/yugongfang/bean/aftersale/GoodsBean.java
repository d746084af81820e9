/*
 * Holds ids, money amounts as doubles, status codes and strings for a goods entry, with Gson
 * annotations for JSON binding and a Parcelable implementation for passing it between Android
 * components. Two annotations swap JSON keys: the key "goodsInfoList" fills the goodsInfo object,
 * and the key "goodsInfo" fills the goodsInfoStr string. skuSpecValue is marked transient, so Gson
 * leaves it out while the Parcel still carries it. writeToParcel and the protected constructor
 * share one fixed order of 24 values that acts as the wire format.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dravozo.ygapp.yugongfang.bean.order.GoodsInfo;
import com.dravozo.ygapp.yugongfang.bean.order.SkuSpecValue;

import java.util.List;

public class GoodsBean implements Parcelable {

    private int ygfGoodsSpuId;
    /**
     * Money amounts here and in the other double fields are binary doubles, so sums carry
     * floating-point rounding; for example 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double itemPayMoney;
    private double goodsSellPrice;
    private String specValue;
    private int afterSaleStatus;
    private double itemYgfPay;
    private String orderGoodsName;
    private int commentPicStatus;
    private String subhead;
    private double goodsAppPrice;
    private String orderGoodsImg;
    /**
     * Gson reads the JSON key "goodsInfoList" into this GoodsInfo field, not the key that matches
     * the field name. Renaming the field does not change the key it binds to.
     */
    @SerializedName("goodsInfoList")
    private GoodsInfo goodsInfo;
    /**
     * Gson binds the JSON key "goodsInfo" to this string, so a plain string value under that key
     * lands here. This field is not written to the Parcel, so an unparceled copy has it null.
     */
    @SerializedName("goodsInfo")
    private String goodsInfoStr;
    private int commentStatus;
    private String goodsSkuImage;
    private int sendNum;
    private double itemCashPay;
    private double orderGoodsPrice;
    /**
     * With transient, Gson by default skips this field in both directions, so it stays null after
     * JSON parsing unless setSkuSpecValue fills it. Parcel copying ignores the keyword and writes
     * the list with writeTypedList.
     */
    private transient List<SkuSpecValue> skuSpecValue;
    private int ygfOrderId;
    private int ygfOrderRefGoodsId;
    private int ygfGoodsSkuId;
    private String goodsName;
    private double goodsWxPrice;
    /**
     * Unlike sendNum, this count is a String, so it must be parsed before any arithmetic.
     * Integer.parseInt on a null or non-numeric value throws NumberFormatException.
     */
    private String orderGoodsNum;

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public double getItemPayMoney() {
        return itemPayMoney;
    }

    public void setItemPayMoney(double itemPayMoney) {
        this.itemPayMoney = itemPayMoney;
    }

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public double getItemYgfPay() {
        return itemYgfPay;
    }

    public void setItemYgfPay(double itemYgfPay) {
        this.itemYgfPay = itemYgfPay;
    }

    public String getOrderGoodsName() {
        return orderGoodsName;
    }

    public void setOrderGoodsName(String orderGoodsName) {
        this.orderGoodsName = orderGoodsName;
    }

    public int getCommentPicStatus() {
        return commentPicStatus;
    }

    public void setCommentPicStatus(int commentPicStatus) {
        this.commentPicStatus = commentPicStatus;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public double getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(double goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    public String getOrderGoodsImg() {
        return orderGoodsImg;
    }

    public void setOrderGoodsImg(String orderGoodsImg) {
        this.orderGoodsImg = orderGoodsImg;
    }

    public String getGoodsInfoStr() {
        return goodsInfoStr;
    }

    public void setGoodsInfoStr(String goodsInfoStr) {
        this.goodsInfoStr = goodsInfoStr;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<SkuSpecValue> getSkuSpecValue() {
        return skuSpecValue;
    }

    public void setSkuSpecValue(List<SkuSpecValue> skuSpecValue) {
        this.skuSpecValue = skuSpecValue;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public double getItemCashPay() {
        return itemCashPay;
    }

    public void setItemCashPay(double itemCashPay) {
        this.itemCashPay = itemCashPay;
    }

    public double getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public void setOrderGoodsPrice(double orderGoodsPrice) {
        this.orderGoodsPrice = orderGoodsPrice;
    }

    public int getYgfOrderId() {
        return ygfOrderId;
    }

    public void setYgfOrderId(int ygfOrderId) {
        this.ygfOrderId = ygfOrderId;
    }

    public int getYgfOrderRefGoodsId() {
        return ygfOrderRefGoodsId;
    }

    public void setYgfOrderRefGoodsId(int ygfOrderRefGoodsId) {
        this.ygfOrderRefGoodsId = ygfOrderRefGoodsId;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsWxPrice() {
        return goodsWxPrice;
    }

    public void setGoodsWxPrice(double goodsWxPrice) {
        this.goodsWxPrice = goodsWxPrice;
    }

    public String getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(String orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 24 writes below define the wire format: primitives and strings with goodsInfo as a
        // nested parcelable and skuSpecValue as a typed list partway through. goodsInfoStr is not
        // among them.
        dest.writeInt(this.ygfGoodsSpuId);
        dest.writeDouble(this.itemPayMoney);
        dest.writeDouble(this.goodsSellPrice);
        dest.writeString(this.specValue);
        dest.writeInt(this.afterSaleStatus);
        dest.writeDouble(this.itemYgfPay);
        dest.writeString(this.orderGoodsName);
        dest.writeInt(this.commentPicStatus);
        dest.writeString(this.subhead);
        dest.writeDouble(this.goodsAppPrice);
        dest.writeString(this.orderGoodsImg);
        // writeParcelable records the GoodsInfo object's class name before its contents so the
        // reader can find its CREATOR. A null goodsInfo is written as null.
        dest.writeParcelable(this.goodsInfo, flags);
        // writeTypedList writes the list size, or -1 for a null list, and then each element
        // through its own writeToParcel. That is why the reading side uses SkuSpecValue.CREATOR.
        dest.writeTypedList(this.skuSpecValue);
        dest.writeInt(this.commentStatus);
        dest.writeString(this.goodsSkuImage);
        dest.writeInt(this.sendNum);
        dest.writeDouble(this.itemCashPay);
        dest.writeDouble(this.orderGoodsPrice);
        dest.writeInt(this.ygfOrderId);
        dest.writeInt(this.ygfOrderRefGoodsId);
        dest.writeInt(this.ygfGoodsSkuId);
        dest.writeString(this.goodsName);
        dest.writeDouble(this.goodsWxPrice);
        dest.writeString(this.orderGoodsNum);
    }

    public GoodsBean() {
    }

    /**
     * Reads exactly the 24 values in write order. One mismatched read, such as readInt where a
     * double was written, misaligns every value after it.
     */
    protected GoodsBean(Parcel in) {
        this.ygfGoodsSpuId = in.readInt();
        this.itemPayMoney = in.readDouble();
        this.goodsSellPrice = in.readDouble();
        this.specValue = in.readString();
        this.afterSaleStatus = in.readInt();
        this.itemYgfPay = in.readDouble();
        this.orderGoodsName = in.readString();
        this.commentPicStatus = in.readInt();
        this.subhead = in.readString();
        this.goodsAppPrice = in.readDouble();
        this.orderGoodsImg = in.readString();
        this.goodsInfo = in.readParcelable(CancelGoodsInfo.class.getClassLoader());
        // createTypedArrayList returns null when -1 was written as the size, so a null list comes
        // back as null rather than as an empty list.
        this.skuSpecValue = in.createTypedArrayList(SkuSpecValue.CREATOR);
        this.commentStatus = in.readInt();
        this.goodsSkuImage = in.readString();
        this.sendNum = in.readInt();
        this.itemCashPay = in.readDouble();
        this.orderGoodsPrice = in.readDouble();
        this.ygfOrderId = in.readInt();
        this.ygfOrderRefGoodsId = in.readInt();
        this.ygfGoodsSkuId = in.readInt();
        this.goodsName = in.readString();
        this.goodsWxPrice = in.readDouble();
        this.orderGoodsNum = in.readString();
    }

    /**
     * The framework finds this field by the exact name CREATOR. It calls newArray when it needs to
     * allocate a GoodsBean array.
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
