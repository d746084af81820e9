/*
 * Carries one card application record: the CardBean card data plus applicant details, review
 * results, special-price settings and time fields, as filled from JSON and handed between Android
 * components. It implements Parcelable through its parent. writeToParcel writes the CardBean
 * fields first and then its own in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR rebuilds instances from a Parcel. Each enum field travels as its
 * ordinal, or as -1 when it is null.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 公益卡申请信息
 */
public class CardApplyBean extends CardBean{
    /**
     * writeToParcel and the Parcel constructor both walk these fields in declaration order. A new
     * field has to go in at the same position on both sides, or every later value is read from the
     * wrong slot.
     */
    private String applyCondition;//申请条件
    private String applyPics;//申请图片
    private List<String> applyPicList;//申请图片数组
    /**
     * applyTime and the discount times are int while startTime and endTime are long. Each must
     * keep the same width in its write and its read call.
     */
    private int applyTime;//申请时间
    private int cardDiscOn;//是否启用特价
    private int cardKind;//卡类型
    /**
     * Enum fields such as this one are parcelled by ordinal. Reordering the constants of
     * CardStatusEnum, ReExamineEnum, ExamineEnum or CardOptionEnum changes which constant a stored
     * number maps back to.
     */
    private CardStatusEnum cardStatus;//卡状态
    private int conditionId;//申请条件Id
    private int discEndTime;//特价折扣结束时间
    private int discStartTime;//特价折扣开始时间
    private long endTime;//使用卡时间 结束时间
    private String failDesc;//失败总结
    private int isDel;
    private String name;//公司名
    private String phoneNo;//手机
    private String pid;
    private String principal;//申请人

    private int reOn;//重新申请开关 1启用 0未启用
    private ReExamineEnum reStatus;//重新申请 审核
    private long startTime;//使用卡状态 开始时间
    private ExamineEnum status;//申请审核
    private int ygfUserId;//用户Id
    private CardOptionEnum option;//点击下一步的状态


    public String getApplyCondition() {
        return applyCondition;
    }

    public void setApplyCondition(String applyCondition) {
        this.applyCondition = applyCondition;
    }

    public String getApplyPics() {
        return applyPics;
    }

    public void setApplyPics(String applyPics) {
        this.applyPics = applyPics;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits show up in this bean.
     */
    public List<String> getApplyPicList() {
        return applyPicList;
    }

    public void setApplyPicList(List<String> applyPicList) {
        this.applyPicList = applyPicList;
    }

    public int getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(int applyTime) {
        this.applyTime = applyTime;
    }

    public int getCardDiscOn() {
        return cardDiscOn;
    }

    public void setCardDiscOn(int cardDiscOn) {
        this.cardDiscOn = cardDiscOn;
    }

    public int getCardKind() {
        return cardKind;
    }

    public void setCardKind(int cardKind) {
        this.cardKind = cardKind;
    }

    public CardStatusEnum getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(CardStatusEnum cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public int getDiscEndTime() {
        return discEndTime;
    }

    public void setDiscEndTime(int discEndTime) {
        this.discEndTime = discEndTime;
    }

    public int getDiscStartTime() {
        return discStartTime;
    }

    public void setDiscStartTime(int discStartTime) {
        this.discStartTime = discStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public void setFailDesc(String failDesc) {
        this.failDesc = failDesc;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public int getReOn() {
        return reOn;
    }

    public void setReOn(int reOn) {
        this.reOn = reOn;
    }

    public ReExamineEnum getReStatus() {
        return reStatus;
    }

    public void setReStatus(ReExamineEnum reStatus) {
        this.reStatus = reStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ExamineEnum getStatus() {
        return status;
    }

    public void setStatus(ExamineEnum status) {
        this.status = status;
    }

    public int getYgfUserId() {
        return ygfUserId;
    }

    public void setYgfUserId(int ygfUserId) {
        this.ygfUserId = ygfUserId;
    }

    public CardOptionEnum getOption() {
        return option;
    }

    public void setOption(CardOptionEnum option) {
        this.option = option;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first because the Parcel constructor calls super(in)
        // before it reads any subclass field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.applyCondition);
        dest.writeString(this.applyPics);
        // A null list is written as a null marker, and createStringArrayList then returns null, so
        // an absent picture list stays absent after the round trip.
        dest.writeStringList(this.applyPicList);
        dest.writeInt(this.applyTime);
        dest.writeInt(this.cardDiscOn);
        dest.writeInt(this.cardKind);
        // -1 stands for a null enum, and any other value is the constant's ordinal. For example,
        // PASS is written as 2 because it is the third constant in CardStatusEnum.
        dest.writeInt(this.cardStatus == null ? -1 : this.cardStatus.ordinal());
        dest.writeInt(this.conditionId);
        dest.writeInt(this.discEndTime);
        dest.writeInt(this.discStartTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.failDesc);
        dest.writeInt(this.isDel);
        dest.writeString(this.name);
        dest.writeString(this.phoneNo);
        dest.writeString(this.pid);
        dest.writeString(this.principal);
        dest.writeInt(this.reOn);
        // The same null-or-ordinal scheme holds for reStatus, status and option below. Each one is
        // paired with a matching check in the constructor.
        dest.writeInt(this.reStatus == null ? -1 : this.reStatus.ordinal());
        dest.writeLong(this.startTime);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.ygfUserId);
        dest.writeInt(this.option == null ? -1 : this.option.ordinal());
    }

    /**
     * A no-argument constructor lets Gson create the bean before it sets the fields. Until then,
     * objects are null and numbers are 0.
     */
    public CardApplyBean() {
    }

    /**
     * Mirror of writeToParcel: each read must match the type and the position of its write,
     * starting with the CardBean part through super(in).
     */
    protected CardApplyBean(Parcel in) {
        super(in);
        this.applyCondition = in.readString();
        this.applyPics = in.readString();
        this.applyPicList = in.createStringArrayList();
        this.applyTime = in.readInt();
        this.cardDiscOn = in.readInt();
        this.cardKind = in.readInt();
        int tmpCardStatus = in.readInt();
        // Turns the stored number back into a constant. -1 gives null, and 2 gives
        // CardStatusEnum.values()[2], which is PASS.
        this.cardStatus = tmpCardStatus == -1 ? null : CardStatusEnum.values()[tmpCardStatus];
        this.conditionId = in.readInt();
        this.discEndTime = in.readInt();
        this.discStartTime = in.readInt();
        this.endTime = in.readLong();
        this.failDesc = in.readString();
        this.isDel = in.readInt();
        this.name = in.readString();
        this.phoneNo = in.readString();
        this.pid = in.readString();
        this.principal = in.readString();
        this.reOn = in.readInt();
        int tmpReStatus = in.readInt();
        this.reStatus = tmpReStatus == -1 ? null : ReExamineEnum.values()[tmpReStatus];
        this.startTime = in.readLong();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : ExamineEnum.values()[tmpStatus];
        this.ygfUserId = in.readInt();
        int tmpOption = in.readInt();
        // option is the last value in the parcel. Anything appended after it in writeToParcel must
        // be read after this line.
        this.option = tmpOption == -1 ? null : CardOptionEnum.values()[tmpOption];
    }

    /**
     * This class declares its own CREATOR, so unparceling this type goes through the CardApplyBean
     * constructor and restores the subclass fields as well as the CardBean ones.
     */
    public static final Parcelable.Creator<CardApplyBean> CREATOR = new Parcelable.Creator<CardApplyBean>() {
        @Override
        public CardApplyBean createFromParcel(Parcel source) {
            return new CardApplyBean(source);
        }

        @Override
        public CardApplyBean[] newArray(int size) {
            // Parcel uses this to build typed arrays. The array comes back filled with nulls until
            // it is populated.
            return new CardApplyBean[size];
        }
    };
}
