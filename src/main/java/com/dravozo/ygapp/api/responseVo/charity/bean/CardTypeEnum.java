package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.a.c;

/**
 * 卡类型
 */

public enum CardTypeEnum {
    /**
     * JSON values run from "1" to "4". The ordinals that CardBean parcels run from 0 to 3.
     */
    @c(a = "1")
    ORANGE_CARD,
    @c(a = "2")
    GREEN_CARD,
    @c(a = "3")
    BLUE_CARD,
    @c(a = "4")
    PURPLE_CARD
}
