/*
 * Holds one coupon record as flat private fields, each with one getter and one setter, and has no
 * other behaviour. Nothing is validated, derived or cross-checked when a value is set. The id, the
 * five time values, discount, remainMoney, todayNum and startCatch use boxed Long, Double or
 * Integer, so they can be null. The remaining numeric fields are primitives that default to 0, and
 * strings default to null. Unlike ClassTwoList and CollectionItemBean, this class does not
 * implement Parcelable.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * The accessors come in a different order from the field declarations, so look them up by name.
 * For example, getBrandIds sits near the end although brandIds is declared beside classIds and
 * spuIds.
 */
public class CouponCenterItemBean {
    /**
     * An unset ygfCouponId is null rather than 0. Assigning getYgfCouponId() to a primitive long
     * local throws NullPointerException in that case.
     */
    private Long ygfCouponId;
    private int useType;
    private int couponStatus;
    private int couponType;
    private String couponName;
    private int couponSort;
    private int ygfCategroyId;
    /**
     * goodsMinPrice and reduceMoney are ints, while backMoney, backRedPack, discount and
     * remainMoney are floating point. A fractional amount such as 9.5 therefore fits only in the
     * second group.
     */
    private int goodsMinPrice;
    private int timeLimit;
    private int timeDays;
    /**
     * startTime, endTime, createTime and activeTime are separate Longs that can each be null. Code
     * that compares them must check for null before unboxing.
     */
    private Long startTime;
    private Long endTime;
    private Long createTime;
    private Long activeTime;
    private int reduceMoney;
    /**
     * discount is a boxed Double, so null and 0.0 are different states. It is null when nothing
     * has been set or when setDiscount(null) was called.
     */
    private Double discount;
    private int backType;
    private double backMoney;
    private double backRedPack;
    private int backWhen;
    private String couponImg;
    private int couponTotal;
    /**
     * getTotal and getType are field names, so their accessors are named getGetTotal, setGetTotal,
     * getGetType and setGetType.
     */
    private int getTotal;
    private int getType;
    private int limitNum;
    private String tagTitle;
    /**
     * This int field is separate from the String titleColor below. Its accessors are
     * getSetTitleColor and setSetTitleColor, while setTitleColor(String) writes titleColor, so
     * calling the wrong one changes the other field.
     */
    private int setTitleColor;
    private String titleColor;
    private int isLimitLevel;
    private int canReturn;
    /**
     * classIds, spuIds, brandIds, limitMemberLevels and limitGoodsIds are kept as raw Strings and
     * returned exactly as stored. Any structure inside them is left to the caller to parse.
     */
    private String classIds;
    private String spuIds;
    private String brandIds;
    private String limitMemberLevels;
    private int useRemain;
    private Double remainMoney;
    private int limitGoodsType;
    private int limitGoodsClassIds;
    private int limitGoodsCatetype;
    private String limitGoodsIds;
    private int limitDiscountType;
    private String className;
    private int descNoset;
    private String descCoupon;
    private String respDesc;
    private String respThumb;
    private String respTitle;
    private String respUrl;
    private String pwdSuc;
    private String pwdFail;
    private String pwdAsk;
    private int pwdTimes;
    private String pwdFull;
    private String pwdWords;
    private int pwdOpen;
    private String pwdDown;
    private String pwdExit;
    private String pwdExitStr;
    private String pwdKey;
    private int isgot;//是否已经领取
    private int ygfCouponRefUserId;//会员优惠券关系ID
    private int canUseNum;
    private int isActive;
    /**
     * todayNum and startCatch are Integer and restTime is Long, so each can be null. Neighbouring
     * int fields such as canUseNum and isActive read 0 when they have not been set.
     */
    private Integer todayNum;
    private Long restTime;
    private Integer startCatch;
    /**
     * activeEndTime and activeStartTime are ints, separate from the Long startTime and endTime.
     * Nothing in this class keeps the two pairs consistent.
     */
    private int activeEndTime;
    private int activeStartTime;
    private int isToday;
    private int isOpenTimeStep;
    private int dayLimitNum;

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Long getYgfCouponId() {
        return ygfCouponId;
    }

    public void setYgfCouponId(Long ygfCouponId) {
        this.ygfCouponId = ygfCouponId;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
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

    public int getGoodsMinPrice() {
        return goodsMinPrice;
    }

    public void setGoodsMinPrice(int goodsMinPrice) {
        this.goodsMinPrice = goodsMinPrice;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getTimeDays() {
        return timeDays;
    }

    public void setTimeDays(int timeDays) {
        this.timeDays = timeDays;
    }

    /**
     * Returns the boxed Long as stored, so callers doing arithmetic on it must handle null first.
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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }

    public int getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(int reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    /**
     * May return null; a caller that multiplies by the discount must check for null before
     * unboxing.
     */
    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    public double getBackRedPack() {
        return backRedPack;
    }

    public void setBackRedPack(double backRedPack) {
        this.backRedPack = backRedPack;
    }

    public int getBackWhen() {
        return backWhen;
    }

    public void setBackWhen(int backWhen) {
        this.backWhen = backWhen;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    /**
     * Reads the int field named getTotal; the extra get prefix comes from the field name.
     */
    public int getGetTotal() {
        return getTotal;
    }

    public void setGetTotal(int getTotal) {
        this.getTotal = getTotal;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    /**
     * Reads the int field named setTitleColor, not the colour string; getTitleColor returns that
     * string.
     */
    public int getSetTitleColor() {
        return setTitleColor;
    }

    public void setSetTitleColor(int setTitleColor) {
        this.setTitleColor = setTitleColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Writes the String titleColor. The int setTitleColor field changes only through
     * setSetTitleColor.
     */
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getIsLimitLevel() {
        return isLimitLevel;
    }

    public void setIsLimitLevel(int isLimitLevel) {
        this.isLimitLevel = isLimitLevel;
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

    /**
     * Returns the boxed Double as stored, which may be null even though backMoney beside it
     * defaults to 0.0.
     */
    public Double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(Double remainMoney) {
        this.remainMoney = remainMoney;
    }

    public int getLimitGoodsType() {
        return limitGoodsType;
    }

    public void setLimitGoodsType(int limitGoodsType) {
        this.limitGoodsType = limitGoodsType;
    }

    public int getLimitGoodsClassIds() {
        return limitGoodsClassIds;
    }

    public void setLimitGoodsClassIds(int limitGoodsClassIds) {
        this.limitGoodsClassIds = limitGoodsClassIds;
    }

    public int getLimitGoodsCatetype() {
        return limitGoodsCatetype;
    }

    public void setLimitGoodsCatetype(int limitGoodsCatetype) {
        this.limitGoodsCatetype = limitGoodsCatetype;
    }

    public String getLimitGoodsIds() {
        return limitGoodsIds;
    }

    public void setLimitGoodsIds(String limitGoodsIds) {
        this.limitGoodsIds = limitGoodsIds;
    }

    public int getLimitDiscountType() {
        return limitDiscountType;
    }

    public void setLimitDiscountType(int limitDiscountType) {
        this.limitDiscountType = limitDiscountType;
    }

    public int getDescNoset() {
        return descNoset;
    }

    public void setDescNoset(int descNoset) {
        this.descNoset = descNoset;
    }

    public String getDescCoupon() {
        return descCoupon;
    }

    public void setDescCoupon(String descCoupon) {
        this.descCoupon = descCoupon;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public String getRespThumb() {
        return respThumb;
    }

    public void setRespThumb(String respThumb) {
        this.respThumb = respThumb;
    }

    public String getRespTitle() {
        return respTitle;
    }

    public void setRespTitle(String respTitle) {
        this.respTitle = respTitle;
    }

    public String getRespUrl() {
        return respUrl;
    }

    public void setRespUrl(String respUrl) {
        this.respUrl = respUrl;
    }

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

    public String getPwdAsk() {
        return pwdAsk;
    }

    public void setPwdAsk(String pwdAsk) {
        this.pwdAsk = pwdAsk;
    }

    public int getPwdTimes() {
        return pwdTimes;
    }

    public void setPwdTimes(int pwdTimes) {
        this.pwdTimes = pwdTimes;
    }

    public String getPwdFull() {
        return pwdFull;
    }

    public void setPwdFull(String pwdFull) {
        this.pwdFull = pwdFull;
    }

    public String getPwdWords() {
        return pwdWords;
    }

    public void setPwdWords(String pwdWords) {
        this.pwdWords = pwdWords;
    }

    public int getPwdOpen() {
        return pwdOpen;
    }

    public void setPwdOpen(int pwdOpen) {
        this.pwdOpen = pwdOpen;
    }

    public String getPwdDown() {
        return pwdDown;
    }

    public void setPwdDown(String pwdDown) {
        this.pwdDown = pwdDown;
    }

    public String getPwdExit() {
        return pwdExit;
    }

    public void setPwdExit(String pwdExit) {
        this.pwdExit = pwdExit;
    }

    public String getPwdExitStr() {
        return pwdExitStr;
    }

    public void setPwdExitStr(String pwdExitStr) {
        this.pwdExitStr = pwdExitStr;
    }

    public String getPwdKey() {
        return pwdKey;
    }

    public void setPwdKey(String pwdKey) {
        this.pwdKey = pwdKey;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getIsgot() {
        return isgot;
    }

    public void setIsgot(int isgot) {
        this.isgot = isgot;
    }

    public int getYgfCouponRefUserId() {
        return ygfCouponRefUserId;
    }

    public void setYgfCouponRefUserId(int ygfCouponRefUserId) {
        this.ygfCouponRefUserId = ygfCouponRefUserId;
    }

    public int getIsToday() {
        return isToday;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public int getCanUseNum() {
        return canUseNum;
    }

    public void setCanUseNum(int canUseNum) {
        this.canUseNum = canUseNum;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    /**
     * May return null, unlike the int getters around it, so unboxing into an int needs a null
     * check.
     */
    public Integer getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(Integer todayNum) {
        this.todayNum = todayNum;
    }

    /**
     * Returns the boxed Long as stored, which may be null.
     */
    public Long getRestTime() {
        return restTime;
    }

    public void setRestTime(Long restTime) {
        this.restTime = restTime;
    }

    /**
     * Returns the boxed Integer as stored, which may be null.
     */
    public Integer getStartCatch() {
        return startCatch;
    }

    public void setStartCatch(Integer startCatch) {
        this.startCatch = startCatch;
    }

    public int getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(int activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public int getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(int activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public int getCanReturn() {
        return canReturn;
    }

    public void setCanReturn(int canReturn) {
        this.canReturn = canReturn;
    }

    public String getClassIds() {
        return classIds;
    }

    public void setClassIds(String classIds) {
        this.classIds = classIds;
    }

    public int getDayLimitNum() {
        return dayLimitNum;
    }

    public void setDayLimitNum(int dayLimitNum) {
        this.dayLimitNum = dayLimitNum;
    }

    public int getIsOpenTimeStep() {
        return isOpenTimeStep;
    }

    public void setIsOpenTimeStep(int isOpenTimeStep) {
        this.isOpenTimeStep = isOpenTimeStep;
    }

    public String getSpuIds() {
        return spuIds;
    }

    public void setSpuIds(String spuIds) {
        // Stores the given reference, including null, with no trimming or validation.
        this.spuIds = spuIds;
    }
}
