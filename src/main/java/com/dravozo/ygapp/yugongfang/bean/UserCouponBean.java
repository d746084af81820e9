/*
 * Models one coupon as the user sees it. It combines the coupon's own definition (type, amounts,
 * discount, limits, validity) with the user's link to it (the receive, use, delete and status
 * fields). It is a plain holder with no logic: each getter returns its field and each setter
 * replaces it. Fields mix boxed and primitive types, and that decides what an unset value looks
 * like: the Long, Integer and Double fields read null, and the int and double fields read 0.
 */
package com.dravozo.ygapp.yugongfang.bean;

/*
用户当前优惠券
*/
public class UserCouponBean {
    /**
     * Unboxing getYgfCouponId, or any other boxed getter, into a primitive throws
     * NullPointerException when the field was never set.
     */
    private Long ygfCouponId;//	优惠券id
    private Integer couponType;//	优惠券类型
    private String couponName;//	优惠券名称
    private Integer couponSort;//	优惠券排序
    /**
     * goodsMinPrice and reduceMoney are primitive doubles and read 0.0 when unset. discount below
     * is a Double and reads null, so callers must test the two cases differently.
     */
    private double goodsMinPrice;//	商品最小金额
    private double reduceMoney;//	抵扣金额
    private Double discount;//	折扣
    private Integer backType;//	回退类型 1直接原路退回 2退回余额
    private String couponImg;//	优惠券图片
    private Integer couponTotal;//	优惠券总数量
    /**
     * The field is named getType, so its accessors become getGetType and setGetType.
     */
    private Integer getType;//	1:限领一次 2:限领每周可领一次 3:限领每月可领一次 4:限领每季可领一次 5:限领每年可领一次
    /**
     * This Integer flag is written by setSetTitleColor. The method named setTitleColor writes the
     * titleColor string instead, so the two are easy to mix up.
     */
    private Integer setTitleColor;//	设置标题颜色 0 不设置 1设置
    private String titleColor;//	标题颜色
    private Integer isLimitLevel;//	是否限制等级领取 0无 1有
    private String limitMemberLevels;//	可领取的用户等级
    private Integer limitGoodsType;//	0未设置 1套装 2组合 3专区
    private Integer limitGoodsCatetype;//	配合limit_goods_type使用0未设置1为专区第一级 2为专区第二级 3为专区第三级
    /**
     * Unlike limitGoodsIds, which is a String, this field is a single int and defaults to 0.
     */
    private int limitGoodsClassIds;//	配合limit_goods_type使用
    private String limitGoodsIds;//	配合limit_goods_type使用指定商品
    /**
     * Validity appears twice: as startTime and endTime strings, and as activeStartTime and
     * activeEndTime Long values. Nothing here keeps the two in step.
     */
    private String startTime;//	开始使用时间
    private String endTime;//	结束使用时间
    /**
     * isReceive is a String, while isCanUse, isDel and isUse below are ints, so these flags cannot
     * be tested the same way.
     */
    private String isReceive;//	是否已领取该优惠券
    /**
     * hour, min and sec are three separate strings with no parsing or range check, so any text set
     * here is returned unchanged.
     */
    private String hour;
    private String min;
    private String sec;
    private String useName;//	使用范围名称,如Beachbody
    private String useImage;//	使用范围图片,如Beachbody
    private String percentAge;//	使用量占比，如40%
    /**
     * getToTal is a primitive int, so its accessors are getGetToTal and setGetToTal and an absent
     * count reads 0.
     */
    private int getToTal;//	领取总数
    private Long activeEndTime;//	优惠券有效期结束
    private Long activeStartTime;//	优惠券有效期开始
    private String couponCode;
    /**
     * These trailing int fields all default to 0, which cannot be told apart from an explicit 0.
     */
    private int couponStatus;
    private String descCoupon;
    private int getCouponTime;
    private int isCanUse;
    private int isDel;
    private int isUse;
    private int ygfCouponRefUserId;
    private int ygfUserId;

    public Long getYgfCouponId() {
        return ygfCouponId;
    }

    public void setYgfCouponId(Long ygfCouponId) {
        this.ygfCouponId = ygfCouponId;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public Integer getCouponSort() {
        return couponSort;
    }

    public void setCouponSort(Integer couponSort) {
        this.couponSort = couponSort;
    }

    public double getGoodsMinPrice() {
        return goodsMinPrice;
    }

    public void setGoodsMinPrice(double goodsMinPrice) {
        this.goodsMinPrice = goodsMinPrice;
    }

    public double getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(double reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Integer getBackType() {
        return backType;
    }

    public void setBackType(Integer backType) {
        this.backType = backType;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

    public Integer getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(Integer couponTotal) {
        this.couponTotal = couponTotal;
    }

    public Integer getGetType() {
        return getType;
    }

    public void setGetType(Integer getType) {
        this.getType = getType;
    }

    public Integer getSetTitleColor() {
        return setTitleColor;
    }

    /**
     * Writes the Integer flag, not the colour string; passing null clears it.
     */
    public void setSetTitleColor(Integer setTitleColor) {
        this.setTitleColor = setTitleColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Writes only the colour string; the flag set by setSetTitleColor keeps its value, so the two
     * can disagree.
     */
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public Integer getIsLimitLevel() {
        return isLimitLevel;
    }

    public void setIsLimitLevel(Integer isLimitLevel) {
        this.isLimitLevel = isLimitLevel;
    }

    /**
     * Returns the member levels as one String; this class does not split it into individual
     * levels.
     */
    public String getLimitMemberLevels() {
        return limitMemberLevels;
    }

    public void setLimitMemberLevels(String limitMemberLevels) {
        this.limitMemberLevels = limitMemberLevels;
    }

    public Integer getLimitGoodsType() {
        return limitGoodsType;
    }

    public void setLimitGoodsType(Integer limitGoodsType) {
        this.limitGoodsType = limitGoodsType;
    }

    public Integer getLimitGoodsCatetype() {
        return limitGoodsCatetype;
    }

    public void setLimitGoodsCatetype(Integer limitGoodsCatetype) {
        this.limitGoodsCatetype = limitGoodsCatetype;
    }

    public int getLimitGoodsClassIds() {
        return limitGoodsClassIds;
    }

    public void setLimitGoodsClassIds(int limitGoodsClassIds) {
        this.limitGoodsClassIds = limitGoodsClassIds;
    }

    public String getLimitGoodsIds() {
        return limitGoodsIds;
    }

    public void setLimitGoodsIds(String limitGoodsIds) {
        this.limitGoodsIds = limitGoodsIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getUseImage() {
        return useImage;
    }

    public void setUseImage(String useImage) {
        this.useImage = useImage;
    }

    public String getPercentAge() {
        return percentAge;
    }

    public void setPercentAge(String percentAge) {
        this.percentAge = percentAge;
    }

    public int getGetToTal() {
        return getToTal;
    }

    public void setGetToTal(int getToTal) {
        this.getToTal = getToTal;
    }

    /**
     * Returns a boxed Long, unlike the endTime string, so callers comparing it to a numeric time
     * must first check for null.
     */
    public Long getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(Long activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public Long getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(Long activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getDescCoupon() {
        return descCoupon;
    }

    public void setDescCoupon(String descCoupon) {
        this.descCoupon = descCoupon;
    }

    public int getGetCouponTime() {
        return getCouponTime;
    }

    public void setGetCouponTime(int getCouponTime) {
        this.getCouponTime = getCouponTime;
    }

    public int getIsCanUse() {
        return isCanUse;
    }

    public void setIsCanUse(int isCanUse) {
        this.isCanUse = isCanUse;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getYgfCouponRefUserId() {
        return ygfCouponRefUserId;
    }

    public void setYgfCouponRefUserId(int ygfCouponRefUserId) {
        this.ygfCouponRefUserId = ygfCouponRefUserId;
    }

    public int getYgfUserId() {
        return ygfUserId;
    }

    public void setYgfUserId(int ygfUserId) {
        this.ygfUserId = ygfUserId;
    }
}
