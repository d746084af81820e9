/*
 * Gson maps the JSON values "1" to "4" onto these four card type constants, in order.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 卡类型
 */

public enum CardTypeEnum {
    @SerializedName("1")
    ORANGE_CARD,
    @SerializedName("2")
    GREEN_CARD,
    @SerializedName("3")
    BLUE_CARD,
    @SerializedName("4")
    PURPLE_CARD
}
