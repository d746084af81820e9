/*
 * Carries one coupon offer shown on a goods page: naming, member-level limits, discount and
 * reduction amounts, counts, display settings and four optional timestamps. Fields are declared in
 * scattered spots between accessors, but writeToParcel and the protected Parcel constructor share
 * one explicit sequence, and that sequence, not declaration order, is what must match. Primitive
 * amounts use writeDouble and writeInt, while the four Long times go through writeValue and
 * readValue so a missing time survives as null. CREATOR rebuilds instances for GoodsDetailBean's
 * coupon list.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：商品详情中的优惠券信息
 */

public class CouponBean implements Parcelable{
    /**
     * A string, not a list; the code stores and parcels it as given without parsing it.
     */
    private String limitMemberLevels;
    private String couponName;
    private int limitNum;
    private int isLimitLevel;
    private double discount;
    private String tagTitle;

    public String getLimitMemberLevels() {
        return limitMemberLevels;
    }

    public void setLimitMemberLevels(String limitMemberLevels) {
        this.limitMemberLevels = limitMemberLevels;
    }

    /**
     * timeDays and timeLimit are declared further down, after the constructor, but they sit
     * seventh and eighth in the parcel, right after tagTitle.
     */
    public int getTimeDays() {
        return timeDays;
    }

    public void setTimeDays(int timeDays) {
        this.timeDays = timeDays;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public CouponBean(){

    }
    private int timeDays;
    private int timeLimit;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getIsLimitLevel() {
        return isLimitLevel;
    }

    public void setIsLimitLevel(int isLimitLevel) {
        this.isLimitLevel = isLimitLevel;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    /**
     * The fields from reduceMoney to activeEndTime are declared after all the accessors. Java
     * allows that, and it does not change the parcel order.
     */
    public double getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(double reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    public int getYgfCouponId() {
        return ygfCouponId;
    }

    public void setYgfCouponId(int ygfCouponId) {
        this.ygfCouponId = ygfCouponId;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public int getCouponSort() {
        return couponSort;
    }

    public void setCouponSort(int couponSort) {
        this.couponSort = couponSort;
    }

    public int getSetTitleColor() {
        return setTitleColor;
    }

    public void setSetTitleColor(int setTitleColor) {
        this.setTitleColor = setTitleColor;
    }

    public double getGoodsMinPrice() {
        return goodsMinPrice;
    }

    public void setGoodsMinPrice(double goodsMinPrice) {
        this.goodsMinPrice = goodsMinPrice;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    /**
     * This is a boxed Long, so it may be null, and unboxing the result into a long would throw
     * NullPointerException in that case.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(Long activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public Long getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(Long activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    private double reduceMoney;
    private int couponTotal;
    private int ygfCouponId;
    private int backType;
    private int couponSort;
    private int setTitleColor;
    private double goodsMinPrice;
    private int isReceive;
    /**
     * The four timestamps are Long rather than long, so an absent value can be told apart from
     * zero.
     */
    private Long startTime;
    private Long endTime;
    private Long activeStartTime;
    private Long activeEndTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.limitMemberLevels);
        dest.writeString(this.couponName);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.isLimitLevel);
        dest.writeDouble(this.discount);
        dest.writeString(this.tagTitle);
        dest.writeInt(this.timeDays);
        dest.writeInt(this.timeLimit);
        dest.writeDouble(this.reduceMoney);
        dest.writeInt(this.couponTotal);
        dest.writeInt(this.ygfCouponId);
        dest.writeInt(this.backType);
        dest.writeInt(this.couponSort);
        dest.writeInt(this.setTitleColor);
        dest.writeDouble(this.goodsMinPrice);
        dest.writeInt(this.isReceive);
        // writeValue tags each entry with its type, or with a null tag, before the value, so null
        // start or end times are preserved.
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeValue(this.activeStartTime);
        dest.writeValue(this.activeEndTime);
    }

    /**
     * Reads in exactly the writeToParcel sequence, so an added field must be inserted at the same
     * position in both.
     */
    protected CouponBean(Parcel in) {
        this.limitMemberLevels = in.readString();
        this.couponName = in.readString();
        this.limitNum = in.readInt();
        this.isLimitLevel = in.readInt();
        this.discount = in.readDouble();
        this.tagTitle = in.readString();
        this.timeDays = in.readInt();
        this.timeLimit = in.readInt();
        this.reduceMoney = in.readDouble();
        this.couponTotal = in.readInt();
        this.ygfCouponId = in.readInt();
        this.backType = in.readInt();
        this.couponSort = in.readInt();
        this.setTitleColor = in.readInt();
        this.goodsMinPrice = in.readDouble();
        this.isReceive = in.readInt();
        // readValue returns null for a null tag. The cast assumes the matching writeValue wrote a
        // Long or null.
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.activeStartTime = (Long) in.readValue(Long.class.getClassLoader());
        this.activeEndTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
