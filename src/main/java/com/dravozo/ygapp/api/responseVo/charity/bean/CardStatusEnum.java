/*
 * Lists the card states the server may send. Gson maps JSON "0" through "5" to these constants,
 * and each constant also carries a numeric code and display text.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 卡状态
 */

public enum CardStatusEnum {
    @SerializedName("0")
    NO_CARD(0, "无卡"),         //无卡
    @SerializedName("1")
    AUDITING(1, "待审核"),        //待审核
    @SerializedName("2")
    PASS(2, "审核通过"),            //审核通过
    @SerializedName("3")
    NO_PASS(3, "审核未通过"),            //审核未通过
    @SerializedName("4")
    INVALID(4, "已过期失效"),        //已过期失效
    @SerializedName("5")
    STOP(5, "该类型青禾卡已停用");            //停用

    /**
     * For every constant, code equals its ordinal and its SerializedName value. For example, PASS
     * is 2 in all three.
     */
    int code;
    String desc;

    CardStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
