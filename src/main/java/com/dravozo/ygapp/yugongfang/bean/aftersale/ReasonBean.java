/*
 * Carries one after-sale reason entry and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.dravozo.ygapp.yugongfang.bean.aftersale;

import android.os.Parcel;
import android.os.Parcelable;

public class ReasonBean implements Parcelable{

    private int isDel;
    private int isDefault;
    private int sortCode;
    private int ygfBackReasonId;
    private String backReason;
    private int returnOrExchange;

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public int getYgfBackReasonId() {
        return ygfBackReasonId;
    }

    public void setYgfBackReasonId(int ygfBackReasonId) {
        this.ygfBackReasonId = ygfBackReasonId;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public int getReturnOrExchange() {
        return returnOrExchange;
    }

    public void setReturnOrExchange(int returnOrExchange) {
        this.returnOrExchange = returnOrExchange;
    }


    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in ReasonBean(Parcel) field for field; swapping two
        // int writes, say isDel and isDefault, would hand each field the other's value after
        // unparceling.
        dest.writeInt(this.isDel);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.sortCode);
        dest.writeInt(this.ygfBackReasonId);
        dest.writeString(this.backReason);
        dest.writeInt(this.returnOrExchange);
    }

    public ReasonBean() {
    }

    protected ReasonBean(Parcel in) {
        this.isDel = in.readInt();
        this.isDefault = in.readInt();
        this.sortCode = in.readInt();
        this.ygfBackReasonId = in.readInt();
        // readString returns null when null was written, so a missing backReason survives the
        // round trip.
        this.backReason = in.readString();
        this.returnOrExchange = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, and newArray returns
     * an array of nulls.
     */
    public static final Parcelable.Creator<ReasonBean> CREATOR = new Parcelable.Creator<ReasonBean>() {
        @Override
        public ReasonBean createFromParcel(Parcel source) {
            return new ReasonBean(source);
        }

        @Override
        public ReasonBean[] newArray(int size) {
            return new ReasonBean[size];
        }
    };
}
