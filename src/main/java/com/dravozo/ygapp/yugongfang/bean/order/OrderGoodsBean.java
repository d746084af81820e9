/*
 * Holds one goods line of an order, mostly as strings, and lets it be built either by Gson from
 * JSON or from an Android Parcel. Two JSON keys map onto differently named fields: goodsInfo fills
 * the text field goodsInfoStr, and goodsInfoObject fills the nested GoodsInfo object.
 * writeToParcel writes twenty-six strings plus that nested object, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. Any field change must therefore
 * touch both methods at the same position.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderGoodsBean implements Parcelable{

    /**
     * Statuses, prices, counts and ids are all strings. Nothing here parses or checks them, so
     * callers must handle null and non-numeric text.
     */
    private String afterSaleStatus;
    private String commentPicStatus;
    private String commentStatus;
    private String goodsAppPrice;
    /**
     * Gson reads the JSON key goodsInfo into this field, so the Java name differs from the key it
     * comes from.
     */
    @SerializedName(value = "goodsInfo")
    private String goodsInfoStr;
    /**
     * The JSON key goodsInfoObject lands here, and this is the only field not kept as a string.
     * Its getter and setter use the plain goodsInfo name, while the text form goes through
     * getGoodsInfoStr.
     */
    @SerializedName(value = "goodsInfoObject")
    private GoodsInfo goodsInfo;
    private String orderGoodsImg;

    private String goodsName;
    private String goodsSellPrice;
    private String goodsSkuImage;
    private String goodsWxPrice;
    private String itemCashPay;
    private String itemPayMoney;
    private String itemYgfPay;
    private String orderGoodsNum;

    private String orderGoodsName;

    private String orderGoodsPrice;
    private String sendNum;
    private String specValue;
    private String subhead;
    private String ygfGoodsSkuId;
    private String ygfGoodsSpuId;
    private String ygfOrderId;
    private String ygfOrderRefGoodsId;
    private String isGift;

    private String cardDiscountMoney;
    private String cardDiscOn;

    /**
     * Builds an empty instance with every field null, for creating an object without a Parcel.
     */
    public OrderGoodsBean() {
    }

    public String getOrderGoodsName() {
        return orderGoodsName;
    }

    public void setOrderGoodsName(String orderGoodsName) {
        this.orderGoodsName = orderGoodsName;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel carries no field names, so a
     * mismatch puts values into the wrong fields without any name check.
     */
    protected OrderGoodsBean(Parcel in) {
        afterSaleStatus = in.readString();
        commentPicStatus = in.readString();
        commentStatus = in.readString();
        goodsAppPrice = in.readString();
        goodsInfoStr = in.readString();
        // readParcelable uses GoodsInfo's class loader to find the class whose name
        // writeParcelable stored. A null written there comes back as null.
        goodsInfo = in.readParcelable(GoodsInfo.class.getClassLoader());
        orderGoodsImg = in.readString();
        goodsName = in.readString();
        goodsSellPrice = in.readString();
        goodsSkuImage = in.readString();
        goodsWxPrice = in.readString();
        itemCashPay = in.readString();
        itemPayMoney = in.readString();
        itemYgfPay = in.readString();
        orderGoodsNum = in.readString();
        orderGoodsName = in.readString();
        orderGoodsPrice = in.readString();
        sendNum = in.readString();
        specValue = in.readString();
        subhead = in.readString();
        ygfGoodsSkuId = in.readString();
        ygfGoodsSpuId = in.readString();
        ygfOrderId = in.readString();
        ygfOrderRefGoodsId = in.readString();
        isGift = in.readString();
        cardDiscountMoney = in.readString();
        cardDiscOn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(afterSaleStatus);
        dest.writeString(commentPicStatus);
        dest.writeString(commentStatus);
        dest.writeString(goodsAppPrice);
        dest.writeString(goodsInfoStr);
        // Writes the class name and then the GoodsInfo contents, or a null marker when goodsInfo
        // is null. flags is passed on unchanged to the nested object.
        dest.writeParcelable(goodsInfo, flags);
        dest.writeString(orderGoodsImg);
        dest.writeString(goodsName);
        dest.writeString(goodsSellPrice);
        dest.writeString(goodsSkuImage);
        dest.writeString(goodsWxPrice);
        dest.writeString(itemCashPay);
        dest.writeString(itemPayMoney);
        dest.writeString(itemYgfPay);
        dest.writeString(orderGoodsNum);
        dest.writeString(orderGoodsName);
        dest.writeString(orderGoodsPrice);
        dest.writeString(sendNum);
        dest.writeString(specValue);
        dest.writeString(subhead);
        dest.writeString(ygfGoodsSkuId);
        dest.writeString(ygfGoodsSpuId);
        dest.writeString(ygfOrderId);
        dest.writeString(ygfOrderRefGoodsId);
        dest.writeString(isGift);
        dest.writeString(cardDiscountMoney);
        dest.writeString(cardDiscOn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates,
     * leaving each slot null.
     */
    public static final Creator<OrderGoodsBean> CREATOR = new Creator<OrderGoodsBean>() {
        @Override
        public OrderGoodsBean createFromParcel(Parcel in) {
            return new OrderGoodsBean(in);
        }

        @Override
        public OrderGoodsBean[] newArray(int size) {
            return new OrderGoodsBean[size];
        }
    };

    public String getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(String afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public String getCommentPicStatus() {
        return commentPicStatus;
    }

    public void setCommentPicStatus(String commentPicStatus) {
        this.commentPicStatus = commentPicStatus;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getGoodsAppPrice() {
        return goodsAppPrice;
    }

    public void setGoodsAppPrice(String goodsAppPrice) {
        this.goodsAppPrice = goodsAppPrice;
    }

    /**
     * Returns the object filled from the JSON key goodsInfoObject or from the Parcel. It may be
     * null when neither supplied it.
     */
    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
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

    public String getItemCashPay() {
        return itemCashPay;
    }

    public void setItemCashPay(String itemCashPay) {
        this.itemCashPay = itemCashPay;
    }

    public String getItemPayMoney() {
        return itemPayMoney;
    }

    public void setItemPayMoney(String itemPayMoney) {
        this.itemPayMoney = itemPayMoney;
    }

    public String getItemYgfPay() {
        return itemYgfPay;
    }

    public void setItemYgfPay(String itemYgfPay) {
        this.itemYgfPay = itemYgfPay;
    }

    public String getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(String orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }

    public String getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public void setOrderGoodsPrice(String orderGoodsPrice) {
        this.orderGoodsPrice = orderGoodsPrice;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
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

    public String getYgfOrderId() {
        return ygfOrderId;
    }

    public void setYgfOrderId(String ygfOrderId) {
        this.ygfOrderId = ygfOrderId;
    }

    public String getYgfOrderRefGoodsId() {
        return ygfOrderRefGoodsId;
    }

    public void setYgfOrderRefGoodsId(String ygfOrderRefGoodsId) {
        this.ygfOrderRefGoodsId = ygfOrderRefGoodsId;
    }

    /**
     * This is kept as text rather than a boolean, so callers compare the string themselves and
     * must allow for null.
     */
    public String getIsGift() {
        return isGift;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    /**
     * Returns the raw text from the JSON key goodsInfo. It is separate from getGoodsInfo, and
     * setting one never updates the other.
     */
    public String getGoodsInfoStr() {
        return goodsInfoStr;
    }

    public void setGoodsInfoStr(String goodsInfoStr) {
        this.goodsInfoStr = goodsInfoStr;
    }

    /**
     * The card discount fields are strings like the other amounts, and they are written last in
     * the Parcel, after isGift.
     */
    public String getCardDiscountMoney() {
        return cardDiscountMoney;
    }

    public void setCardDiscountMoney(String cardDiscountMoney) {
        this.cardDiscountMoney = cardDiscountMoney;
    }

    public String getCardDiscOn() {
        return cardDiscOn;
    }

    public void setCardDiscOn(String cardDiscOn) {
        this.cardDiscOn = cardDiscOn;
    }

    /**
     * orderGoodsImg sits between goodsInfo and goodsName in the Parcel layout, not beside
     * goodsSkuImage. Moving it in only one of the two Parcel methods misaligns everything read
     * after it.
     */
    public String getOrderGoodsImg() {
        return orderGoodsImg;
    }

    public void setOrderGoodsImg(String orderGoodsImg) {
        this.orderGoodsImg = orderGoodsImg;
    }
}
