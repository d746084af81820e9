/*
 * Gson maps the JSON strings "0" to "3" onto the four renewal review states, and each constant
 * also carries a display label.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 续卡认证状态
 *
 */
public enum ReExamineEnum {
    @SerializedName("0")
    NO_APPLY("无续卡申请"),//无申请
    @SerializedName("1")
    EXAMINE_WAIT("续卡审核中"),//审核中
    @SerializedName("2")
    EXAMINE_PASS("续卡审核通过"),//审核通过
    @SerializedName("3")
    EXAMINE_FAIL("续卡审核未通过");//审核未通过

    /**
     * This is set once per constant by the constructor and returned unchanged by getDesc.
     */
    String desc;

    ReExamineEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
