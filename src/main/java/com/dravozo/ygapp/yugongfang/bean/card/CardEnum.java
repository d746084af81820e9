/*
 * Four card kinds; reordering constants changes what stored ordinals decode to.
 */
package com.dravozo.ygapp.yugongfang.bean.card;

/**
 * 卡的类型，与 CardTypeEnum 同序；CardBean 以序号写入 Parcel
 */
public enum CardEnum {
    ORANGE_CARD,
    GREEN_CARD,
    BLUE_CARD,
    PURPLE_CARD
}
