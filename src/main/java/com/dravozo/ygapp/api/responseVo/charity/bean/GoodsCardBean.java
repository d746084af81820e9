/*
 * Holds a card's name, discount and id with plain getters and setters; the int fields stay 0 when
 * never set, so 0 cannot be told apart from an absent value.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

public class GoodsCardBean {
    private String cardName;
    private int disCount;
    private int ygfCardId;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getDisCount() {
        return disCount;
    }

    public void setDisCount(int disCount) {
        this.disCount = disCount;
    }

    public int getYgfCardId() {
        return ygfCardId;
    }

    public void setYgfCardId(int ygfCardId) {
        this.ygfCardId = ygfCardId;
    }
}
