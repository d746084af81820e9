/*
 * Holds one goods entry's ids, prices, counts, int flags and time strings as plain fields with
 * getters and setters, and lets Android flatten it into a Parcel and rebuild it from one.
 * writeToParcel and the Parcel constructor work as a pair: the first writes 24 values in a fixed
 * order and the second reads them back in exactly that order. CREATOR is the hook Android calls to
 * run that constructor or to size an array. An instance from the no-argument constructor holds 0,
 * 0.0 and null until its setters fill it.
 */
package com.dravozo.ygapp.yugongfang.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopGoodsBean implements Parcelable{

    private int ygfGoodsSpuId;
    /**
     * Prices are stored as double, so sums can carry binary rounding error; for example, 0.1 + 0.2
     * evaluates to 0.30000000000000004.
     */
    private double goodsSellPrice;
    /**
     * isCheck, isDown, flag and cardDiscOn are plain ints whose setters accept any value, so no
     * range is enforced in this class.
     */
    private int isCheck;
    private int storeNum;
    /**
     * The time parts endTime, min, hour and sec are kept as Strings and may be null, since
     * writeString and readString carry null through the parcel unchanged.
     */
    private String endTime;
    private String subhead;
    private double goodsAppPrice;
    private String min;
    private int isDown;
    private int ygfUserShoppingItemId;
    private String skuSpecValue;
    private double goodsMarketPrice;
    private String goodsSkuImage;
    private String hour;
    private int goodsNum;
    private double activityPrice;
    private int ygfCutId;
    private int flag;
    private String sec;
    private int ygfGoodsSkuId;
    private int activityType;
    private String goodsName;
    private double goodsWxPrice;
    private int cardDiscOn;

    public int getYgfGoodsSpuId() {
        return ygfGoodsSpuId;
    }

    public void setYgfGoodsSpuId(int ygfGoodsSpuId) {
        this.ygfGoodsSpuId = ygfGoodsSpuId;
    }

    public double getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public void setGoodsSellPrice(double goodsSellPrice) {
        this.goodsSellPrice = goodsSellPrice;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public int getYgfUserShoppingItemId() {
        return ygfUserShoppingItemId;
    }

    public void setYgfUserShoppingItemId(int ygfUserShoppingItemId) {
        this.ygfUserShoppingItemId = ygfUserShoppingItemId;
    }

    public String getSkuSpecValue() {
        return skuSpecValue;
    }

    public void setSkuSpecValue(String skuSpecValue) {
        this.skuSpecValue = skuSpecValue;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(double goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public String getGoodsSkuImage() {
        return goodsSkuImage;
    }

    public void setGoodsSkuImage(String goodsSkuImage) {
        this.goodsSkuImage = goodsSkuImage;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getYgfCutId() {
        return ygfCutId;
    }

    public void setYgfCutId(int ygfCutId) {
        this.ygfCutId = ygfCutId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public int getYgfGoodsSkuId() {
        return ygfGoodsSkuId;
    }

    public void setYgfGoodsSkuId(int ygfGoodsSkuId) {
        this.ygfGoodsSkuId = ygfGoodsSkuId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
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

    public int getCardDiscOn() {
        return cardDiscOn;
    }

    public void setCardDiscOn(int cardDiscOn) {
        this.cardDiscOn = cardDiscOn;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only special content this
        // flag can report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ygfGoodsSpuId);
        dest.writeDouble(this.goodsSellPrice);
        dest.writeInt(this.isCheck);
        dest.writeInt(this.storeNum);
        dest.writeString(this.endTime);
        dest.writeString(this.subhead);
        dest.writeDouble(this.goodsAppPrice);
        dest.writeString(this.min);
        dest.writeInt(this.isDown);
        dest.writeInt(this.ygfUserShoppingItemId);
        dest.writeString(this.skuSpecValue);
        dest.writeDouble(this.goodsMarketPrice);
        dest.writeString(this.goodsSkuImage);
        dest.writeString(this.hour);
        dest.writeInt(this.goodsNum);
        dest.writeDouble(this.activityPrice);
        dest.writeInt(this.ygfCutId);
        dest.writeInt(this.flag);
        dest.writeString(this.sec);
        dest.writeInt(this.ygfGoodsSkuId);
        dest.writeInt(this.activityType);
        // cardDiscOn is the 22nd value written, ahead of goodsName and goodsWxPrice even though it
        // is declared last. The constructor also reads it 22nd, so the pair stays aligned.
        dest.writeInt(this.cardDiscOn);
        dest.writeString(this.goodsName);
        dest.writeDouble(this.goodsWxPrice);
    }

    /**
     * Leaves every field at its Java default for setters to fill, and is the only way to create an
     * instance outside the parcel path.
     */
    public ShopGoodsBean() {
    }

    /**
     * Mirrors writeToParcel step for step. Reading 24 values in the written order means that the
     * 1st read is ygfGoodsSpuId as an int, the 2nd is goodsSellPrice as a double, and so on down
     * to goodsWxPrice as a double.
     */
    protected ShopGoodsBean(Parcel in) {
        this.ygfGoodsSpuId = in.readInt();
        this.goodsSellPrice = in.readDouble();
        this.isCheck = in.readInt();
        this.storeNum = in.readInt();
        this.endTime = in.readString();
        this.subhead = in.readString();
        this.goodsAppPrice = in.readDouble();
        this.min = in.readString();
        this.isDown = in.readInt();
        this.ygfUserShoppingItemId = in.readInt();
        this.skuSpecValue = in.readString();
        this.goodsMarketPrice = in.readDouble();
        this.goodsSkuImage = in.readString();
        this.hour = in.readString();
        this.goodsNum = in.readInt();
        this.activityPrice = in.readDouble();
        this.ygfCutId = in.readInt();
        this.flag = in.readInt();
        this.sec = in.readString();
        this.ygfGoodsSkuId = in.readInt();
        this.activityType = in.readInt();
        this.cardDiscOn = in.readInt();
        this.goodsName = in.readString();
        this.goodsWxPrice = in.readDouble();
    }

    /**
     * Android finds this object by reflection, so it must stay public, static, final and named
     * CREATOR for the class to be unparcelled.
     */
    public static final Creator<ShopGoodsBean> CREATOR = new Creator<ShopGoodsBean>() {
        @Override
        public ShopGoodsBean createFromParcel(Parcel source) {
            return new ShopGoodsBean(source);
        }

        @Override
        public ShopGoodsBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Android fills them
            // afterwards.
            return new ShopGoodsBean[size];
        }
    };
}
