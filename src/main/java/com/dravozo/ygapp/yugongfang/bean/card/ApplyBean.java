/*
 * Holds a card application form (company, person, ID number, contact, images) together with its
 * audit status, audit reason and condition, and passes it between Android components as a
 * Parcelable. The status enum is parcelled as its ordinal, with -1 for null. Every other field is
 * a String or a String list, written and read in the same fixed order.
 */
package com.dravozo.ygapp.yugongfang.bean.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravozo.ygapp.api.responseVo.charity.bean.CardStatusEnum;

import java.util.List;

public class ApplyBean implements Parcelable {

    /**
     * May be null; writeToParcel encodes that as -1.
     */
    CardStatusEnum mCardStatusEnum;
    String auditReason;
    String condition;
    String companyName;         //公司名称
    String chargeName;          //真实姓名
    String identity;            //身份证号
    String mobile;              //联系方式
    List<String> imageList;     //图片集

    public CardStatusEnum getCardStatusEnum() {
        return mCardStatusEnum;
    }

    public void setCardStatusEnum(CardStatusEnum mCardStatusEnum) {
        this.mCardStatusEnum = mCardStatusEnum;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is the constant's position in CardStatusEnum, so writer and reader must see
        // the same constant order. -1 stands in for null so that the reader can tell "no status"
        // from the first constant, whose ordinal is 0.
        dest.writeInt(this.mCardStatusEnum == null ? -1 : this.mCardStatusEnum.ordinal());
        dest.writeString(this.auditReason);
        dest.writeString(this.condition);
        dest.writeString(this.companyName);
        dest.writeString(this.chargeName);
        dest.writeString(this.identity);
        dest.writeString(this.mobile);
        // A null list is written as a marker and read back as null by createStringArrayList.
        dest.writeStringList(this.imageList);
    }

    public ApplyBean() {
    }

    protected ApplyBean(Parcel in) {
        int tmpMCardStatusEnum = in.readInt();
        // Example: if 2 was written, this yields CardStatusEnum.values()[2]; if -1 was written, it
        // yields null.
        this.mCardStatusEnum = tmpMCardStatusEnum == -1 ? null : CardStatusEnum.values()[tmpMCardStatusEnum];
        this.auditReason = in.readString();
        this.condition = in.readString();
        this.companyName = in.readString();
        this.chargeName = in.readString();
        this.identity = in.readString();
        this.mobile = in.readString();
        // Builds a new ArrayList from the parcel, so the restored bean does not share its list
        // with the sender.
        this.imageList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ApplyBean> CREATOR = new Parcelable.Creator<ApplyBean>() {
        @Override
        public ApplyBean createFromParcel(Parcel source) {
            return new ApplyBean(source);
        }

        @Override
        public ApplyBean[] newArray(int size) {
            return new ApplyBean[size];
        }
    };
}
