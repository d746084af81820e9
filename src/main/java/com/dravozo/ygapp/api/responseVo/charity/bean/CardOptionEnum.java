package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * JSON values start at "1", but ordinals used for parceling start at 0.
 */
public enum CardOptionEnum {
    @SerializedName("1")
    NO_CARD,    //无卡，展示申请按钮
    @SerializedName("2")
    REAPPLY,    //可重新申请且审核未通过，展示申请按钮
    @SerializedName("3")
    RENEWAL     //卡快到期时候提醒展示续期按钮
}
