/*
 * Holds one gift or discount rule record as private fields behind getter and setter pairs. No
 * method checks, converts or combines values, so each getter returns what its setter last stored,
 * or the Java default of 0 or 0.0.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 满赠满减 List
 */
public class GiftListBean {
    // 活动id
    private int actId;
    // 礼品id
    private int giftId;
    /**
     * An int rather than a boolean, so any integer is stored; the class gives no meaning to
     * particular values.
     */
    private int isDel;
    // 满赠满减的基数
    private double num;
    // 活动所关联的目标id
    private int targetId;
    // 活动分类
    private int type;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
