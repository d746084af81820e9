/*
 * Holds the rules and play description for one card as read from JSON: description texts, card
 * name and picture, an invite count, the card id and a nullable isGet value. It implements
 * Parcelable. writeToParcel and the Parcel constructor walk the fields in one shared order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公益卡规则和玩法
 */
public class CardRuleBean implements Parcelable {


    /**
     * applyDesc : --
     * cardName : 深蓝卡
     * cardPic : e804937400d4e53d7600e27dc17e59a5_temp.png
     * getDesc : 平台任务
     * integrity : 深蓝卡
     * inviteNum : 1111
     * isGet : 1
     * ygfCardId : 1
     */

    private String applyDesc;
    private String cardName;
    private String cardPic;
    private String getDesc;
    private String integrity;
    private int inviteNum;
    /**
     * isGet is an Integer rather than an int, so when the JSON has no value it stays null instead
     * of becoming 0.
     */
    private Integer isGet;
    private int ygfCardId;

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getGetDesc() {
        return getDesc;
    }

    public void setGetDesc(String getDesc) {
        this.getDesc = getDesc;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getYgfCardId() {
        return ygfCardId;
    }

    public void setYgfCardId(int ygfCardId) {
        this.ygfCardId = ygfCardId;
    }

    public Integer getIsGet() {
        return isGet;
    }

    public void setIsGet(Integer isGet) {
        this.isGet = isGet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match CardRuleBean(Parcel) exactly. Strings, then inviteNum, then
        // isGet, then ygfCardId.
        dest.writeString(this.applyDesc);
        dest.writeString(this.cardName);
        dest.writeString(this.cardPic);
        dest.writeString(this.getDesc);
        dest.writeString(this.integrity);
        dest.writeInt(this.inviteNum);
        // writeValue stores a type tag with the value, so a null isGet is written and read back as
        // null, which a plain writeInt could not carry.
        dest.writeValue(this.isGet);
        dest.writeInt(this.ygfCardId);
    }

    public CardRuleBean() {
    }

    protected CardRuleBean(Parcel in) {
        this.applyDesc = in.readString();
        this.cardName = in.readString();
        this.cardPic = in.readString();
        this.getDesc = in.readString();
        this.integrity = in.readString();
        this.inviteNum = in.readInt();
        // readValue returns Object. The cast holds because only an Integer or null was written at
        // this slot.
        this.isGet = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ygfCardId = in.readInt();
    }

    /**
     * Parcel uses this to rebuild single instances and typed arrays of this class.
     */
    public static final Parcelable.Creator<CardRuleBean> CREATOR = new Parcelable.Creator<CardRuleBean>() {
        @Override
        public CardRuleBean createFromParcel(Parcel source) {
            return new CardRuleBean(source);
        }

        @Override
        public CardRuleBean[] newArray(int size) {
            return new CardRuleBean[size];
        }
    };
}
