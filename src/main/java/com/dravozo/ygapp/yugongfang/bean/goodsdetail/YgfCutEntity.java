/*
 * Holds the settings of one cut record as a plain mutable object, with a getter and setter for
 * each of its seventeen fields and no logic of its own. Unlike the beans beside it, it does not
 * implement Parcelable, so it cannot be put into an Intent or Bundle as is. Every numeric field is
 * a boxed Integer or Long, so a field that was never set reads back as null rather than 0, and
 * callers that unbox it into int or long must check for null first.
 */
package com.dravozo.ygapp.yugongfang.bean.goodsdetail;

import java.util.Date;

public class YgfCutEntity {
    private Long ygfCutId;
    private Integer cutRange;
    private String platform;
    private String cutName;
    /**
     * Date is mutable and the getters and setters pass the same object through, so a caller that
     * changes a returned Date also changes this entity.
     */
    private Date startTime;
    private Date endTime;
    private Integer cutType;
    private String cutRule;
    private String timeRule;

    /**
     * groupIds, goodsIds and noGoodsIds are each kept as a single string, and this class does no
     * splitting or parsing of them.
     */
    private String groupIds;

    /**
     * isShare, isOpen and isSend are Integer rather than Boolean, so any value, including null,
     * can be stored.
     */
    private Integer isShare;

    private Integer isOpen;

    private Integer partType;
    private String goodsIds;
    private Long classId;
    private String noGoodsIds;

    private Integer isSend;


    public Long getYgfCutId() {
        return ygfCutId;
    }

    public void setYgfCutId(Long ygfCutId) {
        this.ygfCutId = ygfCutId;
    }

    public Integer getCutRange() {
        return cutRange;
    }

    public void setCutRange(Integer cutRange) {
        this.cutRange = cutRange;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCutName() {
        return cutName;
    }

    public void setCutName(String cutName) {
        this.cutName = cutName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getCutType() {
        return cutType;
    }

    public void setCutType(Integer cutType) {
        this.cutType = cutType;
    }

    public String getCutRule() {
        return cutRule;
    }

    public void setCutRule(String cutRule) {
        this.cutRule = cutRule;
    }

    public String getTimeRule() {
        return timeRule;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public Integer getIsShare() {
        return isShare;
    }

    public void setIsShare(Integer isShare) {
        this.isShare = isShare;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public Integer getPartType() {
        return partType;
    }

    public void setPartType(Integer partType) {
        this.partType = partType;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getNoGoodsIds() {
        return noGoodsIds;
    }

    public void setNoGoodsIds(String noGoodsIds) {
        this.noGoodsIds = noGoodsIds;
    }

    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }
}
