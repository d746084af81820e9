/*
 * Describes one card and its usage figures: card id, name, picture, condition texts, type,
 * discount and invitation counters, a task flag and a use flag. Gson fills it from JSON, and the
 * isTask field goes through BooleanTypeAdapter instead of default boolean handling. It implements
 * Parcelable. writeToParcel and the protected Parcel constructor share one field order, and
 * CardApplyBean extends the class and parcels these fields ahead of its own. Enum and boolean
 * values are encoded as numbers in the parcel.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.dravozo.ygapp.api.okhttp.BooleanTypeAdapter;

/**
 * 公益卡
 */
public class CardBean implements Parcelable {


    /**
     * 公益卡id
     */
    private int ygfCardId;

    /**
     * 代理商条件
     */
    private String agentCondition;

    /**
     * 个人条件
     */
    private String personCondition;

    /**
     * 申请条件
     */
    private String cardDesc;

    /**
     * 公益卡名称
     */
    private String cardName;

    /**
     * 公益卡图片
     */
    private String cardPic;

    /**
     * 公益卡类型
     */
    private CardTypeEnum cardType;

    /**
     * 完成 %
     */
    private int finishDiscount;

    /**
     * 完成
     */
    private int finishNumMonth;

    /**
     * 已邀请
     */
    private int inviteNum;

    /**
     * 届时可邀请
     */
    private int inviteNumMonth;

    /**
     * true 有任务
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    private boolean isTask;

    /**
     * 是否使用
     * 1 使用
     * 0 未使用
     */
    private int isUse;

    /**
     * 未完成规定任务打折
     */
    private int unfinishDiscount;


    public int getYgfCardId() {
        return ygfCardId;
    }

    public void setYgfCardId(int ygfCardId) {
        this.ygfCardId = ygfCardId;
    }

    public String getAgentCondition() {
        return agentCondition;
    }

    public void setAgentCondition(String agentCondition) {
        this.agentCondition = agentCondition;
    }

    public String getPersonCondition() {
        return personCondition;
    }

    public void setPersonCondition(String personCondition) {
        this.personCondition = personCondition;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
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

    public CardTypeEnum getCardType() {
        return cardType;
    }

    public void setCardType(CardTypeEnum cardType) {
        this.cardType = cardType;
    }

    public int getFinishDiscount() {
        return finishDiscount;
    }

    public void setFinishDiscount(int finishDiscount) {
        this.finishDiscount = finishDiscount;
    }

    public int getFinishNumMonth() {
        return finishNumMonth;
    }

    public void setFinishNumMonth(int finishNumMonth) {
        this.finishNumMonth = finishNumMonth;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getInviteNumMonth() {
        return inviteNumMonth;
    }

    public void setInviteNumMonth(int inviteNumMonth) {
        this.inviteNumMonth = inviteNumMonth;
    }

    /**
     * The accessors are named isTask and setTask, while the field itself is isTask, so the setter
     * assigns to the field without this.
     */
    public boolean isTask() {
        return isTask;
    }

    public void setTask(boolean task) {
        isTask = task;
    }

    /**
     * isUse is kept as the raw int from JSON, 1 or 0 per the field comment, not as a boolean.
     */
    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getUnfinishDiscount() {
        return unfinishDiscount;
    }

    public void setUnfinishDiscount(int unfinishDiscount) {
        this.unfinishDiscount = unfinishDiscount;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with CardBean(Parcel) and with CardApplyBean, which
        // reads its own fields right after these. Both sides have to change together.
        dest.writeInt(this.ygfCardId);
        dest.writeString(this.agentCondition);
        dest.writeString(this.personCondition);
        dest.writeString(this.cardDesc);
        dest.writeString(this.cardName);
        dest.writeString(this.cardPic);
        // A null cardType is written as -1, and otherwise as its ordinal. For example, BLUE_CARD
        // is written as 2.
        dest.writeInt(this.cardType == null ? -1 : this.cardType.ordinal());
        dest.writeInt(this.finishDiscount);
        dest.writeInt(this.finishNumMonth);
        dest.writeInt(this.inviteNum);
        dest.writeInt(this.inviteNumMonth);
        // The flag is stored as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte as true.
        dest.writeByte(this.isTask ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isUse);
        dest.writeInt(this.unfinishDiscount);
    }

    public CardBean() {
    }

    /**
     * This constructor is protected so that CardApplyBean can run it through super(in) before it
     * reads its own fields from the same Parcel.
     */
    protected CardBean(Parcel in) {
        this.ygfCardId = in.readInt();
        this.agentCondition = in.readString();
        this.personCondition = in.readString();
        this.cardDesc = in.readString();
        this.cardName = in.readString();
        this.cardPic = in.readString();
        int tmpCardType = in.readInt();
        // Any stored value other than -1 is used as an index into values(), so it must be an
        // ordinal written with this same CardTypeEnum declaration.
        this.cardType = tmpCardType == -1 ? null : CardTypeEnum.values()[tmpCardType];
        this.finishDiscount = in.readInt();
        this.finishNumMonth = in.readInt();
        this.inviteNum = in.readInt();
        this.inviteNumMonth = in.readInt();
        // The read must take a byte here because writeToParcel wrote a byte. Reading an int would
        // consume the following fields.
        this.isTask = in.readByte() != 0;
        this.isUse = in.readInt();
        this.unfinishDiscount = in.readInt();
    }

    /**
     * Rebuilds a CardBean from a Parcel through the protected constructor. Subclasses with extra
     * fields declare their own CREATOR.
     */
    public static final Parcelable.Creator<CardBean> CREATOR = new Parcelable.Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            return new CardBean(source);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
}
