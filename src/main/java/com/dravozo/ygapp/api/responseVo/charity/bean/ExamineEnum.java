/*
 * Gson maps the JSON strings "0" to "3" onto the four review states through the SerializedName
 * annotations, not the constant order.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 认证状态
 *
 */
public enum ExamineEnum {
    @SerializedName("0")
    NO_APPLY,//无申请
    @SerializedName("1")
    EXAMINE_WAIT,//审核中
    @SerializedName("2")
    EXAMINE_PASS,//审核通过
    @SerializedName("3")
    EXAMINE_FAIL;//审核未通过
}
