/*
 * Holds one coupon record and lets it travel between Android components via Parcelable. Its fields
 * cover the validity times, money amounts, goods and member-level limits, and related text.
 * writeToParcel and the protected Parcel constructor must stay in lockstep: both walk the same
 * forty-nine fields in the same order, with the same primitive type per field (String, int or
 * double). CREATOR hands incoming parcels to that constructor. The public no-arg constructor
 * leaves numeric fields at 0 and strings at null until setters fill them.
 */
package com.dravozo.ygapp.yugongfang.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 领取优惠券的信息bean
 */
public class WriteCouponBean implements Parcelable {

    private String pwdSuc;
    private String pwdFail;
    private String respDesc;
    /**
     * Start, end, creation and claim times are all kept as strings. Their format is whatever the
     * producer supplied, and comparing them needs parsing first.
     */
    private String endTime;
    private String tagTitle;
    private String startTime;
    /**
     * Held as int, so the default 0 from the no-arg constructor looks the same as a real zero id.
     */
    private int ygfCouponId;
    private int couponStatus;
    private int couponSort;
    /**
     * The accessors keep the same spelling, getYgfCategroyId and setYgfCategroyId, so renaming the
     * field means renaming both.
     */
    private int ygfCategroyId;
    private int timeLimit;
    private String pwdExit;
    private String couponImg;
    private int limitNum;
    private int limitGoodsType;
    private String descCoupon;
    private String pwdExitStr;
    private String pwdFull;
    /**
     * An int whose name begins with set, so its accessors read getSetTitleColor and
     * setSetTitleColor. It is separate from the String field titleColor further down.
     */
    private int setTitleColor;
    /**
     * One of three double fields, along with reduceMoney and remainMoney. All three go through
     * writeDouble and readDouble, and using writeInt for any of them would shift every later
     * value.
     */
    private double goodsMinPrice;
    private int limitDiscountType;
    private String createTime;
    private int pwdTimes;
    private int timeDays;
    /**
     * Id lists such as this one, limitGoodsIds and limitMemberLevels are single strings. Nothing
     * here splits them, so the separator is set by whoever fills them.
     */
    private String limitGoodsClassIds;
    private String respThumb;
    private int isLimitLevel;
    private String respTitle;
    private int couponTotal;
    private double reduceMoney;
    private int limitGoodsCatetype;
    /**
     * Because the field is named getType, its getter is getGetType; the same doubling applies to
     * getCouponTime.
     */
    private int getType;
    private String pwdDown;
    private String pwdWords;
    private double remainMoney;
    private String limitGoodsIds;
    private String limitMemberLevels;
    private int useRemain;
    private String pwdKey;
    private String couponName;
    private int couponType;
    private String titleColor;
    private int ygfCouponRefUserId;
    private int pwdOpen;
    private String getCouponTime;
    private String pwdAsk;
    private int descNoset;
    private int backType;
    /**
     * This is the last field written and read, so any new field appended after it must go at the
     * end of both parcel methods.
     */
    private String activeEndTime;

    public String getPwdSuc() {
        return pwdSuc;
    }

    public void setPwdSuc(String pwdSuc) {
        this.pwdSuc = pwdSuc;
    }

    public String getPwdFail() {
        return pwdFail;
    }

    public void setPwdFail(String pwdFail) {
        this.pwdFail = pwdFail;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getYgfCouponId() {
        return ygfCouponId;
    }

    public void setYgfCouponId(int ygfCouponId) {
        this.ygfCouponId = ygfCouponId;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public int getCouponSort() {
        return couponSort;
    }

    public void setCouponSort(int couponSort) {
        this.couponSort = couponSort;
    }

    public int getYgfCategroyId() {
        return ygfCategroyId;
    }

    public void setYgfCategroyId(int ygfCategroyId) {
        this.ygfCategroyId = ygfCategroyId;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getPwdExit() {
        return pwdExit;
    }

    public void setPwdExit(String pwdExit) {
        this.pwdExit = pwdExit;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getLimitGoodsType() {
        return limitGoodsType;
    }

    public void setLimitGoodsType(int limitGoodsType) {
        this.limitGoodsType = limitGoodsType;
    }

    public String getDescCoupon() {
        return descCoupon;
    }

    public void setDescCoupon(String descCoupon) {
        this.descCoupon = descCoupon;
    }

    public String getPwdExitStr() {
        return pwdExitStr;
    }

    public void setPwdExitStr(String pwdExitStr) {
        this.pwdExitStr = pwdExitStr;
    }

    public String getPwdFull() {
        return pwdFull;
    }

    public void setPwdFull(String pwdFull) {
        this.pwdFull = pwdFull;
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

    public int getLimitDiscountType() {
        return limitDiscountType;
    }

    public void setLimitDiscountType(int limitDiscountType) {
        this.limitDiscountType = limitDiscountType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPwdTimes() {
        return pwdTimes;
    }

    public void setPwdTimes(int pwdTimes) {
        this.pwdTimes = pwdTimes;
    }

    public int getTimeDays() {
        return timeDays;
    }

    public void setTimeDays(int timeDays) {
        this.timeDays = timeDays;
    }

    public String getLimitGoodsClassIds() {
        return limitGoodsClassIds;
    }

    public void setLimitGoodsClassIds(String limitGoodsClassIds) {
        this.limitGoodsClassIds = limitGoodsClassIds;
    }

    public String getRespThumb() {
        return respThumb;
    }

    public void setRespThumb(String respThumb) {
        this.respThumb = respThumb;
    }

    public int getIsLimitLevel() {
        return isLimitLevel;
    }

    public void setIsLimitLevel(int isLimitLevel) {
        this.isLimitLevel = isLimitLevel;
    }

    public String getRespTitle() {
        return respTitle;
    }

    public void setRespTitle(String respTitle) {
        this.respTitle = respTitle;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    public double getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(double reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public int getLimitGoodsCatetype() {
        return limitGoodsCatetype;
    }

    public void setLimitGoodsCatetype(int limitGoodsCatetype) {
        this.limitGoodsCatetype = limitGoodsCatetype;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public String getPwdDown() {
        return pwdDown;
    }

    public void setPwdDown(String pwdDown) {
        this.pwdDown = pwdDown;
    }

    public String getPwdWords() {
        return pwdWords;
    }

    public void setPwdWords(String pwdWords) {
        this.pwdWords = pwdWords;
    }

    public double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        this.remainMoney = remainMoney;
    }

    public String getLimitGoodsIds() {
        return limitGoodsIds;
    }

    public void setLimitGoodsIds(String limitGoodsIds) {
        this.limitGoodsIds = limitGoodsIds;
    }

    public String getLimitMemberLevels() {
        return limitMemberLevels;
    }

    public void setLimitMemberLevels(String limitMemberLevels) {
        this.limitMemberLevels = limitMemberLevels;
    }

    public int getUseRemain() {
        return useRemain;
    }

    public void setUseRemain(int useRemain) {
        this.useRemain = useRemain;
    }

    public String getPwdKey() {
        return pwdKey;
    }

    public void setPwdKey(String pwdKey) {
        this.pwdKey = pwdKey;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getYgfCouponRefUserId() {
        return ygfCouponRefUserId;
    }

    public void setYgfCouponRefUserId(int ygfCouponRefUserId) {
        this.ygfCouponRefUserId = ygfCouponRefUserId;
    }

    public int getPwdOpen() {
        return pwdOpen;
    }

    public void setPwdOpen(int pwdOpen) {
        this.pwdOpen = pwdOpen;
    }

    public String getGetCouponTime() {
        return getCouponTime;
    }

    public void setGetCouponTime(String getCouponTime) {
        this.getCouponTime = getCouponTime;
    }

    public String getPwdAsk() {
        return pwdAsk;
    }

    public void setPwdAsk(String pwdAsk) {
        this.pwdAsk = pwdAsk;
    }

    public int getDescNoset() {
        return descNoset;
    }

    public void setDescNoset(int descNoset) {
        this.descNoset = descNoset;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first six values are strings. The constructor likewise makes six readString calls
        // before its first readInt, and that count must match.
        dest.writeString(this.pwdSuc);
        dest.writeString(this.pwdFail);
        dest.writeString(this.respDesc);
        dest.writeString(this.endTime);
        dest.writeString(this.tagTitle);
        dest.writeString(this.startTime);
        // Five ints follow in a row. A Parcel stores no type tags, so reading one of these as a
        // string would misalign every field after it.
        dest.writeInt(this.ygfCouponId);
        dest.writeInt(this.couponStatus);
        dest.writeInt(this.couponSort);
        dest.writeInt(this.ygfCategroyId);
        dest.writeInt(this.timeLimit);
        dest.writeString(this.pwdExit);
        dest.writeString(this.couponImg);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.limitGoodsType);
        dest.writeString(this.descCoupon);
        dest.writeString(this.pwdExitStr);
        dest.writeString(this.pwdFull);
        dest.writeInt(this.setTitleColor);
        // goodsMinPrice is the first double, the twentieth value written, and it must be read back
        // with readDouble at the same position.
        dest.writeDouble(this.goodsMinPrice);
        dest.writeInt(this.limitDiscountType);
        dest.writeString(this.createTime);
        dest.writeInt(this.pwdTimes);
        dest.writeInt(this.timeDays);
        dest.writeString(this.limitGoodsClassIds);
        dest.writeString(this.respThumb);
        dest.writeInt(this.isLimitLevel);
        dest.writeString(this.respTitle);
        dest.writeInt(this.couponTotal);
        // reduceMoney sits between couponTotal and limitGoodsCatetype here and must sit between
        // them in the constructor too.
        dest.writeDouble(this.reduceMoney);
        dest.writeInt(this.limitGoodsCatetype);
        dest.writeInt(this.getType);
        dest.writeString(this.pwdDown);
        dest.writeString(this.pwdWords);
        // remainMoney is the third and last double, thirty-fifth in the sequence.
        dest.writeDouble(this.remainMoney);
        dest.writeString(this.limitGoodsIds);
        dest.writeString(this.limitMemberLevels);
        dest.writeInt(this.useRemain);
        dest.writeString(this.pwdKey);
        dest.writeString(this.couponName);
        dest.writeInt(this.couponType);
        dest.writeString(this.titleColor);
        dest.writeInt(this.ygfCouponRefUserId);
        dest.writeInt(this.pwdOpen);
        dest.writeString(this.getCouponTime);
        dest.writeString(this.pwdAsk);
        dest.writeInt(this.descNoset);
        dest.writeInt(this.backType);
        // The final write; the constructor's last statement is the matching readString.
        dest.writeString(this.activeEndTime);
    }

    /**
     * Used when a coupon is built by hand rather than rebuilt from a Parcel.
     */
    public WriteCouponBean() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read consumes the next
     * value in sequence, so the statements below are a positional mirror of the writes above, not
     * a lookup by name. Worked example: the seventh read, readInt into ygfCouponId, receives the
     * seventh write, writeInt of ygfCouponId.
     */
    protected WriteCouponBean(Parcel in) {
        this.pwdSuc = in.readString();
        this.pwdFail = in.readString();
        this.respDesc = in.readString();
        this.endTime = in.readString();
        this.tagTitle = in.readString();
        this.startTime = in.readString();
        this.ygfCouponId = in.readInt();
        this.couponStatus = in.readInt();
        this.couponSort = in.readInt();
        this.ygfCategroyId = in.readInt();
        this.timeLimit = in.readInt();
        this.pwdExit = in.readString();
        this.couponImg = in.readString();
        this.limitNum = in.readInt();
        this.limitGoodsType = in.readInt();
        this.descCoupon = in.readString();
        this.pwdExitStr = in.readString();
        this.pwdFull = in.readString();
        this.setTitleColor = in.readInt();
        // Matches writeDouble of goodsMinPrice, the twentieth value in both sequences.
        this.goodsMinPrice = in.readDouble();
        this.limitDiscountType = in.readInt();
        this.createTime = in.readString();
        this.pwdTimes = in.readInt();
        this.timeDays = in.readInt();
        this.limitGoodsClassIds = in.readString();
        this.respThumb = in.readString();
        this.isLimitLevel = in.readInt();
        this.respTitle = in.readString();
        this.couponTotal = in.readInt();
        // reduceMoney is thirtieth in both sequences, between two readInt calls.
        this.reduceMoney = in.readDouble();
        this.limitGoodsCatetype = in.readInt();
        this.getType = in.readInt();
        this.pwdDown = in.readString();
        this.pwdWords = in.readString();
        // remainMoney is thirty-fifth, matching its writeDouble.
        this.remainMoney = in.readDouble();
        this.limitGoodsIds = in.readString();
        this.limitMemberLevels = in.readString();
        this.useRemain = in.readInt();
        this.pwdKey = in.readString();
        this.couponName = in.readString();
        this.couponType = in.readInt();
        this.titleColor = in.readString();
        this.ygfCouponRefUserId = in.readInt();
        this.pwdOpen = in.readInt();
        this.getCouponTime = in.readString();
        this.pwdAsk = in.readString();
        this.descNoset = in.readInt();
        this.backType = in.readInt();
        // The forty-ninth and last read. Nothing further is consumed from the Parcel for this
        // object.
        this.activeEndTime = in.readString();
    }

    /**
     * The platform finds this static field by name to unparcel the type, and createFromParcel
     * defers to the protected constructor.
     */
    public static final Creator<WriteCouponBean> CREATOR = new Creator<WriteCouponBean>() {
        @Override
        public WriteCouponBean createFromParcel(Parcel source) {
            return new WriteCouponBean(source);
        }

        @Override
        public WriteCouponBean[] newArray(int size) {
            // Only allocates the array; each slot starts null.
            return new WriteCouponBean[size];
        }
    };
}
